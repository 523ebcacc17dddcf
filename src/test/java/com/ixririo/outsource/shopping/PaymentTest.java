/*
 * Robolectric tests of the pay screen, reached both from checkout and from order detail. They
 * cover Alipay through PayTask's static test result status, WeChat through a proxy that records
 * the PayReq, and the wallet web page. The pay helper taps the pay-type row whose texts contain
 * the given name, then the pay button, and returns the next started intent. The tests build that
 * intent into the result, detail or wallet screen. Because PayTask's test status is static, the
 * @After method resets it after every test.
 */
package com.ixririo.outsource.shopping;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.ixririo.outsource.shopping.activity.common.OkOrderActivity;
import com.ixririo.outsource.shopping.activity.common.QianBaoWebActivity;
import com.ixririo.outsource.shopping.activity.common.ZhiFuActivity;
import com.ixririo.outsource.shopping.activity.common.ZhiFuZhuang;
import com.ixririo.outsource.shopping.activity.me.OrderDetailActivity;
import com.ixririo.outsource.shopping.entity.OrderList;
import com.ixririo.shopstub.OrderApi;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends AppTestBase {

    /**
     * Puts PayTask's test status back to 6001, the value under which the first test's payment
     * fails. This keeps a 9000 set during one test from carrying into the next.
     */
    @After
    public void unpaidAgain() {
        PayTask.setTestResultStatus("6001");
    }

    /**
     * Every text in the pay-type list, so its size is the number of types shown.
     */
    private static List<String> payTypes(ZhiFuActivity pay) {
        RecyclerView list = pay.findViewById(R.id.recyclerView);
        return texts(list);
    }

    /** Taps the payment type of that name, then the pay button; answers the next started intent. */
    private Intent pay(ZhiFuActivity pay, String type) throws Exception {
        RecyclerView list = pay.findViewById(R.id.recyclerView);
        // Every row whose texts contain type is clicked. The wait covers the pay request made
        // before the next screen starts, as the Alipay sign request checked below shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(type)) list.getChildAt(i).performClick();
        }
        pay.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return shadowOf(pay).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void alipayFromCheckoutFailsUnpaidAndSucceedsWhenPaid() throws Exception {
        // The phone-state permission is granted before any screen of the pay flow is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login("13800000001");
        CheckoutTest.addAddress(this);
        CartTest.addToCart(this, 103, 1031, 2);
        OkOrderActivity ok = CheckoutTest.settle(this);
        // The wait covers both the chosen address and the total loading on the order screen.
        waitFor(() -> text(ok, R.id.tv_name).equals("李四") && text(ok, R.id.tv_sf_money).equals("￥518.00"));
        ok.findViewById(R.id.tv_qfk).performClick();
        waitFor(() -> shadowOf(ok).peekNextStartedActivity() != null);
        Intent open = shadowOf(ok).getNextStartedActivity();
        // The order is read from the server right after checkout, and its status and id are used
        // by later checks.
        OrderApi.Order order = server.api(OrderApi.class).orders("1", 1).get(0);
        assertEquals(51800, open.getIntExtra("zfbMoney", 0));            // free freight from ¥500

        ZhiFuActivity pay = Robolectric.buildActivity(ZhiFuActivity.class, open).setup().get();
        // Only two pay types are listed because no wallet account is set. The wallet test sets one
        // and sees three.
        waitFor(() -> payTypes(pay).size() == 2);
        assertEquals("[支付宝, 微信支付]", payTypes(pay).toString());   // no wallet bound
        // Paying with no type selected shows only a toast.
        pay.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // With status 6001 the app still requests an Alipay sign from the server. It then opens
        // the result screen in its failure state, and the order stays unpaid.
        Intent result = pay(pay, "支付宝");
        assertTrue(server.requests().contains("/aliPay/generateAlipaySign.html"));
        assertStarted(ZhiFuZhuang.class, result);
        Activity failed = Robolectric.buildActivity(ZhiFuZhuang.class, result).setup().get();
        assertTrue(texts(failed.getWindow().getDecorView()).containsAll(Arrays.asList("付款失败", "支付失败", "重新支付")));
        assertEquals(OrderApi.UNPAID, order.status);

        // With status 9000 the same flow opens the success state. Its order button starts the
        // detail for the same order id.
        PayTask.setTestResultStatus("9000");
        result = pay(pay, "支付宝");
        Activity paid = Robolectric.buildActivity(ZhiFuZhuang.class, result).setup().get();
        assertTrue(texts(paid.getWindow().getDecorView()).containsAll(Arrays.asList("付款成功", "支付成功", "返回首页")));
        paid.findViewById(R.id.rl_seacher_order).performClick();
        Intent detail = shadowOf(paid).getNextStartedActivity();
        assertStarted(OrderDetailActivity.class, detail);
        assertEquals(order.id, ((OrderList.GoodsBean) detail.getSerializableExtra("order")).getTradeOrderId());

        // 重新支付 from the failure opens the order's detail; its 去付款 opens a pay screen that keeps the time left
        failed.findViewById(R.id.rl_scucess_fail).performClick();
        Activity again = Robolectric.buildActivity(OrderDetailActivity.class, next(shadowOf(failed), OrderDetailActivity.class)).setup().get();
        waitFor(() -> find(again.getWindow().getDecorView(), "去付款") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));   // the detail counts down one second a tick
        find(again.getWindow().getDecorView(), "去付款").performClick();
        Intent repayIntent = next(shadowOf(again), ZhiFuActivity.class);
        assertEquals(51800, repayIntent.getIntExtra("zfbMoney", 0));       // 2 x 259.00, as the order
        ZhiFuActivity repay = Robolectric.buildActivity(ZhiFuActivity.class, repayIntent).setup().get();
        // Two more seconds let the new pay screen run its timer. It must not close itself, and its
        // remaining time must start with 29:. The full text is the failure message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(repay.isFinishing());
        assertTrue(text(repay, R.id.tv_sj), text(repay, R.id.tv_sj).startsWith("剩余支付时间：29:"));
    }

    @Test
    public void wechatHandsThePayReqToTheSdkAndTheWalletOpensItsPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login("13800000001");
        SystemTempData user = SystemTempData.getInstance(RuntimeEnvironment.getApplication());
        user.setQbAccount("qb-13800000001");                              // a bound wallet
        user.setQbao(7);
        OrderApi orders = server.api(OrderApi.class);
        // The order is added with an amount of 1000, which is passed as zfbMoney and shows again
        // as the wallet's amount parameter.
        OrderApi.Order order = orders.add("1", new ArrayList<>(), 1000, 0, 0, "李四", "13912345678", "科技园1号");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZhiFuActivity.class)
                .putExtra("orderId", String.valueOf(order.id)).putExtra("allCouponList", true)
                .putExtra("zfbMoney", order.payAmount);
        ZhiFuActivity pay = Robolectric.buildActivity(ZhiFuActivity.class, open).setup().get();
        // With a bound wallet a third pay type is listed.
        waitFor(() -> payTypes(pay).size() == 3);

        List<PayReq> sent = new ArrayList<>();
        // The private api field is swapped for a dynamic IWXAPI proxy, so no WeChat app is
        // involved. sendReq calls are recorded, methods returning boolean answer true, and all
        // other methods return null.
        Field api = ZhiFuActivity.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(pay, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((PayReq) args[0]);
                    return method.getReturnType() == boolean.class ? true : null;
                }));
        RecyclerView list = pay.findViewById(R.id.recyclerView);
        // Child 1 is taken as the WeChat row, matching the listed order of types.
        list.getChildAt(1).performClick();
        pay.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> sent.size() == 1);
        // The recorded PayReq comes from the server's reply: prepayId starts with wx and the order
        // id, and the sign is 64 characters long.
        assertTrue(sent.get(0).prepayId.startsWith("wx" + order.id));
        assertEquals("Sign=WXPay", sent.get(0).packageValue);
        assertEquals(64, sent.get(0).sign.length());

        // Wallet payment starts QianBaoWebActivity with a canshu query that begins with the trade
        // id, user id 1 and amount 1000. It also finishes the pay screen.
        Intent wallet = pay(pay, "钱包支付");
        assertStarted(QianBaoWebActivity.class, wallet);
        assertTrue(wallet.getStringExtra("canshu").startsWith("trade_id=" + order.id + "&user_id=1&amount=1000"));
        assertTrue(pay.isFinishing());
        Activity page = Robolectric.buildActivity(QianBaoWebActivity.class, wallet).setup().get();
        assertTrue(texts(page.getWindow().getDecorView()).contains("钱宝支付"));
    }
}
