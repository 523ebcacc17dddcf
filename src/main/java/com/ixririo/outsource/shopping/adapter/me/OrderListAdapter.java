/*
 * Lists the goods of one order, showing each item's image, name, SKU text, quantity and unit
 * price. A row is inflated once, and its child views are cached in an OrderListHolder stored as
 * the view's tag. Each getView call then refills those cached views from the Goods at that
 * position.
 */
package com.ixririo.outsource.shopping.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.OrderList;
import com.ixririo.outsource.shopping.utils.GlideRoundTransform;
import com.ixririo.outsource.shopping.utils.StringUtils;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context mContext;
    List<OrderList.Goods> productList;

    public OrderListAdapter(Context context, List<OrderList.Goods> productList) {
        mContext = context;
        this.productList = productList;
    }

    @Override
    public int getCount() {
        // The list is held by reference, not copied, so changes the caller makes show on the next
        // refresh; a null list fails here.
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListHolder holder = null;
        // Only a fresh row runs findViewById; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new OrderListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_orlder_list, null);
            holder.iv_order_list = (ImageView) convertView.findViewById(R.id.iv_order_list);
            holder.tv_sp_name = (TextView) convertView.findViewById(R.id.tv_sp_name);
            holder.tv_sp_color = (TextView) convertView.findViewById(R.id.tv_sp_color);
            holder.tv_sp_number = (TextView) convertView.findViewById(R.id.tv_sp_number);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);

        } else {
            holder = (OrderListHolder) convertView.getTag();
        }
        OrderList.Goods orderlistitem=(OrderList.Goods) getItem(position);
        // Glide shows the placeholder while loading and applies GlideRoundTransform with 10 as its
        // argument; loading into a recycled ImageView replaces that view's earlier request.
        Glide.with(mContext).load(orderlistitem.getImgUrl()).placeholder(R.mipmap.default_commodity_image).transform(new GlideRoundTransform(mContext,10)).into(holder.iv_order_list);
        holder.tv_sp_color.setText(orderlistitem.getSkuText());
        // Quantity is shown as X followed by the count, for example X2.
        holder.tv_sp_number.setText("X"+orderlistitem.getGoodsNum());
        // The unit price string is parsed as a float and divided by StringUtils.moneyIndex before
        // formatting; text that isn't a number throws NumberFormatException.
        holder.tv_money.setText("￥"+StringUtils.getfloatNumber(Float.valueOf(orderlistitem.getUnitPrice())/StringUtils.moneyIndex));
        holder.tv_sp_name.setText(orderlistitem.getSpuName());
        return convertView;
    }


    class OrderListHolder {
        ImageView iv_order_list;
        TextView tv_sp_name, tv_sp_color, tv_sp_number, tv_money;
    }
}
