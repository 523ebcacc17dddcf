// Stand-in for DeviceUtils of the GalleryFinal toolsfinal library (not served here): only the members this app calls.
package cn.finalteam.toolsfinal;

import android.content.Context;

public class DeviceUtils {

    /** dp to whole pixels for the context's density, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
