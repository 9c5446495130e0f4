/*
 * Checks the refusals that accounts depend on. On the screens, bad input must give a toast or
 * alert and start nothing; on the server, wrong passwords, taken names and extra teams must be
 * turned away. The tests share the one ApiServer from TestSupport and the AccountsTest helpers, so
 * each makes its names with unique and reads the app's saved user through stored. Two tests point
 * the app's Facebook login at a temporary user file through a system property and clear it in
 * finally, so later tests get the default Facebook user again.
 */
package com.rensaren.accounts;

import static com.rensaren.accounts.AccountsTest.fromLanding;
import static com.rensaren.accounts.AccountsTest.get;
import static com.rensaren.accounts.AccountsTest.started;
import static com.rensaren.accounts.AccountsTest.stored;
import static com.rensaren.accounts.AccountsTest.toast;
import static com.rensaren.accounts.AccountsTest.type;
import static com.rensaren.accounts.AccountsTest.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.TextView;

import com.rensaren.AppTestRunner;
import com.rensaren.Login_Signup_Section.Later_Signup;
import com.rensaren.Login_Signup_Section.Login;
import com.rensaren.Login_Signup_Section.Login_Signup;
import com.rensaren.Login_Signup_Section.Signup;
import com.rensaren.Profile.Profile_Settings;
import com.rensaren.Profile.Select_Team;
import com.rensaren.R;
import com.rensaren.TestSupport;
import com.rensaren.server.ApiServer;
import com.rensaren.server.State;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

/** The rules accounts rest on: the server's checks and the screens' refusals. */
@RunWith(AppTestRunner.class)
public class AccountRulesTest {

    /**
     * Used directly to build request URLs and to read server.state.
     */
    ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.server();
    }

    @Test
    public void logInRefusesWrongPasswordAndEmptyFields() throws Exception {
        // newAccount gives this account the password "pw", which the screen login below never
        // types.
        String name = unique("wrong");
        AccountsTest.newAccount(name);
        Login login = fromLanding(R.id.txt_login, Login.class);
        // Only the username is filled, so the first click meets the empty-field check before
        // anything is sent.
        type(login, R.id.edt_username, name);
        login.findViewById(R.id.txt_login).performClick();
        toast("Please Enter Username and Password");
        type(login, R.id.edt_password, "wrong");
        login.findViewById(R.id.txt_login).performClick();
        toast("Invalid Details");
        // A refused login starts no screen and leaves login_status at "0".
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("0", stored().get("login_status"));
        // The server checks the password against the named account only.
        String url = server.baseUrl + "user_signup.php?userTYPE=3&deviceID=x&action=login&username=";
        // The same query answers "0" with a password the account does not have and "112" with its
        // own "pw"; unique names hold only letters and digits, so the name needs no escaping.
        assertEquals("0", new JSONObject(get(url + name + "&userPASSWORD=maria123")).getString("result"));
        assertEquals("112", new JSONObject(get(url + name + "&userPASSWORD=pw")).getString("result"));
    }

    @Test
    public void signUpRefusesBadInputAndTakenNames() throws Exception {
        // The checks fire in this order: empty field, e-mail format, taken e-mail, taken username.
        // Each step fixes only the field the previous toast named, so every toast proves one
        // check.
        Signup signup = fromLanding(R.id.txt_signup, Signup.class);
        String name = unique("plain");
        type(signup, R.id.edt_firstname, "Per");
        type(signup, R.id.edt_lastname, "Plain");
        type(signup, R.id.edt_password, "secret");
        type(signup, R.id.edt_username, name);
        signup.findViewById(R.id.txt_signup_email).performClick();
        toast("All Field Are Compulsory");
        type(signup, R.id.edt_email, "no-at-sign.example.com");
        signup.findViewById(R.id.txt_signup_email).performClick();
        toast("Invalid emailID format");
        // This e-mail belongs to an account the server already holds; no test here creates it.
        type(signup, R.id.edt_email, "Maria@example.com");
        signup.findViewById(R.id.txt_signup_email).performClick();
        toast("Email Already Exist !!! Try with new one or use Forget Password Option");
        type(signup, R.id.edt_email, name + "@example.com");
        // The e-mail is now new, so this toast comes from the username check on its own.
        type(signup, R.id.edt_username, "JONAS");
        signup.findViewById(R.id.txt_signup_email).performClick();
        toast("Username Already Exist !!! Try with new one or use Forget Password Option");
        // None of the refused attempts saved a login.
        assertEquals("0", stored().get("login_status"));

        // Free names pass; without a photo the account gets the placeholder picture.
        type(signup, R.id.edt_username, name);
        signup.findViewById(R.id.txt_signup_email).performClick();
        started(Select_Team.class);
        // Without a photo the picture path is built from the new id; for example, userid 42 gives
        // baseUrl + "img/user_42.png".
        assertEquals(server.baseUrl + "img/user_" + stored().get("userid") + ".png", stored().get("user_image"));
    }

    @Test
    public void guestNeedsANumberAgeAndIsRefusedGatedFeatures() throws Exception {
        Later_Signup later = fromLanding(R.id.txt_later, Later_Signup.class);
        // "2.5" is refused because it is not a whole number; continueAsGuest passes with "25".
        type(later, R.id.edt_age, "2.5");
        later.findViewById(R.id.txt_login_later).performClick();
        toast("Please Enter a Vaild Age");
        assertNull(shadowOf(later).getNextStartedActivity());

        // Type "4" is what Later_Signup saves for a guest (see continueAsGuest), so settings
        // treats this user as a guest.
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), "77", "guest77", "4");
        Profile_Settings settings = Robolectric.buildActivity(Profile_Settings.class).setup().get();
        // The assertions run inside the loop, so each alert and each empty start queue belongs to
        // its own click.
        for (int gated : new int[]{R.id.txt_edit_profile, R.id.txt_notification}) {
            settings.findViewById(gated).performClick();
            assertEquals("SignUp first to use this feature", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            assertNull(shadowOf(settings).getNextStartedActivity());
        }
        TextView logout = settings.findViewById(R.id.txt_logout);
        // For a guest the log-out item carries a sign-up label and leads to the landing screen
        // instead.
        assertEquals("Sign Up Now", logout.getText().toString());
        logout.performClick();
        started(Login_Signup.class);
        // The guest's saved data stays; the signed-in log-out in AccountsTest resets userid to
        // "not found" instead.
        assertEquals("guest77", stored().get("username"));
    }

    @Test
    public void serverKeepsAtMostFiveKnownFavouriteTeams() throws Exception {
        String id = AccountsTest.newAccount(unique("five"));
        String set = server.baseUrl + "setFavTeams.php?userID=" + id;
        // Slots 1 to 5 hold 11, 99, 12, 21 and 22, and slot 6 holds 23; the server answers "123"
        // to the set.
        assertEquals("123", new JSONObject(get(set + "&team1ID=11&team2ID=99&team3ID=12&team4ID=21&team5ID=22&team6ID=23")).getString("result"));
        JSONObject teams = new JSONObject(get(server.baseUrl + "getAllTeams.php?userID=" + id));
        // Only 11, 12, 21 and 22 come back, so 99 and the sixth slot's 23 were not kept.
        assertEquals("[{\"teamOPTAID\":\"11\"},{\"teamOPTAID\":\"12\"},{\"teamOPTAID\":\"21\"},{\"teamOPTAID\":\"22\"}]",
                teams.getJSONArray("FavTeams").toString());
        get(set + "&team1ID=11&team2ID=12&team3ID=13&team4ID=14&team5ID=21&team6ID=22");
        // Six ids again; 22 was accepted above, so its absence here shows the sixth slot is cut
        // rather than refused as unknown.
        assertEquals(5, server.state.users.get(id).favTeams.size());
        assertTrue(!server.state.users.get(id).favTeams.contains("22"));
    }

    /** Makes the Facebook stand-in answer a new user until the property is cleared. */
    static void facebookUser(String name, String lastName, String email) throws Exception {
        // The id is "2" followed by nanoTime, so each call gives a Facebook account the server has
        // not seen.
        File me = File.createTempFile("facebook", ".json");
        Files.write(me.toPath(), new JSONObject().put("id", "2" + System.nanoTime()).put("name", name)
                .put("first_name", name).put("last_name", lastName).put("email", email).toString().getBytes("UTF-8"));
        // While this property is set, every Facebook login in the app reads this file, so callers
        // clear it in finally.
        System.setProperty("facebook.user", me.getPath());
    }

    /** What the user types or Facebook gives reaches the server as it is, reserved characters too. */
    @Test
    public void reservedCharactersReachTheServerAsTyped() throws Exception {
        // The password holds +, &, # and a space, each of which changes meaning unescaped in a
        // query string; it is encoded only for this direct call.
        String name = unique("amp"), password = "a+b&c#d 1";
        get(server.baseUrl + "user_signup.php?userTYPE=3&action=signup&username=" + name + "&userEMAIL=" + name
                + "@example.com&userPASSWORD=" + URLEncoder.encode(password, "UTF-8"));
        Login login = fromLanding(R.id.txt_login, Login.class);
        type(login, R.id.edt_username, name);
        // The password is typed raw; reaching Select_Team shows the app's login request carried it
        // so that the server matched it.
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.txt_login).performClick();
        started(Select_Team.class);
        assertEquals(name, stored().get("username"));

        // The name holds &, # and +, the last name is non-ASCII, and the e-mail has a +.
        facebookUser("Ann & Bo #1+", "\u00dcnal", "ann+bo@example.com");
        try {
            fromLanding(R.id.txt_login, Login.class).findViewById(R.id.ll_signupfacebook).performClick();
            started(Select_Team.class);
        } finally {
            System.clearProperty("facebook.user");
        }
        // The server's record is read by the id the app saved, so any change made in transit shows
        // up as a field mismatch.
        State.User user = server.state.users.get(stored().get("userid"));
        assertEquals("Ann & Bo #1+", user.username);
        assertEquals("\u00dcnal", user.lastName);
        assertEquals("ann+bo@example.com", user.email);
    }

    /** Facebook sign-in goes on without the picture when its storage folder cannot be made. */
    @Test
    public void facebookSignInWithoutStorageFolder() throws Exception {
        // A plain file named RensaRen in external storage stops a folder of that name from being
        // made there.
        File blocked = new File(Environment.getExternalStorageDirectory(), "RensaRen");
        blocked.createNewFile();
        // unique is called twice, so the username and the e-mail prefix differ and both are new to
        // the server.
        facebookUser(unique("nofolder"), "Fan", unique("nofolder") + "@example.com");
        try {
            fromLanding(R.id.txt_login, Login.class).findViewById(R.id.ll_signupfacebook).performClick();
            started(Select_Team.class);
            // Sign-in still reaches Select_Team; the toast is the only sign that the picture was
            // skipped.
            assertEquals("Image Not saved", ShadowToast.getTextOfLatestToast());
            fromLanding(R.id.txt_signup, Signup.class).findViewById(R.id.ll_signupfacebook).performClick();
            started(Select_Team.class);
            // Exactly two toasts in this test, one for each Facebook path, and the latest is again
            // the image one.
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals("Image Not saved", ShadowToast.getTextOfLatestToast());
            // "5" is the user type the Facebook paths save (see facebookLogInAndSignUp).
            assertEquals("5", stored().get("user_type"));
        } finally {
            System.clearProperty("facebook.user");
            // The blocking file is removed in finally so later Facebook tests can save the
            // picture.
            blocked.delete();
        }
    }
}
