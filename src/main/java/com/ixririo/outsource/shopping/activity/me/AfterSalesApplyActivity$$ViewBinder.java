/*
 * Binds the after-sales apply screen's recycler view and work-time text by id, on top of the base
 * CommonActivity binding. unbind clears both after the base fields. A missing id fails at bind
 * time.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity$$ViewBinder;

public class AfterSalesApplyActivity$$ViewBinder<T extends AfterSalesApplyActivity> extends CommonActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.workTime, "field 'workTime'");
    target.workTime = finder.castView(view, R.id.workTime, "field 'workTime'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.workTime = null;
  }
}
