/*
 * Robolectric tests of the app's start path: the launcher welcome screen, the start advert, the
 * main screen with its four tabs, the version popup and a deep link. Each test launches
 * WelComeActivity, waits with next for the screen it starts, then builds that screen from the
 * captured intent, following the chain one hop at a time. Before launch, tests edit the stub's
 * IndexApi start-ad list or the seeded version object, and those edits decide which screen or
 * popup follows. idle advances the main looper in small steps, so a test can show that nothing
 * further starts after a screen has moved on.
 */
package com.ixririo.outsource.shopping;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixririo.outsource.shopping.activity.common.AdvertActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.activity.common.WelComeActivity;
import com.ixririo.outsource.shopping.activity.feilei.RecommendDetailActivity;
import com.ixririo.outsource.shopping.entity.AppStartUp;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.shopstub.IndexApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /** Starts the manifest's launcher activity as the system does. */
    private Activity launch() {
        // The write-storage permission is granted first. The launch intent comes from the package
        // manager, so the test also checks that the manifest marks WelComeActivity as the
        // launcher.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelComeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WelComeActivity.class, intent).setup().get();
    }

    /** Waits for the next app screen the activity starts, and checks which one it is. */
    private Intent next(Activity from, Class<?> expected) throws Exception {
        // A one-element array holds the result because a lambda may only capture effectively final
        // locals. Each poll stores the intent it takes off the queue, so the one that ends the
        // wait is not lost.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Runs the main looper for the given time, giving the app's requests time to answer. */
    private static void idle(int ms) throws InterruptedException {
        // Each round advances main-looper time by 100 ms and sleeps 20 ms of real time. The loop
        // rounds up: idle(5000) runs 50 rounds, and idle(150) runs 2.
        for (int t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private JsonObject startAd(int id) {
        // Returns the list's own JsonObject, so edits to it change the stub's entry. Optional.get
        // throws NoSuchElementException when no ad has that id.
        return server.api(IndexApi.class).startAds.stream().filter(o -> o.get("id").getAsInt() == id).findFirst().get();
    }

    @Test
    public void launcherShowsTheAdvertInItsWindowThenTheMainScreenItsTabsAndTheVersionPopup() throws Exception {
        Activity welcome = launch();
        // The welcome screen hands the chosen advert to AdvertActivity as a serializable extra and
        // then finishes.
        Intent advert = next(welcome, AdvertActivity.class);
        assertTrue(welcome.isFinishing());
        assertEquals("春季上新", ((AppStartUp) advert.getSerializableExtra("launch_advert_info")).getName());
        AdvertActivity ad = Robolectric.buildActivity(AdvertActivity.class, advert).setup().get();
        // The skip label starts from a three-second countdown.
        assertEquals("3 s 跳过", ((TextView) ad.findViewById(R.id.skip)).getText().toString());
        // With no tap, the advert screen goes on to start MainActivity and finishes itself.
        Intent start = next(ad, MainActivity.class);
        assertTrue(ad.isFinishing());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = controller.get();
        waitFor(() -> main.pop != null);
        controller.windowFocusChanged(true);
        assertTrue(main.pop.isShowing());
        // The popup's texts are compared as one list string, which also fixes their order: title,
        // message, then button.
        assertEquals("[发现新版本, 新版本已发布，请更新后使用, 立即更新]", texts(main.pop.getContentView()).toString());

        FragmentManager fm = main.getSupportFragmentManager();
        String[] tags = {"home_tag", "feilei_tag", "shopping_tag", "me_tag"};
        View[] tabs = {main.rlIndex, main.rlFeilei, main.rlShopping, main.rlMe};
        View[] icons = {main.ivIndex, main.ivFeilei, main.ivShopping, main.ivMe};
        // Tabs are clicked from last to first, so the final click returns to home. After each
        // click the looper is idled so the fragment change commits. Only the clicked tab's
        // fragment may then be visible, and only its icon selected.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tabs[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < tags.length; j++) {
                // The tag is used as the failure message, naming the fragment whose visibility was
                // wrong.
                assertEquals(tags[j], i == j, fm.findFragmentByTag(tags[j]).isVisible());
                assertEquals(i == j, icons[j].isSelected());
            }
        }
    }

    @Test
    public void withoutAnAdvertInItsWindowTheDefaultOneShowsElseTheMainScreenOpensAtOnce() throws Exception {
        // With ad 1 removed, no advert in its window remains, so launch goes straight to
        // MainActivity.
        server.api(IndexApi.class).startAds.remove(startAd(1));
        next(launch(), MainActivity.class);

        // Marking ad 2 as default brings back an advert screen, showing that ad.
        startAd(2).addProperty("ifdefault", 1);
        Intent advert = next(launch(), AdvertActivity.class);
        assertEquals("冬季清仓", ((AppStartUp) advert.getSerializableExtra("launch_advert_info")).getName());
    }

    @Test
    public void tappingTheAdvertOpensItsLinkInsteadOfTheMainScreen() throws Exception {
        Intent advert = next(launch(), AdvertActivity.class);
        AdvertActivity ad = Robolectric.buildActivity(AdvertActivity.class, advert).setup().get();
        // Tapping the advert opens its target with the recommend id and name as string extras, and
        // the advert screen finishes.
        ad.findViewById(R.id.adDraweeView).performClick();
        Intent open = next(ad, RecommendDetailActivity.class);
        assertEquals("11", open.getStringExtra("recommend"));
        assertEquals("春季上新", open.getStringExtra("recommendName"));
        assertTrue(ad.isFinishing());
        // Five seconds of idling show that the countdown does not also start MainActivity after
        // the tap.
        idle(5000);
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void aWebLinkWithADetailOpensThatProductOnly() throws Exception {
        // A browsable VIEW intent with the app's own scheme and a detail query. resolveActivity
        // checks that the manifest routes it to the welcome screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopping://open?detail=101"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(WelComeActivity.class.getName(), target.activityInfo.name);
        Activity welcome = Robolectric.buildActivity(WelComeActivity.class, link).setup().get();
        Intent open = next(welcome, WebActivity.class);
        // The detail id 101 is filled into the detail URL template for the web screen. Idling
        // afterwards shows that no advert or main screen follows.
        assertEquals(String.format(LinkConstant.JUMP_SHOPPING_DETAIL_URL, 101), open.getStringExtra("url"));
        assertTrue(welcome.isFinishing());
        idle(5000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void versionPopupOnlyForANewerVersionAndDeclinedOnceForAnOptionalOne() throws Exception {
        JsonObject version = server.seed.getAsJsonObject("version");
        // With number 1.0 the test waits until the version field is filled while pop stays null,
        // so no popup is built for this version.
        version.addProperty("number", "1.0");
        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> same.verison != null);
        assertNull(same.pop);

        // Number 1.2 with state 2 gives an update whose popup also offers the decline button.
        version.addProperty("number", "1.2");
        version.addProperty("state", "2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> main.pop != null);
        controller.windowFocusChanged(true);
        assertTrue(texts(main.pop.getContentView()).contains("以后再说"));
        // Declining hides the popup, and losing then regaining window focus does not bring it
        // back.
        main.pop.getContentView().findViewById(R.id.tv_nok).performClick();
        assertFalse(main.pop.isShowing());
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertFalse(main.pop.isShowing());
    }
}
