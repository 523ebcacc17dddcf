// Stand-in for the UMeng share SDK (com.umeng.socialize), which is not served here: only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing is shared through other apps here, so there are no activity results to handle. QQ and
 * WeChat sign-in are services that are not rebuilt: getPlatformInfo answers with the account set
 * by setSignedInAccount (a run or test sets it), else with a local account of that platform.
 */
public class UMShareAPI {
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new HashMap<>();

    public static void setSignedInAccount(SHARE_MEDIA platform, Map<String, String> account) {
        accounts.put(platform, account);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> account = accounts.get(platform);
        if (account == null) {
            account = new HashMap<>();
            account.put("uid", "local-" + platform.name().toLowerCase());
            account.put("unionid", "local-" + platform.name().toLowerCase());
            account.put("name", platform.name() + " user");
            account.put("gender", "男");
            account.put("iconurl", "");
        }
        listener.onComplete(platform, 2, new HashMap<>(account));
    }

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
