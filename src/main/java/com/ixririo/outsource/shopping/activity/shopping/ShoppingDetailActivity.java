/*
 * Shows one product, fetched by the "spuId" intent extra, and lets the user pick a SKU and count,
 * add it to the cart, buy it, or share the product. Runnables submitted to MyApplication's thread
 * pool post their results to mHandler, and the message's what code routes each result. The detail
 * fills the screen through inintData, the SKU list opens showColorPopWindow, and cart results
 * refresh the badge. Clicks share several pieces of state: shoppingDetail, list,
 * colorSelectPostion, weizhi and the "X"-prefixed count in tv_sx_number. Most actions need the
 * detail loaded first, and the scroll callbacks start only after the banner's first layout.
 */
package com.ixririo.outsource.shopping.activity.shopping;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hankkin.library.ScrollViewContainer;
import com.hankkin.library.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.common.ImageBrowseActivity;
import com.ixririo.outsource.shopping.activity.common.OkOrderActivity;
import com.ixririo.outsource.shopping.activity.feilei.DeginerDetailActivity;
import com.ixririo.outsource.shopping.activity.feilei.RecommendDetailActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.adapter.feilei.ColorAapter;
import com.ixririo.outsource.shopping.entity.MiniShopping;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.entity.ShoppingDetails;
import com.ixririo.outsource.shopping.entity.ShoppingSkuin;
import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.runnable.feilei.ShoppingDetailRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.AddShoppingRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.ShoppingMiniRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.ShoppingSkuinfoRunnable;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.AmountView;
import com.ixririo.outsource.shopping.view.FlowLayout;
import com.ixririo.outsource.shopping.view.GradationPullScrollView;
import com.ixririo.outsource.shopping.view.LoadDialog;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as swep_layout's ScrollViewListener. It is registered from initListeners only once the
 * banner has its size, so onScrollChanged never runs before height is set.
 */
public class ShoppingDetailActivity extends BaseActivity implements
        ColorAapter.ColorInterFace, GradationPullScrollView.ScrollViewListener {
    @Bind(R.id.iv_good_detai_img)
    Banner iv;
    @Bind(R.id.ll_leixing)
    LinearLayout llLeixing;
    @Bind(R.id.ll_offset)
    LinearLayout llOffset;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_rendmark)
    TextView tv_rendmark;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    /**
     * Holds the last detail response from case 6. It is null until then and stays null when the
     * detail fails (case 7), hence the null checks in the click listeners. inintData, the popup
     * and sharing read it without checking.
     */
    private ShoppingDetails shoppingDetail;
    @Bind(R.id.iv_degin_img)
    CircleImageView ivDeginImg;
    @Bind(R.id.tv_degin_name)
    TextView tvDeginName;
    @Bind(R.id.tv_degin_number)
    TextView tvDeginNumber;
    @Bind(R.id.tv_degin_des)
    TextView tvDeginDes;
    @Bind(R.id.tv_wxz)
    TextView tvWxz;
    @Bind(R.id.ll_yxz)
    LinearLayout llYxz;
    @Bind(R.id.ll_buttom)
    LinearLayout llButtom;
    @Bind(R.id.sv_container)
    LinearLayout svContainer;
    @Bind(R.id.iv_good_detai_back)
    ImageView ivGoodDetaiBack;
    @Bind(R.id.iv_good_detai_back_two)
    ImageView ivGoodDetaiBackTwo;
    @Bind(R.id.tv_good_detail_title_good)
    TextView tvGoodTitle;
    @Bind(R.id.tv_good_detail_title_good_two)
    TextView tvGoodTitleTwo;
    @Bind(R.id.iv_good_detai_shop)
    ImageView ivGoodDetaiShop;
    @Bind(R.id.iv_good_detai_shop_two)
    ImageView ivGoodDetaiShopTwo;
    @Bind(R.id.iv_good_detai_share)
    ImageView ivGoodDetaiShare;
    @Bind(R.id.iv_good_detai_share_two)
    ImageView ivGoodDetaiShareTwo;
    @Bind(R.id.ll_good_detail)
    RelativeLayout llTitle;
    @Bind(R.id.ll_good_detail_two)
    RelativeLayout llTitleTwo;
    @Bind(R.id.tv_good_detail_shop_cart)
    TextView tvGoodDetailShopCart;
    @Bind(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @Bind(R.id.tv_good_xiaja)
    TextView tv_good_xiaja;
    @Bind(R.id.tv_shopping_number)
    TextView tv_shopping_number;
    @Bind(R.id.tv_sx_color)
    TextView tv_sx_color;
    @Bind(R.id.tv_sx_number)
    TextView tv_sx_number;
    @Bind(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    @Bind(R.id.rl_color_status)
    RelativeLayout rlColorRtatus;
    @Bind(R.id.rl_designer)
    RelativeLayout rl_designer;
    @Bind(R.id.view_design)
    View view_design;
    @Bind(R.id.iv_ups)
    ImageView iv_ups;
    @Bind(R.id.swep_layout)
    GradationPullScrollView swep_layout;
    private ScrollViewContainer container;
    ShareAction shareAction;
    private ShoppingCart shoppingCart;
    private ShoppingSkuin shoppingSkuin;
    /**
     * Request parameters. Every loader builds a new map here before submitting, so a runnable that
     * is still running keeps its own map when the next loader replaces the field.
     */
    private HashMap<String, String> map;
    TiShiMessge tiShiMessge;
    /**
     * The latest SKU popup. Its listeners call dismiss on this field, and the chip handler finds
     * the price and image views through it.
     */
    PopupWindow pop;
    private MiniShopping miniShopping;
    /**
     * Index into list of the chosen SKU. It starts at 0 and is kept across popups. It picks the
     * highlighted chip, the shown price and image, and the skuId that addShopping sends.
     */
    private int colorSelectPostion = 0;
    /**
     * Decides what the SKU popup does on confirm. With 0 the popup shows the cart and buy pair;
     * with 1, tv_ok adds to the cart; with 2, tv_ok opens the order screen. The bottom buttons set
     * 1 or 2 before fetching SKUs. It goes back to 0 only after a confirm that passes the stock
     * check.
     */
    private int weizhi = 0;
    /**
     * Created with the no-argument Handler constructor while the activity is constructed on the
     * main thread, so every result posted by the runnables is handled on the UI thread. msg.what
     * selects the branch and msg.obj carries the parsed response. Unknown codes fall to default
     * and are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6:
                    // Stored before inintData runs, so inintData and the listeners' null checks
                    // see the new detail. The dialog from loadRecommendDetail is closed here and
                    // in case 7.
                    shoppingDetail = (ShoppingDetails) msg.obj;
                    LoadDialog.dismiss(ShoppingDetailActivity.this);
                    // Not once the user has left: Glide refuses a destroyed activity.
                    if (!isDestroyed()) inintData();
                    break;
                case 7:

                    // Failure path for the detail. Only the response's message is shown, and
                    // shoppingDetail keeps its old value, which is null on the first load, so the
                    // screen stays unfilled.
                    final ShoppingDetails validation = (ShoppingDetails) msg.obj;
                    Toast.makeText(ShoppingDetailActivity.this, validation.getMessage(), Toast.LENGTH_LONG).show();
                    LoadDialog.dismiss(ShoppingDetailActivity.this);
                    break;
                case 8:
                    // The SKU list has arrived. The popup opens with the current weizhi, which
                    // decides whether the cart and buy pair or the single tv_ok button is shown.
                    shoppingSkuin = (ShoppingSkuin) msg.obj;
                    LoadDialog.dismiss(ShoppingDetailActivity.this);
                    if (!isDestroyed()) showColorPopWindow(weizhi);
                    break;
                case 9:
                    // The SKU request failed: the dialog shown by loadShoppingSkuInfo is closed
                    // and no popup opens.
                    LoadDialog.dismiss(ShoppingDetailActivity.this);
                    break;
                case 11:
                    // The cart add succeeded: the badge count is fetched again and both refresh
                    // strings are posted. This activity also receives shoppingRefsh in
                    // onEventMainThread, which calls loadMinShopping a second time.
                    tiShiMessge = (TiShiMessge) msg.obj;
                    Toast.makeText(ShoppingDetailActivity.this, tiShiMessge.getData(), Toast.LENGTH_LONG).show();
                    loadMinShopping();
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);
                    EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                    break;
                case 12:
                    // The cart add failed. Only the message is shown, and tv_sx_number keeps the
                    // "X" count that was written before addShopping.
                    tiShiMessge = (TiShiMessge) msg.obj;
                    Toast.makeText(ShoppingDetailActivity.this, tiShiMessge.getMessage(), Toast.LENGTH_LONG).show();

                    break;
                case 15:
                    // Cart badge: a total above 0 is shown as text, so 3 becomes "3". A total of 0
                    // or less hides the badge.
                    miniShopping = (MiniShopping) msg.obj;
                    if (miniShopping.getData().getTotalNum() > 0) {
                        tv_shopping_number.setVisibility(View.VISIBLE);
                        tv_shopping_number.setText("" + miniShopping.getData().getTotalNum());
                    } else {
                        tv_shopping_number.setVisibility(View.GONE);
                    }
                    break;
                case 16:
                    // The badge request failed, and the badge is left as it was.
                    miniShopping = (MiniShopping) msg.obj;
                    Toast.makeText(ShoppingDetailActivity.this, miniShopping.getMessage(), Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Product id from the "spuId" extra, or 0 when the extra is absent. It is read once in
     * onCreate and sent with the detail, SKU and cart requests.
     */
    private int spuId = 0;
    private ArrayList urls1;
    /**
     * Banner photo paths filled by noTextTitle. CustomImageLoader reads this field to find each
     * page's index.
     */
    List<String> iamgesList;

    /**
     * The order of steps matters. setContentView and ButterKnife.bind come before any view access.
     * initListeners installs the layout callback before any data arrives. The two loaders then
     * start the detail and badge requests. EventBus registration comes last and is undone in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_detail);
        ButterKnife.bind(this);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE2);
        }
        // API 19 and up use the llTitle bar, and older versions show the llTitleTwo copy.
        // onScrollChanged makes the same split, so only the visible bar is recoloured.
        if (Build.VERSION.SDK_INT >= 19) {
            llTitle.setVisibility(View.VISIBLE);
            llTitleTwo.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.GONE);
            llTitleTwo.setVisibility(View.VISIBLE);

        }
        MyApplication.getInstance().addActivityList(this);
        MyApplication.getInstance().addDestoryActivity(this, ShoppingDetailActivity.class.getSimpleName());
        StatusBarUtil.setTranslucentForImageView(this, llOffset);

        // Pulls llOffset up by a quarter of the status bar height: a 96 px status bar gives a top
        // margin of -24. The cast holds only while llOffset's parent is a LinearLayout.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llOffset.getLayoutParams();
        params1.setMargins(0, -StatusBarUtil.getStatusBarHeight(this) / 4, 0, 0);
        llOffset.setLayoutParams(params1);
        // The banner height is two thirds of the screen, so a 1920 px screen gives 1280.
        // initListeners later halves the laid-out height to get height for the title fade.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        params.height = getScreenHeight(this) * 2 / 3;
        iv.setLayoutParams(params);
        spuId = getIntent().getIntExtra("spuId", 0);
        getResources().getStringArray(R.array.url1);
        initListeners();
        loadRecommendDetail();
        loadMinShopping();
        // Add to cart. It requires a positive SPU stock and a login. Logged-out users go to
        // LoginActivity and nothing is added.
        tvGoodDetailShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shoppingDetail == null) return; // the detail did not load (case 7)
                if(shoppingDetail.getData().getStockNum()>0) {
                    if (SystemTempData.getInstance(ShoppingDetailActivity.this).getLoginState()) {
                        // A visible llYxz with a loaded SKU list and an "X" count means a SKU and
                        // count are already chosen, so the item goes straight to the cart. Otherwise
                        // the SKU list is fetched and the popup opens with weizhi 1.
                        if (llYxz.getVisibility() == View.VISIBLE && list != null && tv_sx_number.getText().toString().startsWith("X")) {
                            addShopping();
                        } else {
                            weizhi = 1;
                            if (shoppingDetail.getData().getPublishStatus() != 1) {
                                Toast.makeText(ShoppingDetailActivity.this, "该商品已下架", Toast.LENGTH_LONG).show();
                            } else {
                                loadShoppingSkuInfo();
                            }

                        }
                    } else {

                        Intent intent = new Intent(ShoppingDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(ShoppingDetailActivity.this, "库存不足", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Buy. It uses the same gates as the cart button, except that login is checked before the
        // detail null check. With a SKU and count already chosen, it opens OkOrderActivity
        // directly. Otherwise it sets weizhi to 2 and fetches the SKUs.
        tvGoodDetailBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemTempData.getInstance(ShoppingDetailActivity.this).getLoginState()) {
                    if (shoppingDetail == null) return; // the detail did not load (case 7)
                    if(shoppingDetail.getData().getStockNum()>0) {
                        if (llYxz.getVisibility() == View.VISIBLE && list != null && tv_sx_number.getText().toString().startsWith("X")) {
                            Intent intent = new Intent(ShoppingDetailActivity.this, OkOrderActivity.class);
                            // Passes the chosen SKU object from list. The "number" extra is the
                            // count without its "X", so "X2" becomes "2".
                            intent.putExtra("skin", list.get(colorSelectPostion));
                            intent.putExtra("spuName", shoppingDetail.getData().getSpuName());
                            intent.putExtra("isShoppingDetail", true);
                            intent.putExtra("number", tv_sx_number.getText().toString().substring(1, tv_sx_number.getText().toString().length()));
                            startActivity(intent);
                        } else {
                            weizhi = 2;
                            if (shoppingDetail.getData().getPublishStatus() != 1) {
                                Toast.makeText(ShoppingDetailActivity.this, "该商品已下架", Toast.LENGTH_LONG).show();
                            } else {
                                loadShoppingSkuInfo();
                            }

                        }

                    }else{
                        Toast.makeText(ShoppingDetailActivity.this, "库存不足", Toast.LENGTH_LONG).show();
                    }
                } else {

                    Intent intent = new Intent(ShoppingDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Cart icon: opens ShoppingListActivity for logged-in users and LoginActivity otherwise.
        // It does not need the detail.
        ivGoodDetaiShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemTempData.getInstance(ShoppingDetailActivity.this).getLoginState()) {
                    Intent intent = new Intent(ShoppingDetailActivity.this, ShoppingListActivity.class);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(ShoppingDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        ivGoodDetaiBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the designer screen with getDesignerId as "desginId". The row is visible only when
        // inintData found a designer on a published product.
        rl_designer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shoppingDetail == null) return; // the detail did not load (case 7)
                Intent intent=new Intent(ShoppingDetailActivity.this, DeginerDetailActivity.class);
                intent.putExtra("desginId",shoppingDetail.getData().getDesignerId());
                startActivity(intent);

            }
        });
        ivGoodDetaiShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shoppingDetail == null) return; // the detail did not load (case 7)
                showSharePoupWindow();
            }
        });
        tv_good_xiaja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ShoppingDetailActivity.this, "该商品已下架", Toast.LENGTH_LONG).show();
            }
        });
        // The scroll to the top is posted, so it runs after any pending layout of swep_layout.
        // iv_ups is visible only once the scroll has passed rlColorRtatus.
        iv_ups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swep_layout.post(new Runnable() {
                    public void run() {
                        swep_layout.scrollTo(0, 0);
                    }
                });
            }
        });

        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this on the main thread for every posted String. Only shoppingRefsh refreshes
     * the badge; every other string is ignored.
     */
    public void onEventMainThread(String shopping) {
        if (shopping.equals(StringUtils.shoppingRefsh)) {
            loadMinShopping();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs shoppingDetail to be non-null, which its caller checks. It dims the activity window to
     * alpha 0.4, shows a full-screen share sheet, and builds one UMWeb from the product id, name,
     * main image and category name. Each platform row dismisses the sheet and then shares that
     * UMWeb, reporting to umShareListener. The dismiss listener sets alpha back to 1 and clears
     * the dim flag, so every way of closing the sheet restores the window.
     */
    public void showSharePoupWindow() {
        View view = View.inflate(this, R.layout.pop_share, null);
        LinearLayout llQQ = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout ll_wetcht = (LinearLayout) view.findViewById(R.id.ll_wetcht);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_webo = (LinearLayout) view.findViewById(R.id.ll_webo);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pop.setTouchable(true);
        pop.setFocusable(false);
        // On older Android versions a PopupWindow needs a background for outside touches to
        // dismiss it. Focusable is false, so the activity keeps key focus.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        pop.update();
        // The share link is LinkConstant.YOUMENGSHARE with the spuId appended as text, so spuId 42
        // adds "42" to the end.
        String url = LinkConstant.YOUMENGSHARE + shoppingDetail.getData().getSpuId();
        final UMWeb web = new UMWeb(url);
        web.setTitle(shoppingDetail.getData().getSpuName());//标题
        UMImage umImage = new UMImage(this, shoppingDetail.getData().getMainImg());
        web.setThumb(umImage);  //缩略图
        web.setDescription(shoppingDetail.getData().getCategoryName());//描述

        // Any touch that reaches the sheet's root closes it and consumes the event. Taps on the
        // rows are taken by their own click listeners first.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                pop.dismiss();
                return true;
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                new ShareAction(ShoppingDetailActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener).share();
            }
        });
        ll_wetcht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                new ShareAction(ShoppingDetailActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).share();
            }
        });
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                new ShareAction(ShoppingDetailActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).share();
            }
        });
        ll_webo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                new ShareAction(ShoppingDetailActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).share();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        //添加pop窗口关闭事件
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            UMWeb web = new UMWeb("http://www.baidu.com");
            web.setTitle("百度");//标题
            web.setDescription("百度一下");//描述
            if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_keyzdy")) {
                new ShareAction(ShoppingDetailActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener).share();
            } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_keyzdy")) {
                new ShareAction(ShoppingDetailActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).share();

            } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_circle_keyzdy")) {
                new ShareAction(ShoppingDetailActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).share();
            } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_sina_keyady")) {
                new ShareAction(ShoppingDetailActivity.this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).share();
            }
        }
    };

    /**
     * The shared callback for every share from this screen. Each outcome shows a short toast
     * naming the platform, and errors also log the throwable's message when there is one.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(ShoppingDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShoppingDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShoppingDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Forwards every activity result to UMShareAPI, so results coming back from the share targets
     * reach the SDK and then umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Fills the screen from shoppingDetail.getData(). It assumes shoppingDetail is set, which case
     * 6 does just before calling it. The price is getViewPrice divided by StringUtils.moneyIndex
     * and formatted by getfloatNumber. The publish status decides the bottom bar. The designer
     * row, label chips, remark, SKU summary, banner and detail images follow, and the scroll
     * position is reset last.
     */
    public void inintData() {
        tvName.setText(shoppingDetail.getData().getSpuName());
        tvMoney.setText("￥" + StringUtils.getfloatNumber(shoppingDetail.getData().getViewPrice() / StringUtils.moneyIndex));
        tvNumber.setText("" + shoppingDetail.getData().getStockNum());
        // Any publish status other than 1 replaces the buy and cart buttons with tv_good_xiaja,
        // whose click only shows the 该商品已下架 toast.
        if (shoppingDetail.getData().getPublishStatus() != 1) {
            tv_good_xiaja.setVisibility(View.VISIBLE);
            tvGoodDetailBuy.setVisibility(View.GONE);
            tvGoodDetailShopCart.setVisibility(View.GONE);
        } else {
            tv_good_xiaja.setVisibility(View.GONE);
            tvGoodDetailBuy.setVisibility(View.VISIBLE);
            tvGoodDetailShopCart.setVisibility(View.VISIBLE);
        }

        // The designer row needs both a designer and status 1. The name and field keep their
        // layout text when empty, while the work count is always written: 12 gives "(共12件作品)".
        if (shoppingDetail.getData().getDesigner() != null && shoppingDetail.getData().getPublishStatus() == 1) {
            rl_designer.setVisibility(View.VISIBLE);
            view_design.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(shoppingDetail.getData().getDesigner().getDesignerName())) {
                tvDeginName.setText(shoppingDetail.getData().getDesigner().getDesignerName());
            }

            if (!TextUtils.isEmpty(shoppingDetail.getData().getDesigner().getField())) {
                tvDeginDes.setText(shoppingDetail.getData().getDesigner().getField());
            }

            tvDeginNumber.setText("(共" + shoppingDetail.getData().getDesigner().getProductNum() + "件作品)");

            Glide.with(this)
                    .load(shoppingDetail.getData().getDesigner().getImgUrl())
                    .dontAnimate()
                    .placeholder(R.mipmap.default_commodity_image)
                    .into(ivDeginImg);
        } else {
            rl_designer.setVisibility(View.GONE);
            view_design.setVisibility(View.GONE);
        }
        // Old chips are removed first, so a second load does not duplicate them. Margins are set
        // only after addView, because a new TextView has no layout params until its LinearLayout
        // parent supplies them. Each chip opens RecommendDetailActivity with its label id and name
        // as strings.
        if (shoppingDetail.getData().getSpuLableList() != null) {
            if (llLeixing.getChildCount() > 0) {
                llLeixing.removeAllViews();
            }
            for (int i = 0; i < shoppingDetail.getData().getSpuLableList().size(); i++) {
                TextView tvlbale = new TextView(this);
                tvlbale.setBackgroundResource(R.drawable.zzwl_shape);
                tvlbale.setTextColor(getResources().getColor(R.color.add_address));
                tvlbale.setText(shoppingDetail.getData().getSpuLableList().get(i).getLableName());
                tvlbale.setTag(shoppingDetail.getData().getSpuLableList().get(i).getLableId());
                tvlbale.setTextSize(13);
                tvlbale.setPadding(10, 10, 10, 10);
                llLeixing.addView(tvlbale);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvlbale.getLayoutParams();
                layoutParams.setMargins(20, 0, 0, 0);
                tvlbale.setLayoutParams(layoutParams);
                final int finalI = i;
                tvlbale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ShoppingDetailActivity.this, RecommendDetailActivity.class);
                        intent.putExtra("recommend", String.valueOf(shoppingDetail.getData().getSpuLableList().get(finalI).getLableId()));
                        intent.putExtra("recommendName", String.valueOf(shoppingDetail.getData().getSpuLableList().get(finalI).getLableName()));
                        intent.putExtra("isrecomend", true);
                        startActivity(intent);
                    }
                });
            }
        }
        // Without getSpuExtend, the remark view keeps its layout state. With one, an empty remark
        // hides the view.
        if (shoppingDetail.getData().getSpuExtend() != null) {
            if (!TextUtils.isEmpty(shoppingDetail.getData().getSpuExtend().getRemark())) {
                tv_rendmark.setVisibility(View.VISIBLE);
                tv_rendmark.setText(shoppingDetail.getData().getSpuExtend().getRemark());
            } else {
                tv_rendmark.setVisibility(View.GONE);
            }
        }
        // SKU summary. A null or empty SKU list shows tvWxz. Otherwise llYxz shows the first SKU's
        // name and its stock as a bare number such as "5". That text never starts with "X", so the
        // cart and buy fast paths stay off until a popup confirm writes "X" and a count.
        if (shoppingDetail.getData().getSkuList() == null) {
            tvWxz.setVisibility(View.VISIBLE);
            llYxz.setVisibility(View.GONE);
        } else {
            if (shoppingDetail.getData().getSkuList().size() == 0) {
                tvWxz.setVisibility(View.VISIBLE);
                llYxz.setVisibility(View.GONE);
            } else {
                tvWxz.setVisibility(View.GONE);
                llYxz.setVisibility(View.VISIBLE);
                tv_sx_number.setText("" + shoppingDetail.getData().getSkuList().get(0).getStockNum());
                tv_sx_color.setText(shoppingDetail.getData().getSkuList().get(0).getSkuName());
            }

        }
        noTextTitle();
        initImgDatas();

        // Posted so the reset runs after the new banner and detail images are laid out, leaving
        // the page at the top after each load.
        swep_layout.post(new Runnable() {
            public void run() {
                swep_layout.scrollTo(0, 0);
            }
        });
        // Keeps swep_layout enabled only while it is scrolled to the very top (scrollY 0) and
        // disabled anywhere below that.
        swep_layout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                if (swep_layout.getScrollY() == 0) {
                    swep_layout.setEnabled(true);
                } else {
                    swep_layout.setEnabled(false);
                }
            }
        });
    }

    /**
     * 加载商品详情
     */
    private void loadRecommendDetail() {
        // Shows the loading dialog and submits the detail request for spuId. The result arrives in
        // mHandler as case 6 or 7, and both cases close the dialog.
        map = new HashMap<String, String>();
        map.put("spuId", String.valueOf(spuId));
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new ShoppingDetailRunnable(map, mHandler));
    }

    /**
     * Badge count request, keyed by the logged-in user's id from SystemTempData. No dialog is
     * shown, and the result arrives as case 15 or 16.
     */
    private void loadMinShopping() {
        map = new HashMap<>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        Log.i("codeee","loadMinShopping");
        MyApplication.getInstance().threadPool.submit(new ShoppingMiniRunnable(map, mHandler));
    }

    /**
     * Copies each photo's getFilePath into a new iamgesList in list order, hands it to the banner
     * with a CustomImageLoader, and starts the banner with auto-play off. The loader reads the
     * field when it displays a page, so it always sees the latest list.
     */
    private void noTextTitle() {
        iv.setBannerStyle(1);
        iamgesList = new ArrayList<>();
        for (int i = 0; i < shoppingDetail.getData().getSpuPhotoList().size(); i++) {
            iamgesList.add(shoppingDetail.getData().getSpuPhotoList().get(i).getFilePath());
        }
        iv.setImages(iamgesList);
        iv.setImageLoader(new CustomImageLoader());
        iv.setBannerAnimation(Transformer.Default);
        iv.isAutoPlay(false);
        iv.setIndicatorGravity(6);
        iv.start();
    }


    @Override
    public void setColorPostion(int postion, int ColorPostion) {

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Half of the banner's laid-out height, set in initListeners. The title fade spans scroll
     * offsets from just above 0 up to height.
     */
    private int height;

    /**
     * Does nothing unless oldy is above 0. The first move away from the top is therefore skipped,
     * and the y <= 0 branch is reached only when scrolling back up. iv_ups appears once y reaches
     * rlColorRtatus's Y. The title bar is transparent at the top, fades in over 0 < y <= height,
     * and is solid white with black text beyond that.
     */
    @Override
    public void onScrollChanged(GradationPullScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (Build.VERSION.SDK_INT >= 19) {
            Log.i("scloo", rlColorRtatus.getY() + " ");
            if (oldy > 0) {
                Log.i("pull", y + " oldy " + oldy);
                if (y >= rlColorRtatus.getY()) {
                    iv_ups.setVisibility(View.VISIBLE);
                } else {
                    iv_ups.setVisibility(View.GONE);
                }
                if (y <= 0) {
                    llTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                    tvGoodTitle.setTextColor(Color.argb((int) 0, 255, 255, 255));
                    ivGoodDetaiBack.setImageResource(R.mipmap.product_circle_back);
                    ivGoodDetaiShop.setImageResource(R.mipmap.shopping_gwc);
                    ivGoodDetaiShare.setImageResource(R.mipmap.product_circle_share);
                } else if (y > 0 && y <= height) {
                    // Alpha grows linearly with y. With height 640 and y 320, scale is 0.5 and
                    // alpha is 127.5, which the cast turns into 127.
                    float scale = (float) y / height;
                    float alpha = (255 * scale);
                    // 这里使用了ARGB，透明度为0-255后四位
                    tvGoodTitle.setTextColor(Color.argb((int) alpha, 1, 24, 28));
                    llTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    ivGoodDetaiBack.setImageResource(R.mipmap.back);
                    ivGoodDetaiShop.setImageResource(R.mipmap.product_cartdetail);
                    ivGoodDetaiShare.setImageResource(R.mipmap.product_sharedetail);
                } else {
                    llTitle.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    tvGoodTitle.setTextColor(Color.argb((int) 255, 0, 0, 0));
                    ivGoodDetaiBack.setImageResource(R.mipmap.back);
                    ivGoodDetaiShop.setImageResource(R.mipmap.product_cartdetail);
                    ivGoodDetaiShare.setImageResource(R.mipmap.product_sharedetail);
                }
            }
        } else {

            // The same rules, applied to the llTitleTwo bar used below API 19.
            Log.i("scloo", rlColorRtatus.getY() + " ");
            if (oldy > 0) {
                Log.i("pull", y + " oldy " + oldy);
                if (y >= rlColorRtatus.getY()) {
                    iv_ups.setVisibility(View.VISIBLE);
                } else {
                    iv_ups.setVisibility(View.GONE);
                }
                if (y <= 0) {
                    llTitleTwo.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                    tvGoodTitleTwo.setTextColor(Color.argb((int) 0, 255, 255, 255));
                    ivGoodDetaiBackTwo.setImageResource(R.mipmap.product_circle_back);
                    ivGoodDetaiShopTwo.setImageResource(R.mipmap.shopping_gwc);
                    ivGoodDetaiShareTwo.setImageResource(R.mipmap.product_circle_share);
                } else if (y > 0 && y <= height) {
                    float scale = (float) y / height;
                    float alpha = (255 * scale);
                    // 这里使用了ARGB，透明度为0-255后四位
                    tvGoodTitleTwo.setTextColor(Color.argb((int) alpha, 1, 24, 28));
                    llTitleTwo.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    ivGoodDetaiBackTwo.setImageResource(R.mipmap.back);
                    ivGoodDetaiShopTwo.setImageResource(R.mipmap.product_cartdetail);

                    ivGoodDetaiShareTwo.setImageResource(R.mipmap.product_sharedetail);
                } else {
                    llTitleTwo.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    tvGoodTitleTwo.setTextColor(Color.argb((int) 255, 0, 0, 0));
                    ivGoodDetaiBackTwo.setImageResource(R.mipmap.back);
                    ivGoodDetaiShopTwo.setImageResource(R.mipmap.product_cartdetail);

                    ivGoodDetaiShareTwo.setImageResource(R.mipmap.product_sharedetail);
                }
            }
        }

    }

    /**
     * Height in pixels from the default display's metrics, used to size the banner.
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private int width;
    private ArrayList<String> imgsUrl;


    /**
     * Detail images come from getDetailDesc as a comma-separated URL list; "a.jpg,b.jpg" gives two
     * ImageViews, appended to llButtom in order. Nothing is removed from llButtom first. Without
     * getSpuExtend no image is added.
     */
    private void initImgDatas() {
        width = getScreenWidth(this);

        imgsUrl = new ArrayList<>();
        if (shoppingDetail.getData().getSpuExtend() != null) {
            String[] images = shoppingDetail.getData().getSpuExtend().getDetailDesc().split(",");
            List<String> iamgesList = Arrays.asList(images);
            for (int i = 0; i< iamgesList.size();i++){
                ImageView imageView=new ImageView(this);

                loadIntoUseFitWidth(this,iamgesList.get(i),R.mipmap.default_commodity_image,imageView);
                llButtom.addView(imageView);
            }
        }
    }
    /**
     * Loads imageUrl with Glide, using errorImageId as both the placeholder and the error image.
     * On success it resizes imageView to the full screen width, keeping the height in proportion.
     * Both callbacks return false, so Glide still sets the image or the error drawable itself.
     */
    public void loadIntoUseFitWidth(Context context, final String imageUrl, final int errorImageId,
                                                final ImageView imageView) {
        Glide.with(context).load(imageUrl).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                       boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model,
                                           Target<GlideDrawable> target, boolean isFromMemoryCache,
                                           boolean isFirstResource) {
                if (null == imageView) {
                    return false;
                }
                int newWidth = StringUtils.getScreenWidth(ShoppingDetailActivity.this);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // For example, a screen 1080 wide with no padding and a 750 by 1500 image gives
                // scale 1.44 and vh 2160, so the view becomes 1080 by 2160.
                int vw = newWidth - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale);
                params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                params.width = newWidth;

                imageView.setLayoutParams(params);
                return false;
            }
        }).placeholder(errorImageId).error(errorImageId).skipMemoryCache(false).into(imageView);
    }
    /**
     * Sets a ListView's height so that all rows show at once. Each row from the adapter is
     * measured with unspecified size via measure(0, 0), the heights are summed, and one divider
     * height is added per gap. Three rows of 100 px with 2 px dividers give 304. With no adapter
     * it returns without change; with zero rows the result is 0 plus minus one divider height.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * The layout callback reads the banner's height once it is laid out; 1280 px gives height 640.
     * Only then does it register this activity as swep_layout's scroll listener, so
     * onScrollChanged never sees the initial 0.
     */
    private void initListeners() {
        ViewTreeObserver vto = iv.getViewTreeObserver();
        // 添加观察者：监听view树状态
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 完成加载后，移除监听器，防止出现Bug
                llTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 这里表示获取到头布局高度
                height = iv.getHeight() / 2;
                swep_layout.setScrollViewListener(ShoppingDetailActivity.this);
            }
        });

        // SKU row click: fetches the SKUs without setting weizhi, so the popup uses the current
        // value. That value is 0 at first and after each passing confirm, which gives the cart and
        // buy pair.
        rlColorRtatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shoppingDetail == null) return; // the detail did not load (case 7)
                if (shoppingDetail.getData().getPublishStatus() != 1) {
                    Toast.makeText(ShoppingDetailActivity.this, "该商品已下架", Toast.LENGTH_LONG).show();
                } else {
                    loadShoppingSkuInfo();
                }
            }
        });
    }

    /**
     * Shows the dialog and requests the SKU list for spuId. Case 8 closes the dialog and opens the
     * popup; case 9 only closes it.
     */
    private void loadShoppingSkuInfo() {
        map = new HashMap<>();
        map.put("spuId", String.valueOf(spuId));
        LoadDialog.show(ShoppingDetailActivity.this);
        MyApplication.getInstance().threadPool.submit(new ShoppingSkuinfoRunnable(map, mHandler));
    }

    /**
     * Preconditions: tv_sx_number holds "X" plus the count, and list has an entry at
     * colorSelectPostion. The first character is dropped, so "X3" sends num "3". The request also
     * carries spuId, the chosen skuId and the user id, and the answer arrives as case 11 or 12.
     */
    private void addShopping() {
        String nubmer = tv_sx_number.getText().toString().substring(1, tv_sx_number.getText().toString().length());
        int skuId = list.get(colorSelectPostion).getSkuId();
        map = new HashMap<String, String>();
        map.put("spuId", String.valueOf(spuId));
        map.put("skuId", Integer.toString(skuId));
        map.put("num", nubmer);
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        MyApplication.getInstance().threadPool.submit(new AddShoppingRunnable(map, mHandler));
    }

    /**
     * SKUs from the last SKU response. It is set each time the popup opens and is null before the
     * first popup. The fast paths in onCreate, addShopping and the popup buttons read it, and each
     * chosen element is put into an Intent as "skin".
     */
    List<ShoppingCart.ShoppingBean.GoodsBean> list;

    /**
     * Builds the SKU popup for one choice: a chip per SKU, the selected SKU's price and image, and
     * an AmountView capped at the SPU stock. It also shows either the cart and buy pair (weizhi 0)
     * or the single tv_ok button (1 or 2). The parameter weizhi shadows the field, so the handlers
     * reset the field through ShoppingDetailActivity.this. Touches on llPopwindow are consumed, so
     * only touches on the surrounding root close the popup.
     */
    public void showColorPopWindow(final int weizhi) {
        View view = View.inflate(ShoppingDetailActivity.this, R.layout.pop_shopping_status, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final FlowLayout csl_shuxing = (FlowLayout) view.findViewById(R.id.csl_shuxing);
        final ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout ll_good_detail_bottom = (LinearLayout) view.findViewById(R.id.ll_good_detail_bottom);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_good_detail_shop_cart = (TextView) view.findViewById(R.id.tv_good_detail_shop_cart);
        TextView tv_good_detail_buy = (TextView) view.findViewById(R.id.tv_good_detail_buy);
        final TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        final ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        LinearLayout llPopwindow = (LinearLayout) view.findViewById(R.id.ll_popwindow);
        final AmountView btn_atv = (AmountView) view.findViewById(R.id.btn_atv);
        btn_atv.setGoods_storage(shoppingDetail.getData().getStockNum());
        tv_ok.setVisibility(View.VISIBLE);
        if (weizhi == 0) {
            ll_good_detail_bottom.setVisibility(View.VISIBLE);
            tv_ok.setVisibility(View.GONE);
        } else {
            ll_good_detail_bottom.setVisibility(View.GONE);
            tv_ok.setVisibility(View.VISIBLE);
        }
        // Popup cart button. Without a login it opens LoginActivity and leaves the popup open.
        // When the check passes, it writes the SKU name and "X" count to the summary row, adds the
        // item to the cart and resets weizhi to 0.
        tv_good_detail_shop_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemTempData.getInstance(ShoppingDetailActivity.this).getLoginState()) {
                    pop.dismiss();
                    // Stock is compared with the SPU total getStockNum(), not the chosen SKU. The
                    // count must be positive and no larger than it, and a SKU must exist. The popup
                    // is dismissed before this check, so a failed check closes it anyway.
                    if(list != null && list.size() > 0 && shoppingDetail.getData().getStockNum()>0&& shoppingDetail.getData().getStockNum()>=btn_atv.getSelectCount()) {
                        llYxz.setVisibility(View.VISIBLE);
                        tvWxz.setVisibility(View.GONE);
                        tv_sx_color.setText(list.get(colorSelectPostion).getSkuName());
                        tv_sx_number.setText("X" + btn_atv.getSelectCount());
                        addShopping();
                        ShoppingDetailActivity.this.weizhi = 0;
                    }else{
                        Toast.makeText(ShoppingDetailActivity.this, "库存不足", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Intent intent = new Intent(ShoppingDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Popup buy button. Unlike the cart button, it closes the popup only when the check
        // passes, so a 库存不足 toast leaves the popup open. On success it writes the summary, opens
        // OkOrderActivity with the same extras as the fast path, and posts both refresh strings.
        tv_good_detail_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemTempData.getInstance(ShoppingDetailActivity.this).getLoginState()) {
                    if(list != null && list.size() > 0 && shoppingDetail.getData().getStockNum()>0&& shoppingDetail.getData().getStockNum()>=btn_atv.getSelectCount()) {
                        pop.dismiss();
                        llYxz.setVisibility(View.VISIBLE);
                        tvWxz.setVisibility(View.GONE);
                        tv_sx_color.setText(list.get(colorSelectPostion).getSkuName());
                        tv_sx_number.setText("X" + btn_atv.getSelectCount());
                        Intent intent = new Intent(ShoppingDetailActivity.this, OkOrderActivity.class);
                        intent.putExtra("skin", list.get(colorSelectPostion));
                        intent.putExtra("spuName", shoppingDetail.getData().getSpuName());
                        intent.putExtra("isShoppingDetail", true);
                        intent.putExtra("number", tv_sx_number.getText().toString().substring(1, tv_sx_number.getText().toString().length()));
                        startActivity(intent);
                        EventBus.getDefault().post(StringUtils.shoppingRefsh);
                        EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                        ShoppingDetailActivity.this.weizhi = 0;
                    }else{
                        Toast.makeText(ShoppingDetailActivity.this, "库存不足", Toast.LENGTH_LONG).show();
                    }
                } else {

                    Intent intent = new Intent(ShoppingDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        pop.setTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Shown at the top of the window that llGoodDetailBottom belongs to; the anchor view only
        // supplies that window.
        pop.showAtLocation(llGoodDetailBottom, Gravity.TOP, 0, 0);
        llPopwindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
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
        // Confirm button for weizhi 1 or 2, the only values that show it. It has no login check of
        // its own, but the buttons that set weizhi to 1 or 2 check the login first. The branch
        // reads the captured parameter, while the reset at the end writes the field.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                if(list != null && list.size() > 0 && shoppingDetail.getData().getStockNum()>0&& shoppingDetail.getData().getStockNum()>=btn_atv.getSelectCount()) {
                    llYxz.setVisibility(View.VISIBLE);
                    tvWxz.setVisibility(View.GONE);
                    tv_sx_color.setText(list.get(colorSelectPostion).getSkuName());
                    tv_sx_number.setText("X" + btn_atv.getSelectCount());
                    if (weizhi != 0) {
                        if (weizhi == 1) {
                            addShopping();
                        } else if (weizhi == 2) {
                            Intent intent = new Intent(ShoppingDetailActivity.this, OkOrderActivity.class);
                            intent.putExtra("skin", list.get(colorSelectPostion));
                            intent.putExtra("isShoppingDetail", true);
                            intent.putExtra("spuName", shoppingDetail.getData().getSpuName());
                            intent.putExtra("number", tv_sx_number.getText().toString().substring(1, tv_sx_number.getText().toString().length()));
                            startActivity(intent);
                            EventBus.getDefault().post(StringUtils.shoppingRefsh);
                            EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                        }
                    }
                    ShoppingDetailActivity.this.weizhi = 0;
                }else{
                    Toast.makeText(ShoppingDetailActivity.this, "库存不足", Toast.LENGTH_LONG).show();
                }
            }
        });
        //添加pop窗口关闭事件
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Read after the listeners above were created. They read the field when clicked, so they
        // see this value. A null or empty list leaves the chips, price and image unset, and the
        // buttons then answer 库存不足.
        list = shoppingSkuin.getData();
        if (list != null && list.size() > 0) {
            Glide.with(this)
                    .load(list.get(colorSelectPostion).getSkuImgUrl())
                    .placeholder(R.mipmap.default_commodity_image)
                    .into(iv_img);
            tv_money.setText("￥" + StringUtils.getfloatNumber(list.get(colorSelectPostion).getSkuPrice() / StringUtils.moneyIndex) + "");
            LayoutInflater mInflater = LayoutInflater.from(ShoppingDetailActivity.this);
            // Chips are inflated from R.layout.tv without attaching and then added, one per SKU in
            // list order. changeTextBg highlights the chip at colorSelectPostion, which may carry
            // over from an earlier popup.
            for (int i = 0; i < list.size(); i++) {
                TextView textView = (TextView) mInflater.inflate(R.layout.tv, csl_shuxing, false);
                textView.setText(list.get(i).getSkuName());
                changeTextBg(textView, colorSelectPostion, i);
                csl_shuxing.addView(textView);

            }
            // Chip tap: the index becomes the new colorSelectPostion and all chips are restyled.
            // The price and image views are found again through pop's content view and refreshed
            // for the tapped SKU.
            csl_shuxing.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int index) {
                    colorSelectPostion = index;
                    for (int i = 0; i < list.size(); i++) {
                        TextView cb_checkBox = (TextView) csl_shuxing.getChildAt(i);
                        changeTextBg(cb_checkBox, colorSelectPostion, i);
                    }
                    TextView tv_money = (TextView) pop.getContentView().findViewById(R.id.tv_money);
                    ImageView iv_img = (ImageView) pop.getContentView().findViewById(R.id.iv_img);
                    Glide.with(ShoppingDetailActivity.this)
                            .load(list.get(colorSelectPostion).getSkuImgUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.default_commodity_image)
                            .into(iv_img);
                    tv_money.setText("￥" + StringUtils.getfloatNumber(list.get(colorSelectPostion).getSkuPrice() / StringUtils.moneyIndex));
                }
            });

        }
    }

    /**
     * Styles one chip: red text and the red background when index equals the given selection, the
     * default style otherwise. The parameter shadows the field.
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

    /**
     * Request code for the storage permission request in onCreate. It shares the number 7 with a
     * handler what code, but the two are never compared.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;

    /**
     * Banner image loader. Each page's path is loaded with Glide, and its position is the first
     * equal entry of iamgesList, or 0 if there is none. A click opens ImageBrowseActivity at that
     * position with all paths as a String array, so the third path gives "postion" 2.
     */
    class CustomImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
            int j = 0;
            for (int i = 0; i < iamgesList.size(); i++) {
                if (path.equals(iamgesList.get(i))) {
                    j = i;
                    break;
                }
            }
            final String[] imageList = new String[iamgesList.size()];
            for (int i = 0; i < iamgesList.size(); i++) {
                imageList[i] = iamgesList.get(i);
            }
            final int finalJ = j;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShoppingDetailActivity.this, ImageBrowseActivity.class);
                    intent.putExtra("postion", finalJ);
                    intent.putExtra("url", imageList);
                    startActivity(intent);
                }
            });
        }
    }
}
