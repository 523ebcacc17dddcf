/*
 * Screen that ties a mobile number to an account coming from a wallet, QQ or WeChat sign-in,
 * chosen by which intent extra is present. The user types a phone number, which a watcher regroups
 * with spaces, requests a code, then taps the login row. Each request is built as a string map and
 * handed with mHandler to a runnable on the application's thread pool. Results return as Messages
 * on the main thread, where mHandler closes the loading dialog and either shows the result's
 * message or, on success, stores the user in SystemTempData, closes the login screens, posts
 * refresh events and finishes. The countdown started after a code request is cancelled in
 * onDestroy.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.ixririo.outsource.shopping.activity.common.QianBaoLoginActivity;
import com.ixririo.outsource.shopping.entity.LoginUser;
import com.ixririo.outsource.shopping.entity.QQLogin;
import com.ixririo.outsource.shopping.entity.VerifyCode;
import com.ixririo.outsource.shopping.entity.WeiXinLogin;
import com.ixririo.outsource.shopping.runnable.me.QQBindRunnable;
import com.ixririo.outsource.shopping.runnable.me.QbaoBanDingRunnable;
import com.ixririo.outsource.shopping.runnable.me.VerifyCodeRunnable;
import com.ixririo.outsource.shopping.runnable.me.WeiXinBindRunnable;
import com.ixririo.outsource.shopping.utils.DESUtil;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.LoadDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class BanDingActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_bl)
    TextView tvBl;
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
     * Assigned only in getCode, after a code result arrives; null until then, which is why
     * onDestroy checks it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Request parameters; each load method assigns a new map rather than clearing this one, so a
     * map already passed to a submitted runnable is not altered by a later request.
     */
    private HashMap<String, String> map;

    /**
     * Built during construction on the main thread, so handleMessage runs on the UI thread and may
     * touch views. What 0 fills the code field; 5, 10 and 12 complete a sign-in; 1, 6, 7, 11 and
     * 13 only show the result's message. Every handled case dismisses the dialog shown before
     * submitting, and any other what value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://获取验证码
                    LoadDialog.dismiss(BanDingActivity.this);
                    final VerifyCode verifyCode = (VerifyCode) msg.obj;
                    // Starts the 60-second lock on the button, then puts the result's data into
                    // etCode so the code need not be typed.
                    getCode();
                    etCode.setText(verifyCode.getData());
                    break;
                case 1:
                    LoadDialog.dismiss(BanDingActivity.this);
                    final VerifyCode verifyCodeResult = (VerifyCode) msg.obj;
                    Toast.makeText(BanDingActivity.this, verifyCodeResult.getMessage(), Toast.LENGTH_LONG).show();
                    break;

                case 5:
                    LoadDialog.dismiss(BanDingActivity.this);
                    final LoginUser loginUser = (LoginUser) msg.obj;
                    setTempData(loginUser);
                    Toast.makeText(BanDingActivity.this, loginUser.getMessage(), Toast.LENGTH_LONG).show();
                    // Besides LoginActivity, this path also closes the wallet login screen and
                    // posts the extra tomeRefsh event; the QQ and WeChat success cases do neither.
                    MyApplication.getInstance().destoryActivity(QianBaoLoginActivity.class.getSimpleName());//关闭钱包登录界面
                    MyApplication.getInstance().destoryActivity(LoginActivity.class.getSimpleName());
                    EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);
                    EventBus.getDefault().post(StringUtils.tomeRefsh);
                    finish();
                    break;
                case 6:
                    // Failure cases leave the screen open, so the user can correct the number or
                    // code and submit again.
                    final LoginUser loginUserBL = (LoginUser) msg.obj;
                    Toast.makeText(BanDingActivity.this, loginUserBL.getMessage(), Toast.LENGTH_LONG).show();
                    LoadDialog.dismiss(BanDingActivity.this);
                    break;
                case 7:
                    final LoginUser loginUserWC = (LoginUser) msg.obj;
                    Toast.makeText(BanDingActivity.this, loginUserWC.getMessage(), Toast.LENGTH_LONG).show();
                    LoadDialog.dismiss(BanDingActivity.this);
                    break;
                case 10://qq
                    LoadDialog.dismiss(BanDingActivity.this);
                    final LoginUser qqloginUser = (LoginUser) msg.obj;
                    setTempData(qqloginUser);
                    Toast.makeText(BanDingActivity.this, qqloginUser.getMessage(), Toast.LENGTH_LONG).show();
                    MyApplication.getInstance().destoryActivity(LoginActivity.class.getSimpleName());
                    EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);
                    finish();
                    break;
                case 11:
                    final LoginUser qqloginUserBL = (LoginUser) msg.obj;
                    Toast.makeText(BanDingActivity.this, qqloginUserBL.getMessage(), Toast.LENGTH_LONG).show();
                    LoadDialog.dismiss(BanDingActivity.this);
                    break;
                case 12://weixin
                    LoadDialog.dismiss(BanDingActivity.this);
                    final LoginUser weixinloginUser = (LoginUser) msg.obj;
                    setTempData(weixinloginUser);
                    Toast.makeText(BanDingActivity.this, weixinloginUser.getMessage(), Toast.LENGTH_LONG).show();
                    MyApplication.getInstance().destoryActivity(LoginActivity.class.getSimpleName());
                    EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);
                    finish();
                    break;
                case 13:
                    LoadDialog.dismiss(BanDingActivity.this);
                    final LoginUser weixinloginUserBL = (LoginUser) msg.obj;
                    Toast.makeText(BanDingActivity.this, weixinloginUserBL.getMessage(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    /**
     * Whichever of these three is non-null selects the flow on submit, checked in this order; all
     * are read once from the intent in onCreate.
     */
    private String qbAccount;
    QQLogin qqlogin;
    private WeiXinLogin weixinlogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banding);
        // Must run before any bound field is used, since the lines that follow dereference
        // tvTitle, tvWc and the other views.
        ButterKnife.bind(this);
        tvTitle.setText("绑定手机");
        tvWc.setVisibility(View.GONE);
        ivLogo.setVisibility(View.GONE);
        qbAccount = getIntent().getStringExtra("qbAccount");
        qqlogin = (QQLogin) getIntent().getSerializableExtra("qqlogin");
        // getSerializableExtra returns null when the extra is absent, which leaves that flow
        // unselected.
        weixinlogin = (WeiXinLogin) getIntent().getSerializableExtra("weixinlogin");

        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces added by the formatting watcher are stripped before validation, e.g. "138
                // 1234 5678" is checked as "13812345678".
                String phone = etNumber.getText().toString().replace(" ", "");
                if (StringUtils.isMobileNO(phone)) {
                    loadVerifyCode();
                } else {
                    showToast("手机号码格式不正确");
                }
            }
        });
        rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etNumber.getText().toString().replace(" ", "");
                String code = etCode.getText().toString();
                // Both fields must be non-empty; when both are empty, both toasts below are shown
                // one after the other.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                    if (StringUtils.isMobileNO(phone)) {
                        // Wallet account takes precedence over QQ, which takes precedence over
                        // WeChat; when none was supplied, a valid tap does nothing.
                        if (BanDingActivity.this.qbAccount != null) {
                            loadLogin();
                        } else if (BanDingActivity.this.qqlogin != null) {
                            loadQQLogin();
                        } else if (BanDingActivity.this.weixinlogin != null) {
                            loadWeixinLogin();
                        }
                    } else {
                        showToast("手机号码格式不正确");
                    }

                } else {
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(BanDingActivity.this, "手机号码不能为空", Toast.LENGTH_LONG).show();
                    }
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(BanDingActivity.this, "验证码不能为空", Toast.LENGTH_LONG).show();
                    }
                }


            }
        });

        // Shows the clear icon only while the number field has text; clearing through ivDel fires
        // this again and hides it.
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
            public void onClick(View v) {
                etNumber.setText("");
            }
        });

        //添加号码分割空格
        phoneNumAddSpace(etNumber);
    }

    /**
     * 给电话添加空格
     */
    public void phoneNumAddSpace(EditText mEditText) {
        // Regroups the field as 3 digits, space, 4 digits, space, rest (e.g. "138 1234 5678")
        // whenever an edit changes its length past three characters, and keeps the cursor near
        // where the user typed. The watcher's fields carry state across the three callbacks of a
        // single edit.
        mEditText.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Also serves as the re-entry guard: it is still true when afterTextChanged calls
            // setText, so the nested onTextChanged flips it to false and the nested
            // afterTextChanged does nothing.
            boolean isChanged = false;

            int location = 0;
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int spaceCountBefore = 0;
            int spaceCountAfter = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                // Emptied here so that onTextChanged leaves only the post-edit text in the buffer.
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                // Spaces before the edit are counted so afterTextChanged can tell how many the
                // regrouping adds.
                spaceCountBefore = 0;
                //计算所有空格数;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCountBefore++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Only an edit that changes the length of a text longer than three characters
                // triggers regrouping; a same-length replacement or shorter text is left as typed.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // Cursor position in the edited text, captured before setText replaces the
                    // content.
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Removes every space so regrouping starts from bare characters; index
                    // advances only when nothing was deleted.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    spaceCountAfter = 0;
                    // Inserting at index 3 and then index 8 of the growing buffer yields 3 + space
                    // + 4 + space + rest; a five-character run such as "13812" becomes "138 12",
                    // with only one space because index 8 is never reached.
                    while (index < buffer.length()) {
                        if (index == 3 || index == 8) {
                            buffer.insert(index, ' ');
                            spaceCountAfter++;
                        }
                        index++;
                    }
                    // The cursor moves right by the spaces gained; typing a fourth digit after
                    // "138" gives 0 spaces before and 1 after, so the cursor goes from 4 to 5,
                    // past the new space. Lost spaces do not move it left.
                    if (spaceCountAfter > spaceCountBefore) {
                        location += (spaceCountAfter - spaceCountBefore);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped to the new text length, because the shifted position can run past
                    // the end.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    mEditText.setText(str);
                    Editable mEditable = mEditText.getText();
                    Selection.setSelection(mEditable, location);
                    isChanged = false;
                }
            }
        });
    }

    /**
     * Copies the signed-in user's profile from the result's data into the SystemTempData singleton
     * and marks the login state true; all three success cases in mHandler call it. getData() is
     * dereferenced on every line, so it must not be null.
     */
    public void setTempData(LoginUser weixinloginUser) {
        SystemTempData.getInstance(this).setID(weixinloginUser.getData().getId());
        SystemTempData.getInstance(this).setPhone(weixinloginUser.getData().getPhone());
        SystemTempData.getInstance(this).setEmail(weixinloginUser.getData().getEmail());
        SystemTempData.getInstance(this).setUserImg(weixinloginUser.getData().getPhoto());
        SystemTempData.getInstance(this).setName(weixinloginUser.getData().getName());
        //设置用户的钱包账号
        SystemTempData.getInstance(this).setQbAccount(weixinloginUser.getData().getQbAccount());
        SystemTempData.getInstance(this).setQbao(weixinloginUser.getData().getQbUserid());
        //设置用户的idCard
        SystemTempData.getInstance(this).setBankAccount(weixinloginUser.getData().getIdCard());
        SystemTempData.getInstance(this).setUserNick(weixinloginUser.getData().getNickName());
        SystemTempData.getInstance(this).setSex(weixinloginUser.getData().getSex());
        SystemTempData.getInstance(this).setRank(weixinloginUser.getData().getInviteCode());
        //设置用户状态
        SystemTempData.getInstance(this).setStatus(weixinloginUser.getData().getStatus());
        //冻结原因
        SystemTempData.getInstance(this).setSummary(weixinloginUser.getData().getFreezeReason());
        SystemTempData.getInstance(this).setDivisionType(weixinloginUser.getData().getInviteCode());
        //生日
        SystemTempData.getInstance(this).setBirthday(weixinloginUser.getData().getBirthday());
        SystemTempData.getInstance(this).setUserLoginState(true);
    }

    /**
     * 验证码登陆
     */
    private void loadLogin() {
        // Wallet flow sends the wallet account from the intent together with the typed phone and
        // code.
        String phone = etNumber.getText().toString().replace(" ", "");
        String code = etCode.getText().toString();
        map = new HashMap<String, String>();
        map.put("qbAccount", qbAccount);
        map.put("verifyCode", code);
        map.put("phone", phone);
        LoadDialog.show(this);
        // mHandler is passed so the runnable can post its result back to the main thread.
        MyApplication.getInstance().threadPool.submit(new QbaoBanDingRunnable(map, mHandler));
    }

    /**
     * qq登陆
     */
    private void loadQQLogin() {
        String phone = etNumber.getText().toString().replace(" ", "");
        String code = etCode.getText().toString();
        map = new HashMap<String, String>();
        // The QQ uid is sent as the token; photo, nickname and sex are added only when QQ supplied
        // a non-empty value.
        map.put("token", qqlogin.getUid());
        map.put("verifyCode", code);
        if (!TextUtils.isEmpty(qqlogin.getIconurl())) {
            map.put("photo", qqlogin.getIconurl());
        }
        if (!TextUtils.isEmpty(qqlogin.getName())) {
            map.put("nickName", qqlogin.getName());
        }
        if (!TextUtils.isEmpty(qqlogin.getGender())) {
            // Gender goes out as "1" when it equals the string for male and "0" for any other
            // non-empty value.
            map.put("sex", String.valueOf((qqlogin.getGender().equals("男") ? 1 : 0)));
        }
        map.put("phone", phone);
        Log.i("code", map.keySet().toString());
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new QQBindRunnable(map, mHandler));
    }

    /**
     * weixin登陆
     */
    private void loadWeixinLogin() {
        String phone = etNumber.getText().toString().replace(" ", "");
        String code = etCode.getText().toString();
        map = new HashMap<String, String>();
        // Differs from the QQ flow only in using the WeChat unionid as the token and submitting
        // WeiXinBindRunnable.
        map.put("token", weixinlogin.getUnionid());
        map.put("verifyCode", code);
        if (!TextUtils.isEmpty(weixinlogin.getIconurl())) {
            map.put("photo", weixinlogin.getIconurl());
        }
        if (!TextUtils.isEmpty(weixinlogin.getName())) {
            map.put("nickName", weixinlogin.getName());
        }
        if (!TextUtils.isEmpty(weixinlogin.getGender())) {
            map.put("sex", String.valueOf((weixinlogin.getGender().equals("男") ? 1 : 0)));
        }
        map.put("phone", phone);
        Log.i("code", map.keySet().toString());
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new WeiXinBindRunnable(map, mHandler));
    }

    private void getCode() {
        //设置不可点击
        btnGetcode.setEnabled(false);
        //改变按钮颜色
        countDownTimer = new CountDownTimer(60000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the last sub-second ticks so the label never reads 0; onFinish then
                // restores the original text, colours and enabled state.
                if (millisUntilFinished / 1000 != 0) {
                    btnGetcode.setTextColor(getResources().getColor(R.color.tv_des));//字体颜色
                    btnGetcode.setBackgroundResource(R.drawable.btn_code_bg_djs);//背景
                    btnGetcode.setText(millisUntilFinished / 1000 + "秒");
                }
            }

            @Override
            public void onFinish() {
                btnGetcode.setText("获取验证码");
                btnGetcode.setBackgroundResource(R.drawable.btn_code_bg);//背景
                btnGetcode.setTextColor(getResources().getColor(R.color.add_address));//字体颜色
                btnGetcode.setEnabled(true);
            }
        }.start();
        showToast("验证码已发送至你的手机\n请注意查收");
    }

    @Override
    public void showToast(String message) {
        // Overrides BaseActivity's toast to inflate the toast_login layout and centre it; the
        // validation messages in onCreate's listeners use this version.
        Toast toast = new Toast(getApplicationContext());
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_login, null);
        TextView tvToast = (TextView) view.findViewById(R.id.tv_tast);
        tvToast.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * 验证码获取
     */
    private void loadVerifyCode() {
        String phone = etNumber.getText().toString().replace(" ", "");
        // If encryption throws, the stack trace is printed and the request is still submitted with
        // this initial value.
        String decrtptPhone = "";
        try {
            // The phone is sent only in DESUtil-encrypted form, under the decrtptPhone key.
            decrtptPhone = DESUtil.encrypt(phone, "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        map = new HashMap<String, String>();
        map.put("decrtptPhone", decrtptPhone);
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new VerifyCodeRunnable(map, mHandler));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating btnGetcode after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Has the public single-View signature that an android:onClick layout attribute needs; it only
     * closes the screen.
     */
    public void back(View view) {
        finish();
    }
}
