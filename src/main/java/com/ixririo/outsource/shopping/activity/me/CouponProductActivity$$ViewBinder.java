/*
 * Extends the CommonActivity binder. bind binds the parent's views first and then recyclerView,
 * and unbind clears the parent's fields before nulling recyclerView. A layout without
 * R.id.recyclerView fails at bind, with the field named in the message.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity$$ViewBinder;

public class CouponProductActivity$$ViewBinder<T extends com.ixririo.outsource.shopping.activity.me.CouponProductActivity> extends CommonActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.recyclerView = null;
    }
}
