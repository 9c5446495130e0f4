/*
 * Shows the signed-in user's own profile tab. On view creation it binds the views and click
 * handlers, shows a loading GIF and requests getUserProfile.php. The response goes back to
 * onPostSuccess, which fills the header counts, the favourite-team icons and the user's feed list
 * from the JSON, and publishes the list, the adapter and the teams in static Generalvalues fields.
 * A scroll listener then rebuilds the list each time the last visible row changes, so that row's
 * entry is flagged to play, and it releases the shared Feed_Adapter media player. Both the parsed
 * list and each rebuilt one end with one extra, empty Feed_Data entry.
 */
package com.rensaren.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvato.tab.TabLayoutActivity;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Home.Adapter.Feed_Adapter;
import com.rensaren.Home.DataClass.Feed_Data;
import com.rensaren.Profile.DataClass.FavTeams;
import com.rensaren.R;
import com.rensaren.Teamsection.Team_Page;
import com.rensaren.notification.Personal_Notification;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gets the profile request's result through MainAsynListener.onPostSuccess, which runs on the
 * fragment as the listener passed to MainAsyncTask.
 */
public class Profile_Fragment extends Fragment implements MainAsynListener<String> {

    View view;
    CustomTextView txt_followers, txt_following, txt_posts, txt_error;
    TextView tvBellCount;
    /**
     * Stays -1 until a response is parsed. optInt then yields 0 when bellCOUNT is absent, and
     * counts of 0 or less leave both badges untouched.
     */
    int bellCount = -1;
    ImageView img_profile_settings, img_myimg, img_home_footer, img_profile_footer, img_personal_notification;
    ListView list_myfeeds;
    Shared_Pref shared_Pref;
    ImageView ivGif;
    private GifAnimationDrawable gif;
    Feed_Adapter adapter;
    CustomTextView txt_name, txt_username;
    ArrayList<Feed_Data> feed_Datas;
    Feed_Data feed_Data;
    LinearLayout ll_my_team_view;
    ArrayList<FavTeams> favTeams;
    /**
     * onDestroyView sets this to false, so a response that arrives after the layout is gone skips
     * every update except hiding the GIF.
     */
    private Boolean isviewvisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Records an analytics event tagged with the stored username.
        new MIXPANEL(getActivity(), "Profile Tab via Android v2.0", new Shared_Pref(getActivity()).get_user_data().get("username"));
        Generalvalues.click_event = true;
        view = inflater.inflate(R.layout.profile, container, false);
        isviewvisible = true;
        // The order matters. init must run before onclick and load_gif_once because they use the
        // view fields it sets, and init_objects must run before hit_api because the URL reads
        // shared_Pref.
        init();
        onclick();
        load_gif_once();
        init_objects();
        // Passes the same stored user ID as both userID and fromuserID, so the request is for the
        // viewer's own profile.
        hit_api("getUserProfile.php?userID=" + shared_Pref.get_user_data().get("userid") + "&fromuserID=" + shared_Pref.get_user_data().get("userid"));
        return view;
    }

    /**
     * Starts MainAsyncTask with this fragment as listener, so the result comes back through
     * onPostSuccess. Without a connection it only shows the no-internet notice and hides the
     * loader, so the feed list stays hidden as init left it.
     */
    void hit_api(String extend_url) {
        if (Generalvalues.hasConnection(getActivity())) {
            new MainAsyncTask(getActivity(), Common_String.BASE_API_URL + extend_url, Profile_Fragment.this, false).execute();
        } else {
            CommonFunctions.No_Internet(getActivity());
            ivGif.setVisibility(View.GONE);
        }
    }

    /**
     * Gives feed_Data a fresh object on every call. The parsing loop and the scroll rebuild call
     * it before each entry, so every list element is a separate instance and not one shared
     * object. It also recreates shared_Pref.
     */
    void init_objects() {
        feed_Data = new Feed_Data();
        shared_Pref = new Shared_Pref(getActivity());
    }

    void init() {
        tvBellCount = (TextView) view.findViewById(R.id.tvCartItemsCount);
        list_myfeeds = (ListView) view.findViewById(R.id.list_myfeeds);
        ivGif = (ImageView) view.findViewById(R.id.ivGif);
        img_myimg = (ImageView) view.findViewById(R.id.img_myimg);
        txt_error = (CustomTextView) view.findViewById(R.id.txt_error);
        img_profile_settings = (ImageView) view.findViewById(R.id.img_profile_settings);
        txt_name = (CustomTextView) view.findViewById(R.id.txt_name);
        txt_username = (CustomTextView) view.findViewById(R.id.txt_username);
        txt_followers = (CustomTextView) view.findViewById(R.id.txt_followers);
        txt_posts = (CustomTextView) view.findViewById(R.id.txt_posts);
        txt_following = (CustomTextView) view.findViewById(R.id.txt_following);
        ll_my_team_view = (LinearLayout) view.findViewById(R.id.ll_my_team_view);
        // Stays hidden until a successful response makes it visible.
        list_myfeeds.setVisibility(View.GONE);
        img_personal_notification = (ImageView) view.findViewById(R.id.ivCart);
    }

    void onclick() {

        // Opens the settings screen only when a connection is available. The notification button
        // below has no such check.
        img_profile_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Generalvalues.hasConnection(getActivity())) {
                    Intent intent = new Intent(getActivity(), Profile_Settings.class);
                    startActivity(intent);
                } else {
                    CommonFunctions.No_Internet(getActivity());
                }
            }
        });
        img_personal_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Personal_Notification.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Holds the last row index the scroll listener rebuilt for. A new rebuild happens only when
     * the index changes.
     */
    int temp_state = 0;

    void set_onscrollstate() {

        list_myfeeds.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Does nothing until onPostSuccess has published a feed list. set_onscrollstate is
                // only called after the adapter exists, so adapter is set whenever this runs.
                if (Generalvalues.feed_Datas != null) {
                    // Example: if the last visible position is 4, the target index is 3, and a
                    // rebuild happens only if temp_state was not already 3.
                    if (temp_state != (list_myfeeds.getLastVisiblePosition() - 1)) {
                        temp_state = list_myfeeds.getLastVisiblePosition() - 1;
                        ArrayList<Feed_Data> feed_Datas_temp = new ArrayList<>();
                        // Stops one short of the end, which skips the trailing empty entry. A new
                        // one is appended after the loop, so the list length stays the same.
                        for (int z = 0; z < Generalvalues.feed_Datas.size() - 1; z++) {
                            Feed_Data object = Generalvalues.feed_Datas.get(z);
                            Feed_Data feed_Data = new Feed_Data();
                            feed_Data.set_feedID(object.get_feedID());
                            feed_Data.set_feedTEXT(object.get_feedTEXT());
                            feed_Data.set_mediaTYPE(object.get_mediaTYPE());
                            feed_Data.set_feedIMG(object.get_feedIMG());
                            feed_Data.set_userID(object.get_userID());
                            feed_Data.set_verifiedUser(object.get_verifiedUser());
                            feed_Data.set_thumbnail(object.get_thumbnail());
                            feed_Data.set_username(object.get_username());
                            feed_Data.set_fullName(object.get_fullName());
                            feed_Data.set_userIMAGE(object.get_userIMAGE());
                            feed_Data.set_likes(object.get_likes());
                            feed_Data.set_likestatus(object.get_likestatus());
                            feed_Data.set_commentcount(object.get_commentcount());
                            feed_Data.set_createDATE(object.get_createDATE());
                            feed_Data.set_sort(object.get_sort());
                            feed_Data.set_twitter(object.get_twitter());
                            feed_Data.set_agoTime(object.get_agoTime());
                            // Only the entry at the target index gets isplay "1". With last
                            // visible position 4, entry 3 gets "1" and every other copied entry
                            // gets "0".
                            if ((list_myfeeds.getLastVisiblePosition() - 1) == z) {
                                feed_Data.set_isplay("1");
                            } else {
                                feed_Data.set_isplay("0");
                            }
                            feed_Data.set_originalURL(object.get_originalURL());
                            feed_Datas_temp.add(feed_Data);
                        }
                        // Replaces the field feed_Data with a new, empty object and appends it,
                        // keeping the list's trailing empty entry.
                        init_objects();
                        feed_Datas_temp.add(feed_Data);
                        Log.e("temp_state : " + temp_state, "feed_Datas_temp : " + feed_Datas_temp.size());
                        // Swaps the copied list into the adapter. The static media player is
                        // stopped, released and set to null before notifyDataSetChanged, so
                        // whatever was playing ends before the rows redraw.
                        adapter.change_data(feed_Datas_temp);
                        if (Feed_Adapter.mMediaPlayer != null) {
                            Feed_Adapter.mMediaPlayer.stop();
                            Feed_Adapter.mMediaPlayer.release();
                            Feed_Adapter.mMediaPlayer = null;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Shows the animated loader until a response or the no-connection branch hides it.
     */
    void load_gif_once() {
        ivGif.setVisibility(View.VISIBLE);
        gif = new Load_Gif(getActivity()).get_gif_object();
        ivGif.setImageDrawable(gif);
        gif.setVisible(true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isviewvisible = false;
    }

    @Override
    public void onPostSuccess(String result, boolean issucess) {

        // Hidden before the visibility check, so the loader goes away even when the rest of the
        // update is skipped.
        ivGif.setVisibility(View.GONE);
        if (isviewvisible) {
            if (issucess) {
                list_myfeeds.setVisibility(View.VISIBLE);
                txt_error.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject main_object = jsonObject.getJSONObject("profile");
                    bellCount = main_object.optInt("bellCOUNT");
                    if (bellCount > 0) {
                        tvBellCount.setText(bellCount + "");
                        // Also sets the count on the static tvCount badge of TabLayoutActivity.
                        TabLayoutActivity.tvCount.setVisibility(View.VISIBLE);
                        TabLayoutActivity.tvCount.setText(bellCount + "");
                    }

                    // getString throws if a key is missing. That skips to the outer catch and
                    // shows the error text in place of the list.
                    String userFULLNAME = main_object.getString("userFULLNAME");
                    String userIMAGE = main_object.getString("userIMAGE");
                    String userNAME = main_object.getString("userNAME");
                    String followers = main_object.getString("followers");
                    String following = main_object.getString("following");
                    String feeds_count = main_object.getString("feeds_count");

                    txt_name.setText(userFULLNAME);
                    if (!userNAME.equalsIgnoreCase("") && userNAME != null) {
                        txt_username.setText("@" + userNAME);
                    }
                    txt_followers.setText(followers);
                    txt_posts.setText(feeds_count);
                    txt_following.setText(following);
                    // Spaces in the returned image URL are percent-encoded before loading. An empty
                    // one (no picture) loads nothing, so the placeholder stays.
                    Picasso.with(getActivity()).load(userIMAGE.isEmpty() ? null : userIMAGE.replaceAll(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_myimg);
                    favTeams = new ArrayList<FavTeams>();

                    JSONArray teamsarry = main_object.getJSONArray("FinalFavTeams");
                    // Clears team views from any earlier response so icons are not duplicated.
                    ll_my_team_view.removeAllViews();
                    // Stores the number of favourite teams in a static field, even when there are
                    // none.
                    Generalvalues.total_number_teams = teamsarry.length();
                    for (int i = 0; i < teamsarry.length(); i++) {
                        JSONObject object = teamsarry.getJSONObject(i);
                        FavTeams teams = new FavTeams();
                        teams.set_userID(object.getString("userID"));
                        teams.set_teamOPTAID(object.getString("teamOPTAID"));
                        teams.set_teamNAME(object.getString("teamNAME"));
                        teams.set_teamIMAGE(object.getString("teamIMAGE"));
                        create_team_view(teams);
                        favTeams.add(teams);
                    }

                    Generalvalues.favTeams = favTeams;
                    // Has its own catch, so a feed-parsing failure still leaves the header and
                    // team icons shown and only swaps the list for the no-data message.
                    try {
                        feed_Datas = new ArrayList<Feed_Data>();
                        JSONArray jsonArray = main_object.getJSONArray("allFEEDS");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Gives each parsed row a new Feed_Data before its fields are set, so
                            // the list never holds the same instance twice.
                            init_objects();
                            feed_Data.set_feedID(object.getString("feedID"));
                            feed_Data.set_feedTEXT(object.getString("feedTEXT"));
                            feed_Data.set_mediaTYPE(object.getString("mediaTYPE"));
                            feed_Data.set_feedIMG(object.getString("feedIMG"));
                            feed_Data.set_userID(object.getString("userID"));
                            feed_Data.set_verifiedUser(object.getString("verifiedUser"));
                            feed_Data.set_thumbnail(object.getString("thumbnail"));
                            feed_Data.set_username(object.getString("username"));
                            feed_Data.set_fullName(object.getString("fullName"));
                            feed_Data.set_userIMAGE(object.getString("userIMAGE"));
                            feed_Data.set_likes(object.getString("likes"));
                            feed_Data.set_likestatus(object.getString("likestatus"));
                            feed_Data.set_commentcount(object.getString("commentcount"));
                            feed_Data.set_createDATE(object.getString("createDATE"));
                            feed_Data.set_sort(object.getString("sort"));
                            feed_Data.set_twitter(object.getString("twitter"));
                            feed_Data.set_agoTime(object.getString("agoTime"));
                            // Every parsed entry starts with isplay "0". The scroll listener later
                            // marks one entry.
                            feed_Data.set_isplay("0");
                            feed_Data.set_originalURL(object.getString("originalURL"));
                            feed_Datas.add(feed_Data);
                        }
                        // Appends the trailing empty entry that the scroll rebuild keeps in place.
                        init_objects();
                        feed_Datas.add(feed_Data);

                        // A size above 1 means at least one real feed besides the trailing empty
                        // entry. Example: an empty allFEEDS array gives size 1, so the no-data
                        // message is shown.
                        if (feed_Datas.size() > 1) {
                            // Passes the adapter the same profile URL that was used for the
                            // request.
                            adapter = new Feed_Adapter(getActivity(), feed_Datas, "getUserProfile.php?userID=" + shared_Pref.get_user_data().get("userid") + "&fromuserID=" + shared_Pref.get_user_data().get("userid"));
                            list_myfeeds.setAdapter(adapter);
                            Generalvalues.feed_adapter = adapter;
                            Generalvalues.view = view;
                            Generalvalues.feed_Datas = feed_Datas;
                            // Attached only once the adapter exists, because onScroll calls
                            // adapter.change_data.
                            set_onscrollstate();
                        } else {
                            list_myfeeds.setVisibility(View.GONE);
                            txt_error.setVisibility(View.VISIBLE);
                            txt_error.setText("No Data Avaliable");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        list_myfeeds.setVisibility(View.GONE);
                        txt_error.setVisibility(View.VISIBLE);
                        txt_error.setText("No Data Avaliable");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    list_myfeeds.setVisibility(View.GONE);
                    txt_error.setVisibility(View.VISIBLE);
                    txt_error.setText("Error Occur Try Again Later");
                }
            } else {
                list_myfeeds.setVisibility(View.GONE);
                txt_error.setVisibility(View.VISIBLE);
                txt_error.setText("Error Occur Try Again Later");
            }
        }
    }

    /**
     * Adds one clickable team icon to ll_my_team_view. Width 0 with weight 20 lets the cells share
     * the row. The 100 and 60 sizes are in pixels, since LayoutParams takes pixel values.
     */
    void create_team_view(final FavTeams favTeams) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 20);
        layoutParams.setMargins(5, 5, 5, 5);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(layoutParams);

        LinearLayout innerview = new LinearLayout(getActivity());
        LinearLayout.LayoutParams innerview_Params = new LinearLayout.LayoutParams(100, 100);
        innerview.setPadding(5, 5, 5, 5);
        innerview.setBackgroundResource(R.drawable.customshape);
        innerview.setGravity(Gravity.CENTER);
        innerview.setLayoutParams(innerview_Params);

        ImageView imageView = new ImageView(getActivity());
        LinearLayout.LayoutParams img_layoutparams = new LinearLayout.LayoutParams(60, 60);
        img_layoutparams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(img_layoutparams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                open_team_page(favTeams);
            }
        });
        Picasso.with(getActivity()).load(favTeams.get_teamIMAGE()).placeholder(R.drawable.loading).error(R.drawable.loading).into(imageView);
        innerview.addView(imageView);
        linearLayout.addView(innerview);
        ll_my_team_view.addView(linearLayout);
    }

    /**
     * Opens Team_Page, passing the team's teamOPTAID as the "team_id" extra.
     */
    void open_team_page(FavTeams favTeams) {
        Intent intent = new Intent(getActivity(), Team_Page.class);
        intent.putExtra("team_id", favTeams.get_teamOPTAID());
        startActivity(intent);
    }
}
