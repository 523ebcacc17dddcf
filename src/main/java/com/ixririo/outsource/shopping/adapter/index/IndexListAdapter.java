/*
 * Feeds a list view with advertisement entries, where each row shows the entry's name, its
 * details, a price prefixed with "￥" and an image that Glide loads at screen width. getView
 * inflates adapter_index only when no recycled row is passed in, and it caches the four child
 * views in an IndexHolder stored as the row's tag so later binds skip findViewById. The entry list
 * is held by reference, and notifyDataSetChanged(List) replaces it as a whole. Two inner Glide
 * helpers size images from the loaded bitmap: one fits the ImageView to screen width with a capped
 * height, and the other rescales a bitmap to a fixed width and height.
 */
package com.ixririo.outsource.shopping.adapter.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.Advertisements;
import com.ixririo.outsource.shopping.utils.StringUtils;

import java.util.List;

public class IndexListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Read by getCount, getItem and getView, so it must be non-null; getCount calls size() on it
     * directly.
     */
    List<Advertisements.Advs> advses;

    public IndexListAdapter(Context mContext, List<Advertisements.Advs> advses) {
        this.mContext = mContext;
        this.advses = advses;
    }

    @Override
    public int getCount() {
        return advses.size();
    }

    @Override
    public Object getItem(int i) {
        return advses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order and are not tied to any entry.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IndexHolder holder;
        // A null view means there is no row to recycle; the layout is inflated without a parent,
        // so its root's XML layout params are not applied.
        if (null == view) {
            holder = new IndexHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_index, null);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            holder.iv_index = (ImageView) view.findViewById(R.id.iv_index);
            holder.tvDes = (TextView) view.findViewById(R.id.tv_des);
            holder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
            view.setTag(holder);
        } else {
            // A recycled row always carries the holder attached when it was first inflated.
            holder = (IndexHolder) view.getTag();
        }

        Advertisements.Advs advs = (Advertisements.Advs) getItem(i);

        holder.tvDes.setText(advs.getDetails());
        holder.tvTitle.setText(advs.getName());


        // A non-empty price must parse as a float; it is divided by StringUtils.moneyIndex and
        // formatted by getfloatNumber. The else branch clears the text so a recycled row does not
        // keep the previous entry's price.
        if(!TextUtils.isEmpty(advs.getGoodPrice())){
            holder.tvMoney.setText("￥" + StringUtils.getfloatNumber(Float.valueOf(advs.getGoodPrice()).floatValue() / StringUtils.moneyIndex));
        }else{
            holder.tvMoney.setText("");
        }
        final String url = advs.getImgLink();
        // The image is requested at screen width and the DIMEN_286PX height; dontAnimate lets
        // recycled rows swap images without a fade, and the placeholder shows while loading.
        int width = StringUtils.getScreenWidth(mContext);
        int heght = mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_286PX);
        Glide.with(mContext)
                .load(url)
                .dontAnimate()
                .placeholder(R.mipmap.default_commodity_image)
                .override(width,heght)
                .into(holder.iv_index);
        return view;
    }


    /**
     * The caller's list becomes the adapter's list, and the base notify then makes the view
     * re-query getCount and getView.
     */
    public void notifyDataSetChanged(List<Advertisements.Advs> advses){
        this.advses = advses;
        super.notifyDataSetChanged();
    }

    /**
     * A Glide target that sizes the row's ImageView from the decoded bitmap; onResourceReady
     * dereferences holder, which only the IndexHolder constructor sets.
     */
    class GlideBitMapTag extends SimpleTarget<Bitmap>{

        IndexHolder holder;

        public GlideBitMapTag(int width, int height) {
            super(width, height);
        }

        public GlideBitMapTag(IndexHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            int with = bitmap.getWidth();
            int h = bitmap.getHeight();

            int sWith = StringUtils.getScreenWidth(mContext);

            // Both widths are ints, so the ratio is the larger width divided by the smaller in
            // whole numbers: a 1080 screen and 540 bitmap give 2, so a 300-pixel-high bitmap
            // becomes 600 before the cap.
            float bitmapBLi;
            if(sWith >= with){
                bitmapBLi = sWith/with;
            }else{
                bitmapBLi = with/sWith;
            }

            ViewGroup.LayoutParams params = holder.iv_index.getLayoutParams();
            params.width = sWith;

            int tempHeight  = (int) (h * bitmapBLi);

            int  maxHeght = mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_210PX);

            Log.i("heghit", tempHeight + " bitmapHeight  " + h + "  " + with + "  " + maxHeght);
            // The height is clamped to DIMEN_210PX, and setMaxHeight below applies the same limit
            // to the view itself.
            if(tempHeight > maxHeght){
                params.height = maxHeght;
            }else{
                params.height = tempHeight;
            }

            holder.iv_index.setMaxHeight(maxHeght);
            holder.iv_index.setLayoutParams(params);

            holder.iv_index.setImageBitmap(null);
            holder.iv_index.setImageBitmap(bitmap);
        }
    }


    /**
     * Rescales every bitmap to the width and height given at construction, ignoring Glide's
     * outWidth/outHeight; getId returns the given id, which Glide uses in its cache key, so
     * different target sizes need distinct ids.
     */
    class MyBitMapTrasrom extends BitmapTransformation{
        private int width;
        private int height;
        private String id;
        public MyBitMapTrasrom( Context context,int width, int height, String id) {
            super(context);
            this.width = width;
            this.height = height;
            this.id = id;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth();
            int h = toTransform.getHeight();
            int newWidth = width;
            int newHeight = height;
            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / w;
            float scaleHeight = ((float) newHeight) / h;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            Bitmap newbm = Bitmap.createBitmap(toTransform, 0, 0, w, h, matrix, true);
            Log.i("img", w + "  " + h + "  " + newbm.getWidth() + " " + newbm.getHeight());
            return newbm;
        }

        @Override
        public String getId() {
            return id;
        }
    }

    /**
     * Caches one row's child views so recycled rows avoid repeated findViewById.
     */
    class IndexHolder {
        TextView tvTitle;
        ImageView iv_index;
        TextView tvDes;
        TextView tvMoney;
    }
}
