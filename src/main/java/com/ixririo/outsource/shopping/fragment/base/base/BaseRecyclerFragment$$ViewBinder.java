/*
 * Connects a BaseRecyclerFragment's pullToRefreshRecyclerView field to its layout for ButterKnife.
 * bind finds the view with id pullToRefreshView in source, casts it and stores it in the target.
 * findRequiredView fails with the given field description if that id is absent. unbind sets the
 * field back to null.
 */
package com.ixririo.outsource.shopping.fragment.base.base;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.ixririo.outsource.shopping.R;

public class BaseRecyclerFragment$$ViewBinder<T extends BaseRecyclerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pullToRefreshView, "field 'pullToRefreshRecyclerView'");
        target.pullToRefreshRecyclerView = finder.castView(view, R.id.pullToRefreshView, "field 'pullToRefreshRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.pullToRefreshRecyclerView = null;
    }
}
