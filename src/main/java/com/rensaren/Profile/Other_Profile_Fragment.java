/*
 * Shows another user's profile (header counts, a follow button and that user's feed list) for the
 * id in Generalvalues.other_profile_userid. onCreateView binds the views, wires the follow button,
 * shows a loading gif and requests getUserProfile.php; every response comes back through
 * onPostSuccess, which the fragment implements as the MainAsynListener. Follow and unfollow calls
 * use the same callback, and result codes 166 or 118 trigger a fresh profile load, so the header
 * and button show the new state. After a successful load the feed list and adapter are also stored
 * in Generalvalues. The scroll listener reads that stored list to rebuild the rows with one of
 * them flagged for playback.
 */
package com.rensaren.Profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Other_Profile_Fragment extends Fragment implements MainAsynListener<String> {
    View view;
    ListView list_myfeeds;
    private GifAnimationDrawable gif;
    ImageView ivGif, img_myimg, img_home_footer, img_profile_footer;
    Button btn_follow_unfollow;
    CustomTextView txt_error, txt_name, txt_username, txt_followers, txt_following, txt_posts;
    /**
     * Cleared in onDestroyView so that network replies arriving later don't update the views of a
     * destroyed fragment.
     */
    private Boolean isviewvisible = true;
    Shared_Pref shared_Pref;
    ArrayList<Feed_Data> feed_Datas;
    Feed_Adapter adapter;
    /**
     * Reused as a builder: init_objects replaces it with a new instance before each entry, and a
     * fresh empty instance also serves as the trailing list row.
     */
    Feed_Data feed_Data;
    /**
     * 1 when the viewer already follows this user; it picks the endpoint for the next button click
     * and is set from isFOLLOW on each profile load.
     */
    int follow_unfollow = 0;
    LinearLayout linear_layout;
    /**
     * Index of the row last flagged for playback; it starts at 0, so the list is rebuilt only when
     * the computed index differs from it.
     */
    int temp_state = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new MIXPANEL(getActivity(),"Other User Profile Tab via Android v2.0",new Shared_Pref(getActivity()).get_user_data().get("username"));
        view = inflater.inflate(R.layout.other_profile, container, false);
        isviewvisible = true;
        init();
        onclick();
        load_gif_once();
        init_objects();
        // The initial load passes false for the dialog because the gif serves as the loading
        // indicator; init_objects must run before this line because shared_Pref is read here.
        hit_api("getUserProfile.php?userID=" + Generalvalues.other_profile_userid + "&fromuserID=" + shared_Pref.get_user_data().get("userid"), false);
        return view;
    }

    /**
     * Without a connection, the message is shown and the gif hidden; the list stays hidden because
     * no callback will arrive.
     */
    void hit_api(String extend_url, Boolean showdialog) {
        if (Generalvalues.hasConnection(getActivity())) {
            new MainAsyncTask(getActivity(), Common_String.BASE_API_URL + extend_url, this, showdialog).execute();
        } else {
            CommonFunctions.No_Internet(getActivity());
            ivGif.setVisibility(View.GONE);
        }
    }

    void set_onscrollstate() {
        list_myfeeds.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stays null until a profile with at least one feed has loaded.
                if (Generalvalues.feed_Datas != null) {
                    // onScroll fires many times per gesture; this guard rebuilds only when last
                    // visible position minus one changes. For example, with last visible position
                    // 4 the index is 3, and further callbacks while it stays 4 do nothing.
                    if (temp_state != list_myfeeds.getLastVisiblePosition() - 1) {
                        temp_state = list_myfeeds.getLastVisiblePosition() - 1;
                        ArrayList<Feed_Data> feed_Datas_temp = new ArrayList<Feed_Data>();
                        // Copies every entry except the trailing empty row into new Feed_Data
                        // objects, so the stored list is left unmodified. Example: 5 feeds plus
                        // the trailing row give size 6, indexes 0 to 4 are copied, and with last
                        // visible position 3, entry 2 gets isplay "1" while all others get "0".
                        for (int i_temp = 0; i_temp < Generalvalues.feed_Datas.size() - 1; i_temp++) {
                            Feed_Data object = Generalvalues.feed_Datas.get(i_temp);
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
                            if (list_myfeeds.getLastVisiblePosition() - 1 == i_temp) {
                                feed_Data.set_isplay("1");
                            } else {
                                feed_Data.set_isplay("0");
                            }
                            feed_Data.set_originalURL(object.get_originalURL());
                            feed_Datas_temp.add(feed_Data);
                        }
                        // Creates a fresh empty entry to re-add as the trailing row, so the
                        // rebuilt list keeps the same length as the loaded one.
                        init_objects();
                        feed_Datas_temp.add(feed_Data);
                        Log.e("temp_state : " + temp_state, "feed_Datas_temp : " + feed_Datas_temp.size());
                        adapter.change_data(feed_Datas_temp);
                        // Stops and releases the adapter's static player before the refresh, so
                        // audio from the previously flagged row doesn't keep playing, and nulls it
                        // so it won't be released twice.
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

    void init_objects() {
        // Also builds a new Shared_Pref on every call, including once per feed entry during
        // parsing.
        feed_Data = new Feed_Data();
        shared_Pref = new Shared_Pref(getActivity());
    }

    void init() {
        list_myfeeds = (ListView) view.findViewById(R.id.list_myfeeds);
        ivGif = (ImageView) view.findViewById(R.id.ivGif);
        img_myimg = (ImageView) view.findViewById(R.id.img_myimg);
        txt_error = (CustomTextView) view.findViewById(R.id.txt_error);
        txt_name = (CustomTextView) view.findViewById(R.id.txt_name);
        txt_username = (CustomTextView) view.findViewById(R.id.txt_username);
        txt_followers = (CustomTextView) view.findViewById(R.id.txt_followers);
        txt_posts = (CustomTextView) view.findViewById(R.id.txt_posts);
        txt_following = (CustomTextView) view.findViewById(R.id.txt_following);
        btn_follow_unfollow = (Button) view.findViewById(R.id.btn_follow_unfollow);
        list_myfeeds.setVisibility(View.GONE);
    }

    void onclick() {
        btn_follow_unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // follow_unfollow comes from the last profile load; these calls pass true to show
                // the progress dialog, and their replies are handled in onPostSuccess by result
                // code.
                if (follow_unfollow == 1) {
                    hit_api("setUserUnFollow.php?followed=" + Generalvalues.other_profile_userid + "&followingID=" + shared_Pref.get_user_data().get("userid"), true);
                } else {
                    hit_api("setUserFollow.php?followed=" + Generalvalues.other_profile_userid + "&followingID=" + shared_Pref.get_user_data().get("userid"), true);
                }
            }
        });
    }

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
    public void onPostSuccess(String result, boolean isSucess) {
        // Only the gif is hidden before the visibility check; every other view update is skipped
        // once the view is destroyed.
        ivGif.setVisibility(View.GONE);
        if (isviewvisible) {
            if (isSucess) {
                list_myfeeds.setVisibility(View.VISIBLE);
                txt_error.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // "151" carries the profile payload; replies with other codes skip this block
                    // but are still checked for reload codes below.
                    if (jsonObject.getString("result").equalsIgnoreCase("151")) {
                        JSONObject main_object = jsonObject.getJSONObject("profile");
                        String userFULLNAME = main_object.getString("userFULLNAME");
                        String userIMAGE = main_object.getString("userIMAGE");
                        String userNAME = main_object.getString("userNAME");
                        String followers = main_object.getString("followers");
                        String following = main_object.getString("following");
                        String feeds_count = main_object.getString("feeds_count");
                        String isFOLLOW = main_object.getString("isFOLLOW");
                        // isFOLLOW "1" means the viewer already follows this user, so the button
                        // offers Unfollow.
                        if (isFOLLOW.equalsIgnoreCase("1")) {
                            btn_follow_unfollow.setBackgroundResource(R.drawable.follow_btn_bg);
                            btn_follow_unfollow.setText(R.string.Unfollow);
                            follow_unfollow = 1;
                        } else {
                            btn_follow_unfollow.setBackgroundResource(R.drawable.following_btn_bg);
                            btn_follow_unfollow.setText(R.string.Follow);
                            follow_unfollow = 0;
                        }
                        txt_name.setText(userFULLNAME);
                        txt_username.setText("@" + userNAME);
                        txt_followers.setText(followers);
                        txt_posts.setText(feeds_count);
                        txt_following.setText(following);
                        Picasso
                                .with(getActivity())
                                .load(userIMAGE.isEmpty() ? null : userIMAGE.replaceAll(" ", "%20"))
                                .placeholder(R.drawable.loading)
                                .error(R.drawable.loading)
                                .into(img_myimg);
                        // Nested try, so that bad feed data shows "No Data Avaliable" while the
                        // header values set above remain.
                        try {
                            feed_Datas = new ArrayList<Feed_Data>();
                            JSONArray jsonArray = main_object.getJSONArray("allFEEDS");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // Gives each entry its own object; without it, every list entry
                                // would be the same object holding the last feed's values.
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
                                feed_Data.set_isplay("0");
                                feed_Data.set_originalURL(object.getString("originalURL"));
                                feed_Datas.add(feed_Data);
                            }
                            // Appends an empty trailing row after the real feeds; the scroll
                            // listener relies on it by copying all but the last entry.
                            init_objects();
                            feed_Datas.add(feed_Data);
                            // A size above 1 means at least one real feed. For example, an empty
                            // allFEEDS gives size 1, which shows the no-data message, sets no
                            // scroll listener and leaves Generalvalues unchanged.
                            if (feed_Datas.size() > 1) {
                                adapter = new Feed_Adapter(getActivity(), feed_Datas, "getUserProfile.php?userID=" + Generalvalues.other_profile_userid + "&fromuserID=" + shared_Pref.get_user_data().get("userid"));
                                list_myfeeds.setAdapter(adapter);
                                Generalvalues.feed_adapter = adapter;
                                Generalvalues.feed_Datas = feed_Datas;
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
                    }
                    // Replies from the follow and unfollow calls reload the profile without a
                    // dialog, so the button text and counts are refreshed.
                    if (jsonObject.getString("result").equalsIgnoreCase("166") || jsonObject.getString("result").equalsIgnoreCase("118")) {
                        hit_api("getUserProfile.php?userID=" + Generalvalues.other_profile_userid + "&fromuserID=" + shared_Pref.get_user_data().get("userid"), false);
                    }
                } catch (Exception g) {
                    // Any parse failure, including a missing result key, hides the list and shows
                    // the generic error.
                    g.printStackTrace();
                    list_myfeeds.setVisibility(View.GONE);
                    txt_error.setVisibility(View.VISIBLE);
                    txt_error.setText("Error Occur Try Again Later");
                }
            } else {
                // A failed request, as reported by MainAsyncTask, shows the same generic error.
                list_myfeeds.setVisibility(View.GONE);
                txt_error.setVisibility(View.VISIBLE);
                txt_error.setText("Error Occur Try Again Later");
            }
        }
    }
}
