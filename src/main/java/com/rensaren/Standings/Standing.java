/*
 * Shows the league table for Generalvalues.leagueID. onCreate binds the views, wires the back
 * button, puts up a loading GIF and then requests the standings; MainAsyncTask reports back
 * through onPostSuccess, since this Activity is its listener. onPostSuccess always hides the
 * loader, then either fills the ListView through Standing_Adapter or shows one of two error texts.
 * init has to run first, as onclick, load_gif_once and onPostSuccess all use the view fields it
 * sets.
 */
package com.rensaren.Standings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.R;
import com.rensaren.Standings.Adapter.Standing_Adapter;
import com.rensaren.Standings.DataClass.Standing_Data;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Standing extends Activity implements MainAsynListener<String> {

	LinearLayout ll_back, ll_ivGif;
    private GifAnimationDrawable gif;
	ListView list;
	ImageView ivGif;
	CustomTextView txt_error;

	ArrayList<Standing_Data> standing_Datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is added, so this comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standing);

		init();
		onclick();
		load_gif_once();

		// The path is appended to Common_String.BASE_API_URL; with leagueID 12 the request ends in
		// getLeagueStandings.php?leagueID=12.
		hit_api("getLeagueStandings.php?leagueID=" + Generalvalues.leagueID);
	}

	void init() {
		list = (ListView) findViewById(R.id.list);
		ivGif = (ImageView) findViewById(R.id.ivGif);
		ll_ivGif = (LinearLayout) findViewById(R.id.ll_ivGif);
		txt_error = (CustomTextView) findViewById(R.id.txt_error);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
	}

	void onclick() {

		ll_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	void hit_api(String extend_url) {
		// With no connection no task is started: shown as a failed request, which takes the loader
		// down and shows the error text.
		if (Generalvalues.hasConnection(Standing.this)) {
			MainAsyncTask mainAsyncTask = new MainAsyncTask(Standing.this,
					Common_String.BASE_API_URL + extend_url, this, false);
			mainAsyncTask.execute();
		} else {
			onPostSuccess("", false);
		}
	}

	/**
	 * Hides the list while loading; onPostSuccess shows it again only after a successful request.
	 */
	void load_gif_once() {
        ivGif.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.VISIBLE);

        gif = new Load_Gif(this).get_gif_object();
        ivGif.setImageDrawable(gif);
        // Drawable.setVisible with restart true starts the animation from its first frame.
        gif.setVisible(true, true);
    }

	@Override
	public void onPostSuccess(String result, boolean isSucess) {
		// The loader goes away on every outcome, success or not.
		ivGif.setVisibility(View.GONE);
		ll_ivGif.setVisibility(View.GONE);

		if (isSucess) {
			list.setVisibility(View.VISIBLE);
			try {
				// A non-JSON body, a result other than "185" or a missing key in any team object
				// hides the list and shows "No Data Avaliable"; one bad entry drops the whole
				// table.
				JSONObject jsonObject = new JSONObject(result);
				// "185" is the result code the API sends along with standings data
				if (jsonObject.getString("result").equalsIgnoreCase("185")) {
					standing_Datas = new ArrayList<Standing_Data>();
					JSONArray jsonArray = jsonObject.getJSONArray("leagueStats");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						Standing_Data data = new Standing_Data();

						data.set_teamID(object.getString("teamID"));
						data.set_teamName(object.getString("teamName"));
						data.set_teamLogo(object.getString("teamLogo"));
						data.set_teamWins(object.getString("teamWins"));
						data.set_teamLoss(object.getString("teamLoss"));
						data.set_teamDraws(object.getString("teamDraws"));
						data.set_teamPLAYED(object.getString("teamPLAYED"));
						data.set_teamPOINTS(object.getString("teamPOINTS"));
						data.set_teamGD(object.getString("teamGD"));
						data.set_teamPOSITION(object.getString("teamPOSITION"));
						data.set_leagueName(object.getString("leagueName"));

						standing_Datas.add(data);
					}

					// An empty leagueStats array parses fine but is treated like missing data.
					if (standing_Datas.size() > 0) {
						Standing_Adapter standing_Adapter = new Standing_Adapter(
								Standing.this, standing_Datas);
						list.setAdapter(standing_Adapter);
					} else {
						list.setVisibility(View.GONE);
						txt_error.setVisibility(View.VISIBLE);
						txt_error.setText("No Data Avaliable");
					}
				} else {
					list.setVisibility(View.GONE);
					txt_error.setVisibility(View.VISIBLE);
					txt_error.setText("No Data Avaliable");
				}

			} catch (Exception e) {
				e.printStackTrace();
				list.setVisibility(View.GONE);
				txt_error.setVisibility(View.VISIBLE);
				txt_error.setText("No Data Avaliable");
			}
		} else {
			// Reached when the task reports failure or when hit_api found no connection.
			list.setVisibility(View.GONE);
			txt_error.setVisibility(View.VISIBLE);
			txt_error.setText("Error Occur Try Again");
		}

	}

}
