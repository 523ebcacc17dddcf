/*
 * Robolectric tests of the product detail screen: its SKU popup, adding to cart, buying now,
 * off-shelf and unknown products, sharing, and the JavaScript bridge of the web detail page. open
 * builds the screen for a product id and waits until the title matches the name the server holds.
 * skuPopup taps a button and waits for a showing popup other than the last one, so each step works
 * on a fresh popup. ProductApi records are changed during a test to check how an open screen
 * reacts. The web page's HTML is fetched from its loaded URL, and the bridge is called with
 * arguments cut from that HTML by regex.
 */
package com.ixririo.outsource.shopping;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixririo.outsource.shopping.activity.common.OkOrderActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.activity.feilei.RecommendDetailActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.activity.shopping.ShoppingDetailActivity;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.utils.WebViewJavaScript;
import com.ixririo.shopstub.CartApi;
import com.ixririo.shopstub.CouponApi;
import com.ixririo.shopstub.ProductApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends AppTestBase {

    @Test
    public void detailShowsProductSkusAddsToCartAndWebPageBuysNow() throws Exception {
        login("13800000002");
        // Product 101's price, remark and designer come from the server record.
        final ShoppingDetailActivity detail = open(101);
        assertEquals("￥199.00", text(detail, R.id.tv_money));
        assertEquals("春季新款", text(detail, R.id.tv_rendmark));
        assertEquals("Anna", text(detail, R.id.tv_degin_name));

        // the bottom cart button first opens the SKU popup; confirming the first SKU adds it
        PopupWindow pop = skuPopup(detail, R.id.tv_good_detail_shop_cart, null);
        ViewGroup chips = (ViewGroup) pop.getContentView().findViewById(R.id.csl_shuxing);
        // The chips list the SKUs in the server's order, and confirming without a tap adds the
        // first one.
        assertEquals(Arrays.asList("红色 M", "红色 L", "蓝色 M"), texts(chips));
        pop.getContentView().findViewById(R.id.tv_ok).performClick();
        // The cart badge shows 1 and becomes visible once the add has succeeded.
        waitFor(() -> "1".equals(text(detail, R.id.tv_shopping_number)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_shopping_number).getVisibility());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());

        // three of "红色 L" (two in stock) pass the screen's own check but the server refuses them
        pop = skuPopup(detail, R.id.rl_color_status, pop);
        chips = (ViewGroup) pop.getContentView().findViewById(R.id.csl_shuxing);
        // Chip 1 is the second SKU, and the two increase taps raise the amount from 1 to 3.
        chips.getChildAt(1).performClick();
        pop.getContentView().findViewById(R.id.btnIncrease).performClick();
        pop.getContentView().findViewById(R.id.btnIncrease).performClick();
        pop.getContentView().findViewById(R.id.tv_good_detail_shop_cart).performClick();
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // Two add requests reached the server, the earlier success and this refused one, and the
        // cart still holds a single entry. The SKU row's label still changes to the chosen chip.
        assertEquals(2, server.requests().stream().filter(p -> p.equals("/cart/add.html")).count());
        assertEquals("红色 L", text(detail, R.id.tv_sx_color));
        String user = String.valueOf(SystemTempData.getInstance(detail).getID());
        assertEquals(1, server.api(CartApi.class).count(user));

        // on a fresh page, where a SKU popup was closed unconfirmed, the bottom buy button opens the
        // popup too, then the order screen
        ShoppingDetailActivity fresh = open(201);
        // Passing the previous popup makes the wait skip it and accept only a newly shown one.
        pop = skuPopup(fresh, R.id.rl_color_status, pop);
        pop.getContentView().findViewById(R.id.iv_close).performClick();
        pop = skuPopup(fresh, R.id.tv_good_detail_buy, pop);
        pop.getContentView().findViewById(R.id.btnIncrease).performClick();
        ((TextView) pop.getContentView().findViewById(R.id.etAmount)).setText("3");   // typed after a click
        // The amount sent is the field's text, 3, not the 2 reached by the increase tap.
        pop.getContentView().findViewById(R.id.tv_ok).performClick();
        Intent bought = next(shadowOf(fresh), OkOrderActivity.class);
        assertEquals("3", bought.getStringExtra("number"));
        // The chosen SKU travels as the skin extra, and 2011 is the first SKU of product 201.
        assertEquals(2011, ((ShoppingCart.ShoppingBean.GoodsBean) bought.getSerializableExtra("skin")).getSkuId());
        // the shop withdraws the SKUs while the page is open: the popup has none to add
        server.api(ProductApi.class).product(201).skus.clear();
        // The cart tap now ends in the stock toast with no wait, since there is no SKU left to
        // add.
        pop = skuPopup(fresh, R.id.rl_color_status, pop);
        pop.getContentView().findViewById(R.id.tv_good_detail_shop_cart).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // the web detail page, opened from a product grid: its buy button's JSON opens the order
        Intent list = new Intent(RuntimeEnvironment.getApplication(), RecommendDetailActivity.class)
                .putExtra("recommend", "3").putExtra("recommendName", "设计师款").putExtra("isrecomend", true);
        RecommendDetailActivity grid = Robolectric.buildActivity(RecommendDetailActivity.class, list).setup().get();
        // The GridView holding the adapter sits inside the PullToRefreshGridView.
        final GridView cells = ((PullToRefreshGridView) grid.findViewById(R.id.csl_recommend)).getRefreshableView();
        waitFor(() -> cells.getAdapter() != null && cells.getAdapter().getCount() == 1);
        // Clicking cell 0 starts WebActivity, which is built from that started intent.
        cells.performItemClick(null, 0, 0);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        WebView page = (WebView) web.findViewById(R.id.wb_url);
        String html;
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            // The URL is served by the stub server, so the HTML is read over HTTP. The \A
            // delimiter makes Scanner return the whole stream as one token.
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        assertTrue(html.contains("手绘马克杯"));
        // its coupon button lists the coupons that fit; 领取 takes one on the server
        WebViewJavaScript bridge = (WebViewJavaScript) shadowOf(page).getJavascriptInterface("JSBridge");
        // Captures the two quoted numbers of the first gotoCoupon call in the page.
        Matcher coupon = Pattern.compile("gotoCoupon\\('(\\d+)','(\\d+)'\\)").matcher(html);
        assertTrue(coupon.find());
        bridge.gotoCoupon(coupon.group(1), coupon.group(2));
        waitFor(() -> latestPopup().isShowing() && find(latestPopup().getContentView(), "领取") != null);
        find(latestPopup().getContentView(), "领取").performClick();
        waitFor(() -> "领券成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("全场满减券", server.api(CouponApi.class).unused(user).get(0).get("name"));
        // The lazy group runs from an opening brace to the first two closing braces in a row, so
        // it takes the object literal inside JSON.stringify, whose last member is a nested object.
        Matcher buy = Pattern.compile("purchaseNow\\(JSON.stringify\\((\\{.*?\\}\\})\\)\\)").matcher(html);
        assertTrue(buy.find());
        bridge.purchaseNow(buy.group(1));
        Intent order = shadowOf(web).getNextStartedActivity();
        assertEquals(OkOrderActivity.class.getName(), order.getComponent().getClassName());
        ShoppingCart.ShoppingBean.GoodsBean sku = (ShoppingCart.ShoppingBean.GoodsBean) order.getSerializableExtra("skin");
        assertEquals(3011, sku.getSkuId());
        assertEquals(4900f, sku.getSkuPrice(), 0);
        assertEquals("1", order.getStringExtra("number"));
        assertEquals("手绘马克杯", order.getStringExtra("spuName"));
    }

    @Test
    public void offShelfUnknownAndLoggedOutProducts() throws Exception {
        // off the shelf: no buy buttons, no designer row
        ShoppingDetailActivity off = open(302);
        // Product 302 is off the shelf: its off-shelf label shows, and the buy button and designer
        // row are gone.
        assertEquals(View.VISIBLE, off.findViewById(R.id.tv_good_xiaja).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.tv_good_detail_buy).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.rl_designer).getVisibility());

        // an unknown product shows the server's message, and its buttons do nothing
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingDetailActivity.class).putExtra("spuId", 999);
        // Product 999 is not on the server, whose message appears as a toast. The loop then clicks
        // each button, and the test fails if any click throws with no product loaded.
        ShoppingDetailActivity unknown = Robolectric.buildActivity(ShoppingDetailActivity.class, intent).setup().get();
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.tv_good_detail_shop_cart, R.id.rl_color_status, R.id.rl_designer, R.id.iv_good_detai_share}) {
            unknown.findViewById(id).performClick();
        }

        // left before the detail arrives, the screen drops the reply
        runAndWait(2, () -> Robolectric.buildActivity(ShoppingDetailActivity.class, intent.putExtra("spuId", 201)).setup().destroy());

        // logged out, the cart button asks to log in; sharing reports the platform's answer
        ShoppingDetailActivity on = open(201);
        // This test never logs in, so the cart button starts LoginActivity.
        on.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(on).getNextStartedActivity().getComponent().getClassName());
        // Choosing QQ closes the share popup at once, and the toast naming the platform follows
        // later.
        on.findViewById(R.id.iv_good_detai_share).performClick();
        latestPopup().getContentView().findViewById(R.id.ll_qq).performClick();
        assertFalse(latestPopup().isShowing());
        waitFor(() -> "QQ 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The name is read from the server record first, so the product must exist. The wait on the
     * title means the detail reply has been applied before the caller reads other fields.
     */
    private ShoppingDetailActivity open(int spuId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingDetailActivity.class).putExtra("spuId", spuId);
        final ShoppingDetailActivity a = Robolectric.buildActivity(ShoppingDetailActivity.class, intent).setup().get();
        final String name = server.api(ProductApi.class).product(spuId).name;
        waitFor(() -> name.equals(text(a, R.id.tv_name)));
        return a;
    }

    /** Taps the SKU row or a bottom button and waits for a new SKU popup. */
    private PopupWindow skuPopup(ShoppingDetailActivity a, int button, final PopupWindow last) throws Exception {
        a.findViewById(button).performClick();
        // A popup counts only if it is showing and is not the one passed as last, so a popup from
        // the previous step is never returned.
        waitFor(() -> latestPopup() != last && latestPopup().isShowing());
        return latestPopup();
    }

    /**
     * Robolectric tracks the latest popup for the whole application, which is why skuPopup
     * compares it by identity with the previous one.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
