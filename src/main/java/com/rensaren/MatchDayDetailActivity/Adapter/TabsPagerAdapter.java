/*
 * Supplies the five tab fragments of the match-day detail pager. getItem creates a new fragment
 * for each index it is asked for.
 */
package com.rensaren.MatchDayDetailActivity.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rensaren.MatchDayDetailActivity.Chants;
import com.rensaren.MatchDayDetailActivity.Commentary;
import com.rensaren.MatchDayDetailActivity.LineupFragment_11;
import com.rensaren.MatchDayDetailActivity.Stats;
import com.rensaren.MatchDayDetailActivity.Timeline;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {

        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new Commentary();
                break;
            case 1:
                fragment = new Timeline();
                break;
            case 2:
                fragment = new LineupFragment_11();
                break;
            case 3:
                fragment = new Stats();
                break;
            case 4:
                fragment = new Chants();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 5;
    }

}
