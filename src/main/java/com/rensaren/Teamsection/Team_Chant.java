/*
 * Lists one team's chants for Generalvalues.team_id_detail in an expandable list backed by
 * Chants_Adapter. Besides its own chants_Datas list, it writes static state on Chants_Data. It
 * sets isviewinitialize when the view is created and clears and refills the shared chant list on
 * each reply. It stops playback and resets my_position when the view is destroyed. isviewvisible
 * keeps a late reply from touching a destroyed view.
 */
package com.rensaren.Teamsection;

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
import com.rensaren.MatchDayDetailActivity.Adapter.Chants_Adapter;
import com.rensaren.MatchDayDetailActivity.DataClass.Chants_Data;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Team tab listing the chants of Generalvalues.team_id_detail, as the match Chants page does for a
 * match: a header expands to the lyrics and plays the chant.
 */
public class Team_Chant extends Fragment implements MainAsynListener<String> {

    /**
     * Inflated root; init finds every widget in it.
     */
    View view;
    /**
     * Cleared in onDestroyView; onPostSuccess then only hides the loader.
     */
    private Boolean isviewvisible = true;
    ImageView ivGif;
    private GifAnimationDrawable gif;
    LinearLayout ll_ivGif;
    /**
     * Chants of the latest reply in server order, rebuilt on each reply and handed to the adapter.
     */
    ArrayList<Chants_Data> chants_Datas;
    ExpandableListView expandableListView;
    CustomTextView txt_error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new MIXPANEL(getActivity(), "Team Chants Tab via Android v2.0", new Shared_Pref(getActivity()).get_user_data().get("username"));
        view = inflater.inflate(R.layout.chants, container, false);
        isviewvisible = true;
        // A static flag on Chants_Data, set each time a new view is created.
        Chants_Data.isviewinitialize = true;
        init();
        load_gif_once();
        // The team ID comes from a static field when the request is built; e.g. 12 requests
        // getTeamChants.php?teamID=12.
        hit_api("getTeamChants.php?teamID=" + Generalvalues.team_id_detail);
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
        // Playback state is static, so the chant stops when this page goes away.
        Chants_Data.stop_background_music();
        // Static like the playback state, so it is set back here together with stopping the music
        // instead of keeping this page's value.
        Chants_Data.my_position = 5000;
    }

    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        // Hidden before the check, so the loader is cleared in every case.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        // A failed or offline reply shows nothing here: the loader goes away, and the list and
        // error text stay hidden from load_gif_once.
        if (isviewvisible && isSucess) {
            // Shown before parsing; the empty and catch branches hide it again.
            expandableListView.setVisibility(View.VISIBLE);
            chants_Datas = new ArrayList<>();
            try {
                // The answer has the match chants' shape, under the same "live_chants" key.
                JSONArray ary = new JSONObject(result).getJSONArray("live_chants");
                // Runs only after the body has parsed and the key was found, so a malformed body
                // leaves the previous static list as it was.
                Chants_Data.clearlist();
                for (int i = 0; i < ary.length(); i++) {
                    JSONObject chant_json = ary.getJSONObject(i);
                    Chants_Data chants_Data = new Chants_Data();
                    chants_Data.set_chantid(chant_json.getString("chantid"));
                    chants_Data.set_chantName(chant_json.getString("chantName"));
                    chants_Data.set_chantTIME(chant_json.getString("chantTIME"));
                    chants_Data.set_chantLYRICS(chant_json.getString("chantLYRICS"));
                    chants_Data.set_teamLOGO(chant_json.getString("teamLOGO"));
                    chants_Data.set_chantlink(chant_json.getString("chantlink"));
                    chants_Data.set_createDATE(chant_json.getString("createDATE"));
                    chants_Data.set_chantDuration(chant_json.getString("chantDuration"));
                    // download is not read from the reply; every chant gets "0".
                    chants_Data.set_download("0");
                    chants_Datas.add(chants_Data);
                    // Each chant also goes to set_datalist, one call per chant in reply order,
                    // after the clearlist call above.
                    chants_Data.set_datalist(chants_Data);
                }

                // Example: a reply with "live_chants": [] gives size 0, so the list is hidden and
                // "No Data Available" is shown.
                if (chants_Datas.size() > 0) {
                    Chants_Adapter adapter = new Chants_Adapter(getActivity(), chants_Datas);
                    expandableListView.setAdapter(adapter);
                } else {
                    expandableListView.setVisibility(View.GONE);
                    txt_error.setVisibility(View.VISIBLE);
                    txt_error.setText("No Data Available");
                }

            } catch (Exception g) {
                g.printStackTrace();
                expandableListView.setVisibility(View.GONE);
                txt_error.setVisibility(View.VISIBLE);
                txt_error.setText("No Data Available");
            }
        }
    }
}
