/*
 * Shows a WebView that POSTs the string from the "canshu" intent extra to LinkConstant.QIANBAOURL,
 * exposes a JavaScript bridge object and routes every link the page opens. The WebViewClient sorts
 * each URL into one of three cases. A fixed qianbao back-link opens the order list and closes this
 * screen. A link on the same host as QIANBAOURL loads in this WebView. Any other link is offered
 * to other apps through ACTION_VIEW.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.me.OrderListActivity;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.WebViewJavaScript;

import org.apache.http.util.EncodingUtils;

public class QianBaoWebActivity extends BaseActivity {

    @Bind(R.id.wb_url)
    WebView webView;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_pro_back)
    ImageView ivProBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianbao_web);
        ButterKnife.bind(this);
        tvWc.setVisibility(View.GONE);
        tvTitle.setText("钱宝支付");

        Intent intent = getIntent();
        String canshu = intent.getStringExtra("canshu");
        // The extra is converted to bytes with the charset name "BASE64" and sent as the request
        // body of the POST.
        webView.postUrl(LinkConstant.QIANBAOURL, EncodingUtils.getBytes(canshu, "BASE64"));
        webView.getSettings().setJavaScriptEnabled(true);

        // Page scripts reach the WebViewJavaScript instance under the global name "iosJSBridge".
        webView.addJavascriptInterface(new WebViewJavaScript(this), "iosJSBridge");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means the WebView never follows a link on its own, so every
                // link is loaded or dispatched by one of these branches; empty or null URLs are
                // dropped.
                if (!TextUtils.isEmpty(url)) {
                    // 支付页面要求返回时跳转到订单列表
                    if (url.equals("qianbao://qianbaoclient.com?targetpage=back")) {
                        Intent intent = new Intent(QianBaoWebActivity.this, OrderListActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(LinkConstant.QIANBAOURL).getHost())) {
                        // This explicit load is required because the method returns true, which
                        // would otherwise cancel the navigation.
                        view.loadUrl(url);
                    } else {
                        try {
                            // If no installed app handles the link, the exception is swallowed and
                            // the tap does nothing.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // 没有可以打开该链接的应用
                        }
                    }
                }
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Only forwards to the default behaviour.
                super.onLoadResource(view, url);
            }
        });

    }

    /**
     * Takes a View so it fits the click-handler signature; it just closes the screen.
     */
    public void back(View view){
        finish();
    }
}
