/*
 * Shows a list of logistics trace entries as a vertical timeline, with one row for each
 * LogisticesBean.LogisticsData.Traces in the list given to the constructor. getView inflates the
 * row layout, styles the timeline marker and text colors by position, and then fills in the
 * station text and accept time from the trace. The row at position 0 gets its own marker drawable
 * and highlight color, and every later row gets a smaller gray marker.
 */
package com.ixririo.outsource.shopping.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.LogisticesBean;

import java.util.List;

public class LogisiticsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is held by reference, so the caller must call notifyDataSetChanged after changing
     * it. getCount reads its size on every call and throws if it is null.
     */
    List<LogisticesBean.LogisticsData.Traces> list;

    public LogisiticsAdapter(Context mContext, List<LogisticesBean.LogisticsData.Traces> list) {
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
        // Each call creates a new ViewHolder and inflates a fresh row without setting a tag, so
        // the convertView passed in is not reused and all styling below starts from the layout's
        // defaults.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_logisitics, null);
        holder.timelineView = (TimelineView) convertView.findViewById(R.id.time_marker);
        holder.textView = (TextView) convertView.findViewById(R.id.tv_content);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

        // Position 0 gets marker size 65 at left margin 25, and positions 1 and up get marker size
        // 40 at left margin 36. These margins are pixel values passed straight to setMargins.
        if (position == 0) {
            holder.timelineView.setMarker(mContext.getResources().getDrawable(R.mipmap.wldiy));
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) holder.timelineView.getLayoutParams();
            param.setMargins(25, 0, 0, 0);
            holder.timelineView.setLayoutParams(param);
            holder.timelineView.setMarkerSize(65);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.tv_money));
            holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.mr_feilei));
        } else {
            holder.timelineView.setMarkerColor(Color.parseColor("#999999"));
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) holder.timelineView.getLayoutParams();
            param.setMargins(36, 0, 0, 0);
            holder.timelineView.setLayoutParams(param);
            holder.timelineView.setMarkerSize(40);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.mr_feilei));
            holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.mr_feilei));
        }
        LogisticesBean.LogisticsData.Traces traces = (LogisticesBean.LogisticsData.Traces) getItem(position);
        Log.i("string", position + "  " + traces.getAcceptTime());
        holder.textView.setText(traces.getAcceptStation());
        holder.tv_time.setText(traces.getAcceptTime());
        return convertView;
    }

    static class ViewHolder {
        TimelineView timelineView;
        TextView textView;
        TextView tv_time;
    }
}
