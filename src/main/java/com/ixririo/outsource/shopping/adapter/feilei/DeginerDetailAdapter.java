/*
 * Feeds a grid of products on a designer detail screen, where each cell is a square picture with a
 * price and a product name. Cells reuse convertView through the holder stored in its tag. The
 * caller swaps data with notifyDataSetChanged(List).
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.RecommendDetail;
import com.ixririo.outsource.shopping.utils.StringUtils;

import java.util.List;

public class DeginerDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecommendDetail.ShoppingLei> list;
    public DeginerDetailAdapter(Context mContext, List<RecommendDetail.ShoppingLei> list) {
        super();
        this.mContext = mContext;
        this.list = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_deginer_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecommendDetail.ShoppingLei shoppingLei = (RecommendDetail.ShoppingLei) getItem(position);
        // The price is viewPrice divided by StringUtils.moneyIndex, formatted by
        // StringUtils.getfloatNumber and prefixed with the yuan sign.
        holder.tvMoney.setText("￥"+StringUtils.getfloatNumber(shoppingLei.getViewPrice()/StringUtils.moneyIndex));
        holder.tvName.setText(shoppingLei.getSpuName());
        // The cell side is half of the screen width minus the x37 dimension. With a 1080-pixel
        // screen and x37 at 40 pixels that gives (1080 - 40) / 2 = 520, and integer division drops
        // any odd pixel.
        int width=(StringUtils.getScreenWidth(mContext)-mContext.getResources().getDimensionPixelOffset(R.dimen.x37))/2;
        ViewGroup.LayoutParams params=holder.ivDetail.getLayoutParams();
        // Setting the height to that width keeps the picture square whatever image arrives.
        params.height=width;
        holder.ivDetail.setLayoutParams(params);
        // override asks Glide to decode the image at the cell's pixel size, and centerCrop fills
        // the square without stretching it.
        Glide.with(mContext)
                .load(shoppingLei.getMainImg())
                .override(width,width)
                .centerCrop()
                .placeholder(R.mipmap.default_commodity_image)
                .into(holder.ivDetail);
        return convertView;
    }



    /**
     * Swaps the list reference and redraws, so later getCount and getView calls read the new list.
     */
    public void notifyDataSetChanged(List<RecommendDetail.ShoppingLei> list) {
      this.list=list;
        super.notifyDataSetChanged();
    }


    static class ViewHolder {
        @Bind(R.id.iv_detail)
        ImageView ivDetail;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
