/*
 * Shows the after-sale application screen: a paged list of the user's orders whose items can have
 * an after-sale request filed, topped by a carousel of the user's latest applications. initData
 * sends the carousel request once, and loadServerData and loadMoreData send list-page requests.
 * Both requests run on the application thread pool and answer through mHandler. The handler passes
 * list pages to setAdapterData and carousel data to addRecordHeaderBanner. Each order row nests
 * its own ProductAdapter, where each item's remark string decides whether that item's apply button
 * is enabled.
 */
package com.ixririo.outsource.shopping.fragment.base.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.me.AfterSalesOrderDetailActivity;
import com.ixririo.outsource.shopping.activity.me.AfterSalesRecordDetailActivity;
import com.ixririo.outsource.shopping.entity.AfterSaleItemOrder;
import com.ixririo.outsource.shopping.entity.AfterSaleNearOrder;
import com.ixririo.outsource.shopping.entity.AfterSaleNearOrderDetail;
import com.ixririo.outsource.shopping.entity.AfterSaleOrderReturn;
import com.ixririo.outsource.shopping.entity.AfterSaleOrderReturnDetail;
import com.ixririo.outsource.shopping.fragment.base.base.BaseRecyclerFragment;
import com.ixririo.outsource.shopping.runnable.aftersale.ApplyOrderRunnable;
import com.ixririo.outsource.shopping.runnable.aftersale.NearOrderReturnRunnable;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.infiniteviewpager.InfinitePagerAdapter;
import com.ixririo.outsource.shopping.view.infiniteviewpager.InfiniteViewPager;
import com.ixririo.outsource.shopping.view.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterSaleApplyFragment extends BaseRecyclerFragment<AfterSaleOrderReturn>{

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: { //退货订单列表
                    AfterSaleOrderReturnDetail detail = (AfterSaleOrderReturnDetail) msg.obj;
                    // When the reply or its data is null, setAdapterData is still called, with the
                    // mList already held, so the refresh or load-more cycle gets an answer either
                    // way.
                    if (detail != null && detail.getData() != null){
                        setAdapterData(detail.getData(), isLoadMore);
                    }else {
                        setAdapterData(mList, isLoadMore);
                    }
                }
                break;
                case 2: { //最近的一条订单的填写申请
                    AfterSaleNearOrderDetail banners = (AfterSaleNearOrderDetail) msg.obj;
                    addRecordHeaderBanner(banners.getData());
                }
                break;
                case 1: {
                    refreshFinish();
                }
                break;
                case 3: {
                    refreshFinish();
                }
                break;
            }
        }
    };

    /**
     * 创建实例
     *
     * @return 申请售后fragment
     */
    public static AfterSaleApplyFragment getInstance() {
        // Arguments are an empty Bundle, and nothing in this class reads them.
        AfterSaleApplyFragment fragment = new AfterSaleApplyFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Binds each order as a header row with the order id and creation time, followed by a
        // nested list of the order's items.
        return new BaseQuickAdapter<AfterSaleOrderReturn, BaseViewHolder>(R.layout.item_after_sale_order_list, mList){
            @Override
            protected void convert(BaseViewHolder helper, AfterSaleOrderReturn item) {
                if (item != null){
                    final List<AfterSaleItemOrder> list = item.getOrderTradeItems(); //订单
                    item.getTradeOrderId();
                    // Joined as consignee|phone|address, for example "A|B|C". It is handed to the
                    // item rows so the detail screen opened from any item gets the same address
                    // string.
                    String addressInfo = String.format("%s|%s|%s", item.getConsignee(), item.getPhoneNum(), item.getAddress());
                    TextView tv_dfk = helper.getView(R.id.tv_dfk);
                    RecyclerView rlv_order_list = helper.getView(R.id.lv_order_list);

                    // A new layout manager and ProductAdapter are built on every bind, so a
                    // recycled row never keeps the item list of the order it showed before.
                    rlv_order_list.setLayoutManager(new LinearLayoutManager(mContext));
                    ProductAdapter adapter = new ProductAdapter(list);
                    adapter.setAddressInfo(addressInfo);
                    rlv_order_list.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            AfterSaleItemOrder orderInfo = list.get(position);
                        }
                    });

                    tv_dfk.setTextColor(ContextCompat.getColor(mContext, R.color.color_9b9b9b));
                    // The creation time is shown as String.valueOf renders it, with no date
                    // formatting.
                    tv_dfk.setText(String.valueOf(item.getCreateTime()));
                    helper.setText(R.id.tv_order, String.valueOf(item.getTradeOrderId()));
                }
            }
        };
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after the base setup. The carousel request is sent from here only, while list pages
        // come through loadServerData and loadMoreData.
        getNearOrderReturnList();
    }

    @Override
    protected void skipPage(AfterSaleOrderReturn item) {

    }

    @Override
    protected void loadServerData() {
        // The first load uses the fragment's current page counter, and load-more uses the page
        // number it is given. Both go through the same request.
        getOrderReturnList(mCurPage);
    }

    @Override
    protected void loadMoreData(int page) {
        getOrderReturnList(page);
    }

    @Override
    protected boolean shouldLoadDataAtFirst() {
        return true;
    }

    @Override
    protected int onEmptyResId() {
        return R.mipmap.ic_after_sale_empty;
    }

    /**
     * 获取订单列表
     */
    private void getOrderReturnList(int pageNumber) {
        // Query for one page of orders: the user id from SystemTempData, the page number and a
        // fixed page size of 10. The runnable runs off the calling thread and answers through
        // mHandler.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(getActivity()).getID()));
        map.put("pageNum", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        MyApplication.getInstance().threadPool.submit(new ApplyOrderRunnable(map, mHandler));
    }

    /**
     * 获取最近的订单申请
     */
    private void getNearOrderReturnList() {
        // Same request shape as a list page, but flag 0 selects pending applications (the records
        // tab sends 1). Only the first page of 10 is ever asked for.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(getActivity()).getID()));
        map.put("flag", "0"); //0为填申请 1为申请记录
        map.put("pageNum", String.valueOf(1));
        map.put("pageSize", "10");
        MyApplication.getInstance().threadPool.submit(new NearOrderReturnRunnable(map, mHandler));
    }

    /**
     * 添加轮播图
     *
     * @param banner banner滚动UI
     */
    private void addRecordHeaderBanner(List<AfterSaleNearOrder> banner) {
        // A null or empty list adds no header, so the list then starts directly with the orders.
        if (banner != null && !banner.isEmpty()) {
            // Inflated with the application context and no parent, because the view is given to
            // the adapter as a header rather than attached here.
            View view = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.layout_banner_near_after_sale_apply, null, false);
            InfiniteViewPager viewPager = view.findViewById(R.id.viewpager);
            CirclePageIndicator mIndicator = view.findViewById(R.id.indicator);
            AfterSaleAdapter adAdapter = new AfterSaleAdapter(banner);
            viewPager.setAdapter(adAdapter);
            // The interval is set, but auto-scroll is stopped right after, so the carousel stays
            // still unless scrolling is started again.
            viewPager.setAutoScrollTime(AfterSaleAdapter.AUTO_PLAY_FLOW);
            viewPager.stopAutoScroll();
            mIndicator.setViewPager(viewPager);
            // With one banner there is nothing to page between, so the dots are hidden. From two
            // banners up they are shown and laid out again.
            if (banner.size() < 2) {
                mIndicator.setVisibility(View.GONE);
            } else {
                mIndicator.setVisibility(View.VISIBLE);
                mIndicator.requestLayout();
            }
            // Makes sure the data list is non-null before the header check below reads its size.
            if (mAdapter.getData() == null)
                mAdapter.setNewData(new ArrayList());
            // The header is added only while the adapter has none. A second carousel reply
            // therefore leaves the first header, and its data, in place instead of stacking
            // another.
            if (mAdapter != null && mAdapter.getData().size() >= 0 && mAdapter.getHeaderLayoutCount() <= 0) {
                mAdapter.addHeaderView(view);
            }
        }
    }

    /**
     * 售后订单申请内部adapter
     */
    private class ProductAdapter extends BaseQuickAdapter<AfterSaleItemOrder, BaseViewHolder>{

        /**
         * Address string of the parent order. It is set right after construction and passed on
         * when the apply button opens the detail screen.
         */
        private String addressInfo;

        void setAddressInfo(String addressInfo) {
            this.addressInfo = addressInfo;
        }

        ProductAdapter(List<AfterSaleItemOrder> data) {
            super(R.layout.item_after_sale_product_info_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AfterSaleItemOrder item) {
            if (item != null){
                String url = item.getImgUrl(); //图片URL
                long totalAmount = item.getTotalAmount();
                ImageView imageView = helper.getView(R.id.iv_order_list);
                TextView tv_wl = helper.getView(R.id.tv_wl);

                Glide.with((Context) mContext).load(url).into(imageView);
                tv_wl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the order detail screen with the item's trade id and item id
                        // unboxed to long, plus the parent order's address string.
                        AfterSalesOrderDetailActivity.start(getActivity(), item.getTradeId().longValue(), item.getItemId().longValue(), addressInfo);
                    }
                });

                // status and vm keep their defaults, 0 and "", when the remarks are empty or hold
                // no '|', so the remark text set below is blank in those cases.
                String returnRemarks = item.getReturnRemarks();
                int status = 0;
                String vm = "";
                // Empty remarks mean no request status yet. The apply button is selected and
                // enabled, and the remark line is shown, holding "" because vm stays empty.
                if (TextUtils.isEmpty(returnRemarks)) {
                    tv_wl.setSelected(true);
                    tv_wl.setEnabled(true);
                    helper.setVisible(R.id.returnRemarks, true);
                } else {
                    // 格式：状态|描述
                    String[] vms = returnRemarks.split("\\|");
                    // A row whose remarks hold no '|' skips the status handling, but its name,
                    // price, count and remarks below are still set.
                    if (vms.length >= 2) {
                    // The split escapes '|' because split takes a regex, and a bare '|' would
                    // match between every character. Trailing empty parts are dropped, so "1|"
                    // gives one part and is skipped. "2|text|more" sets status 2 and vm "text" and
                    // ignores the rest.
                    status = Integer.valueOf(vms[0]);
                    vm = vms[1];
                    // Each known status sets both the button state and the remark visibility. 0
                    // hides the remark and enables the button, 1 and 3 show it and disable the
                    // button, and 2 shows it and enables the button. Any other number changes
                    // neither.
                    switch (status) {
                        case 0: //申请
                            helper.setVisible(R.id.returnRemarks, false);
                            tv_wl.setSelected(true);
                            tv_wl.setEnabled(true);
                            break;
                        case 1: //商家拒绝
                            helper.setVisible(R.id.returnRemarks, true);
                            tv_wl.setSelected(false);
                            tv_wl.setEnabled(false);
                            break;
                        case 2: //客户申诉
                            helper.setVisible(R.id.returnRemarks, true);
                            tv_wl.setSelected(true);
                            tv_wl.setEnabled(true);
                            break;
                        case 3: //客服仲裁
                            helper.setVisible(R.id.returnRemarks, true);
                            tv_wl.setSelected(false);
                            tv_wl.setEnabled(false);
                            break;
                    }

                    // A zero total amount overrides whatever the status chose: the button is
                    // disabled and the remark hidden. For example, "2|text" with total 0 ends
                    // disabled. This check runs only when the remarks split into at least two
                    // parts.
                    if (totalAmount == 0) {
                        tv_wl.setSelected(false);
                        tv_wl.setEnabled(false);
                        helper.setVisible(R.id.returnRemarks, false);
                    }
                    }
                }

                // The price is the unit price as a long divided by StringUtils.moneyIndex, then
                // formatted by StringUtils.getfloatNumber. vm fills the remark line whether or not
                // that line is visible.
                helper.setText(R.id.tv_sp_name, item.getSpuName())
                        .setText(R.id.tv_money, "￥" + StringUtils.getfloatNumber(item.getUnitPrice().longValue()/StringUtils.moneyIndex))
                        .setText(R.id.tv_sp_number, "X"+item.getGoodsNum())
                        .setText(R.id.tv_sp_color, item.getSkuText())
                        .setVisible(R.id.rl_status, true)
                        .setText(R.id.returnRemarks, vm)
                        .setVisible(R.id.ly_pay_money, false);
            }
        }
    }

    /**
     * 售后订单申请轮播adapter
     */
    private class AfterSaleAdapter extends InfinitePagerAdapter {

        public static final int AUTO_PLAY_FLOW = 5000;

        private List<AfterSaleNearOrder> banners;

        public AfterSaleAdapter(List<AfterSaleNearOrder> banner) {
            this.banners = banner;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero pages.
            return banners == null ? 0 : banners.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            AfterSaleNearOrder item = banners.get(position);
            // A passed-in convertView is reused, and every field below is set again, so a reused
            // page shows only the current item's data.
            View view = convertView == null ? View.inflate(getActivity(), R.layout.item_banner_after_sale_record_list, null) : convertView;
            RelativeLayout title = view.findViewById(R.id.layout_title);
            title.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_after_sale_apply_top));
            TextView tv_ddbh = view.findViewById(R.id.tv_ddbh);
            TextView tv_order = view.findViewById(R.id.tv_order);
            TextView tv_dfk = view.findViewById(R.id.tv_dfk);
            TextView tv_sp_name = view.findViewById(R.id.tv_sp_name);
            TextView tv_sp_color = view.findViewById(R.id.tv_sp_color);
            TextView tv_money = view.findViewById(R.id.tv_money);
            TextView tv_sp_number = view.findViewById(R.id.tv_sp_number);
            CheckedTextView tvOrderStatus = view.findViewById(R.id.tvOrderStatus);
            LinearLayout ly_pay_money = view.findViewById(R.id.ly_pay_money);
            ImageView iv_order_list = view.findViewById(R.id.iv_order_list);
            iv_order_list.setScaleType(ImageView.ScaleType.FIT_XY);

            tv_ddbh.setText("售后单号：");
            tv_order.setText(String.valueOf(item.getReturnId()));
            String st = "";
            // Return types 1, 2 and 3 map to the return, refund and exchange labels. Any other
            // value falls back to the return label, the same as 1.
            switch (item.getReturnType()) {
                case 1:
                    st = "退货";
                    break;
                case 2:
                    st = "退款";
                    break;
                case 3:
                    st = "换货";
                    break;
                default:
                    st = "退货";
            }
            int order_status = item.getReviewStatus();
            String status = "";
            // Review status 2 shows the rejected, please-edit message. Every other value, unknown
            // ones included, shows the submitted, please-wait message.
            if (order_status == 2) {
                status = "售后申请审核未通过，请修改申请";
            } else {
                status = "已提交售后申请，请耐心等待…";
            }
            tvOrderStatus.setText(status);
            tv_dfk.setText(st);
            tv_dfk.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_9b9b9b));
            tv_dfk.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_return));
            tv_sp_name.setText(item.getSpuName());
            tv_sp_color.setText(item.getSkuText());
            tv_sp_number.setText("X" + item.getGoodsNum());
            // Pins the quantity right of the product image and aligns it with the image's bottom.
            // On a reused view, addRule just sets the same rules again.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tv_sp_number.getLayoutParams();
            param.addRule(RelativeLayout.RIGHT_OF, R.id.iv_order_list);
            param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_order_list);
            tv_sp_number.setLayoutParams(param);
            tv_money.setVisibility(View.GONE);
            String imgUrl = item.getGoodsUrl();
            Glide.with(getActivity()).load(imgUrl).placeholder(R.mipmap.default_commodity_image).error(R.mipmap.default_commodity_image).into(iv_order_list);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //item点击事件
                    AfterSaleNearOrder item = banners.get(position);
                    // The listener is set again on every getView and reads the item by the
                    // captured position. It opens the record detail for the application on that
                    // page, by its return id.
                    AfterSalesRecordDetailActivity.start(getActivity(), item.getReturnId());
                }
            });

            return view;
        }
    }
}
