/*
 * Shows a fixed array of option labels as rows and colors one of them as selected. The constructor
 * marks index 0 through inintSort, and notifyDataSetChanged(int) moves the mark. getView reads the
 * isSort flags to pick each row's text color and gives the first row a smaller top margin than the
 * rest.
 */
package com.ixririo.outsource.shopping.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class SortAdapter extends BaseAdapter {
    private Context context;
    /**
     * Runs parallel to content and has the same length. It holds exactly one true entry when the
     * chosen index is in range, and none when it is not.
     */
    boolean[] isSort;
    String[] content;


    public SortAdapter(Context context, String[] content) {
        this.context = context;
        this.content = content;
        inintSort(0);
    }

    /**
     * Replaces the flags with a fresh array, so any earlier selection is dropped. For example,
     * with three labels and positon 1, the result is false, true, false.
     */
    private void inintSort(int positon) {
        isSort = new boolean[content.length];
        for (int i = 0; i < content.length; i++) {
            if (i == positon) {
                isSort[i] = true;
            } else {
                isSort[i] = false;
            }
        }
    }

    @Override
    public int getCount() {
        return content.length;
    }

    @Override
    public Object getItem(int position) {
        return content[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 每次都重新创建条目视图
        if (true) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sort, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 0 gets top margin DIMEN_48PX and the other rows get DIMEN_56PX, while all rows
        // share left margin DIMEN_40PX. The margins are set on the existing params object in
        // place.
        int maxHight = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_56PX);
        int minHight = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_48PX);
        int leftHight = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
        if (position == 0) {
            LinearLayout.LayoutParams laParams = (LinearLayout.LayoutParams) holder.tvSort.getLayoutParams();
            laParams.setMargins(leftHight, minHight, 0, 0);
        } else {
            LinearLayout.LayoutParams laParams = (LinearLayout.LayoutParams) holder.tvSort.getLayoutParams();
            laParams.setMargins(leftHight, maxHight, 0, 0);
        }
        if (isSort[position]) {
            holder.tvSort.setTextColor(context.getResources().getColor(R.color.add_address));
        } else {
            holder.tvSort.setTextColor(context.getResources().getColor(R.color.mr_feilei));
        }
        holder.tvSort.setText(content[position]);
        return convertView;
    }

    /**
     * Rebuilds the flags so that only position is marked, and getView reads them when the rows are
     * drawn again.
     */
    public void notifyDataSetChanged(int position) {
        super.notifyDataSetChanged();
        inintSort(position);
    }

    static class ViewHolder {
        @Bind(R.id.tv_sort)
        TextView tvSort;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
