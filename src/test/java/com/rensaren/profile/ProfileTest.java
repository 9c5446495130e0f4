/*
 * Drives the profile, settings, notification, More and feedback screens under Robolectric, against
 * a local API server started before each test. Each test signs up fresh accounts through the API
 * and seeds likes, follows, posts or favourite teams directly. It then opens the tab activity as a
 * stored user and clicks through to the screen it checks. The helpers chain in order: signup gives
 * {id, name}, start stores that user and builds the tabs, openProfile waits for the profile to
 * load, and openSettings goes on to the settings sheet. Asynchronous loads are awaited with
 * TestSupport.waitFor, and static state in Generalvalues and Common_String is set before it is
 * read.
 */
package com.rensaren.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.ImageSelect;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Home.Feed_Fragment;
import com.rensaren.MatchDayDetailActivity.MatchDayDetailActivity;
import com.rensaren.More.Feedbak_Class;
import com.rensaren.More.More;
import com.rensaren.More.Privacy_Custom;
import com.rensaren.More.Term_Custom;
import com.rensaren.Profile.Edit_Profile;
import com.rensaren.Profile.Profile_Settings;
import com.rensaren.R;
import com.rensaren.TestSupport;
import com.rensaren.AppTestRunner;
import com.rensaren.Teamsection.Team_Page;
import com.rensaren.externalview.RensaRen_WebView;
import com.rensaren.notification.GCMIntentService;
import com.rensaren.notification.NotificationService;
import com.rensaren.notification.Personal_Notification;
import com.rensaren.notification.Push_Notification;
import com.rensaren.server.ApiServer;
import com.renvato.tab.TabLayoutActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

/** Profiles, settings, notifications, More and feedback, each from its own screen against the API server stand-in. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    /**
     * Static counter added to every generated username, so two signups in the same nanoTime tick
     * still get distinct names; it keeps counting across tests in the same run.
     */
    static int seq;
    /**
     * Activity built by the latest start call; openProfile and the waitFor conditions read it, so
     * start must run before them.
     */
    TabLayoutActivity tabs;

    @Before
    public void startServer() throws Exception {
        TestSupport.server();
        // retainpage is static and outlives a test, so it is set to "home" before each one to give
        // every test the same starting value.
        Generalvalues.retainpage = "home";
    }

    /** Signs up a fresh account through the server; answers {id, username}. */
    static String[] signup() throws Exception {
        // The modulo keeps at most eight digits of nanoTime, giving names such as "pf12345678_0".
        // The same name is the username, the email's local part and the last name, which is why
        // tests can expect "First <name>" and "@<name>".
        String name = "pf" + System.nanoTime() % 100000000 + "_" + seq++;
        // userTYPE=3 matches the type "3" that start later stores for the user.
        JSONObject o = TestSupport.api("user_signup.php?action=signup&userTYPE=3&username=" + name + "&userEMAIL=" + name
                + "@example.com&userPASSWORD=pw&userFIRSTNAME=First&userLASTNAME=" + name + "&deviceID=test");
        return new String[]{o.getString("userid"), name};
    }

    static String post(String userId) throws Exception {
        // Creates a post with the text "hello", then reads its id back from the owner's own
        // profile.
        TestSupport.api("setFeed.php?userID=" + userId + "&feedTEXT=hello");
        // Takes allFEEDS index 0, which is the new post when the account is fresh and has only
        // this one post.
        return TestSupport.api("getUserProfile.php?userID=" + userId + "&fromuserID=" + userId).getJSONObject("profile")
                .getJSONArray("allFEEDS").getJSONObject(0).getString("feedID");
    }

    static String text(View root, int id) {
        // The id must resolve to a TextView or a subclass such as EditText; a missing view throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Starts the tabs as the given user (as Splash_Screen does for a stored user). */
    TabLayoutActivity start(String[] user) {
        // Writes id, name and type "3" into the app's storage, so the tabs start as a logged-in
        // user.
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), user[0], user[1], "3");
        // setup drives the activity through create, start and resume before it is returned.
        tabs = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        return tabs;
    }

    /** Profile tab of a fresh start, once the profile has come. */
    View openProfile(String[] user) throws Exception {
        // Loading the profile is asynchronous, so the click alone is not enough.
        start(user).findViewById(R.id.ll_profile).performClick();
        // Waits until the username label both exists and shows "@" plus this user's name, so a
        // label left over from another user does not satisfy it.
        TestSupport.waitFor("profile", () -> tabs.findViewById(R.id.txt_username) != null
                && text(tabs, R.id.txt_username).equals("@" + user[1]));
        // The profile tab is the fragment tagged "profile"; its root view is what the tests query.
        return tabs.getSupportFragmentManager().findFragmentByTag("profile").getView();
    }

    /** Profile tab → settings sheet. */
    Profile_Settings openSettings(String[] user) throws Exception {
        openProfile(user).findViewById(R.id.img_profile_settings).performClick();
        // The settings icon starts Profile_Settings from tabs; follow hands back that activity so
        // its views can be clicked.
        return TestSupport.follow(tabs, Profile_Settings.class);
    }

    @Test
    public void ownProfileShowsCountsTeamsPostsAndBell() throws Exception {
        // A second account is needed because the like and the follow must come from someone other
        // than the profile owner.
        String[] me = signup(), fan = signup();
        TestSupport.api("setFavTeams.php?userID=" + me[0] + "&team1ID=11&team2ID=21");
        TestSupport.api("setFeedLikes.php?userID=" + fan[0] + "&feedID=" + post(me[0]));
        // fan becomes a follower of me, which gives followers 1 and following 0 below.
        TestSupport.api("setUserFollow.php?followed=" + me[0] + "&followingID=" + fan[0]);
        View v = openProfile(me);
        assertEquals("First " + me[1], text(v, R.id.txt_name));
        assertEquals("1", text(v, R.id.txt_followers));
        assertEquals("0", text(v, R.id.txt_following));
        assertEquals("1", text(v, R.id.txt_posts));
        // The bell shows 2: one like plus one follow.
        assertEquals("2", text(v, R.id.tvCartItemsCount));
        // The static tab badge shows the same count as the profile bell.
        assertEquals("2", TabLayoutActivity.tvCount.getText().toString());
        assertEquals(2, ((ListView) v.findViewById(R.id.list_myfeeds)).getAdapter().getCount()); // the post + the trailing blank
        ViewGroup teams = v.findViewById(R.id.ll_my_team_view);
        // One child per favourite team, so the two favourites set above give 2.
        assertEquals(2, teams.getChildCount());
        ((ViewGroup) ((ViewGroup) teams.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        // The second team's view was clicked, so the started Team_Page carries team2ID, "21".
        Intent team = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Team_Page.class.getName(), team.getComponent().getClassName());
        assertEquals("21", team.getStringExtra("team_id"));
    }

    /** A profile without a picture still shows its teams, and one without posts says so (own and other's). */
    @Test
    public void profilesWithoutPictureOrPosts() throws Exception {
        String[] me = signup(), other = signup();
        TestSupport.api("setFavTeams.php?userID=" + me[0] + "&team1ID=11&team2ID=21");
        ApiServer server = TestSupport.server();
        // route installs a handler and returns the previous one. The null set here is replaced at
        // once by the wrapper below, which forwards to the saved real handler.
        ApiServer.Handler real = server.route("getUserProfile.php", null);
        server.route("getUserProfile.php", r -> {
            JSONObject answer = (JSONObject) real.handle(r);
            // Only the picture is blanked; the rest of the real answer, teams included, passes
            // through unchanged.
            answer.getJSONObject("profile").put("userIMAGE", "");
            return answer;
        });
        try {
            View v = openProfile(me);
            assertEquals(2, ((ViewGroup) v.findViewById(R.id.ll_my_team_view)).getChildCount());
            // The account has no posts, so the error label is shown in place of a feed.
            assertEquals(View.VISIBLE, v.findViewById(R.id.txt_error).getVisibility());
            assertEquals("No Data Avaliable", text(v, R.id.txt_error));

            // The other-profile screen reads the user to show from this static field, so it must
            // be set before change is called.
            Generalvalues.other_profile_userid = other[0];
            tabs.change();
            // Only the other-profile screen has the follow button, so its presence together with
            // the matching username marks that screen as loaded.
            TestSupport.waitFor("other profile", () -> tabs.findViewById(R.id.btn_follow_unfollow) != null
                    && text(tabs, R.id.txt_username).equals("@" + other[1]));
            View o = tabs.getSupportFragmentManager().findFragmentByTag("other_profile").getView();
            assertEquals(View.VISIBLE, o.findViewById(R.id.txt_error).getVisibility());
            assertEquals("No Data Avaliable", text(o, R.id.txt_error));
        } finally {
            // Restores the real handler even when an assertion fails, so later tests get real
            // profiles with pictures.
            server.route("getUserProfile.php", real);
        }
    }

    @Test
    public void otherProfileFromFeedFollowAndUnfollow() throws Exception {
        String[] me = signup(), other = signup();
        // other needs a post to have a row in the home feed.
        post(other[0]);
        start(me).findViewById(R.id.ll_feed).performClick();
        Fragment home = tabs.getSupportFragmentManager().findFragmentByTag("home");
        // Polls until the feed fragment's list exists and has its adapter, which only happens
        // after the feed has loaded.
        TestSupport.waitFor("feed", () -> feedList(home) != null && feedList(home).getAdapter() != null);
        ListView list = feedList(home);
        int row = 0;
        // Scans the loaded feed data for other's row. If it is absent, get runs past the end and
        // throws, which fails the test.
        while (!other[0].equals(Generalvalues.feed_Datas.get(row).get_userID())) {
            row++;
        }
        // getView builds a fresh row view for that position; clicking its avatar opens the
        // author's profile.
        list.getAdapter().getView(row, null, list).findViewById(R.id.img_user).performClick();
        TestSupport.waitFor("other profile", () -> tabs.findViewById(R.id.btn_follow_unfollow) != null
                && text(tabs, R.id.txt_username).equals("@" + other[1]));
        TextView button = tabs.findViewById(R.id.btn_follow_unfollow);
        // A fresh account starts unfollowed, with 0 followers.
        assertEquals("Follow", button.getText().toString());
        assertEquals("0", text(tabs, R.id.txt_followers));
        button.performClick();
        // The count changes only after the server answers, so the test waits for it rather than
        // asserting straight away.
        TestSupport.waitFor("followed", () -> text(tabs, R.id.txt_followers).equals("1"));
        assertEquals("Unfollow", button.getText().toString());
        button.performClick();
        TestSupport.waitFor("unfollowed", () -> text(tabs, R.id.txt_followers).equals("0"));
        assertEquals("Follow", button.getText().toString());
    }

    @Test
    public void otherProfileOfflineTakesItsLoaderDown() throws Exception {
        String[] me = signup(), other = signup();
        start(me);
        // The whole block, including the wait, runs inside TestSupport.offline, so the profile
        // request cannot be answered.
        TestSupport.offline(() -> {
            Generalvalues.other_profile_userid = other[0];
            tabs.change();
            // Waits only for the fragment's view to exist, since no profile and no username will
            // ever arrive.
            TestSupport.waitFor("other profile", () -> tabs.getSupportFragmentManager().findFragmentByTag("other_profile") != null
                    && tabs.getSupportFragmentManager().findFragmentByTag("other_profile").getView() != null);
            View o = tabs.getSupportFragmentManager().findFragmentByTag("other_profile").getView();
            // The check is that the loading image is hidden again after the request fails.
            assertEquals(View.GONE, o.findViewById(R.id.ivGif).getVisibility());
        });
    }

    static ListView feedList(Fragment home) {
        // Searches home's child fragments for a Feed_Fragment whose view already exists.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof Feed_Fragment && f.getView() != null) {
                return f.getView().findViewById(R.id.list);
            }
        }
        // null tells the waitFor callers to keep polling.
        return null;
    }

    @Test
    public void editProfileWithNewPhoto() throws Exception {
        String[] me = signup();
        Profile_Settings settings = openSettings(me);
        // The settings sheet's edit entry starts Edit_Profile.
        settings.findViewById(R.id.txt_edit_profile).performClick();
        Edit_Profile edit = TestSupport.follow(settings, Edit_Profile.class);
        // The form opens with "Test", not the "First" sent at signup.
        assertEquals("Test", text(edit, R.id.edt_firstname));
        edit.findViewById(R.id.img_profile).performClick();
        ImageSelect select = TestSupport.follow(edit, ImageSelect.class);
        // Item 1 of the chooser dialog is the camera option, which starts a camera intent from
        // ImageSelect.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Camera
        Intent camera = shadowOf(select).getNextStartedActivity();
        // Hands back a 4 x 4 bitmap in the "data" extra as the camera's result.
        shadowOf(select).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // ImageSelect finishes once it has a picture.
        assertTrue(select.isFinishing());
        ((EditText) edit.findViewById(R.id.edt_firstname)).setText("Renamed");
        ((EditText) edit.findViewById(R.id.edt_lastname)).setText("Person");
        ((AdapterView<?>) edit.findViewById(R.id.spiner_language)).setSelection(3);
        // Runs the main-looper tasks that are still pending, such as the spinner selection, before
        // the update is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The save is asynchronous, so the test waits on the stored user data.
        edit.findViewById(R.id.txt_updateprofile).performClick();
        Shared_Pref pref = new Shared_Pref(edit);
        // The new first name reaching shared preferences marks the save as done.
        TestSupport.waitFor("saved", () -> pref.get_user_data().get("user_firstname").equals("Renamed"));
        assertEquals("Person", pref.get_user_data().get("user_lastname"));
        // Spinner position 3 is stored as the language "3".
        assertEquals("3", pref.get_user_data().get("language"));
        // The stored image path contains "/files/", so the photo was uploaded and the returned
        // path kept.
        assertTrue(pref.get_user_data().get("user_image").contains("/files/"));
        // The server's profile shows the same change, proving the update reached it and not only
        // local storage.
        assertEquals("Renamed Person",
                TestSupport.api("getUserProfile.php?userID=" + me[0] + "&fromuserID=" + me[0]).getJSONObject("profile").getString("userFULLNAME"));
    }

    @Test
    public void pushSettingsToggle() throws Exception {
        String[] me = signup();
        Profile_Settings settings = openSettings(me);
        settings.findViewById(R.id.txt_notification).performClick();
        Push_Notification push = TestSupport.follow(settings, Push_Notification.class);
        // The scroll view only becomes visible after the push settings have loaded.
        TestSupport.waitFor("settings", () -> push.findViewById(R.id.scrol_mainview).getVisibility() == View.VISIBLE);
        // Goal pushes start on for a fresh account.
        assertTrue(ProfileRulesTest.isOn(push, R.id.tg_goal));
        // Clicking the toggle saves the change; the wait below covers the round trip.
        push.findViewById(R.id.tg_goal).performClick();
        TestSupport.waitFor("goal off", () -> !ProfileRulesTest.isOn(push, R.id.tg_goal));
        // Toggling goal leaves the news setting untouched.
        assertTrue(ProfileRulesTest.isOn(push, R.id.tg_news));
        // The server holds the goal setting as "0" after the change.
        assertEquals("0", TestSupport.api("getUserPushSettings.php?userID=" + me[0]).getJSONArray("settings").getJSONObject(0).getString("pushGoal"));
    }

    @Test
    public void personalNotificationsListedAndMarkedRead() throws Exception {
        String[] me = signup(), fan = signup();
        // A like, a comment and a follow by fan give three notifications.
        String post = post(me[0]);
        TestSupport.api("setFeedLikes.php?userID=" + fan[0] + "&feedID=" + post);
        TestSupport.api("setFeedComment.php?userID=" + fan[0] + "&feedID=" + post + "&commentTEXT=nice");
        TestSupport.api("setUserFollow.php?followed=" + me[0] + "&followingID=" + fan[0]);
        View v = openProfile(me);
        // The bell counts all three before the list is opened.
        assertEquals("3", text(v, R.id.tvCartItemsCount));
        v.findViewById(R.id.ivCart).performClick();
        // The bell icon starts Personal_Notification.
        Personal_Notification list = TestSupport.follow(tabs, Personal_Notification.class);
        ListView lv = list.findViewById(R.id.list);
        // The adapter is set only after the list has loaded.
        TestSupport.waitFor("notifications", () -> lv.getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount());
        // Rows come newest first, the reverse of the order in which the like, the comment and the
        // follow were made.
        assertEquals(" now follow you", text(lv.getAdapter().getView(0, null, lv), R.id.txt_commenttype_likefollow));
        assertEquals("nice", text(lv.getAdapter().getView(1, null, lv), R.id.txt_comment));
        assertEquals(" liked your other", text(lv.getAdapter().getView(2, null, lv), R.id.txt_commenttype_likefollow));
        // Opening the list marks the notifications as read, so the server's bellCOUNT drops to 0.
        assertEquals(0, TestSupport.api("getUserProfile.php?userID=" + me[0] + "&fromuserID=" + me[0]).getJSONObject("profile").getInt("bellCOUNT"));
    }

    @Test
    public void moreScreen() throws Exception {
        Profile_Settings settings = openSettings(signup());
        settings.findViewById(R.id.txt_more).performClick();
        More more = TestSupport.follow(settings, More.class);
        View about = more.findViewById(R.id.txt_about), disclaimer = more.findViewById(R.id.txt_disclaimer);
        // Expanding About shows the about text from string resources.
        more.findViewById(R.id.ll_about).performClick();
        assertEquals(View.VISIBLE, about.getVisibility());
        assertEquals(more.getString(R.string.about_data), ((TextView) about).getText().toString());
        // Only one section is open at a time: opening Disclaimer hides About.
        more.findViewById(R.id.ll_disclaimer).performClick();
        assertEquals(View.GONE, about.getVisibility());
        assertEquals(View.VISIBLE, disclaimer.getVisibility());
        // A second click on an open section collapses it.
        more.findViewById(R.id.ll_disclaimer).performClick();
        assertEquals(View.GONE, disclaimer.getVisibility());
        more.findViewById(R.id.ll_termsncondition).performClick();
        TestSupport.follow(more, Privacy_Custom.class);
        more.findViewById(R.id.ll_Policy).performClick();
        TestSupport.follow(more, Term_Custom.class);
        // The follow icon opens the in-app web view with its URL in the "URL" extra.
        more.findViewById(R.id.img_follow).performClick();
        RensaRen_WebView web = TestSupport.follow(more, RensaRen_WebView.class);
        assertTrue(web.getIntent().getStringExtra("URL").startsWith("https://twitter.com/"));
        // Like-us starts an ACTION_VIEW intent on a web address, not the in-app web view.
        more.findViewById(R.id.img_like_us).performClick();
        Intent like = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertTrue(like.getDataString().startsWith("https://www.facebook.com/"));
        // Share opens a dialog of targets.
        more.findViewById(R.id.img_share).performClick();
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Picking a target starts an ACTION_SEND intent.
        share.findViewById(R.id.txt_Facebook).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(more).getNextStartedActivity().getAction());
        // Cancel dismisses the dialog.
        share.findViewById(R.id.txt_cancel).performClick();
        assertTrue(!share.isShowing());
    }

    @Test
    public void sendFeedback() throws Exception {
        Profile_Settings settings = openSettings(signup());
        settings.findViewById(R.id.txt_more).performClick();
        More more = TestSupport.follow(settings, More.class);
        more.findViewById(R.id.img_feedback).performClick();
        Feedbak_Class feedback = TestSupport.follow(more, Feedbak_Class.class);
        // The server keeps feedback from earlier tests, so the count is taken first and compared
        // relative to it.
        int before = TestSupport.server().state.feedback.size();
        ((EditText) feedback.findViewById(R.id.name)).setText("Fan");
        ((EditText) feedback.findViewById(R.id.email)).setText("fan@example.com");
        ((EditText) feedback.findViewById(R.id.post)).setText("Great app & more");
        // The post control sends the form.
        feedback.findViewById(R.id.title_post).performClick();
        TestSupport.waitFor("thanks", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)); // not the request's "Please wait..."
        assertEquals("Thank You For Your precious feedback", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Exactly one entry is added, and it sits at index before.
        assertEquals(before + 1, TestSupport.server().state.feedback.size());
        // The "&" in the text survives the request unchanged.
        assertEquals("Great app & more", TestSupport.server().state.feedback.get(before).getString("feedback"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's dismissal and the finish run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void pushMessageRaisesBadgeAndOpensLiveMatch() throws Exception {
        start(signup());
        Application app = RuntimeEnvironment.getApplication();
        // The badge count is static, so it is reset to 0 to make the expected badge "1".
        Common_String.badgeCount = 0;
        // Drains the services started so far, including the tabs' own start of the badge service,
        // so the next one comes from the push.
        while (shadowOf(app).getNextStartedService() != null) {
            // the tabs' own start of the badge service
        }
        // Builds a broadcast with the push-receive action for the app's own package, carrying a
        // message, a live-match tag, a match id and a league id.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("message", "Goal!").putExtra("notifytag", "livematch").putExtra("matchID", "g900").putExtra("leagueID", "8");
        app.sendBroadcast(push);
        // The receiver starts its service asynchronously, so the test polls with peek before
        // taking the intent.
        TestSupport.waitFor("service", () -> shadowOf(app).peekNextStartedService() != null);
        Intent toService = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), toService.getComponent().getClassName());
        // Runs the intent service's handling directly on the forwarded intent; that handling
        // starts NotificationService.
        Robolectric.buildIntentService(GCMIntentService.class, toService).create().handleIntent();
        Intent badge = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), badge.getComponent().getClassName());
        // Delivering the start command raises the badge from 0 to 1.
        Robolectric.buildService(NotificationService.class, badge).create().startCommand(0, 1);
        assertEquals("1", TabLayoutActivity.tvCount.getText().toString());
        // The notification is posted with id 0.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Goal!", shadowOf(n).getContentText().toString());
        // Sending its content intent opens the match detail screen with the ids the push carried.
        n.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MatchDayDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("g900", open.getStringExtra("matchID"));
        assertEquals("8", open.getStringExtra("leagueID"));
    }
}
