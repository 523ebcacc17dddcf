/*
 * Runs GetVersionRunnable twice on the test thread with equipment "2" and versions "1.0" and
 * "1.1". It then idles the main looper once, which delivers both replies to the handler, and
 * checks the first reply's what and state against the second.
 */
package com.ixririo.outsource.shopping;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.Verison;
import com.ixririo.outsource.shopping.runnable.index.GetVersionRunnable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BuildTest extends AppTestBase {

    @Test
    public void versionRunnableDeliversParsedVersionOnMainLooper() throws Exception {
        final List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles the original message once handleMessage
                // returns.
                got.add(Message.obtain(msg));
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("equipment", "2");
        map.put("number", "1.0");
        new GetVersionRunnable(map, handler).run();
        // The same map is reused, so only the version number differs between the two calls.
        map.put("number", "1.1");
        new GetVersionRunnable(map, handler).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        assertEquals(12, got.get(0).what);
        assertEquals("1", ((Verison) got.get(0).obj).getData().getState());
        assertNull(((Verison) got.get(1).obj).getData().getState());
    }
}
