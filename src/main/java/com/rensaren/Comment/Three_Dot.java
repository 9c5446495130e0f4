/*
 * Options sheet for one feed post: report it, delete it, or dismiss the sheet. Reporting hands
 * feed_id to Report_Abuse and closes this screen. A delete is sent only when the id stored in
 * Shared_Pref matches the owner's userid extra. The reply codes then drive a chain in
 * onPostSuccess: 192 triggers a second request to Generalvalues.optional_url. That request's
 * reply, either 125 with a newsfeed array or 151 with a profile object, replaces the shared
 * Generalvalues.feed_Datas list and refreshes Generalvalues.feed_adapter. Tapping cancel or the
 * blank area closes the sheet.
 */
package com.rensaren.Comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Home.DataClass.Feed_Data;
import com.rensaren.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Three_Dot extends Activity implements MainAsynListener<String> {
	LinearLayout ll_blank_screen;
	CustomTextView txt_reportabuse, txt_delete, txt_cancel;
	/**
	 * userid is the post owner's id from the extras and is checked against the stored user id
	 * before a delete.
	 */
	String userid, feed_id;
	ArrayList<Feed_Data> feed_Datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.three_dot);
		get_intent_data();
		init();
		onclick();
	}

	void init() {
		txt_reportabuse = (CustomTextView) findViewById(R.id.txt_reportabuse);
		txt_delete = (CustomTextView) findViewById(R.id.txt_delete);
		txt_cancel = (CustomTextView) findViewById(R.id.txt_cancel);
		ll_blank_screen = (LinearLayout) findViewById(R.id.ll_blank_screen);
	}

	void get_intent_data() {
		Bundle bundle = getIntent().getExtras();
		userid = bundle.getString("userid");
		feed_id = bundle.getString("feed_id");

	}

	void onclick() {
		txt_reportabuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Three_Dot.this, Report_Abuse.class);
				intent.putExtra("class_name", "feed_adapter");
				intent.putExtra("feed_id", feed_id);

				// finish is called before startActivity. The new screen still starts, because this
				// activity is only finishing, and this sheet does not stay below it.
				finish();
				startActivity(intent);
			}
		});

		txt_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Shared_Pref shared_Pref = new Shared_Pref(Three_Dot.this);
				// The comparison ignores case, and on a mismatch nothing is sent. The server can
				// also refuse with 193, which shows the same message.
				if (shared_Pref.get_user_data().get("userid").equalsIgnoreCase(userid)) {
					hit_api("deleteUserPost.php?feedID=" + feed_id + "&userID=" + userid);
				} else {
					Toast.makeText(Three_Dot.this, "You can only delete your own post", Toast.LENGTH_SHORT).show();
				}
			}
		});

		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		ll_blank_screen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	void hit_api(String extend_url) {
		if (Generalvalues.hasConnection(this)) {
			// Here, unlike the other screens, a missing connection is reported through
			// CommonFunctions.No_Internet.
			new MainAsyncTask(this, Common_String.BASE_API_URL + extend_url, this, true).execute();
		} else {
			CommonFunctions.No_Internet(this);
		}
	}

	@Override
	public void onPostSuccess(String result, boolean isSucess) {
		try {
			JSONObject respObj = new JSONObject(result);

			if (respObj.getString("result").equalsIgnoreCase("192")) {
				// optional_url is read from Generalvalues when the reply arrives, so it must
				// already hold the path of the list to reload. Its reply comes back to this same
				// method.
				Log.e("Generalvalues.optional_url", Generalvalues.optional_url);
				hit_api(Generalvalues.optional_url);
			} else if (respObj.getString("result").equalsIgnoreCase("193")) {
				Toast.makeText(Three_Dot.this, "You can only delete your own post", Toast.LENGTH_SHORT).show();
			}

			// A separate if rather than else-if lets one method handle both the delete reply and
			// the reload reply. Each newsfeed entry becomes a Feed_Data with isplay "0". A missing
			// key aborts the whole reply through the catch, leaving the feed untouched and the
			// sheet open.
			if (respObj.getString("result").equalsIgnoreCase("125")) {
				JSONArray newsfeed = respObj.getJSONArray("newsfeed");
				feed_Datas = new ArrayList<Feed_Data>();
				for (int i = 0; i < newsfeed.length(); i++) {
					JSONObject object = newsfeed.getJSONObject(i);
					Feed_Data feed_Data = new Feed_Data();
					feed_Data.set_feedID(object.getString("feedID"));
					feed_Data.set_feedTEXT(object.getString("feedTEXT"));
					feed_Data.set_mediaTYPE(object.getString("mediaTYPE"));
					feed_Data.set_feedIMG(object.getString("feedIMG"));
					feed_Data.set_userID(object.getString("userID"));
					feed_Data.set_verifiedUser(object.getString("verifiedUser"));
					feed_Data.set_thumbnail(object.getString("thumbnail"));
					feed_Data.set_username(object.getString("username"));
					feed_Data.set_fullName(object.getString("fullName"));
					feed_Data.set_userIMAGE(object.getString("userIMAGE"));
					feed_Data.set_likes(object.getString("likes"));
					feed_Data.set_likestatus(object.getString("likestatus"));
					feed_Data.set_commentcount(object.getString("commentcount"));
					feed_Data.set_createDATE(object.getString("createDATE"));
					feed_Data.set_sort(object.getString("sort"));
					feed_Data.set_twitter(object.getString("twitter"));
					feed_Data.set_agoTime(object.getString("agoTime"));
					feed_Data.set_isplay("0");
					feed_Data.set_originalURL(object.getString("originalURL"));
					feed_Datas.add(feed_Data);
				}
				// An empty Feed_Data is appended after the parsed posts, so 5 posts give a 6-item
				// list and an empty array still gives one item.
				Feed_Data feed_Data = new Feed_Data();
				feed_Datas.add(feed_Data);
				if (feed_Datas.size() > 0) {
					Toast.makeText(this, "Post Delete Successfully", Toast.LENGTH_SHORT).show();
					Generalvalues.feed_adapter.change_data(feed_Datas);
					// The feed builds its later pages on the list it had: the deleted post leaves it too.
					for (int i = Generalvalues.feed_Datas.size() - 1; i >= 0; i--) {
						if (feed_id.equals(Generalvalues.feed_Datas.get(i).get_feedID())) {
							Generalvalues.feed_Datas.remove(i);
						}
					}
					// The shared list is replaced by the same new list that change_data received,
					// before the adapter is told to redraw.
					Generalvalues.feed_Datas = feed_Datas;
					Generalvalues.feed_adapter.notifyDataSetChanged();
					finish();
				}
			}

			// Parses like the 125 branch, but from profile.allFEEDS with isplay "1". It also
			// writes profile.feeds_count into txt_posts on Generalvalues.view, which must already
			// be set. Otherwise the lookup throws and is caught after the adapter was updated but
			// before finish.
			if (respObj.getString("result").equalsIgnoreCase("151")) {
				JSONObject profile = respObj.getJSONObject("profile");
				JSONArray allFEEDS = profile.getJSONArray("allFEEDS");
				feed_Datas = new ArrayList<Feed_Data>();
				for (int i = 0; i < allFEEDS.length(); i++) {
					JSONObject object = allFEEDS.getJSONObject(i);
					Feed_Data feed_Data = new Feed_Data();
					feed_Data.set_feedID(object.getString("feedID"));
					feed_Data.set_feedTEXT(object.getString("feedTEXT"));
					feed_Data.set_mediaTYPE(object.getString("mediaTYPE"));
					feed_Data.set_feedIMG(object.getString("feedIMG"));
					feed_Data.set_userID(object.getString("userID"));
					feed_Data.set_verifiedUser(object.getString("verifiedUser"));
					feed_Data.set_thumbnail(object.getString("thumbnail"));
					feed_Data.set_username(object.getString("username"));
					feed_Data.set_fullName(object.getString("fullName"));
					feed_Data.set_userIMAGE(object.getString("userIMAGE"));
					feed_Data.set_likes(object.getString("likes"));
					feed_Data.set_likestatus(object.getString("likestatus"));
					feed_Data.set_commentcount(object.getString("commentcount"));
					feed_Data.set_createDATE(object.getString("createDATE"));
					feed_Data.set_sort(object.getString("sort"));
					feed_Data.set_twitter(object.getString("twitter"));
					feed_Data.set_agoTime(object.getString("agoTime"));
					feed_Data.set_isplay("1");
					feed_Data.set_originalURL(object.getString("originalURL"));
					feed_Datas.add(feed_Data);
				}
				Feed_Data feed_Data = new Feed_Data();
				feed_Datas.add(feed_Data);
				if (feed_Datas.size() > 0) {
					Toast.makeText(this, "Post Delete Successfully", Toast.LENGTH_SHORT).show();
					Generalvalues.feed_adapter.change_data(feed_Datas);
					Generalvalues.feed_Datas = feed_Datas;
					Generalvalues.feed_adapter.notifyDataSetChanged();

					String feeds_count = profile.getString("feeds_count");
					CustomTextView txt_posts = ((CustomTextView) Generalvalues.view.findViewById(R.id.txt_posts));
					txt_posts.setText(feeds_count);

					finish();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
