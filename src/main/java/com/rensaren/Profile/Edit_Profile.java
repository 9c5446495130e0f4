/*
 * Lets the signed-in user edit first and last name, an optional password, the language choice and
 * the profile picture. onCreate binds the views, wires the click handlers, creates the preference
 * store, fills the language spinner and then prefills the fields from saved user data. The update
 * click builds a query URL for user_signup.php with action=edit. The inner AsyncTask POSTs that
 * URL and attaches the static profile_image_to_upload file as the multipart "image" part when one
 * is set. On result "112" the profile values returned by the server, plus the spinner's language
 * index, are written back to Shared_Pref and the fields are filled again.
 */
package com.rensaren.Profile;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.circularimageview.CircularImageView;
import com.rensaren.Common.AndroidMultiPartEntity;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.ImageSelect;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Login_Signup_Section.Signup;
import com.rensaren.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Edit_Profile extends Activity {
    CircularImageView img_profile;
    LinearLayout ll_back;
    CustomTextView txt_updateprofile;
    Shared_Pref shared_Pref;
    /**
     * Public and static so another screen can hand over a chosen picture; onResume displays it,
     * and the upload task reads it only when the request is sent.
     */
    public static File profile_image_to_upload = null;
    EditText edt_firstname, edt_lastname, edt_email, edt_username, edt_password;
    Spinner spiner_language;
    /**
     * Spinner order matters: the selected position is saved as the language index 0 to 3, so
     * reordering this array changes what stored values mean.
     */
    String[] spiner_data = {"Italian", "English", "Spanish", "Russian"};
    /**
     * Spinner position, updated by the listener, initialised from saved data in set_values and
     * saved after a successful update.
     */
    int language = 0;

    public CommonFunctions sSetconnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile);
        // init must come first because every later step uses the views; set_language runs before
        // set_values so setSelection has an adapter, and init_object runs before set_values
        // because shared_Pref is read there.
        init();
        onclick();
        init_object();
        set_language();
        set_values();

    }

    void init() {
        edt_firstname = (EditText) findViewById(R.id.edt_firstname);
        edt_lastname = (EditText) findViewById(R.id.edt_lastname);
        edt_email = (EditText) findViewById(R.id.edt_email);
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_password = (EditText) findViewById(R.id.edt_password);

        img_profile = (CircularImageView) findViewById(R.id.img_profile);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        txt_updateprofile = (CustomTextView) findViewById(R.id.txt_updateprofile);
        spiner_language = (Spinner) findViewById(R.id.spiner_language);

    }

    void set_language() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, spiner_data);
        spiner_language.setAdapter(adapter);
        spiner_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                language = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    void init_object() {
        shared_Pref = new Shared_Pref(Edit_Profile.this);
        // Clears any file left from an earlier visit, so an old picture isn't uploaded unless it
        // is picked again.
        profile_image_to_upload = null;
        sSetconnection = new CommonFunctions();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, including after the picker screen, and shows the
        // newly chosen file; when null, the saved image loaded by set_values stays.
        if (profile_image_to_upload != null) {
            Picasso.with(Edit_Profile.this).load(profile_image_to_upload).into(img_profile);
        }
    }

    void onclick() {
        img_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Static flag, set before the picker starts so it is already true when ImageSelect
                // runs.
                CommonFunctions.isfromeditpaee = true;
                Intent i = new Intent(Edit_Profile.this, ImageSelect.class);
                startActivity(i);
            }
        });
        txt_updateprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isfeildnull()) {
                    // user_type and userid come from the stored login data and go into the URL
                    // without encoding, unlike the names.
                    String userTYPE = shared_Pref.get_user_data().get("user_type");
                    String userID = shared_Pref.get_user_data().get("userid");
                    String action = "edit";
                    String userFIRSTNAME = edt_firstname.getText().toString();
                    String userLASTNAME = edt_lastname.getText().toString();
                    // Date of birth, gender and location are always sent as empty parameters, and
                    // deviceTYPE is fixed at "1".
                    String userPASSWORD = "";
                    String userDATEOFBIRTH = "";
                    String userGENDER = "";
                    String userLOCATION = "";
                    String deviceTYPE = "1";

                    String urls[] = new String[1];
                    // The password is included only when it has at least two characters; for
                    // example "a" or an empty field leaves the userPASSWORD parameter out of the
                    // URL entirely.
                    if (edt_password.getText().toString().length() > 1) {
                        userPASSWORD = edt_password.getText().toString();
                        urls[0] = Common_String.BASE_API_URL + "user_signup.php?userTYPE=" + userTYPE + "&userFIRSTNAME=" + Signup.encode_param(userFIRSTNAME) + "&userLASTNAME=" + Signup.encode_param(userLASTNAME) + "&userPASSWORD=" + Signup.encode_param(userPASSWORD) + "&userDATEOFBIRTH=" + userDATEOFBIRTH + "&userGENDER=" + userGENDER + "&userLOCATION=" + userLOCATION + "&deviceTYPE=" + deviceTYPE + "&userID=" + userID + "&action=" + action;

                    } else {
                        urls[0] = Common_String.BASE_API_URL + "user_signup.php?userTYPE=" + userTYPE + "&userFIRSTNAME=" + Signup.encode_param(userFIRSTNAME) + "&userLASTNAME=" + Signup.encode_param(userLASTNAME) + "&userDATEOFBIRTH=" + userDATEOFBIRTH + "&userGENDER=" + userGENDER + "&userLOCATION=" + userLOCATION + "&deviceTYPE=" + deviceTYPE + "&userID=" + userID + "&action=" + action;
                    }
                    // Without a connection, the no-internet message is shown and nothing is sent.
                    if (Generalvalues.hasConnection(Edit_Profile.this)) {
                        new edit_profile().execute(urls);
                    } else {
                        CommonFunctions.No_Internet(Edit_Profile.this);
                    }

                } else {
                    Toast.makeText(Edit_Profile.this, "Field can't be blank", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Returns true when both first and last name are non-empty, and false otherwise; username,
     * email and password aren't checked.
     */
    Boolean isfeildnull() {
        if (edt_firstname.getText().toString().length() < 1) {
            return false;
        } else if (edt_lastname.getText().toString().length() < 1) {
            return false;
        }
        return true;
    }

    void set_values() {
        // A stored value of "not found" is skipped, so that text is never put into the field.
        if (!shared_Pref.get_user_data().get("user_firstname").equalsIgnoreCase("not found")) {
            edt_firstname.setText(shared_Pref.get_user_data().get("user_firstname"));
        }
        if (!shared_Pref.get_user_data().get("user_lastname").equalsIgnoreCase("not found")) {
            edt_lastname.setText(shared_Pref.get_user_data().get("user_lastname"));
        }
        if (!shared_Pref.get_user_data().get("username").equalsIgnoreCase("not found")) {
            edt_username.setText(shared_Pref.get_user_data().get("username"));
        }
        // The stored language must parse as an integer; values outside 0 to 3 match no case and
        // leave both the spinner and language unchanged.
        switch (Integer.parseInt(shared_Pref.get_user_data().get("language"))) {
            case 0:
                spiner_language.setSelection(0);
                language = 0;
                break;
            case 1:
                spiner_language.setSelection(1);
                language = 1;
                break;
            case 2:
                spiner_language.setSelection(2);
                language = 2;
                break;
            case 3:
                Log.e("language get", shared_Pref.get_user_data().get("language"));
                spiner_language.setSelection(3);
                language = 3;
                break;
        }

        try {
            // Spaces become %20 so the URL can be loaded; any exception here, such as a null
            // stored value, is only logged, and the view keeps its current drawable.
            Log.e("image path", shared_Pref.get_user_data().get("user_image").replaceAll(" ", "%20"));
            Picasso
                    .with(Edit_Profile.this)
                    .load(shared_Pref.get_user_data().get("user_image").replaceAll(" ", "%20"))
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .into(img_profile);
        } catch (Exception l) {
            l.printStackTrace();
        }

    }


    /**
     * POSTs to url and returns the body on status 200, "Error occurred! Http Status Code: N" on
     * any other status, or the exception text on a protocol or I/O failure, so the caller always
     * gets a string that may not be JSON.
     */
    String upload_image_and_login(String image_path, String url) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        String responseString;
        try {
            // The progress callback is empty, so upload progress is not reported anywhere.
            AndroidMultiPartEntity entity = new AndroidMultiPartEntity(new AndroidMultiPartEntity.ProgressListener() {
                @Override
                    public void transferred(long num) {
                }
            });

            File sourceFile = new File(image_path);
            entity.addPart("image", new FileBody(sourceFile));
            // With an empty path the request is sent without a body and only the query parameters
            // reach the server; the FileBody built above is then dropped.
            if (!image_path.equalsIgnoreCase("")) {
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

    /**
     * Runs the upload on a background thread between showing and hiding the shared progress
     * dialog, and keeps the reply in server_response for onPostExecute.
     */
    class edit_profile extends AsyncTask<String, Void, Void> {
        String server_response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sSetconnection.show_dialog(Edit_Profile.this);
        }

        @Override
        protected Void doInBackground(String... params) {
            String image_path;
            if (profile_image_to_upload == null) {
                image_path = "";
            } else {
                image_path = profile_image_to_upload.getAbsolutePath();
            }
            Log.e("image_path  ", "" + image_path);
            // params[0] is the URL built by the update click; spaces are encoded here, while the
            // names were already encoded with Signup.encode_param.
            server_response = upload_image_and_login(image_path, params[0].replaceAll(" ", "%20"));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            sSetconnection.hide_dialog();
            Log.e("call", server_response);
            try {
                // A reply that isn't JSON, such as the error strings from upload_image_and_login,
                // throws here and is only logged; the dialog is already hidden and no toast
                // appears.
                JSONObject jsonObject = new JSONObject(server_response);
                // "112" is treated as success; any other result code shows the retry toast.
                if (jsonObject.getString("result").equals("112")) {
                    String userid = jsonObject.getString("userid");
                    String userFIRSTNAME = jsonObject.getString("userFIRSTNAME");
                    String userLASTNAME = jsonObject.getString("userLASTNAME");
                    String username = jsonObject.getString("username");
                    String userimage = jsonObject.getString("userimage");
                    Log.e("language saved", "" + language);
                    // The first argument is fixed at "1" and user_type is kept from the current
                    // store; language is the spinner position when the reply arrives, not when the
                    // button was clicked.
                    shared_Pref.set_user_data("1", userid, userFIRSTNAME, userLASTNAME, username, userimage, shared_Pref.get_user_data().get("user_type"), "" + language);

                    // Refills the fields from the updated store, so they show the values the
                    // server returned.
                    set_values();


                } else {
                    Toast.makeText(Edit_Profile.this, "Error !!! Try Again Later", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception g) {
                g.printStackTrace();
            }

        }
    }
}
