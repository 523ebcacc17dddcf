/*
 * Lists the goods of an order as rows built from ShoppingCart.ShoppingBean.GoodsBean items.
 * getView reuses rows through a ButterKnife-bound ViewHolder stored as the view tag. It fills in
 * the name, SKU, quantity and price, shows a coupon tag when a pay-type condition holds, and loads
 * the SKU image with Glide. The coupon tag depends on the isOpenQbPayment flag set through
 * setOpenQbPayment, together with account data read from SystemTempData.
 */
package com.ixririo.outsource.shopping.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.utils.GlideRoundTransform;
import com.ixririo.outsource.shopping.utils.StringUtils;

import java.util.List;

public class OKOrderAdapter extends BaseAdapter {
    private Context mContext;
    List<ShoppingCart.ShoppingBean.GoodsBean> list;
    /**
     * Defaults to false, so the coupon tag stays hidden until setOpenQbPayment(true) is called.
     * The setter does not refresh the list, so rows already drawn keep their old state until the
     * adapter is notified.
     */
    private boolean isOpenQbPayment;

    public OKOrderAdapter(Context mContext, List<ShoppingCart.ShoppingBean.GoodsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOpenQbPayment(boolean openQbPayment) {
        isOpenQbPayment = openQbPayment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as its tag, so views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_ok_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShoppingCart.ShoppingBean.GoodsBean goodsBean = list.get(position);
        holder.tvSpName.setText(goodsBean.getSpuName());
        holder.tvSpColor.setText(goodsBean.getSkuName());
        // A quantity of 2 shows as "X2". The price below is divided by StringUtils.moneyIndex
        // before it is formatted.
        holder.tvSpNumber.setText("X" + goodsBean.getQuantity());
        holder.tvMoney.setText("￥" + StringUtils.getfloatNumber(goodsBean.getListPrice() / StringUtils.moneyIndex));
        List<Integer> payTypes = goodsBean.getPayTypes();
        boolean isQbUser = SystemTempData.getInstance(mContext).getQbAccount() != null && SystemTempData.getInstance(mContext).getQbao()!= 0;
        // The tag shows only when all four conditions hold: the goods accept pay type 3, the
        // account object is present, getQbao is non-zero, and the flag is on. Setting visibility
        // in both branches keeps a recycled row from showing a stale tag.
        if (payTypes != null && payTypes.contains(3) && isQbUser && isOpenQbPayment) {
            holder.tvCouponTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvCouponTag.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(goodsBean.getSkuImgUrl()).transform(new GlideRoundTransform(mContext, 10)).placeholder(R.mipmap.default_commodity_image).into(holder.ivOrderList);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_order_list)
        ImageView ivOrderList;
        @Bind(R.id.rl_img)
        RelativeLayout rlImg;
        @Bind(R.id.tv_sp_name)
        TextView tvSpName;
        @Bind(R.id.tv_sp_color)
        TextView tvSpColor;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_coupon_tag)
        TextView tvCouponTag;
        @Bind(R.id.tv_sp_number)
        TextView tvSpNumber;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
