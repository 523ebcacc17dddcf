// Stand-in for SwipeMenuItem of the SwipeMenuListView library (not served here): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** One button of a swipe menu: title, text size (sp), colours and width (px). */
public class SwipeMenuItem {

    private final Context mContext;
    String title;
    int titleSize;
    int titleColor;
    Drawable background;
    int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    /** A drawable or colour resource id. */
    public void setBackground(int resId) {
        background = ContextCompat.getDrawable(mContext, resId);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
