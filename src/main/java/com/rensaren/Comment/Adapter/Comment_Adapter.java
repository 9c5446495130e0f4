/*
 * Feeds a ListView with one row per entry of the comment list it was given. Each row shows the
 * writer's picture, username, text and age of the comment. A MyHolder kept in each row's tag lets
 * a recycled row skip findViewById.
 */
package com.rensaren.Comment.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensaren.Comment.DataClass.Commnet_Data;
import com.rensaren.Common.CustomTextView;
import com.rensaren.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Comments of one post: the writer's picture, username, text and how long ago it was written.
 */
public class Comment_Adapter extends BaseAdapter {

	Context context;
	ArrayList<Commnet_Data> commnet_Datas;
	LayoutInflater inflater;

	/**
	 * Keeps the caller's list itself, so entries the caller adds later appear once the list view
	 * is told the data changed.
	 */
	public Comment_Adapter(Context context, ArrayList<Commnet_Data> commnet_Datas) {
		this.context = context;
		this.commnet_Datas = commnet_Datas;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return commnet_Datas.size();
	}

	@Override
	public Object getItem(int position) {
		return commnet_Datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since comments carry no numeric id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder myHolder;
		// A null convertView means a fresh row: inflate it and cache its views in the tag;
		// otherwise reuse the cached holder.
		if (convertView == null) {
			myHolder = new MyHolder();
			convertView = inflater.inflate(R.layout.comment_adapter, null);
			myHolder.ll_comment_view = (LinearLayout) convertView.findViewById(R.id.ll_comment_view);
			myHolder.img_userimage = (ImageView) convertView.findViewById(R.id.img_userimage);
			myHolder.txt_username = (CustomTextView) convertView.findViewById(R.id.txt_username);
			myHolder.txt_comment = (CustomTextView) convertView.findViewById(R.id.txt_comment);
			myHolder.txt_ago = (CustomTextView) convertView.findViewById(R.id.txt_ago);
			convertView.setTag(myHolder);
		} else {
			myHolder = (MyHolder) convertView.getTag();
		}

		Commnet_Data data = commnet_Datas.get(position);
		// The blank entry Comment appends keeps its row's space but shows nothing, so the last
		// comment is not hidden behind the input box.
		if (data.get_commentID() == null) {
			myHolder.ll_comment_view.setVisibility(View.INVISIBLE);
			return convertView;
		}
		// Needed because a recycled row may last have shown the blank entry and still be
		// invisible.
		myHolder.ll_comment_view.setVisibility(View.VISIBLE);
		try {
			// Spaces in the address become %20 so the URL loads; the loading drawable shows while
			// loading and on error.
			Picasso.with(context).load(data.get_userIMAGE().replaceAll(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myHolder.img_userimage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		myHolder.txt_username.setText(data.get_username());
		myHolder.txt_comment.setText(data.get_commentTEXT());
		myHolder.txt_ago.setText(data.get_agoTime());
		return convertView;
	}

	class MyHolder {
		LinearLayout ll_comment_view;
		ImageView img_userimage;
		CustomTextView txt_username, txt_comment, txt_ago;
	}
}
