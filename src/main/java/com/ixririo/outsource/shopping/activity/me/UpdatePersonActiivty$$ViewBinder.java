/*
 * Connects the nine view fields of UpdatePersonActiivty to the views in its layout, and releases
 * them again. bind looks up each id in the source through ButterKnife's Finder and casts the
 * result to the field's type. unbind nulls the same fields, so it is meant to run after bind.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdatePersonActiivty$$ViewBinder<T extends com.ixririo.outsource.shopping.activity.me.UpdatePersonActiivty> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
        view = (View) finder.findRequiredView(source, R.id.rb_man, "field 'rb_man'");
        target.rb_man = (RadioButton) finder.castView(view, R.id.rb_man, "field 'rb_man'");
        view = (View) finder.findRequiredView(source, R.id.rb_wman, "field 'rb_wman'");
        target.rb_wman = (RadioButton) finder.castView(view, R.id.rb_wman, "field 'rb_wman'");
        view = (View) finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
        target.tvWc = (TextView) finder.castView(view, R.id.tv_wc, "field 'tvWc'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.iv_img_title, "field 'ivImgTitle'");
        target.ivImgTitle = (CircleImageView) finder.castView(view, R.id.iv_img_title, "field 'ivImgTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_bir, "field 'etBir'");
        target.etBir = (EditText) finder.castView(view, R.id.et_bir, "field 'etBir'");
    }

    /**
     * Clears each reference that bind set, so the activity no longer holds its views; any of these
     * fields read afterwards is null.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.et_phone = null;
        target.et_name = null;
        target.rb_man = null;
        target.rb_wman = null;
        target.tvWc = null;
        target.ivBack = null;
        target.ivImgTitle = null;
        target.etBir = null;
    }
}
