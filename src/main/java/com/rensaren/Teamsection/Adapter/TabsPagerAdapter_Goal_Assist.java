/*
 * Provides two pager pages, goals at index 0 and assists at index 1. The getCount of 2 keeps the
 * pager from asking for any other index.
 */
package com.rensaren.Teamsection.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rensaren.Teamsection.Assist_Fragment;
import com.rensaren.Teamsection.Goal_Fragment;

public class TabsPagerAdapter_Goal_Assist extends FragmentPagerAdapter
{
	public TabsPagerAdapter_Goal_Assist(FragmentManager fm) 
	{
		super(fm);		
	}	
	@Override
	public Fragment getItem(int index) {
 
        switch (index) {
        case 0:
        	
            return new Goal_Fragment();
        case 1:
        	
            return new Assist_Fragment();
        }
        return null;
    }
	@Override
	public int getCount() 
	{		
		return 2;
	}

}
