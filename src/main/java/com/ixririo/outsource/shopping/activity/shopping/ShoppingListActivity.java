/*
 * Hosts a ShoppingFragment in cart mode (isShopping = true) and lets the user change a cart line's
 * SKU and quantity in a popup. The adapter callback showPopWindow stores the chosen line and
 * submits ShoppingSkuinfoRunnable. Its result comes back to mHandler as code 8, which builds the
 * popup from those SKU rows. Confirming the popup submits UpdateSkuRunnable, which is answered by
 * code 1. The activity stays registered on the default EventBus from onCreate to onDestroy, and it
 * finishes or refreshes its fragment when a matching string is posted.
 */
package com.ixririo.outsource.shopping.activity.shopping;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.adapter.feilei.ColorAapter;
import com.ixririo.outsource.shopping.adapter.shopping.ShoppingListAdapter;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.entity.ShoppingSkuin;
import com.ixririo.outsource.shopping.fragment.base.main.ShoppingFragment;
import com.ixririo.outsource.shopping.runnable.shopping.ShoppingSkuinfoRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.UpdateSkuRunnable;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.AmountView;
import com.ixririo.outsource.shopping.view.FlowLayout;
import com.ixririo.outsource.shopping.view.LoadDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingListActivity extends BaseActivity implements ShoppingListAdapter.InterFaceEditShow, ShoppingListAdapter.InterfaceSelect,ColorAapter.ColorInterFace {
    private HashMap<String, String> map;
    /**
     * The cart line being edited. It is set in loadShoppingSkuInfo and read when the popup is
     * built and when OK is tapped, so it must be set before code 8 arrives.
     */
    private ShoppingCart.ShoppingBean.GoodsBean beanSelect = null;
    /**
     * Index into list of the highlighted SKU chip. The preselect loop, chip clicks and the OK
     * handler all share it.
     */
    private int colorSelectPostion = 0;
    private ShoppingSkuin shoppingSkuin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        shoppingFragment = new ShoppingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShopping", true);
        shoppingFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_shopping, shoppingFragment).commit();
        // This registration is balanced by unregister in onDestroy. It also delivers the refresh
        // strings that this activity posts in handler case 0 back to itself.
        EventBus.getDefault().register(this);
    }

    /**
     * The two checks run independently: FINSHSHOPPING finishes the activity, and toshoppingRefsh
     * makes the fragment reload its cart.
     */
    public void onEventMainThread(String shopping) {
        if (StringUtils.FINSHSHOPPING.equals(shopping)) {
            finish();
        }
        if (shopping.equals(StringUtils.toshoppingRefsh)){
            shoppingFragment.setonReshShopping();
        }
    }
    ShoppingFragment shoppingFragment;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Result of a quantity change. After the toast it posts both refresh strings, and
                // this activity's own onEventMainThread turns toshoppingRefsh into a fragment
                // reload.
                case 0://增删数量
                    shoppingCart = (ShoppingCart) msg.obj;
                    LoadDialog.dismiss(ShoppingListActivity.this);
                    showToast(shoppingCart.getMessage());
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);
                    EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                    break;
                case 1://更新Skuid
                    // Result of the SKU update submitted by the OK button. It only shows a toast
                    // and posts no refresh events.
                    shoppingCart = (ShoppingCart) msg.obj;
                    LoadDialog.dismiss(ShoppingListActivity.this);
                    showToast(shoppingCart.getMessage());
                    break;
                case 8://查看商品属性
                    shoppingSkuin = (ShoppingSkuin) msg.obj;
                    LoadDialog.dismiss(ShoppingListActivity.this);
                    // Runs only after the SKU data has arrived. The popup needs both shoppingSkuin
                    // and the beanSelect set in loadShoppingSkuInfo. Not once the user has left.
                    if (!isDestroyed()) showColorPopWindow();
                    break;
                case 9:
                    LoadDialog.dismiss(ShoppingListActivity.this);
                    break;
            }

        }
    };
    private ShoppingCart shoppingCart;
    /**
     * SKU rows of the open popup, replaced by shoppingSkuin.getData() each time the popup is
     * built. Chip index i maps to list.get(i).
     */
    List<ShoppingCart.ShoppingBean.GoodsBean> list=new ArrayList<>();

    @Override
    public void showPopWindow(final int position, ShoppingCart.ShoppingBean.GoodsBean goodsBean) {
        final View vie = getWindow().getDecorView().findViewById(android.R.id.content);
        StringUtils.getBitmapByView(vie);
        loadShoppingSkuInfo(goodsBean);

    }

    private void loadShoppingSkuInfo(ShoppingCart.ShoppingBean.GoodsBean goodsBean) {
        // A fresh map holding only the line's spuId is sent. The LoadDialog shown here is closed
        // by handler case 8 or 9.
        map = new HashMap<>();
        beanSelect = goodsBean;
        map.put("spuId", goodsBean.getSpuId() + "");
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new ShoppingSkuinfoRunnable(map, mHandler));
    }

    public void showColorPopWindow() {
        View view = View.inflate(ShoppingListActivity.this, R.layout.pop_shopping_status2, null);
        // A full-width, content-height popup. The zero-alpha ColorDrawable gives it a transparent
        // background, and together with outside-touchable this lets touches outside the window
        // dismiss it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final FlowLayout csl_shuxing = view.findViewById(R.id.csl_shuxing);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        //核对购买数据
        final AmountView btn_atv = (AmountView) view.findViewById(R.id.btn_atv);

        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        final TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        ImageView iv_img=view.findViewById(R.id.iv_img);
        final LinearLayout llPopwindow = (LinearLayout) view.findViewById(R.id.ll_popwindow);

        // Seeds the quantity picker from the cart line's stock number and current quantity.
        btn_atv.setGoods_storage(beanSelect.getStockNum());
        btn_atv.setTextCount(beanSelect.getQuantity());
        pop.setTouchable(true);
        pop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x0000000);
        pop.setBackgroundDrawable(dw);
        pop.setOutsideTouchable(true);
        pop.showAtLocation(view, Gravity.TOP, 0, 90);

        // The panel consumes its own touches, so they never reach the root view's listener below,
        // which dismisses on any touch. Only touches on the area around the panel close the popup.
        llPopwindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pop.dismiss();
                return true;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                //点击确定更新数据
                int num = btn_atv.getSelectCount();
                String itemNO = beanSelect.getItemNo();
                String cartNumber = beanSelect.getCartNo();
                int spuId = list.get(colorSelectPostion).getSpuId();
                int skuId = list.get(colorSelectPostion).getSkuId();
                map = new HashMap<>();
                map.put("spuId", String.valueOf(spuId));
                map.put("skuId", Integer.toString(skuId));
                map.put("num", String.valueOf(num));
                map.put("cartNumber", cartNumber);
                map.put("itemNumber", itemNO);
                map.put("userId", Integer.toString(SystemTempData.getInstance(ShoppingListActivity.this).getID()));
                Log.i("sku", map.toString());
                MyApplication.getInstance().threadPool.submit(new UpdateSkuRunnable(map, mHandler));
            }
        });
        // Preselects the chip whose name matches the cart line and skips rows with a null name. If
        // nothing matches, the index stays 0.
        list = shoppingSkuin.getData();
        colorSelectPostion = 0;
        // Example: with rows named Red, Blue and Green and a cart line named Blue, the loop stops
        // at i = 1, so Blue is highlighted and its image and price are shown.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSkuName() != null&&list.get(i).getSkuName().equals(beanSelect.getSkuName())) {
                colorSelectPostion = i;
                break;
            }
        }
        list = shoppingSkuin.getData();
        // Requires getData() to return at least one row, because the selected index is read
        // directly for the image and the price.
        Glide.with(this).load(list.get(colorSelectPostion).getSkuImgUrl()).centerCrop().placeholder(R.mipmap.default_commodity_image).into(iv_img);
        // The displayed price is the SKU price divided by StringUtils.moneyIndex, then formatted
        // by getfloatNumber.
        tv_money.setText("￥" + StringUtils.getfloatNumber(list.get(colorSelectPostion).getSkuPrice() / StringUtils.moneyIndex));
        LayoutInflater mInflater = LayoutInflater.from(this);


        // One chip per row is added in list order, so FlowLayout child i always matches
        // list.get(i). The click handler relies on this.
        for (int i = 0; i < list.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.tv, csl_shuxing, false);
            tv.setText(list.get(i).getSkuName());
                changeTextBg(tv,colorSelectPostion, i);
            csl_shuxing.addView(tv);
        }

        csl_shuxing.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                // Repaints every chip so that only the tapped one is red, then reloads the image
                // and price for it. The stored index is what the OK button submits.
                colorSelectPostion = index;
                for (int i = 0; i <list.size() ; i++) {
                    TextView textView= (TextView) csl_shuxing.getChildAt(i);
                    changeTextBg(textView, colorSelectPostion, i);
                   }
                //价格和图片的处理
                TextView tv_money = (TextView) pop.getContentView().findViewById(R.id.tv_money);
                ImageView iv_img=pop.getContentView().findViewById(R.id.iv_img);
                Glide.with(ShoppingListActivity.this).load(list.get(colorSelectPostion).getSkuImgUrl()).placeholder(R.mipmap.default_commodity_image).into(iv_img);
                tv_money.setText("￥" + StringUtils.getfloatNumber(list.get(colorSelectPostion).getSkuPrice() / StringUtils.moneyIndex));
            }
        });
    }

    /**
     * Styles one chip: the index equal to colorSelectPostion gets the add_del text color and the
     * red checked background, and any other index gets mr_feilei and the plain background. The
     * parameter shadows the field of the same name.
     */
    public void changeTextBg(TextView textView, int colorSelectPostion, int i) {
        if (colorSelectPostion == i) {
            textView.setTextColor(getResources().getColor(R.color.add_del));
            textView.setBackgroundResource(R.drawable.color_checked_red_bg);
        } else {
            textView.setTextColor(getResources().getColor(R.color.mr_feilei));
            textView.setBackgroundResource(R.drawable.color_checked_bg);
        }
    }

    @Override
    public void setColorPostion(int postion, int ColorPostion) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering strings to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void selectShopping(ShoppingCart.ShoppingBean.GoodsBean goodsBean) {
        shoppingFragment.setRefsher(goodsBean);
    }
}
