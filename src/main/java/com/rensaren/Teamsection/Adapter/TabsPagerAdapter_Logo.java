/*
 * Pages through team logos, one Team_Logo_Fragment per page, each built with the context given to
 * the adapter. Team_Page shows these in its logo pager and jumps to the page of the chosen team.
 */
package com.rensaren.Teamsection.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rensaren.Common.Generalvalues;
import com.rensaren.Teamsection.Team_Logo_Fragment1;
import com.rensaren.Teamsection.Team_Logo_Fragment2;
import com.rensaren.Teamsection.Team_Logo_Fragment3;
import com.rensaren.Teamsection.Team_Logo_Fragment4;
import com.rensaren.Teamsection.Team_Logo_Fragment5;

public class TabsPagerAdapter_Logo extends FragmentPagerAdapter {
	/**
	 * The page count is copied from Generalvalues once, when the adapter is constructed. A later
	 * change to the shared value does not alter this adapter's count.
	 */
	int total_number_teams  = Generalvalues.total_number_teams;
	Context context;
	public TabsPagerAdapter_Logo(FragmentManager fm, Context context) 
	{
		super(fm);
		this.context = context;
	}	
	@Override
	public Fragment getItem(int index) 
	{
        // Only indexes 0 to 4 map to a fragment.
        switch (index) {
        case 0:
        	
            return new Team_Logo_Fragment1(context);
        case 1:
        	
            return new Team_Logo_Fragment2(context);
        case 2:
        	
            return new Team_Logo_Fragment3(context);
        case 3:
        	
            return new Team_Logo_Fragment4(context);
        case 4:
        	
            return new Team_Logo_Fragment5(context);
        }
        return null;
    }
	@Override
	public int getCount() 
	{
		return total_number_teams;
		
	}
}
