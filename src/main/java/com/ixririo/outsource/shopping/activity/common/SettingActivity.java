/*
 * Runs the settings screen: it shows and clears the cache size, switches between login and logout,
 * opens the about page and shows a bottom share popup. onCreate starts a version query that runs
 * on the application thread pool and reports back through mHandler. The handler stores the result
 * in verison and toggles the iv_dian dot, and the about row passes verison along when it has
 * arrived. Login state is read from SystemTempData on each resume to label the login row. Logging
 * out clears that data and posts three EventBus strings before the screen closes.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.entity.Verison;
import com.ixririo.outsource.shopping.runnable.index.GetVersionRunnable;
import com.ixririo.outsource.shopping.utils.DataCleanManager;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {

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
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.iv_backs)
    ImageView ivBacks;
    @Bind(R.id.rl_share)
    RelativeLayout rlShare;
    @Bind(R.id.tv_gywm)
    TextView tvGywm;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.iv_backg)
    ImageView ivBackg;
    @Bind(R.id.rl_gywm)
    RelativeLayout rlGywm;
    @Bind(R.id.rl_qkong)
    RelativeLayout rl_qkong;
    @Bind(R.id.rl_uplogin)
    RelativeLayout rlUplogin;
    /**
     * Request parameters for the version query; built in loadVerison.
     */
    private HashMap<String, String> map;
    /**
     * Latest version-query result; it stays null until mHandler receives message 12 or 13.
     */
    private Verison verison;
    @Bind(R.id.iv_dian)
    ImageView iv_dian;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        tvWc.setVisibility(View.GONE);
        // Starts the query early; its result arrives later on mHandler, independent of the
        // listener setup below.
        loadVerison();

        // getTotalCacheSize may throw; on failure the size label keeps whatever text the layout
        // gives it.
        try {
            tvContent.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        rl_qkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCleanManager.clearAllCache(SettingActivity.this);
                // The label is set to a fixed "0.00M" instead of being measured again after
                // clearing.
                tvContent.setText("0.00M");
                showToast("缓存已清空");
            }
        });
        rlUplogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same row asks to confirm logout when logged in, or opens the login screen
                // otherwise; its label is updated in onResume.
                if (SystemTempData.getInstance(SettingActivity.this).getLoginState()) {
                    showNormalDialog();
                } else {
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        rlGywm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, GuanYuActivity.class);
                // If the version query has not answered yet, verison is null and the about screen
                // starts without the extra.
                if (verison != null){
                    intent.putExtra("verison",verison);
                }
                startActivity(intent);
            }
        });
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePoupWindow();
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so the label is correct when returning from
        // the login screen or after logout.
        if (SystemTempData.getInstance(this).getLoginState()) {
            textView3.setText("退出登录");
        } else {
            textView3.setText("登录");
        }
    }

    /**
     * 分享
     */
    public void showSharePoupWindow() {

        // Inflates a new popup on each call, so every listener below is bound to that popup alone.
        View view = View.inflate(this, R.layout.pop_share, null);

        LinearLayout llQQ = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout ll_wetcht = (LinearLayout) view.findViewById(R.id.ll_wetcht);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_webo = (LinearLayout) view.findViewById(R.id.ll_webo);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // MATCH_PARENT in both directions makes the popup cover the window, which is why touching
        // its root view (handled below) acts as touching outside.
        final PopupWindow pop = new PopupWindow(view, ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.MATCH_PARENT);
        LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to alpha 0.4 while the popup is up; the dismiss listener restores
        // alpha 1 and clears the flag, so every way of closing goes through pop.dismiss().
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        pop.setTouchable(true);
        pop.setFocusable(false);
        pop.setBackgroundDrawable(new BitmapDrawable());// 设置点击弹窗外隐藏自身
        pop.setOutsideTouchable(true);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);// 设置在底部显示
        pop.update();

        // A single web link is shared by all four buttons; only the target platform differs.
        final UMWeb web = new UMWeb(LinkConstant.YOUMENGSHARETwo);
        web.setTitle("观于·好礼，比你更会选礼物的好礼APP");
        web.setDescription("打造汇聚原创设计师产品、手工艺品、艺术家衍生品的高端礼品购物平台");

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that reach the root view, meaning any not taken by the buttons or close
                // icon, close the popup and are consumed.
                pop.dismiss();
                return true;
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window brightness before the share flow opens.
                pop.dismiss();
                new ShareAction(SettingActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();

            }
        });
        ll_wetcht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                new ShareAction(SettingActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
            }
        });
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                new ShareAction(SettingActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
            }
        });
        ll_webo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                new ShareAction(SettingActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).share();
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
                LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * 自定义分享板
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            UMWeb web = new UMWeb("http://www.baidu.com");
            web.setTitle("百度");//标题
            web.setDescription("百度一下");//描述
            if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_keyzdy")) {
                new ShareAction(SettingActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
            } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_keyzdy")) {
                new ShareAction(SettingActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
            } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_circle_keyzdy")) {
                new ShareAction(SettingActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
            } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_sina_keyady")) {
                new ShareAction(SettingActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).share();
            }
        }
    };
    /**
     * Reports the share outcome with a toast that names the platform; the error cause is logged
     * only when a throwable is supplied.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(SettingActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SettingActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(SettingActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };



    /**
     * Sends equipment "2" and the installed versionName as "number"; if the package info lookup
     * throws, the error is printed and no query is made.
     */
    private void loadVerison() {
        PackageManager manager = getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            map = new HashMap<>();
            map.put("equipment","2");
            map.put("number",version);
            MyApplication.getInstance().threadPool.submit(new GetVersionRunnable(map,mHandler));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * The no-argument Handler attaches to the thread that constructs the activity, so
     * handleMessage runs there and may change iv_dian directly.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 12、13 为版本查询的两种结果
            switch (msg.what){
                case 12:
                    // msg.obj must be a Verison here. The dot shows only when both data and its
                    // state are non-null; for example, data present with a null state hides it.
                    verison = (Verison) msg.obj;

                    if (verison.getData() != null) {
                        if (verison.getData().getState() != null) {//有新版本
                            iv_dian.setVisibility(View.VISIBLE);
                        }else {
                            iv_dian.setVisibility(View.GONE);
                        }
                    }else {
                        iv_dian.setVisibility(View.GONE);
                    }
                    break;
                case 13:
                    // Result 13 still updates verison, so the about page receives it, but it
                    // always hides the dot.
                    verison = (Verison) msg.obj;
                    iv_dian.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public void showNormalDialog(){
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        // show() comes before setContentView so the custom layout replaces the content the dialog
        // builds when shown; the buttons are then looked up in that window.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_unlogin);
        // 取消按钮关闭对话框，确定按钮退出登录
        TextView tvQuexiao = (TextView) window.findViewById(R.id.tv_quexiao);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tvQuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout order: close the dialog, clear stored login data, post three string
                // events for other subscribers, then close this screen.
                dlg.dismiss();
                SystemTempData.getInstance(SettingActivity.this).clearData();
                EventBus.getDefault().post(StringUtils.toindex);
                EventBus.getDefault().post(StringUtils.shoppingRefsh);
                EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                finish();
            }
        });
    }

    /**
     * Takes a View so it fits the click-handler signature; it just closes the screen.
     */
    public void back(View view) {
        finish();
    }
    @Override
    public void showToast(String tastString){
        Toast toast = new Toast(getApplicationContext());
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_cahe,null);
        TextView tvTast = (TextView) view.findViewById(R.id.tv_tast);
        tvTast.setText(tastString);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setView(view);
        toast.show();
    }
}
