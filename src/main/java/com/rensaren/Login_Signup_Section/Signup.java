/*
 * Creates a user account in three ways: from the email form, from a Facebook login, or from values
 * the Instagram web screen leaves in static fields. Each way builds a user_signup.php URL whose
 * query string carries the user's details. An AsyncTask then POSTs to that URL, with a multipart
 * profile image when one exists. When the server returns result "112", the returned user is stored
 * through Shared_Pref and Select_Team opens in a cleared task. The Facebook and Instagram flows
 * run register_to_server with {image URL, signup URL}, while the email form runs
 * register_to_server_via_email with {signup URL}.
 */
package com.rensaren.Login_Signup_Section;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.circularimageview.CircularImageView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.rensaren.Common.AndroidMultiPartEntity;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.ImageSelect;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.More.Privacy_Custom;
import com.rensaren.More.Term_Custom;
import com.rensaren.Profile.Select_Team;
import com.rensaren.R;
import com.rensaren.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Signup extends Activity {
    Context context;
    EditText edt_firstname,edt_lastname,edt_email,edt_password,edt_username;
    CustomTextView txt_signup_email, txt_click_Condition, txt_click_policy;
    LinearLayout ll_back, ll_signupfacebook, ll_signupInstagram;
    CircularImageView img_camera;
    /**
     * Static, so it outlives this instance. init_object resets it, onResume displays it, and the
     * email upload sends its path.
     */
    public static File profile_image_to_upload = null;
    /**
     * Replaced on every Facebook sign-in tap. onActivityResult forwards every request code other
     * than 101 to it.
     */
    public static CallbackManager callbackmanager;
    Shared_Pref shared_Pref;
    /**
     * onActivityResult reads instagramImage, instagramUserName and instagramId for request code
     * 101, and the sign-up only proceeds when instagramId is non-null.
     */
    public static String tokenURLString,instagramImage,instagramUserName,instagramId;
    private Boolean issingleclick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView; calling it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);
        context = this;
        issingleclick = true;
        // The SDK is initialised before any LoginManager call in signInWithFacebook.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // init must run before onclick, because onclick attaches listeners to the views that init
        // looks up.
        init();
        onclick();
        init_object();

    }

    void init() {
        ll_signupfacebook = (LinearLayout) findViewById(R.id.ll_signupfacebook);
        ll_signupInstagram = (LinearLayout) findViewById(R.id.ll_signupInstagram);
        ll_signupInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 101 is the value onActivityResult matches to take the Instagram
                // branch.
                startActivityForResult(new Intent(Signup.this, WebViewActivity.class), 101);
            }
        });
        edt_firstname = (EditText) findViewById(R.id.edt_firstname);
        edt_lastname = (EditText) findViewById(R.id.edt_lastname);
        edt_email = (EditText) findViewById(R.id.edt_email);
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_password = (EditText) findViewById(R.id.edt_password);
        txt_signup_email = (CustomTextView) findViewById(R.id.txt_signup_email);
        img_camera = (CircularImageView) findViewById(R.id.img_camera);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        txt_click_Condition = (CustomTextView) findViewById(R.id.txt_click_Condition);
        txt_click_policy = (CustomTextView) findViewById(R.id.txt_click_policy);

    }

    void init_object() {
        shared_Pref = new Shared_Pref(Signup.this);
        // Clears any image picked on an earlier visit, since the static field would otherwise
        // carry it into this sign-up.
        profile_image_to_upload = null;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs on return from ImageSelect, so a file held here by then is shown in
        // img_camera.
        if (profile_image_to_upload != null) {
            Picasso.with(context).load(profile_image_to_upload).into(img_camera);
        }
    }

    void onclick() {

        ll_signupfacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the Facebook login UI opens, and a no-internet
                // notice is shown instead when offline.
                if (Generalvalues.hasConnection(Signup.this)) {
                    signInWithFacebook();
                } else {
                    CommonFunctions.No_Internet(Signup.this);
                }
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_signup_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two gates in order: first all five fields must be non-empty, then the email must
                // match the pattern. Each failure shows its own toast and sends nothing.
                if (isemailfeildvalid()) {
                    if (validateEmailId(edt_email.getText().toString())) {
                        String userTYPE = Generalvalues.user_type("email");
                        // Date of birth, gender, location and facebookID are sent empty for email
                        // sign-up. The device id placeholder text is swapped for a real id in the
                        // background task.
                        String
                                facebookID = "",
                                username = edt_username.getText().toString().trim(),
                                userFIRSTNAME = edt_firstname.getText().toString().trim(),
                                userLASTNAME = edt_lastname.getText().toString().trim(),
                                userEMAIL = edt_email.getText().toString().trim(),
                                userPASSWORD = edt_password.getText().toString().trim(),
                                userDATEOFBIRTH = "",
                                userGENDER = "",
                                userLOCATION = "",
                                deviceTYPE = "1",
                                deviceID = "device_id_not_found",
                                userID = get_userid(),
                                action = "signup";
                        // A one-element array, because register_to_server_via_email reads the URL
                        // from params[0]. deviceID is appended without encode_param so the
                        // placeholder stays literal for the later replace.
                        String ar[] = {Common_String.BASE_API_URL + "user_signup.php?userTYPE=" + encode_param(userTYPE) + "&facebookID=" + encode_param(facebookID) + "&username=" + encode_param(username)
                                + "&userFIRSTNAME=" + encode_param(userFIRSTNAME) + "&userLASTNAME=" + encode_param(userLASTNAME) + "&userEMAIL=" + encode_param(userEMAIL) + "&userPASSWORD=" + encode_param(userPASSWORD)
                                + "&userDATEOFBIRTH=" + encode_param(userDATEOFBIRTH) + "&userGENDER=" + encode_param(userGENDER) + "&userLOCATION=" + encode_param(userLOCATION) + "&deviceTYPE=" + encode_param(deviceTYPE)
                                + "&deviceID=" + deviceID + "&userID=" + encode_param(userID) + "&action=" + encode_param(action)};
                        if (Generalvalues.hasConnection(Signup.this)) {
                            new register_to_server_via_email().execute(ar);
                        } else {
                            CommonFunctions.No_Internet(Signup.this);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid emailID format", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "All Field Are Compulsory", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImageSelect is started without a request code, so onActivityResult gets nothing
                // from it; onResume shows whatever profile_image_to_upload holds on return.
                CommonFunctions.isfromeditpaee = false;
                Intent i = new Intent(Signup.this, ImageSelect.class);
                startActivity(i);
            }
        });
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's existing paint flags and adds the
        // underline. The same is done for txt_click_policy below.
        txt_click_Condition.setPaintFlags(txt_click_Condition.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_click_Condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Signup.this, Privacy_Custom.class);
                startActivity(i);

            }
        });
        txt_click_policy.setPaintFlags(txt_click_policy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_click_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Signup.this, Term_Custom.class);
                startActivity(i);
            }
        });
    }

    /**
     * String.valueOf turns a null argument into the text "null". URLEncoder with UTF-8 turns "Ann
     * Lee" into "Ann+Lee" and "a&b" into "a%26b", so values cannot break the query string. UTF-8
     * is always supported, so the fallback that returns raw text does not normally run.
     */
    public static String encode_param(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private boolean validateEmailId(String email) {

        Pattern EMAIL_ADDRESS_PATTERN = Pattern
                .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
                        + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
                        + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
        boolean validEmail = EMAIL_ADDRESS_PATTERN.matcher(email).matches();
        return validEmail;
    }

    Boolean isemailfeildvalid() {
        // Fields are checked in the order first name, last name, email, username, password, and
        // the first empty one returns false. Length is measured before trimming, so a field
        // holding only spaces counts as filled here.
        if (edt_firstname.getText().toString().length() < 1) {
            return false;
        } else if (edt_lastname.getText().toString().length() < 1) {
            return false;
        } else if (edt_email.getText().toString().length() < 1) {
            return false;
        } else if (edt_username.getText().toString().length() < 1) {
            return false;
        } else if (edt_password.getText().toString().length() < 1) {
            return false;
        } else {
            return true;
        }

    }


    /**
     * Used by the Facebook and Instagram flows. params[0] is the remote profile image URL and
     * params[1] is the signup URL.
     */
    class register_to_server extends AsyncTask<String, Void, Void> {
        String server_response;
        public CommonFunctions sSetconnection;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown on the UI thread before background work starts, and
            // hidden in onPostExecute.
            sSetconnection = new CommonFunctions();
            sSetconnection.show_dialog(context);
        }

        @Override
        protected Void doInBackground(String... params) {
            // The remote picture is first downloaded to a local file, because
            // upload_image_and_login only sends a file from disk.
            String image_path = save_image(params[0]);
            // The device id is generated in the background and substituted for the placeholder.
            // Spaces left in the final URL become %20; encode_param output has none, since
            // URLEncoder turns a space into +.
            String url = params[1].replace("device_id_not_found", CommonFunctions.generate_device_id(Signup.this));
            server_response = upload_image_and_login(image_path, url.replaceAll(" ", "%20"));
            Log.e("url : ", server_response);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            sSetconnection.hide_dialog();
            issingleclick = true;
            try {
                // A non-JSON response, such as the "Error occurred! Http Status Code: 500" text
                // from upload_image_and_login, throws here. It is caught below, so no toast
                // appears.
                JSONObject jsonObject = new JSONObject(server_response);
                if (jsonObject.getString("result").equals("112")) {

                    String
                            userid = jsonObject.getString("userid"),
                            userFIRSTNAME = jsonObject.getString("userFIRSTNAME"),
                            userLASTNAME = jsonObject.getString("userLASTNAME"),
                            username = jsonObject.getString("username"),
                            userimage = jsonObject.getString("userimage");
                    // Stores the server's user fields with "5" in the slot where the email flow
                    // stores "3".
                    shared_Pref.set_user_data(
                            "1",
                            userid,
                            userFIRSTNAME,
                            userLASTNAME,
                            username,
                            userimage,
                            "5",
                            "1");
                    intent_to_tabview();

                } else {
                    Toast.makeText(Signup.this, "Invalid Details", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception g) {
                g.printStackTrace();
            }
            Log.e("call", "call");

        }

        /**
         * Returns the new file's absolute path once the folder exists, whether or not the download
         * filled it. Returns "" when the folder cannot be created; upload_image_and_login then
         * sends no image.
         */
        String save_image(String image_url) {
            String state = Environment.getExternalStorageState();
            File folder;
            if (state.contains(Environment.MEDIA_MOUNTED)) {

                folder = new File(Environment.getExternalStorageDirectory()
                        + "/RensaRen/Profile Pic/Facebook/");
            } else {
                folder = new File(Environment.getExternalStorageDirectory()
                        + "/RensaRen/Profile Pic/Facebook/");
            }

            boolean success = true;

            // mkdirs creates the whole missing chain of folders. success stays true when the
            // folder already exists.
            if (!folder.exists()) {
                success = folder.mkdirs();
            }
            String result;
            if (success) {

                java.util.Date date = new java.util.Date();
                // A name built from the current Timestamp string plus "Image.jpg" gives each call
                // its own file, so earlier downloads are not overwritten.
                File imageFile = new File(folder.getAbsolutePath()
                        + File.separator
                        + new Timestamp(date.getTime()).toString()
                        + "Image.jpg");

                try {
                    // A createNewFile failure is only printed. The FileOutputStream below still
                    // creates or truncates the file.
                    imageFile.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                try {

                    URL url = new URL(image_url);
                    URLConnection ucon = url.openConnection();
                    InputStream is = null;

                    HttpURLConnection httpConn = (HttpURLConnection) ucon;
                    httpConn.setRequestMethod("GET");
                    httpConn.connect();

                    // The input stream is taken only on HTTP 200.
                    if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        is = httpConn.getInputStream();
                    }
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    try {
                        int read = 0;
                        // Copies through a 1,048,576-byte buffer, writing exactly the count
                        // returned by each read until read returns -1.
                        byte[] bytes = new byte[1024 * 1024];
                        while ((read = is.read(bytes)) != -1) {
                            fos.write(bytes, 0, read);
                        }
                    } finally {
                        // The finally block closes the file and disconnects even if the copy
                        // throws.
                        fos.close();
                        httpConn.disconnect();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

                result = imageFile.getAbsolutePath();
            } else {

                // save_image runs in doInBackground: a toast needs the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Signup.this.getBaseContext(), "Image Not saved",
                                Toast.LENGTH_SHORT).show();
                    }
                });

                result = "";
            }
            return result;
        }
    }

    /**
     * Used by the email form. params[0] is the signup URL, and the image comes from
     * profile_image_to_upload, or "" when none was picked.
     */
    class register_to_server_via_email extends AsyncTask<String, Void, Void> {
        String server_response;
        public CommonFunctions sSetconnection;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sSetconnection = new CommonFunctions();
            sSetconnection.show_dialog(context);
        }

        @Override
        protected Void doInBackground(String... params) {
            String image_path = profile_image_to_upload == null ? "" : profile_image_to_upload.getAbsolutePath();
            String url = params[0].replace("device_id_not_found", CommonFunctions.generate_device_id(Signup.this));
            server_response = upload_image_and_login(image_path, url.replaceAll(" ", "%20"));
            // The password is masked before logging
            Log.e("url", url.replaceAll("userPASSWORD=[^&]*", "userPASSWORD=***"));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is hidden before parsing, so it closes even when the response cannot be
            // parsed.
            sSetconnection.hide_dialog();
            Log.e("call", server_response);
            try {
                JSONObject jsonObject = new JSONObject(server_response);
                String api_result = jsonObject.getString("result");
                // The server's result codes map as follows: "112" means success, "102" that the
                // email is taken, "103" that the username is taken, and any other value gets a
                // generic error toast.
                if (api_result.equals("112")) {
                    String userid = jsonObject.getString("userid"),
                            userFIRSTNAME = jsonObject.getString("userFIRSTNAME"),
                            userLASTNAME = jsonObject.getString("userLASTNAME"),
                            username = jsonObject.getString("username"),
                            userimage = jsonObject.getString("userimage");

                    shared_Pref.set_user_data("1", userid, userFIRSTNAME, userLASTNAME, username, userimage, "3", "1");
                    intent_to_tabview();
                } else {
                    if (api_result.equals("102")) {
                        Toast.makeText(Signup.this, "Email Already Exist !!! Try with new one or use Forget Password Option", Toast.LENGTH_SHORT).show();
                    } else {
                        if (api_result.equals("103")) {
                            Toast.makeText(Signup.this, "Username Already Exist !!! Try with new one or use Forget Password Option", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Signup.this, "Unknown Error Occur !!! Try Again After Sometime", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception g) {
                g.printStackTrace();
            }
        }
    }

    /**
     * Each Graph field is read in its own try block, so a missing key such as "birthday" leaves
     * that value "" instead of aborting the sign-up. The password is always sent empty for this
     * flow.
     */
    void login_with_facebook_server(JSONObject jsonObject) throws Exception {

        String userTYPE = Generalvalues.user_type("FB user");
        String facebookID = "";
        try {
            facebookID = jsonObject.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String username = "";
        try {
            username = jsonObject.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String userFIRSTNAME = "";
        try {
            userFIRSTNAME = jsonObject.getString("first_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String userLASTNAME = "";
        try {
            userLASTNAME = jsonObject.getString("last_name");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String userEMAIL = "";
        try {
            userEMAIL = jsonObject.getString("email");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String userPASSWORD = "";
        String userDATEOFBIRTH = "";
        try {
            userDATEOFBIRTH = jsonObject.getString("birthday");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String userGENDER = "";
        try {
            userGENDER = jsonObject.getString("gender");


        } catch (Exception e) {
            e.printStackTrace();
        }
        String userLOCATION = "";
        String deviceTYPE = "1";
        String deviceID = "device_id_not_found";
        String userID = get_userid();
        String action = "signup";

        // Gender is matched ignoring case, so "Male" becomes "1" and "female" becomes "2". Any
        // other value, including "", is sent as it came.
        if (userGENDER.equalsIgnoreCase("male")) {
            userGENDER = "1";

        } else if (userGENDER.equalsIgnoreCase("female")) {
            userGENDER = "2";
        }

        // The order must stay {picture URL, signup URL}, because register_to_server reads
        // params[0] as the image and params[1] as the URL.
        String ar[] = {Common_String.FACEBOOK_GRAPH_URL + encode_param(facebookID) + "/picture?type=large",
                Common_String.BASE_API_URL + "user_signup.php?userTYPE=" + encode_param(userTYPE) + "&facebookID=" + encode_param(facebookID) + "&username=" + encode_param(username)
                        + "&userFIRSTNAME=" + encode_param(userFIRSTNAME) + "&userLASTNAME=" + encode_param(userLASTNAME) + "&userEMAIL=" + encode_param(userEMAIL) + "&userPASSWORD=" + encode_param(userPASSWORD)
                        + "&userDATEOFBIRTH=" + encode_param(userDATEOFBIRTH) + "&userGENDER=" + encode_param(userGENDER) + "&userLOCATION=" + encode_param(userLOCATION) + "&deviceTYPE=" + encode_param(deviceTYPE)
                        + "&deviceID=" + deviceID + "&userID=" + encode_param(userID) + "&action=" + encode_param(action)};
        Log.e("url", ar[1]);
        register_to_server register_in_server = new register_to_server();
        register_in_server.execute(ar);

    }

    /**
     * Blocking HTTP POST, so it is only called from doInBackground. Returns the body text on
     * status 200 and an "Error occurred! Http Status Code: N" string otherwise. On a protocol or
     * I/O exception it returns the exception's toString, so callers always receive a string.
     */
    String upload_image_and_login(String image_path, String url) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        String responseString;
        try {
            AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                    new AndroidMultiPartEntity.ProgressListener() {

                        @Override
                        public void transferred(long num) {

                        }
                    });
            File sourceFile = new File(image_path);
            // The "image" part is always added to the entity, but the entity is attached only
            // under the check below. new File("") does not exist, so an empty path gives a POST
            // with no body.
            entity.addPart("image", new FileBody(sourceFile));

            // The image is only attached when a file was chosen
            if (sourceFile.exists() && !image_path.equalsIgnoreCase("")) {
                httppost.setEntity(entity);
            }

            HttpResponse response = httpclient.execute(httppost);
            HttpEntity r_entity = response.getEntity();
            int statusCode = response.getStatusLine().getStatusCode();
            // Only 200 yields the server body. A 404, for example, returns "Error occurred! Http
            // Status Code: 404".
            if (statusCode == 200) {
                // Server response
                responseString = EntityUtils.toString(r_entity);
            } else {
                responseString = "Error occurred! Http Status Code: "
                        + statusCode;
            }

        } catch (ClientProtocolException e) {
            responseString = e.toString();
        } catch (IOException e) {
            responseString = e.toString();
        }
        return responseString;
    }


    /**
     * Shared_Pref reports "not found" when no user is stored; that is sent as an empty userID.
     */
    String get_userid() {
        HashMap<String, String> user = shared_Pref.get_user_data();
        String userid = user.get("userid");
        if (userid.equals("not found")) {
            userid = "";
        }
        return userid;
    }

    /**
     * NEW_TASK with CLEAR_TASK makes Select_Team the only activity in a fresh task, so Back cannot
     * return to this screen. The "package" extra carries "login_register".
     */
    public void intent_to_tabview() {
         Intent intent = new Intent(Signup.this, Select_Team.class);
        intent.putExtra("package", "login_register");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);

    }

    /***
     * Facebook Login here*
     */

    public void signInWithFacebook() {
        // A new manager is made on each tap and stored statically, so onActivityResult can hand it
        // the login result.
        callbackmanager = CallbackManager.Factory.create();

        // The login UI result comes back through onActivityResult into callbackmanager, which
        // calls the callback registered just below. That callback therefore is in place before any
        // result arrives.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(
                "email", "user_photos", "public_profile"));

        LoginManager.getInstance().registerCallback(callbackmanager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // After login succeeds, the "me" Graph request fetches the profile
                        // asynchronously. Its JSON goes to login_with_facebook_server, which
                        // starts register_to_server.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {

                                    @Override
                                    public void onCompleted(JSONObject json, GraphResponse response) {
                                        // A Graph error is only printed; the user sees no message
                                        // and no sign-up is sent.
                                        if (response.getError() != null) {
                                            System.out.println("ERROR");
                                        } else {

                                            try {
                                                login_with_facebook_server(json);

                                            } catch (Exception g) {
                                                g.printStackTrace();
                                            }
                                            System.out.println("Success");
                                        }
                                    }
                                });
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {

                        Log.e("onCancel", "On cancel");
                        Toast.makeText(Signup.this, "User Cancel the Login Process", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e("onCancel", error.toString());
                        Toast.makeText(Signup.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**  INSTAGRAM CALLBACK **/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is the Instagram screen. Every other code is handed to Facebook's
        // callbackmanager.
        if (requestCode == 101) {
            // With instagramId null, for example when the web screen returned without signing in,
            // nothing is sent.
            if (instagramId != null) {
                String deviceID = "device_id_not_found";
                // userTYPE is the literal "Instagram". instagramUserName fills username, first
                // name and email, and instagramId fills both facebookID and userID. The order
                // {image URL, signup URL} matches register_to_server.
                String ar[] = {instagramImage, Common_String.BASE_API_URL + "user_signup.php?userTYPE=Instagram&facebookID=" + encode_param(instagramId) + "&username=" + encode_param(instagramUserName) + "&userFIRSTNAME=" + encode_param(instagramUserName) + "&userLASTNAME=&" +
                        "userEMAIL=" + encode_param(instagramUserName) + "&userPASSWORD=&userDATEOFBIRTH=&userGENDER=&userLOCATION=&deviceTYPE=1&deviceID=" + deviceID + "&userID=" + encode_param(instagramId) + "&action=signup"};
                Log.e("url", ar[1]);
                register_to_server register_in_server = new register_to_server();
                register_in_server.execute(ar);

            }
        } else {
            callbackmanager.onActivityResult(requestCode, resultCode, data);

        }
    }
}
