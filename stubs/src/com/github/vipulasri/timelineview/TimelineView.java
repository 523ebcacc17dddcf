// Stand-in for TimelineView of the vipulasri Timeline-View library (not served here): only the members this app calls.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical line through the view's centre with a marker in the middle: the marker drawable
 * when one is set, otherwise a filled circle in the marker colour. Sizes are in pixels.
 */
public class TimelineView extends View {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mMarker;
    private int mMarkerSize;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mMarkerSize = (int) (20 * density);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(2 * density);
        mMarkerPaint.setColor(0xFF999999);
    }

    public void setMarker(Drawable marker) {
        mMarker = marker;
        invalidate();
    }

    public void setMarkerColor(int color) {
        mMarker = null;
        mMarkerPaint.setColor(color);
        invalidate();
    }

    public void setMarkerSize(int markerSize) {
        mMarkerSize = markerSize;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(mMarkerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(mMarkerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(mMarkerSize, getWidth()) / 2f;
        canvas.drawLine(cx, 0, cx, cy - r, mLinePaint);
        canvas.drawLine(cx, cy + r, cx, getHeight(), mLinePaint);
        if (mMarker != null) {
            mMarker.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
            mMarker.draw(canvas);
        } else {
            canvas.drawCircle(cx, cy, r, mMarkerPaint);
        }
    }
}
