/*
 * Fills a list of upcoming matches from Expandable_Adapter_Data_Childern entries, one
 * matchday_onecell row per entry. getView inflates a row once and keeps its child views in a
 * Myholder_Child stored as the row's tag. On every call it rebinds the team names, venue, logos
 * and pre-match time. Because each position reports its own view type, the list hands a recycled
 * row back only to the same position. The score, stopwatch and live tag are always set to a fixed
 * not-yet-played state.
 */
package com.rensaren.Teamsection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensaren.Common.CustomTextView;
import com.rensaren.Matchday.DataClass.Expandable_Adapter_Data_Childern;
import com.rensaren.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class All_Upcoming_Match_Adapter extends BaseAdapter 
{
	LayoutInflater inflater;
	Context context;
	ArrayList<Expandable_Adapter_Data_Childern> child_data_list;
	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated, not on
	 * every rebind.
	 */
	class Myholder_Child
	{
		ImageView img_livetag,img_home_team,img_away_team,img_stopwatch;
		CustomTextView txt_away_team,txt_home_team,txt_timmer,txt_stadium;
		TextView  txt_score;
		LinearLayout ll_child_view,ll_botton_view;
	}
	public All_Upcoming_Match_Adapter(Context ctx,ArrayList<Expandable_Adapter_Data_Childern> child_data_list)
	{
		this.context = ctx;
		this.child_data_list = child_data_list;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() 
	{
		return child_data_list.size();
	}

	@Override
	public Object getItem(int arg0) 
	{
		return null;
	}

	@Override
	public long getItemId(int arg0) 
	{
		return arg0;
	}
	/**
	 * Returning the list size gives every position its own type, and getItemViewType returns the
	 * position itself, so a row built for position 2 is only ever recycled for position 2.
	 */
	@Override
	public int getViewTypeCount() 
	{
		return child_data_list.size();
	}
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Myholder_Child holder;
		if(convertView==null)
		{
			holder=new Myholder_Child();
			convertView=inflater.inflate(R.layout.matchday_onecell, null);
			holder.txt_home_team = (CustomTextView)convertView.findViewById(R.id.txt_home_team);
			holder.txt_away_team = (CustomTextView)convertView.findViewById(R.id.txt_away_team);
			holder.txt_stadium = (CustomTextView)convertView.findViewById(R.id.txt_stadium);
			holder.img_home_team = (ImageView)convertView.findViewById(R.id.img_home_team);
			holder.img_away_team = (ImageView)convertView.findViewById(R.id.img_away_team);
			holder.txt_score = (TextView)convertView.findViewById(R.id.txt_score);
			holder.txt_timmer = (CustomTextView)convertView.findViewById(R.id.txt_timmer);
			holder.img_stopwatch = (ImageView)convertView.findViewById(R.id.img_stopwatch);
			holder.img_livetag = (ImageView)convertView.findViewById(R.id.img_livetag);
			
			convertView.setTag(holder);
		}
		else
		{
			holder=(Myholder_Child) convertView.getTag();
		}
		Expandable_Adapter_Data_Childern current_data = child_data_list.get(position);
		holder.txt_home_team.setText(current_data.get_homeTEAMNAME());
		holder.txt_away_team.setText(current_data.get_awayTEAMNAME());
		holder.txt_stadium.setText(current_data.get_venue());	
		
		// If Picasso throws while starting a logo load, the exception is printed and the row still
		// gets its score and time set. The loading drawable covers both the wait and a failed
		// download.
		try 
		{
			Picasso.with(context).load(current_data.get_homeTEAMLOGO()).placeholder(R.drawable.loading).error(R.drawable.loading).into(holder.img_home_team);
			Picasso.with(context).load(current_data.get_awayTEAMLOGO()).placeholder(R.drawable.loading).error(R.drawable.loading).into(holder.img_away_team);
		} 
		catch (Exception g) 
		{
			g.printStackTrace();
		}
		// The concatenation yields "-:-", the score shown for a match not yet played.
		holder.txt_score.setText(""+"-"+":"+"-");
		holder.txt_timmer.setText(current_data.get_timeforprematch());
		// GONE removes the stopwatch from the layout, while INVISIBLE keeps the live tag's space
		// reserved, so the row keeps its shape.
		holder.img_stopwatch.setVisibility(View.GONE);
		holder.img_livetag.setVisibility(View.INVISIBLE);
		return convertView;
	}
}
