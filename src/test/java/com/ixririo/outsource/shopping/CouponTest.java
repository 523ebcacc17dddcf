/*
 * Tests taking coupons in CouponCenterActivity and listing them in CouponMangerActivity's tabs,
 * against a seed where user 1 already holds one used and one expired coupon. The first test walks
 * from the Me tab into the coupon manager and the centre, takes a coupon, repeats the take through
 * EventBus to see it refused, then checks the new coupon under the unused tab and opens the
 * products it applies to. The second makes a coupon run out before the user can take it, then
 * checks that each old coupon sits in its own tab. row lifts a found text up to its whole list
 * row, so assertions cover everything shown in that row.
 */
package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixririo.outsource.shopping.activity.me.CouponCenterActivity;
import com.ixririo.outsource.shopping.activity.me.CouponMangerActivity;
import com.ixririo.outsource.shopping.activity.me.CouponProductActivity;
import com.ixririo.shopstub.CouponApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends AppTestBase {

    @Test
    public void takeCouponInCenterThenUseItFromMyCoupons() throws Exception {
        login("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_me).performClick();
        main.findViewById(R.id.sl_my_coupon).performClick();
        CouponMangerActivity mine = Robolectric.buildActivity(CouponMangerActivity.class,
                next(shadowOf(main), CouponMangerActivity.class)).setup().get();
        // Seed: user 1 holds one used and one expired coupon.
        waitFor(() -> texts(mine.findViewById(R.id.tab_layout)).contains("已使用（1）"));
        // Comparing the whole list fixes the tab order: unused, used, expired, each with its count
        // in full-width parentheses.
        assertEquals("[未使用（0）, 已使用（1）, 已失效（1）]", texts(mine.findViewById(R.id.tab_layout)).toString());

        mine.findViewById(R.id.tv_wc).performClick();
        CouponCenterActivity center = Robolectric.buildActivity(CouponCenterActivity.class,
                next(shadowOf(mine), CouponCenterActivity.class)).setup().get();
        waitFor(() -> find(center.findViewById(R.id.pullToRefreshView), "连衣裙专享券") != null);
        // The whole row is used so its remaining-count text can be checked next to the name.
        View row = row(center.findViewById(R.id.pullToRefreshView), "连衣裙专享券");
        assertTrue(texts(row).contains("剩余 50 张"));
        // The coupon the user took before is shown as taken.
        assertTrue(texts(row(center.findViewById(R.id.pullToRefreshView), "全场满减券")).contains("已领取"));

        // Searching inside this row clicks the take button of this coupon only, not the one in
        // another row.
        find(row, "领取").performClick();
        waitFor(() -> "领券成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second take of the same coupon is refused by the server.
        EventBus.getDefault().post("couponId|1");
        waitFor(() -> "领券失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one unused coupon after two takes shows the refused take added nothing.
        assertEquals(1, server.api(CouponApi.class).unused("1").size());
        center.finish();

        // A new manager screen built without extras reloads the counts, so the taken coupon now
        // shows under unused.
        CouponMangerActivity again = Robolectric.buildActivity(CouponMangerActivity.class).setup().get();
        waitFor(() -> texts(again.findViewById(R.id.tab_layout)).contains("未使用（1）"));
        waitFor(() -> find(again.findViewById(R.id.viewpager), "连衣裙专享券") != null);
        row(again.findViewById(R.id.viewpager), "连衣裙专享券").performClick();
        Intent products = next(shadowOf(again), CouponProductActivity.class);
        // The spuId extra carries the coupon's products as one comma-joined string of SPU ids.
        assertEquals("101,102,103", products.getStringExtra("spuId"));
        CouponProductActivity grid = Robolectric.buildActivity(CouponProductActivity.class, products).setup().get();
        waitFor(() -> find(grid.findViewById(R.id.recyclerView), "针织连衣裙") != null);
        assertTrue(texts(grid.findViewById(R.id.recyclerView)).containsAll(
                java.util.Arrays.asList("碎花连衣裙", "真丝连衣裙", "￥599.00")));
        // The product screen uses the coupon's name as its title.
        assertEquals("连衣裙专享券", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void runOutCouponIsRefusedAndOldCouponsSitInTheirTabs() throws Exception {
        login("13800000001");
        CouponApi coupons = server.api(CouponApi.class);
        // With only one copy, the coupon held by user "2" leaves none, so the centre shows the row
        // as run out and user 1's take fails.
        coupons.coupon(1).couponCount = 1;
        coupons.hold("2", coupons.coupon(1));
        CouponCenterActivity center = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        waitFor(() -> find(center.findViewById(R.id.pullToRefreshView), "连衣裙专享券") != null);
        assertTrue(texts(row(center.findViewById(R.id.pullToRefreshView), "连衣裙专享券")).contains("已领完"));
        EventBus.getDefault().post("couponId|1");
        waitFor(() -> "领券失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(coupons.unused("1").isEmpty());
        center.finish();

        CouponMangerActivity mine = Robolectric.buildActivity(CouponMangerActivity.class).setup().get();
        ViewPager pages = mine.findViewById(R.id.viewpager);
        waitFor(() -> texts(mine.findViewById(R.id.tab_layout)).contains("未使用（0）"));
        // The unused list is empty: the expired coupon is not there but in the expired tab.
        waitFor(() -> find(pages, "您暂时没有优惠券") != null);
        // Page index 2 is the expired tab and index 1 the used tab, in the tab order checked in
        // the first test.
        pages.setCurrentItem(2);
        waitFor(() -> find(pages, "冬季清仓券") != null);
        pages.setCurrentItem(1);
        waitFor(() -> find(pages, "全场满减券") != null);
    }

    /** The list row (child of a RecyclerView) that shows the text. */
    private static View row(View root, String text) {
        View v = find(root, text);
        // Climbs until the parent is the RecyclerView, so v ends as the direct row child. A text
        // that is not found, or that sits outside any RecyclerView, ends in an exception instead
        // of a null result.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
