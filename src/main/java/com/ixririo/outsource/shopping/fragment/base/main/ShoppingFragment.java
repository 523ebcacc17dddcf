/*
 * Shows the user's shopping cart as a swipe-to-delete list with a checkout bar, an edit mode for
 * bulk deletion, and two tabs: all items, and only items whose pay types include 3. Every change
 * (tick, tick all, delete, clear all, checkout) is a request submitted to the app thread pool as a
 * runnable that reports back to mHandler. The handler stores the reply and redraws through
 * initData. A refresh runs as a chain: loadPayment, then the payment reply reaches openPayment,
 * which decides whether the tab selector is shown and then calls loadShopping. goods,
 * mCouponGoods, xznumber, isAllCheck and isSelectAllOption are shared by list clicks, the bottom
 * bar and the request builders, so which item a list position means depends on the active tab.
 */
package com.ixririo.outsource.shopping.fragment.base.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.orhanobut.logger.Logger;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.common.OkOrderActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.adapter.shopping.ShoppingListAdapter;
import com.ixririo.outsource.shopping.entity.PayType;
import com.ixririo.outsource.shopping.entity.PaymentDetail;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.fragment.base.BaseFragment;
import com.ixririo.outsource.shopping.runnable.order.ToOkOrderRunnable;
import com.ixririo.outsource.shopping.runnable.pay.PaymentRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.AllSelectShoppingRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.DelAllShoppingRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.DelShoppingRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.SelectShoppingRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.ShoppingRunnable;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.LoadDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingFragment extends BaseFragment {
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.iv_emp)
    ImageView ivEmp;
    @Bind(R.id.tv_emp_title)
    TextView tvEmpTitle;
    @Bind(R.id.tv_emp_content)
    TextView tvEmpContent;
    @Bind(R.id.rl_emp)
    RelativeLayout rlEmp;
    @Bind(R.id.xlv_shopping)
    SwipeMenuListView xlvShopping;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_delxx)
    TextView tv_delxx;
    @Bind(R.id.tv_js_number)
    TextView tvJsNumber;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.rl_shopping)
    RelativeLayout rlShopping;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_ck)
    LinearLayout ll_ck;
    @Bind(R.id.iv_selectimg)
    ImageView iv_selectimg;
    @Bind(R.id.fake_status_bar)
    View fake_status_bar;
    @Bind(R.id.rl_js)
    RelativeLayout rl_js;
    @Bind(R.id.ly_coupon_selector)
    LinearLayout mLySelectorOption;
    @Bind(R.id.ly_all_option)
    FrameLayout mLyAllOption;
    @Bind(R.id.ly_coupon_option)
    FrameLayout mLyCouponOption;
    @Bind(R.id.tv_all)
    CheckedTextView mCkAll;
    @Bind(R.id.tv_all_line)
    CheckedTextView mCkAllLine;
    @Bind(R.id.tv_coupon)
    CheckedTextView mCkCoupon;
    @Bind(R.id.tv_coupon_line)
    CheckedTextView mCkCouponLine;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    /**
     * Set in onAttach; initData builds the list adapter with it.
     */
    private Activity mActivity;
    boolean isDefaultAll = true;
    /**
     * Null until initData first finds a non-empty cart for the current view.
     */
    ShoppingListAdapter adapter;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
    /**
     * The latest cart reply, null until one arrives. initData reads shoppingCart.getData()
     * directly, so it must not run while this is null.
     */
    ShoppingCart shoppingCart;
    /**
     * goods mirrors the server's item list and is refilled in place by initData, so an adapter
     * built on it sees the new items. mCouponGoods is the subset of goods whose pay types contain
     * 3, rebuilt from goods each time.
     */
    List<ShoppingCart.ShoppingBean.GoodsBean> goods = new ArrayList<>();
    List<ShoppingCart.ShoppingBean.GoodsBean> mCouponGoods = new ArrayList<>();
    /**
     * Request parameters. Each request method replaces this with a new map before filling it, so
     * one request's values never carry into the next.
     */
    private HashMap<String, String> map;
    private boolean isSelect = false;
    /**
     * isDel is set by the delete button and cleared when the next cart reply with what 0 arrives.
     */
    private boolean isDel = false;
    private boolean isCheck = false;
    /**
     * isAllCheck drives the select-all icon. initData recomputes it from the tick counts on each
     * cart reply, and the select-all row flips it before sending its request.
     */
    private boolean isAllCheck = false;
    /**
     * True between the Edit and Done taps. It is passed to the adapter, and initData uses it to
     * pick which of Edit and Done is visible.
     */
    private boolean isEdit = false;
    /**
     * shoppingEmp holds the reply with what 15, and empGoods holds the items from it that the
     * popup lists; both feed showEmdShoppingPopWindow.
     */
    ShoppingCart shoppingEmp;
    List<ShoppingCart.ShoppingBean.GoodsBean> empGoods = new ArrayList<>();
    TiShiMessge tiShiMessge;
    /**
     * Whether the last non-empty payment reply listed type 3. openPayment sets it and initData
     * passes it to the adapter.
     */
    boolean isContainsQbPayType = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_shopping, container, false);
        // Fills every @Bind field from the inflated view; every field read elsewhere in this class
        // relies on this having run.
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Flips between the two tabs. Only the inactive tab's container is clickable, so a click
     * always comes from the tab not being shown. Going from the all tab, this branch switches to
     * the second tab; going from the second tab, the else branch resets to the all tab through
     * initTab.
     */
    private void switchTabOption(){
        if(mCkAll.isChecked()){
            mCkAll.setChecked(false);
            mCkAllLine.setChecked(false);
            mCkCoupon.setChecked(true);
            mCkCouponLine.setChecked(true);
            mLyAllOption.setClickable(true);
            mLyCouponOption.setClickable(false);
            isSelectAllOption = false;
        } else{
            initTab();
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvTitle.setText("购物车");
        tvEdit.setVisibility(View.VISIBLE);
        tvWc.setVisibility(View.GONE);
        tvEmpContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEmpContent.getPaint().setAntiAlias(true);
        // A true isShopping argument hides the status bar spacer. With no arguments, or with the
        // flag false, the spacer is sized to the status bar height and shown. Below KitKat it is
        // hidden in every case.
        if (getArguments() != null) {
            boolean isShopping = getArguments().getBoolean("isShopping", false);
            if (isShopping) {
                fake_status_bar.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams layoutParams = fake_status_bar.getLayoutParams();
                layoutParams.height = StringUtils.getStatusBarHeight(getContext());
                fake_status_bar.setLayoutParams(layoutParams);
                fake_status_bar.setVisibility(View.VISIBLE);

            }
        } else {
            ViewGroup.LayoutParams layoutParams = fake_status_bar.getLayoutParams();
            layoutParams.height = StringUtils.getStatusBarHeight(getContext());
            fake_status_bar.setLayoutParams(layoutParams);
            fake_status_bar.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            fake_status_bar.setVisibility(View.GONE);
        }
        // The empty-cart link. When the fragment was opened with isShopping, it first finishes its
        // activity and calls destoryActivityList. In every case it then posts StringUtils.toindex
        // on the event bus.
        tvEmpContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getArguments() != null) {
                    boolean isShopping = getArguments().getBoolean("isShopping", false);
                    if (isShopping) {
                        getActivity().finish();
                        MyApplication.getInstance().destoryActivityList();
                    }
                }
                EventBus.getDefault().post(StringUtils.toindex);
            }
        });
        // Edit mode needs at least one item in goods (the full list, even on the second tab). It
        // swaps the checkout row for the delete button.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods.size() > 0) {
                    isEdit = true;
                    adapter.notifyDataSetChanged(isEdit,isSelectAllOption ? goods : mCouponGoods);
                    tvEdit.setVisibility(View.GONE);
                    tvWc.setVisibility(View.VISIBLE);
                    tv_delxx.setVisibility(View.VISIBLE);
                    rl_js.setVisibility(View.GONE);
                }
            }
        });
        // Leaves edit mode, setting the same four views back to how the Edit click found them.
        tvWc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = false;
                adapter.notifyDataSetChanged(isEdit,isSelectAllOption ? goods : mCouponGoods);
                tvEdit.setVisibility(View.VISIBLE);
                tvWc.setVisibility(View.GONE);
                tv_delxx.setVisibility(View.GONE);
                rl_js.setVisibility(View.VISIBLE);
            }
        });
        // xznumber counts ticked items across the full goods list, so on the second tab checkout
        // is allowed even when only items outside that tab are ticked.
        rl_js.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xznumber > 0) {
                    toOrder();
                } else {
                    Toast.makeText(getContext(), "请选择购买的商品", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_delxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDel = true;
                // When everything is ticked on the all-items tab, the whole cart is cleared in one
                // request; otherwise only the ticked items of the active list are sent.
                if (isAllCheck && isSelectAllOption){
                    delAllselectload();
                }else{
                    delShoppiing();

                }

            }
        });
        mLyAllOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTabOption();
                // Before the first cart reply, or while the cart is empty, there is no list to show.
                if (adapter != null) adapter.notifyDataSetChanged(isEdit,goods);
                if (shoppingCart != null) initData();
            }
        });
        // Rebuilds the pay-type-3 subset from goods before redrawing. initData then rebuilds it
        // again from the stored cart and recounts ticks for the new tab.
        mLyCouponOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTabOption();
                mCouponGoods.clear();
                for(int i = 0; i < goods.size(); i++){
                    ShoppingCart.ShoppingBean.GoodsBean bean = goods.get(i);
                    List<Integer> payTypes = bean.getPayTypes();
                    if(payTypes != null && payTypes.contains(3)){
                        mCouponGoods.add(bean);
                    }
                }
                if (adapter != null) adapter.notifyDataSetChanged(isEdit,mCouponGoods);
                if (shoppingCart != null) initData();
            }
        });
    }

    public void back(View view) {
        getActivity().finish();
    }

    //加载购物车支付方式
    private void loadPayment(){
        // First step of a refresh. The payment runnable replies to mHandler, and what 16 leads to
        // openPayment, which then loads the cart.
        HashMap<String,String> map = new HashMap<>();
        MyApplication.getInstance().threadPool.submit(new PaymentRunnable(map, mHandler, true));
    }
    /**
     * Scans the pay types until type 3 is found; for example, types [1, 3, 2] give false after 1,
     * then true at 3, then break. The selector shows only if that type exists, getQbAccount() is
     * non-null and getQbao() is nonzero. A null detail or an empty list returns before
     * loadShopping, so the cart is not reloaded and the selector keeps its previous visibility.
     */
    private void openPayment(PaymentDetail detail){
        if(detail != null) {
            List<PayType> list = detail.getData();
            if(list != null && list.size() > 0) {
                for(int i = 0; i < list.size(); i++){
                    PayType payType = list.get(i);
                    if(payType.getType() == 3){
                        isContainsQbPayType = true;
                        break;
                    } else{
                        isContainsQbPayType = false;
                    }
                }
                boolean isQbUser = SystemTempData.getInstance(getActivity()).getQbAccount() == null
                        || SystemTempData.getInstance(getActivity()).getQbao() == 0 ? false : true;
                mLySelectorOption.setVisibility(isContainsQbPayType && isQbUser? View.VISIBLE : View.GONE);
                Logger.e("--->OpenStatus:" + isContainsQbPayType + " " + isQbUser);
            } else{
                return;
            }
        } else{
            return;
        }
        loadShopping();
    }
    /**
     * On the all tab the cart number comes from the first item of goods. On the second tab it
     * comes from the first item of mCouponGoods, falling back to goods when that subset is empty.
     * The loading dialog stays up until a reply in mHandler dismisses it.
     */
    private void toOrder(){
        map = new HashMap<>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(getContext()).getID()));
        List<ShoppingCart.ShoppingBean.GoodsBean> buyGoods = isSelectAllOption
                ? goods
                : mCouponGoods.size() > 0 ? mCouponGoods : goods;
        map.put("cartNo", buyGoods.get(0).getCartNo());
        LoadDialog.show(getContext());
        MyApplication.getInstance().threadPool.submit(new ToOkOrderRunnable(map, mHandler));
    }
    /**
     * Joins the item numbers of ticked items in the active tab's list with commas, then drops the
     * trailing comma. For example, A ticked, B not, C ticked gives "A,C," and then "A,C". With
     * nothing ticked, no request is sent and a toast appears instead.
     */
    private void delShoppiing() {
        StringBuffer sb = new StringBuffer();
        List<ShoppingCart.ShoppingBean.GoodsBean> list = isSelectAllOption ? goods : mCouponGoods;
        for (int i = 0; i < list.size(); i++
                ) {
            if (list.get(i).getTickStatus() == 1) {
                sb.append(list.get(i).getItemNo()).append(",");
            }
        }
        if (!TextUtils.isEmpty(sb)) {
            String itemno = sb.substring(0, sb.length() - 1);
            map = new HashMap<>();
            map.put("userId", Integer.toString(SystemTempData.getInstance(getContext()).getID()));
            map.put("itemNumbers", itemno);
            LoadDialog.show(getContext());
            MyApplication.getInstance().threadPool.submit(new DelShoppingRunnable(map, mHandler));
        } else {
            Toast.makeText(getActivity(), "未选择", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public hook that reruns the whole refresh chain, starting from the payment types.
     */
    public void setonReshShopping() {
        loadPayment();
    }

    /**
     * Clears the cart by cart number, read from the first item of the active list. The delete
     * button calls this only on the all tab with everything ticked.
     */
    private void delAllselectload() {
        map = new HashMap<>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(getContext()).getID()));
        List<ShoppingCart.ShoppingBean.GoodsBean> buyGoods = isSelectAllOption ? goods : mCouponGoods;
        map.put("cartNumber", buyGoods.get(0).getCartNo());
        LoadDialog.show(getContext());
        MyApplication.getInstance().threadPool.submit(new DelAllShoppingRunnable(map, mHandler));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater.from(getActivity());
        // The back arrow shows only when the fragment was opened with isShopping true. Tapping it
        // posts FINSHSHOPPING on the event bus instead of finishing the activity here.
        if (getArguments() != null) {
            boolean isShopping = getArguments().getBoolean("isShopping", false);
            if (isShopping) {
                ivBack.setVisibility(View.VISIBLE);
            } else {
                ivBack.setVisibility(View.GONE);
            }
        } else {
            ivBack.setVisibility(View.GONE);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(StringUtils.FINSHSHOPPING);
            }
        });

        // Select-all toggle for the active tab. With an empty list nothing changes. Otherwise
        // isAllCheck flips at once and the request goes out, but the icon is redrawn only when a
        // later cart reply runs initData, which recomputes isAllCheck.
        ll_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean noGoods = isSelectAllOption
                        ? (goods != null && goods.size() > 0 ? false : true)
                        : (mCouponGoods != null && mCouponGoods.size() > 0 ? false : true);
                if(!noGoods){
                    isAllCheck = !isAllCheck;
                    allselectload(isAllCheck);
                }
            }
        });
    }

    /**
     * isFirst stays true from onResume until the fragment is next shown, so onHiddenChanged skips
     * a second loadPayment right after onResume has started one.
     */
    private boolean isFirst = false;
    /**
     * True while the all-items tab is active. It picks between goods and mCouponGoods wherever a
     * list is indexed or sent.
     */
    private boolean isSelectAllOption = true;

    @Override
    public void onResume() {
        super.onResume();
        loadPayment();
        initTab();
        isFirst = true;
    }
    /**
     * Marks the all tab active: its text and underline are checked, its container is made
     * unclickable so it cannot be chosen again, and the other container is made clickable.
     */
    private void initTab(){
        isSelectAllOption = true;
        mCkAll.setChecked(true);
        mCkAllLine.setChecked(true);
        mCkCoupon.setChecked(false);
        mCkCouponLine.setChecked(false);
        mLyAllOption.setClickable(false);
        mLyCouponOption.setClickable(true);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!isFirst) {
                loadPayment();
            }
            isFirst = false;
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the view is gone (the user left) touches no view; the cart
            // reply still tells the other screens.
            if (getView() == null && msg.what != 0) return;
            switch (msg.what) {
                // Stores the second cart snapshot. The popup of items that cannot be bought is
                // shown only once a main cart (what 0 or 1) has been stored.
                case 15:
                    LoadDialog.dismiss(getContext());
                    shoppingEmp = (ShoppingCart) msg.obj;
                    if (shoppingCart != null) {
                        showEmdShoppingPopWindow();
                    }
                    break;
                case 0:
                    shoppingCart = (ShoppingCart) msg.obj;
                    LoadDialog.dismiss(getContext());
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);//通知合计订单刷新
                    if (getView() != null) initData();
                    // A cart reply that follows a delete clears isDel, so the flag covers one
                    // request.
                    if (isDel) {

                        isDel = false;
                    }
                    break;
                // Stores the cart without redrawing; a null obj keeps the previous cart.
                case 1:
                    if (msg.obj != null) {
                        shoppingCart = (ShoppingCart) msg.obj;
                    }
                    LoadDialog.dismiss(getContext());
                    break;
                // Starts OkOrderActivity and posts two refresh events. The TiShiMessge is stored
                // but not passed in the intent.
                case 12:
                    //单品结算或多品结算
                    tiShiMessge = (TiShiMessge) msg.obj;
                    LoadDialog.dismiss(getContext());
                    Intent intent = new Intent(getActivity(), OkOrderActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);//通知合计订单刷新
                    EventBus.getDefault().post(StringUtils.toshoppingRefsh);//通知付款确认刷新

                    break;
                case 13:
                    tiShiMessge = (TiShiMessge) msg.obj;
                    LoadDialog.dismiss(getContext());
                    break;
                case 16:
                    PaymentDetail detail = (PaymentDetail)msg.obj;
                    openPayment(detail);
                    break;
            }
        }
    };
    /**
     * Public entry point that flips one item's tick on the server; the new state comes back
     * through a later reply.
     */
    public void setRefsher(ShoppingCart.ShoppingBean.GoodsBean goodsBean) {
        isCheck = true;
        selectload(goodsBean);
    }

    /**
     * xznumber counts ticked items in goods, and xzCouponNumber counts ticked items in
     * mCouponGoods. initData recomputes both; the second count is taken only while the second tab
     * is active and is zero otherwise.
     */
    int xznumber = 0;
    int xzCouponNumber = 0;

    /**
     * Gives every list row one swipe action, a 90 dp delete button, which becomes index 0 in the
     * menu click listener.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(getContext());
            // set item background
            openItem.setBackground(R.color.add_del);
            // set item width
            openItem.setWidth(dp2px(90));
            // set item title
            openItem.setTitle("删除");
            // set item title fontsize
            openItem.setTitleSize(18);
            // set item title font color
            openItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(openItem);
        }

    };

    /**
     * Redraws from shoppingCart, which must be non-null. For a non-empty cart it refills goods and
     * mCouponGoods, shows the total (the head's selected price divided by StringUtils.moneyIndex),
     * recounts ticks and sets isAllCheck. An empty cart shows the empty view and hides both Edit
     * and Done.
     */
    private void initData() {
        if (!shoppingCart.getData().isCartIsEmpty()) {
            if (!isEdit) {
                tvEdit.setVisibility(View.VISIBLE);
                tvWc.setVisibility(View.GONE);
            } else {
                tvEdit.setVisibility(View.GONE);
                tvWc.setVisibility(View.VISIBLE);
            }
            rlEmp.setVisibility(View.GONE);
            rlShopping.setVisibility(View.VISIBLE);

            tvMoney.setText("￥" + StringUtils.getfloatNumber(shoppingCart.getData().getHead().getSelectPrice() / StringUtils.moneyIndex));
            goods.clear();
            goods.addAll(shoppingCart.getData().getGoods());
            mCouponGoods.clear();
            for(int i = 0; i < goods.size(); i++){
                ShoppingCart.ShoppingBean.GoodsBean bean = goods.get(i);
                List<Integer> payTypes = bean.getPayTypes();
                if(payTypes != null && payTypes.contains(3)){
                    mCouponGoods.add(bean);
                }
            }
            // The adapter is created once per view with the full list. Later calls pass whichever
            // list the active tab shows.
            if (adapter == null) {
                adapter = new ShoppingListAdapter(mActivity, goods,false);
                xlvShopping.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged(isEdit,isSelectAllOption ? goods : mCouponGoods);
            }
            adapter.setOpenQbPayment(isContainsQbPayType);
            xznumber = 0;
            xzCouponNumber = 0;
            for (int i = 0; i < goods.size(); i++) {
                if (goods.get(i).getTickStatus() == 1) {
                    xznumber++;
                }
            }
            if(!isSelectAllOption){
                for(int i = 0; i < mCouponGoods.size(); i++){
                    if(mCouponGoods.get(i).getTickStatus() == 1){
                        xzCouponNumber++;
                    }
                }
            }
            // The checkout count is xznumber, taken from the whole cart on either tab.
            tvJsNumber.setText("去结算(" + xznumber + ")");
            // Everything counts as ticked when every item in goods is ticked or, on the second
            // tab, every item in mCouponGoods is. With 0 items in the subset the second test is 0
            // == 0, so it holds.
            if (xznumber == goods.size() || (!isSelectAllOption && xzCouponNumber == mCouponGoods.size())) {
                isAllCheck = true;
            } else {
                isAllCheck = false;
            }
            setAllSelct();
        } else {
            tvEdit.setVisibility(View.GONE);
            tvWc.setVisibility(View.GONE);
            rlEmp.setVisibility(View.VISIBLE);
            rlShopping.setVisibility(View.GONE);
        }

        // set creator
        xlvShopping.setMenuCreator(creator);

        // The swipe creator and both listeners are set on every call, even for an empty cart. The
        // listeners read isSelectAllOption at click time, so a position indexes the list the
        // active tab shows.
        xlvShopping.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0, the delete button, is the only case handled. It deletes that row's
                // single item through the same request that the bulk delete uses.
                switch (index) {
                    case 0:
                        map = new HashMap<>();
                        map.put("userId", Integer.toString(SystemTempData.getInstance(getContext()).getID()));
                        List<ShoppingCart.ShoppingBean.GoodsBean> delGoods = isSelectAllOption
                                ? goods
                                : mCouponGoods;
                        map.put("itemNumbers", delGoods.get(position).getItemNo());
                        LoadDialog.show(getContext());
                        MyApplication.getInstance().threadPool.submit(new DelShoppingRunnable(map, mHandler));
                        break;

                }
                return false;
            }
        });

        xlvShopping.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ShoppingCart.ShoppingBean.GoodsBean> showGoods = isSelectAllOption
                        ? goods
                        : mCouponGoods;
                WebActivity.skipShoppingDetail(getContext(), String.valueOf(showGoods.get(position).getSpuId()), "shoppingDetail");
            }
        });

    }

    /**
     * Scales by the display density and truncates; for example, 90 dp gives 180 px at density 2.0
     * and 135 px at density 1.5.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    /**
     * Clears the background first, then sets the ticked or unticked select-all image according to
     * isAllCheck.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setAllSelct() {
        if (isAllCheck) {
            iv_selectimg.setBackground(null);
            iv_selectimg.setBackgroundResource(R.mipmap.shopping_yjxz);

        } else {
            iv_selectimg.setBackground(null);
            iv_selectimg.setBackgroundResource(R.mipmap.shopping_wxz);

        }
    }

    /**
     * 显示已选中但无库存、库存不足或已失效的商品
     *
     */
    public void showEmdShoppingPopWindow() {
        // Collects ticked items from shoppingEmp that have no stock, a quantity above stock (for
        // example quantity 3 with stock 2), or expiryFlag 1. The scan runs only when xznumber > 0,
        // and the popup opens only when empGoods ends up non-empty.
        if (xznumber > 0) {
            empGoods.clear();
            for (int i = 0; i < shoppingEmp.getData().getGoods().size(); i++) {
                if (shoppingEmp.getData().getGoods().get(i).getTickStatus() == 1
                        && (shoppingEmp.getData().getGoods().get(i).getStockNum() == 0
                        || shoppingEmp.getData().getGoods().get(i).getQuantity() > shoppingEmp.getData().getGoods().get(i).getStockNum()
                        || shoppingEmp.getData().getGoods().get(i).getExpiryFlag() == 1)) {
                    empGoods.add(shoppingEmp.getData().getGoods().get(i));
                }
            }
        }
        View view = View.inflate(getActivity(), R.layout.pop_kong_order, null);
        ListView lvEmpOrder = (ListView) view.findViewById(R.id.lv_emp_order);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup list reuses ShoppingListAdapter with its third argument true, unlike the main
        // list.
        lvEmpOrder.setAdapter(new ShoppingListAdapter(getContext(), empGoods,true));
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.update();
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        //控件的点击事件
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();

            }
        });
        if (empGoods.size() > 0) {
            // Shown 90 pixels below the top of the window.
            pop.showAtLocation(view, Gravity.TOP, 0, 90);
        }

    }

    /**
     * Requests the opposite of the item's current tick: a status of 0 sends 1, and any other value
     * sends 0.
     */
    private void selectload(ShoppingCart.ShoppingBean.GoodsBean goodsBean) {
        map = new HashMap<>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(getContext()).getID()));
        map.put("cartNumber", goodsBean.getCartNo());
        map.put("itemNumber", goodsBean.getItemNo());
        map.put("tickStatus", Integer.toString(goodsBean.getTickStatus() == 0 ? 1 : 0));
        LoadDialog.show(getContext());
        MyApplication.getInstance().threadPool.submit(new SelectShoppingRunnable(map, mHandler));
    }

    /**
     * 全选
     *
     */
    private void allselectload(boolean ischeck) {
        // Returns without a request if no cart is stored. category is 1 on the all tab and 2 on
        // the second tab, and the cart number comes from the first item of the active list.
        map = new HashMap<>();
        if (shoppingCart==null||shoppingCart.getData()==null){
            return;
        }
        map.put("userId", Integer.toString(SystemTempData.getInstance(getContext()).getID()));
        List<ShoppingCart.ShoppingBean.GoodsBean> buyGoods = isSelectAllOption ? goods : mCouponGoods;
        map.put("cartNumber", buyGoods.get(0).getCartNo());
        map.put("tickStatus", Integer.toString(ischeck ? 1 : 0));
        map.put("category", Integer.toString(isSelectAllOption ? 1 : 2));
        LoadDialog.show(getContext());
        MyApplication.getInstance().threadPool.submit(new AllSelectShoppingRunnable(map, mHandler));
    }

    /**
     * 加载购物车
     *
     */
    private void loadShopping() {
        // Last step of the refresh chain, reached from openPayment. No loading dialog is shown
        // here, although the reply handlers call dismiss on one.
        map = new HashMap<>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(getContext()).getID()));
        MyApplication.getInstance().threadPool.submit(new ShoppingRunnable(map, mHandler));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A new view gets a new adapter from initData.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
