/*
 * Connects JavaScript running in a WebView to native app actions. Each @JavascriptInterface method
 * turns a page call into one of four things: an activity launch, finishing the hosting activity,
 * an EventBus post, or a share dialog. The hosting Activity given to the constructor is the shared
 * state behind every launch, window change and toast, and skipPageType decides whether going back
 * first opens the main screen. JSON payloads from the page are parsed into entity objects, and
 * goToOtherPage passes its result to productJumpType, which chooses a target screen from linkType
 * and dimensionality. Share requests go through MyHandler onto the main thread before the popup is
 * built.
 */
package com.ixririo.outsource.shopping.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixririo.outsource.shopping.MainActivity;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.common.OkOrderActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.activity.feilei.DeginerDetailActivity;
import com.ixririo.outsource.shopping.activity.feilei.RecommendDetailActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.activity.shopping.ShoppingListActivity;
import com.ixririo.outsource.shopping.entity.BuyShoppingInfo;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.entity.ShoppingDetailInfo;

import de.greenrobot.event.EventBus;

public class WebViewJavaScript {

    /**
     * Hosting activity: the context for every Intent and toast, and the window whose alpha and dim
     * flag the share popup changes.
     */
    private Activity mContext;
    /**
     * Null when the one-argument constructor is used; only the exact value "AppStartUpPage"
     * changes what goPrevPage does.
     */
    private String skipPageType;

    public WebViewJavaScript(Activity context) {
        this.mContext = context;
    }
    /**
     * 带广告跳转的Web跳转类
     *
     * @param context
     * @param skipPageType
     */
    public WebViewJavaScript(Activity context, String skipPageType) {
        this.mContext = context;
        this.skipPageType = skipPageType;
    }

    @JavascriptInterface
    public void fun1FromAndroid(String text) {
    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public void goPrevPage() {
        // A null or empty type skips straight to finish; "AppStartUpPage" launches the main screen
        // before this activity finishes.
        if (!TextUtils.isEmpty(skipPageType)){
            if(skipPageType.equals("AppStartUpPage")){
                MainActivity.startMain(mContext);
            }
        }
        // Runs in every case, after any main-screen launch above.
        mContext.finish();
    }

    /**
     * 跳转到购物车页面
     */
    @JavascriptInterface
    public void goToCart() {
        Intent intent = new Intent(mContext, ShoppingListActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void addToCart() {
    }

    /**
     * 跳转到登录页面
     *
     */
    @JavascriptInterface
    public void login() {
        // A user who is already logged in gets no navigation at all, so the call does nothing.
        if (!SystemTempData.getInstance(mContext).getLoginState()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * 根据传入的JSON跳转到对应页面
     *
     * @param jumpContent 跳转信息(JSON)
     */
    @JavascriptInterface
    public void goToOtherPage(String jumpContent) {
        // Null or empty payloads are ignored; a parse that yields null is also ignored, because
        // productJumpType checks for null.
        if (!TextUtils.isEmpty(jumpContent)) {
            ShoppingDetailInfo shoppingDetailInfo = JSONUtils.fromJson(jumpContent, ShoppingDetailInfo.class);
            productJumpType(shoppingDetailInfo);
        }
    }

    /**
     * @param goodsInfo 商品信息(JSON)
     * 立即购买(商品详情页面)，跳转到确认订单页面
     */
    @JavascriptInterface
    public void purchaseNow(String goodsInfo) {
        // Builds one cart-style GoodsBean from the payload's dic object, so OkOrderActivity
        // receives the same bean type that cart entries use.
        if (!TextUtils.isEmpty(goodsInfo)) {
            BuyShoppingInfo buyShoppingInfo = JSONUtils.fromJson(goodsInfo, BuyShoppingInfo.class);
            BuyShoppingInfo.DicBean dicBean = buyShoppingInfo.getDic();
            String spuName = dicBean.getSpuName();
            // The payload's size becomes both the bean's quantity and the "number" extra, which is
            // sent as a string.
            int number = buyShoppingInfo.getSize();
            ShoppingCart.ShoppingBean.GoodsBean goodsBean = new ShoppingCart.ShoppingBean.GoodsBean();
            goodsBean.setSkuId(Integer.valueOf(dicBean.getSkuId()));
            // Integer.parseInt throws NumberFormatException for a null or non-numeric spuId, and
            // the same applies to stockNum below; the exception leaves this bridge call and no
            // order page opens.
            goodsBean.setSpuId(Integer.parseInt(dicBean.getSpuId()));
            goodsBean.setSkuName(dicBean.getSkuName());
            goodsBean.setDeleteFlag(dicBean.getDeleteFlag());
            // List price and sku price are both set from skuPrice, so they always hold the same
            // value here.
            goodsBean.setListPrice(Float.valueOf(dicBean.getSkuPrice()));
            goodsBean.setSkuPrice(Float.valueOf(dicBean.getSkuPrice()));
            goodsBean.setQuantity(number);
            goodsBean.setSkuImgUrl(dicBean.getSkuImgUrl());
            goodsBean.setStockNum(Integer.parseInt(dicBean.getStockNum()));
            goodsBean.setPayTypes(dicBean.getPayTypes());
            Intent intent = new Intent(mContext, OkOrderActivity.class);
            // The bean travels under the key "skin"; isShoppingDetail set to true marks an order
            // that starts from the detail page rather than the cart.
            intent.putExtra("skin", goodsBean);
            intent.putExtra("spuName", spuName);
            intent.putExtra("isShoppingDetail", true);
            intent.putExtra("number", String.valueOf(number));
            mContext.startActivity(intent);
            Log.e("tag", "purchaseNow: " + goodsInfo);
        }
    }

    @JavascriptInterface
    public void gotoCoupon(String sendRecordId, String spuId) {
        //领取优惠劵，通过EventBus通知
        Logger.i("--->" + sendRecordId + "|" + spuId);
        // Posts one pipe-joined string, with spuId placed before sendRecordId, which is the
        // reverse of the parameter order and of the log line. For example, spuId "12" and record
        // "34" give COUPON + "|12|34".
        EventBus.getDefault().post(String.format("%s|%s|%s", StringUtils.COUPON, spuId, sendRecordId));

    }

    @JavascriptInterface
    public void downloadAPP() {
    }


    /**
     * @param desId 设计师的Id跳转到指定的设计师详情
     */
    @JavascriptInterface
    public void gotoDesigner(int desId) {
        // The id is sent under the key "desginId", spelled as written; productJumpType uses the
        // same key for designers.
        Intent intent = new Intent(mContext, DeginerDetailActivity.class);
        intent.putExtra("desginId", desId);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void shareToPlatform(String shareUrl, String thumbUrl, String title, String disc) {
        // WebView invokes bridge methods on a background thread, not the UI thread, so the popup
        // work is handed to a new Handler bound to the main looper on every call.
        Looper looper = Looper.getMainLooper();//获取主线程Looper

        MyHandler myHandler = new MyHandler(looper);//创建的是主线程新的Handler对象
        Bundle bundle = new Bundle();
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("thumbUrl", thumbUrl);
        bundle.putString("title", title);
        bundle.putString("disc", disc);
        // The four strings travel in the Bundle, and handleMessage reads them back by the same
        // keys; a null argument stays null.
        Message message = new Message();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    /**
     * Inner, non-static class, so it holds the enclosing bridge and can call showSharePopupWindow
     * on it.
     */
    class MyHandler extends Handler {
        //子线程调用handler方法时调用下面的构造函数接收主线程的looper
        public MyHandler(Looper looper) {
            super(looper);
        }

        //重写handleMessage方法，处理消息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //在主线程中显示分享弹窗
            Bundle bundle = msg.getData();
            // Runs on the main thread, where inflating views and showing the popup are allowed.
            showSharePopupWindow(bundle.getString("shareUrl"),
                    bundle.getString("thumbUrl"), bundle.getString("title"), bundle.getString("disc"));
        }
    }

    /**
     * @param shareUrl 分享的Url
     * @param thumbUrl 分享的缩略图
     * @param title    标题
     * @param disc     摘要
     */
    public void showSharePopupWindow(String shareUrl, String thumbUrl, String title, String disc) {
        // The popup fills the screen. The activity window behind it is dimmed until dismissal, and
        // each platform button shares one UMWeb built from the four arguments.
        View rootView = View.inflate(this.mContext, R.layout.pop_share, null);
        LinearLayout llQQ = rootView.findViewById(R.id.ll_qq);
        LinearLayout ll_wetcht = rootView.findViewById(R.id.ll_wetcht);
        LinearLayout ll_weixin = rootView.findViewById(R.id.ll_weixin);
        LinearLayout ll_webo = rootView.findViewById(R.id.ll_webo);
        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        //自定义了一个popWindow
        final PopupWindow pop = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //初始化 pop
        final WindowManager.LayoutParams lp = this.mContext.getWindow().getAttributes();
        // Lowers the activity window's alpha to 0.4 and sets FLAG_DIM_BEHIND; the dismiss listener
        // restores alpha 1 and clears the flag.
        lp.alpha = 0.4f;
        this.mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.mContext.getWindow().setAttributes(lp);
        //这些为了点击非PopupWindow区域，PopupWindow会消失的，如果没有下面的
        //代码的话，你会发现，当你把PopupWindow显示出来了，无论你点击外面的
        //任何区域，这个PopupWindow都不会消失的
        pop.setTouchable(true);
        // Not focusable, so the popup does not take key focus; the background drawable below is
        // what lets outside touches register with PopupWindow.
        pop.setFocusable(false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        //设置PopupWindow显示的位置
        pop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Applies the touch and focus settings to the popup that is already showing.
        pop.update();
        // One UMWeb carrying the URL, network thumbnail, title and description is reused by all
        // four share buttons.
        final UMWeb web = new UMWeb(shareUrl);

        UMImage umImage = new UMImage(this.mContext, thumbUrl);//网络图片
        web.setThumb(umImage);
        web.setTitle(title);//标题

        web.setDescription(disc);//描述
        // Any touch that reaches the root view, meaning one not consumed by a clickable child,
        // dismisses the popup and is consumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pop.dismiss();
                return true;
            }
        });
        // Every platform button dismisses first, which restores the window, and then starts the
        // share; the toasts name the platform that the SDK passes to each callback method.
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                new ShareAction(mContext).withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ).setCallback(new AotuUMShareListener(SHARE_MEDIA.SINA)).share();
            }
        });
        // ll_wetcht shares to WEIXIN chat, while ll_weixin below shares to WEIXIN_CIRCLE.
        ll_wetcht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                new ShareAction(mContext).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new AotuUMShareListener(SHARE_MEDIA.SINA)).share();
            }
        });
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                new ShareAction(mContext).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new AotuUMShareListener(SHARE_MEDIA.SINA)).share();
            }
        });
        ll_webo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                new ShareAction(mContext).withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA).setCallback(new AotuUMShareListener(SHARE_MEDIA.SINA)).share();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Runs whatever path closes the popup: a root touch, the close icon or a platform button.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override   //实现PopupWindow的dismiss监听方法，设置背景透明度
            public void onDismiss() {
                final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mContext.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Shows a short toast for each share outcome, using the platform reported in the callback
     * argument.
     */
    class AotuUMShareListener implements UMShareListener {

        private SHARE_MEDIA mShareTpye;

        public AotuUMShareListener(SHARE_MEDIA shareTpye) {
            mShareTpye = shareTpye;
        }

        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(mContext, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The error is logged only when the SDK supplies a throwable.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 对启动页数据处理
     *
     * @param appStartUp
     */
    private void productJumpType(ShoppingDetailInfo appStartUp) {
        // Null info does nothing. linkType 1 opens a URL in WebActivity, 2 opens recommendation or
        // designer screens by dimensionality, and 3 opens product detail; any other linkType
        // starts nothing.
        if (appStartUp != null) {
            int linkType = appStartUp.getLinkType();//跳转链接类别:1=链接(返回Url),2=推荐(返回推荐分类ID),3=商品(商品Id)
            int dimensionality = appStartUp.getDimensionality();//链接维度:1=活动专区,2=推荐专区,3=设计师详情
            String activityName = appStartUp.getName();//活动名称
            String typeContent = appStartUp.getTypeContent();//linkType关联的内容
            // This local value, not the field, is sent under "SkipPageType" to each screen
            // launched below; it is the same value goPrevPage checks.
            String skipPageType = "AppStartUpPage";
            switch (linkType) {
                case 1://linkType=1 跳转类型Url
                    // A null typeContent throws NullPointerException here. The test is a substring
                    // match, so "type=10" also counts. A URL ending "?type=1" becomes
                    // "?type=1&id=<user id>&phone=<phone>", and a logged-out user is sent to login
                    // without the page opening afterwards.
                    if (typeContent.contains("type=1")) {  //需要登录，拼接用户信息
                        if (SystemTempData.getInstance(mContext).getLoginState()) {
                            typeContent += "&id=" + SystemTempData.getInstance(mContext).getID() + "&phone=" +
                                    SystemTempData.getInstance(mContext).getPhone();
                            Intent intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", typeContent);
                            intent.putExtra("name", activityName);
                            intent.putExtra("SkipPageType", skipPageType);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", typeContent);
                        intent.putExtra("name", activityName);
                        intent.putExtra("SkipPageType", skipPageType);
                        mContext.startActivity(intent);
                    }

                    break;
                case 2:
                    // Dimensionality 1 adds isrecomend=true and 2 omits it; both pass typeContent
                    // as the recommendation id string.
                    if (dimensionality == 1) { //活动专区
                        Intent intent = new Intent(mContext, RecommendDetailActivity.class);
                        intent.putExtra("isrecomend", true);
                        intent.putExtra("recommend", String.valueOf(typeContent));
                        intent.putExtra("recommendName", String.valueOf(activityName));
                        intent.putExtra("SkipPageType", skipPageType);
                        mContext.startActivity(intent);
                    } else if (dimensionality == 2) {
                        //推荐专区
                        Intent intent = new Intent(mContext, RecommendDetailActivity.class);
                        intent.putExtra("recommend", String.valueOf(typeContent));
                        intent.putExtra("recommendName", String.valueOf(activityName));
                        intent.putExtra("SkipPageType", skipPageType);
                        mContext.startActivity(intent);
                    }else if(dimensionality==3){
                        Intent intent = new Intent(mContext, DeginerDetailActivity.class);
                        // Integer.valueOf throws NumberFormatException when typeContent is not a
                        // whole number.
                        intent.putExtra("desginId", Integer.valueOf(typeContent));
                        intent.putExtra("SkipPageType", skipPageType);
                        mContext.startActivity(intent);
                    }else {
                        //其他维度回到首页
                        MainActivity.startMain(mContext);
                    }

                    break;
                case 3: //linkType=3 跳转到商品详情页面
                    // For linkType 3, typeContent holds the product id handed to the detail
                    // screen.
                    WebActivity.skipShoppingDetail(mContext, typeContent,"shoppingDetail");
                    break;
            }
        }
    }

}
