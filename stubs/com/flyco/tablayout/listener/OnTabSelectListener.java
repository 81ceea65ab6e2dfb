/* Stand-in for FlycoTabLayout 2.x (not served): callback for tab clicks. */
package com.flyco.tablayout.listener;

/** Called when a tab is clicked: onTabSelect for another tab, onTabReselect for the current one. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
