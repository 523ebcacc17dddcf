/*
 * Grid adapter for the chips of one SKU entry that keeps one chip selected. A tap stores the new
 * index, redraws the grid and reports the entry's postion together with the chip index to the
 * hosting Context, so the host learns of each change.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixririo.outsource.shopping.R;

import java.util.List;

/**
 * SKU colour/size chips of one item in the SKU popup. Tapping a chip highlights it and reports
 * the item's postion with the chip's index to the Context, which must implement ColorInterFace.
 */
public class ColorAapter extends BaseAdapter {
    private Context mContext;
    private List<String> skuNames;
    private int postion;
    private int colorSelectPostion;
    private ColorInterFace colorInterFace;

    public interface ColorInterFace {
        void setColorPostion(int postion, int ColorPostion);
    }

    public ColorAapter(Context mContext, List<String> skuNames, int postion, int colorSelectPostion) {
        this.mContext = mContext;
        // The Context must implement ColorInterFace, or this cast throws ClassCastException during
        // construction.
        this.colorInterFace = (ColorInterFace) mContext;
        this.skuNames = skuNames;
        this.postion = postion;
        this.colorSelectPostion = colorSelectPostion;
    }

    @Override
    public int getCount() {
        return skuNames.size();
    }

    @Override
    public Object getItem(int position) {
        return skuNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so every redraw rebuilds every
        // chip.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_color_grid, null);
        TextView tvYs = (TextView) convertView.findViewById(R.id.tv_ys);
        tvYs.setText(skuNames.get(position));
        // Only the chip at colorSelectPostion is highlighted; an index outside the list, such as
        // -1, leaves all chips plain.
        if (position == colorSelectPostion) {
            tvYs.setTextColor(mContext.getResources().getColor(R.color.add_del));
            tvYs.setBackgroundResource(R.drawable.color_checked_red_bg);
        } else {
            tvYs.setTextColor(mContext.getResources().getColor(R.color.mr_feilei));
            tvYs.setBackgroundResource(R.drawable.color_checked_bg);
        }
        tvYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorSelectPostion = position;
                // Redraws the grid so the old chip loses its highlight and the tapped chip gains
                // it.
                notifyDataSetChanged();
                // postion is the value given at construction and position is the tapped chip's
                // index, so tapping the third chip of an adapter built with postion 1 reports (1,
                // 2).
                colorInterFace.setColorPostion(postion, position);
            }
        });
        return convertView;
    }
}
