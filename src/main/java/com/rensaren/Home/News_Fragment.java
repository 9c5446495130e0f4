/*
 * Runs the news tab: it requests pages of news from the server, parses each response into news
 * rows and ad records, and shows them through New_Adapter. onCreateView resets the shared ad list
 * and the paging state, then requests page 1. MainAsyncTask reports back through onPostSuccess,
 * which appends the page's news to news_Datas, records the first ad's position and the ad spacing
 * in AppGlobal, and rebuilds the adapter. Once rows exist, a scroll listener asks for the next
 * page when the last row is fully in view. isDataLoading guards against repeated requests, and
 * pageIndex is rolled back when a later page fails.
 */
package com.rensaren.Home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.rensaren.AppGlobal;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Home.Adapter.New_Adapter;
import com.rensaren.Home.DataClass.News_Data;
import com.rensaren.Model.AddsInfo;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 *
 * News Fragment: It handles the News tab on home screen and populate the data in list in UI from api.
 *
 ***/
public class News_Fragment extends Fragment implements MainAsynListener<String> {

    /**
     * Root of the inflated layout; init looks up every child view in it.
     */
    private View view;
    /**
     * Set false in onDestroyView, so a response arriving afterwards skips everything except hiding
     * the loader.
     */
    private Boolean isviewvisible = true;
    private Boolean myscroll = false;
    boolean isLoading = false;
    int count = 50;
    /**
     * Static so updateData can reach it without an instance. It holds the ListView of the most
     * recently created view, so updateData needs onCreateView to have run at least once.
     */
    static ListView list;
    ImageView ivGif;
    private GifAnimationDrawable gif;
    LinearLayout ll_ivGif;
    TextView txt_error;

    Shared_Pref shared_pref;

    /**
     * Collects the news rows of every page in order; each new adapter is built over this same
     * list.
     */
    ArrayList<News_Data> news_Datas;
    /**
     * Scratch object, replaced for each parsed news entry.
     */
    News_Data news_Data;
    New_Adapter adapter = null;
    /**
     * The New_Adapter the ListView actually holds, unwrapped if the list wrapped it.
     */
    New_Adapter myExistingAdapter = null;
    int next;
    /**
     * Number of the last page requested; it starts at 1 for each new view.
     */
    int pageIndex = 1;
    /**
     * True while a later page is being requested. It blocks further page requests and tells the
     * failure paths that a later page, not the first, failed.
     */
    boolean isDataLoading = false;

    public News_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {


        // Track [NEWS TAB]
        new MIXPANEL(getActivity(), "News Tab via Android v2.0",
                new Shared_Pref(getActivity()).get_user_data().get("username"));


        // Inflat the layout
        view = inflater.inflate(R.layout.news_fragment, container, false);
        isviewvisible = true;

        //Initialize the variables
        Common_String.countnews = 50;
        // Must follow inflation because it looks views up in view; load_gif_once below uses the
        // list and loader views it finds.
        init();
        init_arrays();
        init_objects();
        // A recreated view starts again from the first page, as its list is new.
        pageIndex = 1;
        //Show gif
        load_gif_once();

        Common_String.feedpage = 0;
        // Ads from all pages collect in this shared list. Clearing it lets the new first page set
        // AppGlobal.startIndex and interval again, since onPostSuccess sets them only while the
        // list holds fewer than two ads.
        AppGlobal.lstAddsInfo.clear();

        //Extend URL for news API
        String extend_url = "getHomeNews11.php?languageID=" +
                CommonFunctions.get_language_server_id(shared_pref.get_user_data().get("language"))
                + "&page=" + pageIndex + "&filter=all";
        // Page 1 carries "&filter=all", which the later page URLs built in set_onscrollstate leave
        // out.
        hit_api(extend_url);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on onPostSuccess leaves the list and error text alone.
        isviewvisible = false;
    }

    void init() {
        list = (ListView) view.findViewById(R.id.list);
        ivGif = (ImageView) view.findViewById(R.id.ivGif);
        ll_ivGif = (LinearLayout) view.findViewById(R.id.ll_ivGif);
        txt_error = (TextView) view.findViewById(R.id.txt_error);
    }

    void init_arrays() {
        news_Datas = new ArrayList<>();
    }

    void init_objects() {
        news_Data = new News_Data();
        shared_pref = new Shared_Pref(getActivity());
    }

    /***
     *
     * @param extend_url path appended to the base API url
     */
    void hit_api(String extend_url) {
        //Check for internet connection
        if (Generalvalues.hasConnection(getActivity())) {
            // The response comes back to onPostSuccess, because this fragment is passed as the
            // listener.
            new MainAsyncTask(getActivity(), Common_String.BASE_API_URL + extend_url, this, false).execute();
        } else {
            //Show no internet alert
            CommonFunctions.No_Internet(getActivity());

            // With no connection the loader is hidden. During paging the rows already loaded show
            // again, and the page is asked again when the user scrolls the list again.
            ivGif.setVisibility(View.GONE);
            ll_ivGif.setVisibility(View.GONE);
            if (isDataLoading) {
                pageIndex -= 1;
                list.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the list while a request runs. This happens for every page, not only the first; the
     * response, or a failed later page, shows it again.
     */
    void load_gif_once() {
        ivGif.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.VISIBLE);
        // A fresh gif drawable is made on each call; setVisible(true, true) shows it and restarts
        // its animation.
        gif = new Load_Gif(getActivity()).get_gif_object();
        ivGif.setImageDrawable(gif);
        gif.setVisible(true, true);
    }

    /***
     *
     * Set state on scroll.
     */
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
                // True only when the last adapter row is visible and its bottom edge lies within
                // the list, i.e. the list is scrolled fully to the end. onScroll fires often, so
                // isDataLoading stops a second request while one is pending.
                if (list.getLastVisiblePosition() == list.getAdapter().getCount() - 1 &&
                        list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight()) {
                    if (!isDataLoading) {
                        // The page number advances before the request. A failed request rolls it
                        // back.
                        pageIndex += 1;
                        // Later pages omit the "&filter=all" used for page 1.
                        String extend_url = "getHomeNews11.php?languageID="
                                + CommonFunctions.get_language_server_id(
                                shared_pref.get_user_data()
                                        .get("language")) + "&page=" + pageIndex;
                        // Set before the request so that a failed or offline request rolls the
                        // page number back.
                        isDataLoading = true;
                        load_gif_once();
                        hit_api(extend_url);
                    }
                }
            }
        });
    }

    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        // The loader is hidden before the isviewvisible check, so it is hidden even for a response
        // that arrives after the view is gone.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        if (isviewvisible) {
            if (isSucess) {
                list.setVisibility(View.VISIBLE);
                myscroll = false;
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray jsonArray = object.getJSONArray("news");
                    // Counts every entry in the response, news and ads alike.
                    Common_String.newsarraylength = jsonArray.length();
                    // The loop always runs countnews (50) times, not up to the array's length.
                    // When the array is shorter, getJSONObject throws at the first missing index,
                    // the catch below ends parsing, and the entries already read are kept. A news
                    // entry missing any key read below ends parsing the same way; ad fields use
                    // optString and become empty strings instead.
                    for (int i = 0; i < Common_String.countnews; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.has("adsID")) {
                           // Only the first two ads set the pattern. With ads at array indices 3
                           // and 8 and news elsewhere, the first ad gives startIndex 2, the news
                           // row just above it. The second gives interval 8-2-1 = 5, less 1 = 4,
                           // and news position 2+4 = 6 is the row above that ad, since entries 4-7
                           // take positions 3-6. An ad at index 0 gives startIndex 0.
                           if (AppGlobal.lstAddsInfo.size() == 0) {
                                if (i != 0) {
                                    AppGlobal.startIndex = i - 1;
                                } else
                                    AppGlobal.startIndex = i;
                            } else if (AppGlobal.lstAddsInfo.size() == 1) {
                                AppGlobal.interval = i - AppGlobal.startIndex - 1;
                                if (AppGlobal.interval != 0) {
                                    AppGlobal.interval -= 1;
                                }
                            }
                            AddsInfo objAddsInfo = new AddsInfo();
                            objAddsInfo.setAdsID(jsonObject.optString("adsID"));
                            objAddsInfo.setFeedTYPE(jsonObject.optString("feedTYPE"));
                            objAddsInfo.setName(jsonObject.optString("name"));
                            objAddsInfo.setOrder(jsonObject.optString("order"));
                            objAddsInfo.setDesc(jsonObject.optString("desc"));
                            objAddsInfo.setLinkTEXT(jsonObject.optString("linkTEXT"));
                            objAddsInfo.setLink(jsonObject.optString("link"));
                            objAddsInfo.setFeedIMAGE(jsonObject.optString("feedIMAGE"));
                            objAddsInfo.setLogo(jsonObject.optString("logo"));
                            // Ads from every page append to this same list, which New_Adapter
                            // indexes by (position - startIndex) / interval.
                            AppGlobal.lstAddsInfo.add(objAddsInfo);
                        } else if (jsonObject.has("newsID")) {
                            news_Data = new News_Data();
                            news_Data.set_newsID(jsonObject.getString("newsID"));
                            news_Data.set_newsTITLE(jsonObject.getString("newsTITLE"));
                            news_Data.set_newsDESC(jsonObject.getString("newsDESC"));
                            news_Data.set_newsSRCTITLE(jsonObject.getString("newsSRCTITLE"));
                            news_Data.set_newsSRCURL(jsonObject.getString("newsSRCURL"));
                            news_Data.set_newsLANG(jsonObject.getString("newsLANG"));
                            news_Data.set_newsKEYWORD(jsonObject.getString("newsKEYWORD"));
                            news_Data.set_colorAndroid(jsonObject.getString("colorAndroid"));
                            news_Data.set_colorIOS(jsonObject.getString("colorIOS"));
                            news_Data.set_newsIMAGE(jsonObject.getString("newsIMAGE"));
                            news_Data.set_createDATE(jsonObject.getString("createDATE"));
                            news_Data.set_agoTime(jsonObject.getString("agoTime"));
                            // Only entries carrying newsID become rows; entries with neither key
                            // are skipped.
                            news_Datas.add(news_Data);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (news_Datas.size() > 0) {
                    news_Data = new News_Data();
                    // A new adapter is created per page, over the whole accumulated list.
                    adapter = new New_Adapter(getActivity(), news_Datas);
                    adapter.notifyDataSetChanged();

                    list.setAdapter(adapter);
                    // Scrolls to 50 rows before the end, which is the first row of the latest page
                    // when each page brings 50 news: 100 rows select row 50, 50 rows select row 0.
                    list.setSelection(news_Datas.size() - 50);

                    // ListView.getAdapter returns a wrapping adapter once headers or footers are
                    // added, so the New_Adapter is unwrapped in that case.
                    if (list.getAdapter() instanceof WrapperListAdapter)
                        myExistingAdapter = (New_Adapter) ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
                    else if (list.getAdapter() instanceof New_Adapter)
                        myExistingAdapter = (New_Adapter) list.getAdapter();

                    // Reset when rows exist, or when the user scrolls again after a failed page.
                    isDataLoading = false;


                    myExistingAdapter.notifyDataSetChanged();
                    // Registered only once rows exist. It replaces any listener set for an earlier
                    // page, because a ListView keeps a single scroll listener.
                    set_onscrollstate();
                } else {
                    // Reached only while no page has produced a news row, since news_Datas keeps
                    // growing; txt_error keeps its current text.
                    list.setVisibility(View.GONE);
                    txt_error.setVisibility(View.VISIBLE);
                }
            } else if (isDataLoading) {
                // A later page failed: the rows already loaded stay, and the page is asked again
                // when the user scrolls the list again.
                pageIndex -= 1;
                list.setVisibility(View.VISIBLE);
            } else {
                // A failed first page hides the list and shows a fixed error text.
                list.setVisibility(View.GONE);
                txt_error.setVisibility(View.VISIBLE);
                txt_error.setText("Error Occur Try Again Later");
            }
        }
    }


    /**
     * Shows lstNewsData through a new adapter on the static list. It leaves news_Datas untouched,
     * so the next page response rebuilds the adapter from news_Datas.
     */
    static void updateData(Context context, ArrayList<News_Data> lstNewsData) {
        New_Adapter adapter = new New_Adapter(context, lstNewsData);
        adapter.notifyDataSetChanged();
        list.invalidateViews();
        list.setAdapter(adapter);
    }


}
