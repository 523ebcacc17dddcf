// Stand-in for the UMeng share SDK (com.umeng.socialize), which is not served here: only the members this app calls.
package com.umeng.socialize.shareboard;

/** Share board look; this stand-in honours position, background colour and the cancel button. */
public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_CENTER = 1;
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_CIRCULAR = 1;

    int mPosition = SHAREBOARD_POSITION_BOTTOM;
    int mBackgroundColor = 0xFFFFFFFF;
    boolean mCancelVisible = true;

    public void setShareboardPostion(int position) {
        mPosition = position;
    }

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setTitleVisibility(boolean visible) {
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setCancelButtonVisibility(boolean visible) {
        mCancelVisible = visible;
    }

    public void setShareboardBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getShareboardPosition() {
        return mPosition;
    }

    public int getShareboardBackgroundColor() {
        return mBackgroundColor;
    }

    public boolean isCancelButtonVisible() {
        return mCancelVisible;
    }
}
