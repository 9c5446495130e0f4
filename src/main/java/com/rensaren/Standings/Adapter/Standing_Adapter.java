/*
 * Turns a list of Standing_Data rows into league-table rows for a ListView. getView inflates
 * R.layout.standing_adapter only when no recycled view is given, caches the child views in a
 * MyHolder kept as the view's tag, then fills the texts from the row at that position and hands
 * the logo URL to Picasso. The list is held by reference, so getCount follows its current size.
 */
package com.rensaren.Standings.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rensaren.Common.CustomTextView;
import com.rensaren.R;
import com.rensaren.Standings.DataClass.Standing_Data;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Standing_Adapter extends BaseAdapter {

	/**
	 * Used both to build the inflater and as Picasso's context for logo loading.
	 */
	Context context;
	LayoutInflater inflater;
	ArrayList<Standing_Data> standing_Datas;

	public Standing_Adapter(Context context, ArrayList<Standing_Data> standing_Datas) {
		this.context = context;
		this.standing_Datas = standing_Datas;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return standing_Datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives no row object. Row data is read from standing_Datas by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each position reports a view type of its own, so ListView only hands getView a recycled view
	 * that earlier showed the same position; the type count therefore equals the row count.
	 */
	@Override
	public int getViewTypeCount() {
		return standing_Datas.size();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * Caches a row's child views so a recycled view skips the findViewById lookups.
	 */
	class MyHolder {
		CustomTextView txt_sno, txt_teamname, txt_played, txt_winpoints,
				txt_drawpoints, txt_lospoints, txt_goaldiffpoint, txt_points;
		ImageView img_team;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final MyHolder myHolder;
		if (convertView == null) {
			myHolder = new MyHolder();
			convertView = inflater.inflate(R.layout.standing_adapter, null);

			myHolder.txt_sno = (CustomTextView) convertView
					.findViewById(R.id.txt_sno);
			myHolder.txt_teamname = (CustomTextView) convertView
					.findViewById(R.id.txt_teamname);
			myHolder.txt_played = (CustomTextView) convertView
					.findViewById(R.id.txt_played);
			myHolder.txt_winpoints = (CustomTextView) convertView
					.findViewById(R.id.txt_winpoints);
			myHolder.txt_drawpoints = (CustomTextView) convertView
					.findViewById(R.id.txt_drawpoints);
			myHolder.txt_lospoints = (CustomTextView) convertView
					.findViewById(R.id.txt_lospoints);
			myHolder.txt_goaldiffpoint = (CustomTextView) convertView
					.findViewById(R.id.txt_goaldiffpoint);
			myHolder.txt_points = (CustomTextView) convertView
					.findViewById(R.id.txt_points);

			myHolder.img_team = (ImageView) convertView
					.findViewById(R.id.img_team);

			// The tag is how the else branch below gets the holder back when the view is recycled.
			convertView.setTag(myHolder);
		} else {
			myHolder = (MyHolder) convertView.getTag();
		}

		final Standing_Data standing_Data = standing_Datas.get(position);

		// The loading drawable shows while the logo URL loads and stays if loading fails.
		Picasso.with(context).load(standing_Data.get_teamLogo())
				.placeholder(R.drawable.loading).error(R.drawable.loading)
				.into(myHolder.img_team);
		
		// The rank shown comes from the list position, not from teamPOSITION: position 0 shows
		// "1.".
		myHolder.txt_sno.setText((position + 1) + ".");
		myHolder.txt_teamname.setText(standing_Data.get_teamName());
		myHolder.txt_played.setText(standing_Data.get_teamPLAYED());
		myHolder.txt_winpoints.setText(standing_Data.get_teamWins());
		myHolder.txt_drawpoints.setText(standing_Data.get_teamDraws());
		myHolder.txt_lospoints.setText(standing_Data.get_teamLoss());
		myHolder.txt_goaldiffpoint.setText(standing_Data.get_teamGD());
		myHolder.txt_points.setText(standing_Data.get_teamPOINTS());
		return convertView;
	}

}
