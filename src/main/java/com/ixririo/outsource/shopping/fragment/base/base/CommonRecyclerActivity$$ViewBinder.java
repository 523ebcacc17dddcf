/*
 * Binds a CommonRecyclerActivity for ButterKnife. The CommonActivity binder's fields are bound
 * first, then the view with id pullToRefreshView is found, cast and stored in
 * pullToRefreshRecyclerView. unbind releases the parent's bindings before nulling that field.
 */
package com.ixririo.outsource.shopping.fragment.base.base;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity$$ViewBinder;

public class CommonRecyclerActivity$$ViewBinder<T extends CommonRecyclerActivity> extends CommonActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Without this call the fields handled by CommonActivity$$ViewBinder would stay unbound.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.pullToRefreshView, "field 'pullToRefreshRecyclerView'");
        target.pullToRefreshRecyclerView = finder.castView(view, R.id.pullToRefreshView, "field 'pullToRefreshRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.pullToRefreshRecyclerView = null;
    }
}
