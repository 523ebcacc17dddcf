/*
 * Robolectric tests of the order list, order detail, the start of payment, cancel, delete, timed
 * closing and parcel tracking, run against the stub server. Orders are placed with
 * CreateShoppingRunnable using the same map fields the order screen sends. Server time is then
 * moved forward with passTime so that orders ship, close or are signed. openList builds
 * OrderListActivity, idles the main looper and reports window focus, after which tests find each
 * tab's ListView by fragment class. The row helpers skip header views so that index 0 is the first
 * order, and confirm taps the custom OK view of the latest alert dialog.
 */
package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.outsource.shopping.activity.common.LogisticsActivity;
import com.ixririo.outsource.shopping.activity.common.ZhiFuActivity;
import com.ixririo.outsource.shopping.activity.me.OrderDetailActivity;
import com.ixririo.outsource.shopping.activity.me.OrderListActivity;
import com.ixririo.outsource.shopping.fragment.base.common.LogisiticsFragment;
import com.ixririo.outsource.shopping.fragment.base.order.AllOrderFragment;
import com.ixririo.outsource.shopping.fragment.base.order.DfkOrderFragment;
import com.ixririo.outsource.shopping.fragment.base.order.DshOrderFragment;
import com.ixririo.outsource.shopping.fragment.base.order.WcOrderFragment;
import com.ixririo.outsource.shopping.runnable.shopping.CreateShoppingRunnable;
import com.ixririo.shopstub.OrderApi;
import com.ixririo.shopstub.OrderQueryApi;
import com.ixririo.shopstub.PayApi;
import com.ixririo.shopstub.ProductApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTestBase {

    /**
     * The logged-in user's id as a string, the form taken by both the order map and the server's
     * order query.
     */
    private String user() {
        return String.valueOf(SystemTempData.getInstance(RuntimeEnvironment.getApplication()).getID());
    }

    /** Places a buy-now order the way OkOrderActivity does, e.g. order("[{skuId:3011,quantity:1}]"). */
    private long order(String productList) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", user());
        map.put("consignee", "李四");
        map.put("phoneNum", "13912345678");
        map.put("address", "广东省深圳市南山区科技园1号");
        map.put("productList", productList);
        // run() is called directly on the test thread, and the order is read back as soon as it
        // returns, so this relies on run sending the request on the calling thread. The Handler
        // only receives its messages. The first entry of page 0 is taken as the order just placed.
        new CreateShoppingRunnable(map, new Handler(Looper.getMainLooper())).run();
        return server.api(OrderApi.class).orders(user(), 0).get(0).id;
    }

    private OrderListActivity openList(Intent intent) {
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // setup does not report window focus, so it is sent explicitly after the looper has idled.
        // The recreation case later does the same.
        c.windowFocusChanged(true);
        return c.get();
    }

    /**
     * Searches the fragments the FragmentManager holds for one of the tab's class and returns its
     * lv_order. It throws an AssertionError naming the tab when no such fragment is present.
     */
    private static ListView list(Activity a, Class<? extends Fragment> tab) {
        for (Fragment f : ((OrderListActivity) a).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.lv_order);
        }
        throw new AssertionError(tab.getSimpleName());
    }

    /**
     * Counts order rows only. Headers and footers, such as the footer tapped for the next page,
     * are subtracted. A list with no adapter yet counts as 0, so waits can begin before loading.
     */
    private static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /**
     * Builds the view for order i from the adapter with no recycled view, offset past the headers.
     * Tests click its children without it being attached to the list.
     */
    private static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The dialog is confirmed through its custom tv_ok view, not a standard dialog button.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void meTabListsOrdersByTabPagesAndOpensDetailAndPay() throws Exception {
        login("13900000005");
        // One order for two of sku 2011, then 11 for sku 3011, makes 12 orders: two more than the
        // first page of 10. The first order is marked paid, and time is moved past SHIP_AFTER so
        // that it shows as shipped.
        long shipped = order("[{\"skuId\":2011,\"quantity\":2}]");
        for (int i = 0; i < 11; i++) order("[{\"skuId\":3011,\"quantity\":1}]");
        long newest = server.api(OrderApi.class).orders(user(), 0).get(0).id;
        assertTrue(server.api(PayApi.class).paid(shipped, 1));          // the Alipay notice
        server.api(OrderQueryApi.class).passTime(OrderQueryApi.SHIP_AFTER);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_me).performClick();
        main.findViewById(R.id.rl_all_order).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The started intents are drained until the one for OrderListActivity, so any other
        // activity MainActivity starts first is skipped.
        while (!open.getComponent().getClassName().equals(OrderListActivity.class.getName())) {
            open = shadowOf(main).getNextStartedActivity();
        }
        OrderListActivity orders = openList(open);

        ListView all = list(orders, AllOrderFragment.class);
        // The first page holds 10 rows, with the newest order on top and a pay countdown text
        // beginning with 19:.
        waitFor(() -> rows(all) == 10);
        assertEquals(String.valueOf(newest), text(row(all, 0), R.id.tv_order));
        assertTrue(text(row(all, 0), R.id.tv_time).startsWith("剩余支付时间：19:"));
        View footer = all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all);
        find(footer, "查看更多").performClick();                    // pull up: the next page
        // 12 rows means the second page added the last 2 orders. The oldest, the shipped one, ends
        // up at index 11.
        waitFor(() -> rows(all) == 12);
        View last = row(all, 11);
        assertEquals(String.valueOf(shipped), text(last, R.id.tv_order));
        assertEquals("已发货", text(last, R.id.tv_dsh));
        assertEquals("￥158.00", text(last, R.id.tv_pay_money));      // buy now: 2 x 79.00, as shown

        ViewPager pager = orders.findViewById(R.id.viewpager);
        // Pager index 2 is the to-receive tab, where the shipped order is the only row and its
        // tracking button is visible. Index 1 is the unpaid tab, which shows a first page of 10 of
        // the 11 unpaid orders.
        pager.setCurrentItem(2);
        ListView toReceive = list(orders, DshOrderFragment.class);
        waitFor(() -> toReceive.getAdapter() != null && rows(toReceive) == 1);
        assertEquals(View.VISIBLE, row(toReceive, 0).findViewById(R.id.tv_wl).getVisibility());
        pager.setCurrentItem(1);
        ListView unpaid = list(orders, DfkOrderFragment.class);
        waitFor(() -> unpaid.getAdapter() != null && rows(unpaid) == 10);

        // detail of the shipped order: its line, amount, consignee and how it was paid
        ((ListView) last.findViewById(R.id.lv_order_list)).performItemClick(null, 0, 0);
        // Clicking the first line of the shipped row's nested goods list starts the detail screen
        // with this intent.
        Intent detailIntent = shadowOf(orders).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        // The detail fills in after its reply, so the check waits until the order id appears
        // before reading all texts.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(String.valueOf(shipped)));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("纯棉T恤", "X2", "￥158.00", "李四", "13912345678", "支付宝")));

        // The pay button on the newest row starts ZhiFuActivity, and the order id travels as a
        // string extra.
        row(all, 0).findViewById(R.id.tv_qfk).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(ZhiFuActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(String.valueOf(newest), pay.getStringExtra("orderId"));
    }

    @Test
    public void cancelGivesStockBackDeleteRemovesAndUnpaidOrdersClose() throws Exception {
        login("13900000006");
        // These Sku objects are the server's own records, so their stock fields are read again
        // later without refetching.
        ProductApi.Sku tee = server.api(ProductApi.class).sku(2011), mug = server.api(ProductApi.class).sku(3011);
        long cancelled = order("[{\"skuId\":2011,\"quantity\":2}]");
        long late = order("[{\"skuId\":3011,\"quantity\":1}]");
        // Ordering two of sku 2011 took its stock down to 18, so cancelling below is expected to
        // bring it back to 20.
        assertEquals(18, tee.stock);
        // orderPostion 1 opens the list on the unpaid tab.
        OrderListActivity orders = openList(new Intent().putExtra("orderPostion", 1));
        ListView unpaid = list(orders, DfkOrderFragment.class);
        waitFor(() -> unpaid.getAdapter() != null && rows(unpaid) == 2);
        // Row 1 is the older order, the one with two shirts. zfbMoney is in cents, so 2 x 79.00
        // arrives as 15800.
        row(unpaid, 1).findViewById(R.id.tv_qfk).performClick();
        assertEquals(15800, next(shadowOf(orders), ZhiFuActivity.class).getIntExtra("zfbMoney", 0));   // 2 x 79.00

        // Cancelling asks for confirmation first. After it the unpaid tab drops from 2 rows to 1
        // and the stock returns.
        row(unpaid, 1).findViewById(R.id.tv_qxdd).performClick();
        confirm();
        waitFor(() -> rows(unpaid) == 1);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(20, tee.stock);

        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(0);
        ListView all = list(orders, AllOrderFragment.class);
        // On the all tab the cancelled order is still listed, at row 1 with a closed status, while
        // the unpaid order at row 0 offers no delete icon.
        waitFor(() -> all.getAdapter() != null && rows(all) == 2 && "订单关闭".equals(text(row(all, 1), R.id.tv_dfk)));
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.iv_del_order).getVisibility());  // unpaid: no delete
        // Deleting the closed order removes it from the list and from the server, where find then
        // returns null.
        row(all, 1).findViewById(R.id.iv_del_order).performClick();
        confirm();
        waitFor(() -> rows(all) == 1);
        assertNull(server.api(OrderApi.class).find(cancelled));

        // an unpaid order left past its 30 minutes is closed and gives its stock back
        server.api(OrderQueryApi.class).passTime(OrderQueryApi.PAY_TIME);
        // onReshreFragment makes the pages load again, so the server's closing of the overdue
        // order becomes visible. The mug's stock is back to 30.
        orders.onReshreFragment();
        waitFor(() -> "订单关闭".equals(text(row(all, 0), R.id.tv_dfk)));
        assertEquals(OrderApi.CLOSED, server.api(OrderApi.class).find(late).status);
        assertEquals(30, mug.stock);

        // Recreated, as on rotation, the screen refreshes the pages that the FragmentManager restored.
        ActivityController<OrderListActivity> again = Robolectric.buildActivity(OrderListActivity.class).setup();
        // recreate rebuilds the activity from saved state, so its pages come back from the
        // FragmentManager. Focus is reported again, and the restored AllOrderFragment must still
        // load the one remaining order.
        again.recreate().windowFocusChanged(true);
        ListView restored = list(again.get(), AllOrderFragment.class);
        waitFor(() -> restored.getAdapter() != null && rows(restored) == 1);
    }

    @Test
    public void shippedOrderShowsParcelTracesAndIsDoneOnceSigned() throws Exception {
        login("13900000007");
        // One order with two lines, one of sku 2011 and two of sku 3011, is set to paid and moved
        // past SHIP_AFTER. That makes it the single row on the to-receive tab, which is
        // orderPostion 2.
        long id = order("[{\"skuId\":2011,\"quantity\":1},{\"skuId\":3011,\"quantity\":2}]");
        server.api(OrderApi.class).setStatus(id, OrderApi.PAID);
        server.api(OrderQueryApi.class).passTime(OrderQueryApi.SHIP_AFTER);
        OrderListActivity orders = openList(new Intent().putExtra("orderPostion", 2));
        ListView toReceive = list(orders, DshOrderFragment.class);
        waitFor(() -> toReceive.getAdapter() != null && rows(toReceive) == 1);

        row(toReceive, 0).findViewById(R.id.tv_wl).performClick();
        // The start of the logistics screen is waited for rather than read straight after the
        // click.
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent track = shadowOf(orders).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), track.getComponent().getClassName());
        // left before the traces arrive, the parcel pages drop them
        runAndWait(2, () -> Robolectric.buildActivity(LogisticsActivity.class, track).setup().destroy());
        // A second screen built from the same intent, after the first was destroyed early, must
        // still load and show its traces.
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, track).setup().get();
        View page = null;
        // Only the first LogisiticsFragment found is kept. The wait watches that page, while the
        // check below reads the whole window for both parcels.
        for (Fragment f : logistics.getSupportFragmentManager().getFragments()) {
            if (f instanceof LogisiticsFragment && page == null) page = f.getView();
        }
        View first = page;
        waitFor(() -> texts(first).contains("已揽收"));
        List<String> shown = texts(logistics.getWindow().getDecorView());
        // The expected tracking number is SF, then the order id, then 01.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "包裹1", "包裹2", "顺丰速运", "SF" + id + "01", "商品已出库，顺丰速运已揽收")));

        // Moving past SIGN_AFTER signs the order. Tab 3 is the done tab, where it is the single
        // row.
        server.api(OrderQueryApi.class).passTime(OrderQueryApi.SIGN_AFTER);
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(3);
        ListView done = list(orders, WcOrderFragment.class);
        waitFor(() -> done.getAdapter() != null && rows(done) == 1);
        assertEquals("交易成功", text(row(done, 0), R.id.tv_dfk));
    }
}
