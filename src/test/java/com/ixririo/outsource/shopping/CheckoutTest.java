/*
 * Drives checkout end to end against the stub server held by AppTestBase, working through the
 * app's own screens. A logged-in user is given an address and cart lines through the app's
 * runnables and the CartTest helpers. settle then opens OkOrderActivity from the cart tab with the
 * intent the app itself started. The first test picks a held coupon, checks the new total,
 * submits, and reads the resulting order, cart, stock and coupon state back from the server. The
 * second test checks that submission is refused without an address or with cb_me_yi cleared, and
 * that a hand-built buy-now intent creates an order without touching the cart.
 */
package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.outsource.shopping.activity.common.InvoiceActivity;
import com.ixririo.outsource.shopping.activity.common.OkOrderActivity;
import com.ixririo.outsource.shopping.activity.common.ProtoclWebActivity;
import com.ixririo.outsource.shopping.activity.common.ZhiFuActivity;
import com.ixririo.outsource.shopping.activity.me.SelectCouponActivity;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.runnable.me.AddAddressRunnable;
import com.ixririo.shopstub.CartApi;
import com.ixririo.shopstub.CouponApi;
import com.ixririo.shopstub.OrderApi;
import com.ixririo.shopstub.ProductApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends AppTestBase {

    /** Adds the logged-in user's default address through the app's AddAddressRunnable. */
    static void addAddress(AppTestBase test) throws Exception {
        // These keys are the form fields the runnable sends for user "1", the same user id the
        // tests log in and query orders for. isDefault is set so OkOrderActivity has an address to
        // show without a selection being made.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "1");
        map.put("addresseeName", "李四");
        map.put("phoneNumber", "13912345678");
        map.put("provinceName", "广东省");
        map.put("cityName", "深圳市");
        map.put("areaName", "南山区");
        map.put("detailedName", "科技园1号");
        map.put("isDefault", "1");
        // The helper takes the test as a parameter so other test classes can call it; any result
        // other than 5 from CartTest.call fails the caller before checkout starts.
        assertEquals(5, CartTest.call(test, h -> new AddAddressRunnable(map, h)));
    }

    /** Settles the cart from the cart tab and opens the OkOrderActivity it starts. */
    static OkOrderActivity settle(AppTestBase test) throws Exception {
        // A fresh MainActivity is built on each call, so everything it shows comes from the
        // server's current state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rlShopping.performClick();
        // The cart loads asynchronously, so rl_js is only clicked once at least one row has
        // arrived.
        test.waitFor(() -> CartTest.rows(CartTest.fragmentView(main)) > 0);
        CartTest.fragmentView(main).findViewById(R.id.rl_js).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it and hand its extras to OkOrderActivity unchanged.
        test.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(OkOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private List<OrderApi.Order> unpaid() {
        // Reads user "1"'s orders with status argument 1; the tests treat this list as the orders
        // waiting for payment.
        return server.api(OrderApi.class).orders("1", 1);
    }

    @Test
    public void cartCheckoutWithAddressAndCouponCreatesTheOrder() throws Exception {
        login("13800000001");
        addAddress(this);
        CouponApi coupons = server.api(CouponApi.class);
        // The coupon must be held before settle runs, or OkOrderActivity would find none to count.
        coupons.hold("1", coupons.coupon(1));                         // ¥20 off 连衣裙 from ¥100
        CartTest.addToCart(this, 101, 1011, 1);
        CartTest.addToCart(this, 103, 1031, 1);
        OkOrderActivity ok = settle(this);
        // Both texts are waited for because either may arrive after the screen is built.
        waitFor(() -> text(ok, R.id.tv_name).equals("李四") && text(ok, R.id.tv_coupon_count).equals("1张可用"));
        assertEquals("广东省深圳市南山区科技园1号", text(ok, R.id.tv_address));
        // The stored phone number is shown in groups of 3, 4 and 4 digits.
        assertEquals("139 1234 5678", text(ok, R.id.tv_number));
        assertEquals("￥468.00", text(ok, R.id.tv_sf_money));       // 199 + 259 + 10 freight
        // Each cart line becomes one row of the order list, so two lines give two rows.
        assertEquals(2, ((ListView) ok.findViewById(R.id.lv_shopping)).getAdapter().getCount());

        ok.findViewById(R.id.ly_coupon).performClick();
        Intent pick = shadowOf(ok).getNextStartedActivity();
        assertEquals(SelectCouponActivity.class.getName(), pick.getComponent().getClassName());
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, pick).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // Only the coupon held above is listed, so the list is complete once one child exists.
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list.getChildAt(0)).contains("连衣裙专享券"));
        // The test delivers no activity result to ok, yet the assertions below expect its total to
        // change, so the choice must reach ok while this click runs.
        list.getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        // The coupon takes ¥20 off: 468 − 20 = 448.
        assertEquals("￥448.00", text(ok, R.id.tv_sf_money));
        assertEquals("- ¥20", text(ok, R.id.tv_use_coupon_name));

        ok.findViewById(R.id.tv_qfk).performClick();
        waitFor(() -> shadowOf(ok).peekNextStartedActivity() != null);
        Intent pay = shadowOf(ok).getNextStartedActivity();
        assertEquals(ZhiFuActivity.class.getName(), pay.getComponent().getClassName());
        OrderApi.Order order = unpaid().get(0);
        assertEquals(String.valueOf(order.id), pay.getStringExtra("orderId"));
        // Amounts are in cents: 44800 is the ¥448.00 the screen showed after the coupon.
        assertEquals(44800, order.payAmount);
        assertEquals("13912345678", order.phoneNum);
        assertEquals(44800, pay.getIntExtra("zfbMoney", 0));
        assertEquals(2, order.lines.size());
        // Creating the order empties the cart, takes one unit of sku 1011 from stock (the test
        // expects 4 left), and uses up the coupon.
        assertTrue(server.api(CartApi.class).lines("1").isEmpty());
        assertEquals(4, server.api(ProductApi.class).sku(1011).stock);
        assertTrue(coupons.unused("1").isEmpty());
    }

    @Test
    public void noAddressOrNoAgreementIsRefusedAndBuyNowCreatesTheOrder() throws Exception {
        login("13800000001");
        CouponApi coupons = server.api(CouponApi.class);
        coupons.hold("1", coupons.coupon(1));                         // for 连衣裙 only
        // A start time far in the future keeps coupon 2 from counting as valid, even though it
        // applies to all goods.
        coupons.coupon(2).startTime = "2999-01-01 00:00:00";           // for all goods, not valid yet
        coupons.hold("1", coupons.coupon(2));
        CartTest.addToCart(this, 201, 2011, 3);
        OkOrderActivity ok = settle(this);
        // tv_addresmr is expected to show because this user has no address yet.
        waitFor(() -> ok.findViewById(R.id.tv_addresmr).isShown() && text(ok, R.id.tv_sf_money).equals("￥247.00"));
        waitFor(() -> text(ok, R.id.tv_use_coupon_name).equals("无可用"));   // neither coupon fits
        ok.findViewById(R.id.tv_qfk).performClick();
        // The refusal is immediate: no request is awaited before the toast is read.
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
        ok.findViewById(R.id.tv_xieyi).performClick();
        assertEquals(ProtoclWebActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
        // InvoiceActivity is built with no intent extras, only to check that it renders its text.
        assertTrue(texts(Robolectric.buildActivity(InvoiceActivity.class).setup().get().getWindow().getDecorView()).contains("发票"));

        addAddress(this);
        // The buy-now path takes the sku as a GoodsBean in the "skin" extra, with isShoppingDetail
        // set; the price is in cents.
        ShoppingCart.ShoppingBean.GoodsBean sku = new ShoppingCart.ShoppingBean.GoodsBean();
        sku.setSpuId(301);
        sku.setSkuId(3011);
        sku.setSkuName("白色 350ml");
        sku.setSkuPrice(4900);
        // "number" is passed as a String; 4900 × 2 = 9800 cents gives the ￥98.00 checked below.
        Intent buyNow = new Intent().putExtra("isShoppingDetail", true).putExtra("skin", sku)
                .putExtra("spuName", "手绘马克杯").putExtra("number", "2");
        OkOrderActivity now = Robolectric.buildActivity(OkOrderActivity.class, buyNow).setup().get();
        waitFor(() -> text(now, R.id.tv_name).equals("李四"));
        assertEquals("￥98.00", text(now, R.id.tv_sf_money));
        ((CheckBox) now.findViewById(R.id.cb_me_yi)).setChecked(false);
        now.findViewById(R.id.tv_qfk).performClick();
        // With cb_me_yi cleared the submission is refused before any request, so no order exists
        // yet.
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(unpaid().isEmpty());

        ((CheckBox) now.findViewById(R.id.cb_me_yi)).setChecked(true);
        now.findViewById(R.id.tv_qfk).performClick();
        waitFor(() -> shadowOf(now).peekNextStartedActivity() != null);
        OrderApi.Order order = unpaid().get(0);
        assertEquals(3011, order.lines.get(0).skuId);
        assertEquals(9800, order.payAmount);                           // the amount the screen showed
        // The order takes its 2 units of sku 3011 from stock; the test expects 28 left.
        assertEquals(28, server.api(ProductApi.class).sku(3011).stock);
        assertEquals(1, server.api(CartApi.class).lines("1").size());   // buy-now leaves the cart alone
    }
}
