/*
 * Checks the rules the Home tab rests on: the server's favourite-team and league filters, likes
 * counted per user, paging with ads, and how the app treats guests, tabs restored from flags, and
 * empty or failed loads. The helpers ids, news and posts walk a query page by page until one comes
 * back empty, so each count covers the whole result. The bell helper reads a user's unread count
 * through the profile call. Every test begins with HomeTest.reset, because the Generalvalues tab
 * flags are static and would otherwise carry over from an earlier test.
 */
package com.rensaren.home;

import static com.rensaren.TestSupport.api;
import static com.rensaren.home.HomeTest.color;
import static com.rensaren.home.HomeTest.delete;
import static com.rensaren.home.HomeTest.drawn;
import static com.rensaren.home.HomeTest.feedEntry;
import static com.rensaren.home.HomeTest.newPost;
import static com.rensaren.home.HomeTest.newUser;
import static com.rensaren.home.HomeTest.shown;
import static com.rensaren.home.HomeTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rensaren.AppTestRunner;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.R;
import com.rensaren.TestSupport;
import com.renvato.tab.TabLayoutActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The rules Home rests on: the server's filter, likes and paging, and the app's branches around them. */
@RunWith(AppTestRunner.class)
public class HomeRulesTest {

    @Before
    public void setUp() throws Exception {
        // Shared with HomeTest so that both classes start with the server up and the tab choice
        // back on "home".
        HomeTest.reset();
    }

    /** The ids under key in every page of path (pages until an empty one). */
    static List<String> ids(String path, String array, String key) throws Exception {
        List<String> out = new ArrayList<>();
        // The loop has no upper bound and ends only when a page comes back with no entries. The
        // path must already carry a query string, because the page is appended with "&".
        for (int p = 1; ; p++) {
            JSONArray page = api(path + "&page=" + p).getJSONArray(array);
            if (page.length() == 0) {
                return out;
            }
            for (int i = 0; i < page.length(); i++) {
                // Entries that lack the key are skipped, so news ads (which carry adsID instead of
                // newsID) never count as stories.
                if (page.getJSONObject(i).has(key)) {
                    out.add(page.getJSONObject(i).getString(key));
                }
            }
        }
    }

    static List<String> news(String filter, String user) throws Exception {
        return ids("getHomeNews11.php?languageID=2&filter=" + filter + "&userID=" + user, "news", "newsID");
    }

    static List<String> posts(String filter, String user) throws Exception {
        return ids("getFeeds11.php?languageID=1&filter=" + filter + "&userID=" + user, "newsfeed", "feedID");
    }

    /** The user's unread notifications (reading the profile leaves them unread). */
    static int bell(String user) throws Exception {
        // The profile is asked for by the user themself, with both ids the same.
        return api("getUserProfile.php?userID=" + user + "&fromuserID=" + user).getJSONObject("profile").getInt("bellCOUNT");
    }

    @Test
    public void serverFiltersByTheUsersFavourites() throws Exception {
        // teams 11 and 12 play in the North League, 21 in the South League
        String fan = newUser("&team1ID=11&team2ID=21"), none = newUser("");
        // For a fan of teams 11 and 21 the first assertions expect 17 team stories, 53 league
        // stories and 55 in all. Story 1 names a favourite team. Story 3 falls only under the
        // leagues. Story 11 falls under neither.
        List<String> myTeams = news("myteams", fan), myLeagues = news("myleagues", fan);
        assertEquals(17, myTeams.size());
        assertTrue(myTeams.contains("1") && !myTeams.contains("3"));
        assertEquals(53, myLeagues.size());
        assertTrue(myLeagues.contains("3") && !myLeagues.contains("11"));
        assertEquals(55, news("all", fan).size());
        // A user with no favourites gets nothing under "myteams", and an unknown user id gets
        // nothing under "myleagues", rather than every story.
        assertEquals(0, news("myteams", none).size());
        assertEquals(0, news("myleagues", "not%20found").size());

        // a post counts by its author's teams
        String[] authors = {newUser("&team1ID=21"), newUser("&team1ID=12"), none}, made = new String[3];
        try {
            for (int i = 0; i < 3; i++) {
                // The nanoTime suffix keeps each text unique, so the posts cannot be mistaken for
                // ones left by other runs.
                made[i] = newPost(authors[i], "filtered " + System.nanoTime());
            }
            List<String> teams = posts("myteams", fan), leagues = posts("myleagues", fan);
            assertTrue(teams.contains(made[0]) && !teams.contains(made[1]) && !teams.contains(made[2]));
            assertTrue(leagues.contains(made[0]) && leagues.contains(made[1]) && !leagues.contains(made[2]));
            assertEquals(0, posts("myteams", none).size());
        } finally {
            for (int i = 0; i < 3; i++) {
                delete(made[i], authors[i]);
            }
        }
    }

    @Test
    public void likesCountOncePerUser() throws Exception {
        String author = newUser(""), id = newPost(author, "count my likes " + System.nanoTime());
        String like = "setFeedLikes.php?feedID=" + id + "&userID=", unlike = "setFeedDislike.php?feedID=" + id + "&userID=";
        try {
            // A second like by the same user gets the same result string but does not raise the
            // count, which stays at 1.
            assertEquals("127", api(like + "1").getString("result"));
            assertEquals("127", api(like + "1").getString("result"));
            assertEquals("1", feedEntry(id, "1").getString("likes"));
            assertEquals("127", api(like + "3").getString("result"));
            // Asked as user 4, the count is 2 but likestatus is "0", because likestatus tells
            // whether the asker has liked the post.
            assertEquals("2", feedEntry(id, "4").getString("likes"));
            assertEquals("1", feedEntry(id, "1").getString("likestatus"));
            assertEquals("0", feedEntry(id, "4").getString("likestatus"));
            // The author has two notifications, one for each distinct liker (users 1 and 3). The
            // repeated like by user 1 added none.
            assertEquals(2, bell(author));
            // nobody cannot like; a like is taken back once, with its notification
            assertEquals("0", api(like + "not%20found").getString("result"));
            assertEquals("131", api(unlike + "1").getString("result"));
            assertEquals("0", api(unlike + "1").getString("result"));
            assertEquals("1", feedEntry(id, "1").getString("likes"));
            assertEquals("0", feedEntry(id, "1").getString("likestatus"));
            assertEquals(1, bell(author));
        } finally {
            delete(id, author);
        }
    }

    @Test
    public void pagesOfFiftyWithAdsEvenlySpaced() throws Exception {
        // Worked numbers: page 1 holds 47 stories and 3 ads (50 entries), page 2 holds 8 stories,
        // and page 3 is empty. That gives 55 stories, the same total that news("all") counted.
        JSONArray first = api("getHomeNews11.php?languageID=2&page=1").getJSONArray("news");
        assertEquals(50, first.length());
        assertEquals(8, api("getHomeNews11.php?languageID=2&page=2").getJSONArray("news").length());
        assertEquals(0, api("getHomeNews11.php?languageID=2&page=3").getJSONArray("news").length());
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < first.length(); i++) {
            if (first.getJSONObject(i).has("adsID")) {
                ads.add(i);
            }
        }
        assertEquals(3, ads.size());
        // The first ad is not at index 0, no two ads are adjacent, and the gap between the first
        // and second ad equals the gap between the second and third.
        assertTrue(ads.get(0) > 0 && ads.get(1) - ads.get(0) > 1);
        assertEquals(ads.get(1) - ads.get(0), ads.get(2) - ads.get(1));

        // the feed: no ads, every key of a post present
        JSONArray feed = HomeTest.feed("1", 1);
        String[] keys = {"feedID", "feedTEXT", "mediaTYPE", "feedIMG", "userID", "verifiedUser", "thumbnail", "username",
                "fullName", "userIMAGE", "likes", "likestatus", "commentcount", "createDATE", "sort", "twitter", "agoTime", "originalURL"};
        for (int i = 0; i < feed.length(); i++) {
            assertFalse(feed.getJSONObject(i).has("adsID"));
            for (String k : keys) {
                // Using the key as the message makes a failure name the missing field.
                assertTrue(k, feed.getJSONObject(i).has(k));
            }
        }
    }

    @Test
    public void guestReadsAsNobodyAndIsAskedToSignUp() throws Exception {
        // A stored user id of "not found" with type "4" is a guest. startLoaded waits until both
        // the news list and the feed list have rows.
        TabLayoutActivity a = HomeTest.startLoaded("not found", "4");
        View like = HomeTest.post(a, "Matchday at the stadium!").findViewById(R.id.img_like);
        assertEquals(R.drawable.like_notactive, drawn(like));
        like.performClick();
        assertSignUpAsked();
        // The guest's tap shows the sign-up prompt and leaves the like icon as it was.
        assertEquals(R.drawable.like_notactive, drawn(like));

        a.findViewById(R.id.ll_profile).performClick();
        assertSignUpAsked();
        a.findViewById(R.id.add_new_post).performClick();
        assertSignUpAsked();
        // Running pending main-looper work lets any fragment change posted by the clicks happen
        // before the test checks that none was added.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(a, "profile"));
        assertNull(shown(a, "new_post"));
        assertEquals("home", Generalvalues.retainpage);
    }

    /**
     * The dialog is dismissed at the end, so a later call fails on isShowing unless a new dialog
     * was shown in the meantime.
     */
    static void assertSignUpAsked() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("SignUp first to use this feature", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
    }

    @Test
    public void startRestoresTheTabTheFlagsName() throws Exception {
        // The flag is set before start, because the activity reads it while it is being set up.
        Generalvalues.retainpage = "matchday";
        TabLayoutActivity a = start("1", "3");
        assertEquals(HomeTest.ORANGE, color(a, R.id.txt_match_center));
        assertEquals(R.drawable.match_center_orange, drawn(a.findViewById(R.id.img_match_center)));
        assertTrue(shown(a, "matchday") != null);

        // back from one's own posting: Home opens on its feed page
        Generalvalues.retainpage = "myposting";
        a = start("1", "3");
        assertEquals(R.drawable.home_orange, drawn(a.findViewById(R.id.img_home)));
        assertEquals(1, ((ViewPager) shown(a, "home").getView().findViewById(R.id.pager)).getCurrentItem());

        // The flag wins over the retainpage value still set to "myposting", and it is cleared once
        // used, so it opens the profile only once.
        Generalvalues.profile_page = true;
        a = start("1", "3");
        assertEquals(R.drawable.profile_orange, drawn(a.findViewById(R.id.img_profile)));
        assertFalse(Generalvalues.profile_page);

        // The new-post flag also wins and is cleared. Nothing in the tab bar is marked, so Home's
        // text and icon show grey.
        Generalvalues.new_post_bool = true;
        a = start("1", "3");
        assertTrue(shown(a, "new_post") != null);
        assertEquals(HomeTest.GREY, color(a, R.id.txt_home));
        assertEquals(R.drawable.home_grey, drawn(a.findViewById(R.id.img_home)));
        assertFalse(Generalvalues.new_post_bool);
    }

    @Test
    public void homeShowsTheErrorTextOnAnEmptyFeedOrAFailure() throws Exception {
        // a user with no favourite teams: "My Teams" empties the feed
        TabLayoutActivity a = HomeTest.startLoaded(newUser(""), "3");
        View home = shown(a, "home").getView();
        home.findViewById(R.id.ll_feed).performClick();
        HomeTest.filter(a, R.string.myteam);
        View feedError = HomeTest.page(a, 1).getView().findViewById(R.id.txt_error);
        // Showing the error text hides the list.
        TestSupport.waitFor("empty feed", () -> feedError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, HomeTest.list(a, 1).getVisibility());

        String api = Common_String.BASE_API_URL;
        try {
            // Nothing listens on port 1, so every request fails. BASE_API_URL is static, so the
            // finally block puts it back for later tests.
            Common_String.BASE_API_URL = "http://localhost:1/";
            home.findViewById(R.id.ll_news).performClick();
            HomeTest.filter(a, R.string.allleague);
            TextView newsError = (TextView) HomeTest.page(a, 0).getView().findViewById(R.id.txt_error);
            TestSupport.waitFor("news failure", () -> newsError.getVisibility() == View.VISIBLE);
            // A failed first load shows this text in place of the list.
            assertEquals("Error Occur Try Again Later", newsError.getText().toString());
            assertEquals(View.GONE, HomeTest.list(a, 0).getVisibility());
        } finally {
            Common_String.BASE_API_URL = api;
        }
    }
}
