/*
 * Shows recommended products as rows, each with a square image, a price prefixed with the yuan
 * sign and a name, from a backing list the caller can replace. getView reuses rows through the
 * holder tag. It sizes the image view to half the screen width less the x37 dimension and has
 * Glide load the main image center-cropped at exactly that size. A bitmap transformation that
 * stretches an image to a fixed width and height is declared beside the holder.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.RecommendDetail;
import com.ixririo.outsource.shopping.utils.StringUtils;

import java.util.List;

public class RecommendDetailAdapter extends BaseAdapter {
    private Context mContext;
    List<RecommendDetail.ShoppingLei> list;

    public RecommendDetailAdapter(Context context, List<RecommendDetail.ShoppingLei> list) {
        mContext = context;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_recommend_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecommendDetail.ShoppingLei shoppingLei = (RecommendDetail.ShoppingLei) getItem(position);
        // viewPrice is divided by StringUtils.moneyIndex before being formatted by getfloatNumber.
        viewHolder.tvMoney.setText("￥"+StringUtils.getfloatNumber(shoppingLei.getViewPrice()/StringUtils.moneyIndex));
        viewHolder.tvName.setText(shoppingLei.getSpuName());
        // On a 1080 px screen with a 40 px x37 dimension, the side is (1080 - 40) / 2 = 520 px,
        // and the height copies it to give a square.
        int width = (StringUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.x37)) / 2;
        int height = width;
        ViewGroup.LayoutParams params = viewHolder.ivDetail.getLayoutParams();
        params.height = height;
        params.width = width;
        viewHolder.ivDetail.setLayoutParams(params);
        Log.i("img", width + "  " + params.height + "  ");

        // override matches the decode size to the view, centerCrop fills the square, and
        // dontAnimate shows the result without a transition.
        Glide.with(mContext).load(shoppingLei.getMainImg()).placeholder(R.mipmap.default_commodity_image).override(width, height).dontAnimate().centerCrop().into(viewHolder.ivDetail);
        return convertView;
    }

    /**
     * The list is swapped before notifying, so getCount and getView read the new list when the
     * view refreshes.
     */
    public void notifyDataSetChanged(List<RecommendDetail.ShoppingLei> list) {
        this.list = list;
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
    /**
     * A Glide transformation that scales a bitmap to the width and height given to its
     * constructor, ignoring outWidth and outHeight and the aspect ratio.
     */
    class MyBitMapTrasrom extends BitmapTransformation {
        private int width;
        private int height;
        private String id;
        public MyBitMapTrasrom(Context context, int w,int h,String id) {
            super(context);
            width=w;
            height=h;
            this.id=id;
        }

        @Override
        protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 设置想要的大小
            int newWidth = this.width;
            int newHeight = this.height;
            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return newbm;

        }

        @Override
        public String getId() {
            return id;
        }
    }
}
