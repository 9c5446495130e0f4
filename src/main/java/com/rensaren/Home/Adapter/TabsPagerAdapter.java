/*
 * Supplies the two home tabs to a ViewPager: index 0 is the news fragment, index 1 the feed
 * fragment.
 */
package com.rensaren.Home.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rensaren.Home.Feed_Fragment;
import com.rensaren.Home.News_Fragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        // getCount limits indexes to 0 and 1, so the null default is never returned;
        // FragmentPagerAdapter calls getItem only when no fragment exists for an index yet.
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new News_Fragment();
                break;
            case 1:
                fragment = new Feed_Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
