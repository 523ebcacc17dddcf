/*
 * Connects the activity's view fields to its layout. bind looks each id up in the source through
 * the ButterKnife finder, which fails with the quoted field description when a view is missing,
 * and casts the view to the field's type. unbind clears the same six fields so the activity no
 * longer holds the views.
 */
package com.ixririo.outsource.shopping.activity.feilei;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixririo.outsource.shopping.R;

public class RecommendDetailActivity$$ViewBinder<T extends RecommendDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.iv_line = view;
    view = finder.findRequiredView(source, R.id.csl_recommend, "field 'cslRecommend'");
    target.cslRecommend = finder.castView(view, R.id.csl_recommend, "field 'cslRecommend'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWc = null;
    target.tvSort = null;
    target.iv_line = null;
    target.cslRecommend = null;
  }
}
