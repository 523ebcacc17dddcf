/*
 * Connects the views of AddAdressActivity's layout to its fields and clears them again. bind looks
 * up each of seven ids in source through finder and casts the found view to the field's declared
 * type, in the order the fields are listed. unbind nulls the same seven fields, so the activity
 * holds no view references afterwards. bind has to run before the activity reads any of these
 * fields.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class AddAdressActivity$$ViewBinder<T extends AddAdressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so a missing view stops binding at that point.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
        target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
        target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
        view = finder.findRequiredView(source, R.id.et_scq, "field 'etScq'");
        target.etScq = finder.castView(view, R.id.et_scq, "field 'etScq'");
        view = finder.findRequiredView(source, R.id.ch_default, "field 'ch_default'");
        target.ch_default = finder.castView(view, R.id.ch_default, "field 'ch_default'");
        view = finder.findRequiredView(source, R.id.et_xxdz, "field 'etXxdz'");
        target.etXxdz = finder.castView(view, R.id.et_xxdz, "field 'etXxdz'");
    }
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvWc = null;
        target.etName = null;
        target.etNumber = null;
        target.etScq = null;
        target.ch_default = null;
        target.etXxdz = null;
    }
}
