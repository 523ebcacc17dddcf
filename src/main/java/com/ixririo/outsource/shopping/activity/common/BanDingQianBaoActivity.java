/*
 * Screen that links the signed-in user to an account typed by number: the user enters the account,
 * requests a verification code, then submits account and code. Each request builds a parameter
 * map, shows LoadDialog and runs a runnable on the application thread pool, passing it mHandler.
 * The reply comes back as a Message whose what code selects a branch in handleMessage. A code
 * reply starts a 60-second countdown that locks the request button, and a successful bind stores
 * the account in SystemTempData, sets result 1002 and closes the screen.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.entity.LoginUser;
import com.ixririo.outsource.shopping.entity.VerifyCode;
import com.ixririo.outsource.shopping.runnable.me.BanDingQbaoRunnable;
import com.ixririo.outsource.shopping.runnable.me.QbaoBindRunnable;
import com.ixririo.outsource.shopping.view.LoadDialog;

import java.util.HashMap;

/**
 *  绑定钱宝账号
 */
public class BanDingQianBaoActivity extends BaseActivity {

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
    @Bind(R.id.btn_getcode)
    Button btnGetcode;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    /**
     * Holds the last reply handled by either verification-code branch; it is read only inside
     * handleMessage.
     */
    VerifyCode verifyCode;
    /**
     * Request parameters, replaced with a fresh map on each request; the submitted runnable
     * receives that instance.
     */
    private HashMap<String, String> map;
    LoginUser login;
    /**
     * Assigned only when a code reply arrives and stays null until then, hence the null check in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianbaobd);
        ButterKnife.bind(this);
        tvTitle.setText("绑定钱宝账号");

        tvWc.setVisibility(View.GONE);

        // Toggles the clear icon: visible while the account field has text and gone when it is
        // empty, including right after ivDel clears it.
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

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
            public void onClick(View view) {
                etNumber.setText("");
            }
        });
        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked before asking for a code; any non-empty text is sent
                // as the account.
                String phone = etNumber.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    loadVerifyCode();
                } else {
                    Toast.makeText(BanDingQianBaoActivity.this, "钱宝账号不能为空", Toast.LENGTH_LONG).show();
                }
            }
        });
        rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = etNumber.getText().toString();
                String code = etCode.getText().toString();
                // The account is checked before the code, so with both fields empty only the
                // account toast shows.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(BanDingQianBaoActivity.this, "钱宝账号格式不正确", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(BanDingQianBaoActivity.this, "验证码格式不正确", Toast.LENGTH_LONG).show();
                } else {
                    loadLogin();
                }
            }
        });

    }

    /**
     * 验证码倒计时
     */
    private void getCode() {
        btnGetcode.setEnabled(false);
        // Counts down 60000 ms, calling onTick at 1 ms steps; each tick rewrites the label with
        // the remaining whole seconds.
        countDownTimer = new CountDownTimer(60000, 1) {
            @Override
            public void onTick(long l) {
                // Integer division drops the remainder, so 59400 ms shows 59秒. Under 1000 ms the
                // result is 0, so the previous 1秒 label stays until onFinish restores the button.
                if (l / 1000 != 0) {
                    btnGetcode.setTextColor(getResources().getColor(R.color.tv_des));
                    btnGetcode.setText((l / 1000) + "秒");
                }
            }

            @Override
            public void onFinish() {
                btnGetcode.setText("获取验证码");
                btnGetcode.setTextColor(getResources().getColor(R.color.add_address));
                btnGetcode.setEnabled(true);
            }
        }.start();
        Toast.makeText(this, "验证码已发送至你的手机\n请注意查收", Toast.LENGTH_LONG).show();
    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks from touching the button after
        // the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void loadLogin() {
        String phone = etNumber.getText().toString();
        String code = etCode.getText().toString();
        map = new HashMap<>();
        map.put("qbAccount", phone);//账号
        map.put("verifyCode", code);//验证码
        // The bind request sends the current user's id from SystemTempData along with the entered
        // account and code.
        map.put("userId", String.valueOf(SystemTempData.getInstance(this).getID()));
        // The dialog stays up until handleMessage dismisses it for one of its handled reply codes.
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new QbaoBindRunnable(map, mHandler));
    }

    /**
     * 获取验证码
     */
    private void loadVerifyCode() {
        String phone = etNumber.getText().toString();
        map = new HashMap<>();
        map.put("qbAccount", phone);//钱宝账号
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new BanDingQbaoRunnable(map, mHandler));
    }

    /**
     * Created during activity construction on the main thread, so its messages run there and the
     * branches can update views directly. what codes other than 0, 1, 5 and 6 are ignored and
     * leave LoadDialog showing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code reply: dismiss the dialog, start the countdown, and copy the returned data
                // into the code field.
                case 0:
                    verifyCode = (VerifyCode) msg.obj;
                    LoadDialog.dismiss(BanDingQianBaoActivity.this);
                    getCode();
                    etCode.setText(verifyCode.getData());
                    break;
                // Code request failed: show the reply message. The button stays enabled because no
                // countdown was started.
                case 1:
                    verifyCode = (VerifyCode) msg.obj;
                    Toast.makeText(BanDingQianBaoActivity.this, verifyCode.getMessage(), Toast.LENGTH_LONG).show();
                    LoadDialog.dismiss(BanDingQianBaoActivity.this);
                    break;
                // Bind succeeded: record the account and user id from the reply data, return
                // result 1002 to the caller and close.
                case 5:
                    login = (LoginUser) msg.obj;
                    LoadDialog.dismiss(BanDingQianBaoActivity.this);
                    Toast.makeText(BanDingQianBaoActivity.this, login.getMessage(), Toast.LENGTH_LONG).show();
                    SystemTempData.getInstance(BanDingQianBaoActivity.this).setQbAccount(login.getData().getQbAccount());
                    SystemTempData.getInstance(BanDingQianBaoActivity.this).setQbao(login.getData().getQbUserid());
                    setResult(1002);
                    finish();
                    break;
                // Bind failed: show the reply message and keep the entered values for another try.
                case 6:
                    login = (LoginUser) msg.obj;
                    Toast.makeText(BanDingQianBaoActivity.this, login.getMessage(), Toast.LENGTH_LONG).show();
                    LoadDialog.dismiss(BanDingQianBaoActivity.this);
                    break;
            }
        }
    };
}
