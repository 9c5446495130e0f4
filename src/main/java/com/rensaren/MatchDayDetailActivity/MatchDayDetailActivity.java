/*
 * Shows one match: a header filled from the match overview and a tab pager whose pages are chosen
 * either by swiping or by a row of tab buttons. onCreate copies the match and league IDs from the
 * intent into shared static fields in Generalvalues, which the tab fragments read when they build
 * their own requests. Polling runs as a chain: onResume sends a request, and each answer updates
 * the header. If the screen is still shown, the answer also starts a thread that waits 10 seconds
 * and posts the next request to the UI thread. onPause ends the chain by clearing the visibility
 * flag, counting the pause and cancelling the request in flight.
 */
package com.rensaren.MatchDayDetailActivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.MatchDayDetailActivity.Adapter.TabsPagerAdapter;
import com.rensaren.MatchDayDetailActivity.DataClass.Chants_Data;
import com.rensaren.R;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Match screen: a header with the score and goal scorers above a five-page tab pager. While the
 * activity is in the foreground, it requests the match overview again every 10 seconds, and each
 * response schedules the next request.
 */
public class MatchDayDetailActivity extends FragmentActivity implements MainAsynListener<String> {
    /**
     * Set false by onPause and true by onResume, and read by onPostSuccess and by the wait thread.
     * An answer that arrives while the screen is paused therefore updates no views, and a wait
     * that ends while paused sends no request.
     */
    Boolean isviewvisible = true;
    /**
     * The poll's request in flight. onPause cancels it, so that its answer does not go on beside
     * the chain that onResume starts.
     */
    MainAsyncTask poll;
    /**
     * Counts the pauses, on the UI thread. A 10-second wait that began before a pause ends its
     * chain there.
     */
    int pauses = 0;
    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    PageIndicator mIndicator;
    LinearLayout ll_commentary,ll_timeline,ll_lineups,ll_stats,ll_chants,ll_live_report;
    ImageView img_back;
    CustomTextView txt_teamnames;
    ImageView img_timer;
    CustomTextView txt_timer,txt_datetime,txt_homescore,txt_away_score;
    ImageView img_home,img_away;
    LinearLayout ll_home_goal,ll_away_goal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView installs the layout, so this
        // call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matchdaydetailactivity);
        new MIXPANEL(this,"MatchDay Details Tab via Android v2.0",new Shared_Pref(this).get_user_data().get("username"));
        // The extras must contain "matchID" and "leagueID"; if the intent carries no extras,
        // getExtras returns null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        Generalvalues.matchID = bundle.getString("matchID");
        Generalvalues.leagueID = bundle.getString("leagueID");
        init();
        onclick();
        // The indicator needs the pager to have its adapter already, so setAdapter comes before
        // setViewPager.
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        mIndicator = (UnderlinePageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);
        // The listener goes on the indicator rather than the pager, because the indicator takes
        // over the pager's page-change callbacks and forwards them here.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change stops chant audio started earlier and sets the shared
                // Chants_Data position to 5000, so audio does not continue across pages.
                Chants_Data.stop_background_music();
                Chants_Data.my_position = 5000;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        isviewvisible = true;
        // Each resume starts a fresh poll chain. The screen's first request also comes from here,
        // because onCreate sends none.
        hit_api("getMatchOverview.php?matchID="+Generalvalues.matchID);

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the poll: the request in flight is cancelled, and the sleeping thread and the
        // posted runnable check this flag and the pause count before requesting again.
        isviewvisible = false;
        pauses++;
        if (poll != null) {
            poll.cancel(false);
        }
    }
    void hit_api(String extend_url){
        // Keeping the task in poll lets onPause cancel it. Each call replaces the previous
        // reference, so only the latest request can be cancelled.
        poll = new MainAsyncTask(this, Common_String.BASE_API_URL+extend_url,this,false);
        poll.execute();
    }
    /**
     * Binds the header views and tab buttons once. onclick and onPostSuccess use these fields, so
     * this must run after setContentView and before either of them.
     */
    void init(){
        viewPager = (ViewPager) findViewById(R.id.myviewpager);
        ll_commentary = (LinearLayout)findViewById(R.id.ll_commentary);
        ll_timeline = (LinearLayout)findViewById(R.id.ll_timeline);
        ll_lineups = (LinearLayout)findViewById(R.id.ll_lineups);
        ll_stats = (LinearLayout)findViewById(R.id.ll_stats);
        ll_chants = (LinearLayout)findViewById(R.id.ll_chants);
        ll_live_report = (LinearLayout)findViewById(R.id.ll_live_report);
        img_back =(ImageView)findViewById(R.id.img_back);
        txt_teamnames = (CustomTextView)findViewById(R.id.txt_teamnames);
        img_timer = (ImageView)findViewById(R.id.img_timer);
        txt_timer = (CustomTextView)findViewById(R.id.txt_timer);
        txt_datetime = (CustomTextView)findViewById(R.id.txt_datetime);
        txt_homescore = (CustomTextView)findViewById(R.id.txt_homescore);
        txt_away_score = (CustomTextView)findViewById(R.id.txt_away_score);
        img_home = (ImageView)findViewById(R.id.img_home);
        img_away = (ImageView)findViewById(R.id.img_away);
        ll_home_goal = (LinearLayout)findViewById(R.id.ll_home_goal);
        ll_away_goal = (LinearLayout)findViewById(R.id.ll_away_goal);
    }
    void onclick(){
        // Each tab button jumps to a fixed pager index, from 0 for commentary up to 5 for the live
        // report.
        ll_commentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        ll_timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        ll_lineups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
        ll_stats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3);
            }
        });
        ll_chants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(4);
            }
        });
        ll_live_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(5);
            }
        });
        // Back closes the activity; onPause then runs and ends the polling.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        // isSucess is not checked, so any result string is parsed. One that is not JSON or lacks a
        // key ends in the catch below, and the header fields set before the failure keep their new
        // values.
        if (isviewvisible){
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("matchStats");
                // Only the first element of matchStats is read; an empty array throws before any
                // header field changes.
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                txt_teamnames.setText(jsonObject1.getString("homeTEAM")+" VS "+jsonObject1.getString("awayTEAM"));
                txt_datetime.setText(CommonFunctions.get_time_zone_full_month(jsonObject1.getString("matchDATE")));
                // An empty score leaves the previous text in place, so a score shown by an earlier
                // poll is not wiped by a blank one.
                if (!jsonObject1.getString("homeSCORE").equalsIgnoreCase("")){
                    txt_homescore.setText(jsonObject1.getString("homeSCORE"));
                }
                if (!jsonObject1.getString("awaySCORE").equalsIgnoreCase("")){
                    txt_away_score.setText(jsonObject1.getString("awaySCORE"));
                }
                Picasso.with(this).load(jsonObject1.getString("homeTEAMLOGO")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_home);
                Picasso.with(this).load(jsonObject1.getString("awayTEAMLOGO")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_away);
                // When isLIVE is "1", the timer icon is shown and a minute mark is added, so a
                // period of "67" reads "67'". Any other value hides the icon and shows the period
                // as sent.
                if (jsonObject1.getString("isLIVE").equalsIgnoreCase("1")){
                    img_timer.setVisibility(View.VISIBLE);
                    txt_timer.setText(jsonObject1.getString("period")+"'");
                }else {
                    img_timer.setVisibility(View.GONE);
                    txt_timer.setText(jsonObject1.getString("period"));
                }
                // home goal
                JSONArray jsonArray_home_goal = jsonObject1.getJSONArray("homeGoals");
                // The list is cleared first because every poll rebuilds the scorer list; without
                // this, each 10-second answer would append the same goals again.
                ll_home_goal.removeAllViews();
                for (int j=0;j<jsonArray_home_goal.length();j++){
                    JSONObject jsonObject_home_goal = jsonArray_home_goal.getJSONObject(j);
                    // The full count is passed so that every row for one side gets the same text
                    // size.
                    create_layout(ll_home_goal,jsonObject_home_goal,jsonArray_home_goal.length());
                }
                // away goal
                JSONArray jsonArray_away_goal = jsonObject1.getJSONArray("awayGoals");
                ll_away_goal.removeAllViews();
                for (int j=0;j<jsonArray_away_goal.length();j++){
                    JSONObject jsonObject_away_goal = jsonArray_away_goal.getJSONObject(j);
                    create_layout(ll_away_goal,jsonObject_away_goal,jsonArray_away_goal.length());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Rescheduling sits outside the try, so an answer that fails to parse still schedules the
        // next poll.
        if (isviewvisible){
            // The pause count at scheduling time identifies this chain; a pause and resume during
            // the wait raises the count and retires the chain.
            final int chain = pauses;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The wait runs on its own thread so the UI thread is not blocked. An
                        // interrupt only cuts the wait short, and the checks below still apply.
                        Thread.sleep(1000 * 10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }if (isviewvisible){
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Checked again because onPause may run between posting this
                                // runnable and its execution. After a pause, onResume has
                                // started a new chain, and this one ends.
                                if (isviewvisible && chain == pauses){
                                    hit_api("getMatchOverview.php?matchID="+Generalvalues.matchID);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }
    /**
     * Adds one scorer row: a vertical wrapper holding text such as "23' Name", built from the
     * goal's time and playerName. A missing key throws out to onPostSuccess, where the rest of
     * that side's goals and all of the other side's goals are skipped.
     */
    void create_layout(LinearLayout linearLayout, JSONObject jsonObject, int size) throws Exception{
        LinearLayout custom_linearLayout = new LinearLayout(this);
        custom_linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        custom_linearLayout.setLayoutParams(layoutParams);
        CustomTextView txt = new CustomTextView(this);
        txt.setText(jsonObject.getString("time")+"' "+jsonObject.getString("playerName"));
        txt.setTextSize(get_size(size));
        custom_linearLayout.addView(txt);
        linearLayout.addView(custom_linearLayout);
    }
    /**
     * Gives longer scorer lists smaller text: 0 to 2 goals give 14, 3 to 6 give 10, and 7 or more
     * give 8, so four goals put each row at 10. setTextSize with one argument takes scaled pixels.
     */
    int get_size(int total_items){
        int txtsize = 14;
        switch (total_items){
            case 0:
                txtsize = 14;
                break;
            case 1:
                txtsize = 14;
                break;
            case 2:
                txtsize = 14;
                break;
            case 3:
                txtsize = 10;
                break;
            case 4:
                txtsize = 10;
                break;
            case 5:
                txtsize = 10;
                break;
            case 6:
                txtsize = 10;
                break;
            default:
                txtsize = 8;
                break;
        }
        return  txtsize;
    }
}
