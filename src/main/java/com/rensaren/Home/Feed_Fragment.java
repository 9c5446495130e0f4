/*
 * Shows a paged list of feed posts for the user id stored in Shared_Pref, and keeps ads from the
 * same responses in a global list. onCreateView resets paging to page 1 and requests it, and the
 * scroll listener requests the next page once the last row is fully on screen. Each result comes
 * back through the MainAsynListener callback onPostSuccess, which appends posts to one growing
 * list and sets a fresh adapter over all of it. isDataLoading is set while a later page is
 * requested and blocks further requests; on failure it decides between rolling the page back and
 * showing the error text. A GIF loader hides the list while a request runs, and the adapter and
 * list are also published to static fields in Generalvalues.
 */
package com.rensaren.Home;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rensaren.AppGlobal;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Home.Adapter.Feed_Adapter;
import com.rensaren.Home.Adapter.New_Adapter;
import com.rensaren.Home.DataClass.Feed_Data;
import com.rensaren.Model.AddsInfo;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Feed_Fragment extends Fragment implements MainAsynListener<String> {
    private View view;
    Feed_Data obj_feed_data;
    Shared_Pref obj_shared_pref;
    ArrayList<Feed_Data> lst_feeds;
    /**
     * Static, so the static updateData can reach it; init reassigns it on each view creation, so
     * it holds the ListView of the most recent view.
     */
    static ListView list;
    LinearLayout feedbtn;
    Feed_Adapter adapter;
    private GifAnimationDrawable gif;
    ImageView ivGif;
    LinearLayout ll_ivGif;
    TextView txt_error;
    ProgressDialog loading = null;
    private Boolean isviewvisible = true;
    private Boolean myscrollfeed = false;
    boolean isLoading = false;
    //variable for paging
    int page = 1;
    /**
     * Number of the page last requested; it goes up by one per scroll request and back down by one
     * when that request fails.
     */
    int pageIndex = 1;
    int next;
    New_Adapter myExistingAdapter = null;
    /**
     * True from a later-page request until its success, or until the user touch-scrolls again.
     */
    boolean isDataLoading = false;
    int temp_state = 0;
    private SwipeRefreshLayout swipeContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MIXPANEL objetMixpannel = new MIXPANEL(getActivity(), "Feed Tab via Android v2.0", new Shared_Pref(getActivity()).get_user_data().get("username"));

        view = inflater.inflate(R.layout.feed_fragment, container, false);
        isviewvisible = true;
        init(); //initialized view for access of widgit

        init_objects();
        // Cleared on every view creation, with paging back at the first page, so a recreated view
        // builds its list only from the responses it receives.
        lst_feeds = new ArrayList<>();  // array to set data of feeds
        pageIndex = 1;
        // Shows the loader and hides the list before the first request, so the response's handling
        // of those views starts from a known state.
        load_gif_once();
        Common_String.count = 50;
        set_onscrollstate();
        String url = "getFeeds.php?userID=" + obj_shared_pref.get_user_data().get("userid") + "&" + "page=" + pageIndex;
        hit_api(url);
        return view;
    }

    void init() {

        list = (ListView) view.findViewById(R.id.list);
        ivGif = (ImageView) view.findViewById(R.id.ivGif);
        ll_ivGif = (LinearLayout) view.findViewById(R.id.ll_ivGif);
        txt_error = (TextView) view.findViewById(R.id.txt_error);
    }


    void set_onscrollstate() {
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // After a page failed, the user scrolling the list again lets the same page be
                // asked again (the list is hidden while a page loads, so no load is running).
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isDataLoading = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Before any adapter is set, getAdapter() returns null and the exception is
                // swallowed by the empty catch, so no page is requested then.
                try {
                    // load the next page once the last row is fully on screen
                    if (list.getLastVisiblePosition() == list.getAdapter().getCount() - 1 && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() &&
                            !isDataLoading) {
                        // Example: with 50 rows and the last row (position 49) fully visible,
                        // pageIndex goes from 1 to 2 and the URL ends in page=2.
                        pageIndex = pageIndex + 1;

                        String url = "getFeeds.php?userID=" + obj_shared_pref.get_user_data().get("userid") + "&" + "page=" + pageIndex;
                        // Set before hit_api so that its offline branch sees a later-page request
                        // and rolls pageIndex back.
                        isDataLoading = true;
                        load_gif_once();
                        hit_api(url);
                    }
                } catch (Exception ex) {
                }

            }
        });
    }

    void init_arrays() {
        lst_feeds = new ArrayList<>();
    }

    void init_objects() {
        obj_feed_data = new Feed_Data();
        obj_shared_pref = new Shared_Pref(getActivity());

    }

    void hit_api(String extend_url) {
        if (Generalvalues.hasConnection(getActivity())) {
            // Passes this fragment as listener, so the result arrives in onPostSuccess; the path
            // is appended to Common_String.BASE_API_URL.
            MainAsyncTask asyncTask = new MainAsyncTask(getActivity(), Common_String.BASE_API_URL + extend_url, this, false);
            asyncTask.execute();
        } else {
            CommonFunctions.No_Internet(getActivity());
            ivGif.setVisibility(View.GONE);
            ll_ivGif.setVisibility(View.GONE);
            if (isDataLoading) {
                // A later page: the rows already loaded show again, and the page is asked again
                // when the user scrolls the list again.
                pageIndex = pageIndex - 1;
                list.setVisibility(View.VISIBLE);
            }
        }
    }

    /*Method for gif Loading*/
    void load_gif_once() {
        // The list is hidden while the loader shows and is made visible again by the response, or
        // by a failed later page.
        ivGif.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.VISIBLE);
        // Each call builds a new drawable from Load_Gif rather than reusing the earlier one.
        gif = new Load_Gif(getActivity()).get_gif_object();
        ivGif.setImageDrawable(gif);
        // The second argument asks the drawable to act as if it had just become visible, which
        // restarts an animation.
        gif.setVisible(true, true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isviewvisible = false;
        // The adapter is null until a page has succeeded; its media player is stopped, released
        // and nulled so it is not released twice.
        if (adapter != null) {
            if (adapter.mMediaPlayer != null) {
                adapter.mMediaPlayer.stop();
                adapter.mMediaPlayer.release();
                adapter.mMediaPlayer = null;
            }
        }
    }

    @Override
    public void onPause() {
        // Pause and resume only log; no feed state is saved or restored here.
        super.onPause();
        Log.e("on pause called in ", "lets go");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("on pause called in ", "lets go");

    }

    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        // The outer catch swallows any error from view work, so a late response never throws out
        // of the callback.
        try {
            ivGif.setVisibility(View.GONE);
            ll_ivGif.setVisibility(View.GONE);
            // Cleared in onDestroyView, so a response arriving after the view is gone only hides
            // the loader views.
            if (isviewvisible) {
                if (isSucess) {
                    list.setVisibility(View.VISIBLE);
                    try {
                        JSONObject object = new JSONObject(result);
                        // A response without a newsfeed array throws here; the inner catch only
                        // prints it, so the old adapter stays and isDataLoading remains set until
                        // the user scrolls again.
                        JSONArray newsfeed = object.getJSONArray("newsfeed");
                        JSONObject temp_object;
                        AddsInfo objAddsInfo = null;
                        for (int i = 0; i < newsfeed.length(); i++) {
                            temp_object = newsfeed.getJSONObject(i);
                            // The ad key is checked first, so an entry with both keys counts as an
                            // ad; entries with neither key are skipped.
                            if (temp_object.has("adsID")) {
                                objAddsInfo = new AddsInfo();
                                objAddsInfo.setAdsID(temp_object.optString("adsID"));
                                objAddsInfo.setFeedTYPE(temp_object.optString("feedTYPE"));
                                objAddsInfo.setName(temp_object.optString("name"));
                                objAddsInfo.setOrder(temp_object.optString("order"));
                                objAddsInfo.setDesc(temp_object.optString("desc"));
                                objAddsInfo.setLinkTEXT(temp_object.optString("linkTEXT"));
                                objAddsInfo.setLink(temp_object.optString("link"));
                                objAddsInfo.setFeedIMAGE(temp_object.optString("feedIMAGE"));
                                objAddsInfo.setLogo(temp_object.optString("logo"));
                                // This global list is only added to here, so ads collect across
                                // pages and across recreated views.
                                AppGlobal.lstAddsInfo.add(objAddsInfo);
                            } else if (temp_object.has("feedID")) {
                                // Gives each post a new Feed_Data; without it every row would be
                                // the same object showing the last post parsed.
                                init_objects();
                                // getString throws if any field is missing; posts parsed earlier
                                // in this response stay in lst_feeds, but no adapter is built for
                                // them.
                                obj_feed_data.set_feedID(temp_object.getString("feedID"));
                                obj_feed_data.set_feedTEXT(temp_object.getString("feedTEXT"));
                                obj_feed_data.set_mediaTYPE(temp_object.getString("mediaTYPE"));
                                obj_feed_data.set_feedIMG(temp_object.getString("feedIMG"));
                                obj_feed_data.set_userID(temp_object.getString("userID"));
                                obj_feed_data.set_verifiedUser(temp_object.getString("verifiedUser"));
                                obj_feed_data.set_thumbnail(temp_object.getString("thumbnail"));
                                obj_feed_data.set_username(temp_object.getString("username"));
                                obj_feed_data.set_fullName(temp_object.getString("fullName"));
                                obj_feed_data.set_userIMAGE(temp_object.getString("userIMAGE"));
                                obj_feed_data.set_likes(temp_object.getString("likes"));
                                obj_feed_data.set_likestatus(temp_object.getString("likestatus"));
                                obj_feed_data.set_commentcount(temp_object.getString("commentcount"));
                                obj_feed_data.set_createDATE(temp_object.getString("createDATE"));
                                obj_feed_data.set_sort(temp_object.getString("sort"));
                                obj_feed_data.set_twitter(temp_object.getString("twitter"));
                                obj_feed_data.set_agoTime(temp_object.getString("agoTime"));
                                // Set to "0" for every parsed post rather than read from the
                                // response.
                                obj_feed_data.set_isplay("0");
                                obj_feed_data.set_originalURL(temp_object.getString("originalURL"));
                                // Only posts make rows; the adapter shows the ads under its own rows.
                                lst_feeds.add(obj_feed_data);
                            }
                        }
                        // Leaves the field pointing at a fresh object, so the last row added is
                        // not shared with later parsing.
                        init_objects();
                        if (lst_feeds.size() > 0) {


                            // Every page builds a new adapter over the whole accumulated list; the
                            // URL passed omits the page parameter.
                            adapter = new Feed_Adapter(getActivity(), lst_feeds, "getFeeds.php?userID=" + obj_shared_pref.get_user_data().get("userid"));
                            adapter.notifyDataSetChanged();
                            list.setAdapter(adapter);
                            // Positions the list 50 rows above the end, e.g. with 120 rows it
                            // selects row 70.
                            list.setSelection(lst_feeds.size() - 50);

                            // isDataLoading is cleared here, after a successful response that
                            // leaves lst_feeds non-empty, or when the user scrolls again after a
                            // failed page; until then onScroll requests no further pages.
                            isDataLoading = false;
                            // Shares the same list object, so later pages appended to lst_feeds
                            // are also seen through Generalvalues.feed_Datas.
                            Generalvalues.feed_adapter = adapter;
                            Generalvalues.feed_Datas = lst_feeds;
                        } else {
                            // The error view shows whatever text it already has; only the failure
                            // branch below sets a message.
                            list.setVisibility(View.GONE);
                            txt_error.setVisibility(View.VISIBLE);
                        }
                        // The feed layout has no refresh container, so swipeContainer stays null.
                        if (swipeContainer != null) {
                            swipeContainer.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (swipeContainer != null) {
                            swipeContainer.setRefreshing(false);
                        }
                    }


                } else if (isDataLoading) {
                    // A later page failed: the rows already loaded stay, and the page is asked
                    // again when the user scrolls the list again.
                    pageIndex = pageIndex - 1;
                    list.setVisibility(View.VISIBLE);
                } else {
                    // The first page failed, so there are no rows to keep and the error message
                    // replaces the list.
                    list.setVisibility(View.GONE);
                    txt_error.setVisibility(View.VISIBLE);
                    txt_error.setText("Error Occur Try Again");
                }

            }

        } catch (Exception ex) {
        }
    }

    /**
     * Needs onCreateView to have run first, since it uses the static list; it builds a new adapter
     * over the given list with the feed URL for userId.
     */
    static void updateData(Context ctx, ArrayList<Feed_Data> lstfeeds, String userId) {
        Feed_Adapter adapter = new Feed_Adapter(ctx, lstfeeds, "getFeeds.php?" + "userID=" + userId);

        adapter.notifyDataSetChanged();
        list.invalidateViews();
        list.setAdapter(adapter);

    }
}
