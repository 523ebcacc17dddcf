/*
 * Shows a two-column grid of products tied to a coupon, loaded by the spu id string passed through
 * start. initParams reads spuId and title from saved state or the launching intent. initViews sets
 * up the grid. initData shows a loading dialog and submits the product request to the application
 * thread pool. mHandler dismisses the dialog and, on success, installs an adapter whose items open
 * the product detail page.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.entity.ProductInfo;
import com.ixririo.outsource.shopping.entity.ProductInfoDetail;
import com.ixririo.outsource.shopping.runnable.coupon.CouponSpuProductListRunnable;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.LoadDialog;

import java.util.HashMap;
import java.util.List;

public class CouponProductActivity extends CommonActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private String mSpuIds;
    private String mTitle;

    /**
     * A null list leaves the grid as it was. Each call installs a new adapter instead of updating
     * an existing one.
     */
    private void showProductList(final List<ProductInfo.DataBean> list) {
        if (list != null) {
            final BaseQuickAdapter<ProductInfo.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<ProductInfo.DataBean, BaseViewHolder>(R.layout.adapter_recommend_detail, list) {
                @Override
                protected void convert(BaseViewHolder helper, ProductInfo.DataBean item) {
                    if (item != null) {
                        // The raw price is divided by StringUtils.moneyIndex, formatted by
                        // getfloatNumber and prefixed with the currency sign.
                        helper.setText(R.id.tv_money, "￥" + StringUtils.getfloatNumber(item.getViewPrice() / StringUtils.moneyIndex))
                                .setText(R.id.tv_name, item.getSpuName());

                        ImageView imageView = helper.getView(R.id.iv_detail);
                        // Each cell is a square half of the screen width after the x37 dimension
                        // is taken off, using integer division. With a 1080px screen and x37 at
                        // 60px, every side is 510px.
                        final int dp = (StringUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.x37)) / 2;
                        int height = dp;
                        // 获得该控件的布局参数
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.height = height;
                        lp.width = dp;
                        // 把修改好的布局参数设置给该控件
                        imageView.setLayoutParams(lp);

                        // override decodes the image at the cell size, and centerCrop fills the
                        // square. The placeholder shows until loading ends, and dontAnimate drops
                        // Glide's default fade-in.
                        Glide.with(mContext)
                                .load(item.getMainImg())
                                .placeholder(R.mipmap.default_commodity_image)
                                .override(dp, height)
                                .dontAnimate()
                                .centerCrop()
                                .into(imageView);
                    }
                }
            };
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter holds this same list, so position picks the tapped product, and
                    // its spu id opens the detail page.
                    String id = String.valueOf(list.get(position).getSpuId());
                    WebActivity.skipShoppingDetail(CouponProductActivity.this, id, "shoppingDetail");
                }
            });
        }
    }

    /**
     * Both extras use the keys that initParams and onSaveInstanceState read and write.
     */
    public static void start(Context context, String spuId, String title) {
        Intent intent = new Intent(context, CouponProductActivity.class);
        intent.putExtra("spuId", spuId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_available_list;
    }

    @Override
    protected String getToolbarTitle() {
        // Uses the default title when none was passed or the passed title is empty.
        return TextUtils.isEmpty(mTitle) ? "优惠券" : mTitle;
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence, so a recreated activity keeps the values it had. Otherwise
        // they come from the launching intent held in mIntent.
        if (savedInstanceState != null) {
            mSpuIds = savedInstanceState.getString("spuId");
            mTitle = savedInstanceState.getString("title");
        } else {
            mSpuIds = mIntent.getStringExtra("spuId");
            mTitle = mIntent.getStringExtra("title");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("spuId", mSpuIds);
        outState.putString("title", mTitle);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Two columns match the half-width square cells computed in convert.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        loadRecommendDetail();
    }

    private void loadRecommendDetail() {
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns a null mSpuIds into the text "null", so the request always has a
        // value.
        params.put("spuIds", String.valueOf(mSpuIds));
        // The dialog is shown before the request is submitted. mHandler dismisses it on code 0 or
        // 1; any other code leaves it showing.
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new CouponSpuProductListRunnable(params, mHandler));
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 0 carries a ProductInfoDetail whose nested product list fills the grid. Code 1
            // only closes the dialog.
            switch (msg.what) {
                case 0:
                    ProductInfoDetail detail = (ProductInfoDetail) msg.obj;
                    showProductList(((ProductInfo) detail.getData()).getData());
                    LoadDialog.dismiss(CouponProductActivity.this);
                    break;
                case 1:
                    LoadDialog.dismiss(CouponProductActivity.this);
                    break;
                default:
                    break;
            }
        }
    };
}
