// Stand-in for SwipeMenuCreator of the SwipeMenuListView library (not served here): only the members this app calls.
package com.baoyz.swipemenulistview;

/** Fills the menu of a list row; called when a row is built. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
