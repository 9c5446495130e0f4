package com.rensaren.MatchDayDetailActivity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class LineupFragment_11 extends Fragment {

	LinearLayout ll_footballground, ll_ivGif;

	ImageView ivGif;

	private GifAnimationDrawable gif;

	TextView txt_error;

	boolean isLinkAvailable = false;

	// Shows the loading animation and hides the pitch and error views
	void load_gif_once() {
		ivGif.setVisibility(View.VISIBLE);
		ll_footballground.setVisibility(View.GONE);
		ll_ivGif.setVisibility(View.VISIBLE);
		txt_error.setVisibility(View.GONE);

		gif = new Load_Gif(getActivity()).get_gif_object();
		ivGif.setImageDrawable(gif);
		gif.setVisible(true, true);
	}

	// Downloads the match results XML and builds the lineup once parsed
	class downloadtask extends AsyncTask<Void, Void, Void> {

		ArrayList<ArrayList<HashMap<String, String>>> player_data_main;

		ArrayList<HashMap<String, String>> goal_ary, booking_ary, sub_ary,
				player_data_ary, player_name_ary, formation_used_ary;

		HashMap<String, String> goal_hsh, booking_hsh, sub_hsh, player_data_hsh,
				player_name_hsh, formation_used_hsh;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Runs on the UI thread before doInBackground, so the animation shows before the
			// request starts and each run starts with empty lists.
			load_gif_once();
			player_name_ary = new ArrayList<HashMap<String, String>>();
			player_data_main = new ArrayList<ArrayList<HashMap<String, String>>>();

			goal_ary = new ArrayList<HashMap<String, String>>();
			booking_ary = new ArrayList<HashMap<String, String>>();
			sub_ary = new ArrayList<HashMap<String, String>>();
			formation_used_ary = new ArrayList<HashMap<String, String>>();
		}

		@Override
		protected Void doInBackground(Void... params) {
			int optayear = Calendar.getInstance().get(Calendar.YEAR);
			// Built from the device's current year and the match ID with every "g" turned into
			// "f", so a match ID "g123" requests "srml-<league>-<year>-f123-matchresults.xml".
			String downloadURL = Common_String.OPTA_URL + "/srml-"
					+ Generalvalues.leagueID + "-" + optayear + "-"
					+ Generalvalues.matchID.replace("g", "f")
					+ "-matchresults.xml";

			Log.e("OPTA LINE ===========", downloadURL);
			try {

				URL url = new URL(downloadURL);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("GET");
				InputStream inputStream = connection.getInputStream();
				processXML(inputStream);
				// Reached only if connecting, reading and processXML all finish without throwing,
				// so any failure leaves the flag false.
				isLinkAvailable = true;
			} catch (Exception e) {
				Log.e("Here MESSGAE========", "PLEASE SEE LOG");
				Log.e("Here MESSGAE========", "PLEASE SEE LOG" + e);
				isLinkAvailable = false;
				e.printStackTrace();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The loading views are hidden whatever the outcome. The flag set in doInBackground
			// then decides between the pitch and the error text.
			ivGif.setVisibility(View.GONE);
			ll_ivGif.setVisibility(View.GONE);

			Log.e("ISLINKAVAILABLE=======", "===" + isLinkAvailable);
			if (isLinkAvailable) {

				ll_footballground.setVisibility(View.VISIBLE);
				create_player_layout();
			} else {
				ll_footballground.setVisibility(View.GONE);
				txt_error.setVisibility(View.VISIBLE);
			}

		}
	}

}
