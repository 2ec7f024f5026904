// Stand-in for the QuickScroll library (com.andraskindler.quickscroll), which is not served: what a
// list adapter supplies to a QuickScroll.
package com.andraskindler.quickscroll;

public interface Scrollable {

    /**
     * The text the indicator shows while the drag is on this item. For a flat list groupposition is
     * 0.
     */
    String getIndicatorForPosition(int childposition, int groupposition);

    /** The list position to scroll to while the drag is on this item. */
    int getScrollPosition(int childposition, int groupposition);
}
