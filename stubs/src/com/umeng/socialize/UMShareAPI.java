// Stand-in for the UMeng share SDK (com.umeng.socialize), which is not served here: only the members this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Nothing is shared through other apps here, so there are no activity results to handle. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
