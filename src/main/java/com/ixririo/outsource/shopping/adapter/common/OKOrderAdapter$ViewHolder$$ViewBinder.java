/*
 * Binds the eight views of an OKOrderAdapter.ViewHolder to its fields, and can clear them again.
 * bind looks up each view by resource id in source through the finder, casts it to the field's
 * type and assigns it. findRequiredView fails with the quoted field description when an id is
 * missing, so the row layout must contain all eight ids. unbind sets each of those fields back to
 * null so the holder no longer refers to the row's views.
 */
package com.ixririo.outsource.shopping.adapter.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class OKOrderAdapter$ViewHolder$$ViewBinder<T extends OKOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the target field only for the error raised when the view is absent
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_order_list, "field 'ivOrderList'");
    target.ivOrderList = finder.castView(view, R.id.iv_order_list, "field 'ivOrderList'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.tv_sp_name, "field 'tvSpName'");
    target.tvSpName = finder.castView(view, R.id.tv_sp_name, "field 'tvSpName'");
    view = finder.findRequiredView(source, R.id.tv_sp_color, "field 'tvSpColor'");
    target.tvSpColor = finder.castView(view, R.id.tv_sp_color, "field 'tvSpColor'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_coupon_tag, "field 'tvCouponTag'");
    target.tvCouponTag = finder.castView(view, R.id.tv_coupon_tag, "field 'tvCouponTag'");
    view = finder.findRequiredView(source, R.id.tv_sp_number, "field 'tvSpNumber'");
    target.tvSpNumber = finder.castView(view, R.id.tv_sp_number, "field 'tvSpNumber'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
  }

  @Override public void unbind(T target) {
    target.ivOrderList = null;
    target.rlImg = null;
    target.tvSpName = null;
    target.tvSpColor = null;
    target.tvMoney = null;
    target.tvCouponTag = null;
    target.tvSpNumber = null;
    target.rlContent = null;
  }
}
