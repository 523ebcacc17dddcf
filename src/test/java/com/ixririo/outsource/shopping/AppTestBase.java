package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.entity.LoginUser;
import com.ixririo.outsource.shopping.entity.VerifyCode;
import com.ixririo.outsource.shopping.runnable.me.LoginRunnable;
import com.ixririo.outsource.shopping.runnable.me.VerifyCodeRunnable;
import com.ixririo.outsource.shopping.utils.DESUtil;
import com.ixririo.shopstub.ShopServer;
import com.ixririo.shopstub.UserApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub shop server with fresh state and a logged-out app before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        Field single = SystemTempData.class.getDeclaredField("preference");
        single.setAccessible(true);
        single.set(null, null);
        SystemTempData.getInstance(RuntimeEnvironment.getApplication()).clearData();
        // A fresh default bus, so screens of an earlier test (never destroyed) get no events.
        Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper (advancing its clock) until the condition holds, for up to 10 s. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    /**
     * Runs the action while the server holds its answers (so a screen can be left before a reply
     * arrives), then waits until that many more requests of the app have finished, with none of
     * the app's other requests still running (those may finish first), and their replies are handled.
     */
    protected void runAndWait(int requests, Runnable action) throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) MyApplication.getInstance().threadPool;
        long done = pool.getCompletedTaskCount();
        server.hold(true);
        try {
            action.run();
        } finally {
            server.hold(false);
        }
        waitFor(() -> pool.getCompletedTaskCount() >= done + requests
                && pool.getCompletedTaskCount() == pool.getTaskCount());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the phone's user in (registering a new phone) through the app's VerifyCodeRunnable and
     * LoginRunnable, and stores it with LoginActivity.setTempData.
     */
    protected void login(String phone) throws Exception {
        final Message[] got = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = Message.obtain(msg);
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("decrtptPhone", DESUtil.encrypt(phone, DESUtil.KEY));
        new VerifyCodeRunnable(map, handler).run();
        waitFor(() -> got[0] != null);
        if (got[0].what != 0) {
            fail("verify code refused: " + ((VerifyCode) got[0].obj).getMessage());
        }
        map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", server.api(UserApi.class).sentCode(phone));
        got[0] = null;
        new LoginRunnable(map, handler).run();
        waitFor(() -> got[0] != null);
        if (got[0].what != 5) {
            fail("login refused: " + ((LoginUser) got[0].obj).getMessage());
        }
        Robolectric.buildActivity(LoginActivity.class).get().setTempData((LoginUser) got[0].obj);
    }

    /** The first TextView below root that shows exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The next started activity of that class, skipping others. */
    protected static Intent next(ShadowActivity from, Class<?> type) {
        for (Intent i = from.getNextStartedActivity(); i != null; i = from.getNextStartedActivity()) {
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews below a view. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
