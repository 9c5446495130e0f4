/*
 * Callback receiving a MyHorizontalScrollView's new and previous scroll offsets.
 */
package com.rensaren.Matchday;

public interface HorizontalScrollViewListener {
    void onScrollChanged(MyHorizontalScrollView scrollView,  
                              int x, int y, int oldx, int oldy);
}
