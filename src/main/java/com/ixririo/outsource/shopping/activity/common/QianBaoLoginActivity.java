/*
 * Lets a user sign in with an account name and password, then stores the returned profile. A click
 * on the login row checks both fields. loadLogin then submits a QbaoLoginRunnable carrying the
 * account and a Base64-encoded password, plus mHandler. Depending on the message code, the handler
 * does one of three things. It saves the profile and requests a coupon check, opens
 * BanDingActivity with the typed account, or only shows the server message.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.me.BanDingActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.entity.LoginUser;
import com.ixririo.outsource.shopping.runnable.me.AddReceiveApplyRunnable;
import com.ixririo.outsource.shopping.runnable.me.QbaoLoginRunnable;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.LoadDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class QianBaoLoginActivity extends BaseActivity {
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
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.iv_del)
    ImageView ivDel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianbaologin);
        ButterKnife.bind(this);
        tvTitle.setText("钱宝登录");
        tvWc.setVisibility(View.GONE);
        // Registers this screen with MyApplication under its simple class name. The success branch
        // uses the same kind of key to close LoginActivity by name.
        MyApplication.getInstance().addDestoryActivity(this, QianBaoLoginActivity.class.getSimpleName());
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon shows only while the account field holds text. Clicking it empties
            // the field, which fires this watcher again and hides the icon.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNumber.setText("");
            }
        });
        rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etNumber.getText().toString();
                String pwd = etCode.getText().toString();
                // The account is checked before the password, so with both empty only the account
                // message appears. Spaces count as text for TextUtils.isEmpty.
                if (TextUtils.isEmpty(name)) {
                    showToast("钱宝账号不能为空");
                } else if (TextUtils.isEmpty(pwd)) {
                    showToast("密码不为空");
                } else {
                    loadLogin();
                }
            }
        });
    }

    public void back(View view) {
        finish();
    }

    private LoginUser login;
    /**
     * Created without a Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views. Codes 5, 6 and 7 expect a LoginUser in obj,
     * and each dismisses the dialog shown by loadLogin.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The profile is saved first because addCouponReceive reads the user ID from
                // SystemTempData. Then the refresh event is posted and this activity finishes.
                case 5:
                    login = (LoginUser) msg.obj;
                    setTempData(login);
                    showToast(login.getMessage());
                    LoadDialog.dismiss(QianBaoLoginActivity.this);
                    MyApplication.getInstance().destoryActivity(LoginActivity.class.getSimpleName());
                    EventBus.getDefault().post(StringUtils.tomeRefsh);
                    addCouponReceive();
                    finish();
                    break;
                // The activity stays open. The account passed on is read from the field when the
                // message is handled, not the value that was sent.
                case 6:
                    login = (LoginUser) msg.obj;
                    LoadDialog.dismiss(QianBaoLoginActivity.this);
                    showToast(login.getMessage());
                    Intent intent = new Intent(QianBaoLoginActivity.this, BanDingActivity.class);
                    intent.putExtra("qbAccount", etNumber.getText().toString());
                    startActivity(intent);
                    break;
                // Only reports the message, leaving both fields intact for a retry.
                case 7:
                    login = (LoginUser) msg.obj;
                    LoadDialog.dismiss(QianBaoLoginActivity.this);
                    showToast(login.getMessage());
                    break;
                case 101:
                    // obj must be an Integer, since this cast unboxes it. A positive value opens
                    // the page with the user ID formatted into COUPON_NOVICE_URL. Zero or less
                    // does nothing.
                    int byId = (int) msg.obj;
                    if (byId > 0) {
                        WebActivity.startActivity(QianBaoLoginActivity.this, String.format(LinkConstant.COUPON_NOVICE_URL, SystemTempData.getInstance(QianBaoLoginActivity.this).getID()), "新手专属礼包");
                    }
                    break;
            }
        }
    };

    /**
     * Copies the fields of login.getData() into the SystemTempData singleton and marks the user
     * logged in last. setRank and setDivisionType both receive the invite code, and setBankAccount
     * receives the ID card value.
     */
    public void setTempData(LoginUser login) {
        SystemTempData.getInstance(QianBaoLoginActivity.this).setID(login.getData().getId());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setPhone(login.getData().getPhone());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setEmail(login.getData().getEmail());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setUserImg(login.getData().getPhoto());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setName(login.getData().getName());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setQbAccount(login.getData().getQbAccount());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setQbao(login.getData().getQbUserid());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setBankAccount(login.getData().getIdCard());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setUserNick(login.getData().getNickName());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setSex(login.getData().getSex());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setRank(login.getData().getInviteCode());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setStatus(login.getData().getStatus());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setSummary(login.getData().getFreezeReason());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setDivisionType(login.getData().getInviteCode());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setBirthday(login.getData().getBirthday());
        SystemTempData.getInstance(QianBaoLoginActivity.this).setUserLoginState(true);
    }

    private HashMap<String, String> map;

    private void loadLogin() {
        String phone = etNumber.getText().toString();
        String code = etCode.getText().toString();
        map = new HashMap<>();
        map.put("qbAccount", phone);
        byte[] bytes = code.getBytes();
        // Base64.DEFAULT wraps lines and ends with a newline, so a password of abc is sent as YWJj
        // followed by a newline.
        String pwd = new String(Base64.encodeToString(bytes, Base64.DEFAULT));
        map.put("pwd", pwd);
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new QbaoLoginRunnable(map, mHandler));
    }

    private void addCouponReceive() {
        // A new map replaces the field rather than clearing it, so the map already handed to
        // QbaoLoginRunnable stays unchanged.
        map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(QianBaoLoginActivity.this).getID()));
        MyApplication.getInstance().threadPool.submit(new AddReceiveApplyRunnable(map, mHandler));
    }
}
