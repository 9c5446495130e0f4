/*
 * Renders one squad_grid cell per player map, with a name, a second text and a photo loaded from
 * the "mplayerIMAGE" URL. SquadCustomGrid creates one of these for each position row and hands it
 * that position's player list.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Squad_Grid_Adapter extends BaseAdapter
{
	Context context;
	ArrayList<HashMap<String, String>> list;
	ArrayList<HashMap<String, String>> array_grid;
	public Squad_Grid_Adapter(Context context,ArrayList<HashMap<String, String>> array_grid)
	{
		this.context = context;
		this.array_grid = array_grid;		
	}
	/**
	 * The cell count equals the number of player maps, so an empty list gives an empty grid.
	 */
	public int getCount() 
	{
		return array_grid.size();
	}
	public Object getItem(int position) 
	{
		return array_grid.size();
	}
	public long getItemId(int position) 
	{
		return 0;
	}
	class ViewHolder 
	{ 
    	CustomTextView playername,playershirtno;
    	ImageView mPlayerImageView;
	}
	public View getView(int position, View convertView, ViewGroup parent)
	{		
		LayoutInflater mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		ViewHolder holder;
		if(convertView==null)
		{
			convertView=mInflater.inflate(R.layout.squad_grid,null);
			holder=new ViewHolder();
			holder.playername=(CustomTextView)convertView.findViewById(R.id.playername);
			holder.playershirtno=(CustomTextView)convertView.findViewById(R.id.playershirtno);
			holder.mPlayerImageView=(ImageView)convertView.findViewById(R.id.im_squad_image);
			convertView.setTag(holder);
		}
		else
		{
		    holder=(ViewHolder)convertView.getTag();
		}
		// Each player is a HashMap read by exact string keys. The keys must match the producer's
		// spelling and case, such as "mPlayerName" and "mplayerIMAGE", or get returns null.
		holder.playername.setText(array_grid.get(position).get("mPlayerName"));
		holder.playershirtno.setText(array_grid.get(position).get("mPlayerPosition"));
		// The photo loads asynchronously through Picasso, using the loading drawable as both
		// placeholder and error image.
		Picasso.with(context)
		.load(array_grid.get(position).get("mplayerIMAGE") )
		.placeholder(R.drawable.loading) 
		.error(R.drawable.loading)
		.into(holder.mPlayerImageView);
		return convertView;
	}
}
