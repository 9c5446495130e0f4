/*
 * Passes each scroll-position change of a horizontal scroll view to one optional listener, with
 * the view itself as the source.
 */
package com.rensaren.Matchday;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports every scroll change to its HorizontalScrollViewListener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Null until setScrollViewListener is called; a later call replaces it, and passing null stops
     * the reports.
     */
    private HorizontalScrollViewListener scrollViewListener = null;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(HorizontalScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so the view's own scroll handling is done before the listener
        // is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
