/*
 * Finds the nineteen views of the settings screen by id and assigns them to the matching fields of
 * the target activity. unbind clears those same nineteen fields. Every lookup is required, so bind
 * must run after the settings layout has been set. A missing id, or a view whose type does not fit
 * its field, fails with the quoted field name.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is stored in the target before the next
        // lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_pro_back, "field 'ivProBack'");
        target.ivProBack = finder.castView(view, R.id.iv_pro_back, "field 'ivProBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
        target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
        // The tv_sort view is cast to ImageView because that is the field's declared type, so the
        // layout element must be an ImageView.
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
        view = finder.findRequiredView(source, R.id.iv_pro_sort, "field 'ivProSort'");
        target.ivProSort = finder.castView(view, R.id.iv_pro_sort, "field 'ivProSort'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
        target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
        view = finder.findRequiredView(source, R.id.iv_backs, "field 'ivBacks'");
        target.ivBacks = finder.castView(view, R.id.iv_backs, "field 'ivBacks'");
        view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'");
        target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
        view = finder.findRequiredView(source, R.id.tv_gywm, "field 'tvGywm'");
        target.tvGywm = finder.castView(view, R.id.tv_gywm, "field 'tvGywm'");
        view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
        target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
        view = finder.findRequiredView(source, R.id.iv_backg, "field 'ivBackg'");
        target.ivBackg = finder.castView(view, R.id.iv_backg, "field 'ivBackg'");
        // Fields with underscored names, such as iv_dian, appear in messages exactly as written.
        view = finder.findRequiredView(source, R.id.iv_dian, "field 'iv_dian'");
        target.iv_dian = finder.castView(view, R.id.iv_dian, "field 'iv_dian'");
        view = finder.findRequiredView(source, R.id.rl_gywm, "field 'rlGywm'");
        target.rlGywm = finder.castView(view, R.id.rl_gywm, "field 'rlGywm'");
        // rl_qkong is the row whose click handler in the activity clears the cache.
        view = finder.findRequiredView(source, R.id.rl_qkong, "field 'rl_qkong'");
        target.rl_qkong = finder.castView(view, R.id.rl_qkong, "field 'rl_qkong'");
        view = finder.findRequiredView(source, R.id.rl_uplogin, "field 'rlUplogin'");
        target.rlUplogin = finder.castView(view, R.id.rl_uplogin, "field 'rlUplogin'");
    }

    @Override
    public void unbind(T target) {
        // Covers exactly the fields that bind set, in the same order, so no view reference
        // survives unbinding.
        target.ivProBack = null;
        target.tvTitle = null;
        target.tvWc = null;
        target.tvSort = null;
        target.ivProSort = null;
        target.tvEdit = null;
        target.tvName = null;
        target.tvContent = null;
        target.ivBack = null;
        target.tvShare = null;
        target.ivBacks = null;
        target.rlShare = null;
        target.tvGywm = null;
        target.textView3 = null;
        target.ivBackg = null;
        target.iv_dian = null;
        target.rlGywm = null;
        target.rl_qkong = null;
        target.rlUplogin = null;
    }
}
