/*
 * Checks the home tab: banners and advert rows in the list header and body, the pop-up advert
 * dialog, what each one opens, and pull-to-refresh. settle waits until the stub server has logged
 * a request path a given number of times and the app's thread pool has drained, then runs the main
 * looper so the replies' handlers update the views. tap builds a row through the adapter and
 * performs an item click on it, and popUps counts dialogs carrying ad_id. The pop-up test counts
 * how many adverts have been shown across several MainActivity builds, as the stored update time
 * changes.
 */
package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ListView;

import com.ixririo.outsource.shopping.activity.feilei.DeginerDetailActivity;
import com.ixririo.outsource.shopping.activity.feilei.RecommendDetailActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.shopstub.IndexApi;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits until the home tab's requests are answered and their replies handled. */
    private void settle(String url, int times) throws Exception {
        // server.requests() is compared by path, so the path is taken from the LinkConstant URL.
        String path = URI.create(url).getPath();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) MyApplication.getInstance().threadPool;
        // A count of at least times means the latest request has arrived; an idle pool with an
        // empty queue means its reply has been read.
        waitFor(() -> Collections.frequency(server.requests(), path) >= times
                && pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // Idling only after the pool drains makes sure the messages the reply posted to the main
        // thread have run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the list and returns the screen it opens. */
    private Intent tap(Activity main, ListView list, int position) {
        // Passing null as convertView builds a fresh row view; the position is also passed as the
        // item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The pop-up adverts shown so far. */
    private static long popUps() {
        // ShadowDialog keeps every dialog shown during the test, so this is a running total, not
        // the count currently on screen.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.ad_id) != null).count();
    }

    private static void pull(ListView list) {
        // All events share one down time. Moves run y = 60, 110, … 510 (ten steps), dragging 500
        // px down from y = 10 before release.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 510; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 510, 0));
    }

    @Test
    public void homeShowsBannersAdvertsAndThePopUpAdvertAndOpensWhatTheyLinkTo() throws Exception {
        MainActivity main = main();
        ListView list = (ListView) main.findViewById(R.id.csl_index);
        // Two header views are the refresh header and the banner header.
        waitFor(() -> list.getHeaderViewsCount() == 2 && list.getAdapter() != null);
        ViewPager banners = (ViewPager) ((Banner) main.findViewById(R.id.bander_index)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());
        // Four advert rows remain once the refresh header, the banner header and the footer are
        // taken away.
        assertEquals(4, list.getAdapter().getCount() - 3); // the refresh header, the banners, the footer
        assertTrue(texts(list).containsAll(Arrays.asList("连衣裙专场", "春夏连衣裙全场包邮")));

        waitFor(() -> popUps() == 1);
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.ad_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The main looper is idled first so the dismissal has run.
        assertFalse(pop.isShowing());

        // Positions 0 and 1 are headers, so position 2 is the first advert row.
        Intent open = tap(main, list, 2);
        assertEquals(RecommendDetailActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(open.getBooleanExtra("isrecomend", false));
        assertEquals("11", open.getStringExtra("recommend"));
        Activity detail = Robolectric.buildActivity(RecommendDetailActivity.class, open).setup().get();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("连衣裙专场"));

        // This test never logs in, and the second advert row opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), tap(main, list, 3).getComponent().getClassName());

        banners.getChildAt(1).performClick(); // the second banner: designer 1
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(DeginerDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("desginId", 0));
    }

    @Test
    public void popUpAdvertShowsOncePerUpdateAndOpensItsLabel() throws Exception {
        MainActivity main = main();
        waitFor(() -> popUps() == 1);
        Dialog pop = ShadowDialog.getLatestDialog();
        // Tapping the pop-up's image opens its label with isrecomend set, unlike the list rows.
        pop.findViewById(R.id.ad_id).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("isrecomend", false));
        assertEquals("2", open.getStringExtra("recommend"));
        assertEquals("热卖", open.getStringExtra("recommendName"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isShowing());

        main();
        // The second MainActivity has made a second advert request, but the pop-up count stays at
        // 1 because the advert's updateTime has not changed.
        settle(LinkConstant.HOME_PAGE_ADVERT, 2);
        assertEquals(1, popUps());

        // A new updateTime makes the next MainActivity show the pop-up again, raising the total to
        // 2.
        server.api(IndexApi.class).popAds.get(0).addProperty("updateTime", "20250101");
        main();
        settle(LinkConstant.HOME_PAGE_ADVERT, 3);
        assertEquals(2, popUps());
    }

    @Test
    public void withoutBannersRowsStillOpenTheirOwnAdvertAndPullingReloads() throws Exception {
        IndexApi api = server.api(IndexApi.class);
        api.banners.clear();
        MainActivity main = main();
        ListView list = (ListView) main.findViewById(R.id.csl_index);
        settle(LinkConstant.ADVERTISEMENT, 1);
        // With no banners only the refresh header remains, so position 1 is now the first advert
        // row.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("11", tap(main, list, 1).getStringExtra("recommend"));

        api.adverts.remove(0);
        // The first advert is removed before pulling, so the reload must drop it.
        pull(list);
        settle(LinkConstant.ADVERTISEMENT, 2);
        // Three adverts remain once the refresh header and the footer are taken away.
        assertEquals(3, list.getAdapter().getCount() - 2);
        assertTrue(texts(list).contains("会员日"));
        assertFalse(texts(list).contains("连衣裙专场"));
        assertEquals(LoginActivity.class.getName(), tap(main, list, 1).getComponent().getClassName());
    }
}
