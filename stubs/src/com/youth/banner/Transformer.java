// Stand-in for Transformer of the youth Banner library (not served here): only the members this app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page transition classes for Banner.setBannerAnimation. */
public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** The plain ViewPager slide. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
