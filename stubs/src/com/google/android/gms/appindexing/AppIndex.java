// Stand-in for Google Play services app indexing, which is not served here: only the members this app calls.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

/** Plain stand-in: recording an action does nothing. */
public final class AppIndex {

    public static final Object API = new Object();

    public static final class AppIndexApi {
        public static void start(GoogleApiClient client, Action action) {
        }

        public static void end(GoogleApiClient client, Action action) {
        }
    }
}
