/*
 * Binds the four views of the designer detail screen that ButterKnife manages into the target: the
 * scroll view, the top bar background, its title and its sort icon. Unbinding releases them.
 */
package com.ixririo.outsource.shopping.activity.feilei;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.view.XScrollView;

public class DeginerDetailActivity$$ViewBinder<T extends DeginerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the source makes findRequiredView fail with
   * the quoted field name. Each result is then cast to the type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xsc_scroll, "field 'xscScroll'");
    target.xscScroll = (XScrollView) finder.castView(view, R.id.xsc_scroll, "field 'xscScroll'");
    view = finder.findRequiredView(source, R.id.rl_white_bg, "field 'rl_white_bg'");
    target.rl_white_bg = (RelativeLayout) finder.castView(view, R.id.rl_white_bg, "field 'rl_white_bg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_sort, "field 'iv_sort'");
    target.iv_sort = (ImageView) finder.castView(view, R.id.iv_sort, "field 'iv_sort'");
  }

  /**
   * Clears only these four fields. The views the activity looks up itself in its inflated child
   * layout are not touched.
   */
  @Override public void unbind(T target) {
    target.xscScroll = null;
    target.rl_white_bg = null;
    target.tv_title = null;
    target.iv_sort = null;
  }
}
