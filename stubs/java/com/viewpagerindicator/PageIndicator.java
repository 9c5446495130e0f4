// Stand-in for the ViewPagerIndicator library's com.viewpagerindicator.PageIndicator: a view that shows
// which page of a ViewPager is current and passes the pager's page events on to a listener.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator {

    void setViewPager(ViewPager view);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
