/*
 * Renders each shopping-cart goods entry as a list row. It fills in the text, price, image, tick
 * state and stock labels from the bean at that position, and reuses row views through a holder
 * stored in the view tag. The hosting Context must implement both callback interfaces: taps on the
 * tick go to selectShopping and, in edit mode, taps on the row body go to showPopWindow. Quantity
 * changes clicked in the AmountView are submitted as a ChangeNumShoppingRunnable to the
 * application's thread pool, which reports back through mHandler, and the handler then posts a
 * cart refresh event on EventBus. Callers switch edit mode and swap in a new list through the
 * notifyDataSetChanged(boolean, List) overload.
 */
package com.ixririo.outsource.shopping.adapter.shopping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.entity.ShopoingSelect;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.runnable.shopping.ChangeNumShoppingRunnable;
import com.ixririo.outsource.shopping.utils.GlideRoundTransform;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.AmountView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * When true, rows show the AmountView and the xiala icon instead of the "X" quantity text, and
     * row-body taps open the popup; only notifyDataSetChanged(boolean, List) changes it.
     */
    private boolean isEdit = false;
    /**
     * Per-position tick flags that inintSelect builds from tickStatus and
     * notifyDataSetChanged(int) flips; getView draws the tick from tickStatus, not from this
     * array.
     */
    private boolean[] isSelect;
    /**
     * Replaced with a new empty list each time notifyDataSetChanged(boolean, List) runs.
     */
    public ArrayList<ShopoingSelect> selectlist;
    List<ShoppingCart.ShoppingBean.GoodsBean> list;
    private InterFaceEditShow interFaceEditShow;
    private InterfaceSelect interfaceSelect;
    /**
     * When true, the tick icon is hidden on every row.
     */
    private boolean isShowEmp = false;
    /**
     * One of the conditions for showing the coupon tag; it stays false until setOpenQbPayment is
     * called.
     */
    private boolean isOpenQbPayment;

    public void setOpenQbPayment(boolean openQbPayment) {
        isOpenQbPayment = openQbPayment;
    }

    public interface InterFaceEditShow {
        void showPopWindow(int position, ShoppingCart.ShoppingBean.GoodsBean cart);
    }

    public interface InterfaceSelect {
        void selectShopping(ShoppingCart.ShoppingBean.GoodsBean cart);
    }

    /**
     * Casts the context to both callback interfaces, so a Context that does not implement
     * InterFaceEditShow and InterfaceSelect fails here with ClassCastException. The list is kept
     * by reference, not copied.
     */
    public ShoppingListAdapter(Context mContext, List<ShoppingCart.ShoppingBean.GoodsBean> list, boolean isShowEmp) {
        this.mContext = mContext;
        this.interFaceEditShow = (InterFaceEditShow) mContext;
        this.interfaceSelect = (InterfaceSelect) mContext;
        this.list = list;
        this.isShowEmp = isShowEmp;
    }

    /**
     * Sizes isSelect to the current list and marks entry i true only when its tickStatus is 1; for
     * example, statuses [1, 0, 2] give [true, false, false]. This must run before
     * notifyDataSetChanged(int), which indexes the array.
     */
    public void inintSelect() {
        isSelect = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getTickStatus() == 1)
                isSelect[i] = true;
            else
                isSelect[i] = false;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so an id follows the row slot rather than the goods entry
     * when the list changes.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderListHolder holder = null;
        // Child views are inflated and looked up only for a fresh row; recycled rows carry their
        // holder in the tag set below.
        if (null == convertView) {
            holder = new OrderListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shopping_list, null);
            holder.iv_order_list = (ImageView) convertView.findViewById(R.id.iv_order_list);
            holder.tv_sp_name = (TextView) convertView.findViewById(R.id.tv_sp_name);
            holder.tv_sp_color = (TextView) convertView.findViewById(R.id.tv_sp_color);
            holder.tv_sp_number = (TextView) convertView.findViewById(R.id.tv_sp_number);
            holder.tv_jsdsj = (TextView) convertView.findViewById(R.id.tv_jsdsj);
            holder.tv_kcbz = (TextView) convertView.findViewById(R.id.tv_kcbz);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_coupon_tag = (TextView) convertView.findViewById(R.id.tv_coupon_tag);
            holder.btn_atv = (AmountView) convertView.findViewById(R.id.btn_atv);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.iv_xiala = (ImageView) convertView.findViewById(R.id.iv_xiala);
            holder.v_line = convertView.findViewById(R.id.v_line);
            holder.rl_sattus = (RelativeLayout) convertView.findViewById(R.id.rl_sattus);
            holder.rl_jsds = (RelativeLayout) convertView.findViewById(R.id.rl_jsds);
            holder.rl_kcbz = (RelativeLayout) convertView.findViewById(R.id.rl_kcbz);

            convertView.setTag(holder);
        } else {
            holder = (OrderListHolder) convertView.getTag();
        }

        // Every binding step below runs on each call, listeners included, because a recycled row
        // may still hold the values and listeners of the entry it showed before.
        final ShoppingCart.ShoppingBean.GoodsBean goodsBean = list.get(position);
        holder.tv_sp_name.setText(goodsBean.getSpuName());

        holder.tv_sp_color.setText(goodsBean.getSkuName());
        holder.tv_sp_number.setText("X" + goodsBean.getQuantity());
        // The price is listPrice divided by StringUtils.moneyIndex, then formatted by
        // getfloatNumber.
        holder.tv_money.setText("￥" + StringUtils.getfloatNumber(goodsBean.getListPrice() / StringUtils.moneyIndex));

        List<Integer> payTypes = goodsBean.getPayTypes();
        // A user counts as a Qb user only when a Qb account is stored and getQbao() is non-zero.
        boolean isQbUser = true;

        if (SystemTempData.getInstance(mContext).getQbAccount() == null || SystemTempData.getInstance(mContext).getQbao() == 0) {
            isQbUser = false;
        }

        // The coupon tag needs all of these: non-null payTypes containing 3, a Qb user, and
        // isOpenQbPayment set; if any one fails, the tag is set to GONE.
        if (payTypes != null && payTypes.contains(3) && isQbUser && isOpenQbPayment) {
            holder.tv_coupon_tag.setVisibility(View.VISIBLE);
        } else {
            holder.tv_coupon_tag.setVisibility(View.GONE);
        }

        Glide.with(mContext)
                .load(goodsBean.getSkuImgUrl())
                .placeholder(R.mipmap.default_commodity_image)
                .transform(new GlideRoundTransform(mContext, 10))
                .into(holder.iv_order_list);
        // isShowEmp only hides the tick icon; its background and click listener are still set
        // below.
        if (isShowEmp) {
            holder.iv_select.setVisibility(View.GONE);
        } else {
            holder.iv_select.setVisibility(View.VISIBLE);
        }
        if (goodsBean.getTickStatus() == 1) {
            holder.iv_select.setBackgroundResource(R.mipmap.shopping_yjxz);
        } else {
            holder.iv_select.setBackgroundResource(R.mipmap.shopping_wxz);
        }

        // Only the last row loses its divider; with 5 entries, position 4 gets GONE.
        if (position == getCount() - 1) {
            holder.v_line.setVisibility(View.GONE);
        } else {
            holder.v_line.setVisibility(View.VISIBLE);
        }
        // The listener captures this position's goodsBean, so the callback receives the entry the
        // row currently shows.
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceSelect.selectShopping(goodsBean);
            }
        });

        holder.btn_atv.setGoods_storage(goodsBean.getStockNum());
        holder.btn_atv.setTextCount(goodsBean.getQuantity());
        // Both branches set the same four views, so a recycled row never keeps the other mode's
        // state.
        if (!isEdit) {
            holder.tv_sp_number.setVisibility(View.VISIBLE);
            holder.btn_atv.setVisibility(View.GONE);
            holder.iv_xiala.setVisibility(View.GONE);
            holder.rl_sattus.setBackgroundResource(R.color.white);
        } else {
            holder.tv_sp_number.setVisibility(View.GONE);
            holder.btn_atv.setVisibility(View.VISIBLE);
            holder.iv_xiala.setVisibility(View.VISIBLE);
            holder.rl_sattus.setBackgroundResource(R.drawable.quxixao_shape);

        }

        holder.btn_atv.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {

            @Override
            public void onAmountChange(View view, int amount, boolean isClick) {
                Log.i("test", amount + "  amount");
                // Only changes reported with isClick true reach the runnable; the others are just
                // logged.
                if (isClick) {
                    // The request carries the user id, the cart and item numbers, and the new
                    // amount, all as strings; the runnable's result comes back through mHandler.
                    HashMap<String, String> paramValue = new HashMap<String, String>();
                    paramValue.put("userId", Integer.toString(SystemTempData.getInstance(mContext).getID()));
                    paramValue.put("cartNumber", goodsBean.getCartNo());
                    paramValue.put("itemNumber", goodsBean.getItemNo());
                    paramValue.put("gnum", Integer.toString(amount));
                    MyApplication.getInstance().threadPool.submit(new ChangeNumShoppingRunnable(paramValue, mHandler));
                }
            }
        });

        // Worked label choices: expiryFlag 1 shows "商品\n下架" whatever the stock. Otherwise, stock 0
        // shows "库存\n不足", stock 30 shows "仅剩30件", stock 80 with quantity 100 shows "库存\n不足", and
        // stock 80 with quantity 5 hides both labels. At stock 1 to 50 the quantity is not
        // compared, so stock 10 with quantity 20 shows "仅剩10件".
        if (goodsBean.getExpiryFlag() == 1) {
            holder.rl_kcbz.setVisibility(View.VISIBLE);
            holder.tv_kcbz.setText("商品\n下架");
            holder.rl_jsds.setVisibility(View.GONE);
        } else {
            if (goodsBean.getStockNum() <= 50) {

                if (goodsBean.getStockNum() == 0) {//库存等于0
                    holder.rl_kcbz.setVisibility(View.VISIBLE);
                    holder.rl_jsds.setVisibility(View.GONE);
                    holder.tv_kcbz.setText("库存\n不足");
                }else {//库存不等于0
                    holder.rl_jsds.setVisibility(View.VISIBLE);
                    holder.rl_kcbz.setVisibility(View.GONE);
                    holder.tv_jsdsj.setText("仅剩" + goodsBean.getStockNum() + "件");
                }

            } else {
                if (goodsBean.getStockNum() < goodsBean.getQuantity()) {
                    holder.rl_kcbz.setVisibility(View.VISIBLE);
                    holder.rl_jsds.setVisibility(View.GONE);
                    holder.tv_kcbz.setText("库存\n不足");
                } else {
                    holder.rl_kcbz.setVisibility(View.GONE);
                    holder.rl_jsds.setVisibility(View.GONE);
                }

            }

        }

        // Row-body taps do nothing outside edit mode; position is the final parameter captured
        // when the row was bound.
        holder.rl_sattus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    interFaceEditShow.showPopWindow(position, goodsBean);
                }
            }
        });

        return convertView;
    }


    /**
     * Caches a row's child views so getView looks them up only once per inflated row.
     */
    class OrderListHolder {
        // 订单图片
        ImageView iv_order_list;
        ImageView iv_select;
        // 商品名
        TextView tv_sp_name;
        // 颜色
        TextView tv_sp_color;
        // 件数
        TextView tv_sp_number;
        TextView tv_money;
        TextView tv_coupon_tag;
        AmountView btn_atv;
        View v_line;
        /**
         * Shown only in edit mode.
         */
        ImageView iv_xiala;
        /**
         * The row body, whose background and tap behaviour change with edit mode.
         */
        RelativeLayout rl_sattus;
        /**
         * The container for the "仅剩N件" label.
         */
        RelativeLayout rl_jsds;
        TextView tv_jsdsj;
        /**
         * The container for the off-shelf or out-of-stock label.
         */
        RelativeLayout rl_kcbz;
        TextView tv_kcbz;
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the adapter and handles messages there. A what of 0 or 1 posts
     * StringUtils.toshoppingRefsh on EventBus, and any other what is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                case 0://调用接口刷新界面
                    EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                    break;
            }
        }
    };

    /**
     * Requests a redraw, then flips the tick flag at position; inintSelect must have run and
     * position must lie within the list size it saw, otherwise this throws.
     */
    public void notifyDataSetChanged(int position) {
        super.notifyDataSetChanged();
        isSelect[position] = !isSelect[position];
    }

    /**
     * Only requests a redraw.
     */
    public void notifyDataSetChanged(boolean quanxuan, int position) {
        super.notifyDataSetChanged();
    }

    /**
     * Edit mode, the new list (kept by reference) and an empty selectlist are all set before the
     * redraw, so getView sees the new state.
     */
    public void notifyDataSetChanged(boolean isEdit, List<ShoppingCart.ShoppingBean.GoodsBean> list) {
        this.isEdit = isEdit;
        selectlist = new ArrayList<ShopoingSelect>();
        this.list = list;
        super.notifyDataSetChanged();
    }
}
