/*
 * Signs a user in through one of two paths and, on success, stores the returned profile in
 * Shared_Pref and opens Select_Team on a fresh task. The email path builds a user_signup.php query
 * with action=login and runs it through MainAsyncTask, which hands the JSON reply to
 * onPostSuccess. The Facebook path starts LoginManager in signInWithFacebook and requests the
 * user's graph profile. login_with_facebook_server turns that profile into a signup URL. The inner
 * register_to_server task then downloads the profile picture, swaps in the real device id, posts
 * the picture and handles the reply the same way. onActivityResult must forward to the static
 * callbackmanager, or the Facebook callback never fires.
 */
package com.rensaren.Login_Signup_Section;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Profile.Select_Team;
import com.rensaren.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Implementing MainAsynListener lets the MainAsyncTask started in hit_api deliver the email-login
 * reply to onPostSuccess on this activity.
 */
public class Login extends Activity implements MainAsynListener<String> {

    EditText edt_username, edt_password;
    CustomTextView txt_login, txt_signupfacebook;
    Shared_Pref shared_Pref;
    ImageView img_forgotpassword;
    CallbackManager callbackManager;
    /**
     * Replaced by each signInWithFacebook call and read by onActivityResult, so both always use
     * the manager the current login callback is registered on.
     */
    public static CallbackManager callbackmanager;
    LinearLayout ll_signupfacebook;
    private Boolean issingleclick = true;
    /**
     * Holds this activity so the inner task can show its progress dialog on it.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this has to
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        context = this;
        issingleclick = true;
        // The SDK is initialised here, before any button can reach LoginManager in
        // signInWithFacebook.
        FacebookSdk.sdkInitialize(getApplicationContext());
        init();
        // onclick needs the views that init looks up, so init must run first. shared_Pref is only
        // created afterwards, but it is read only inside callbacks that run later.
        onclick();
        init_object();
    }

    void init() {
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_password = (EditText) findViewById(R.id.edt_password);
        txt_login = (CustomTextView) findViewById(R.id.txt_login);
        txt_signupfacebook = (CustomTextView) findViewById(R.id.txt_signupfacebook);
        img_forgotpassword = (ImageView) findViewById(R.id.img_forgotpassword);
        ll_signupfacebook = (LinearLayout) findViewById(R.id.ll_signupfacebook);
    }

    void onclick() {
        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields need at least one character. Each value is trimmed and passed
                // through Signup.encode_param before being added to the query. deviceID is sent as
                // the literal device_id_not_found on this path.
                if (edt_username.getText().toString().length() > 0 && edt_password.getText().toString().length() > 0) {
                    hit_api("" + "user_signup.php?" +
                            "userTYPE=" + Generalvalues.user_type("email") + "" +
                            "&username=" + Signup.encode_param(edt_username.getText().toString().trim()) + "" +
                            "&userPASSWORD=" + Signup.encode_param(edt_password.getText().toString().trim()) + "" +
                            "&deviceID=device_id_not_found" +
                            "&action=login");
                } else {
                    Toast.makeText(Login.this, "Please Enter Username and Password", Toast.LENGTH_SHORT).show();
                }

            }
        });
        ll_signupfacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the Facebook flow starts; without a connection
                // only the No_Internet notice is shown.
                if (Generalvalues.hasConnection(Login.this)) {
                    signInWithFacebook();
                } else {
                    CommonFunctions.No_Internet(Login.this);
                }

            }
        });

        img_forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is not finished here, so pressing back on the reset screen returns to this
                // one.
                Intent intent = new Intent(Login.this, Forget_Password.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The argument is relative: it is appended to Common_String.BASE_API_URL. With no connection,
     * No_Internet is shown and no request is sent.
     */
    void hit_api(String extend_url) {
        if (Generalvalues.hasConnection(this)) {
            new MainAsyncTask(Login.this, Common_String.BASE_API_URL + extend_url, this, true).execute();
        } else {
            CommonFunctions.No_Internet(Login.this);
        }
    }

    // SharedPreference wrapper for storing user information
    void init_object() {
        shared_Pref = new Shared_Pref(Login.this);
    }

    /**
     * The reply is parsed as JSON and only a result field exactly equal to "112" counts as
     * success. If the body is not JSON or a key is missing, a JSONException is thrown and only
     * printed, so the user sees neither a toast nor navigation. isSucess is not consulted.
     */
    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("result").equals("112")) {
                String userid = jsonObject.getString("userid");
                String userFIRSTNAME = jsonObject.getString("userFIRSTNAME");
                String userLASTNAME = jsonObject.getString("userLASTNAME");
                String username = jsonObject.getString("username");
                String userimage = jsonObject.getString("userimage");
                // Saves the five reply fields together with fixed values "1", "3" and "1". The
                // Facebook path passes "5" in the position where this one passes "3".
                shared_Pref.set_user_data("1", userid, userFIRSTNAME, userLASTNAME, username, userimage, "3", "1");
                intent_to_tabview();
            } else {
                Toast.makeText(Login.this, "Invalid Details", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception g) {
            g.printStackTrace();
        }
    }

    ///////////////////////////For Facebook Login Part
    void login_with_facebook_server(JSONObject jsonObject) throws Exception {
        String upload_image_url;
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
        // Placeholder, replaced with the real device id in register_to_server
        String deviceID = "device_id_not_found";
        // Sends the id already stored on this device, or an empty value when none is stored.
        String userID = get_userid();
        String action = "signup";
        // Maps Facebook's gender text to the server's codes: "male" becomes "1" and "female"
        // becomes "2". Any other value, including "", is sent unchanged.
        if (userGENDER.equalsIgnoreCase("male"))
            userGENDER = "1";
        else if (userGENDER.equalsIgnoreCase("female"))
            userGENDER = "2";
        // Builds the graph picture URL for this user; the large size is requested through
        // type=large.
        upload_image_url = Common_String.FACEBOOK_GRAPH_URL + facebookID + "/picture?type=large";
        // userPASSWORD, userLOCATION, deviceTYPE, deviceID, userID and action are added as they
        // are. Spaces anywhere in the URL are later turned into %20 by doInBackground.
        String url = Common_String.BASE_API_URL + "user_signup.php?" +
                "userTYPE=" + userTYPE + "" +
                "&facebookID=" + Signup.encode_param(facebookID) + "" +
                "&username=" + Signup.encode_param(username) + "" +
                "&userFIRSTNAME=" + Signup.encode_param(userFIRSTNAME) + "" +
                "&userLASTNAME=" + Signup.encode_param(userLASTNAME) + "" +
                "&userEMAIL=" + Signup.encode_param(userEMAIL) + "" +
                "&userPASSWORD=" + userPASSWORD + "" +
                "&userDATEOFBIRTH=" + Signup.encode_param(userDATEOFBIRTH) + "" +
                "&userGENDER=" + Signup.encode_param(userGENDER) + "" +
                "&userLOCATION=" + userLOCATION + "" +
                "&deviceTYPE=" + deviceTYPE + "" +
                "&deviceID=" + deviceID + "" +
                "&userID=" + userID + "" +
                "&action=" + action;
        String[] ar;
        // Order matters: doInBackground reads the picture URL from params[0] and the API URL from
        // params[1].
        ar = new String[]{upload_image_url, url};

        Log.e("url", ar[1]);
        new register_to_server().execute(ar);
    }

    /**
     * Shows a progress dialog before the work starts. In the background it downloads the picture
     * and posts the signup. It then hides the dialog and acts on the reply on the main thread.
     */
    class register_to_server extends AsyncTask<String, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible to the main thread.
         */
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
            // save_image returns "" when the folder cannot be created; upload_image_and_login then
            // finds no such file and posts without a body.
            String image_path = save_image(params[0]);
            String url = params[1];
            // The device id is generated here, off the main thread, and replaces every occurrence
            // of the device_id_not_found token in the URL.
            String device_id = CommonFunctions.generate_device_id(Login.this);
            url = url.replace("device_id_not_found", device_id);
            // Only spaces are escaped. For example, a name "Ann Lee" already encoded elsewhere is
            // unaffected, while a raw "a b" becomes "a%20b". The log below prints the URL before
            // this escaping.
            String final_url = url.replaceAll(" ", "%20");
            server_response = upload_image_and_login(image_path, final_url);
            Log.e("url : ", url);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            sSetconnection.hide_dialog();
            // Clears the flag once the Facebook round trip is over, whatever the server replied.
            issingleclick = true;
            Log.e("server_response : ", server_response);
            try {
                JSONObject jsonObject = new JSONObject(server_response);
                // Success is decided the same way as in onPostSuccess, and the same five fields
                // are stored. An error string returned by upload_image_and_login is not JSON, so
                // it is only printed.
                if (jsonObject.getString("result").equals("112")) {
                    String userid = jsonObject.getString("userid");
                    String userFIRSTNAME = jsonObject.getString("userFIRSTNAME");
                    String userLASTNAME = jsonObject.getString("userLASTNAME");
                    String username = jsonObject.getString("username");
                    String userimage = jsonObject.getString("userimage");
                    shared_Pref.set_user_data("1", userid, userFIRSTNAME, userLASTNAME, username, userimage, "5", "1");
                    intent_to_tabview();
                } else {
                    Toast.makeText(Login.this, "Invalid Details", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception g) {
                g.printStackTrace();
            }
            Log.e("call", "call");
        }

        /**
         * Posts to the full signup URL, so all fields travel in the query string and only the
         * picture goes in the multipart body. The method returns the body text for status 200.
         * Otherwise it returns "Error occurred! Http Status Code: " plus the code, such as 500, or
         * the exception text; it never throws these.
         */
        String upload_image_and_login(String image_path, String url) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            String responseString;
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            // Upload progress is ignored; the dialog shown in onPreExecute is the
                            // only feedback.
                            @Override
                            public void transferred(long num) {
                            }
                        });
                File sourceFile = new File(image_path);

                // Adding file data to http body
                entity.addPart("image", new FileBody(sourceFile));

                // The multipart body is attached only when the picture file exists. An empty
                // image_path gives new File(""), which does not exist, so the POST goes out with
                // no body.
                if (sourceFile.exists()) {
                    httppost.setEntity(entity);
                }

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();


                int statusCode = response.getStatusLine().getStatusCode();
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

        //Save image in local storage
        String save_image(String image_url) {
            String finalpath = "";
            String state = Environment.getExternalStorageState();
            File folder = null;
            if (state.contains(Environment.MEDIA_MOUNTED)) {
                folder = new File(Environment.getExternalStorageDirectory() + "/RensaRen/Profile Pic/Facebook/");
            } else {
                folder = new File(Environment.getExternalStorageDirectory() + "/RensaRen/Profile Pic/Facebook/");
            }
            boolean success = true;
            // mkdirs runs only when the folder is missing. If it fails, success becomes false,
            // nothing is downloaded and "" is returned.
            if (!folder.exists()) {
                success = folder.mkdirs();
            }
            if (success) {
                java.util.Date date = new java.util.Date();
                File images = new File(folder.getAbsolutePath() + File.separator
                        + new Timestamp(date.getTime()).toString() + "Image.jpg");

                try {
                    // A failure to create the file is only printed; the download below still tries
                    // to write it.
                    images.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    URL url = new URL(image_url);
                    URLConnection ucon = url.openConnection();
                    InputStream is = null;
                    HttpURLConnection httpConn = (HttpURLConnection) ucon;
                    httpConn.setRequestMethod("GET");
                    httpConn.connect();
                    if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        is = httpConn.getInputStream();
                    }

                    FileOutputStream fos = new FileOutputStream(images);
                    try {
                        int read = 0;
                        // Copies in chunks of up to 1 MiB (1024 * 1024 bytes), writing exactly the
                        // number of bytes each read returned.
                        byte[] bufferData = new byte[1024 * 1024];
                        while ((read = is.read(bufferData)) != -1) {
                            fos.write(bufferData, 0, read);
                        }
                    } finally {
                        // The finally block closes the file and disconnects even if copying throws
                        // midway.
                        fos.close();
                        httpConn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The path is returned after any download exception too, so a created but empty
                // file can still be uploaded.
                finalpath = images.getAbsolutePath();
            } else {
                // save_image runs in doInBackground: a toast needs the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), "Image Not saved",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return finalpath;
        }

    }

    /**
     * NEW_TASK together with CLEAR_TASK removes Login and anything beneath it, so back from
     * Select_Team does not return here. The "package" extra tells Select_Team that it was reached
     * from login or registration.
     */
    public void intent_to_tabview() {
        Intent intent = new Intent(Login.this, Select_Team.class);
        intent.putExtra("package", "login_register");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }

    /**
     * Shared_Pref reports a missing id as the text "not found"; this maps it to "" so the userID
     * parameter is sent empty.
     */
    String get_userid() {
        String user_id = shared_Pref.get_user_data().get("userid");
        if (user_id.equals("not found")) {
            user_id = "";
        }
        return user_id;
    }

    /**
     * A fresh CallbackManager is created on each tap and stored statically for onActivityResult.
     * Registering the callback right after starting the login still works, because the result only
     * arrives later through onActivityResult.
     */
    public void signInWithFacebook() {
        callbackmanager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "user_photos", "public_profile"));
        // Callback registration
        LoginManager.getInstance().registerCallback(callbackmanager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Once login succeeds, the user's own graph profile is requested with the new
                // access token. Its JSON is passed to login_with_facebook_server.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject json, GraphResponse response) {
                        // A graph error is only printed to standard output; the user gets no
                        // message and no signup request is sent.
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
                Toast.makeText(Login.this, "User Cancel the Login Process", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException e) {
                Log.e("onCancel", e.toString());
                Toast.makeText(Login.this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is what lets LoginManager call onSuccess, onCancel or onError
        // above.
        callbackmanager.onActivityResult(requestCode, resultCode, data);
    }

}
