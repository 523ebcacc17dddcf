// Stand-in for GoogleApiClient of Google Play services, which is not served here: only the members this app calls.
package com.google.android.gms.common.api;

import android.content.Context;

/** Plain stand-in: connect() only marks the client connected; no service is contacted. */
public class GoogleApiClient {

    private boolean mConnected;

    private GoogleApiClient() {
    }

    public void connect() {
        mConnected = true;
    }

    public void disconnect() {
        mConnected = false;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
