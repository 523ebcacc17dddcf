/*
 * Shows recommendation banners as list rows, one row per group of entries, and picks the row's
 * layout from the group size. A group of one shows a single full-width image whose height follows
 * the bitmap's aspect ratio. A group of two shows two square images side by side, and a group of
 * three shows all three image views. Each bind also replaces the click listeners: a tap opens
 * RecommendDetailActivity with the tapped entry's label and name, but only in the one- and
 * two-image layouts. A Glide target class that sizes views per slot is declared beside the holder.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.feilei.RecommendDetailActivity;
import com.ixririo.outsource.shopping.entity.Recommend;
import com.ixririo.outsource.shopping.utils.StringUtils;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Each inner list is one row; its size, 1 to 3, selects which image views are shown.
     */
    private List<List<Recommend.RecommendData>> list;

    public RecommendAdapter(Context context, List<List<Recommend.RecommendData>> teList) {
        this.mContext = context;
        this.list = teList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RecommendHolder holder = null;
        // Recycled rows keep their holder in the view tag, so the layout is inflated only for new
        // views.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recommend, null);
            holder = new RecommendHolder(view);
            view.setTag(holder);
        } else {
            holder = (RecommendHolder) view.getTag();
        }
        // Held in a final local so the click listeners below read this row's group even after the
        // view is recycled for another row.
        final List<Recommend.RecommendData> advs = (List<Recommend.RecommendData>) getItem(position);
        // Any other group size, such as 0 or more than 3, changes no view, so a recycled row keeps
        // the previous row's images and visibility.
        if (advs.size() == 1) {
            holder.ivImgOne.setVisibility(View.GONE);
            holder.ivImgTwo.setVisibility(View.GONE);
            holder.ivImg.setVisibility(View.VISIBLE);
            final RecommendHolder finalHolder = holder;
            // Loads the bitmap at its own size through the view's target, so the view's height
            // can follow the image's aspect ratio at full screen width.
            Glide.with(mContext).load(advs.get(0).getImgLink()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(finalHolder.ivImg) {
                @Override
                public void getSize(SizeReadyCallback cb) {
                    cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();
                    // Multiplying before dividing keeps integer precision: on a 1080 px wide
                    // screen a 750 x 500 bitmap gives 1080 * 500 / 750 = 720 px.
                    int height = StringUtils.getScreenWidth(mContext) * imageHeight / imageWidth;
                    // The layout params are changed in place to the full screen width and the
                    // derived height.
                    ViewGroup.LayoutParams para=finalHolder.ivImg.getLayoutParams();
                    para.height=height;
                    para.width=StringUtils.getScreenWidth(mContext);
                     finalHolder.ivImg.setImageBitmap(resource);
                }

            });
        } else if (advs.size() == 2) {
            holder.ivImg.setVisibility(View.GONE);
            holder.ivImgTwo.setVisibility(View.VISIBLE);
            holder.ivImgOne.setVisibility(View.VISIBLE);
            // With a 1080 px wide screen and a 10 px dimension, each side is 1080 / 2 - 10 = 530
            // px; the same value is used for width and height.
            int hegiht= StringUtils.getScreenWidth(mContext)/2-mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_10PX);
            // override makes Glide decode at that square size, and fitCenter keeps the aspect
            // ratio inside it; the placeholder shows until the load completes.
            Glide.with(mContext).load(advs.get(0).getImgLink()).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).override(hegiht,hegiht).placeholder(R.mipmap.default_commodity_image).into(holder.ivImgOne);
            Glide.with(mContext).load(advs.get(1).getImgLink()).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).override(hegiht,hegiht).placeholder(R.mipmap.default_commodity_image).into(holder.ivImgTwo);
        } else if (advs.size() == 3) {
            // All three views are visible and loaded without override, so Glide sizes each request
            // from its view.
            holder.ivImgTwo.setVisibility(View.VISIBLE);
            holder.ivImgOne.setVisibility(View.VISIBLE);
            holder.ivImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(advs.get(0).getImgLink()).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.default_commodity_image).into(holder.ivImg);
            Glide.with(mContext).load(advs.get(1).getImgLink()).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.default_commodity_image).into(holder.ivImgOne);
            Glide.with(mContext).load(advs.get(2).getImgLink()).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.default_commodity_image).into(holder.ivImgTwo);
        }
        // The listeners are set again on every bind, so a recycled view opens the current row's
        // entries. This one acts only in the single-image layout.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advs.size() == 1) {
                    Intent detail = new Intent(mContext, RecommendDetailActivity.class);
                    // The label is sent as a string under recommend, along with the entry name and
                    // isrecomend set to true.
                    detail.putExtra("recommend", String.valueOf(advs.get(0).getLabel()));
                    detail.putExtra("recommendName", advs.get(0).getName());
                    detail.putExtra("isrecomend", true);
                    mContext.startActivity(detail);
                }

            }
        });
        // Opens the first entry only in the two-image layout; in the three-image layout a tap here
        // does nothing.
        holder.ivImgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advs.size() == 2) {
                    Intent detail = new Intent(mContext, RecommendDetailActivity.class);
                    detail.putExtra("recommend", String.valueOf(advs.get(0).getLabel()));
                    detail.putExtra("recommendName", advs.get(0).getName());
                    detail.putExtra("isrecomend", true);
                    mContext.startActivity(detail);
                }


            }
        });
        // Opens the second entry, again only when the group has two entries.
        holder.ivImgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advs.size() == 2) {
                    Intent detail = new Intent(mContext, RecommendDetailActivity.class);
                    detail.putExtra("recommend", String.valueOf(advs.get(1).getLabel()));
                    detail.putExtra("recommendName", advs.get(1).getName());
                    detail.putExtra("isrecomend", true);
                    mContext.startActivity(detail);
                }

            }
        });
        return view;
    }

    /**
     * Fields are filled by the generated view binder from the inflated row.
     */
    static class RecommendHolder {
        @Bind(R.id.iv_img_one)
        ImageView ivImgOne;
        @Bind(R.id.iv_img_two)
        ImageView ivImgTwo;
        @Bind(R.id.iv_img)
        ImageView ivImg;

        RecommendHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A Glide target that sizes one of the holder's image views from a loaded bitmap. size is the
     * group's image count and posttion picks which view receives the bitmap.
     */
    class GlideBitMapTag extends SimpleTarget<Bitmap> {

        RecommendHolder holder;
        int size;
        int posttion;

        /**
         * Passes a fixed request size to SimpleTarget, while the other constructor uses
         * SimpleTarget's no-argument form, which requests the original size.
         */
        public GlideBitMapTag(int x, int y) {
            super(x, y);
        }

        public GlideBitMapTag(RecommendHolder holder, int size, int pos) {
            this.holder = holder;
            this.size = size;
            this.posttion = pos;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int width = StringUtils.getScreenWidth(mContext);
            float bitmapBLi;
            if (width >= bitmapWidth) {
                bitmapBLi = width / bitmapWidth;
            } else {
                bitmapBLi = bitmapWidth / width;
            }
            // One image: full screen width, with the height capped at the DIMEN_210PX offset.
            if (size == 1) {
                ViewGroup.LayoutParams params = holder.ivImg.getLayoutParams();// 需要用到ViewGroup.LayoutParams
                params.width = width / size;
                int tempHeight = (int) (bitmapHeight * bitmapBLi);
                int maxHeght=mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_210PX);
                Log.i("heghit",tempHeight+" bitmapHeight  "+bitmapHeight+"  "+bitmapWidth+"  "+maxHeght);
                // For example, a computed 600 px height against a 420 px cap is set to 420, while
                // 300 stays 300.
                if(tempHeight>maxHeght){
                    params.height =maxHeght;
                }else {
                    params.height = tempHeight;
                }
                Log.i("height", params.width + "  " + params.height);

                holder.ivImg.setLayoutParams(params);
                // The max height is 1.5 times the uncapped height, so a 600 px value gives 900.
                holder.ivImg.setMaxHeight((int) (tempHeight * 1.5));
                holder.ivImg.setImageBitmap(bitmap);
            } else if (size == 2) {
                // Two images: slot 0 goes to ivImg and any other slot to ivImgOne, each at half
                // the screen width with an uncapped height.
                if (posttion == 0) {
                    ViewGroup.LayoutParams params = holder.ivImg.getLayoutParams();// 需要用到ViewGroup.LayoutParams
                    params.width = width / size;
                    int tempHeight = (int) (bitmapHeight * bitmapBLi);
                    params.height = tempHeight;
                    holder.ivImg.setLayoutParams(params);
                    Log.i("height", params.width + "  " + params.height);
                    holder.ivImg.setMaxHeight((int) (tempHeight * 1.5));
                    holder.ivImg.setImageBitmap(bitmap);

                } else {
                    ViewGroup.LayoutParams params = holder.ivImgOne.getLayoutParams();
                    params.width = width / size;
                    int tempHeight = (int) (bitmapHeight * bitmapBLi);
                    params.height = tempHeight;
                    Log.i("height", params.width + "  11  " + params.height);
                    holder.ivImgOne.setLayoutParams(params);
                    holder.ivImgOne.setMaxHeight((int) (tempHeight * 1.5));
                    holder.ivImgOne.setImageBitmap(bitmap);
                }


            } else if (size == 3) {
                // Three images: slots 0, 1 and 2 map to ivImg, ivImgOne and ivImgTwo, each a third
                // of the screen width; any other slot changes nothing.
                if (posttion == 0) {
                    ViewGroup.LayoutParams params = holder.ivImg.getLayoutParams();// 需要用到ViewGroup.LayoutParams
                    params.width = width / size;
                    int tempHeight = (int) (bitmapHeight * bitmapBLi);
                    params.height = tempHeight;
                    holder.ivImg.setLayoutParams(params);
                    holder.ivImg.setMaxHeight((int) (tempHeight * 1.5));
                    holder.ivImg.setImageBitmap(bitmap);
                } else if (posttion == 1) {

                    ViewGroup.LayoutParams params = holder.ivImgOne.getLayoutParams();
                    params.width = width / size;
                    int tempHeight = (int) (bitmapHeight * bitmapBLi);
                    params.height = tempHeight;
                    holder.ivImgOne.setLayoutParams(params);
                    holder.ivImgOne.setMaxHeight((int) (tempHeight * 1.5));
                    holder.ivImgOne.setImageBitmap(bitmap);

                } else if (posttion == 2) {
                    ViewGroup.LayoutParams params = holder.ivImgTwo.getLayoutParams();
                    params.width = width / size;
                    int tempHeight = (int) (bitmapHeight * bitmapBLi);
                    params.height = tempHeight;
                    holder.ivImgTwo.setLayoutParams(params);
                    holder.ivImgTwo.setMaxHeight((int) (tempHeight * 1.5));
                    holder.ivImgTwo.setImageBitmap(bitmap);

                }

            }
        }
    }

}
