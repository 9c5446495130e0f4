package com.rensaren.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rensaren.AppTestRunner;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Home.Adapter.Feed_Adapter;
import com.rensaren.R;
import com.rensaren.TestSupport;
import com.rensaren.externalview.RensaRen_Image_View;
import com.rensaren.externalview.RensaRen_WebView;
import com.renvato.tab.TabLayoutActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The main tabs and the Home tab's jobs, from TabLayoutActivity with a stored user, against the API server stand-in. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    static final int ORANGE = Color.parseColor("#FAA03C"), GREY = Color.parseColor("#8D8D8D");

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        Generalvalues.retainpage = "home";
        Generalvalues.new_post_bool = false;
        Generalvalues.profile_page = false;
    }

    /** The tabs as Splash_Screen opens them for a stored user (user type "3" registered, "4" guest). */
    static TabLayoutActivity start(String userid, String type) {
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), userid, "fan" + userid, type);
        return Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
    }

    /** Home's pager page: 0 news, 1 feed. */
    static Fragment page(TabLayoutActivity a, int index) {
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("home");
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(index == 0 ? "News_Fragment" : "Feed_Fragment")) {
                return f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    static ListView list(TabLayoutActivity a, int index) {
        return (ListView) page(a, index).getView().findViewById(R.id.list);
    }

    static int count(TabLayoutActivity a, int index) {
        ListView l = list(a, index);
        return l.getAdapter() == null ? -1 : l.getAdapter().getCount();
    }

    static TabLayoutActivity startLoaded(String userid, String type) throws InterruptedException {
        TabLayoutActivity a = start(userid, type);
        TestSupport.waitFor("news and feed", () -> count(a, 0) > 0 && count(a, 1) > 0);
        return a;
    }

    static View row(ListView l, int position) {
        return l.getAdapter().getView(position, null, l);
    }

    /** The feed row showing this post text. */
    static View post(TabLayoutActivity a, String text) {
        ListView l = list(a, 1);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View row = row(l, i);
            if (text.equals(((TextView) row.findViewById(R.id.txt_feedtitle)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no post " + text);
    }

    static int drawn(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static JSONObject api(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Common_String.BASE_API_URL + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Makes a text post through the API and answers its feed entry. */
    static JSONObject newPost(String userid, String text) throws Exception {
        assertEquals("142", api("setFeed.php?userID=" + userid + "&feedTEXT=" + URLEncoder.encode(text, "UTF-8")).getString("result"));
        JSONObject first = api("getFeeds.php?userID=" + userid + "&page=1").getJSONArray("newsfeed").getJSONObject(0);
        assertEquals(text, first.getString("feedTEXT"));
        return first;
    }

    static JSONObject feedEntry(String feedID, String asker) throws Exception {
        for (int p = 1; ; p++) {
            JSONArray page = api("getFeeds.php?userID=" + asker + "&page=" + p).getJSONArray("newsfeed");
            assertTrue("no post " + feedID, page.length() > 0);
            for (int i = 0; i < page.length(); i++) {
                if (page.getJSONObject(i).getString("feedID").equals(feedID)) {
                    return page.getJSONObject(i);
                }
            }
        }
    }

    @Test
    public void tabsSwitchAndColourTheChosenOne() throws Exception {
        TabLayoutActivity a = start("1", "3");
        assertEquals(ORANGE, ((TextView) a.findViewById(R.id.txt_home)).getCurrentTextColor());
        assertEquals(R.drawable.home_orange, drawn(a.findViewById(R.id.img_home)));
        int[][] tabs = {
                {R.id.ll_match_center, R.id.txt_match_center, R.id.img_match_center, R.drawable.match_center_orange},
                {R.id.ll_highlights, R.id.txt_highlights, R.id.img_highlights, R.drawable.highlights_orange},
                {R.id.ll_profile, R.id.txt_profile, R.id.img_profile, R.drawable.profile_orange},
                {R.id.ll_home, R.id.txt_home, R.id.img_home, R.drawable.home_orange}};
        String[] tags = {"matchday", "highlight_Fragment", "profile", "home"};
        for (int t = 0; t < tabs.length; t++) {
            a.findViewById(tabs[t][0]).performClick();
            for (int[] other : tabs) {
                boolean chosen = other == tabs[t];
                assertEquals(chosen ? ORANGE : GREY, ((TextView) a.findViewById(other[1])).getCurrentTextColor());
                int icon = drawn(a.findViewById(other[2]));
                assertEquals(chosen, icon == other[3]);
            }
            String tag = tags[t];
            TestSupport.waitFor(tag, () -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && a.getSupportFragmentManager().findFragmentByTag(tag).isAdded());
        }
        assertEquals("home", Generalvalues.retainpage);

        a.findViewById(R.id.add_new_post).performClick();
        TestSupport.waitFor("new post", () -> a.getSupportFragmentManager().findFragmentByTag("new_post") != null);
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        for (int[] tab : tabs) {
            assertEquals(GREY, ((TextView) a.findViewById(tab[1])).getCurrentTextColor());
            assertTrue(drawn(a.findViewById(tab[2])) != tab[3]);
        }
    }

    @Test
    public void newsPagedWithAdsAndStoriesOpen() throws Exception {
        TabLayoutActivity a = startLoaded("1", "3");
        ListView news = list(a, 0);
        // page 1: 50 entries, 47 stories and 3 ads
        assertEquals(47, news.getAdapter().getCount());
        View top = row(news, 0);
        assertEquals("Derby", ((TextView) top.findViewById(R.id.btn_top_main_text)).getText().toString());
        assertEquals("via Football Daily", ((TextView) top.findViewById(R.id.txt_via)).getText().toString());
        // the ads sit under every third story: rows 2, 5 and 8
        String[] ads = {null, null, "Kickoff Sports Store", null, null, "StadiumTix", null, null, "Goal Energy", null};
        for (int i = 0; i < ads.length; i++) {
            View adRow = row(news, i).findViewById(R.id.ll_botton_view);
            assertEquals("row " + i, ads[i] != null, adRow.getVisibility() == View.VISIBLE);
            if (ads[i] != null) {
                assertEquals(ads[i], ((TextView) adRow.findViewById(R.id.txt_adds_name)).getText().toString());
            }
        }

        row(news, 1).findViewById(R.id.ll_restview).performClick();
        Intent story = shadowOf(a).getNextStartedActivity();
        assertEquals(RensaRen_WebView.class.getName(), story.getComponent().getClassName());
        assertEquals("https://news.rensaren.example/story/2", story.getStringExtra("URL"));

        // scrolling to the bottom loads page 2 under page 1
        news.setSelection(46);
        TestSupport.waitFor("news page 2", () -> list(a, 0).getAdapter().getCount() == 55);
    }

    @Test
    public void filterNewsAndFeedByFavourites() throws Exception {
        TabLayoutActivity a = startLoaded("1", "3");
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("home");
        View dropDown = ((ViewGroup) home.getView().findViewById(R.id.imageView2).getParent()).getChildAt(0);
        View rows = home.getView().findViewById(R.id.llUpperFilterView);

        dropDown.performClick();
        assertEquals(View.VISIBLE, rows.getVisibility());
        choose(rows, a.getString(R.string.myteam));
        assertEquals(View.INVISIBLE, rows.getVisibility());
        // maria's teams are 11 and 21: 17 stories name one of them
        TestSupport.waitFor("my teams' news", () -> count(a, 0) == 17);

        home.getView().findViewById(R.id.ll_feed).performClick();
        int all = count(a, 1);
        int expected = api("getFeeds11.php?filter=myleagues&userID=1&page=1").getJSONArray("newsfeed").length();
        assertTrue(expected > 0 && expected < all);
        dropDown.performClick();
        choose(rows, a.getString(R.string.myleague));
        TestSupport.waitFor("my leagues' feed", () -> count(a, 1) == expected);
    }

    static void choose(View rows, String label) {
        ArrayList<View> found = new ArrayList<>();
        rows.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void feedPagedOnScrolling() throws Exception {
        List<String> made = new ArrayList<>();
        try {
            for (int i = 0; i < 55; i++) {
                made.add(newPost("3", "paging post " + i + " " + System.nanoTime()).getString("feedID"));
            }
            int second = api("getFeeds.php?userID=1&page=2").getJSONArray("newsfeed").length();
            TabLayoutActivity a = startLoaded("1", "3");
            ListView feed = list(a, 1);
            assertEquals(50, feed.getAdapter().getCount());
            assertTrue(((TextView) row(feed, 0).findViewById(R.id.txt_feedtitle)).getText().toString().startsWith("paging post 54 "));
            feed.setSelection(49);
            TestSupport.waitFor("feed page 2", () -> count(a, 1) == 50 + second);
        } finally {
            for (String id : made) {
                api("deleteUserPost.php?feedID=" + id + "&userID=3");
            }
        }
    }

    @Test
    public void likeAndUnlikeAPost() throws Exception {
        JSONObject p = newPost("2", "like me " + System.nanoTime());
        String id = p.getString("feedID");
        int bell = api("getUserProfile.php?userID=2&fromuserID=2").getJSONObject("profile").getInt("bellCOUNT");
        try {
            TabLayoutActivity a = startLoaded("1", "3");
            ImageView like = (ImageView) post(a, p.getString("feedTEXT")).findViewById(R.id.img_like);
            assertEquals(R.drawable.like_notactive, drawn(like));

            like.performClick();
            assertEquals(R.drawable.like_active, drawn(like));
            TestSupport.waitFor("like kept", () -> "1".equals(likes(id)));
            assertEquals("1", feedEntry(id, "1").getString("likestatus"));
            assertEquals(bell + 1, api("getUserProfile.php?userID=2&fromuserID=2").getJSONObject("profile").getInt("bellCOUNT"));

            like.performClick();
            assertEquals(R.drawable.like_notactive, drawn(like));
            TestSupport.waitFor("like taken back", () -> "0".equals(likes(id)));
        } finally {
            api("deleteUserPost.php?feedID=" + id + "&userID=2");
        }
    }

    static String likes(String id) {
        try {
            return feedEntry(id, "1").getString("likes");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void postMediaShowsAndOpens() throws Exception {
        TabLayoutActivity a = startLoaded("1", "3");
        View image = post(a, "Matchday at the stadium!");
        image.findViewById(R.id.img_feedimage).performClick();
        Intent picture = shadowOf(a).getNextStartedActivity();
        assertEquals(RensaRen_Image_View.class.getName(), picture.getComponent().getClassName());
        assertEquals(feedEntry("1", "1").getString("originalURL"), picture.getStringExtra("image_url"));

        View tweet = post(a, "All the goals from last night");
        assertEquals(View.VISIBLE, tweet.findViewById(R.id.img_feedimage).getVisibility());
        tweet.findViewById(R.id.img_feedimage).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(RensaRen_WebView.class.getName(), web.getComponent().getClassName());
        assertEquals("https://twitter.com/RensaRen/status/1001", web.getStringExtra("URL"));

        // a video shows its thumbnail with a play icon, and plays inline on a tap
        View video = post(a, "Warm-up drills before kick-off");
        View play = video.findViewById(R.id.img_playicon);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.img_feedimage).getVisibility());
        play.performClick();
        TextureView texture = (TextureView) video.findViewById(R.id.textureView);
        assertEquals(View.VISIBLE, texture.getVisibility());
        assertEquals(View.GONE, play.getVisibility());
        // the host's part: the media player knows the clip, and the texture's surface comes up
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        TestSupport.waitFor("playing", () -> Feed_Adapter.isplaying);
        assertTrue(Feed_Adapter.mMediaPlayer.isPlaying());
        assertEquals(View.GONE, video.findViewById(R.id.video_progressbar).getVisibility());
        long now = SystemClock.uptimeMillis();
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(!Feed_Adapter.mMediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void tapOnAnotherUserOpensTheirProfile() throws Exception {
        TabLayoutActivity a = startLoaded("1", "3");
        assertTrue(!post(a, "Who scores first tonight?").findViewById(R.id.txt_name).hasOnClickListeners());
        post(a, "Matchday at the stadium!").findViewById(R.id.txt_name).performClick();
        assertEquals("2", Generalvalues.other_profile_userid);
        TestSupport.waitFor("other profile", () -> a.getSupportFragmentManager().findFragmentByTag("other_profile") != null
                && a.getSupportFragmentManager().findFragmentByTag("other_profile").isAdded());
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("other_profile").getView());
    }
}
