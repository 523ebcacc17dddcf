/*
 * Robolectric tests of the wallet account flows: binding a wallet from the my-money screen,
 * logging in with a wallet account and opening the wallet payment page. The binding test checks
 * the input rules and the server's answers for an unknown account and a wrong code. It reads the
 * issued code back from the stub's UserApi and passes the bind screen's result into my-money by
 * hand. Wallet login either logs a bound account in and opens the novice gift page, or sends an
 * unbound account through phone binding. Results are checked in the shared SystemTempData
 * singleton and in the stub's user records.
 */
package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import com.ixririo.outsource.shopping.activity.common.BanDingQianBaoActivity;
import com.ixririo.outsource.shopping.activity.common.QianBaoLoginActivity;
import com.ixririo.outsource.shopping.activity.common.QianBaoWebActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.activity.me.BanDingActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.activity.me.MyMoneyActivity;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.shopstub.UserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestBase {

    /**
     * Returns the SystemTempData singleton for the application, the same store the activities read
     * and write.
     */
    private SystemTempData data() {
        return SystemTempData.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Fills an input by id; the cast fails if the id does not name an EditText.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void bindingWithTheIssuedCodeShowsBalancesAndUnbindingBringsTheBindRowBack() throws Exception {
        login("13900000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_me).performClick();
        main.findViewById(R.id.sl_my_money).performClick();
        MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A logged-in user without a wallet sees the bind row and not the balance block.
        assertEquals(View.VISIBLE, money.findViewById(R.id.rl_unbind).getVisibility());
        assertEquals(View.GONE, money.findViewById(R.id.ll_bind).getVisibility());

        money.findViewById(R.id.rl_money_bao).performClick();
        // The bind screen is opened for a result, so its request comes from the for-result queue.
        // The same intent is reused both to build the screen and to return the result.
        ShadowActivity.IntentForResult open = shadowOf(money).getNextStartedActivityForResult();
        BanDingQianBaoActivity bind = Robolectric.buildActivity(BanDingQianBaoActivity.class, open.intent).setup().get();
        // With no account typed, get-code reports the account as empty, while the login row
        // reports its format as wrong.
        bind.findViewById(R.id.btn_getcode).performClick();
        assertEquals("钱宝账号不能为空", ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.rl_login).performClick();
        assertEquals("钱宝账号格式不正确", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.et_number, "qb_nobody");
        bind.findViewById(R.id.btn_getcode).performClick();
        // An unknown account is turned down only once the server answers, hence the wait.
        waitFor(() -> "钱宝账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_number, "qb_zhang");
        runAndWait(1, bind.findViewById(R.id.btn_getcode)::performClick);
        // The issued code is read from the stub under the qb: prefix followed by the account name.
        String code = server.api(UserApi.class).sentCode("qb:qb_zhang");
        // A wrong code keeps the screen open and shows an error toast. This relies on the issued
        // code not being 000000.
        type(bind, R.id.et_code, "000000");
        bind.findViewById(R.id.rl_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        type(bind, R.id.et_code, code);
        bind.findViewById(R.id.rl_login).performClick();
        waitFor(bind::isFinishing);
        // The correct code finishes the screen with result code 1002.
        assertEquals(1002, shadowOf(bind).getResultCode());

        // The result is handed to my-money by hand with code 1002 and no data. The wait then needs
        // the balance label to be filled.
        shadowOf(money).receiveResult(open.intent, 1002, null);
        waitFor(() -> text(money, R.id.tv_moneys).length() > 0);
        assertEquals(View.VISIBLE, money.findViewById(R.id.ll_bind).getVisibility());
        // Name, balance and the second amount are joined with spaces, so one assertion checks all
        // three fields.
        assertEquals("qb_zhang 88.06 50", text(money, R.id.tv_qb_name) + " " + text(money, R.id.tv_moneys)
                + " " + text(money, R.id.tv_bqye));

        money.findViewById(R.id.rl_qxbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Confirming unbind brings the bind row back, zeroes the stored value and removes the
        // account from the stub's user record.
        waitFor(() -> money.findViewById(R.id.rl_unbind).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, money.findViewById(R.id.ll_bind).getVisibility());
        assertEquals(0, data().getQbao());
        assertNull(server.api(UserApi.class).byPhone("13900000005").qbAccount);
    }

    @Test
    public void walletLoginLogsABoundAccountInAndSendsAnUnboundOneToPhoneBinding() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_qianbao).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        QianBaoLoginActivity qb = Robolectric.buildActivity(QianBaoLoginActivity.class, open).setup().get();
        qb.findViewById(R.id.rl_login).performClick();
        assertEquals("钱宝账号不能为空", ShadowToast.getTextOfLatestToast());
        type(qb, R.id.et_number, "qb_li");
        type(qb, R.id.et_code, "wrong");
        qb.findViewById(R.id.rl_login).performClick();
        // A wrong password is turned down by the server with an error toast.
        waitFor(() -> "钱宝账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(qb, R.id.et_code, "li123456");
        qb.findViewById(R.id.rl_login).performClick();
        // The correct password finishes the wallet login and the phone login behind it, and it
        // stores the nickname and the wallet account.
        waitFor(qb::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("阿李 qb_li", data().getUserNick() + " " + data().getQbAccount());
        // The novice gift is taken once, and its page opened.
        waitFor(() -> shadowOf(qb).peekNextStartedActivity() != null);
        Intent gift = shadowOf(qb).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), gift.getComponent().getClassName());
        // The gift page URL is the novice coupon template filled with 2.
        assertEquals(String.format(LinkConstant.COUPON_NOVICE_URL, 2), gift.getStringExtra("url"));

        // Local data is cleared so the unbound account starts without a session.
        data().clearData();
        QianBaoLoginActivity other = Robolectric.buildActivity(QianBaoLoginActivity.class).setup().get();
        type(other, R.id.et_number, "qb_new");
        type(other, R.id.et_code, "new12345");
        other.findViewById(R.id.rl_login).performClick();
        waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        Intent phone = shadowOf(other).getNextStartedActivity();
        assertEquals(BanDingActivity.class.getName(), phone.getComponent().getClassName());
        // An unbound account is sent to phone binding with its name in the qbAccount extra.
        assertEquals("qb_new", phone.getStringExtra("qbAccount"));
        BanDingActivity banding = Robolectric.buildActivity(BanDingActivity.class, phone).setup().get();
        type(banding, R.id.et_number, "13900000006");
        runAndWait(1, banding.findViewById(R.id.btn_getcode)::performClick);
        // Binding a new phone with the code issued for it closes both screens and stores the
        // phone, the account and the value together.
        type(banding, R.id.et_code, server.api(UserApi.class).sentCode("13900000006"));
        banding.findViewById(R.id.rl_login).performClick();
        waitFor(banding::isFinishing);
        assertTrue(other.isFinishing());
        assertEquals("13900000006 qb_new 5002", data().getPhone() + " " + data().getQbAccount() + " " + data().getQbao());
    }

    @Test
    public void walletPaymentPageOpens() {
        // The payment page is built with a canshu extra and must show its title and a WebView.
        QianBaoWebActivity page = Robolectric.buildActivity(QianBaoWebActivity.class,
                new Intent().putExtra("canshu", "orderId=1")).setup().get();
        assertEquals("钱宝支付", text(page, R.id.tv_title));
        assertTrue(page.findViewById(R.id.wb_url) instanceof WebView);
    }
}
