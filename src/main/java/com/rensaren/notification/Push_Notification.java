/*
 * Shows and edits the user's push settings as eight toggle buttons. onCreate requests
 * getUserPushSettings.php for the stored userid. Each toggle click sends setUserPushSettings.php
 * with that setting's name and a status from CommonFunctions.invert_value. Every response arrives
 * in onPostSuccess. For result 183 or 180, it copies the first settings object into the push*
 * String fields and repaints each button's background from them. The buttons therefore show the
 * server's values, not their own local state. Result 190 only shows a toast.
 */
package com.rensaren.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import org.json.JSONArray;
import org.json.JSONObject;

public class Push_Notification extends Activity implements
		MainAsynListener<String> {

	LinearLayout ll_back;
	Shared_Pref shared_Pref;
	ScrollView scrol_mainview;
	LinearLayout ll_loaderview;

	ImageView ivGif;
	LinearLayout ll_ivGif;
	CustomTextView txt_error;
	private GifAnimationDrawable gif;

	ToggleButton tg_pushnotiication, tg_match, tg_startend, tg_goal,
			tg_redcard, tg_substitution, tg_highlights, tg_news;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_notification);
		init();
		// load_gif_once needs the views found by init. init_objects must run before hit_api,
		// because the URL reads shared_Pref.
		load_gif_once();
		init_objects();
		onclick();

		hit_api("getUserPushSettings.php?userID="
				+ shared_Pref.get_user_data().get("userid"), false);
	}

	void init() {
		// scroll view
		scrol_mainview = (ScrollView) findViewById(R.id.scrol_mainview);

		ll_loaderview = (LinearLayout) findViewById(R.id.ll_loaderview);

		ivGif = (ImageView) findViewById(R.id.ivGif);
		ll_ivGif = (LinearLayout) findViewById(R.id.ll_ivGif);
		txt_error = (CustomTextView) findViewById(R.id.txt_error);
		// back layout
		ll_back = (LinearLayout) findViewById(R.id.ll_back);

		// settings buttons

		tg_pushnotiication = (ToggleButton) findViewById(R.id.tg_pushnotiication);
		tg_match = (ToggleButton) findViewById(R.id.tg_match);
		tg_startend = (ToggleButton) findViewById(R.id.tg_startend);
		tg_goal = (ToggleButton) findViewById(R.id.tg_goal);
		tg_redcard = (ToggleButton) findViewById(R.id.tg_redcard);
		tg_substitution = (ToggleButton) findViewById(R.id.tg_substitution);
		tg_highlights = (ToggleButton) findViewById(R.id.tg_highlights);
		tg_news = (ToggleButton) findViewById(R.id.tg_news);
	}

	void init_objects() {
		shared_Pref = new Shared_Pref(Push_Notification.this);
	}

	/**
	 * isloadervisible is passed straight to MainAsyncTask: false for the first settings load, true
	 * for each change sent by make_url.
	 */
	void hit_api(String extend_url, Boolean isloadervisible) {
		if (Generalvalues.hasConnection(Push_Notification.this)) {
			new MainAsyncTask(Push_Notification.this,
					Common_String.BASE_API_URL + extend_url,
					Push_Notification.this, isloadervisible).execute();
		} else {
			// No callback follows without a connection, so only the GIF is hidden here. On the
			// first load, scrol_mainview stays hidden and ll_loaderview stays visible.
			CommonFunctions.No_Internet(Push_Notification.this);

			ivGif.setVisibility(View.GONE);
			ll_ivGif.setVisibility(View.GONE);
		}
	}

	void onclick() {
		// back button close activity
		ll_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// push All notifications

		tg_pushnotiication.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Each handler sends invert_value of the setting's value from the last server
				// response, not the button's own checked state. The background changes only after
				// the reply has been parsed.
				make_url("pushAll", CommonFunctions.invert_value(pushAll));
			}
		});

		// push match start and end
		tg_match.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				make_url("pushMatch", CommonFunctions.invert_value(pushMatch));

			}
		});

		// push match period
		tg_startend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				make_url("pushPeriod", CommonFunctions.invert_value(pushPeriod));

			}
		});

		// push match goal
		tg_goal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				make_url("pushGoal", CommonFunctions.invert_value(pushGoal));

			}
		});

		// push match pushRedCard
		tg_redcard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				make_url("pushRedCard",
						CommonFunctions.invert_value(pushRedCard));

			}
		});

		// push match substitution
		tg_substitution.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				make_url("pushSubs", CommonFunctions.invert_value(pushSubs));

			}
		});

		// push match highlights
		tg_highlights.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				make_url("pushHighlights",
						CommonFunctions.invert_value(pushHighlights));

			}
		});

		// push match news
		tg_news.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				make_url("pushNews", CommonFunctions.invert_value(pushNews));
			}
		});
	}

	// /////////////Notification setting updating/////////////////
	String pushAll;
	String pushMatch;
	String pushPeriod;
	String pushGoal;
	String pushRedCard;
	String pushSubs;
	String pushHighlights;
	String pushNews;

	/**
	 * Example: for the setting pushGoal, the request is setUserPushSettings.php?userID=<stored
	 * userid>&pushTYPE=pushGoal&status=<inverted value>. The server's reply comes back through
	 * onPostSuccess like the first load.
	 */
	void make_url(String pushTYPE, String status) {
		hit_api("setUserPushSettings.php?userID="
				+ shared_Pref.get_user_data().get("userid") + "&pushTYPE="
				+ pushTYPE + "&status=" + status, true);
	}

	void load_gif_once() {
		scrol_mainview.setVisibility(View.GONE);
		ll_ivGif.setVisibility(View.VISIBLE);
		ll_loaderview.setVisibility(View.VISIBLE);

		ivGif.setVisibility(View.VISIBLE);

		gif = new Load_Gif(Push_Notification.this).get_gif_object();
		ivGif.setImageDrawable(gif);
		gif.setVisible(true, true);

	}

	@Override
	public void onPostSuccess(String result, boolean isSucess) {

		// The loader is hidden and the settings view shown before parsing, for the first load and
		// every change alike. The error branches below then hide scrol_mainview again.
		ivGif.setVisibility(View.GONE);
		ll_ivGif.setVisibility(View.GONE);

		scrol_mainview.setVisibility(View.VISIBLE);
		ll_loaderview.setVisibility(View.GONE);

		try {
			JSONObject jsonObject = new JSONObject(result);
			// 183 and 180 are handled the same way: both carry a settings array that refreshes the
			// fields and buttons.
			if (jsonObject.getString("result").equalsIgnoreCase("183")) {

				JSONArray jsonArray = jsonObject.getJSONArray("settings");

				parse_refresh_view(jsonArray);

			} else if (jsonObject.getString("result").equalsIgnoreCase("180")) {

				JSONArray jsonArray = jsonObject.getJSONArray("settings");

				parse_refresh_view(jsonArray);

			}

			else if (jsonObject.getString("result").equalsIgnoreCase("190")) {
				// For 190 only a toast is shown. The push* fields and button backgrounds keep
				// their earlier values.
				Toast.makeText(Push_Notification.this,
						"Enable Parent Setting First", Toast.LENGTH_SHORT)
						.show();

			}

			else {
				scrol_mainview.setVisibility(View.GONE);
				ll_loaderview.setVisibility(View.VISIBLE);

				txt_error.setVisibility(View.VISIBLE);
				txt_error
						.setText("Newtwork Error !!! Check Internet Connection and Try Again Later or Contact App Provider");
			}

		}

		catch (Exception e) {
			// A parse failure, such as a missing key in the response, shows a server error in
			// place of the settings.
			e.printStackTrace();
			scrol_mainview.setVisibility(View.GONE);
			ll_loaderview.setVisibility(View.VISIBLE);

			txt_error.setVisibility(View.VISIBLE);
			txt_error.setText("Server Error !!! Try Again Later");
		}

	}

	/**
	 * Reads only the first element of the settings array. Each of the eight keys is required. A
	 * missing key throws to the catch in onPostSuccess, and the fields assigned before it keep
	 * their new values, which later clicks will invert.
	 */
	void parse_refresh_view(JSONArray jsonArray) throws Exception {

		JSONObject jsonObject = jsonArray.getJSONObject(0);

		pushAll = jsonObject.getString("pushAll");
		pushMatch = jsonObject.getString("pushMatch");
		pushGoal = jsonObject.getString("pushGoal");
		pushRedCard = jsonObject.getString("pushRedCard");
		pushPeriod = jsonObject.getString("pushPeriod");

		pushSubs = jsonObject.getString("pushSubs");
		pushHighlights = jsonObject.getString("pushHighlights");
		pushNews = jsonObject.getString("pushNews");
		create_view();

	}

	/**
	 * A value of "1", compared without regard to case, gives button_b. Any other value gives
	 * button_a. Only the backgrounds are set here, not the ToggleButton checked state.
	 */
	void create_view() {

		if (pushAll.equalsIgnoreCase("1")) {
			tg_pushnotiication.setBackgroundResource(R.drawable.button_b);
		} else {
			tg_pushnotiication.setBackgroundResource(R.drawable.button_a);
		}

		if (pushMatch.equalsIgnoreCase("1")) {
			tg_match.setBackgroundResource(R.drawable.button_b);

		} else {
			tg_match.setBackgroundResource(R.drawable.button_a);

		}

		if (pushGoal.equalsIgnoreCase("1")) {
			tg_goal.setBackgroundResource(R.drawable.button_b);
		} else {
			tg_goal.setBackgroundResource(R.drawable.button_a);
		}

		if (pushRedCard.equalsIgnoreCase("1")) {
			tg_redcard.setBackgroundResource(R.drawable.button_b);

		} else {
			tg_redcard.setBackgroundResource(R.drawable.button_a);

		}

		if (pushPeriod.equalsIgnoreCase("1")) {
			tg_startend.setBackgroundResource(R.drawable.button_b);

		} else {
			tg_startend.setBackgroundResource(R.drawable.button_a);

		}

		if (pushSubs.equalsIgnoreCase("1")) {
			tg_substitution.setBackgroundResource(R.drawable.button_b);

		} else {
			tg_substitution.setBackgroundResource(R.drawable.button_a);

		}

		if (pushHighlights.equalsIgnoreCase("1")) {
			tg_highlights.setBackgroundResource(R.drawable.button_b);

		} else {
			tg_highlights.setBackgroundResource(R.drawable.button_a);

		}

		if (pushNews.equalsIgnoreCase("1")) {
			tg_news.setBackgroundResource(R.drawable.button_b);
		} else {
			tg_news.setBackgroundResource(R.drawable.button_a);
		}
	}
}
