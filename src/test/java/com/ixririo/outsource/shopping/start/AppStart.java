/*
 * Drives the app from its launcher activity to the main screen under Robolectric and records each
 * screen it reaches. The launch test repeatedly runs the main looper and polls each current
 * activity for the next activity it started. It moves the lifecycle to that activity and prints
 * and draws it. This repeats until a MainActivity is in front. The show, draw and texts helpers
 * share the shots counter, so screenshot files are numbered in the order they were taken across
 * the whole run.
 */
package com.ixririo.outsource.shopping.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixririo.outsource.shopping.MainActivity;
import com.ixririo.outsource.shopping.R;
import com.ixririo.shopstub.ShopServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do: the manifest's launcher activity under Robolectric, against the
 * stub shop server. Each screen it reaches is printed (its shown texts) and drawn into a PNG under
 * target/screens/; then the four tabs of the main screen are tapped.
 */
public class AppStart {

    /**
     * Runs the Robolectric test through JUnitCore so it can be started as a plain program. Each
     * failure's stack trace is printed, and the process exit code is 0 only when every test
     * passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLaunch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers fix the screen at 360 by 640 dp at xhdpi, so every run lays out and draws the
     * screens at the same size.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class AppLaunch {
        /**
         * Counts the screenshots taken so far. It is bumped before each file name is formatted, so
         * the first file is numbered 01.
         */
        private int shots;

        @Test
        public void launch() throws Exception {
            ShopServer.start();
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // granted on an earlier start
            // The manifest's launcher activity is resolved here rather than named in code.
            // getLaunchIntentForPackage gives null when the package has none, and start then fails
            // on it.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // setup() takes the first activity through create, start, resume and visible before it
            // is shown.
            ActivityController<? extends Activity> controller = start(intent);
            show(controller.get(), "welcome");
            // Follows the started activities (the advert, if one is in its window) to the main screen.
            while (!(controller.get() instanceof MainActivity)) {
                Activity current = controller.get();
                Intent next = null;
                // Polls at most 300 times, idling 100 ms each time, so an activity gets about 30
                // seconds of looper time to start the next one. getNextStartedActivity takes the
                // intent off the recorded queue, so each one is seen only once.
                for (int i = 0; i < 300 && next == null; i++) {
                    idle(100);
                    next = shadowOf(current).getNextStartedActivity();
                    // An intent with no component is not one of the app's activities, so it is
                    // dropped and polling goes on.
                    if (next != null && next.getComponent() == null) {
                        next = null; // a system screen (e.g. a permission request)
                    }
                }
                if (next == null) {
                    throw new AssertionError(current.getClass().getSimpleName() + " started nothing");
                }
                // The old activity is paused before the new one is built, in the order Android
                // uses when one activity starts another.
                controller.pause();
                ActivityController<? extends Activity> started = start(next);
                // Only an activity that called finish is stopped and destroyed. Any other is left
                // paused, as if it were in the back stack.
                if (current.isFinishing()) {
                    controller.stop().destroy();
                }
                controller = started;
                idle(1500);
                // The file name comes from the class name with every "Activity" removed and
                // lowercased. For example, FooActivity gives "foo".
                show(controller.get(), controller.get().getClass().getSimpleName().replace("Activity", "").toLowerCase());
            }
            // The system moves the window focus when the pop-up advert opens; the new-version popup shows then.
            controller.windowFocusChanged(false).windowFocusChanged(true);
            idle(500);
            // getLatestPopupWindow gives the last popup shown in the app, which may already be
            // closed, so isShowing is checked too.
            PopupWindow pop = shadowOf(app).getLatestPopupWindow();
            if (pop != null && pop.isShowing()) {
                System.out.println("== new-version popup: " + texts(pop.getContentView()));
                draw(pop.getContentView().getRootView(), "version-popup");
                pop.dismiss(); // a forced update has no "later" button: closed here to go on

            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== pop-up advert shown; closing it");
                draw(dialog.getWindow().getDecorView(), "popup-advert");
                // The advert dialog is closed through its own close button, so the app's click
                // handler runs. This needs the dialog's layout to hold R.id.ad_close.
                dialog.findViewById(R.id.ad_close).performClick();
                idle(300);
            }
            Activity main = controller.get();
            // names and tabs are parallel arrays: the tab at each index is saved under the name at
            // the same index.
            String[] names = {"index", "feilei", "shopping", "me"};
            int[] tabs = {R.id.rl_index, R.id.rl_feilei, R.id.rl_shopping, R.id.rl_me};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                idle(1500);
                show(main, "tab-" + names[i]);
            }
        }

        /**
         * The activity class is loaded from the intent's component name. asSubclass rejects a
         * class that is not an Activity, and the intent is handed on so the activity's getIntent
         * sees it.
         */
        private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        }

        /** Runs the main looper for the given time in small steps, letting the app's requests answer. */
        private static void idle(long ms) throws InterruptedException {
            // Works in 50 ms steps, so a time that is not a multiple of 50 is rounded up
            // (idle(120) runs 3 steps, 150 ms). idleFor advances the looper's clock and runs the
            // tasks that come due. The real sleep gives threads outside the looper time to answer
            // before the next step.
            for (long t = 0; t < ms; t += 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        }

        private void show(Activity activity, String name) throws Exception {
            View decor = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(decor));
            draw(decor, name);
        }

        private void draw(View view, String name) throws Exception {
            File dir = new File(System.getProperty("screens.dir", "target/screens"));
            dir.mkdirs();
            // The counter and the name make the file name. For example, the first shot, "welcome",
            // is saved as 01-welcome.png.
            File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
            // The bitmap takes the view's current laid-out size, so the view must already be
            // measured.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot " + file.getPath());
        }

        /**
         * Collects texts depth-first in child order. A view that is not visible or has zero height
         * is skipped together with all of its children. Any TextView subclass, such as a Button,
         * counts, but an empty text is left out.
         */
        private static List<String> texts(View view) {
            List<String> out = new ArrayList<>();
            if (view.getVisibility() == View.VISIBLE && view.getHeight() > 0) {
                if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                    out.add(((TextView) view).getText().toString());
                }
                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                    }
                }
            }
            return out;
        }
    }
}
