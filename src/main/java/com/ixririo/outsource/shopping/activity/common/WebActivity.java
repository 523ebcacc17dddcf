/*
 * Shows a web page in a WebView inside the shopping app and links it to native coupon and
 * navigation features. Callers start it with the Intent extras url, name, isShare and
 * SkipPageType. onCreate reads these, sets up the toolbar and hands the URL to initWebView, which
 * configures the WebView, exposes WebViewJavaScript as JSBridge and installs CustomWebViewClient.
 * Page script and other parts of the app reach the activity through String events on EventBus,
 * which drive reloads after login, coupon list requests and coupon claims. Network work runs on
 * the application's thread pool and comes back as messages to mHandler on the main thread. When a
 * SkipPageType was given, closing the page also opens the main screen.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.MainActivity;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.entity.CouponItem;
import com.ixririo.outsource.shopping.entity.CouponSpuListDetail;
import com.ixririo.outsource.shopping.runnable.coupon.CouponSpuListRunnable;
import com.ixririo.outsource.shopping.runnable.coupon.CouponTakeApplyRunnable;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.utils.WebViewJavaScript;
import com.ixririo.outsource.shopping.view.popup.PopupWindowOption;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * The toolbar and page view fields are filled by ButterKnife.bind in onCreate.
 */
public class WebActivity extends BaseActivity {
    private static final String TAG = WebActivity.class.getSimpleName();
    /**
     * CustomWebViewClient routes URLs with these two schemes itself; URLs with any other scheme
     * get the default WebViewClient behaviour.
     */
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    @Bind(R.id.wb_url)
    WebView webView;
    @Bind(R.id.iv_pro_back)
    ImageView ivProBack;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_webshare)
    ImageView iv_webshare;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_webclose)
    ImageView iv_webclose;
    @Bind(R.id.ll_web)
    LinearLayout ll_web;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    /**
     * Holds the coupon popup built most recently, so that the hideCouponPop event can dismiss it.
     * It is assigned only in showCouponPopup.
     */
    private PopupWindow mShowCouponListPopupWindow;
    /**
     * Page URL from the Intent, with userId appended when SkipPageType is set. The login event
     * reloads the page from this value, and nothing here changes it afterwards.
     */
    private String url;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    CouponSpuListDetail couponListDetail = (CouponSpuListDetail) msg.obj;
                    if (!isDestroyed()) showCouponPopup(couponListDetail.getData());   // not once the user has left
                    break;
                case 2:
                    String info = (String) msg.obj;
                    showToast("领券成功");
                    break;
                case 4:
                    showToast("领券失败，请重试");
                    break;
            }
        }
    };

    /**
     * Views must be bound before the listeners and initWebView use them. The EventBus registration
     * here is matched by the unregister call in onDestroy.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        int userId = SystemTempData.getInstance(this).getID();
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        url = intent.getStringExtra("url");
        skipPageType = intent.getStringExtra("SkipPageType");
        // 是否打开分享菜单
        boolean isOpenShare = intent.getBooleanExtra("isShare", true);

        // Adds the user id as one more query parameter; for example, page?a=1 with userId 42
        // becomes page?a=1&userId=42, and a userId of 0 adds nothing. The leading & assumes the
        // URL already has a query string.
        if (!TextUtils.isEmpty(skipPageType)) {
            url += userId != 0 ? String.format("&userId=%d", userId) : "";
        }
        RelativeLayout toolBar = (RelativeLayout) findViewById(R.id.ry_toolbar);
        // Product detail pages hide the whole toolbar, so none of the title, share or close setup
        // below runs for them.
        if (!TextUtils.isEmpty(skipPageType) && skipPageType.equals("shoppingDetail")) {
            toolBar.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(name)) {
                tvTitle.setText(name);
            } else {
                tvTitle.setText("资讯");
            }
            tvWc.setVisibility(View.GONE);
            ll_web.setVisibility(View.VISIBLE);
            // 分享菜单
            iv_webshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shared content comes from the page's own shareToAndroid script function,
                    // which is run in the current page.
                    webView.loadUrl("javascript:shareToAndroid()");
                }
            });
            iv_webclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the page was opened with a SkipPageType, the main screen is started
                    // before finishing, so closing leads there.
                    if (!TextUtils.isEmpty(skipPageType)) {
                        MainActivity.startMain(WebActivity.this);
                    }
                    finish();
                }
            });
            iv_webshare.setVisibility(isOpenShare ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the back icon's space in the layout. This applies
            // only to the page carrying exactly this title.
            ivBack.setVisibility(!TextUtils.isEmpty(name) && name.equals("新手专属礼包") ? View.INVISIBLE : View.VISIBLE);
        }
        Log.d("WebActivity", url);
        initWebView(url);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void initWebView(String url) {
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // 设置这个属性可以让网页中的js调用window.open()打开一个新的页面
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持宽屏
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setBlockNetworkImage(true);
        webView.clearCache(true);
        webView.clearHistory();
        webView.addJavascriptInterface(new WebViewJavaScript(this, skipPageType), "JSBridge");
        CustomWebViewClient webViewClient = new CustomWebViewClient();
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Takes the same steps as the close icon's listener: it opens the main screen first when a
     * SkipPageType is set, then finishes.
     */
    public void back(View view) {
        if (!TextUtils.isEmpty(skipPageType)) {
            MainActivity.startMain(WebActivity.this);
        }
        finish();
    }

    /**
     * Does exactly what back does.
     */
    public void goPrevPage(View view) {
        if (!TextUtils.isEmpty(skipPageType)) {
            MainActivity.startMain(WebActivity.this);
        }
        finish();
    }

    /**
     * Opens a product detail page in a new WebActivity on top of this one. spuIdStr must be a
     * decimal integer, otherwise Integer.valueOf throws NumberFormatException. The SkipPageType
     * value shoppingDetail makes the new activity hide its toolbar.
     */
    public void skipShoppingDetail(String spuIdStr) {
        int spuId = Integer.valueOf(spuIdStr);
        int userId = SystemTempData.getInstance(this).getID();
        String url = String.format(LinkConstant.JUMP_SHOPPING_DETAIL_URL, spuId);
        url += userId != 0 ? String.format("&userId=%d", userId) : "";

        Intent intent = new Intent(WebActivity.this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("SkipPageType", "shoppingDetail");
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for each String posted while the activity is
     * registered. The tests run in order, so an event matching an earlier test never reaches a
     * later one. Null and empty events are ignored.
     */
    public void onEventMainThread(String event) {
        if (!TextUtils.isEmpty(event)) {
            if (event.equals(StringUtils.login)) {
                int userId = SystemTempData.getInstance(this).getID();
                // Rebuilds the address from url rather than from the page currently shown, so
                // after login the page returns to the one the activity was opened with.
                String curUrl = url + (userId != 0 ? String.format("&userId=%d", userId) : "");
                webView.loadUrl(curUrl);
            } else if (event.contains(StringUtils.COUPON)) { // 发放优惠券
                // Expected form is tag|id|spuId; for example, an event ending |7|123 gives 7 and
                // 123. The pipe is escaped because split takes a regex. An event with fewer than
                // three parts throws ArrayIndexOutOfBoundsException.
                String[] content = event.split("\\|");
                String id = content[1];
                String spuId = content[2];
                sendGetCouponTypeList(id, spuId);
            }else if(event.contains("couponId|")){
                String[] couponContent = event.split("\\|");
                String couponId = couponContent[1];
                takeCouponAction(couponId);
            }else if(event.contains("hideCouponPop")){
                // Dismisses the popup built most recently by showCouponPopup.
                mShowCouponListPopupWindow.dismiss();
            }
        }
    }

    /**
     * Opens a plain page with an empty name, so onCreate shows its fallback title, and with the
     * share icon hidden. No SkipPageType is set, so no userId is appended and closing only
     * finishes.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", "");
        intent.putExtra("isShare", false);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form, except that the toolbar shows title.
     */
    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", title);
        intent.putExtra("isShare", false);
        context.startActivity(intent);
    }

    /**
     * WelComeActivity uses this for deep links. No userId is added here; the started activity's
     * onCreate appends it because skipPageType is set. spuIdStr must parse as an int.
     */
    public static void skipShoppingDetail(Context context, String spuIdStr, String skipPageType) {
        int spuId = Integer.valueOf(spuIdStr);
        String url = String.format(LinkConstant.JUMP_SHOPPING_DETAIL_URL, spuId);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("SkipPageType", skipPageType);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * Runs CouponSpuListRunnable on the shared thread pool with mHandler, whose case 0 takes a
     * CouponSpuListDetail. The first argument is sent as the userId parameter, and String.valueOf
     * turns a null into the text null.
     */
    private void sendGetCouponTypeList(String userId, String spuId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("spuId", String.valueOf(spuId));
        MyApplication.getInstance().threadPool.submit(new CouponSpuListRunnable(map, mHandler));
    }


    /**
     * Claims one coupon for the logged-in user on the thread pool. mHandler receives the result,
     * and its cases 2 and 4 show the toast.
     */
    private void takeCouponAction(String couponId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(this).getID()));
        map.put("couponId", couponId);
        MyApplication.getInstance().threadPool.submit(new CouponTakeApplyRunnable(map, mHandler));
    }

    /**
     * A null list shows nothing and leaves any earlier popup reference in place. The popup is
     * anchored to mRootView.
     */
    private void showCouponPopup(List<CouponItem> list) {
        if (list != null) {
            //显示优惠券列表
            mShowCouponListPopupWindow = PopupWindowOption.makePopupCouponList(this, list);
            PopupWindowOption.showPopup(mShowCouponListPopupWindow, mRootView, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Session cookies are removed when the page closes. CookieSyncManager.createInstance must
        // run before getInstance, which otherwise throws IllegalStateException.
        super.onDestroy();
        if (webView != null) {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().startSync();
            CookieManager.getInstance().removeSessionCookie();
        }
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles link navigation and page completion for webView; initWebView installs it.
     */
    public class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            WebView.HitTestResult hit = view.getHitTestResult();
            if (hit != null) {
                int hitType = hit.getType();
                if (hitType == WebView.HitTestResult.UNKNOWN_TYPE && webView != null && !url.equals(url)) {
                    return false;
                }
            }
            // Returning true below means the WebView does not load the link itself. Same-host
            // links are loaded through loadUrl, and other hosts go to an external app through
            // ACTION_VIEW. If no app can handle the link, the click is dropped without notice.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme)) {
                // Only the shop's own pages load here, where their script reaches JSBridge; other
                // sites open outside the app.
                if (TextUtils.equals(uri.getHost(), Uri.parse(LinkConstant.JUMP_SHOPPING_DETAIL_URL).getHost())) {
                    loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        // 没有可以打开该链接的应用
                    }
                }
                return true;
            } else {
                // Any other scheme falls back to the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lifts the image block set in initWebView once the page has loaded, so text renders
            // before images are fetched.
            view.getSettings().setBlockNetworkImage(false);
        }

        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Always resends form data when a page that was posted is reloaded, without asking the
            // user.
            resend.sendToTarget();
        }

    }

    protected WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    /**
     * Ignores calls made before webView is bound, and calls with a null or empty URL.
     */
    public void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
