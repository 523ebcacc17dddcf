/*
 * Copies the views of ShoppingDetailActivity's layout into the activity's package-visible fields,
 * and clears them again. bind walks the source with the ButterKnife Finder. It looks up each of
 * the 37 ids with findRequiredView and casts each view with castView to the field's declared type.
 * unbind sets the same 37 fields back to null. The binder writes the fields directly, so it has to
 * sit in the activity's package and none of these fields may be private. setContentView has to run
 * before bind, because every lookup expects its id to be present.
 */
package com.ixririo.outsource.shopping.activity.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.view.GradationPullScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on T, so one binder serves ShoppingDetailActivity and any subclass of it. The bound lets
 * bind write the activity's fields without casting the target.
 */
public class ShoppingDetailActivity$$ViewBinder<T extends ShoppingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a lookup followed by an assignment, and all steps reuse the single local view.
   * findRequiredView throws with the given "field '...'" text when the id is missing. castView
   * throws the same way when the found view is not of the field's type. A layout change that drops
   * or retypes any of these ids therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The Banner behind iv is bound first. Reordering these pairs changes nothing except which
    // missing id gets reported first.
    view = finder.findRequiredView(source, R.id.iv_good_detai_img, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_good_detai_img, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_rendmark, "field 'tv_rendmark'");
    target.tv_rendmark = finder.castView(view, R.id.tv_rendmark, "field 'tv_rendmark'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.ll_leixing, "field 'llLeixing'");
    target.llLeixing = finder.castView(view, R.id.ll_leixing, "field 'llLeixing'");
    view = finder.findRequiredView(source, R.id.ll_offset, "field 'llOffset'");
    target.llOffset = finder.castView(view, R.id.ll_offset, "field 'llOffset'");
    view = finder.findRequiredView(source, R.id.iv_degin_img, "field 'ivDeginImg'");
    target.ivDeginImg = finder.castView(view, R.id.iv_degin_img, "field 'ivDeginImg'");
    view = finder.findRequiredView(source, R.id.tv_degin_name, "field 'tvDeginName'");
    target.tvDeginName = finder.castView(view, R.id.tv_degin_name, "field 'tvDeginName'");
    view = finder.findRequiredView(source, R.id.tv_degin_number, "field 'tvDeginNumber'");
    target.tvDeginNumber = finder.castView(view, R.id.tv_degin_number, "field 'tvDeginNumber'");
    view = finder.findRequiredView(source, R.id.tv_degin_des, "field 'tvDeginDes'");
    target.tvDeginDes = finder.castView(view, R.id.tv_degin_des, "field 'tvDeginDes'");
    view = finder.findRequiredView(source, R.id.tv_wxz, "field 'tvWxz'");
    target.tvWxz = finder.castView(view, R.id.tv_wxz, "field 'tvWxz'");
    view = finder.findRequiredView(source, R.id.ll_yxz, "field 'llYxz'");
    target.llYxz = finder.castView(view, R.id.ll_yxz, "field 'llYxz'");
    view = finder.findRequiredView(source, R.id.ll_buttom, "field 'llButtom'");
    target.llButtom = finder.castView(view, R.id.ll_buttom, "field 'llButtom'");
    // svContainer is declared as a LinearLayout in the activity, so castView checks the
    // sv_container view against LinearLayout.
    view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'");
    target.ivGoodDetaiBack = finder.castView(view, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'");
    view = finder.findRequiredView(source, R.id.iv_good_detai_back_two, "field 'ivGoodDetaiBackTwo'");
    target.ivGoodDetaiBackTwo = finder.castView(view, R.id.iv_good_detai_back_two, "field 'ivGoodDetaiBackTwo'");
    // In this pair and the next, the field names and the ids differ: tvGoodTitle is bound from
    // tv_good_detail_title_good. The description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_good_detail_title_good, "field 'tvGoodTitle'");
    target.tvGoodTitle = finder.castView(view, R.id.tv_good_detail_title_good, "field 'tvGoodTitle'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_title_good_two, "field 'tvGoodTitleTwo'");
    target.tvGoodTitleTwo = finder.castView(view, R.id.tv_good_detail_title_good_two, "field 'tvGoodTitleTwo'");
    view = finder.findRequiredView(source, R.id.iv_good_detai_shop, "field 'ivGoodDetaiShop'");
    target.ivGoodDetaiShop = finder.castView(view, R.id.iv_good_detai_shop, "field 'ivGoodDetaiShop'");
    view = finder.findRequiredView(source, R.id.iv_good_detai_shop_two, "field 'ivGoodDetaiShopTwo'");
    target.ivGoodDetaiShopTwo = finder.castView(view, R.id.iv_good_detai_shop_two, "field 'ivGoodDetaiShopTwo'");
    view = finder.findRequiredView(source, R.id.iv_good_detai_share, "field 'ivGoodDetaiShare'");
    target.ivGoodDetaiShare = finder.castView(view, R.id.iv_good_detai_share, "field 'ivGoodDetaiShare'");
    view = finder.findRequiredView(source, R.id.iv_good_detai_share_two, "field 'ivGoodDetaiShareTwo'");
    target.ivGoodDetaiShareTwo = finder.castView(view, R.id.iv_good_detai_share_two, "field 'ivGoodDetaiShareTwo'");
    view = finder.findRequiredView(source, R.id.ll_good_detail, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_good_detail, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.ll_good_detail_two, "field 'llTitleTwo'");
    target.llTitleTwo = finder.castView(view, R.id.ll_good_detail_two, "field 'llTitleTwo'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'");
    target.tvGoodDetailShopCart = finder.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'");
    target.tvGoodDetailBuy = finder.castView(view, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'");
    view = finder.findRequiredView(source, R.id.tv_good_xiaja, "field 'tv_good_xiaja'");
    target.tv_good_xiaja = finder.castView(view, R.id.tv_good_xiaja, "field 'tv_good_xiaja'");
    view = finder.findRequiredView(source, R.id.tv_shopping_number, "field 'tv_shopping_number'");
    target.tv_shopping_number = finder.castView(view, R.id.tv_shopping_number, "field 'tv_shopping_number'");
    view = finder.findRequiredView(source, R.id.tv_sx_color, "field 'tv_sx_color'");
    target.tv_sx_color = finder.castView(view, R.id.tv_sx_color, "field 'tv_sx_color'");
    view = finder.findRequiredView(source, R.id.tv_sx_number, "field 'tv_sx_number'");
    target.tv_sx_number = finder.castView(view, R.id.tv_sx_number, "field 'tv_sx_number'");
    view = finder.findRequiredView(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'");
    target.llGoodDetailBottom = finder.castView(view, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'");
    // rlColorRtatus is bound from rl_color_status. The activity uses it both as the trigger for
    // the SKU popup and as the scroll depth at which iv_ups appears.
    view = finder.findRequiredView(source, R.id.rl_color_status, "field 'rlColorRtatus'");
    target.rlColorRtatus = finder.castView(view, R.id.rl_color_status, "field 'rlColorRtatus'");
    view = finder.findRequiredView(source, R.id.rl_designer, "field 'rl_designer'");
    target.rl_designer = finder.castView(view, R.id.rl_designer, "field 'rl_designer'");
    // view_design is declared as a plain View, so the found view is stored without a castView step
    // and any view type under that id is accepted.
    view = finder.findRequiredView(source, R.id.view_design, "field 'view_design'");
    target.view_design = view;
    view = finder.findRequiredView(source, R.id.iv_ups, "field 'iv_ups'");
    target.iv_ups = finder.castView(view, R.id.iv_ups, "field 'iv_ups'");
    // swep_layout is the GradationPullScrollView whose scroll callbacks drive the title fade in
    // the activity. A layout that swaps it for another scroll view fails the cast here.
    view = finder.findRequiredView(source, R.id.swep_layout, "field 'swep_layout'");
    target.swep_layout = finder.castView(view, R.id.swep_layout, "field 'swep_layout'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity no longer holds the views.
   * It touches nothing else, and reading any of these fields after unbind gives null.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tv_rendmark = null;
    target.tvNumber = null;
    target.llLeixing = null;
    target.llOffset = null;
    target.ivDeginImg = null;
    target.tvDeginName = null;
    target.tvDeginNumber = null;
    target.tvDeginDes = null;
    target.tvWxz = null;
    target.llYxz = null;
    target.llButtom = null;
    target.svContainer = null;
    target.ivGoodDetaiBack = null;
    target.ivGoodDetaiBackTwo = null;
    target.tvGoodTitle = null;
    target.tvGoodTitleTwo = null;
    target.ivGoodDetaiShop = null;
    target.ivGoodDetaiShopTwo = null;
    target.ivGoodDetaiShare = null;
    target.ivGoodDetaiShareTwo = null;
    target.llTitle = null;
    target.llTitleTwo = null;
    target.tvGoodDetailShopCart = null;
    target.tvGoodDetailBuy = null;
    target.tv_good_xiaja = null;
    target.tv_shopping_number = null;
    target.tv_sx_color = null;
    target.tv_sx_number = null;
    target.llGoodDetailBottom = null;
    target.rlColorRtatus = null;
    target.rl_designer = null;
    target.view_design = null;
    target.iv_ups = null;
    target.swep_layout = null;
  }
}
