/*
 * Binds the edit-logistics screen's views into the activity's fields once the parent binder has
 * bound its own. It also attaches a debounced click handler on the submit button that calls
 * onViewClicked. unbind runs the parent's unbind and then clears the three fields.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity$$ViewBinder;

public class EditLogisticsActivity$$ViewBinder<T extends EditLogisticsActivity> extends CommonActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        //获取实例并且强转转换类型后对变量赋值
        View view;
        // findRequiredView throws, naming the field, when the layout has no view with this id, so
        // a layout missing any of these views fails here at bind time.
        view = (View) finder.findRequiredView(source, R.id.editCourierNumber, "field 'editCourierNumber'");
        target.editCourierNumber = (EditText) finder.castView(view, R.id.editCourierNumber, "field 'editCourierNumber'");
        view = (View) finder.findRequiredView(source, R.id.spCourierCompany, "field 'spCourierCompany'");
        target.spCourierCompany = (Spinner) finder.castView(view, R.id.spCourierCompany, "field 'spCourierCompany'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");

        //提交按钮被点击时调用
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields drops the activity's references to the views once they are unbound.
        target.editCourierNumber = null;
        target.spCourierCompany = null;
        target.btnSubmit = null;
    }
}
