/*
 * Lists designer titles as rows in which at most one row, initially the first, is marked: the
 * marked row shows its image and uses the add_address text color, and the others hide the image
 * and use the divider color. A boolean array parallel to the title list holds the mark. The
 * constructor and notifyDataSetChanged(int) both rebuild it through inintSelect, and getView reads
 * it by row position.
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

import com.ixririo.outsource.shopping.R;

import java.util.ArrayList;

public class DesignerLeftAdapter extends BaseAdapter {
    private ArrayList<String> desginLeft;
    private Context mContext;
    /**
     * One flag per title, index-aligned with desginLeft; getView indexes it by row position, so it
     * has to be at least as long as the list.
     */
    private boolean[] isLeftSelect;

    public DesignerLeftAdapter(Context context, ArrayList<String> desginLeft) {
       this.mContext=context;
        this.desginLeft=desginLeft;
        inintSelect(0);
    }
    /**
     * Allocates a fresh array sized to the current list, so earlier flags are dropped; with
     * position 2 and four titles the result is false, false, true, false, and a position outside
     * the list leaves every flag false.
     */
    private void inintSelect(int psoition){
        isLeftSelect=new boolean[desginLeft.size()];
        for(int i=0;i<desginLeft.size();i++){
            if(i==psoition){
                isLeftSelect[i]=true;
            }else {
                isLeftSelect[i]=false;
            }
        }

    }

    @Override
    public int getCount() {
        return desginLeft.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewLeftHolder holder=null;
        // every row is inflated anew; recycled views are not reused
        if(true){
            view=LayoutInflater.from(mContext).inflate(R.layout.adapter_deginer_left,null);
            holder=new ViewLeftHolder(view);
            view.setTag(holder);
        }else {
            holder=(ViewLeftHolder) view.getTag();
        }
        holder.tvTile.setText(desginLeft.get(position));
        if(isLeftSelect[position]){
            holder.ivImg.setVisibility(View.VISIBLE);
            holder.tvTile.setTextColor(mContext.getResources().getColor(R.color.add_address));
        }else {
            // GONE rather than INVISIBLE, so unmarked rows give up the image's space.
            holder.ivImg.setVisibility(View.GONE);
            holder.tvTile.setTextColor(mContext.getResources().getColor(R.color.divider));
        }
        return view;
    }

    /**
     * Moves the mark to the given position, clearing any earlier mark, by rebuilding the flag
     * array.
     */
    public  void notifyDataSetChanged(int position) {
        super.notifyDataSetChanged();
        inintSelect(position);
    }
    static class ViewLeftHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_tile)
        TextView tvTile;
        ViewLeftHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
