/*
 * Signs a user in by phone number and SMS code, by QQ or WeChat authorization through the Umeng
 * SDK, or hands off to QianBaoLoginActivity. Each request shows the loading dialog, runs a
 * runnable on the application's thread pool and gets its reply back through mHandler. A successful
 * login stores the user in SystemTempData, posts refresh events over EventBus and closes the
 * screen. A third-party account with no bound phone opens BanDingActivity with the authorization
 * data kept from onComplete.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.common.QianBaoLoginActivity;
import com.ixririo.outsource.shopping.entity.LoginUser;
import com.ixririo.outsource.shopping.entity.QQLogin;
import com.ixririo.outsource.shopping.entity.VerifyCode;
import com.ixririo.outsource.shopping.entity.WeiXinLogin;
import com.ixririo.outsource.shopping.runnable.me.LoginQQRunnable;
import com.ixririo.outsource.shopping.runnable.me.LoginRunnable;
import com.ixririo.outsource.shopping.runnable.me.LoginWeixinRunnable;
import com.ixririo.outsource.shopping.runnable.me.VerifyCodeRunnable;
import com.ixririo.outsource.shopping.utils.DESUtil;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.LoadDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：手机号+验证码，QQ、微信授权登录（未绑定手机号时去绑定），钱宝账号登录
 */
public class LoginActivity extends BaseActivity {
    private EditText etNumber;
    private EditText etCode;
    private Button btnGetcode;
    private CountDownTimer countDownTimer;
    /**
     * Replaced by a new map for every request, so a later request never changes the map handed to
     * an earlier runnable.
     */
    private HashMap<String, String> map;
    /**
     * Kept from the authorization callback until the server answers, so the bind screen can
     * receive it in case 9 or 12.
     */
    private QQLogin qqLogin;
    private WeiXinLogin weiXinLogin;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every request shows the loading dialog before it is submitted, so each reply
            // dismisses it first, whatever its code; a code not listed below does nothing else.
            LoadDialog.dismiss(LoginActivity.this);
            switch (msg.what) {
                case 0://验证码已发送
                    VerifyCode verifyCode = (VerifyCode) msg.obj;
                    // The 60-second countdown starts only once the server reports that the code
                    // was sent, and the code field is filled with the reply's data.
                    getCode();
                    etCode.setText(verifyCode.getData());
                    break;
                case 1:
                    showToast(((VerifyCode) msg.obj).getMessage());
                    break;
                case 5://登录成功
                case 10://QQ登录成功
                case 13://微信登录成功
                    // The three login paths share one reply type, so phone, QQ and WeChat logins
                    // end the same way on success.
                    LoginUser loginUser = (LoginUser) msg.obj;
                    // The user is stored before the events below are posted, so the stored login
                    // is already in place when they go out.
                    setTempData(loginUser);
                    showToast(loginUser.getMessage());
                    EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);
                    EventBus.getDefault().post(StringUtils.tomeRefsh);
                    EventBus.getDefault().post(StringUtils.login);
                    finish();
                    break;
                case 6:
                    showToast(((LoginUser) msg.obj).getMessage());
                    break;
                case 9://QQ未绑定手机号
                    Intent qqIntent = new Intent(LoginActivity.this, BanDingActivity.class);
                    // qqLogin holds the profile set in onComplete, so this case relies on that
                    // callback having run before the QQ request was sent.
                    qqIntent.putExtra("qqlogin", qqLogin);
                    startActivity(qqIntent);
                    break;
                case 12://微信未绑定手机号
                    Intent wxIntent = new Intent(LoginActivity.this, BanDingActivity.class);
                    wxIntent.putExtra("weixinlogin", weiXinLogin);
                    startActivity(wxIntent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered under its simple class name, so another screen can close it through
        // MyApplication.destoryActivity.
        MyApplication.getInstance().addDestoryActivity(this, LoginActivity.class.getSimpleName());
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        etNumber = (EditText) findViewById(R.id.et_number);
        etCode = (EditText) findViewById(R.id.et_code);
        btnGetcode = (Button) findViewById(R.id.btn_getcode);
        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a well-formed mobile number may request a code; an invalid one shows a
                // toast and sends nothing.
                if (StringUtils.isMobileNO(etNumber.getText().toString())) {
                    loadVerifyCode();
                } else {
                    showToast("手机号码格式不正确");
                }
            }
        });
        findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etNumber.getText().toString();
                String code = etCode.getText().toString();
                // The checks run in order: empty phone, malformed phone, empty code. The first
                // failure shows its toast and no request is sent.
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号码不能为空");
                } else if (!StringUtils.isMobileNO(phone)) {
                    showToast("手机号码格式不正确");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                } else {
                    loadLogin(phone, code);
                }
            }
        });
        findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both icons share authListener, which tells QQ from WeChat by the platform it
                // receives.
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
            }
        });
        findViewById(R.id.iv_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }
        });
        findViewById(R.id.tv_qianbao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, QianBaoLoginActivity.class));
            }
        });
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            map = new HashMap<>();
            // Any platform other than QQ is handled as WeChat, since only these two are requested
            // on this screen.
            if (platform == SHARE_MEDIA.QQ) {
                qqLogin = new QQLogin();
                qqLogin.setUid(data.get("uid"));
                qqLogin.setName(data.get("name"));
                qqLogin.setGender(data.get("gender"));
                qqLogin.setIconurl(data.get("iconurl"));
                // QQ sends its uid as the token and WeChat sends its unionid, both under the key
                // "token".
                map.put("token", qqLogin.getUid());
                LoadDialog.show(LoginActivity.this);
                MyApplication.getInstance().threadPool.submit(new LoginQQRunnable(map, mHandler));
            } else {
                weiXinLogin = new WeiXinLogin();
                weiXinLogin.setUnionid(data.get("unionid"));
                weiXinLogin.setName(data.get("name"));
                weiXinLogin.setGender(data.get("gender"));
                weiXinLogin.setIconurl(data.get("iconurl"));
                map.put("token", weiXinLogin.getUnionid());
                LoadDialog.show(LoginActivity.this);
                MyApplication.getInstance().threadPool.submit(new LoginWeixinRunnable(map, mHandler));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("授权取消");
        }
    };

    private void loadVerifyCode() {
        String decrtptPhone = "";
        try {
            // The phone number is sent only in the form encrypted by DESUtil, under the key
            // decrtptPhone. If encryption throws, the stack trace is printed and the request still
            // goes out.
            decrtptPhone = DESUtil.encrypt(etNumber.getText().toString(), "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        map = new HashMap<>();
        map.put("decrtptPhone", decrtptPhone);
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new VerifyCodeRunnable(map, mHandler));
    }

    private void loadLogin(String phone, String code) {
        map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", code);
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new LoginRunnable(map, mHandler));
    }

    private void getCode() {
        btnGetcode.setEnabled(false);
        // Counts down 60 seconds in 1-second ticks; a tick at 59,999 ms left shows 59999 / 1000 =
        // 59, so "59秒". The button stays disabled until onFinish re-enables it, so no second code
        // request can start in the meantime.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetcode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                btnGetcode.setText("获取验证码");
                btnGetcode.setEnabled(true);
            }
        }.start();
    }

    /**
     * Copies the server's user fields into SystemTempData and marks the user as logged in;
     * login.getData() must not be null.
     */
    public void setTempData(LoginUser login) {
        SystemTempData data = SystemTempData.getInstance(this);
        data.setID(login.getData().getId());
        data.setPhone(login.getData().getPhone());
        data.setEmail(login.getData().getEmail());
        data.setUserImg(login.getData().getPhoto());
        data.setName(login.getData().getName());
        data.setQbAccount(login.getData().getQbAccount());
        data.setQbao(login.getData().getQbUserid());
        data.setBankAccount(login.getData().getIdCard());
        data.setUserNick(login.getData().getNickName());
        data.setSex(login.getData().getSex());
        data.setRank(login.getData().getInviteCode());
        data.setStatus(login.getData().getStatus());
        data.setSummary(login.getData().getFreezeReason());
        data.setDivisionType(login.getData().getInviteCode());
        data.setBirthday(login.getData().getBirthday());
        data.setUserLoginState(true);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops the ticks, which would otherwise keep updating the button of a
            // destroyed screen.
            countDownTimer.cancel();
        }
    }
}
