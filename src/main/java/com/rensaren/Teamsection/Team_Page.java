/*
 * Team detail screen with two pagers: a logo pager across the favourite teams, and a detail pager
 * whose four tabs are switched by a row of buttons. onCreate finds the views, builds both
 * adapters, and attaches the logo pager and its circle indicator. It then scrolls to the team
 * named by the "team_id" intent extra. The detail pager gets its adapter only when
 * team_id_for_fragment is called through InterFragmentCommunication, which also stores the team id
 * in Generalvalues.team_id_detail.
 */
package com.rensaren.Teamsection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.InterFragmentCommunication;
import com.rensaren.MatchDayDetailActivity.DataClass.Chants_Data;
import com.rensaren.R;
import com.rensaren.Teamsection.Adapter.TabsPagerAdapter_Detail;
import com.rensaren.Teamsection.Adapter.TabsPagerAdapter_Logo;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class Team_Page extends FragmentActivity implements InterFragmentCommunication
{
	LinearLayout ll_back,ll_upcomingmatch,ll_squad,ll_goal_assist,ll_chants;
	private UnderlinePageIndicator Indicator;
	private CirclePageIndicator mIndicator;
	TabsPagerAdapter_Detail adapter_Detail;
	TabsPagerAdapter_Logo adapter_Logo;
	private ViewPager viewpager_logo,myviewpager;
	/**
	 * Index of the logo page shown first. It stays 0 when no favourite team matches.
	 */
	int current_page_adapter = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// requestWindowFeature must run before setContentView or the platform throws, so it comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_page);	
		// Order matters here. init finds the views the later steps use, and the adapters must
		// exist before set_adapter. The pager also needs its adapter before the indicator is bound
		// and before the jump to the team's page.
		init();
		init_object();
		set_adapter();
		set_indicator();
		onclick();
		set_view_pager(getIntent().getStringExtra("team_id"));
	}
	void set_view_pager(String team_id)
	{
		Log.e("team id", ""+team_id);
		// Matching ignores case, and the last match wins. For example, favourite ids
		// "10","20","30" with team_id "20" select page 1. A null team_id matches nothing, since
		// equalsIgnoreCase(null) is false.
		for (int i = 0; i < Generalvalues.favTeams.size(); i++) 
		{
			if(Generalvalues.favTeams.get(i).get_teamOPTAID().equalsIgnoreCase(team_id))
			{
				current_page_adapter = i;
			}
		}
		viewpager_logo.setCurrentItem(current_page_adapter);
	}
	void init()
	{
		viewpager_logo = (ViewPager)findViewById(R.id.viewpager_logo);
		myviewpager = (ViewPager)findViewById(R.id.myviewpager);	
		ll_back = (LinearLayout)findViewById(R.id.ll_back);
		ll_upcomingmatch = (LinearLayout)findViewById(R.id.ll_upcomingmatch);
		ll_squad = (LinearLayout)findViewById(R.id.ll_squad);
		ll_goal_assist = (LinearLayout)findViewById(R.id.ll_goal_assist);
		ll_chants = (LinearLayout)findViewById(R.id.ll_chants);
	}
	void init_object()
	{
		adapter_Logo = new TabsPagerAdapter_Logo(getSupportFragmentManager(), this);
		adapter_Detail = new TabsPagerAdapter_Detail(getSupportFragmentManager()); 
	}
	void set_adapter()
	{
		viewpager_logo.setAdapter(adapter_Logo);
	}
	void set_indicator()
	{
		mIndicator = (CirclePageIndicator)findViewById(R.id.circular_indicator);
		mIndicator.setViewPager(viewpager_logo);
	}
	void onclick()
	{
		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		// Each tab button jumps the detail pager to a fixed index matching
		// TabsPagerAdapter_Detail's order: 0 matches, 1 squad, 2 goals and assists, 3 chants.
		ll_upcomingmatch.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				myviewpager.setCurrentItem(0);
			}
		});
		ll_squad.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				myviewpager.setCurrentItem(1);
			}
		});
		ll_goal_assist.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				myviewpager.setCurrentItem(2);
			}
		});
		ll_chants.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				myviewpager.setCurrentItem(3);
			}
		});
	}
	/**
	 * Each call stores the id, sets the detail adapter, rebinds the underline indicator to the
	 * detail pager and replaces the indicator's page listener.
	 */
	@Override
	public void team_id_for_fragment(String teamID) 
	{
		Generalvalues.team_id_detail =  teamID;
		myviewpager.setAdapter(adapter_Detail);
		Indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
		Indicator.setViewPager(myviewpager);
		// The listener goes on the indicator rather than the pager, because the indicator's
		// setViewPager takes over the pager's page listener and forwards events to this one.
		Indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
		{
		    @Override
		    public void onPageSelected(int position) 
		    {
		    	// Stop any chant that is playing when the tab changes
		    	Chants_Data.stop_background_music();
		    	// Also sets the shared Chants_Data.my_position to 5000 on every tab change.
		    	Chants_Data.my_position = 5000;
		    }
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}
}
