/*
 * Covers logging in by phone with SMS codes, QQ login with phone binding, and the login form's
 * checks, against the stub server's UserApi. getCode types the phone, requests a code, checks the
 * reply did not fill the field, then types the code the server recorded for that phone. data()
 * reads the app's stored login state. clearData() logs the user out between steps, so the next
 * login screen starts logged out. A server route can be replaced to make the QQ login request
 * fail.
 */
package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixririo.outsource.shopping.activity.me.BanDingActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.entity.QQLogin;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.shopstub.UserApi;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    private SystemTempData data() {
        // The stored login state for the Robolectric application: login flag, user id, nickname
        // and phone.
        return SystemTempData.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Types the phone, asks for a code and types the one the server sent to the phone by SMS. */
    private void getCode(Activity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.et_number)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_code)).setText("");
        // The click runs through runAndWait so the code request has been answered before the field
        // is checked.
        runAndWait(1, screen.findViewById(R.id.btn_getcode)::performClick);
        // The reply does not carry the code, so only the phone's owner can fill it in.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_code)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.api(UserApi.class).sentCode(phone));
    }

    @Test
    public void phoneLoginFromMeTabShowsTheUserAndRefusesAWrongCode() throws Exception {
        // The controller is kept so main can be paused and resumed later to reload the user's
        // name.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rl_me).performClick();
        // While logged out, rl_grzl opens LoginActivity.
        main.get().findViewById(R.id.rl_grzl).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();

        getCode(login, "13900000009");
        ((EditText) login.findViewById(R.id.et_code)).setText("000000");
        login.findViewById(R.id.rl_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the screen open and stores no login.
        assertFalse(login.isFinishing());
        assertFalse(data().getLoginState());

        // A new code is requested and typed before retrying.
        getCode(login, "13900000009");
        login.findViewById(R.id.rl_login).performClick();
        waitFor(login::isFinishing);
        // This phone was unknown, so the server registers it and the screen reports a
        // registration.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        main.pause().resume();
        // The new user's nickname ends with the phone's last four digits.
        assertEquals("用户0009", ((TextView) main.get().findViewById(R.id.tv_name)).getText().toString());

        // The same phone again logs the registered user in.
        int id = data().getID();
        // Logging out keeps the registered account, so the next login with this phone returns the
        // same id and reports a login.
        data().clearData();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        getCode(again, "13900000009");
        again.findViewById(R.id.rl_login).performClick();
        waitFor(again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(id, data().getID());
    }

    @Test
    public void unknownQqLoginBindsAPhoneThenLogsInDirectly() throws Exception {
        Map<String, String> qq = new HashMap<>();
        qq.put("uid", "qq-new-7");
        qq.put("name", "QQ小七");
        qq.put("gender", "女");
        qq.put("iconurl", "");
        // This is the QQ account returned for the next QQ sign-in; its uid is not yet known to the
        // server.
        UMShareAPI.setSignedInAccount(SHARE_MEDIA.QQ, qq);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An unknown uid opens BanDingActivity with the QQ profile instead of logging in.
        login.findViewById(R.id.iv_qq).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BanDingActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("qq-new-7", ((QQLogin) bind.getSerializableExtra("qqlogin")).getUid());
        assertFalse(data().getLoginState());

        BanDingActivity banding = Robolectric.buildActivity(BanDingActivity.class, bind).setup().get();
        // Binding a phone with its code logs in and closes both screens, keeping the QQ nickname
        // and the bound phone.
        getCode(banding, "13900000007");
        banding.findViewById(R.id.rl_login).performClick();
        waitFor(banding::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(data().getLoginState());
        assertEquals("QQ小七", data().getUserNick());
        assertEquals("13900000007", data().getPhone());

        // Now the server knows this QQ id: the next QQ login needs no binding.
        int id = data().getID();
        data().clearData();
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        next.findViewById(R.id.iv_qq).performClick();
        waitFor(next::isFinishing);
        // The uid is now bound, so the login finishes without starting any screen and gives the
        // same id.
        assertNull(shadowOf(next).getNextStartedActivity());
        assertEquals(id, data().getID());

        // the server fails: the login screen says so and stays
        data().clearData();
        // Every QQ login request now throws on the server, so the screen must show its network
        // error and stay open.
        server.route(LinkConstant.QQAUTHOUR, req -> { throw new IllegalStateException("down"); });
        LoginActivity failed = Robolectric.buildActivity(LoginActivity.class).setup().get();
        failed.findViewById(R.id.iv_qq).performClick();
        waitFor(() -> "网络异常，请重试。".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failed.isFinishing());
        // The account is reset so later tests start with no QQ sign-in.
        UMShareAPI.setSignedInAccount(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void formChecksAndCodesAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_number)).setText("1380000");
        // A seven-digit number is refused on the device, so the toast is read without waiting.
        login.findViewById(R.id.btn_getcode).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_number)).setText("13800000001");
        login.findViewById(R.id.rl_login).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        // A code is for its own phone only, and is used up by a login.
        getCode(login, "13800000001");
        // The code is kept so it can be replayed after it has been used.
        String code = ((EditText) login.findViewById(R.id.et_code)).getText().toString();
        ((EditText) login.findViewById(R.id.et_number)).setText("13800000002");
        // The code was sent to another phone, so the server refuses it.
        login.findViewById(R.id.rl_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_number)).setText("13800000001");
        // The earlier refusal did not spend the code, so the right phone still logs in with it.
        login.findViewById(R.id.rl_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("小张", data().getUserNick());

        data().clearData();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_number)).setText("13800000001");
        ((EditText) again.findViewById(R.id.et_code)).setText(code);
        // A code already used by a login is refused, and no login is stored.
        again.findViewById(R.id.rl_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(data().getLoginState());
    }
}
