/*
 * Fetches the squad of the team whose ID is in Generalvalues.team_id_detail and shows it in a
 * ListView through SquadCustomGrid. onCreateView logs the tab view, shows a loading GIF and starts
 * the request. onPostSuccess turns the four position arrays into lists of player maps with
 * get_players, then either sets the adapter or shows a message. isviewvisible keeps a reply that
 * comes after the view is destroyed from reaching the list.
 */
package com.rensaren.Teamsection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.R;
import com.rensaren.Teamsection.Adapter.SquadCustomGrid;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Team tab that shows the team's squad by position, from getTeamSquad.php, in SquadCustomGrid's
 * four rows.
 */
public class Squad_Fragment extends Fragment implements MainAsynListener<String> {

    /**
     * Inflated root; init finds every widget in it.
     */
    View view;
    /**
     * Cleared in onDestroyView so that a late response does not touch the list.
     */
    private Boolean isviewvisible = true;
    ImageView ivGif;
    private GifAnimationDrawable gif;
    LinearLayout ll_ivGif;
    CustomTextView txt_error;
    ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new MIXPANEL(getActivity(), "Squad of a Team Tab via Android v2.0", new Shared_Pref(getActivity()).get_user_data().get("username"));
        view = inflater.inflate(R.layout.squad_fragment, container, false);
        // Reset because the same fragment can get a new view after onDestroyView has cleared the
        // flag.
        isviewvisible = true;
        init();
        load_gif_once();
        // The team ID is read from a static field when the request is built, so it must be set
        // before this tab is created; e.g. team_id_detail 12 requests getTeamSquad.php?teamID=12.
        hit_api("getTeamSquad.php?teamID=" + Generalvalues.team_id_detail);
        return view;
    }

    void init() {
        list = (ListView) view.findViewById(R.id.list);
        ivGif = (ImageView) view.findViewById(R.id.ivGif);
        ll_ivGif = (LinearLayout) view.findViewById(R.id.ll_ivGif);
        txt_error = (CustomTextView) view.findViewById(R.id.txt_error);
    }

    void hit_api(String extern_url) {
        if (Generalvalues.hasConnection(getActivity())) {
            // The reply comes back through this fragment's onPostSuccess.
            MainAsyncTask mainAsyncTask = new MainAsyncTask(getActivity(), Common_String.BASE_API_URL + extern_url, this, false);
            mainAsyncTask.execute();
        } else {
            // Offline nothing is sent: shown as a failed request, which takes the loader down.
            onPostSuccess("", false);
        }
    }

    void load_gif_once() {
        ivGif.setVisibility(View.VISIBLE);
        // The list stays hidden until a non-empty squad arrives; the empty, error and offline
        // cases never show it.
        list.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.VISIBLE);
        txt_error.setVisibility(View.GONE);
        gif = new Load_Gif(getActivity()).get_gif_object();
        ivGif.setImageDrawable(gif);
        gif.setVisible(true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isviewvisible = false;
    }

    /**
     * The server groups the squad: "goalkeepers", "defenders", "midfielders" and "forwards", each
     * an array of {playerID, playerNAME, shirtNUMBER, playerIMAGE}. The shirt number goes under
     * "mPlayerPosition", the key Squad_Grid_Adapter shows as the shirt-number text.
     */
    ArrayList<HashMap<String, String>> get_players(JSONObject jsonObject, String key) throws Exception {
        // A new list on each call, one map per player in the order of the array.
        ArrayList<HashMap<String, String>> players = new ArrayList<HashMap<String, String>>();
        JSONArray array = jsonObject.getJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            HashMap<String, String> player = new HashMap<String, String>();
            // playerID is not read, so each map holds only the name, shirt number and image.
            player.put("mPlayerName", object.getString("playerNAME"));
            player.put("mPlayerPosition", object.getString("shirtNUMBER"));
            player.put("mplayerIMAGE", object.getString("playerIMAGE"));
            players.add(player);
        }
        return players;
    }

    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        // Hidden before the visibility check, so the loader is cleared even after the view is
        // gone.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        if (isviewvisible) {
            if (isSucess) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // get_players throws when its key is missing, so a reply that lacks any one of
                    // the four groups shows the error text instead of a partial squad.
                    ArrayList<HashMap<String, String>> array_goalkeeper = get_players(jsonObject, "goalkeepers");
                    ArrayList<HashMap<String, String>> array_defender = get_players(jsonObject, "defenders");
                    ArrayList<HashMap<String, String>> array_mid = get_players(jsonObject, "midfielders");
                    ArrayList<HashMap<String, String>> array_forward = get_players(jsonObject, "forwards");
                    // Example: 0 goalkeepers, 0 defenders, 3 midfielders and 0 forwards sum to 3,
                    // so the list is shown; four empty arrays sum to 0 and give "No Data
                    // Available".
                    if (array_goalkeeper.size() + array_defender.size() + array_mid.size() + array_forward.size() > 0) {
                        list.setVisibility(View.VISIBLE);
                        list.setAdapter(new SquadCustomGrid(getActivity(), array_goalkeeper, array_defender, array_mid, array_forward));
                    } else {
                        txt_error.setVisibility(View.VISIBLE);
                        txt_error.setText("No Data Available");
                    }
                } catch (Exception g) {
                    g.printStackTrace();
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
