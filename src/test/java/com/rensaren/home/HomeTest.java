/*
 * Drives TabLayoutActivity under Robolectric as it opens for a stored user, covering tab switching
 * and colours, and the Home tab's news and feed pages with their filters, paging, likes, media,
 * ads and failed loads. App-side helpers build the activity, find Home's two pager pages and their
 * rows, and tap the filter drop-down with real touch events. Server-side helpers sign users up,
 * make posts and read pages straight from the API, both to set up data and to work out the counts
 * the screen should show. HomeRulesTest reuses many of these statics. Static state (Generalvalues
 * flags, Common_String.BASE_API_URL, the player held by Feed_Adapter) is reset in setUp or put
 * back in finally blocks.
 */
package com.rensaren.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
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
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Home.Adapter.Feed_Adapter;
import com.rensaren.Login_Signup_Section.Splash_Screen;
import com.rensaren.Profile.Profile_Settings;
import com.rensaren.R;
import com.rensaren.TestSupport;
import com.rensaren.externalview.RensaRen_Image_View;
import com.rensaren.externalview.RensaRen_WebView;
import com.rensaren.server.ApiServer;
import com.renvato.tab.TabLayoutActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The main tabs and the Home tab, from TabLayoutActivity with a stored user, against the API server stand-in. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    /**
     * The chosen tab's text is ORANGE and every other tab's is GREY.
     */
    static final int ORANGE = Color.parseColor("#FAA03C"), GREY = Color.parseColor("#8D8D8D");

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** The server up, and no tab left chosen by an earlier test. */
    static void reset() throws Exception {
        // The Generalvalues flags are static, so they are cleared here before each test builds its
        // activity.
        TestSupport.server();
        Generalvalues.retainpage = "home";
        Generalvalues.new_post_bool = false;
        Generalvalues.profile_page = false;
    }

    /** The tabs as Splash_Screen opens them for a stored user (user type "3" registered, "4" guest). */
    static TabLayoutActivity start(String userid, String type) {
        // The stored user is named "fan" plus the id. setup() runs the activity through create,
        // start and resume, so the tabs are drawn on return.
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), userid, "fan" + userid, type);
        return Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
    }

    static TabLayoutActivity startLoaded(String userid, String type) throws InterruptedException {
        TabLayoutActivity a = start(userid, type);
        // count answers -1 before an adapter is set, so this one wait covers both a list not yet
        // wired up and a list still empty.
        TestSupport.waitFor("news and feed", () -> count(a, 0) > 0 && count(a, 1) > 0);
        return a;
    }

    /** Home's pager page: 0 news, 1 feed. */
    static Fragment page(TabLayoutActivity a, int index) {
        // Home's two pages are found by class name among its child fragments. Index 0 selects
        // News_Fragment and any other index selects Feed_Fragment.
        for (Fragment f : shown(a, "home").getChildFragmentManager().getFragments()) {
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
        return list(a, index).getAdapter() == null ? -1 : list(a, index).getAdapter().getCount();
    }

    static View row(ListView l, int position) {
        // Passing no view to reuse makes the adapter build a fresh row, so positions that are not
        // laid out on screen can still be read.
        return l.getAdapter().getView(position, null, l);
    }

    /** The feed row showing this post text. */
    static View post(TabLayoutActivity a, String feedText) {
        // Each feed row is built in turn, and the first row whose title matches is returned.
        for (int i = 0; i < count(a, 1); i++) {
            View row = row(list(a, 1), i);
            if (text(row, R.id.txt_feedtitle).equals(feedText)) {
                return row;
            }
        }
        throw new AssertionError("no post " + feedText);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int color(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    static int drawn(View image) {
        // Answers the resource id the ImageView's drawable was created from, so it can be compared
        // with R.drawable values.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The fragment under this tag once it is added, else null. */
    static Fragment shown(TabLayoutActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is found by its tag but not added counts as not shown.
        return f != null && f.isAdded() ? f : null;
    }

    static Intent opened(Activity a, Class<?> screen) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // screen that was opened.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens Home's filter drop-down and taps the middle of the row with this label, where it is drawn. */
    static void filter(TabLayoutActivity a, int label) throws InterruptedException {
        View home = shown(a, "home").getView(), rows = home.findViewById(R.id.llUpperFilterView);
        ((ViewGroup) home.findViewById(R.id.imageView2).getParent()).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, rows.getVisibility());
        ArrayList<View> found = new ArrayList<>();
        rows.findViewsWithText(found, a.getString(label), View.FIND_VIEWS_WITH_TEXT);
        View row = (View) found.get(0).getParent();
        // The rows need a layout pass before they have a size and a place. The tap then goes
        // through the root view at the row's centre, so it reaches whatever view is drawn there,
        // as a finger would.
        TestSupport.waitFor("the drop-down laid out", () -> !rows.isLayoutRequested());
        assertTrue(a.getString(label) + " has no height", row.getHeight() > 0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, make a single tap.
        rows.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Choosing a row hides the drop-down as INVISIBLE, not GONE.
        TestSupport.waitFor("the drop-down closed", () -> rows.getVisibility() == View.INVISIBLE);
    }

    /** Signs a user up through the API with favourite teams ("&team1ID=11...") and answers the user id. */
    static String newUser(String teams) throws Exception {
        // The nanoTime suffix keeps both the username and the email unique across calls.
        String name = "home" + System.nanoTime();
        String id = TestSupport.api("user_signup.php?userTYPE=3&username=" + name + "&userEMAIL=" + name + "@example.com&userPASSWORD=pw"
                + "&userFIRSTNAME=Home&userLASTNAME=Fan&deviceID=test&action=signup").getString("userid");
        // The teams string is appended as given, so an empty string leaves the user with no
        // favourite teams.
        assertEquals("123", TestSupport.api("setFavTeams.php?userID=" + id + teams).getString("result"));
        return id;
    }

    /** Makes a text post through the API and answers its id. */
    static String newPost(String userid, String text) throws Exception {
        assertEquals("142", TestSupport.api("setFeed.php?userID=" + userid + "&feedTEXT=" + URLEncoder.encode(text, "UTF-8")).getString("result"));
        // The new post is taken to be the first entry of the author's feed page 1, which holds
        // only if the newest post comes first.
        return feed(userid, 1).getJSONObject(0).getString("feedID");
    }

    /** The stories (not ads) of the server's first news page for this query, by their text. */
    static List<String> stories(String query) throws Exception {
        // The query must not contain a page parameter, since page=1 is already fixed. Ads are left
        // out by keeping only entries that have a newsID.
        JSONArray news = TestSupport.api("getHomeNews11.php?page=1&" + query).getJSONArray("news");
        List<String> stories = new ArrayList<>();
        for (int i = 0; i < news.length(); i++) {
            if (news.getJSONObject(i).has("newsID")) {
                stories.add(news.getJSONObject(i).getString("newsDESC"));
            }
        }
        return stories;
    }

    static JSONArray feed(String asker, int page) throws Exception {
        return TestSupport.api("getFeeds.php?userID=" + asker + "&page=" + page).getJSONArray("newsfeed");
    }

    /** A post of the feed's first page as the asker sees it. */
    static JSONObject feedEntry(String feedID, String asker) throws Exception {
        // Only page 1 is searched, so the post must be among the first page's entries.
        JSONArray page = feed(asker, 1);
        for (int i = 0; i < page.length(); i++) {
            if (page.getJSONObject(i).getString("feedID").equals(feedID)) {
                return page.getJSONObject(i);
            }
        }
        throw new AssertionError("no post " + feedID);
    }

    static void delete(String feedID, String userid) throws Exception {
        TestSupport.api("deleteUserPost.php?feedID=" + feedID + "&userID=" + userid);
    }

    @Test
    public void tabsSwitchAndColourTheChosenOne() throws Exception {
        TabLayoutActivity a = start("1", "3");
        assertEquals(ORANGE, color(a, R.id.txt_home));
        assertEquals(R.drawable.home_orange, drawn(a.findViewById(R.id.img_home)));
        int[][] tabs = {
                {R.id.ll_match_center, R.id.txt_match_center, R.id.img_match_center, R.drawable.match_center_orange},
                {R.id.ll_highlights, R.id.txt_highlights, R.id.img_highlights, R.drawable.highlights_orange},
                {R.id.ll_profile, R.id.txt_profile, R.id.img_profile, R.drawable.profile_orange},
                {R.id.ll_home, R.id.txt_home, R.id.img_home, R.drawable.home_orange}};
        // Each tag is the fragment shown by the tab in the same row of tabs.
        String[] tags = {"matchday", "highlight_Fragment", "profile", "home"};
        for (int t = 0; t < tabs.length; t++) {
            a.findViewById(tabs[t][0]).performClick();
            for (int[] tab : tabs) {
                // After each click only the clicked tab is orange and shows its orange icon. Tabs
                // are matched by array reference.
                assertEquals(tab == tabs[t] ? ORANGE : GREY, color(a, tab[1]));
                assertEquals(tab == tabs[t], drawn(a.findViewById(tab[2])) == tab[3]);
            }
            String tag = tags[t];
            TestSupport.waitFor(tag, () -> shown(a, tag) != null);
        }
        // Switching tabs by clicking leaves retainpage at "home".
        assertEquals("home", Generalvalues.retainpage);

        a.findViewById(R.id.add_new_post).performClick();
        TestSupport.waitFor("new post", () -> shown(a, "new_post") != null);
        // Opening a new post shows a "Done" toast and turns every tab grey with its non-orange
        // icon.
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        for (int[] tab : tabs) {
            assertEquals(GREY, color(a, tab[1]));
            assertTrue(drawn(a.findViewById(tab[2])) != tab[3]);
        }
    }

    @Test
    public void newsPagedWithAdsAndStoriesOpen() throws Exception {
        TabLayoutActivity a = startLoaded("1", "3");
        ListView news = list(a, 0);
        // page 1: 50 entries, 47 stories and 3 ads
        assertEquals(47, news.getAdapter().getCount());
        assertEquals("Derby", text(row(news, 0), R.id.btn_top_main_text));
        assertEquals("via Football Daily", text(row(news, 0), R.id.txt_via));
        // the ads sit under every third story: rows 2, 5 and 8
        String[] ads = {null, null, "Kickoff Sports Store", null, null, "StadiumTix", null, null, "Goal Energy", null};
        for (int i = 0; i < ads.length; i++) {
            View adRow = row(news, i).findViewById(R.id.ll_botton_view);
            assertEquals("row " + i, ads[i] != null, adRow.getVisibility() == View.VISIBLE);
            if (ads[i] != null) {
                assertEquals(ads[i], text(adRow, R.id.txt_adds_name));
            }
        }

        row(news, 1).findViewById(R.id.ll_restview).performClick();
        assertEquals("https://news.rensaren.example/story/2", opened(a, RensaRen_WebView.class).getStringExtra("URL"));

        // scrolling to the bottom loads page 2 under page 1
        news.setSelection(46);
        TestSupport.waitFor("news page 2", () -> count(a, 0) == 55);
    }

    @Test
    public void filterNewsAndFeedByFavourites() throws Exception {
        // teams 11 and 12 both play in league 1: fewer stories name them than their league, fewer than all
        String fan = newUser("&team1ID=11&team2ID=12");
        String query = "languageID=2&userID=" + fan + "&filter=";
        // The expected counts come from the server's first page, so the ads there are already left
        // out.
        int teams = stories(query + "myteams").size(), leagues = stories(query + "myleagues").size(), all = stories(query + "all").size();
        assertTrue(teams < leagues && leagues < all);
        TabLayoutActivity a = startLoaded(fan, "3");
        assertEquals(all, count(a, 0));
        filter(a, R.string.myteam);
        TestSupport.waitFor("my teams' news", () -> count(a, 0) == teams);
        filter(a, R.string.myleague);
        TestSupport.waitFor("my leagues' news", () -> count(a, 0) == leagues);
        filter(a, R.string.allleague);
        TestSupport.waitFor("all news", () -> count(a, 0) == all);

        shown(a, "home").getView().findViewById(R.id.ll_feed).performClick();
        int posts = count(a, 1);
        // The expected feed size is the server's own first "myleagues" page for this fan. It must
        // be non-empty and smaller than the full feed, or the filter could not be told apart.
        int expected = TestSupport.api("getFeeds11.php?filter=myleagues&userID=" + fan + "&page=1").getJSONArray("newsfeed").length();
        assertTrue(expected > 0 && expected < posts);
        filter(a, R.string.myleague);
        TestSupport.waitFor("my leagues' feed", () -> count(a, 1) == expected);
    }

    /** Picks the language at this index of the settings sheet and follows the app's restart to the tabs. */
    static TabLayoutActivity pickLanguage(int index) throws Exception {
        // Choosing a language in Profile_Settings restarts the app through Splash_Screen. Each
        // started activity is followed in turn until the tabs are reached.
        Profile_Settings settings = Robolectric.buildActivity(Profile_Settings.class).setup().get();
        settings.findViewById(R.id.txt_language).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        Splash_Screen splash = TestSupport.follow(settings, Splash_Screen.class);
        // The main looper is moved forward far enough for the splash screen to start the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return TestSupport.follow(splash, TabLayoutActivity.class);
    }

    @Test
    public void newsInTheChosenLanguage() throws Exception {
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), "1", "maria", "3");
        // Italian stories use languageID 1 and English stories use 2. Their first stories differ,
        // so the check can tell which language is shown.
        List<String> italian = stories("languageID=1"), english = stories("languageID=2");
        assertTrue(italian.size() > 0 && !italian.get(0).equals(english.get(0)));
        try {
            TabLayoutActivity a = pickLanguage(0);
            TestSupport.waitFor("Italian news", () -> count(a, 0) == italian.size());
            assertEquals(italian.get(0), text(row(list(a, 0), 0), R.id.txt_desc));
            // Closed as the settings' CLEAR_TASK closes it: else its list lays out against the next one's.
            a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
            TabLayoutActivity b = pickLanguage(1);
            TestSupport.waitFor("English news", () -> count(b, 0) == english.size());
            assertEquals(english.get(0), text(row(list(b, 0), 0), R.id.txt_desc));
        } finally {
            // The app language is put back to English so that later tests read English strings.
            new CommonFunctions().change_language(RuntimeEnvironment.getApplication(), "en");
        }
    }

    @Test
    public void feedPagedOnScrolling() throws Exception {
        List<String> made = new ArrayList<>();
        try {
            // 55 posts by user 3 make the feed run past its 50-post first page. Newest comes
            // first, so "paging post 54" leads page 1.
            for (int i = 0; i < 55; i++) {
                made.add(newPost("3", "paging post " + i + " " + System.nanoTime()));
            }
            // The size of page 2 is read as user 1, the same user whose tabs are opened.
            int second = feed("1", 2).length();
            TabLayoutActivity a = startLoaded("1", "3");
            assertEquals(50, count(a, 1));
            assertTrue(text(row(list(a, 1), 0), R.id.txt_feedtitle).startsWith("paging post 54 "));
            // Selecting row 49, the last of page 1, triggers the request for page 2.
            list(a, 1).setSelection(49);
            TestSupport.waitFor("feed page 2", () -> count(a, 1) == 50 + second);
        } finally {
            for (String id : made) {
                delete(id, "3");
            }
        }
    }

    @Test
    public void likeAndUnlikeAPost() throws Exception {
        String author = newUser(""), text = "like me " + System.nanoTime(), id = newPost(author, text);
        try {
            TabLayoutActivity a = startLoaded("1", "3");
            ImageView like = (ImageView) post(a, text).findViewById(R.id.img_like);
            assertEquals(R.drawable.like_notactive, drawn(like));

            like.performClick();
            // The icon changes as soon as the tap is made, before the server has recorded the
            // like.
            assertEquals(R.drawable.like_active, drawn(like));
            TestSupport.waitFor("like kept", () -> likes(id).equals("1"));
            assertEquals("1", feedEntry(id, "1").getString("likestatus"));
            // The like sends one notification to the author.
            assertEquals(1, HomeRulesTest.bell(author));

            like.performClick();
            assertEquals(R.drawable.like_notactive, drawn(like));
            TestSupport.waitFor("like taken back", () -> likes(id).equals("0"));
        } finally {
            delete(id, author);
        }
    }

    /**
     * Any failure becomes an AssertionError, so the method declares no checked exceptions.
     */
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
        post(a, "Matchday at the stadium!").findViewById(R.id.img_feedimage).performClick();
        // An image post opens the image viewer at BASE_API_URL plus the post's image path.
        assertEquals(Common_String.BASE_API_URL + "img/post_1.png", opened(a, RensaRen_Image_View.class).getStringExtra("image_url"));

        View tweet = post(a, "All the goals from last night").findViewById(R.id.img_feedimage);
        assertEquals(View.VISIBLE, tweet.getVisibility());
        tweet.performClick();
        // A tweet post shows its image and opens the tweet's status URL in the web view.
        assertEquals("https://twitter.com/RensaRen/status/1001", opened(a, RensaRen_WebView.class).getStringExtra("URL"));

        // a video shows its thumbnail with a play icon, and plays inline on a tap
        View video = post(a, "Warm-up drills before kick-off"), play = video.findViewById(R.id.img_playicon);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.img_feedimage).getVisibility());
        play.performClick();
        TextureView texture = (TextureView) video.findViewById(R.id.textureView);
        assertEquals(View.VISIBLE, texture.getVisibility());
        assertEquals(View.GONE, play.getVisibility());
        // the host's part: the media player knows the clip, and the texture's surface comes up
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The listener is called directly with a new surface, as the host would call it when the
        // texture's surface comes up.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        TestSupport.waitFor("playing", () -> Feed_Adapter.isplaying);
        assertTrue(Feed_Adapter.mMediaPlayer.isPlaying());
        assertEquals(View.GONE, video.findViewById(R.id.video_progressbar).getVisibility());
        // a tap on the playing video pauses it
        texture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(Feed_Adapter.mMediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        // the player is shared by every feed: leave none behind for the next test
        Feed_Adapter.mMediaPlayer.release();
        Feed_Adapter.mMediaPlayer = null;
    }

    @Test
    public void tapOnAnotherUserOpensTheirProfile() throws Exception {
        String me = newUser(""), other = newUser("");
        String mine = "my own post " + System.nanoTime(), theirs = "their post " + System.nanoTime();
        String mineId = newPost(me, mine), theirsId = newPost(other, theirs);
        try {
            TabLayoutActivity a = startLoaded(me, "3");
            // The user's own post has no click listener on its name. A tap on another user's
            // picture sets other_profile_userid and opens other_profile.
            assertFalse(post(a, mine).findViewById(R.id.txt_name).hasOnClickListeners());
            post(a, theirs).findViewById(R.id.img_user).performClick();
            assertEquals(other, Generalvalues.other_profile_userid);
            TestSupport.waitFor("other profile", () -> shown(a, "other_profile") != null);
        } finally {
            delete(mineId, me);
            delete(theirsId, other);
        }
    }

    /** An ad entry of the feed's shape. */
    static JSONObject feedAd(String id, String name) throws Exception {
        // The ad has the fields a feed ad entry carries, with a link built from its id.
        return new JSONObject().put("adsID", id).put("feedTYPE", "ads").put("name", name).put("order", "1").put("desc", name + " for fans")
                .put("linkTEXT", "Shop").put("link", "https://shop.example/" + id).put("feedIMAGE", "").put("logo", "");
    }

    @Test
    public void feedAdsShowUnderPostsWithoutRowsOfTheirOwn() throws Exception {
        TabLayoutActivity a = startLoaded("1", "3");
        JSONArray posts = feed("1", 1);
        int first = count(a, 1);
        assertEquals(posts.length(), first);
        // page 2: an ad first, then the posts twice over with a second ad among them
        JSONArray page = new JSONArray().put(feedAd("90", "Feed Boots"));
        for (int i = 0; i < 2 * first; i++) {
            page.put(posts.getJSONObject(i % first));
            if (i == 1) {
                page.put(feedAd("91", "Feed Gloves"));
            }
        }
        // route answers the handler it replaces, and the finally block puts that handler back.
        ApiServer.Handler feeds = TestSupport.server().route("getFeeds.php", r -> new JSONObject().put("result", "125").put("newsfeed", page));
        try {
            toEnd(list(a, 1));
            // The wait accepts any count of at least 3 × first, and the next assertion checks for
            // exactly that many.
            TestSupport.waitFor("feed page 2", () -> count(a, 1) >= 3 * first);
            assertEquals(3 * first, count(a, 1));
        } finally {
            TestSupport.server().route("getFeeds.php", feeds);
        }
        // the feed's ads follow the news ads in the rows' ad slots
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count(a, 1); i++) {
            // Rows without an ad slot answer null and are skipped, so the list gathers ad names in
            // row order.
            View name = row(list(a, 1), i).findViewById(R.id.txt_adds_name);
            if (name != null) {
                shown.add(((TextView) name).getText().toString());
            }
        }
        assertEquals("[Kickoff Sports Store, StadiumTix, Goal Energy, Feed Boots, Feed Gloves]", shown.toString());
    }

    /** Scrolls the list to its very end, as a user would. */
    static void toEnd(ListView l) {
        // Scrolling stops once the list cannot move further down, or after 100 steps.
        for (int i = 0; i < 100 && l.canScrollList(1); i++) {
            l.scrollListBy(l.getHeight());
        }
    }

    /** A drag on the list, as a user scrolling it. */
    static void drag(ListView l) {
        long t = SystemClock.uptimeMillis();
        // The finger moves 150 px down from the list's centre within 100 ms.
        float x = l.getWidth() / 2f, y = l.getHeight() / 2f;
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + 150, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + 150, 0));
    }

    /**
     * Scrolls page index's list to its end while the server cannot be reached, then while offline: the rows stay shown
     * each time, and once the user scrolls again the same page is asked (answers the pages the server was asked for).
     */
    static List<String> laterPageFails(TabLayoutActivity a, int index, String route) throws Exception {
        ListView l = list(a, index);
        int rows = count(a, index);
        // The loader and the error text belong to the same page as the list.
        View loader = page(a, index).getView().findViewById(R.id.ll_ivGif), error = page(a, index).getView().findViewById(R.id.txt_error);
        String api = Common_String.BASE_API_URL;
        try {
            Common_String.BASE_API_URL = "http://localhost:1/";
            toEnd(l);
            // The wait ends only once the loader is hidden and a "url" log line shows that this
            // route was asked at the dead address, which proves the later page was requested and
            // failed.
            TestSupport.waitFor("the page failed", () -> loader.getVisibility() == View.GONE && ShadowLog.getLogsForTag("url").stream()
                    .anyMatch(log -> log.msg.startsWith("http://localhost:1/" + route)));
            assertEquals(View.VISIBLE, l.getVisibility());
            // Unlike a failed first load, a failed later page keeps the list and shows no error
            // text.
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            Common_String.BASE_API_URL = api;
        }
        // While offline, a new scroll shows the "No Internet Connection" toast and leaves the row
        // count unchanged.
        TestSupport.offline(() -> {
            int toasts = ShadowToast.shownToastCount();
            drag(l);
            toEnd(l);
            TestSupport.waitFor("offline", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, l.getVisibility());
            assertEquals(rows, count(a, index));
        });
        // A CopyOnWriteArrayList lets the handler add entries while the test thread reads the
        // list.
        List<String> asked = new CopyOnWriteArrayList<>();
        // The one-element array lets the wrapping handler pass each request on to the handler it
        // replaced.
        ApiServer.Handler[] real = new ApiServer.Handler[1];
        real[0] = TestSupport.server().route(route, r -> {
            asked.add(r.param("page"));
            return real[0].handle(r);
        });
        try {
            drag(l);
            toEnd(l);
            // The finally block restores the replaced handler. The answer lists the page parameter
            // of each request after the failures, so "[2]" means page 2 was asked for once.
            TestSupport.waitFor("the page asked again", () -> !asked.isEmpty() && loader.getVisibility() == View.GONE);
        } finally {
            TestSupport.server().route(route, real[0]);
        }
        return asked;
    }

    @Test
    public void aFailedLaterPageKeepsTheListAndIsAskedAgain() throws Exception {
        TabLayoutActivity a = startLoaded("1", "3");
        assertEquals("[2]", laterPageFails(a, 0, "getHomeNews11.php").toString());
        // With the server reachable again, the retried page 2 arrives and brings the news to 55
        // rows.
        TestSupport.waitFor("news page 2", () -> count(a, 0) == 55);
        shown(a, "home").getView().findViewById(R.id.ll_feed).performClick();
        assertEquals("[2]", laterPageFails(a, 1, "getFeeds.php").toString());
    }

    @Test
    public void aVideoLeavingTheScreenStopsItsPlayer() throws Exception {
        // isplaying is static, so it is cleared before the adapter is built, or the wait below
        // could pass on a value left by an earlier test.
        Feed_Adapter.isplaying = false;
        TabLayoutActivity a = startLoaded("1", "3");
        View video = post(a, "Warm-up drills before kick-off");
        video.findViewById(R.id.img_playicon).performClick();
        TextureView.SurfaceTextureListener host = ((TextureView) video.findViewById(R.id.textureView)).getSurfaceTextureListener();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        SurfaceTexture surface = new SurfaceTexture(0);
        host.onSurfaceTextureAvailable(surface, 320, 240);
        TestSupport.waitFor("playing", () -> Feed_Adapter.isplaying);
        MediaPlayer player = Feed_Adapter.mMediaPlayer;
        try {
            // the host takes the texture down as the row scrolls away
            assertTrue(host.onSurfaceTextureDestroyed(surface));
            assertNull(Feed_Adapter.mMediaPlayer);
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        } finally {
            player.release();
            // The static player fields are cleared so that the next test starts without a player.
            Feed_Adapter.mMediaPlayer = null;
            Feed_Adapter.isplaying = false;
        }
    }

    @Test
    public void theLastPostAndStoryOfAPageShow() throws Exception {
        TabLayoutActivity a = startLoaded("1", "3");
        JSONArray posts = feed("1", 1);
        // The last rows of both lists are checked, to show that the final entry of each page is
        // rendered.
        View post = row(list(a, 1), count(a, 1) - 1);
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll_mainview).getVisibility());
        assertEquals(posts.getJSONObject(posts.length() - 1).getString("feedTEXT"), text(post, R.id.txt_feedtitle));
        List<String> news = stories("languageID=2");
        View story = row(list(a, 0), count(a, 0) - 1);
        assertEquals(View.VISIBLE, story.findViewById(R.id.ll_restview).getVisibility());
        // The last story of page 1 shows its text in the row's txt_rest_desc view.
        assertEquals(news.get(news.size() - 1), text(story, R.id.txt_rest_desc));
    }
}
