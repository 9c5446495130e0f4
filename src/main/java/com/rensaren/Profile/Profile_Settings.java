/*
 * Shows a profile settings menu as an activity. Each label opens another screen, and tapping the
 * blank area or Cancel closes it. CommonFunctions.check_user_type decides the logout label,
 * whether Notification and Edit Profile open or show an alert, and whether logging out clears the
 * stored preferences. Picking a language saves the chosen index in the stored user data, applies
 * the matching language code and restarts the app.
 */
package com.rensaren.Profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Login_Signup_Section.Login_Signup;
import com.rensaren.More.More;
import com.rensaren.R;
import com.rensaren.notification.Push_Notification;

public class Profile_Settings extends Activity {

    LinearLayout ll_blank_screen;
    CustomTextView txt_edit_profile, txt_more, txt_logout, txt_cancel, txt_edit_team, txt_language;
    Shared_Pref shared_Pref;
    CommonFunctions commonFunctions;
    Boolean islateruser = true;
    CustomTextView txt_notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_settings);
        new MIXPANEL(Profile_Settings.this, "Edit Profile features Tab via Android v2.0", new Shared_Pref(Profile_Settings.this).get_user_data().get("username"));
        init();
        onclick();
        // Running after onclick is fine, because the listeners read shared_Pref and
        // commonFunctions only when tapped.
        init_object();
        // Users who pass check_user_type see the sign-out text. Others see "Sign Up Now", and the
        // same button then leads to the login screen without clearing anything.
        if (CommonFunctions.check_user_type(Profile_Settings.this)) {
            txt_logout.setText(R.string.Sign_Out);
        } else {
            txt_logout.setText("Sign Up Now");
        }
    }

    void init() {

        ll_blank_screen = (LinearLayout) findViewById(R.id.ll_blank_screen);
        txt_notification = (CustomTextView) findViewById(R.id.txt_notification);
        txt_edit_profile = (CustomTextView) findViewById(R.id.txt_edit_profile);
        txt_more = (CustomTextView) findViewById(R.id.txt_more);
        txt_logout = (CustomTextView) findViewById(R.id.txt_logout);
        txt_cancel = (CustomTextView) findViewById(R.id.txt_cancel);
        txt_edit_team = (CustomTextView) findViewById(R.id.txt_edit_team);
        txt_language = (CustomTextView) findViewById(R.id.txt_language);

    }

    void init_object() {
        shared_Pref = new Shared_Pref(Profile_Settings.this);
        commonFunctions = new CommonFunctions();
    }

    void onclick() {

        ll_blank_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Profile_Settings.this.finish();
            }
        });

        txt_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonFunctions.check_user_type(Profile_Settings.this)) {
                    Intent intent = new Intent(Profile_Settings.this, Push_Notification.class);
                    startActivity(intent);
                } else {
                    commonFunctions.Alert_Dialog(Profile_Settings.this, "ATTENTION ! ! !", "SignUp first to use this feature");
                }
            }
        });

        txt_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonFunctions.check_user_type(Profile_Settings.this)) {
                    Intent intent = new Intent(Profile_Settings.this, Edit_Profile.class);
                    startActivity(intent);
                } else {
                    commonFunctions.Alert_Dialog(Profile_Settings.this, "ATTENTION ! ! !", "SignUp first to use this feature");
                }
            }
        });

        txt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Profile_Settings.this, More.class);
                startActivity(intent);
            }
        });

        txt_edit_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Profile_Settings.this, Select_Team.class);
                // The "package" extra tells Select_Team that it was opened from this settings
                // screen.
                intent.putExtra("package", "profile_settings");
                startActivity(intent);
            }
        });

        txt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only users who pass check_user_type have their stored data cleared and see the
                // logout toast. Every user is then sent to the login screen.
                if (CommonFunctions.check_user_type(Profile_Settings.this)) {
                    Generalvalues.retainpage = "home";
                    shared_Pref.clear_data();
                    Toast.makeText(getApplicationContext(), "Logout Successful !!! Thank You for using RensaRen", Toast.LENGTH_LONG).show();
                }
                intent_to_loginview();
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Profile_Settings.this.finish();
            }
        });
        txt_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position in this array is the value saved and passed to get_language_code,
                // so reordering the entries changes what a stored index means.
                final String _data[] = new String[]{"Italian", "English", "Spanish", "Russian"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(Profile_Settings.this);
                builder.setTitle("Select Language");
                builder.setItems(_data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Rewrites the stored user data, reusing each stored field and giving the
                        // chosen index as a string as the last argument. Example: picking
                        // "English" stores "1".
                        shared_Pref.set_user_data("1", shared_Pref.get_user_data().get("userid"), shared_Pref.get_user_data().get("user_firstname")
                                , shared_Pref.get_user_data().get("user_lastname"), shared_Pref.get_user_data().get("username"), shared_Pref.get_user_data().get("user_image"), shared_Pref.get_user_data().get("user_type"), i + "");
                        builder.create().dismiss();
                        String code = commonFunctions.get_language_code(String.valueOf(i));
                        commonFunctions.change_language(Profile_Settings.this, code);
                        // Restarts the app after changing the language so screens already open
                        // pick up the new language.
                        CommonFunctions.Restart_App(Profile_Settings.this);
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * The new-task and clear-task flags remove the app's existing activities, so Back from the
     * login screen does not return to the profile.
     */
    public void intent_to_loginview() {
        Intent intent = new Intent(Profile_Settings.this, Login_Signup.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }
}
