/*
 * Robolectric tests for the shopping app's settings area, driven through real click handlers and
 * checked through shadows of toasts, dialogs, started activities and started services. The first
 * test goes from the main screen into settings. It clears a seeded cache file, follows the about
 * page to the APK download, then logs out and checks both the main screen and a fresh settings
 * screen. Other tests cover the feedback form's counter and submit rules, the help and protocol
 * web pages, and the new-version popup leading to DownAPKService writing the APK and offering it
 * for install. Robolectric only records the activities a screen starts, so each test builds the
 * next activity itself from the captured intent.
 */
package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixririo.outsource.shopping.activity.common.GuanYuActivity;
import com.ixririo.outsource.shopping.activity.common.ProtoclWebActivity;
import com.ixririo.outsource.shopping.activity.common.SettingActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.activity.common.YiJianActivity;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.entity.DownAPKService;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /**
     * Reads a view's visible text by id. The cast fails if the id names something other than a
     * TextView, and a missing id gives a NullPointerException, so either one fails the test at
     * that spot.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsClearCacheShowAboutAndLogOut() throws Exception {
        login("13800000001");
        // Seeds the cache directory with 1536 × 1024 = 1,572,864 zero bytes, exactly 1.5 MiB, so
        // settings should report 1.50M before clearing. Try-with-resources closes the stream
        // before the activity measures the file.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache"))) {
            out.write(new byte[1536 * 1024]);
        }
        // setup() drives the activity through create, start and resume, so its tab views can be
        // clicked right away.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rl_me).performClick();
        main.get().findViewById(R.id.iv_setting).performClick();
        // Settings is built from the intent the main screen tried to start, so it gets whatever
        // extras the real navigation passes.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        assertEquals("1.50M", text(settings, R.id.tv_content));
        settings.findViewById(R.id.rl_qkong).performClick();
        // After the clear row is tapped the label must read 0.00M. The next line asks the size
        // helper directly, so a label that changed without the files going would still fail.
        assertEquals("0.00M", text(settings, R.id.tv_content));
        assertEquals("0.00M", com.ixririo.outsource.shopping.utils.DataCleanManager.getTotalCacheSize(settings));
        // This toast uses a custom view, so its text is read from the tv_tast child rather than
        // through getTextOfLatestToast.
        assertEquals("缓存已清空", text(ShadowToast.getLatestToast().getView(), R.id.tv_tast));

        // The server has a newer version: a dot on "about", and about offers the download.
        waitFor(() -> settings.findViewById(R.id.iv_dian).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.rl_gywm).performClick();
        GuanYuActivity about = Robolectric.buildActivity(GuanYuActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_load).getVisibility());
        about.findViewById(R.id.ll_load).performClick();
        // Tapping load starts a service, not an activity, so the intent comes from the
        // started-service queue. Its url extra must point at the stub server's APK path.
        Intent download = shadowOf(about).getNextStartedService();
        assertEquals(server.base() + "/apk/shopping.apk", download.getStringExtra("url"));

        // While a user is logged in, the bottom row carries the log-out label. Confirming the
        // dialog finishes settings and clears the stored login state.
        assertEquals("退出登录", text(settings, R.id.textView3));
        settings.findViewById(R.id.rl_uplogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(SystemTempData.getInstance(settings).getLoginState());
        // The main screen is paused and resumed before the me tab is reopened. The me fragment is
        // then found by its tag to check that its name label shows the login prompt.
        main.pause().resume();
        main.get().findViewById(R.id.rl_me).performClick();
        assertEquals("登录", text(main.get().getSupportFragmentManager().findFragmentByTag("me_tag").getView(), R.id.tv_name));

        // A settings screen opened while logged out gives the same row the login label, and
        // tapping it starts LoginActivity.
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("登录", text(loggedOut, R.id.textView3));
        loggedOut.findViewById(R.id.rl_uplogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackCounterFollowsTheTextAndAnEmptySubmitIsRefused() throws Exception {
        login("13800000001");
        YiJianActivity feedback = Robolectric.buildActivity(YiJianActivity.class).setup().get();
        feedback.findViewById(R.id.rl_add_adr).performClick();
        // A submit with an empty field is refused with a toast.
        assertEquals("请输入意见", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_yj)).setText("发货很快");
        // The counter shows how many of 500 characters are left: four typed characters leave 496,
        // and clearing the field brings it back to 500.
        assertEquals("496", text(feedback, R.id.tv_numbers));
        ((EditText) feedback.findViewById(R.id.et_yj)).setText("");
        assertEquals("500", text(feedback, R.id.tv_numbers));
        ((EditText) feedback.findViewById(R.id.et_yj)).setText("包装很好");
        feedback.findViewById(R.id.rl_add_adr).performClick();
        // A valid submit does not finish the screen at once. Advancing the main looper by 1.5 s
        // runs the delayed finish, and the success toast is then the latest one.
        assertFalse(feedback.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(feedback.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpAndProtocolPagesOpen() throws Exception {
        // The help page is opened with an explicit intent whose url and name extras feed the title
        // and the WebView.
        WebActivity help = Robolectric.buildActivity(WebActivity.class, new Intent()
                .putExtra("url", LinkConstant.SETTING_PROBLEM).putExtra("name", "常见问题")).setup().get();
        assertEquals("常见问题", text(help, R.id.tv_title));
        assertEquals(LinkConstant.SETTING_PROBLEM, shadowOf((android.webkit.WebView) help.findViewById(R.id.wb_url)).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the help URL is fetched directly to check that
        // the page it serves contains an expected question.
        try (java.io.InputStream in = new java.net.URL(LinkConstant.SETTING_PROBLEM).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("如何申请售后"));
        }
        // A link to the shop's own page loads in place; a link to another site opens outside.
        android.webkit.WebView web = help.findViewById(R.id.wb_url);
        // This calls the installed WebViewClient directly. A URL on the stub server is loaded in
        // the same WebView and becomes the last loaded URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.base() + "/h5/activity.html");
        assertEquals(server.base() + "/h5/activity.html", shadowOf(web).getLastLoadedUrl());
        // A URL on another host leaves the last loaded URL as it was. Instead it is handed to an
        // outside activity whose data is that URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page");
        assertEquals(server.base() + "/h5/activity.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://other.example/page", shadowOf(help).getNextStartedActivity().getDataString());
        // The protocol page needs no extras and loads a file bundled in the app's assets.
        ProtoclWebActivity protocol = Robolectric.buildActivity(ProtoclWebActivity.class).setup().get();
        assertEquals("file:////android_asset/protocol.html",
                shadowOf((android.webkit.WebView) protocol.findViewById(R.id.wb_url)).getLastLoadedUrl());
    }

    @Test
    public void newVersionPopupDownloadsTheApkThroughDownApkService() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The popup object appears once the version answer arrives, and it is checked as showing
        // only after the window gains focus. So the test waits for pop before granting focus.
        waitFor(() -> main.get().pop != null);
        main.windowFocusChanged(true);
        assertTrue(main.get().pop.isShowing());
        main.get().pop.getContentView().findViewById(R.id.tv_ok).performClick();
        Intent start = shadowOf(main.get()).getNextStartedService();
        assertEquals(DownAPKService.class.getName(), start.getComponent().getClassName());

        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "gift.apk");
        // Robolectric only records started services, so the service is built from the captured
        // intent and given one start command with flags 0 and start id 1.
        Robolectric.buildService(DownAPKService.class, start).create().startCommand(0, 1);
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the success toast appears, the file must hold exactly 64 × 1024 = 65,536 bytes.
        assertEquals(64 * 1024, apk.length());
        // The app's own folder, readable by the installer and writable by no other app.
        assertEquals("rw-r--r--", java.nio.file.attribute.PosixFilePermissions.toString(
                java.nio.file.Files.getPosixFilePermissions(apk.toPath())));
        // The install request is started from the application context, so it is read from the
        // application's shadow. It must carry a file URI for the APK and the package-archive MIME
        // type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.net.Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
