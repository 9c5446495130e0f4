/*
 * Supplies the four detail pages of a team screen in fixed order: upcoming matches, squad, goal
 * and assist tables, and chants. Team_Page's tab buttons jump to these pages by index, so the
 * order here must match those indexes.
 */
package com.rensaren.Teamsection.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rensaren.Teamsection.All_Upcoming_Match_Fragment;
import com.rensaren.Teamsection.Squad_Fragment;
import com.rensaren.Teamsection.Team_Chant;
import com.rensaren.Teamsection.Team_Goal_Assist_Fragment;

public class TabsPagerAdapter_Detail extends FragmentPagerAdapter 
{
	public TabsPagerAdapter_Detail(FragmentManager fm) 
	{
		super(fm);
	}	
	@Override
	public Fragment getItem(int index) {
 
        // FragmentPagerAdapter calls getItem only when a page is first needed. The FragmentManager
        // then keeps that fragment and reuses it.
        switch (index) {
        case 0:
        	
            return new All_Upcoming_Match_Fragment();
        case 1:
        	
            return new Squad_Fragment();
        case 2:
        	
            return new Team_Goal_Assist_Fragment();
        case 3:
        	
            return new Team_Chant();
        }
        return null;
    }
	@Override
	public int getCount() 
	{
		return 4;
	}
}
