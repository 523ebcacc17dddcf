/*
 * Hosts the app's four tab fragments in one container and switches between them by hiding and
 * showing. It answers EventBus string events that switch tabs or refresh fragments. It starts
 * background requests on the application thread pool whose replies come back through mHandler:
 * version check, cart badge count, SKU lookup and SKU update. Replies drive the update popup, the
 * cart badge and the SKU chooser popup. It also opens a share board and handles double-press-back
 * exit.
 */
package com.ixririo.outsource.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.adapter.feilei.ColorAapter;
import com.ixririo.outsource.shopping.adapter.shopping.ShoppingListAdapter;
import com.ixririo.outsource.shopping.entity.DownAPKService;
import com.ixririo.outsource.shopping.entity.MiniShopping;
import com.ixririo.outsource.shopping.entity.Share;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.entity.ShoppingSkuin;
import com.ixririo.outsource.shopping.entity.Verison;
import com.ixririo.outsource.shopping.fragment.base.main.FeiLeiFragment;
import com.ixririo.outsource.shopping.fragment.base.main.IndexFragment;
import com.ixririo.outsource.shopping.fragment.base.main.MeFragment;
import com.ixririo.outsource.shopping.fragment.base.main.ShoppingFragment;
import com.ixririo.outsource.shopping.runnable.index.GetVersionRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.ShoppingMiniRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.ShoppingSkuinfoRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.UpdateSkuRunnable;
import com.ixririo.outsource.shopping.utils.ApliyUtils;
import com.ixririo.outsource.shopping.utils.ShareInterFace;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.AmountView;
import com.ixririo.outsource.shopping.view.FlowLayout;
import com.ixririo.outsource.shopping.view.LoadDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter and share interfaces let the cart list ask this activity to open the SKU popup, to
 * refresh a selected item, and to open the share board.
 */
public class MainActivity extends BaseActivity implements ShoppingListAdapter.InterFaceEditShow, ShoppingListAdapter.InterfaceSelect, ColorAapter.ColorInterFace, ShareInterFace {


    @Bind(R.id.rl_man)
    LinearLayout mRootView;
    @Bind(R.id.fragment)
    FrameLayout fragment;
    @Bind(R.id.rl_index)
    RelativeLayout rlIndex;
    @Bind(R.id.iv_feilei)
    ImageView ivFeilei;
    @Bind(R.id.rl_feilei)
    RelativeLayout rlFeilei;
    @Bind(R.id.iv_index)
    ImageView ivIndex;
    @Bind(R.id.iv_shopping)
    ImageView ivShopping;
    @Bind(R.id.rl_shopping)
    RelativeLayout rlShopping;
    @Bind(R.id.iv_me)
    ImageView ivMe;
    @Bind(R.id.tv_shopping_number)
    TextView tv_shopping_number;
    @Bind(R.id.red_point)
    View redPoint;
    @Bind(R.id.rl_me)
    RelativeLayout rlMe;
    @Bind(R.id.tab_layout)
    LinearLayout tabLayout;
    private FragmentManager fm;//fragment管理器
    /**
     * Target tab of the latest switch request. It is passed straight into showHidexFragment.
     */
    private int index;//记录本次点击中的index
    private ImageView[] bottomImageViews; //底部图标
    /**
     * Position in fragments and bottomImageViews of the tab now shown. It starts at 0 because both
     * creation paths in inintView show the index fragment first.
     */
    public int currentIndex = 0; //记录上次点击时的index
    /**
     * Order 0 index, 1 category, 2 cart, 3 me. The tab handlers and event handlers use these
     * positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(); //保存fragment
    private IndexFragment indexFragment;//首页
    private FeiLeiFragment feileiFragment;//分类
    private ShoppingFragment shoppingFragment;//购物车
    private MeFragment meFragment;//个人中心

    private MiniShopping miniShopping;
    /**
     * Replaced with a fresh map for each request, so a runnable already submitted keeps its own
     * parameters.
     */
    private HashMap<String, String> map;
    ShoppingCart shoppingCart;
    private ShoppingSkuin shoppingSkuin;
    /**
     * Position in list of the SKU highlighted in the open chooser popup. The OK handler reads it.
     */
    private int colorSelectPostion = 0;
    /**
     * After showColorPopWindow runs, this holds the SKU list of the latest lookup reply. The
     * chooser's click handlers read it.
     */
    List<ShoppingCart.ShoppingBean.GoodsBean> list = new ArrayList<ShoppingCart.ShoppingBean.GoodsBean>();
    /**
     * Cart item whose SKU is being changed. It is set before the lookup is submitted and read when
     * the reply arrives.
     */
    private ShoppingCart.ShoppingBean.GoodsBean beanSelect = null;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Stores the cart reply, closes the loading dialog, then posts two events. This
                // activity receives both: one reloads the badge count and the other refreshes the
                // cart fragment.
                case 0:
                    shoppingCart = (ShoppingCart) msg.obj;
                    LoadDialog.dismiss(MainActivity.this);
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);
                    EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                    break;
                // Shows the reply's message text as a toast instead of refreshing.
                case 1:
                    shoppingCart = (ShoppingCart) msg.obj;
                    showToast(shoppingCart.getMessage());
                    LoadDialog.dismiss(MainActivity.this);
                    break;
                case 9:
                    LoadDialog.dismiss(MainActivity.this);
                    break;
                // SKU list arrived. The popup needs both this reply and beanSelect, which
                // loadShoppingSkuInfo set before submitting.
                case 8:
                    shoppingSkuin = (ShoppingSkuin) msg.obj;
                    LoadDialog.dismiss(MainActivity.this);
                    if (!isDestroyed()) showColorPopWindow();   // not once the user has left
                    break;
                case 21:
                    LoadDialog.dismiss(MainActivity.this);
                    break;
                // The badge shows the total only when it is above zero. For example, a total of 3
                // shows "3", and 0 hides the view.
                case 15://购物车角标数量
                    miniShopping = (MiniShopping) msg.obj;
                    if(miniShopping.getData().getTotalNum()>0){
                        tv_shopping_number.setVisibility(View.VISIBLE);
                        tv_shopping_number.setText(miniShopping.getData().getTotalNum()+"");
                    }else{
                        tv_shopping_number.setVisibility(View.GONE);
                    }
                    break;
                case 16:
                    miniShopping = (MiniShopping) msg.obj;
                    break;
                // Stores the version reply and builds the update popup. The popup is displayed
                // later, by onWindowFocusChanged.
                case 12:
                    verison = (Verison) msg.obj;
                    ininVerisonDialog();
                    break;
                // Stores the version reply without building a popup, so onWindowFocusChanged finds
                // pop still null unless an earlier reply built it.
                case 13:
                    verison = (Verison) msg.obj;
                    break;
            }
        }
    };
    /**
     * Version update popup only. showColorPopWindow uses a local popup of the same name and does
     * not touch this field.
     */
    PopupWindow pop;
    Verison verison;
    /**
     * Opened in ininVerisonDialog. The boolean "isverison" becomes true once the user presses the
     * decline button.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before inintView, which reads the bound image views into
        // bottomImageViews.
        ButterKnife.bind(this);
        inintView(savedInstanceState);
        // Registered after the fragments exist, because onEventMainThread calls into them.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, ApliyUtils.WXPAYENTRYID, false);
        api.registerApp(ApliyUtils.WXPAYENTRYID);
        // Starts the version check; its reply reaches mHandler.
        loadVerison();
    }

    /**
     * Before the user has declined, any non-null state builds the popup. After declining, only
     * state "1" builds it, so other states stop appearing once declined.
     */
    public void ininVerisonDialog() {
        sp = getSharedPreferences("verison", Context.MODE_PRIVATE);
        editor = sp.edit();
        if (!sp.getBoolean("isverison", false)) {
            if (verison.getData() != null && verison.getData().getState() != null) {
                if (verison.getData().getState().equals("2")) {
                    showUpdataDialog(verison.getData().getState());
                } else {
                    showUpdataDialog(verison.getData().getState());
                }
            }
        } else {
            if (verison.getData() != null && verison.getData().getState() != null) {
                if (verison.getData().getState().equals("1")) {
                    showUpdataDialog(verison.getData().getState());
                }
            }
        }
    }

    /**
     * Plain launch on top of the caller's task.
     */
    public static void startMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task, leaving this one as the only
     * root.
     */
    public static void startHomeActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void loadMinShopping() {
        // An ID of 0 hides the badge without sending a request.
        if (SystemTempData.getInstance(this).getID() != 0) {
            map = new HashMap<String, String>();
            map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
            MyApplication.getInstance().threadPool.submit(new ShoppingMiniRunnable(map, mHandler));
        } else {
            tv_shopping_number.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the installed versionName with equipment "2". If the package lookup fails, only the
     * stack trace is printed and no request is made.
     */
    private void loadVerison() {
        PackageManager manager = this.getPackageManager();
        try {
            String version = manager.getPackageInfo(this.getPackageName(), 0).versionName;
            map = new HashMap<String, String>();
            map.put("equipment", "2");
            map.put("number", version);
            MyApplication.getInstance().threadPool.submit(new GetVersionRunnable(map, mHandler));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted String. The checks are independent
     * ifs, but a string matches at most one constant unless constants share a value.
     */
    public void onEventMainThread(String shopping) {
        if (shopping.equals(StringUtils.shoppingRefsh)) {
            loadMinShopping();
        }
        if (shopping.equals(StringUtils.tofeilei)) {
            // Switches only when the target fragment is hidden, so a repeat event for the visible
            // tab does nothing.
            if (feileiFragment.isHidden()) {
                index = 1;
                showHidexFragment(index);
            }
        }
        if (shopping.equals(StringUtils.toindex)) {
            if (indexFragment.isHidden()) {
                index = 0;
                showHidexFragment(index);
            }
        }
        if (shopping.equals(StringUtils.toshopping)) {
            if (shoppingFragment.isHidden()) {
                index = 2;
                showHidexFragment(index);
            }
        }
        if (shopping.equals(StringUtils.toshoppingRefsh)) {
            shoppingFragment.setonReshShopping();
        }
        if (shopping.equals(StringUtils.tomeRefsh)) {
            meFragment.setonReshShopping();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // With prefs opened and nothing declined, any built popup is shown. Otherwise only version
        // state "1" shows it.
        if (sp != null) {
            if (!sp.getBoolean("isverison", false)) {
                if (pop != null) {
                    // Anchored to the root layout at the top, offset 90 pixels down.
                    pop.showAtLocation((View) findViewById(R.id.rl_man), Gravity.TOP, 0, 90);
                }
            } else {
                if (verison != null && verison.getData() != null && verison.getData().getState() != null) {
                    if (verison.getData().getState().equals("1")) {
                        pop.showAtLocation((View) findViewById(R.id.rl_man), Gravity.TOP, 0, 90);
                    }
                }
            }
        } else {
            if (verison != null && verison.getData() != null && verison.getData().getState() != null) {
                if (verison.getData().getState().equals("1")) {
                    pop.showAtLocation((View) findViewById(R.id.rl_man), Gravity.TOP, 0, 90);
                }
            }
        }

    }

    /**
     * 初始化控件
     */
    private void inintView(Bundle savedInstanceState) {
        // Same order as fragments, so one index selects both the fragment and its tab icon.
        bottomImageViews = new ImageView[]{ivIndex, ivFeilei, ivShopping, ivMe};
        fm = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored the four fragments. They are
        // fetched by tag instead of created again, so no second set stacks on top of the first.
        if (savedInstanceState != null) {
            //为了避免fragment的重影
            indexFragment = (IndexFragment) fm.findFragmentByTag("home_tag");
            feileiFragment = (FeiLeiFragment) fm.findFragmentByTag("feilei_tag");
            shoppingFragment = (ShoppingFragment) fm.findFragmentByTag("shopping_tag");
            meFragment = (MeFragment) fm.findFragmentByTag("me_tag");
            // Resets visibility to the index tab, matching currentIndex, which starts at 0 on the
            // new instance.
            fm.beginTransaction()
                    .hide(feileiFragment)
                    .hide(shoppingFragment)
                    .hide(meFragment)
                    .show(indexFragment)
                    .commit();


        } else {
            //创建四个fragment
            indexFragment = new IndexFragment();
            feileiFragment = new FeiLeiFragment();
            shoppingFragment = new ShoppingFragment();
            meFragment = new MeFragment();
            //添加fragment
            fm.beginTransaction()
                    .add(R.id.fragment, indexFragment, "home_tag")//对应字符串可任意，尽量不重复
                    .add(R.id.fragment, feileiFragment, "feilei_tag")
                    .add(R.id.fragment, shoppingFragment, "shopping_tag")
                    .add(R.id.fragment, meFragment, "me_tag")
                    .hide(feileiFragment).hide(shoppingFragment).hide(meFragment)
                    .show(indexFragment)
                    .commit();
        }
        // Filled in after either branch so positions 0 to 3 line up with the tab indexes.
        fragments.add(indexFragment);
        fragments.add(feileiFragment);
        fragments.add(shoppingFragment);
        fragments.add(meFragment);


    }


    /**
     * 显示隐藏效果
     *
     * @param showIndex
     */
    private void showHidexFragment(int showIndex) {
        // Example: currentIndex 0 and showIndex 2 hides fragments[0], shows fragments[2] and sets
        // currentIndex to 2. An equal index skips the transaction and only refreshes the icons.
        if (showIndex != currentIndex) {
            fm.beginTransaction()
                    .hide(fragments.get(currentIndex))
                    .show(fragments.get(showIndex))
                    .commitAllowingStateLoss();
            currentIndex = showIndex;
        }
        // Clears every icon and marks the one at currentIndex, leaving only the current tab
        // selected.
        int itemCount = bottomImageViews.length;
        for (int i = 0; i < itemCount; i++) {
            bottomImageViews[i].setSelected(false);
            bottomImageViews[currentIndex].setSelected(true);
        }
    }

    @Override
    protected void setStatusBar() {
    }

    /**
     * The index tab gets a transparent bar with light icons; every other tab gets a white bar with
     * dark icons.
     */
    public void updateStatusBar(int id) {
        if (id == R.id.rl_index) {
            mImmersionBar.transparentStatusBar()
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        } else {
            mImmersionBar.fitsSystemWindows(false)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    protected boolean isOpenUpdateStatusBar() {
        return false;
    }

    /**
     * Handles clicks on the four tab layouts. The status bar is restyled even when the tab is
     * already showing.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_index:
                //切换首页
                if (indexFragment.isHidden()) {
                    index = 0;
                    showHidexFragment(index);
                }
                updateStatusBar(R.id.rl_index);
                break;
            case R.id.rl_feilei:
                if (feileiFragment.isHidden()) {
                    index = 1;
                    showHidexFragment(index);
                }
                updateStatusBar(R.id.rl_feilei);
                break;
            case R.id.rl_shopping:
                if (shoppingFragment.isHidden()) {
                    index = 2;
                    showHidexFragment(index);
                }
                updateStatusBar(R.id.rl_shopping);
                break;
            case R.id.rl_me:
                if (meFragment.isHidden()) {
                    index = 3;
                    showHidexFragment(index);
                }
                updateStatusBar(R.id.rl_me);
                break;
        }
    }

    @Override
    public void showPopWindow(int position, ShoppingCart.ShoppingBean.GoodsBean goodsBean) {
        loadShoppingSkuInfo(goodsBean);
    }

    private void loadShoppingSkuInfo(ShoppingCart.ShoppingBean.GoodsBean goodsBean) {
        map = new HashMap<String, String>();
        // Must be set before submitting; showColorPopWindow reads it when the reply arrives.
        beanSelect = goodsBean;
        map.put("spuId", goodsBean.getSpuId() + "");
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new ShoppingSkuinfoRunnable(map, mHandler));
    }

    /**
     * Builds the popup and wires its buttons but does not display it; onWindowFocusChanged does
     * that.
     */
    protected void showUpdataDialog(String state) {
        View view = View.inflate(this, R.layout.pop_news_version, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_title_content = (TextView) view.findViewById(R.id.tv_title_content);
        TextView tv_nok = (TextView) view.findViewById(R.id.tv_nok);
        //设置可以获取焦点

        pop.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        pop.setOutsideTouchable(true);
        // State "1" shows the title text and hides the decline button, leaving only OK. Any other
        // state shows the decline button.
        if (state.equals("1")) {
            tv_ok.setBackgroundResource(R.drawable.btn_upload_bgtwo);
            tv_title_content.setVisibility(View.VISIBLE);
            tv_nok.setVisibility(View.GONE);
        } else {
            tv_ok.setBackgroundResource(R.drawable.btn_upload_bg);
            tv_title_content.setVisibility(View.GONE);
            tv_nok.setVisibility(View.VISIBLE);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the latest verison field, not the state passed in. With state "2" OK also
                // closes the popup.
                if (verison.getData().getState().equals("2")) {
                    pop.dismiss();
                }
                // An empty URL does nothing. Otherwise the download service receives the URL and
                // the app name as the file name.
                if (TextUtils.isEmpty(verison.getData().getUrl())) {
                } else {
                    Intent intent = new Intent(MainActivity.this, DownAPKService.class);
                    intent.putExtra("url", verison.getData().getUrl());
                    intent.putExtra("apkName", MainActivity.this.getResources().getString(R.string.app_name));
                    startService(intent);
                }
            }
        });
        tv_nok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persisting the flag limits later checks to state "1" in ininVerisonDialog and
                // onWindowFocusChanged.
                pop.dismiss();
                editor.putBoolean("isverison", true);
                editor.commit();
            }
        });
        // Sets a background drawable; with setOutsideTouchable set earlier, a touch outside the
        // popup dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Requires shoppingSkuin from message 8 and beanSelect from loadShoppingSkuInfo. It shows the
     * SKUs as chips, a price, an image and a quantity picker. OK submits the chosen SKU and
     * quantity as an update.
     */
    public void showColorPopWindow() {
        View view = View.inflate(this, R.layout.pop_shopping_status2, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final FlowLayout csl_shuxing = (FlowLayout) view.findViewById(R.id.csl_shuxing);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final AmountView btn_atv = (AmountView) view.findViewById(R.id.btn_atv);
        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        final TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        final ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        final LinearLayout llPopwindow = (LinearLayout) view.findViewById(R.id.ll_popwindow);


        // The picker is limited to the item's stock and starts at the quantity already in the
        // cart.
        btn_atv.setGoods_storage(beanSelect.getStockNum());
        btn_atv.setTextCount(beanSelect.getQuantity());
        pop.setTouchable(true);
        pop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pop.setBackgroundDrawable(dw);
        pop.setOutsideTouchable(true);
        // Shown before the chips are added; the content is filled in below on the same call.
        pop.showAtLocation(view, Gravity.TOP, 0, 90);
        // The panel consumes its own touches so they never reach the root listener below. That way
        // only touches outside the panel dismiss.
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
        // Closes the popup first, then checks the selected SKU's stock. Example: stock 5 with
        // quantity 3 submits the update; quantity 6, or stock 0, shows the out-of-stock toast
        // instead.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                int num = btn_atv.getSelectCount();
                if (list.get(colorSelectPostion).getStockNum() > 0 && list.get(colorSelectPostion).getStockNum() >= num) {
                    String itemNO = beanSelect.getItemNo();
                    String cartNumber = beanSelect.getCartNo();
                    // Product and SKU ids come from the chosen SKU, while the cart and item
                    // numbers come from the cart item being edited.
                    int spuId = list.get(colorSelectPostion).getSpuId();
                    int skuId = list.get(colorSelectPostion).getSkuId();
                    map = new HashMap<String, String>();
                    map.put("spuId", String.valueOf(spuId));
                    map.put("skuId", Integer.toString(skuId));
                    map.put("num", String.valueOf(num));
                    map.put("cartNumber", cartNumber);
                    map.put("itemNumber", itemNO);
                    map.put("userId", Integer.toString(SystemTempData.getInstance(MainActivity.this).getID()));
                    Log.i("sku", map.toString());
                    // The update reply returns through mHandler.
                    MyApplication.getInstance().threadPool.submit(new UpdateSkuRunnable(map, mHandler));
                } else {
                    showToast("库存不足");
                }
            }
        });

        // Preselects the first SKU whose name equals the cart item's SKU name, or position 0 if
        // none matches. Example: names Red, Blue, Green with the item on Blue gives position 1.
        list = shoppingSkuin.getData();
        colorSelectPostion = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSkuName() != null && list.get(i).getSkuName().equals(beanSelect.getSkuName())) {
                colorSelectPostion = i;
                break;
            }
        }
        list = shoppingSkuin.getData();

        Glide.with(MainActivity.this).load(list.get(colorSelectPostion).getSkuImgUrl()).centerCrop().placeholder(R.mipmap.default_commodity_image).into(iv_img);
        // The price is divided by StringUtils.moneyIndex before formatting.
        tv_money.setText("￥" + StringUtils.getfloatNumber(list.get(colorSelectPostion).getSkuPrice() / StringUtils.moneyIndex));
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Chips are added in list order, so child j of the FlowLayout stands for list entry j. The
        // click handler relies on this.
        for (int i = 0; i < list.size(); i++) {
            TextView textView = (TextView) mInflater.inflate(R.layout.tv, csl_shuxing, false);
            textView.setText(list.get(i).getSkuName());
            changeTextBg(textView, colorSelectPostion, i);
            csl_shuxing.addView(textView);
        }
        csl_shuxing.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                // Recolours every chip so only the tapped one looks selected, then updates the
                // image and price for it.
                colorSelectPostion = index;
                for (int j = 0; j < list.size(); j++) {
                    changeTextBg((TextView) csl_shuxing.getChildAt(j), colorSelectPostion, j);
                }

                TextView tv_money = (TextView) pop.getContentView().findViewById(R.id.tv_money);
                ImageView iv_img = (ImageView) pop.getContentView().findViewById(R.id.iv_img);
                Glide.with(MainActivity.this).load(list.get(colorSelectPostion).getSkuImgUrl()).placeholder(R.mipmap.default_commodity_image).into(iv_img);
                tv_money.setText("￥" + StringUtils.getfloatNumber(list.get(colorSelectPostion).getSkuPrice() / StringUtils.moneyIndex));


            }
        });


    }

    /**
     * Left empty. In this class the SKU choice is made through the FlowLayout click listener in
     * showColorPopWindow.
     */
    @Override
    public void setColorPostion(int postion, int ColorPostion) {

    }

    /**
     * Marks the chip at position index as selected when it equals colorSelectPostion, and as
     * unselected otherwise.
     */
    public void changeTextBg(TextView textView, int colorSelectPostion, int index) {
        if (colorSelectPostion == index) {
            textView.setTextColor(getResources().getColor(R.color.add_del));
            textView.setBackgroundResource(R.drawable.color_checked_red_bg);
        } else {
            textView.setTextColor(getResources().getColor(R.color.mr_feilei));
            textView.setBackgroundResource(R.drawable.color_checked_bg);
        }
    }

    @Override
    public void selectShopping(ShoppingCart.ShoppingBean.GoodsBean goodsBean) {
        shoppingFragment.setRefsher(goodsBean);
    }

    @Override
    public void shareContent(Share share) {
        if (share != null) {
            ShareBoardConfig config = new ShareBoardConfig();
            config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            config.setTitleVisibility(false);
            config.setIndicatorVisibility(false);
            config.setCancelButtonVisibility(false);
            config.setShareboardBackgroundColor(Color.parseColor("#ffffff"));
            new ShareAction(this).setShareboardclickCallback(shareBoardlistener)
                    .addButton("umeng_socialize_text_qq_keyzdy", "umeng_socialize_text_qq_keyzdy", "zdyqq", "zdyqq")
                    .addButton("umeng_socialize_text_weixin_keyzdy", "umeng_socialize_text_weixin_keyzdy", "share_wechat", "share_wechat")
                    .addButton("umeng_socialize_text_weixin_circle_keyzdy", "umeng_socialize_text_weixin_circle_keyzdy", "share_weixin", "share_weixin")
                    .addButton("umeng_socialize_text_sina_keyady", "umeng_socialize_text_sina_keyady", "share_sina", "share_sina")
                    .open(config);
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(MainActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MainActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MainActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Maps the clicked button's keyword to a platform. Each platform shares the same fixed web
     * page and reports back through umShareListener.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            UMWeb web = new UMWeb("http://www.baidu.com");
            web.setTitle("百度");
            web.setDescription("百度一下");
            if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_keyzdy")) {
                new ShareAction(MainActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .share();
            } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_keyzdy")) {
                new ShareAction(MainActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .share();
            } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_circle_keyzdy")) {
                new ShareAction(MainActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .share();
            } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_sina_keyady")) {
                new ShareAction(MainActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .share();
            }

        }
    };
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a first press at 10000 ms is more than 2000 ms after 0, so it shows the
            // toast and stores 10000. A second press at 11500 is within 2000 ms and exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次返回退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.gc();
                System.exit(0);
            }
            // Consumes the back press in both cases, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
