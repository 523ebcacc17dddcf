/*
 * Feeds a grid of SKU choices for cart goods, where each cell is a text label holding the goods
 * entry's SKU name. At most one cell is marked chosen and drawn with the red checked background
 * and colour; the others use the plain background. The choice is set at construction from the
 * given position and rebuilt by notifyDataSetChanged(int).
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.ShoppingCart;

import java.util.List;

public class ColorGridAdapter extends BaseAdapter {
    private Context mContext;
    List<ShoppingCart.ShoppingBean.GoodsBean> list;
    private boolean[] isSelect;  //判断listview的Item是取消还是选中状态
    private int colorSelectPostion;

    public ColorGridAdapter(Context mContext, List<ShoppingCart.ShoppingBean.GoodsBean> list, int colorSelectPostion) {
        this.mContext = mContext;
        this.list = list;
        this.colorSelectPostion = colorSelectPostion;
        inintSelect(colorSelectPostion);
    }

    /**
     * Builds a fresh flag array the size of the list with only the given index true. For example,
     * with three SKUs and index 1 the flags are false, true, false, while an index of -1 or 3
     * marks none.
     */
    private void inintSelect(int colorSelectPostion) {
        isSelect = new boolean[list.size()];//根据数组长度，创建数组空间大小

        for (int i = 0; i < list.size(); i++)  //循环初始化数组的数据
        {
            if (i == colorSelectPostion) //根据position参数，可以单独赋值
            {
                isSelect[i] = true;
            } else {
                isSelect[i] = false;
            }
        }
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

    /**
     * SuppressLint("NewApi") silences lint's check for calls that need a newer API level in this
     * method.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == null) { //每次都重新加载布局，不复用convertView
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_color_grid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShoppingCart.ShoppingBean.GoodsBean skuinInfo = (ShoppingCart.ShoppingBean.GoodsBean) getItem(position);
        holder.tvYs.setText(skuinInfo.getSkuName());
        // Both branches set the text colour and the background, so the cell's look depends only on
        // this position's flag.
        if (isSelect[position]) {
            holder.tvYs.setTextColor(mContext.getResources().getColor(R.color.add_del));
            holder.tvYs.setBackgroundResource(R.drawable.color_checked_red_bg);
        } else {
            holder.tvYs.setTextColor(mContext.getResources().getColor(R.color.mr_feilei));
            holder.tvYs.setBackgroundResource(R.drawable.color_checked_bg);
        }
        return convertView;
    }

    /**
     * Refreshes the grid and rebuilds the flags so only position is chosen. The flags are re-sized
     * from the current list.
     */
    public void notifyDataSetChanged(int position) {
        super.notifyDataSetChanged();
        inintSelect(position);
    }

    static class ViewHolder {
        @Bind(R.id.tv_ys)
        TextView tvYs;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
