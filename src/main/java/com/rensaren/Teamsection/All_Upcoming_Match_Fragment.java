/*
 * Shows, for the team whose id is in Generalvalues.team_id_detail, its latest previous match,
 * today's match and its upcoming fixtures, all from one API reply. onCreateView binds the views,
 * puts up the loading gif and sends the request. The reply comes back through onPostSuccess, which
 * hides the gif and, only while isviewvisible is true, either fills the three sections or shows an
 * error text in the loading area. The previous section, the today section and every upcoming row
 * each open MatchDayDetailActivity with that match's matchID and leagueID. isviewvisible is set
 * true on each view creation and false in onDestroyView, so a late reply is not parsed into a
 * destroyed view.
 */
package com.rensaren.Teamsection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.NonScrollableListView;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.MatchDayDetailActivity.MatchDayDetailActivity;
import com.rensaren.Matchday.DataClass.Expandable_Adapter_Data_Childern;
import com.rensaren.R;
import com.rensaren.Teamsection.Adapter.All_Upcoming_Match_Adapter;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class All_Upcoming_Match_Fragment extends Fragment  implements MainAsynListener<String>{

    /**
     * Root of the inflated layout. init looks up every other view field from it, so it must be set
     * before init runs.
     */
    View view;
    /**
     * True from view creation until onDestroyView. onPostSuccess checks it before touching any
     * section.
     */
    private Boolean isviewvisible = true;
    ImageView ivGif;
    private GifAnimationDrawable gif;
    ScrollView scrol_maiview;
    LinearLayout  ll_ivGif,ll_loadingview,ll_previousevents,ll_liveevents,ll_upcomingevents;
    CustomTextView txt_error,txt_home_team_previous,txt_score_previous,txt_stadium_previous,
            txt_away_team_previous,txt_home_team,txt_stadium,txt_away_team,txt_timmer;
    TextView txt_score;
    ImageView img_home_team_previous,img_away_team_previous,img_home_team,img_away_team;
    NonScrollableListView list_upcoming;
    CommonFunctions commonFunctions;
    /**
     * Rows for the upcoming list, rebuilt on each reply. The item click listener indexes it by
     * list position, so it must keep the same order as the adapter's data.
     */
    ArrayList<Expandable_Adapter_Data_Childern> child_data_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built on each view creation with this tab's event label and the username read from the
        // stored user data.
        MIXPANEL mixpanel_object=new MIXPANEL(getActivity(),"Upcoming Event of a Team Tab via Android v2.0", new Shared_Pref(getActivity()).get_user_data().get("username"));
        view=inflater.inflate(R.layout.all_upcoming_match_fragment,container,false);
        // A fragment instance can outlive its view, and onDestroyView leaves this false, so it is
        // reset whenever a new view is created.
        isviewvisible=true;
        // The order matters: views are bound before load_gif_once shows the loader, and hit_api
        // comes last because when offline it calls onPostSuccess at once, which needs the bound
        // views.
        init();
        init_object();
        load_gif_once();
        // The team id is appended as the query value. For id 12 the request goes to BASE_API_URL
        // followed by getNextPreviousEventsOfTeam.php?teamID=12.
        hit_api("getNextPreviousEventsOfTeam.php?teamID="+ Generalvalues.team_id_detail);
        return view;
    }
    /**
     * Finds each view by id in the inflated layout. The casts require the layout's views to be of
     * these types, such as CustomTextView for the team names and a plain TextView for the live
     * score.
     */
    void init()
    {
        scrol_maiview=(ScrollView)view.findViewById(R.id.scrol_maiview);
        ll_loadingview=(LinearLayout)view.findViewById(R.id.ll_loadingview);
        txt_error=(CustomTextView)view.findViewById(R.id.txt_error);
        ll_ivGif=(LinearLayout)view.findViewById(R.id.ll_ivGif);
        ivGif=(ImageView) view.findViewById(R.id.ivGif);
        ll_previousevents=(LinearLayout)view.findViewById(R.id.ll_previousevents);
        txt_home_team_previous=(CustomTextView)view.findViewById(R.id.txt_home_team_previous);
        img_home_team_previous=(ImageView)view.findViewById(R.id.img_home_team_previous);
        txt_score_previous=(CustomTextView)view.findViewById(R.id.txt_score_previous);
        txt_stadium_previous=(CustomTextView)view.findViewById(R.id.txt_stadium_previous);
        img_away_team_previous=(ImageView)view.findViewById(R.id.img_away_team_previous);
        txt_away_team_previous=(CustomTextView)view.findViewById(R.id.txt_away_team_previous);
        ll_liveevents=(LinearLayout)view.findViewById(R.id.ll_liveevents);
        txt_timmer=(CustomTextView)view.findViewById(R.id.txt_timmer);
        txt_home_team=(CustomTextView)view.findViewById(R.id.txt_home_team);
        img_home_team=(ImageView)view.findViewById(R.id.img_home_team);
        txt_score=(TextView)view.findViewById(R.id.txt_score);
        txt_stadium=(CustomTextView)view.findViewById(R.id.txt_stadium);
        img_away_team=(ImageView)view.findViewById(R.id.img_away_team);
        txt_away_team=(CustomTextView)view.findViewById(R.id.txt_away_team);
        ll_upcomingevents=(LinearLayout)view.findViewById(R.id.ll_upcomingevents);
        list_upcoming=(NonScrollableListView)view.findViewById(R.id.list_upcoming);
    }
    void init_object()
    {
        commonFunctions=new CommonFunctions();
    }

    /**
     * Prefixes the given path with Common_String.BASE_API_URL and runs the request, with this
     * fragment as the listener that receives the reply.
     */
    void hit_api(String extern_url)
    {
        if (Generalvalues.hasConnection(getActivity()))
        {
            MainAsyncTask mainAsyncTask=new MainAsyncTask(getActivity(), Common_String.BASE_API_URL+extern_url,this,false);
            mainAsyncTask.execute();
        }else
        {
            // Offline nothing is sent: shown as a failed request, which takes the loader down.
            onPostSuccess("", false);
        }


    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later replies still reach onPostSuccess, which then only hides the gif and skips every
        // other update.
        isviewvisible=false;
    }

    /**
     * Sets the loading state: the scroll content and the error text are hidden and the gif
     * container is shown, until onPostSuccess switches them.
     */
    void load_gif_once()
    {

        ivGif.setVisibility(View.VISIBLE);
        scrol_maiview.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.VISIBLE);
        ll_loadingview.setVisibility(View.VISIBLE);
        txt_error.setVisibility(View.GONE);
        Load_Gif load_gif =new Load_Gif(getActivity());
        gif=load_gif.get_gif_object();
        ivGif.setImageDrawable(gif);
        // Drawable.setVisible with restart set to true asks the gif to show and start its
        // animation from the beginning.
        gif.setVisible(true, true);
    }
    @Override
    public void onPostSuccess(String result, boolean isSucess) {

        // The gif is hidden before any check, so it does not stay up after a reply of any kind.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        if (isviewvisible)
        {
            if (isSucess)
            {

                try {

                    JSONObject jsonObject=new JSONObject(result);
                    // Only a "result" value of "174", compared ignoring case, counts as a valid
                    // reply. Any other value shows Try Again Later, and a missing key throws into
                    // the catch.
                    if (jsonObject.getString("result").equalsIgnoreCase("174"))
                    {
                        // All three arrays must be present. getJSONArray throws on a missing key,
                        // and the catch below shows the error text instead.
                        JSONArray previousMatches=jsonObject.getJSONArray("previousMatches");
                        JSONArray todayMatches=jsonObject.getJSONArray("todayMatches");
                        JSONArray upcomingMatches=jsonObject.getJSONArray("upcomingMatches");
                        // When all three arrays are empty, the content stays hidden and the
                        // loading area shows No Data Available instead.
                        if (previousMatches.length()==0&&todayMatches.length()==0&&upcomingMatches.length()==0)
                        {
                            scrol_maiview.setVisibility(View.GONE);
                            ll_loadingview.setVisibility(View.VISIBLE);
                            txt_error.setVisibility(View.VISIBLE);
                            txt_error.setText("No Data Available");
                        }else
                        {
                            scrol_maiview.setVisibility(View.VISIBLE);
                            ll_loadingview.setVisibility(View.GONE);
                            // Each section is hidden first and shown only when its array has
                            // entries, so only the sections with data in this reply are visible.
                            ll_previousevents.setVisibility(View.GONE);
                            if (previousMatches.length()!=0)
                            {
                                ll_previousevents.setVisibility(View.VISIBLE);
                                // Only the first entry is shown, so the server's order decides
                                // which past match appears.
                                final JSONObject pervious_data = previousMatches.getJSONObject(0);
                                txt_home_team_previous.setText(pervious_data.getString("homeTEAMNAME"));
                                // The score is the two values joined by a colon. A homeSCORE of
                                // "2" and an awaySCORE of "1" show as 2:1.
                                txt_score_previous.setText(pervious_data.getString("homeSCORE") + ":" + pervious_data.getString("awaySCORE"));
                                txt_stadium_previous.setText(pervious_data.getString("venue"));
                                txt_away_team_previous.setText(pervious_data.getString("awayTEAMNAME"));
                                // Spaces in the logo address become %20, so "club logo.png" loads
                                // as "club%20logo.png". The loading drawable stands in while the
                                // image loads and if it fails.
                                Picasso.with(getActivity()).load(pervious_data.getString("homeTEAMLOGO").replace(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_home_team_previous);
                                Picasso.with(getActivity()).load(pervious_data.getString("awayTEAMLOGO").replace(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_away_team_previous);
                                // The listener keeps pervious_data and reads the ids only when
                                // tapped. A missing key is caught and logged, and no screen opens.
                                ll_previousevents.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                      try {
                                          Intent in=new Intent(getActivity(), MatchDayDetailActivity.class);
                                          in.putExtra("matchID",pervious_data.getString("matchID"));
                                          in.putExtra("leagueID",pervious_data.getString("leagueID"));
                                          startActivity(in);
                                      }catch (Exception g)
                                      {
                                          g.printStackTrace();
                                      }
                                    }
                                });
                            }
                            ll_liveevents.setVisibility(View.GONE);
                            if (todayMatches.length()!=0)
                            {
                                ll_liveevents.setVisibility(View.VISIBLE);
                                // As with the previous match, only the first of today's matches is
                                // shown.
                                final JSONObject today_data = todayMatches.getJSONObject(0);
                                txt_home_team.setText(today_data.getString("homeTEAMNAME"));
                                txt_score.setText(today_data.getString("homeSCORE") + ":" + today_data.getString("awaySCORE"));
                                txt_stadium.setText(today_data.getString("venue"));
                                txt_away_team.setText(today_data.getString("awayTEAMNAME"));
                                Picasso.with(getActivity()).load(today_data.getString("homeTEAMLOGO").replace(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_home_team);
                                Picasso.with(getActivity()).load(today_data.getString("awayTEAMLOGO").replace(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_away_team);
                                // The "period" value fills the timer text exactly as sent, with no
                                // formatting here.
                                txt_timmer.setText(today_data.getString("period"));
                                ll_liveevents.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            Intent in=new Intent(getActivity(), MatchDayDetailActivity.class);
                                            in.putExtra("matchID",today_data.getString("matchID"));
                                            in.putExtra("leagueID",today_data.getString("leagueID"));
                                            startActivity(in);
                                        }catch (Exception g)
                                        {
                                            g.printStackTrace();
                                        }
                                    }
                                });
                            }
                            ll_upcomingevents.setVisibility(View.GONE);
                            if (upcomingMatches.length()!=0)
                            {
                                ll_upcomingevents.setVisibility(View.VISIBLE);
                                // Rebuilt on every response. One entry is added per upcoming match
                                // in the same order, and every listed key must be present or the
                                // catch below shows the error text instead.
                                child_data_list = new ArrayList<>();
                                for (int i = 0; i < upcomingMatches.length(); i++) {
                                    JSONObject data = upcomingMatches.getJSONObject(i);
                                    Expandable_Adapter_Data_Childern childern = new Expandable_Adapter_Data_Childern();
                                    childern.set_homeTEAMID(data.getString("homeTEAMID"));
                                    childern.set_homeTEAMNAME(data.getString("homeTEAMNAME"));
                                    childern.set_homeTEAMLOGO(data.getString("homeTEAMLOGO"));
                                    childern.set_homeSCORE(data.getString("homeSCORE"));

                                    childern.set_awayTEAMID(data.getString("awayTEAMID"));
                                    childern.set_awayTEAMNAME(data.getString("awayTEAMNAME"));
                                    childern.set_awayTEAMLOGO(data.getString("awayTEAMLOGO"));
                                    childern.set_awaySCORE(data.getString("awaySCORE"));
                                    childern.set_period(data.getString("period"));
                                    childern.set_isLIVE(data.getString("isLIVE"));

                                    childern.set_city(data.getString("city"));
                                    childern.set_venue(data.getString("venue"));
                                    childern.set_matchDAY(data.getString("matchDAY"));
                                    childern.set_matchDATETIME(data.getString("matchDATETIME"));
                                    childern.set_matchDATE(data.getString("matchDATE"));
                                    childern.set_matchID(data.getString("matchID"));
                                    childern.set_leagueID(data.getString("leagueID"));

                                    try {
                                        // The start time is passed through get_time_zone. If that
                                        // throws, the failure is logged and the row is still added
                                        // without this value.
                                        childern.set_timeforprematch(commonFunctions.get_time_zone(data.getString("matchDATETIME")));
                                    } catch (Exception h) {
                                        h.printStackTrace();
                                    }

                                    child_data_list.add(childern);
                                }

                                if (child_data_list.size()>0)
                                {
                                    All_Upcoming_Match_Adapter adapter=new All_Upcoming_Match_Adapter(getActivity(),child_data_list);
                                    list_upcoming.setAdapter(adapter);

                                }else
                                {
                                    ll_upcomingevents.setVisibility(View.GONE);

                                }
                                // A position maps straight into child_data_list because the
                                // adapter was built from that same list, in the same order.
                                list_upcoming.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The field is read at tap time, so the lookup uses the
                                        // list from the latest reply.
                                        Expandable_Adapter_Data_Childern single_league_data=child_data_list.get(position);
                                        if (single_league_data!=null)
                                        {
                                            Intent in=new Intent(getActivity(), MatchDayDetailActivity.class);
                                            in.putExtra("matchID",single_league_data.get_matchID());
                                            in.putExtra("leagueID",single_league_data.get_leagueID());
                                            startActivity(in);
                                        }
                                    }
                                });
                            }



                        }



                    }else
                    {
                        // Reached for a reply whose result value is anything other than "174".
                        scrol_maiview.setVisibility(View.GONE);
                        ll_loadingview.setVisibility(View.VISIBLE);
                        txt_error.setVisibility(View.VISIBLE);
                        txt_error.setText("Try Again Later");
                    }



                } catch (Exception g) {
                    // Any parse failure, such as bad JSON or a missing key, ends here. Sections
                    // already filled before the throw keep their data, but the whole scroll
                    // content is hidden.
                    g.printStackTrace();
                    scrol_maiview.setVisibility(View.GONE);
                    ll_loadingview.setVisibility(View.VISIBLE);
                    txt_error.setVisibility(View.VISIBLE);
                    txt_error.setText("Try Again Later");
                }
            }else
            {
                // Covers a failed request, including the offline case in hit_api, where the result
                // is empty.
                scrol_maiview.setVisibility(View.GONE);
                ll_loadingview.setVisibility(View.VISIBLE);
                txt_error.setVisibility(View.VISIBLE);
                txt_error.setText("Try Again Later");



            }

        }

    }
}
