/*
 * Displays a bundled HTML agreement page in a WebView under a fixed title. onCreate binds the
 * views, loads the asset page and turns on JavaScript. It also registers a WebViewJavaScript
 * bridge object for the page's scripts. getFromAssets separately reads any asset into a single
 * string.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.utils.WebViewJavaScript;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ProtoclWebActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_pro_back)
    ImageView ivProBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.tv_sort)
    ImageView tvSort;
    @Bind(R.id.iv_pro_sort)
    ImageView ivProSort;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.wb_url)
    WebView webView;
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("观于好礼服务协议");
        tvWc.setVisibility(View.GONE);
        // The file URL points into the app's assets folder, where protocol.html must be packaged.
        webView.loadUrl("file:////android_asset/protocol.html");
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge object under the global name iosJSBridge, so that name
        // must match what the HTML calls.
        webView.addJavascriptInterface(new WebViewJavaScript(this), "iosJSBridge");
        // Wide viewport plus overview mode lay the page out at its own width and then zoom out to
        // fit the screen.
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    public void back(View view){
        finish();
    }

    public String getFromAssets(String fileName) {
        String Result = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";

            // readLine strips line terminators and nothing re-adds them. A file holding a, a
            // newline, then b therefore comes back as ab.
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing asset, discards partial text and yields an empty
            // string. The finally block still closes the reader if it was opened.
            Result = "";
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return Result;
    }
}
