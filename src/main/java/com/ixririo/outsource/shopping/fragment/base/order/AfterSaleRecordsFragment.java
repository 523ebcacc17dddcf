/*
 * Shows the user's after-sale application records as a paged list of 10 per page, and a tap on a
 * row opens that record's detail screen by its return id. loadServerData and loadMoreData send the
 * same NearOrderReturnRunnable request with flag 1 on the application thread pool. The reply comes
 * back through mHandler, where code 2 passes the page to setAdapterData and codes 1 and 3 only end
 * the refresh. Rows show a cancelled label for review status 5 and a completed label for any other
 * value.
 */
package com.ixririo.outsource.shopping.fragment.base.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.me.AfterSalesRecordDetailActivity;
import com.ixririo.outsource.shopping.entity.AfterSaleNearOrder;
import com.ixririo.outsource.shopping.entity.AfterSaleNearOrderDetail;
import com.ixririo.outsource.shopping.fragment.base.base.BaseRecyclerFragment;
import com.ixririo.outsource.shopping.runnable.aftersale.NearOrderReturnRunnable;

import java.util.HashMap;

public class AfterSaleRecordsFragment extends BaseRecyclerFragment<AfterSaleNearOrder> {

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: { //申请记录
                    AfterSaleNearOrderDetail record = (AfterSaleNearOrderDetail) msg.obj;
                    setAdapterData(record.getData(), isLoadMore);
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
     * @return 售后申请记录fragment
     */
    public static AfterSaleRecordsFragment getInstance() {
        // Arguments are an empty Bundle, and nothing here reads them.
        AfterSaleRecordsFragment fragment = new AfterSaleRecordsFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<AfterSaleNearOrder, BaseViewHolder>(R.layout.item_after_sale_record_list, mList){
            @Override
            protected void convert(BaseViewHolder helper, AfterSaleNearOrder item) {
                if (item != null){
                    String url = item.getGoodsUrl();
                    int reviewStatus = item.getReviewStatus();
                    ImageView iv_order_list = helper.getView(R.id.iv_order_list);
                    TextView tv_dfk = helper.getView(R.id.tv_dfk);
                    TextView tv_sp_number = helper.getView(R.id.tv_sp_number);

                    // The placeholder and the error image are both the default product image, so a
                    // slow or failed load still fills the slot.
                    Glide.with(mContext).load(url).placeholder(R.mipmap.default_commodity_image).error(R.mipmap.default_commodity_image).into(iv_order_list);

                    tv_dfk.setTextColor(ContextCompat.getColor(mContext, R.color.color_9b9b9b));
                    // The creation time is shown unformatted, as String.valueOf renders it.
                    tv_dfk.setText(String.valueOf(item.getCreateTime()));

                    // The status area is swapped for a single status text, and the price is
                    // hidden. For example, review status 5 reads 已取消 (cancelled), while 3 or any
                    // other value reads 已完成 (completed).
                    helper.setText(R.id.tv_ddbh, "售后编号：")
                            .setText(R.id.tv_order, String.valueOf(item.getReturnId()))
                            .setText(R.id.tv_sp_name, item.getSpuName())
                            .setText(R.id.tv_sp_number, "X" + item.getGoodsNum())
                            .setText(R.id.tv_sp_color, item.getSkuText())
                            .setVisible(R.id.rl_status, false)
                            .setVisible(R.id.tv_status, true)
                            .setVisible(R.id.tv_money, false)
                            .setText(R.id.tv_status, reviewStatus == 5 ? "已取消" : "已完成");
                    TextView tv_status = helper.getView(R.id.tv_status);
                    // Cleared on every bind, so the status text is never left in the selected
                    // state.
                    tv_status.setSelected(false);

                    // Places the quantity right of the product image and aligns it with the
                    // image's bottom, the same layout the apply screen's carousel uses.
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tv_sp_number.getLayoutParams();
                    param.addRule(RelativeLayout.RIGHT_OF, R.id.iv_order_list);
                    param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_order_list);
                    tv_sp_number.setLayoutParams(param);
                }
            }
        };
    }

    @Override
    protected void skipPage(AfterSaleNearOrder item) {
        /*
         * 售后申请记录入口
         */
        AfterSalesRecordDetailActivity.start(getActivity(), item.getReturnId());
    }

    @Override
    protected void loadServerData() {
        // The first load uses the current page counter, and load-more uses the page number it is
        // given. Both send the same request.
        getNearOrderReturnList(mCurPage);
    }

    @Override
    protected void loadMoreData(int page) {
        getNearOrderReturnList(page);
    }

    @Override
    protected int onEmptyResId() {
        return R.mipmap.ic_after_sale_empty;
    }

    /**
     * 获取售后申请列表
     */
    private void getNearOrderReturnList(int pageNumber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(getActivity()).getID()));
        // Flag 1 asks for records. The apply screen sends 0 to the same runnable for its carousel,
        // and its pages arrive here under message code 2.
        map.put("flag", "1"); //0为填申请 1为申请记录
        map.put("pageNum", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        MyApplication.getInstance().threadPool.submit(new NearOrderReturnRunnable(map, mHandler));
    }
}
