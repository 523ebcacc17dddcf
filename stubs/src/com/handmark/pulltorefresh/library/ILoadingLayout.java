// Stand-in for ILoadingLayout of the Android-PullToRefresh library (not served here): only the members this app calls.
package com.handmark.pulltorefresh.library;

/** Labels shown by the pull-to-refresh header and footer. */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);
}
