/*
 * Binds the twelve annotated view fields of the address screen to the views in its layout by id,
 * and clears them again on unbind. For each field, bind finds the view with findRequiredView,
 * which throws with the quoted field description if the id is absent. It then casts the view to
 * the field's type with castView. unbind nulls the same fields, so the activity stops holding the
 * views.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.daimajia.swipe.SwipeLayout;
import com.ixririo.outsource.shopping.R;

public class AddressMannagerActivity$$ViewBinder<T extends AddressMannagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local variable is reused for every lookup. source is the activity or view the finder
   * searches, and each cast result goes straight into the target's field. A layout view whose type
   * differs from the declared field type fails here, not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.rl_mr, "field 'rlMr'");
    target.rlMr = finder.castView(view, R.id.rl_mr, "field 'rlMr'");
    view = finder.findRequiredView(source, R.id.ll_mr_del, "field 'll_mr_del'");
    target.ll_mr_del = finder.castView(view, R.id.ll_mr_del, "field 'll_mr_del'");
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress'");
    target.lvAddress = finder.castView(view, R.id.lv_address, "field 'lvAddress'");
    view = finder.findRequiredView(source, R.id.rl_add_adr, "field 'rlAddAdr'");
    target.rlAddAdr = finder.castView(view, R.id.rl_add_adr, "field 'rlAddAdr'");
    view = finder.findRequiredView(source, R.id.sw_mr, "field 'sw_mr'");
    target.sw_mr = finder.castView(view, R.id.sw_mr, "field 'sw_mr'");
  }

  /**
   * Once this runs, every field listed here reads as null in the activity. Nothing should touch
   * these views after the binding is released.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvWc = null;
    target.ivLine = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvAddress = null;
    target.ivEdit = null;
    target.rlMr = null;
    target.ll_mr_del = null;
    target.lvAddress = null;
    target.rlAddAdr = null;
    target.sw_mr = null;
  }
}
