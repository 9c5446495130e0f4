/*
 * Hosts a bottom tab bar that shows one fragment at a time in the container R.id.add_fragmnet and
 * tints the chosen tab's label and icon. onCreate finds the views, builds the fragments and wires
 * the click listeners. It then picks the first screen from static flags in Generalvalues:
 * new_post_bool first, then profile_page, then the saved retainpage. Tab clicks reset those flags
 * and record retainpage, so a later onCreate reopens the same tab. share_fb logs into Facebook
 * with publish permission and opens a share dialog for the bundle's "link", and onActivityResult
 * hands login results back to its callback manager.
 */
package com.renvato.tab;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Communicator;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Highlights.Highlight_Fragment;
import com.rensaren.Home.Adapter.TabsPagerAdapter;
import com.rensaren.Home.Home_Fragment;
import com.rensaren.Matchday.MatchDay_Fragment;
import com.rensaren.Newpost.NewpostFragment;
import com.rensaren.Profile.Other_Profile_Fragment;
import com.rensaren.Profile.Profile_Fragment;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.viewpagerindicator.PageIndicator;

import java.util.Arrays;

public class TabLayoutActivity2 extends FragmentActivity implements Communicator {
    /**
     * Created anew on each share_fb call and null until then, which onActivityResult checks before
     * forwarding results.
     */
    private CallbackManager callbackManager;
    /**
     * Container view id that every fragment transaction in this activity targets; it is assigned
     * in init.
     */
    int view;
    private TabsPagerAdapter mAdapter;
    private ViewPager viewPager;
    FragmentManager manager;
    /**
     * Holds the transaction begun by the latest init_manager call; add_fragment and
     * replace_fragment refresh it first because a committed transaction cannot be committed again.
     */
    FragmentTransaction transaction;
    LinearLayout ll_home, ll_profile, ll_match_center, ll_highlights, ll_slider_view, ll_news, ll_feed;
    CustomTextView txt_home, txt_highlights, txt_feed, txt_news, txt_match_center, txt_profile, txt_error;
    Home_Fragment home_Fragment;
    Profile_Fragment profile_Fragment;
    MatchDay_Fragment matchDay_Fragment;
    ImageView add_new_post, img_home, img_profile, img_match_center, img_highlights;
    Highlight_Fragment highlight_Fragment;
    NewpostFragment nw_post;
    Other_Profile_Fragment other_Profile_Fragment;
    GifAnimationDrawable gif;
    PageIndicator mIndicator;
    Boolean ishomeview = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this has to
        // come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablayoutactivity);
        home_Fragment = new Home_Fragment();
        // Initializes the Facebook SDK up front so that LoginManager and ShareDialog can be used
        // later in share_fb.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Order matters: init must find the views before onclick attaches listeners, and
        // init_fragment must create the fragments before the branch below hands them to
        // replace_fragment.
        init();
        init_manager();
        init_fragment();
        onclick();
        // new_post_bool wins over profile_page; each branch clears its own flag after use, so a
        // later recreate falls through to the retainpage lookup.
        if (Generalvalues.new_post_bool == true) {
            replace_fragment(view, nw_post, "new_post");
            // The new-post screen has no tab of its own, so all four labels and icons are shown
            // grey.
            change_text_color_new_post(txt_home, txt_highlights, txt_match_center, txt_profile);
            change_all_images_grey();
            Generalvalues.new_post_bool = false;
        } else if (Generalvalues.profile_page == true) {
            Generalvalues.new_post_bool = false;
            Generalvalues.new_path = null;
            replace_fragment(view, profile_Fragment, "profile");
            change_text_color(txt_profile, txt_highlights, txt_match_center, txt_home);
            change_all_images_grey();
            img_profile.setImageResource(R.drawable.profile_orange);
            Generalvalues.profile_page =false;
        } else {
            // Neither flag is set, so the tab saved in retainpage is restored.
            check_lastpage_status();
        }

    }

    /**
     * Maps Generalvalues.retainpage, compared without regard to case, to one of four tabs, shows
     * that tab's fragment and highlights its label and icon. The strings here match what the tab
     * listeners store, e.g. "matchday" from the match-center tab.
     */
    void check_lastpage_status() {

        if (Generalvalues.retainpage.equalsIgnoreCase("home")) {
            replace_fragment(view, home_Fragment, "home");
            change_text_color(txt_home, txt_highlights, txt_match_center, txt_profile);
            change_all_images_grey();
            img_home.setImageResource(R.drawable.home_orange);
        } else if (Generalvalues.retainpage.equalsIgnoreCase("highlights")) {
            replace_fragment(view, highlight_Fragment, "highlight_Fragment");
            change_text_color(txt_highlights, txt_match_center, txt_profile, txt_home);
            change_all_images_grey();
            img_highlights.setImageResource(R.drawable.highlights_orange);
        } else if (Generalvalues.retainpage.equalsIgnoreCase("matchday")) {
            replace_fragment(view, matchDay_Fragment, "matchday");
            change_text_color(txt_match_center, txt_highlights, txt_profile, txt_home);
            change_all_images_grey();
            img_match_center.setImageResource(R.drawable.match_center_orange);
        } else if (Generalvalues.retainpage.equalsIgnoreCase("profile")) {
            replace_fragment(view, profile_Fragment, "profile");
            change_text_color(txt_profile, txt_highlights, txt_match_center, txt_home);
            change_all_images_grey();
            img_profile.setImageResource(R.drawable.profile_orange);
        } else {
            Generalvalues.retainpage = "home";
            add_fragment(view, home_Fragment, "home");
            change_text_color(txt_home, txt_highlights, txt_match_center, txt_profile);
            change_all_images_grey();
            img_home.setImageResource(R.drawable.home_orange);
        }

    }

    /**
     * Caches the container id and the tab views from the tablayoutactivity layout; every other
     * method reads these fields, so this must run right after setContentView.
     */
    void init() {
        view = R.id.add_fragmnet;
        add_new_post = (ImageView) findViewById(R.id.add_new_post);
        img_home = (ImageView) findViewById(R.id.img_home);
        img_profile = (ImageView) findViewById(R.id.img_profile);
        img_match_center = (ImageView) findViewById(R.id.img_match_center);
        img_highlights = (ImageView) findViewById(R.id.img_highlights);
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        ll_profile = (LinearLayout) findViewById(R.id.ll_profile);
        ll_match_center = (LinearLayout) findViewById(R.id.ll_match_center);
        ll_highlights = (LinearLayout) findViewById(R.id.ll_highlights);
        txt_home = (CustomTextView) findViewById(R.id.txt_home);
        txt_highlights = (CustomTextView) findViewById(R.id.txt_highlights);
        txt_match_center = (CustomTextView) findViewById(R.id.txt_match_center);
        txt_profile = (CustomTextView) findViewById(R.id.txt_profile);
    }

    /**
     * Each tab listener clears new_post_bool, new_path and profile_page, stores the tab's name in
     * retainpage, swaps the fragment and recolors the bar, so a recreate lands on the last tab
     * chosen.
     */
    void onclick() {
        add_new_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting is gated by check_user_type; when it returns false, a signup dialog
                // appears and nothing changes. retainpage is left as it is, while new_post_bool
                // set to true makes a later onCreate reopen the new-post screen.
                if (CommonFunctions.check_user_type(TabLayoutActivity2.this)) {
                    Generalvalues.new_post_bool = true;
                    Generalvalues.new_path = null;
                    Generalvalues.profile_page =false;
                    replace_fragment(view, nw_post, "new_post");
                    change_text_color_new_post(txt_home, txt_highlights, txt_match_center, txt_profile);
                    Toast.makeText(getApplicationContext(), "Done", Toast.LENGTH_LONG).show();
                    change_all_images_grey();
                } else {
                    CommonFunctions.Signup_Alert_Dialog(TabLayoutActivity2.this, "ATTENTION ! ! !", "SignUp first to use this feature");
                }
            }
        });

        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Generalvalues.new_post_bool = false;
                Generalvalues.new_path = null;
                Generalvalues.profile_page =false;
                Generalvalues.retainpage = "home";
                replace_fragment(view, home_Fragment, "home");
                change_text_color(txt_home, txt_highlights, txt_match_center, txt_profile);
                change_all_images_grey();
                img_home.setImageResource(R.drawable.home_orange);
            }
        });

        ll_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile tab uses the same check_user_type gate as posting; other tabs open
                // without it.
                if (CommonFunctions.check_user_type(TabLayoutActivity2.this)) {
                    Generalvalues.new_post_bool = false;
                    Generalvalues.new_path = null;
                    Generalvalues.profile_page =false;
                    Generalvalues.retainpage = "profile";
                    replace_fragment(view, profile_Fragment, "profile");
                    change_text_color(txt_profile, txt_highlights, txt_match_center, txt_home);
                    change_all_images_grey();
                    img_profile.setImageResource(R.drawable.profile_orange);
                } else {
                    CommonFunctions.Signup_Alert_Dialog(TabLayoutActivity2.this, "ATTENTION ! ! !", "SignUp first to use this feature");
                }
            }
        });

        ll_match_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Generalvalues.new_post_bool = false;
                Generalvalues.new_path = null;
                Generalvalues.profile_page =false;
                Generalvalues.retainpage = "matchday";
                replace_fragment(view, matchDay_Fragment, "matchday");
                change_text_color(txt_match_center, txt_highlights, txt_profile, txt_home);
                change_all_images_grey();
                img_match_center.setImageResource(R.drawable.match_center_orange);
            }
        });

        ll_highlights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Generalvalues.new_post_bool = false;
                Generalvalues.new_path = null;
                Generalvalues.profile_page =false;
                Generalvalues.retainpage = "highlights";
                replace_fragment(view, highlight_Fragment, "highlight_Fragment");
                change_text_color(txt_highlights, txt_match_center, txt_profile, txt_home);
                change_all_images_grey();
                img_highlights.setImageResource(R.drawable.highlights_orange);
            }
        });


    }

    /**
     * Builds one instance of each fragment; every later tab switch reattaches these same instances
     * rather than creating new ones.
     */
    void init_fragment() {
        home_Fragment = new Home_Fragment();
        nw_post = new NewpostFragment();
        profile_Fragment = new Profile_Fragment();
        matchDay_Fragment = new MatchDay_Fragment();
        other_Profile_Fragment = new Other_Profile_Fragment();
        highlight_Fragment = new Highlight_Fragment();

    }

    /**
     * Fetches the support fragment manager and begins a new transaction, which becomes the shared
     * transaction field.
     */
    void init_manager() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
    }

    /**
     * Adds the fragment on top of whatever the container holds, without removing anything; only
     * the fallback in check_lastpage_status uses it.
     */
    void add_fragment(int view, Fragment fragment, String tag) {
        init_manager();
        transaction.add(view, fragment, tag);
        transaction.commit();
    }

    /**
     * Replace removes the container's current fragment before showing the new one. Nothing is
     * added to the back stack, so Back does not step through earlier tabs.
     */
    void replace_fragment(int view, Fragment fragment, String tag) {
        init_manager();
        transaction.replace(view, fragment, tag);
        transaction.commit();
    }

    /**
     * The first argument gets the highlight color and the other three get grey, so callers pass
     * the selected tab first, e.g. (txt_profile, txt_highlights, txt_match_center, txt_home) for
     * the profile tab.
     */
    void change_text_color(CustomTextView orange_text, CustomTextView grey_text1, CustomTextView grey_text2, CustomTextView grey_text3) {
        orange_text.setTextColor(Color.parseColor("#FAA03C"));
        grey_text1.setTextColor(Color.parseColor("#8D8D8D"));
        grey_text2.setTextColor(Color.parseColor("#8D8D8D"));
        grey_text3.setTextColor(Color.parseColor("#8D8D8D"));

    }

    /**
     * Sets all four labels to the same grey, which callers use when the new-post screen is
     * showing.
     */
    void change_text_color_new_post(CustomTextView text_home, CustomTextView text_highlights, CustomTextView text_match_center, CustomTextView text_profile) {
        text_home.setTextColor(Color.parseColor("#8D8D8D"));
        text_highlights.setTextColor(Color.parseColor("#8D8D8D"));
        text_match_center.setTextColor(Color.parseColor("#8D8D8D"));
        text_profile.setTextColor(Color.parseColor("#8D8D8D"));

    }

    /**
     * Resets every icon to grey; callers then set the selected tab's orange icon, so that call
     * must come after this one or it would be overwritten.
     */
    void change_all_images_grey() {
        img_home.setImageResource(R.drawable.home_grey);
        img_match_center.setImageResource(R.drawable.match_center_grey);
        img_profile.setImageResource(R.drawable.profile_grey);
        img_highlights.setImageResource(R.drawable.highlights_grey);
    }

    /**
     * Shows the instance passed in, not the field of the same name, under the tag
     * "other_Profile_Fragment", while change uses "other_profile".
     */
    public void switchContent(Other_Profile_Fragment other_Profile_Fragment) {

        replace_fragment(view, other_Profile_Fragment, "other_Profile_Fragment");
    }

    /**
     * Communicator callback that swaps in the instance created in init_fragment.
     */
    @Override
    public void change() {
        replace_fragment(view, other_Profile_Fragment, "other_profile");
    }

    @Override
    public void share_fb(final Bundle bundle) {
        // A fresh CallbackManager replaces any earlier one, and onActivityResult forwards login
        // results to it.
        callbackManager = CallbackManager.Factory.create();
        Log.e("loginResult", "hhhff");
        // Starts the login flow before the callback is registered; the result comes back later
        // through onActivityResult, by which time the registration below is in place.
        LoginManager.getInstance().logInWithPublishPermissions(
                TabLayoutActivity2.this,
                Arrays.asList("publish_actions"));

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        try {


                            // Expects the bundle to carry a "link" string. Any exception from
                            // building the content or showing the dialog is caught below and only
                            // logged, so the user sees nothing on failure.
                            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(bundle.getString("link"))).build();
                            ShareDialog.show(TabLayoutActivity2.this, content);


                        } catch (Exception e) {
                            Log.e("loginResult", "loginResult");
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onCancel() {
                        Log.e("onCancel", "On cancel");
                        // A cancelled login shows a short toast and shares nothing.
                        Toast.makeText(TabLayoutActivity2.this, "User Cancel the Login Process", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        // Errors are logged under the "onCancel" tag and shown to the user as the
                        // exception's text.
                        Log.e("onCancel", error.toString());
                        Toast.makeText(TabLayoutActivity2.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // The superclass runs first; the Facebook forward below only happens once share_fb has
        // created a callback manager.
        super.onActivityResult(requestCode, responseCode, data);
        // the callback manager only exists once a Facebook share was started
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, responseCode, data);
        }
    }
}
