/*
 * Screen where a user picks favourite teams. `onCreate` shows a GIF loader, fetches all leagues
 * and teams with the user's current favourites, and builds `AllTeam_Adapter` over them. It then
 * attaches a search box that rebuilds the adapter over a filtered copy of the data. The selected
 * ids live in `Generalvalues`: the server's favourites seed them, the adapter edits them, and the
 * done button sends them back as numbered query parameters. A "123" result to that request picks
 * the next page from the launching intent's "package" extra and restarts into the tab screen.
 */
package com.rensaren.Profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvato.tab.TabLayoutActivity;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Profile.Adapter.AllTeam_Adapter;
import com.rensaren.Profile.DataClass.TeamData;
import com.rensaren.Profile.DataClass.TeamName;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Select_Team extends Activity implements MainAsynListener<String> {
    LinearLayout ll_back, ll_select_teams, ll_ivGif;
    ExpandableListView expandview_team;
    ImageView ivGif;
    Shared_Pref shared_Pref;
    CustomTextView txt_done;
    /**
     * The plain fields hold the full league-to-teams data from the server; the `_temp` ones hold
     * the filtered copy built while search text is present.
     */
    HashMap<TeamName, ArrayList<TeamData>> hashMap, hashMap_temp;
    ArrayList<TeamName> teamNames, teamNames_temp;
    ArrayList<TeamData> teamDatas, teamDatas_temp;
    EditText edt_search;
    /**
     * Only ever set to a fresh empty map; the favourites read in `onPostSuccess` go to a local
     * array of the same name instead.
     */
    HashMap<String, String> FavTeams;
    Boolean isviewvisible = true;
    private GifAnimationDrawable gif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_team);
        isviewvisible = true;
        // Views must be looked up before `onclick` and `load_gif_once` use them, and `shared_Pref`
        // must exist before `hit_api` reads the user id from it.
        init();
        onclick();
        load_gif_once();
        init_objects();
        change_button_text();
        // The request's own loader is off because the GIF loader already covers the screen until
        // the response arrives.
        hit_api("getAllTeams.php?userID=" + shared_Pref.get_user_data().get("userid"), false);
    }

    /**
     * Leaves the screen: with no extras it just closes. Otherwise it records whether this was
     * reached from login or register, then opens the tab screen.
     */
    void get_data_and_decide_page() {
        Bundle b = getIntent().getExtras();
        if (b == null) {
            finish();
        } else {
            if (b.getString("package").equalsIgnoreCase("login_register")) {
                Generalvalues.profile_page = false;
            } else {
                Generalvalues.profile_page = true;
            }
            Intent k = new Intent(Select_Team.this, TabLayoutActivity.class);
            // Clearing the task means the back button cannot return to this screen or anything
            // before it.
            k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            startActivity(k);
        }
    }

    /**
     * Label wording only; the "login_register" launch gets the onboarding text and every other
     * case gets "Done".
     */
    void change_button_text() {
        Bundle b = getIntent().getExtras();
        if (b == null) {
            txt_done.setText("Done");
        } else {
            if (b.getString("package").equalsIgnoreCase("login_register")) {
                txt_done.setText("DONE! WHAT'S NEXT");
            } else {
                txt_done.setText("Done");
            }
        }
    }

    private void init_objects() {
        shared_Pref = new Shared_Pref(Select_Team.this);
    }

    void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        expandview_team = (ExpandableListView) findViewById(R.id.expandview_team);
        ll_ivGif = (LinearLayout) findViewById(R.id.ll_ivGif);
        ivGif = (ImageView) findViewById(R.id.ivGif);
        ll_select_teams = (LinearLayout) findViewById(R.id.ll_select_teams);
        edt_search = (EditText) findViewById(R.id.edt_search);

        txt_done = (CustomTextView) findViewById(R.id.txt_done);
    }

    /**
     * The list stays hidden behind the animated GIF until `onPostSuccess` or a failed connection
     * check hides the loader.
     */
    void load_gif_once() {
        ivGif.setVisibility(View.VISIBLE);
        expandview_team.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.VISIBLE);

        Load_Gif load_gif = new Load_Gif(Select_Team.this);
        gif = load_gif.get_gif_object();
        ivGif.setImageDrawable(gif);
        gif.setVisible(true, true);
    }

    /**
     * With no connection nothing is sent, so onPostSuccess is not called for this request: the
     * loader is hidden here.
     */
    void hit_api(String extend_url, Boolean isloadervisible) {
        // Both the team fetch and the save go through this single helper, so both report to
        // `onPostSuccess`.
        if (Generalvalues.hasConnection(Select_Team.this)) {
            new MainAsyncTask(Select_Team.this, Common_String.BASE_API_URL + extend_url, Select_Team.this, isloadervisible).execute();
        } else {
            CommonFunctions.No_Internet(Select_Team.this);
            ivGif.setVisibility(View.GONE);
            ll_ivGif.setVisibility(View.GONE);
        }
    }

    void onclick() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_select_teams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Numbers the ids in the map's iteration order, e.g. two ids "11" and "42" may
                // give "&team1ID=11&team2ID=42", with the order not fixed.
                String teamstring = "";
                HashMap<String, String> team_ids = Generalvalues.get_team_id();
                int i = 1;
                for (String key : team_ids.keySet()) {
                    teamstring = teamstring + "&team" + i + "ID=" + key;
                    i++;
                }
                if (teamstring.equalsIgnoreCase("")) {
                    // With nothing selected, all five parameters are sent empty.
                    teamstring = "&team1ID=&team2ID=&team3ID=&team4ID=&team5ID=";
                }
                // Visible loader on the save, unlike the initial fetch.
                hit_api("setFavTeams.php?userID=" + shared_Pref.get_user_data().get("userid") + "" + teamstring, true);
            }
        });
    }

    /**
     * Registered only after team data has loaded, because the filter reads `teamNames` and
     * `hashMap`.
     */
    void text_watcher() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change rebuilds the groups from scratch out of the full data, so deleting
                // characters widens the results again.
                if (s.length() > 0) {
                    hashMap_temp = new HashMap<TeamName, ArrayList<TeamData>>();
                    teamNames_temp = new ArrayList<TeamName>();
                    for (int i = 0; i < teamNames.size(); i++) {
                        ArrayList<TeamData> hashMap_temp_temp = hashMap.get(teamNames.get(i));
                        teamDatas_temp = new ArrayList<TeamData>();
                        for (int j = 0; j < hashMap_temp_temp.size(); j++) {
                            // Case-insensitive substring match on the team name, e.g. "ar" matches
                            // "Arsenal" and "Barcelona".
                            if (hashMap_temp_temp.get(j).get_teamNAME().toLowerCase().contains(edt_search.getText().toString().toLowerCase())) {
                                teamDatas_temp.add(hashMap_temp_temp.get(j));
                            }
                        }
                        // Leagues with no matching team are left out of the filtered list
                        // entirely.
                        if (teamDatas_temp.size() > 0) {
                            hashMap_temp.put(teamNames.get(i), teamDatas_temp);
                            teamNames_temp.add(teamNames.get(i));
                        }
                    }
                    if (teamNames_temp.size() > 0) {
                        expandview_team.setVisibility(View.VISIBLE);
                        // A new adapter re-reads the selected ids from `Generalvalues` when it is
                        // built, so choices made before filtering still count toward the limit of
                        // five.
                        AllTeam_Adapter myadapter = new AllTeam_Adapter(Select_Team.this, teamNames_temp, hashMap_temp);
                        expandview_team.setAdapter(myadapter);
                    } else {
                        expandview_team.setVisibility(View.GONE);
                    }
                } else {
                    // Empty text restores the full list with a fresh adapter over the unfiltered
                    // data.
                    expandview_team.setVisibility(View.VISIBLE);
                    AllTeam_Adapter myadapter = new AllTeam_Adapter(Select_Team.this, teamNames, hashMap);
                    expandview_team.setAdapter(myadapter);
                }
                expandview_team.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // Returning false lets the list perform its default expand or collapse on
                        // a header tap.
                        return false;
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onPostSuccess(String s, boolean isSucess) {
        // The loader is hidden on every response, whether it came from the team fetch or the save.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        if (isviewvisible) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                expandview_team.setVisibility(View.VISIBLE);
                // "121" carries the team list; containers are built in this order: league names,
                // then favourite ids, then teams per league.
                if (jsonObject.getString("result").equalsIgnoreCase("121")) {
                    // The containers are rebuilt on each team list, so earlier data is dropped.
                    FavTeams = new HashMap<String, String>();
                    teamNames = new ArrayList<TeamName>();
                    hashMap = new HashMap<TeamName, ArrayList<TeamData>>();
                    JSONArray getavailableleagues = jsonObject.getJSONArray("leagues");
                    for (int i = 0; i < getavailableleagues.length(); i++) {
                        JSONObject object = getavailableleagues.getJSONObject(i);
                        TeamName teamName = new TeamName();
                        teamName.set_leagueNAME(object.getString("leagueNAME"));
                        teamNames.add(teamName);
                    }
                    HashMap<String, String> server_hsh = new HashMap<String, String>();
                    // This local array shadows the `FavTeams` field, which is left as the empty
                    // map created just above.
                    JSONArray FavTeams = jsonObject.getJSONArray("FavTeams");
                    for (int k = 0; k < FavTeams.length(); k++) {
                        JSONObject object = FavTeams.getJSONObject(k);
                        server_hsh.put(object.getString("teamOPTAID"), object.getString("teamOPTAID"));
                    }
                    // The server's favourites replace any ids held in `Generalvalues` before the
                    // rows are built.
                    Generalvalues.set_team_id(server_hsh);
                    JSONObject teamobject = jsonObject.getJSONObject("teams");
                    HashMap<String, String> team_ids = Generalvalues.get_team_id();
                    for (int j = 0; j < teamNames.size(); j++) {
                        // Teams are looked up by league name; a missing key throws and is caught
                        // below, which leaves the list without an adapter.
                        JSONArray team_array = teamobject.getJSONArray(teamNames.get(j).get_leagueNAME());
                        teamDatas = new ArrayList<TeamData>();
                        for (int k = 0; k < team_array.length(); k++) {
                            JSONObject object = team_array.getJSONObject(k);
                            TeamData teamData = new TeamData();
                            teamData.set_teamNAME(object.getString("teamNAME"));
                            teamData.set_teamOPTAID(object.getString("teamOPTAID"));
                            teamData.set_teamIMAGE(object.getString("teamIMAGE"));
                            // Existing favourites get "0", which the adapter draws as a tick; all
                            // other teams get "1".
                            if (team_ids.containsKey(object.getString("teamOPTAID"))) {
                                teamData.set_tickme("0");
                            } else {
                                teamData.set_tickme("1");
                            }
                            teamDatas.add(teamData);
                        }
                        hashMap.put(teamNames.get(j), teamDatas);
                    }
                    AllTeam_Adapter adapter = new AllTeam_Adapter(Select_Team.this, teamNames, hashMap);
                    expandview_team.setAdapter(adapter);
                    // Called on every "121" response, adding another listener to the search box
                    // each time.
                    text_watcher();

                    expandview_team.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return false;
                        }
                    });

                }
                // "123" is the only result that navigates away from this screen.
                if (jsonObject.getString("result").equalsIgnoreCase("123")) {
                    get_data_and_decide_page();
                }
            } catch (Exception e) {
                // Any parse failure is only printed; the loader is already hidden and the list
                // stays as it was.
                e.printStackTrace();
            }
        }
    }

}
