/*
 * Shows the signed-in user's notification feed. onCreate finds the views, shows an animated
 * loading GIF, and requests getUserNotificationsAll.php for the stored userid through
 * MainAsyncTask, which reports back through onPostSuccess. That callback hides the loader, parses
 * the notifications array into Personal_Notification_Data objects, and binds them to the list with
 * Personal_Notification_Adapter. If there is nothing to show, it displays a text message instead.
 * A MIXPANEL object is also built from an event label and the stored username.
 */
package com.rensaren.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.R;
import com.rensaren.notification.Adapter.Personal_Notification_Adapter;
import com.rensaren.notification.DataClass.Personal_Notification_Data;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Personal_Notification extends Activity implements MainAsynListener<String> {

	LinearLayout ll_back;
	ListView list;
	ImageView ivGif;
	LinearLayout ll_ivGif;
	private GifAnimationDrawable gif;
	Shared_Pref shared_Pref;

	ArrayList<Personal_Notification_Data> notification_Datas;

	CustomTextView txt_error;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_notification);

		new MIXPANEL(Personal_Notification.this,
				"Personal Notification via Android v2.0", new Shared_Pref(
						Personal_Notification.this).get_user_data().get(
						"username"));

		// The order matters. init must run before onclick and load_gif_once, because both use the
		// views it finds. init_objects must run before hit_api, because hit_api's URL reads
		// shared_Pref.
		init();
		onclick();
		init_objects();
		load_gif_once();

		hit_api("getUserNotificationsAll.php?userID="
				+ shared_Pref.get_user_data().get("userid"));
	}

	void init() {

		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		list = (ListView) findViewById(R.id.list);
		ivGif = (ImageView) findViewById(R.id.ivGif);
		ll_ivGif = (LinearLayout) findViewById(R.id.ll_ivGif);
		txt_error = (CustomTextView) findViewById(R.id.txt_error);
	}

	void onclick() {
		ll_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	void init_objects() {
		shared_Pref = new Shared_Pref(Personal_Notification.this);
		notification_Datas = new ArrayList<Personal_Notification_Data>();
	}

	void load_gif_once() {
		ivGif.setVisibility(View.VISIBLE);
		list.setVisibility(View.GONE);
		ll_ivGif.setVisibility(View.VISIBLE);

		gif = new Load_Gif(Personal_Notification.this).get_gif_object();
		ivGif.setImageDrawable(gif);
		gif.setVisible(true, true);
	}

	/**
	 * Without a connection no request is made and onPostSuccess never runs. Only the GIF is hidden
	 * here; the list stays GONE from load_gif_once, and no error text is set.
	 */
	void hit_api(String extend_url) {
		if (Generalvalues.hasConnection(Personal_Notification.this)) {
			new MainAsyncTask(Personal_Notification.this,
					Common_String.BASE_API_URL + extend_url,
					Personal_Notification.this, false).execute();
		} else {
			CommonFunctions.No_Internet(Personal_Notification.this);

			ivGif.setVisibility(View.GONE);
			ll_ivGif.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPostSuccess(String result, boolean isSucess) {

		ivGif.setVisibility(View.GONE);
		ll_ivGif.setVisibility(View.GONE);

		if (isSucess) {

			list.setVisibility(View.VISIBLE);

			try {
				JSONObject jsonObject = new JSONObject(result);
				// Only the result code "125" leads to parsing. Any other code shows No Data
				// Available.
				if (jsonObject.getString("result").equalsIgnoreCase("125")) {

					JSONArray jsonArray = jsonObject
							.getJSONArray("notifications");

					// Recreates notification_Datas, and shared_Pref with it, so the list holds
					// only the items from this response.
					init_objects();

					for (int i = 0; i < jsonArray.length(); i++) {
						Personal_Notification_Data pData = new Personal_Notification_Data();
						JSONObject temp = jsonArray.getJSONObject(i);

						// Every key is required. A missing one throws, and the catch below hides
						// the list and shows "No Data Available".
						pData.set_feedID(temp.getString("feedID"));
						pData.set_feedTEXT(temp.getString("feedTEXT"));
						pData.set_ID(temp.getString("ID"));
						pData.set_mediaTYPE(temp.getString("mediaTYPE"));
						pData.set_feedIMG(temp.getString("feedIMG"));
						pData.set_commentTEXT(temp.getString("commentTEXT"));
						pData.set_userNAME(temp.getString("userNAME"));
						pData.set_userIMAGE(temp.getString("userIMAGE"));
						pData.set_userID(temp.getString("userID"));
						pData.set_thumbnail(temp.getString("thumbnail"));
						pData.set_notificationTYPE(temp
								.getString("notificationTYPE"));
						pData.set_likeDATE(temp.getString("likeDATE"));
						pData.set_readSTATUS(temp.getString("readSTATUS"));
						pData.set_sort(temp.getString("sort"));
						pData.set_agoTime(temp.getString("agoTime"));

						notification_Datas.add(pData);
					}

					// Example: an array with three entries gives an adapter with three rows. An
					// empty array leaves the list hidden and shows No Data Available.
					if(notification_Datas.size()>0)
					{
						Personal_Notification_Adapter personal_Notification_Adapter = new Personal_Notification_Adapter(
								Personal_Notification.this, notification_Datas);
						list.setAdapter(personal_Notification_Adapter);
					}
					else
					{
						list.setVisibility(View.GONE);
						txt_error.setVisibility(View.VISIBLE);
						txt_error.setText("No Data Available");
					}

				} else {
					list.setVisibility(View.GONE);
					txt_error.setVisibility(View.VISIBLE);
					txt_error.setText("No Data Available");
				}

			} catch (Exception e) {
				e.printStackTrace();
				list.setVisibility(View.GONE);
				txt_error.setVisibility(View.VISIBLE);
				txt_error.setText("No Data Available");
			}

		} else {
			// A false isSucess is reported as a network error. This text differs from No Data
			// Available, which covers bad or empty responses.
			list.setVisibility(View.GONE);
			txt_error.setVisibility(View.VISIBLE);
			txt_error.setText("Network Error Try Again");
		}
	}
}
