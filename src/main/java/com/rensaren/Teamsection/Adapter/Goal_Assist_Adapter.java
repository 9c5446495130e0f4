/*
 * Shows a ranked player list from Goal_Assist_Data, one goal_assist_adapter row each with rank,
 * team logo, player name and goal or assist figure. Rows are inflated once with their views held
 * in a MyHolder tag, then rebound on each getView call.
 */
package com.rensaren.Teamsection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rensaren.Common.CustomTextView;
import com.rensaren.R;
import com.rensaren.Teamsection.DataClass.Goal_Assist_Data;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Goal_Assist_Adapter extends BaseAdapter
{
	Context context;
	ArrayList<Goal_Assist_Data> goal_Assist_Datas;
	LayoutInflater inflater;
	class MyHolder
	{
		CustomTextView txt_position,txt_playername,txt_score_assist;
		ImageView img_team;
	}
	
	public Goal_Assist_Adapter(Context context,ArrayList<Goal_Assist_Data> goal_Assist_Datas)
	{
		this.context = context;
		this.goal_Assist_Datas = goal_Assist_Datas;
		inflater = LayoutInflater.from(this.context);
	}
	@Override
	public int getCount() 
	{
		return goal_Assist_Datas.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	/**
	 * Each position gets its own view type, so a recycled row is only handed back to the position
	 * it was built for.
	 */
	@Override
	public int getViewTypeCount() 
	{
		return goal_Assist_Datas.size();
	}
	@Override
	public int getItemViewType(int position) 
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		MyHolder myHolder;
		if(convertView==null)
		{
			myHolder = new MyHolder();
			convertView = inflater.inflate(R.layout.goal_assist_adapter, null);
			myHolder.txt_position = (CustomTextView)convertView.findViewById(R.id.txt_position);
			myHolder.img_team = (ImageView)convertView.findViewById(R.id.img_team);
			myHolder.txt_playername = (CustomTextView)convertView.findViewById(R.id.txt_playername);
			myHolder.txt_score_assist = (CustomTextView)convertView.findViewById(R.id.txt_score_assist);
			convertView.setTag(myHolder);
		}
		else
		{
			myHolder=(MyHolder) convertView.getTag();
		}
		
		Goal_Assist_Data goal_Assist_Data = goal_Assist_Datas.get(position);
		
		// The rank comes from list order, not from the data: position 0 shows "1" and position 4
		// shows "5". The order of the list passed in is therefore the ranking shown.
		myHolder.txt_position.setText(""+(position+1));
		// The team logo loads asynchronously. The loading drawable shows while it downloads and
		// remains if the download fails.
		Picasso.with(context).load(goal_Assist_Data.get_teamLOGO()).placeholder(R.drawable.loading).error(R.drawable.loading).into(myHolder.img_team);
		myHolder.txt_playername.setText(goal_Assist_Data.get_playerNAME());
		myHolder.txt_score_assist.setText(goal_Assist_Data.get_goals_assists());
		
		return convertView;
	}

}
