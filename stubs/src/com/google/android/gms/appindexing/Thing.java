// Stand-in for Google Play services app indexing, which is not served here: only the members this app calls.
package com.google.android.gms.appindexing;

import android.net.Uri;

/** The indexed page: a name and a URL. */
public class Thing {

    final String name;
    final Uri url;

    private Thing(String name, Uri url) {
        this.name = name;
        this.url = url;
    }

    public static final class Builder {
        private String name;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(name, url);
        }
    }
}
