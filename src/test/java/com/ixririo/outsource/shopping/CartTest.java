/*
 * Drives the cart through the app's real screens and runnables against the stub shop server. Tests
 * log in, fill the cart with addToCart, and open the cart fragment inside MainActivity or
 * ShoppingListActivity. They click its views, then compare both the rendered rows and the lines
 * the server stores. The static helpers take the running test as a parameter instead of using
 * this. call runs a runnable on the app's thread pool, so its reply comes back through the main
 * looper that waitFor drives. Several steps destroy a screen inside runAndWait, so that a reply
 * lands after the screen is gone.
 */
package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixririo.outsource.shopping.activity.common.OkOrderActivity;
import com.ixririo.outsource.shopping.activity.shopping.ShoppingListActivity;
import com.ixririo.outsource.shopping.fragment.base.main.ShoppingFragment;
import com.ixririo.outsource.shopping.runnable.shopping.AddShoppingRunnable;
import com.ixririo.outsource.shopping.runnable.shopping.ChangeNumShoppingRunnable;
import com.ixririo.shopstub.CartApi;
import com.ixririo.shopstub.ProductApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends AppTestBase {

    /** Runs one of the app's runnables with a main-looper handler; answers the message's what. */
    static int call(AppTestBase test, Function<Handler, Runnable> runnable) throws Exception {
        // -1 marks that no reply has arrived yet. The one-element array lets the anonymous handler
        // write the value that the lambda below reads.
        int[] what = {-1};
        // Submitting to the app's own thread pool runs the request off the main thread and counts
        // it in the pool totals that runAndWait compares. The reply is only delivered when waitFor
        // idles the main looper.
        MyApplication.getInstance().threadPool.submit(runnable.apply(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only what is kept; if several messages arrive before waitFor checks, the last
                // one handled wins.
                what[0] = msg.what;
            }
        }));
        // Fails the test after waitFor's 10 s limit if the handler never receives a message.
        test.waitFor(() -> what[0] != -1);
        return what[0];
    }

    /** Adds a SKU to the logged-in user's cart through the app's AddShoppingRunnable. */
    static void addToCart(AppTestBase test, int spuId, int skuId, int num) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("spuId", String.valueOf(spuId));
        map.put("skuId", String.valueOf(skuId));
        map.put("num", String.valueOf(num));
        // The user id comes from SystemTempData, so login must have stored a user before this is
        // called.
        map.put("userId", String.valueOf(SystemTempData.getInstance(RuntimeEnvironment.getApplication()).getID()));
        // Any reply other than what 11 fails the test.
        assertEquals(11, call(test, h -> new AddShoppingRunnable(map, h)));
    }

    static View fragmentView(FragmentActivity activity) {
        // Takes the first ShoppingFragment among the activity's support fragments, so the same
        // lookup serves MainActivity's cart tab and ShoppingListActivity.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no cart fragment");
    }

    static View row(View cart, int position) {
        ListView list = cart.findViewById(R.id.xlv_shopping);
        // Builds a new row from the adapter with no view to recycle. Each call therefore reflects
        // the adapter's current data, and clicks go to that fresh view's listeners.
        return list.getAdapter().getView(position, null, list);
    }

    static int rows(View cart) {
        ListView list = cart.findViewById(R.id.xlv_shopping);
        // Answers 0 while no adapter is set, so waitFor can poll before the first cart load lands.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    static String money(View cart) {
        // tv_money is looked up inside rl_bottom, so only the bottom bar's total is read.
        return ((TextView) cart.findViewById(R.id.rl_bottom).findViewById(R.id.tv_money)).getText().toString();
    }

    static PopupWindow latestPopup() {
        // Robolectric's record of the newest popup; null until any popup has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for a popup other than the one shown before. */
    static PopupWindow nextPopup(AppTestBase test, PopupWindow before) throws Exception {
        // Comparing by identity with the earlier popup keeps one left over from a previous step
        // from ending the wait.
        test.waitFor(() -> latestPopup() != null && latestPopup() != before);
        return latestPopup();
    }

    private List<CartApi.Line> lines() {
        // Reads the stub server's lines for user id "1", the id these tests use for the logged-in
        // user.
        return server.api(CartApi.class).lines("1");
    }

    @Test
    public void cartTabSelectsChangesDeletesAndSettles() throws Exception {
        login("13800000001");
        // Two lines, one each of SKU 1011 and 1031; the totals below follow from their prices.
        addToCart(this, 101, 1011, 1);
        addToCart(this, 103, 1031, 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.rlShopping.performClick();
        View cart = fragmentView(main);
        // 458.00 is the sum of both lines. Unticking the first leaves 259.00, so that line costs
        // 199.00.
        waitFor(() -> rows(cart) == 2 && money(cart).equals("￥458.00"));
        assertTrue(texts(row(cart, 0)).contains("碎花连衣裙"));
        assertEquals("去结算(2)", ((TextView) cart.findViewById(R.id.tv_js_number)).getText().toString());

        row(cart, 0).findViewById(R.id.iv_select).performClick();        // untick 碎花连衣裙
        waitFor(() -> money(cart).equals("￥259.00"));
        // Checks that the untick reached the server, not just the screen.
        assertTrue(!lines().get(0).selected);

        cart.findViewById(R.id.tv_edit).performClick();                   // quantity is edited in edit mode
        // Doubling the still-ticked line gives 2 × 259.00 = 518.00, and the server stores quantity
        // 2.
        row(cart, 1).findViewById(R.id.btnIncrease).performClick();
        waitFor(() -> money(cart).equals("￥518.00"));
        assertEquals(2, lines().get(1).quantity);
        cart.findViewById(R.id.tv_wc).performClick();

        find(row(cart, 0), "删除").performClick();                        // swipe-menu delete
        // After the delete only SKU 1031 remains, still at quantity 2.
        waitFor(() -> rows(cart) == 1);
        assertEquals(1, lines().size());
        assertEquals(1031, lines().get(0).skuId);

        cart.findViewById(R.id.rl_js).performClick();
        // The started activity is awaited rather than read at once.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent settle = shadowOf(main).getNextStartedActivity();
        assertEquals(OkOrderActivity.class.getName(), settle.getComponent().getClassName());
        // The settle intent is fed into a real OkOrderActivity to check what it lists.
        Activity ok = Robolectric.buildActivity(OkOrderActivity.class, settle).setup().get();
        ListView goods = ok.findViewById(R.id.lv_shopping);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals(1, goods.getAdapter().getCount());
        // The single line carries quantity 2 from the increase above, shown as X2.
        assertTrue(texts(goods.getAdapter().getView(0, null, goods)).contains("X2"));

        // left before a line's SKU list arrives, the main screen drops it
        cart.findViewById(R.id.tv_edit).performClick();
        // Server replies are held while the SKU request starts and the main screen is destroyed.
        // The test then waits for that one request and its reply, and passes as long as handling
        // the late reply does not throw.
        runAndWait(1, () -> {
            row(cart, 0).findViewById(R.id.rl_sattus).performClick();
            controller.destroy();
        });
    }

    @Test
    public void nothingTickedIsRefusedAndShortStockShowsThePopup() throws Exception {
        login("13800000001");
        // One line of SKU 1031 at quantity 2, so the total is 2 × 259.00 = 518.00.
        addToCart(this, 103, 1031, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rlShopping.performClick();
        View cart = fragmentView(main);
        waitFor(() -> rows(cart) == 1 && money(cart).equals("￥518.00"));

        cart.findViewById(R.id.ll_ck).performClick();                     // select-all off
        // With nothing ticked the total drops to 0.00, and settling shows a toast without starting
        // an activity.
        waitFor(() -> money(cart).equals("￥0.00"));
        cart.findViewById(R.id.rl_js).performClick();
        assertEquals("请选择购买的商品", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);

        cart.findViewById(R.id.ll_ck).performClick();                     // select-all on
        waitFor(() -> money(cart).equals("￥518.00"));
        server.api(ProductApi.class).takeStock(1031, 7);                  // one left, two in the cart
        // Recorded so that nextPopup waits for the popup this click shows, not an older one.
        PopupWindow before = latestPopup();
        cart.findViewById(R.id.rl_js).performClick();
        PopupWindow pop = nextPopup(this, before);
        ListView empty = pop.getContentView().findViewById(R.id.lv_emp_order);
        // The popup lists the one line whose quantity exceeds the stock.
        assertEquals(1, empty.getAdapter().getCount());
        assertTrue(texts(empty.getAdapter().getView(0, null, empty)).contains("仅剩1件"));
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);

        // the server keeps a quantity within the stock
        HashMap<String, String> map = new HashMap<>();
        // The cart and item numbers are built from the user id and the line's server id, prefixed
        // with C and I.
        map.put("userId", "1");
        map.put("cartNumber", "C1");
        map.put("itemNumber", "I" + lines().get(0).id);
        map.put("gnum", "3");
        // Asking for 3 while stock is short gets a reply of what 1, and the stored quantity stays
        // 2.
        assertEquals(1, call(this, h -> new ChangeNumShoppingRunnable(map, h)));
        assertEquals(2, lines().get(0).quantity);
    }

    @Test
    public void skuChangeAndDeleteAllOnTheCartScreen() throws Exception {
        login("13800000001");
        // The wallet account and balance go into SystemTempData before any screen reads them.
        // Product 301 gets pay types 1 and 2 on the stub server.
        SystemTempData.getInstance(RuntimeEnvironment.getApplication()).setQbAccount("qb-13800000001");   // a bound wallet
        SystemTempData.getInstance(RuntimeEnvironment.getApplication()).setQbao(7);
        server.api(ProductApi.class).product(301).payTypes = java.util.Arrays.asList(1, 2);
        addToCart(this, 101, 1011, 1);
        addToCart(this, 201, 2011, 1);
        addToCart(this, 301, 3011, 1);
        // left before the reply arrives, the cart drops it
        runAndWait(1, () -> Robolectric.buildActivity(ShoppingListActivity.class).setup().destroy());
        ActivityController<ShoppingListActivity> screenController = Robolectric.buildActivity(ShoppingListActivity.class).setup();
        ShoppingListActivity screen = screenController.get();
        View cart = fragmentView(screen);
        // A second screen loads the same three lines from the server.
        waitFor(() -> rows(cart) == 3);

        cart.findViewById(R.id.tv_edit).performClick();
        PopupWindow before = latestPopup();
        row(cart, 0).findViewById(R.id.rl_sattus).performClick();        // the SKU popup
        View pop = nextPopup(this, before).getContentView();
        // A second ShoppingListActivity runs while the first one's SKU popup stays open. Its own
        // SKU request is started and the screen destroyed inside runAndWait below.
        ActivityController<ShoppingListActivity> left = Robolectric.buildActivity(ShoppingListActivity.class).setup();
        waitFor(() -> rows(fragmentView(left.get())) == 3);
        fragmentView(left.get()).findViewById(R.id.tv_edit).performClick();
        // left before the SKU list arrives, the cart screen drops it
        runAndWait(1, () -> {
            row(fragmentView(left.get()), 0).findViewById(R.id.rl_sattus).performClick();
            left.destroy();
        });
        ViewGroup chips = pop.findViewById(R.id.csl_shuxing);
        // The popup offers three SKU chips for the first line, and the second is chosen.
        assertEquals(3, chips.getChildCount());
        chips.getChildAt(1).performClick();                               // 红色 L
        pop.findViewById(R.id.tv_ok).performClick();
        // Waits until both the server line and the rebuilt row show SKU 1012.
        waitFor(() -> lines().get(0).skuId == 1012 && texts(row(cart, 0)).contains("红色 L"));
        assertEquals("￥327.00", money(cart));

        // every line the wallet pays is ticked on its tab: only those go
        cart.findViewById(R.id.ly_coupon_option).performClick();
        // After deleting on the wallet tab, only the line of SKU 3011 is left.
        cart.findViewById(R.id.tv_delxx).performClick();
        waitFor(() -> lines().size() == 1);
        assertEquals(3011, lines().get(0).skuId);
        cart.findViewById(R.id.ly_all_option).performClick();
        cart.findViewById(R.id.tv_delxx).performClick();                  // all ticked: the whole cart goes
        // Deleting with every line ticked empties the cart, and the rl_emp view becomes visible.
        waitFor(() -> cart.findViewById(R.id.rl_emp).getVisibility() == View.VISIBLE);
        assertTrue(lines().isEmpty());

        // left on the wallet tab and back, the all-items tab is shown, and only the other tab takes a tap
        cart.findViewById(R.id.ly_coupon_option).performClick();
        // Pausing and resuming while on the wallet tab brings the all-items tab back. The
        // all-items tab is then not clickable, while the wallet tab is.
        screenController.pause().resume();
        assertTrue(!cart.findViewById(R.id.ly_all_option).isClickable() && cart.findViewById(R.id.ly_coupon_option).isClickable());
        // an empty cart's tabs switch with no list to show
        View empty = fragmentView(Robolectric.buildActivity(ShoppingListActivity.class).setup().get());
        waitFor(() -> empty.findViewById(R.id.rl_emp).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.ly_coupon_option).performClick();
        // Tapping the wallet tab still checks it, even though no list is shown.
        assertTrue(((CheckedTextView) empty.findViewById(R.id.tv_coupon)).isChecked());
    }
}
