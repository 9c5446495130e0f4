/*
 * Shows highlights as an expandable list. onCreateView logs the tab view, shows a loading GIF and
 * requests the highlights endpoint. onPostSuccess parses the reply into league headers with their
 * match rows and hands both to Highlights_Adapter. header_data_aaray and child_data are shared
 * with the child-click listener, which finds the tapped match through them and passes its video
 * URL to the player activity. isviewvisible keeps a reply that arrives after onDestroyView from
 * touching the list.
 */
package com.rensaren.Highlights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Highlights.Adapter.Highlights_Adapter;
import com.rensaren.Highlights.DataClass.Expandable_Adapter_Data_Childern;
import com.rensaren.Highlights.DataClass.Expandable_Adapter_Data_Header;
import com.rensaren.R;
import com.rensaren.externalview.RensaRen_Video_View;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Highlights tab: finished matches with a highlight video, grouped by league, from
 * getHighlights.php. A tap on a match plays its video.
 */
public class Highlight_Fragment extends Fragment implements MainAsynListener<String> {

	/**
	 * Inflated root; init looks every widget up in it, so it must be set before init runs.
	 */
	View view;
	/**
	 * Set false in onDestroyView; onPostSuccess then still hides the loader but skips everything
	 * else.
	 */
	private Boolean isviewvisible = true;
	ImageView ivGif;
	private GifAnimationDrawable gif;
	LinearLayout ll_ivGif;
	ExpandableListView expandableListView;
	CustomTextView txt_error;
	/**
	 * Leagues that have at least one match, in the order of the reply's leagues array; an
	 * ExpandableListView group position indexes into it.
	 */
	ArrayList<Expandable_Adapter_Data_Header> header_data_aaray;
	/**
	 * Match rows for each header, keyed by the header object; the click listener fetches a group's
	 * rows with the header found at that group position.
	 */
	HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		new MIXPANEL(getActivity(), "Highlights Tab via Android v2.0", new Shared_Pref(getActivity()).get_user_data().get("username"));
		view = inflater.inflate(R.layout.highlight_fragment, container, false);
		// Reset because the same fragment instance can get a new view after onDestroyView cleared
		// the flag; without this, a recreated view would ignore every reply.
		isviewvisible = true;
		init();
		// The listener reads header_data_aaray and child_data only at tap time, so it can be
		// attached before they exist; there is nothing to tap until the adapter is set.
		onclick();
		// The loader goes up before the request, and when offline onPostSuccess takes it down
		// again at once.
		load_gif_once();
		hit_api("getHighlights.php");
		return view;
	}

	void init() {
		expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
		// Removes the default expand/collapse arrow from group rows.
		expandableListView.setGroupIndicator(null);
		txt_error = (CustomTextView) view.findViewById(R.id.txt_error);
		ll_ivGif = (LinearLayout) view.findViewById(R.id.ll_ivGif);
		ivGif = (ImageView) view.findViewById(R.id.ivGif);
	}

	void onclick() {
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// groupPosition selects the header, and that header is the key into child_data;
				// onPostSuccess adds a header and its list together, so each shown group has rows.
				Expandable_Adapter_Data_Childern data = child_data.get(header_data_aaray.get(groupPosition)).get(childPosition);
				Intent intent = new Intent(getActivity(), RensaRen_Video_View.class);
				intent.putExtra("video_url", data.get_matchVIDEO());
				startActivity(intent);
				return false;
			}
		});
	}

	void load_gif_once() {
		expandableListView.setVisibility(View.GONE);
		txt_error.setVisibility(View.GONE);
		ivGif.setVisibility(View.VISIBLE);
		ll_ivGif.setVisibility(View.VISIBLE);
		gif = new Load_Gif(getActivity()).get_gif_object();
		ivGif.setImageDrawable(gif);
		gif.setVisible(true, true);
	}

	void hit_api(String extend_url) {
		if (Generalvalues.hasConnection(getActivity())) {
			// The task reports back to this fragment's onPostSuccess with the body and a success
			// flag.
			new MainAsyncTask(getActivity(), Common_String.BASE_API_URL + extend_url, this, false).execute();
		} else {
			// Offline nothing is sent: shown as a failed request, which takes the loader down.
			onPostSuccess("", false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isviewvisible = false;
	}

	/**
	 * Reads {"leagues":[{leagueID, leagueNAME, leagueLOGO}], "matches":{"<leagueNAME>":[match...]}},
	 * the shape of getAllMatches.php, each match carrying its matchVIDEO and matchVIDEOTHUMB.
	 */
	@Override
	public void onPostSuccess(String result, boolean isSucess) {
		// Hidden before the visibility check, so the loader is cleared even when the view has
		// already gone.
		ivGif.setVisibility(View.GONE);
		ll_ivGif.setVisibility(View.GONE);
		if (isviewvisible) {
			if (isSucess) {
				try {
					// Both structures are rebuilt on each reply, so a second reply replaces the
					// first instead of adding to it.
					header_data_aaray = new ArrayList<Expandable_Adapter_Data_Header>();
					child_data = new HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>>();
					JSONObject jsonObject = new JSONObject(result);
					JSONArray leagues = jsonObject.getJSONArray("leagues");
					JSONObject matches = jsonObject.getJSONObject("matches");
					// Headers keep the order of the leagues array, not the order of the keys in
					// matches.
					for (int i = 0; i < leagues.length(); i++) {
						JSONObject league = leagues.getJSONObject(i);
						Expandable_Adapter_Data_Header header_data = new Expandable_Adapter_Data_Header();
						header_data.set_leagueID(league.getString("leagueID"));
						header_data.set_leagueNAME(league.getString("leagueNAME"));
						header_data.set_leagueLOGO(league.getString("leagueLOGO"));
						// Matches are keyed by league name; every league must have its key.
						JSONArray jsonArray = matches.getJSONArray(header_data.get_leagueNAME());
						ArrayList<Expandable_Adapter_Data_Childern> child_data_list = new ArrayList<Expandable_Adapter_Data_Childern>();
						for (int j = 0; j < jsonArray.length(); j++) {
							JSONObject data = jsonArray.getJSONObject(j);
							Expandable_Adapter_Data_Childern childern = new Expandable_Adapter_Data_Childern();
							// getString throws when a key is missing, so one incomplete match
							// fails the whole reply and the catch below shows the error text.
							childern.set_matchID(data.getString("matchID"));
							childern.set_agoTime(data.getString("agoTime"));
							childern.set_homeTEAMID(data.getString("homeTEAMID"));
							childern.set_homeTEAMNAME(data.getString("homeTEAMNAME"));
							childern.set_homeTEAMLOGO(data.getString("homeTEAMLOGO"));
							childern.set_homeSCORE(data.getString("homeSCORE"));
							childern.set_awayTEAMID(data.getString("awayTEAMID"));
							childern.set_awayTEAMNAME(data.getString("awayTEAMNAME"));
							childern.set_awayTEAMLOGO(data.getString("awayTEAMLOGO"));
							childern.set_awaySCORE(data.getString("awaySCORE"));
							childern.set_matchDATE(data.getString("matchDATE"));
							childern.set_matchVIDEO(data.getString("matchVIDEO"));
							childern.set_matchVIDEOTHUMB(data.getString("matchVIDEOTHUMB"));
							child_data_list.add(childern);
						}
						// A league without highlights gets no header.
						if (child_data_list.size() > 0) {
							header_data_aaray.add(header_data);
							child_data.put(header_data, child_data_list);
						}
					}

					// Example: three leagues where only one has matches give one group; no
					// leagues, or only empty match arrays, give the "No Data Available" text
					// instead.
					if (header_data_aaray.size() > 0) {
						expandableListView.setVisibility(View.VISIBLE);
						expandableListView.setAdapter(new Highlights_Adapter(getActivity(), header_data_aaray, child_data));
					} else {
						txt_error.setVisibility(View.VISIBLE);
						txt_error.setText("No Data Available");
					}
				} catch (Exception e) {
					e.printStackTrace();
					txt_error.setVisibility(View.VISIBLE);
					txt_error.setText("Error Occur Try Again");
				}
			} else {
				txt_error.setVisibility(View.VISIBLE);
				txt_error.setText("Error Occur Try Again");
			}
		}
	}
}
