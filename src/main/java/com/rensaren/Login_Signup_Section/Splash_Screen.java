/*
 * Startup screen that sets up shared app state, then after a fixed delay sends the user either to
 * the tab home screen or to login, based on a stored login flag. onCreate loads a font and the
 * screen size into static holders, resets several static counters and page flags, starts
 * NotificationService and applies the stored language before it schedules the routing Runnable.
 * init_object must run before anything reads shared_Pref or commonFunctions, and both the language
 * call and the delayed Runnable read them. For a logged-in user, a background POST registers the
 * device id with the stored user id. That request is not awaited, so the home screen opens at
 * once.
 */
package com.rensaren.Login_Signup_Section;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Window;

import com.renvato.tab.TabLayoutActivity;
import com.rensaren.AppConstantComman;
import com.rensaren.AppGlobal;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.R;
import com.rensaren.notification.NotificationService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Splash_Screen extends Activity {

    /**
     * Delay in milliseconds before routing: 2000 ms gives a two-second splash.
     */
    private int SPLASH_DISPLAY_LENGTH = 2000;
    Shared_Pref shared_Pref;
    CommonFunctions commonFunctions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        AppGlobal.fontType = Typeface.createFromAsset(getAssets(), "SourceSansPro-Bold.otf");
        setDeviceHeightWidht();
        init_object();
        // These static counters and flags are reset each time the app starts through this screen,
        // so values left over in the same process from earlier navigation do not carry into the
        // new session.
        Common_String.badgeCount = 0;
        Log.e("notification count", "" + Common_String.badgeCount);
        startService(new Intent(this, NotificationService.class));
        Generalvalues.retainpage = "home";
        Generalvalues.click_event = true;
        Common_String.count = 50;
        Common_String.countnews = 50;
        // The stored language name is mapped to a code and applied before the next screen opens;
        // shared_Pref must already exist here, which is why init_object ran just above.
        commonFunctions.change_language(Splash_Screen.this, commonFunctions.get_language_code(shared_Pref.get_user_data().get("language") + ""));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread once SPLASH_DISPLAY_LENGTH milliseconds have passed,
                // because the Handler was created on the thread running onCreate.
                if (isalreadylogin()) {
                    // Device registration runs in the background and is not waited on; navigation
                    // to home happens straight away.
                    new Share_deviceid().execute();
                    go_to_home();
                } else {
                    go_to_login();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    private void setDeviceHeightWidht() {
        Display mDisplay = getWindowManager().getDefaultDisplay();
        // Raw pixel width and height of the default display, kept in static fields for other
        // screens to size their layouts.
        AppConstantComman.deviceWidth = mDisplay.getWidth();
        AppConstantComman.deviceHeight = mDisplay.getHeight();
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate of the package com.rensaren; if the
     * package or the algorithm cannot be found, the exception is swallowed and nothing is logged.
     */
    public static void showHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.rensaren",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }


    void init_object() {
        shared_Pref = new Shared_Pref(this);
        commonFunctions = new CommonFunctions();
    }

    void go_to_home() {
        Intent intent = new Intent(Splash_Screen.this, TabLayoutActivity.class);
        // Calling finish() before startActivity takes the splash off the back stack, so Back from
        // the next screen does not return here; the intent still starts because it was already
        // built.
        finish();
        startActivity(intent);
    }

    void go_to_login() {
        Intent intent = new Intent(Splash_Screen.this, Login_Signup.class);
        finish();
        startActivity(intent);
    }

    Boolean isalreadylogin() {
        // Any login_status other than "0" counts as logged in.
        if (shared_Pref.get_user_data().get("login_status").equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    String get_userid() {
        String user_id = shared_Pref.get_user_data().get("userid");
        // A stored value of "not found" is replaced with an empty string, so the request then
        // carries an empty userID parameter.
        if (user_id.equals("not found")) {
            user_id = "";
        }
        return user_id;
    }

    /**
     * Fire-and-forget POST that links this device to the stored user; the response body is kept
     * only in server_response.
     */
    class Share_deviceid extends AsyncTask<String, Void, Void> {
        String server_response = null;

        protected Void doInBackground(String... arg0) {

            String deviceID = CommonFunctions.generate_device_id(Splash_Screen.this);
            String userid = get_userid();
            // Only spaces in the device id are escaped: a device id "ab c" becomes
            // deviceID=ab%20c, and the user id is appended as it stands.
            String url = Common_String.BASE_API_URL + "setDeviceId.php?deviceID=" + deviceID.replace(" ", "%20") + "&userID=" + userid;
            Log.e("set device", url);
            HttpClient client = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            try {

                HttpResponse httpResponse = client.execute(httpPost);

                HttpEntity httpEntity = httpResponse.getEntity();
                server_response = EntityUtils.toString(httpEntity);


            } catch (Exception e1) {

                // Any failure, network errors included, is only logged; server_response then stays
                // null.
                Log.e("error on pre execute", e1 + "  " + e1.getMessage());


            } finally {
                // Runs whether the request succeeded or failed, so the client's connections are
                // always released.
                client.getConnectionManager().shutdown();
            }

            return null;

        }

    }

}
