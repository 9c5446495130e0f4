/*
 * Runs each account flow through its screens as a user would, then checks both the app's saved
 * user and the server's state. Screens are reached by building Login_Signup and following the
 * start it makes. Clicks are answered by waiting on the main looper for a toast or a started
 * activity, and server answers are read over plain HTTP through get. The server lives for the
 * whole run and keeps its users, so accounts get names from unique and newAccount, and assertions
 * look a user up by the id the app saved.
 */
package com.rensaren.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.rensaren.AppConstants;
import com.rensaren.AppTestRunner;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.ImageSelect;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Login_Signup_Section.Forget_Password;
import com.rensaren.Login_Signup_Section.Later_Signup;
import com.rensaren.Login_Signup_Section.Login;
import com.rensaren.Login_Signup_Section.Login_Signup;
import com.rensaren.Login_Signup_Section.Signup;
import com.rensaren.Login_Signup_Section.Splash_Screen;
import com.rensaren.Profile.Profile_Settings;
import com.rensaren.Profile.Select_Team;
import com.rensaren.R;
import com.rensaren.TestSupport;
import com.rensaren.WebViewActivity;
import com.rensaren.server.ApiServer;
import com.rensaren.server.State;
import com.renvato.tab.TabLayoutActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;

/** Log-in, sign-up and the account screens around them, each from its own screen (reached from the Login_Signup landing screen) against the API stand-in. */
@RunWith(AppTestRunner.class)
public class AccountsTest {

    /**
     * Counter behind unique, shared by every class that calls it; it only grows.
     */
    static int made;
    /**
     * The running ApiServer, used for its baseUrl and the state it holds.
     */
    ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.server();
    }

    /** Opens the landing screen, taps one of its buttons and starts the screen it leads to. */
    static <T extends Activity> T fromLanding(int button, Class<T> screen) {
        // A new landing activity is built on each call, so screens left by earlier steps play no
        // part.
        Login_Signup landing = Robolectric.buildActivity(Login_Signup.class).setup().get();
        landing.findViewById(button).performClick();
        return TestSupport.follow(landing, screen);
    }

    /** Waits until the screen the app started last is of this class, and answers its intent. */
    static Intent started(Class<?> screen) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The condition only peeks, so the start queue is untouched while waiting; once the next
        // start names this class, getNextStartedActivity removes it, and a later call waits for a
        // newer start.
        TestSupport.waitFor(screen.getSimpleName() + " started", () -> app.peekNextStartedActivity() != null
                && app.peekNextStartedActivity().getComponent() != null
                && screen.getName().equals(app.peekNextStartedActivity().getComponent().getClassName()));
        return app.getNextStartedActivity();
    }

    static void toast(String text) throws InterruptedException {
        // Only the latest toast is compared, so the same text shown twice in a row cannot be told
        // apart here.
        TestSupport.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * setText fires the field's text watchers as typing would; chooseFavouriteTeams relies on this
     * for its search field.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static HashMap<String, String> stored() {
        // A new Shared_Pref on each call reads the values saved at that moment, for example
        // login_status "0" after a log-out.
        return new Shared_Pref(RuntimeEnvironment.getApplication()).get_user_data();
    }

    static String unique(String prefix) {
        // Server users outlive each test, so names must not repeat; for a clock ending in 123456
        // on the third call, unique("login") gives "login123456x3".
        return prefix + (System.currentTimeMillis() % 1000000) + "x" + (++made);
    }

    /** GET on the API stand-in: the body, or the Location of a redirect. */
    static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so a 302 answers its Location; instagramSignUp needs this to
        // get the callback URL with its code.
        c.setInstanceFollowRedirects(false);
        if (c.getResponseCode() == 302) {
            return c.getHeaderField("Location");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For a status of 400 or more getInputStream throws, which fails the calling test.
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
        }
        // The bytes are decoded only after the whole body is in, so multi-byte characters stay
        // whole.
        return out.toString("UTF-8");
    }

    /** An e-mail account made by a plain call; answers its user id. */
    static String newAccount(String username) throws Exception {
        // A static helper has no server field, so it asks TestSupport for the shared server; the
        // account gets password "pw" and first name "New".
        return new JSONObject(get(TestSupport.server().baseUrl + "user_signup.php?userTYPE=3&username=" + username
                + "&userEMAIL=" + username + "@example.com&userPASSWORD=pw&userFIRSTNAME=New&userLASTNAME=Fan&action=signup"))
                .getString("userid");
    }

    @Test
    public void logInWithUsernameAndPassword() throws Exception {
        String name = unique("login");
        String id = newAccount(name);
        Login login = fromLanding(R.id.txt_login, Login.class);
        type(login, R.id.edt_username, name);
        type(login, R.id.edt_password, "pw");
        login.findViewById(R.id.txt_login).performClick();
        // Login hands Select_Team the "login_register" extra, and the saved user is the account
        // made just above.
        assertEquals("login_register", started(Select_Team.class).getStringExtra("package"));
        assertEquals(id, stored().get("userid"));
        assertEquals("New", stored().get("user_firstname"));
    }

    @Test
    public void signUpWithEmailAndPhoto() throws Exception {
        Signup signup = fromLanding(R.id.txt_signup, Signup.class);
        signup.findViewById(R.id.img_camera).performClick();
        ImageSelect select = TestSupport.follow(signup, ImageSelect.class);
        // Item 1 of ImageSelect's dialog starts the camera capture intent checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's result carries an 8 by 8 bitmap in the "data" extra; ImageSelect finishes
        // once it has taken it.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(select).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        assertTrue(select.isFinishing());
        ImageView camera_view = signup.findViewById(R.id.img_camera);
        Drawable before = camera_view.getDrawable();
        // Robolectric does not resume Signup by itself after ImageSelect finishes; the photo
        // appears only after Signup's resume runs, so it is called here and the test waits for a
        // new drawable.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(signup);
        TestSupport.waitFor("photo shown", () -> camera_view.getDrawable() != before);

        String name = unique("photo");
        type(signup, R.id.edt_firstname, "Pia");
        type(signup, R.id.edt_lastname, "Photo");
        type(signup, R.id.edt_email, name + "@example.com");
        type(signup, R.id.edt_username, name);
        type(signup, R.id.edt_password, "secret");
        signup.findViewById(R.id.txt_signup_email).performClick();
        assertEquals("login_register", started(Select_Team.class).getStringExtra("package"));
        assertEquals(name, stored().get("username"));
        String image = stored().get("user_image");
        // With a photo the image is uploaded under files/ rather than given the img/user_ path,
        // and get shows it is served with a non-empty body.
        assertTrue(image, image.startsWith(server.baseUrl + "files/"));
        assertTrue(get(image).length() > 0);
    }

    @Test
    public void continueAsGuest() throws Exception {
        Later_Signup later = fromLanding(R.id.txt_later, Later_Signup.class);
        type(later, R.id.edt_age, "25");
        later.findViewById(R.id.txt_login_later).performClick();
        started(Select_Team.class);
        assertEquals("4", stored().get("user_type"));
        // The server keeps the age as typed.
        assertEquals("25", server.state.users.get(stored().get("userid")).age);
    }

    @Test
    public void forgotPassword() throws Exception {
        Login login = fromLanding(R.id.txt_login, Login.class);
        login.findViewById(R.id.img_forgotpassword).performClick();
        Forget_Password forget = TestSupport.follow(login, Forget_Password.class);
        type(forget, R.id.edt_username, "nobody_here");
        forget.findViewById(R.id.login_btn).performClick();
        toast("Username not exist !!! signup now to create one");
        // Counting the mails first makes the index below point at this test's mail, however many
        // earlier tests sent.
        int mails = server.state.resetMails.size();
        type(forget, R.id.edt_username, "jonas");
        forget.findViewById(R.id.login_btn).performClick();
        toast("Check Email For More Details");
        // A successful request closes the screen.
        assertTrue(forget.isFinishing());
        assertEquals("jonas@example.com", server.state.resetMails.get(mails).getString("to"));
    }

    @Test
    public void facebookLogInAndSignUp() throws Exception {
        Login login = fromLanding(R.id.txt_login, Login.class);
        // No facebook.user property is set, so the default Facebook user, Sam, signs in.
        login.findViewById(R.id.ll_signupfacebook).performClick();
        started(Select_Team.class);
        String userid = stored().get("userid");
        assertEquals("5", stored().get("user_type"));
        assertEquals("Sam", stored().get("user_firstname"));
        State.User user = server.state.users.get(userid);
        assertEquals("100000000000001", user.facebookId);
        assertEquals("sam.fan@example.com", user.email);
        String picture = get(Common_String.FACEBOOK_GRAPH_URL + user.facebookId + "/picture?type=large");
        // The server's stored image must equal the Facebook picture byte for byte.
        assertEquals(picture, get(server.baseUrl + user.image));

        // Signing up with the same Facebook account again answers the same user.
        new Shared_Pref(login).clear_data();
        // The saved data was cleared above, so this is a fresh sign-up with the same Facebook
        // account.
        Signup signup = fromLanding(R.id.txt_signup, Signup.class);
        signup.findViewById(R.id.ll_signupfacebook).performClick();
        started(Select_Team.class);
        assertEquals(userid, stored().get("userid"));

        // A new Facebook user signing up from Signup gets that picture too.
        server.state.users.remove(userid);
        new Shared_Pref(login).clear_data();
        signup = fromLanding(R.id.txt_signup, Signup.class);
        signup.findViewById(R.id.ll_signupfacebook).performClick();
        started(Select_Team.class);
        State.User again = server.state.users.get(stored().get("userid"));
        assertNotEquals(userid, again.id);
        assertEquals(picture, get(server.baseUrl + again.image));
    }

    @Test
    public void instagramSignUp() throws Exception {
        Signup signup = fromLanding(R.id.txt_signup, Signup.class);
        signup.findViewById(R.id.ll_signupInstagram).performClick();
        Intent auth = started(WebViewActivity.class);
        // The web login was started for a result with request code 101.
        assertEquals(101, shadowOf(signup).getNextStartedActivityForResult().requestCode);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, auth).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals(AppConstants.authURLString, shadowOf(view).getLastLoadedUrl());
        // The host's part: the auth page redirects the browser to the callback with a code.
        String callback = get(AppConstants.authURLString);
        assertTrue(callback, callback.startsWith(AppConstants.CALLBACKURL + "?code="));
        // A true answer means the WebView client takes the callback itself instead of loading it,
        // and the code exchange follows.
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, callback));
        TestSupport.waitFor("token exchange", web::isFinishing);
        // Signup is given RESULT_CANCELED with no data, and the test still expects Select_Team to
        // start after it.
        shadowOf(signup).receiveResult(auth, Activity.RESULT_CANCELED, null);
        started(Select_Team.class);
        assertEquals("instagram_fan", stored().get("username"));
        // The Instagram user is saved on the server with type "Instagram".
        assertEquals("Instagram", server.state.users.get(stored().get("userid")).type);
    }

    @Test
    public void chooseFavouriteTeams() throws Exception {
        String name = unique("teams");
        String id = newAccount(name);
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), id, name, "3");
        Profile_Settings settings = Robolectric.buildActivity(Profile_Settings.class).setup().get();
        settings.findViewById(R.id.txt_edit_team).performClick();
        Select_Team select = TestSupport.follow(settings, Select_Team.class);
        ExpandableListView list = select.findViewById(R.id.expandview_team);
        // Teams come from the server after the screen starts, so the adapter is missing until they
        // arrive.
        TestSupport.waitFor("teams", () -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        type(select, R.id.edt_search, "fc");
        // Setting the search text runs the filter; "fc" leaves three teams across the groups.
        assertEquals(3, teamCount(list.getExpandableListAdapter()));
        type(select, R.id.edt_search, "");
        // The adapter is read again after the search is cleared; it now holds all eight teams.
        ExpandableListAdapter all = list.getExpandableListAdapter();
        assertEquals(8, teamCount(all));
        // i / 4 and i % 4 give (0,0) to (0,3), then (1,0) and (1,1), so the first group needs at
        // least four teams and the second at least two; the sixth click is refused.
        for (int i = 0; i < 6; i++) {
            all.getChildView(i / 4, i % 4, false, null, list).performClick();
        }
        toast("Atmost Five Teams can be added");
        // Saving sends the five teams to the server and opens the tabs.
        select.findViewById(R.id.ll_select_teams).performClick();
        started(TabLayoutActivity.class);
        assertEquals(5, server.state.users.get(id).favTeams.size());
    }

    static int teamCount(ExpandableListAdapter adapter) {
        // Sums the children of every group; the groups themselves are not counted.
        int n = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            n += adapter.getChildrenCount(g);
        }
        return n;
    }

    @Test
    public void settingsSheetLanguageAndLogOut() throws Exception {
        String name = unique("settings");
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), newAccount(name), name, "3");
        Profile_Settings settings = Robolectric.buildActivity(Profile_Settings.class).setup().get();
        settings.findViewById(R.id.txt_language).performClick();
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Spanish", shadowOf(languages).getItems()[2]);
        try {
            shadowOf(languages).clickOnItem(2);
            // Choosing item 2 saves language "2", switches the default locale to "es" and restarts
            // the app at Splash_Screen.
            assertEquals("2", stored().get("language"));
            assertEquals("es", Locale.getDefault().getLanguage());
            started(Splash_Screen.class);
        } finally {
            // The default locale is shared by the whole run, so it is set back to English in
            // finally; otherwise later tests would see Spanish text.
            new CommonFunctions().change_language(settings, "en");
        }

        // A new settings screen is built after the language change; for this non-guest user the
        // log-out item reads Sign_Out.
        settings = Robolectric.buildActivity(Profile_Settings.class).setup().get();
        assertEquals(settings.getString(R.string.Sign_Out), ((TextView) settings.findViewById(R.id.txt_logout)).getText().toString());
        settings.findViewById(R.id.txt_logout).performClick();
        toast("Logout Successful !!! Thank You for using RensaRen");
        started(Login_Signup.class);
        assertEquals("0", stored().get("login_status"));
        // Unlike the guest case, a signed-in log-out resets userid to "not found".
        assertEquals("not found", stored().get("userid"));
    }

    @Test
    public void splashSendsDeviceIdAndOpensTabs() throws Exception {
        String name = unique("device");
        String id = newAccount(name);
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), id, name, "3");
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // Advances the looper clock 2100 ms as in AppStartTest, so the splash's delayed start has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        started(TabLayoutActivity.class);
        String device = CommonFunctions.generate_device_id(splash);
        // The id the app derives for this device must match the one the server saved for the user;
        // the wait allows the send to finish after the tabs open.
        TestSupport.waitFor("device id stored", () -> device.equals(server.state.users.get(id).deviceId));
    }
}
