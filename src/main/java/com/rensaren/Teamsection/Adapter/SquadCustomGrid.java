/*
 * Lays out a squad as four fixed rows for goalkeepers, defenders, midfielders and forwards, each a
 * heading above a NonScrollableGridView. For each row, getView picks one of the four player lists
 * given to the constructor and wraps it in a new Squad_Grid_Adapter, which renders the player
 * cells. The lists are held by reference and read whenever a row is bound.
 */
package com.rensaren.Teamsection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.NonScrollableGridView;
import com.rensaren.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SquadCustomGrid extends BaseAdapter
 {
		Context context;
		ArrayList<HashMap<String, String>> array_goalkeeper;
		ArrayList<HashMap<String, String>> array_defender;
		ArrayList<HashMap<String, String>> array_mid;
		ArrayList<HashMap<String, String>> array_forward;
		
		public SquadCustomGrid(Context c,ArrayList<HashMap<String, String>> array_goalkeeper,ArrayList<HashMap<String, String>> array_defender,ArrayList<HashMap<String, String>> array_mid,ArrayList<HashMap<String, String>> array_forward) 
		{
			context = c;
			this.array_goalkeeper = array_goalkeeper;
			this.array_mid = array_mid;
			this.array_defender = array_defender;
			this.array_forward = array_forward;
		}

		/**
		 * The count is fixed at four, one row per playing position, whatever the list sizes. An
		 * empty list still produces its heading, with an empty grid below it.
		 */
		public int getCount() 	{
			return 4;
		}

		public Object getItem(int position) {
			return 4;
		}

		public long getItemId(int position)		{
			return 0;
		}

		class ViewHolder 
		{ 
			NonScrollableGridView squad_grid;
			CustomTextView txt_position;
		}
		public View getView(final int position, View convertView,ViewGroup parent)
		{
			// The inflater is fetched from the context on each call rather than kept in a field.
			LayoutInflater mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ViewHolder holder;
			Squad_Grid_Adapter adapter;
			if(convertView==null)
			{
				convertView=mInflater.inflate(R.layout.squad_row,null);
				holder=new ViewHolder();
				holder.squad_grid=(NonScrollableGridView)convertView.findViewById(R.id.squad_grid);
				holder.txt_position=(CustomTextView)convertView.findViewById(R.id.txt_position);
				convertView.setTag(holder);
			}
			else
			    holder=(ViewHolder)convertView.getTag();

			// Positions 0 to 3 map to the four lists in fixed order. Each bind builds a fresh
			// Squad_Grid_Adapter, so a recycled row never keeps the grid contents of its previous
			// position.
			if(position==0)
			{
				holder.txt_position.setText("GOALKEEPERS");
				 adapter=new Squad_Grid_Adapter(context, array_goalkeeper);
				 holder.squad_grid.setAdapter(adapter);
			}
			
			if(position==1)
			{
				holder.txt_position.setText("DEFENDERS");
				adapter=new Squad_Grid_Adapter(context, array_defender);
				holder.squad_grid.setAdapter(adapter);
			}
			
			if(position==2)
			{
				holder.txt_position.setText("MIDFIELDERS");
				adapter=new Squad_Grid_Adapter(context, array_mid);
				holder.squad_grid.setAdapter(adapter);
			}
			
			if(position==3)
			{
				holder.txt_position.setText("FORWARDS");
				adapter=new Squad_Grid_Adapter(context, array_forward);
				holder.squad_grid.setAdapter(adapter);
			}
			
			return convertView;
		}

}
