// Stand-in for ScrollViewContainer of the hankkin library (not served here): the app only declares a field of this type.
package com.hankkin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A plain container; the app never creates or calls it, so it adds no behaviour. */
public class ScrollViewContainer extends RelativeLayout {

    public ScrollViewContainer(Context context) {
        super(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
