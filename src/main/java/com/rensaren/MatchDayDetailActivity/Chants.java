/*
 * Fragment tab that fetches the live chants for the current match and shows them in an expandable
 * list. onCreateView inflates the layout, marks the shared Chants_Data state as initialized, shows
 * the GIF loader and starts the request. onPostSuccess hides the loader, parses the live_chants
 * array into Chants_Data objects and then either attaches a Chants_Adapter or shows an error text.
 * isviewvisible is set false in onDestroyView, which keeps a late response from filling a
 * destroyed view. Tearing the view down also stops chant audio through Chants_Data.
 */
package com.rensaren.MatchDayDetailActivity;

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

public class Chants extends Fragment implements MainAsynListener<String> {

    View view;
    private Boolean isviewvisible = true;
    ImageView ivGif;
    private GifAnimationDrawable gif;
    LinearLayout ll_ivGif;
    ArrayList<Chants_Data> chants_Datas;
    ExpandableListView expandableListView;
    CustomTextView txt_error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The MIXPANEL object is built from the tab name and the stored username and is not kept
        // after this method returns.
        MIXPANEL mixPanel = new MIXPANEL(getActivity(), "Live Chants Tab via Android v2.0", new Shared_Pref(getActivity()).get_user_data().get("username"));
        view = inflater.inflate(R.layout.chants, container, false);
        isviewvisible = true;
        Chants_Data.isviewinitialize = true;
        init();
        load_gif_once();
        // With no connection no request is made, and hit_api reports a failed request, which
        // takes the GIF down.
        hit_api("getMatchLiveChants.php?matchID=" + Generalvalues.matchID);
        return view;
    }

    void init() {
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        // Passing null removes the default expand/collapse arrow from group rows.
        expandableListView.setGroupIndicator(null);
        txt_error = (CustomTextView) view.findViewById(R.id.txt_error);
        ll_ivGif = (LinearLayout) view.findViewById(R.id.ll_ivGif);
        ivGif = (ImageView) view.findViewById(R.id.ivGif);
    }

    /**
     * Hides the list and the error text and starts the animated loader; onPostSuccess reverses
     * this once a result or failure comes in.
     */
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
        // Leaving the tab stops any chant audio still playing and sets the shared Chants_Data
        // position back to 5000.
        Chants_Data.stop_background_music();
        Chants_Data.my_position = 5000;
    }

    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        // The loader is hidden on every outcome, including offline and failed requests.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        // Parsing is skipped if the view was destroyed before the response arrived or the request
        // failed; when the request failed, the list and the error text both stay hidden.
        if (isviewvisible && isSucess) {
            expandableListView.setVisibility(View.VISIBLE);
            chants_Datas = new ArrayList<>();
            try {
                JSONArray ary = new JSONObject(result).getJSONArray("live_chants");
                // Clears Chants_Data's own list before it is refilled, so a reload does not keep
                // the previous chants alongside the new ones.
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
                    // Every chant starts out marked as not downloaded.
                    chants_Data.set_download("0");
                    chants_Datas.add(chants_Data);
                    // Each chant is also handed to Chants_Data's list, besides the local list that
                    // goes to the adapter.
                    chants_Data.set_datalist(chants_Data);
                }

                // An empty array, for example {"live_chants":[]}, shows "No events yet" instead of
                // an empty list.
                if (chants_Datas.size() > 0) {
                    Chants_Adapter adapter = new Chants_Adapter(getActivity(), chants_Datas);
                    expandableListView.setAdapter(adapter);
                } else {
                    expandableListView.setVisibility(View.GONE);
                    txt_error.setVisibility(View.VISIBLE);
                    txt_error.setText("No events yet");
                }

            } catch (Exception g) {
                // Any parse error, such as one entry lacking "chantlink", discards the whole
                // result, because the adapter is only set after the loop; the same message is
                // shown and no partial list appears.
                g.printStackTrace();
                expandableListView.setVisibility(View.GONE);
                txt_error.setVisibility(View.VISIBLE);
                txt_error.setText("No events yet");
            }
        }
    }
}
