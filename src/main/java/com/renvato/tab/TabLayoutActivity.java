/*
 * Hosts a bottom tab bar of home, highlights, match-day and profile tabs plus a new-post button,
 * and swaps one fragment at a time into the R.id.add_fragmnet container. onCreate binds the views,
 * builds the fragments and wires the click listeners. It then picks the first screen from static
 * flags in Generalvalues: a pending new post first, then a pending profile page, else the tab
 * recorded in Generalvalues.retainpage. Each tab click records itself in retainpage so a recreated
 * activity reopens it, and each screen change runs replace_fragment followed by recolouring the
 * labels and icons. It also shares a link to Facebook after a login whose result arrives through
 * onActivityResult.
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
import android.widget.TextView;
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
import com.rensaren.Home.News_Fragment;
import com.rensaren.Matchday.MatchDay_Fragment;
import com.rensaren.Newpost.NewpostFragment;
import com.rensaren.Profile.Other_Profile_Fragment;
import com.rensaren.Profile.Profile_Fragment;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.viewpagerindicator.PageIndicator;

import java.util.Arrays;

public class TabLayoutActivity extends FragmentActivity implements Communicator {
	LinearLayout ll_home, ll_profile, ll_match_center, ll_highlights,ll_slider_view;
	 LinearLayout ll_news,ll_feed;
	 CustomTextView txt_home, txt_profile, txt_match_center,
			txt_highlights,txt_news,txt_feed;
	
	 ImageView add_new_post,img_home,img_highlights,img_match_center,img_profile;
	 private CallbackManager callbackManager;
	CustomTextView txt_error;
	GifAnimationDrawable gif;
	FragmentManager manager;
	FragmentTransaction transaction;
	/**
	 * Container layout id that every add_fragment and replace_fragment call targets; init sets it,
	 * so init must run before any fragment swap.
	 */
	int view;
	private TabsPagerAdapter mAdapter;
	private ViewPager viewPager;
	Profile_Fragment profile_Fragment;
	Home_Fragment home_Fragment;
	MatchDay_Fragment matchDay_Fragment;
	Other_Profile_Fragment other_Profile_Fragment; 
	NewpostFragment nw_post;
	Highlight_Fragment highlight_Fragment;
	News_Fragment news_frag;
	PageIndicator mIndicator;
	/**
	 * Static, so the profile count badge can be reached through the class without an instance; it
	 * points at the view of the activity whose init ran last.
	 */
	public static TextView tvCount;
	Boolean ishomeview = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tablayoutactivity);
		home_Fragment = new Home_Fragment();
		news_frag = new News_Fragment();
	
		FacebookSdk.sdkInitialize(getApplicationContext());
		// The branch below needs the container id, the image and text views and the fragments that
		// these calls set, so they must all run first.
		init();
		init_manager();
		init_fragment();
		onclick();
	
		// A pending new post takes priority over a pending profile page. Each branch clears its
		// flag after use, so the next creation falls through to check_lastpage_status.
		if(Generalvalues.new_post_bool){
			replace_fragment(view, nw_post, "new_post");
			// The new-post screen has no tab of its own, so every label and icon is left grey.
			change_text_color_new_post(txt_home, txt_highlights, txt_match_center, txt_profile);
			change_all_images_grey();
			Generalvalues.new_post_bool = false;
		}else if(Generalvalues.profile_page){
			   Generalvalues.new_post_bool = false;
			   Generalvalues.new_path = null;
				replace_fragment(view, profile_Fragment, "profile");
				change_text_color(txt_profile, txt_highlights, txt_match_center, txt_home);
				change_all_images_grey();
				img_profile.setImageResource(R.drawable.profile_orange);
				Generalvalues.profile_page = false;
			
		}else{
			check_lastpage_status();
		}
	}

	/**
	 * Restores the tab named in Generalvalues.retainpage, matched ignoring case, so "Matchday"
	 * opens match day. The value "myposting" also lands on home. Any other value resets retainpage
	 * to "home" and uses add_fragment instead of replace_fragment.
	 */
	void check_lastpage_status(){
		if(Generalvalues.retainpage.equalsIgnoreCase("home")){
			replace_fragment(view, home_Fragment, "home");
			change_text_color(txt_home, txt_highlights, txt_match_center, txt_profile);
			change_all_images_grey();
			img_home.setImageResource(R.drawable.home_orange);
		}else if(Generalvalues.retainpage.equalsIgnoreCase("highlights")){
			replace_fragment(view, highlight_Fragment, "highlight_Fragment");
			change_text_color(txt_highlights, txt_match_center, txt_profile, txt_home);
			change_all_images_grey();
			img_highlights.setImageResource(R.drawable.highlights_orange);
		}else if(Generalvalues.retainpage.equalsIgnoreCase("matchday")){
			replace_fragment(view, matchDay_Fragment, "matchday");
			change_text_color(txt_match_center, txt_highlights, txt_profile, txt_home);
			change_all_images_grey();
			img_match_center.setImageResource(R.drawable.match_center_orange);
		}else if(Generalvalues.retainpage.equalsIgnoreCase("profile")){
			replace_fragment(view, profile_Fragment, "profile");
			change_text_color(txt_profile, txt_highlights, txt_match_center, txt_home);
			change_all_images_grey();
			img_profile.setImageResource(R.drawable.profile_orange);
		}else if(Generalvalues.retainpage.equalsIgnoreCase("myposting")){
			replace_fragment(view,home_Fragment , "home");
			change_text_color(txt_home, txt_highlights, txt_match_center, txt_profile);
			change_all_images_grey();
			img_home.setImageResource(R.drawable.home_orange);
			Log.e("going on home fragement", "fkjfdk");
		}else{
			Generalvalues.retainpage = "home";
			add_fragment(view, home_Fragment, "home");
			change_text_color(txt_home, txt_highlights, txt_match_center, txt_profile);
			change_all_images_grey();
			img_home.setImageResource(R.drawable.home_orange);
		}

	}
	void init(){
		
		view = R.id.add_fragmnet;
		add_new_post = (ImageView) findViewById(R.id.add_new_post);

		img_home =  (ImageView) findViewById(R.id.img_home);
		img_profile =  (ImageView) findViewById(R.id.img_profile);
		img_match_center =  (ImageView) findViewById(R.id.img_match_center);
		img_highlights =  (ImageView) findViewById(R.id.img_highlights);
		ll_home =  (LinearLayout) findViewById(R.id.ll_home);
		ll_profile =  (LinearLayout) findViewById(R.id.ll_profile);
		ll_match_center =  (LinearLayout) findViewById(R.id.ll_match_center);
		ll_highlights =  (LinearLayout) findViewById(R.id.ll_highlights);
        txt_home = (CustomTextView) findViewById(R.id.txt_home);
		txt_highlights = (CustomTextView) findViewById(R.id.txt_highlights);
		txt_match_center = (CustomTextView) findViewById(R.id.txt_match_center);
		txt_profile = (CustomTextView) findViewById(R.id.txt_profile);
		tvCount = (TextView)findViewById(R.id.tvProfileCount);

	}
	void onclick(){
	
		add_new_post.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only users who pass check_user_type may open the new-post screen; others get the
				// sign-up alert and the current screen stays.
				if(CommonFunctions.check_user_type(TabLayoutActivity.this)){
					Generalvalues.new_post_bool = true;
					Generalvalues.new_path = null;
					Generalvalues.profile_page = false;
			
				replace_fragment(view, nw_post, "new_post");
				change_text_color_new_post(txt_home, txt_highlights, txt_match_center, txt_profile);
				Toast.makeText(getApplicationContext(), "Done", Toast.LENGTH_LONG).show();
				change_all_images_grey();
				}else{
					CommonFunctions.Signup_Alert_Dialog(TabLayoutActivity.this, "ATTENTION ! ! !", "SignUp first to use this feature");
				}
			}
		});
		ll_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		// Clearing the pending flags and recording "home" in retainpage sends a later onCreate to
		// check_lastpage_status, which reopens this tab; the other tab listeners do the same with
		// their own names.
		Generalvalues.new_post_bool = false;
		Generalvalues.new_path = null;
		Generalvalues.profile_page = false;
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
				// Profile is gated like new post: users who fail check_user_type see the sign-up
				// alert, and retainpage and the shown fragment stay unchanged.
				if(CommonFunctions.check_user_type(TabLayoutActivity.this)){
		Generalvalues.new_post_bool = false;
		Generalvalues.new_path = null;
		Generalvalues.profile_page = false;
		Generalvalues.retainpage = "profile";
			replace_fragment(view, profile_Fragment, "profile");
			change_text_color(txt_profile, txt_highlights, txt_match_center, txt_home);
			change_all_images_grey();
			img_profile.setImageResource(R.drawable.profile_orange);
			}else{
				CommonFunctions.Signup_Alert_Dialog(TabLayoutActivity.this, "ATTENTION ! ! !", "SignUp first to use this feature");
			}
			}
		});
		ll_match_center.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		Generalvalues.new_post_bool = false;
		Generalvalues.new_path = null;
		Generalvalues.profile_page = false;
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
		Generalvalues.profile_page = false;
		Generalvalues.retainpage = "highlights";
			replace_fragment(view, highlight_Fragment, "highlight_Fragment");
			change_text_color(txt_highlights, txt_match_center, txt_profile, txt_home);
			change_all_images_grey();
			img_highlights.setImageResource(R.drawable.highlights_orange);
			}
		});
	
	}
	/**
	 * Builds one instance per screen. The same object is passed to replace_fragment each time its
	 * tab is chosen, rather than a new one.
	 */
	void init_fragment(){
		home_Fragment = new Home_Fragment();
		nw_post = new NewpostFragment();
		profile_Fragment = new Profile_Fragment();
		matchDay_Fragment = new MatchDay_Fragment();
		other_Profile_Fragment = new Other_Profile_Fragment();
		highlight_Fragment = new Highlight_Fragment();
	}
	/**
	 * Fetches the support FragmentManager and opens a fresh transaction. A FragmentTransaction can
	 * be committed only once, so add_fragment and replace_fragment call this before each use.
	 */
	void init_manager(){
		manager = getSupportFragmentManager();
		transaction = manager.beginTransaction();
	}
	void add_fragment(int view ,Fragment frag, String tag){
		init_manager();
		transaction.add(view, frag, tag);
		// commit schedules the change on the main thread rather than applying it at once.
		transaction.commit();
	}
	void replace_fragment(int view ,Fragment frag, String tag){
		init_manager();
		// replace removes the fragments in the container before adding frag, so only one screen
		// shows; the tag lets the manager look it up by name.
		transaction.replace(view, frag, tag);
		transaction.commit();
	}

	/**
	 * Colours the first label orange and the other three grey. For example,
	 * change_text_color(txt_profile, txt_highlights, txt_match_center, txt_home) marks profile as
	 * current; the order of the last three does not matter.
	 */
	void change_text_color(CustomTextView orange_text,
			CustomTextView grey_text1, CustomTextView grey_text2,
			CustomTextView grey_text3) {
		orange_text.setTextColor(Color.parseColor("#FAA03C"));
		grey_text1.setTextColor(Color.parseColor("#8D8D8D"));
		grey_text2.setTextColor(Color.parseColor("#8D8D8D"));
		grey_text3.setTextColor(Color.parseColor("#8D8D8D"));
	}
	
	/**
	 * Greys all four labels, for the new-post screen, which has no tab to highlight.
	 */
	void change_text_color_new_post(CustomTextView text_home, CustomTextView text_highlights, CustomTextView text_match_center, CustomTextView text_profile){
		text_home.setTextColor(Color.parseColor("#8D8D8D"));
		text_highlights.setTextColor(Color.parseColor("#8D8D8D"));
		text_match_center.setTextColor(Color.parseColor("#8D8D8D"));
		text_profile.setTextColor(Color.parseColor("#8D8D8D"));
	}
	/**
	 * Resets every tab icon to grey. Callers then set the active tab's orange icon, so this must
	 * run first or it would overwrite the orange.
	 */
	void change_all_images_grey(){
		try {
			img_home.setImageResource(R.drawable.home_grey);
			img_match_center.setImageResource(R.drawable.match_center_grey);
			img_profile.setImageResource(R.drawable.profile_grey);
			img_highlights.setImageResource(R.drawable.highlights_grey);
		} catch (Exception e) {
		}
	}
	/**
	 * Shows the fragment passed in under the tag "other_Profile_Fragment", whereas change shows
	 * the instance built in init_fragment under "other_profile".
	 */
	public void switchContent( Other_Profile_Fragment other_Profile_Fragment ) {
		replace_fragment(view, other_Profile_Fragment, "other_Profile_Fragment");
	}
	@Override
	public void change() {
		replace_fragment(view, other_Profile_Fragment, "other_profile");
	}
	@Override
	public void share_fb(final Bundle bundle) {
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		Log.e("loginResult", "hhhff");

		// Login starts before registerCallback; this works because the result only comes back
		// later through onActivityResult.
		LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList("publish_actions"));

		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						// On a granted login, builds link-only content and opens ShareDialog; any
						// exception while doing so is logged and printed.
						try {
							Log.e("sharing", "ebtger");
							ShareLinkContent content = new ShareLinkContent.Builder()
							.setContentUrl(Uri.parse(bundle.getString("link")))
							.build();
	                ShareDialog.show(TabLayoutActivity.this, content);
				} catch (Exception e) {
							Log.e("loginResult", "loginResult");
							e.printStackTrace();
				}
	        }

			@Override
			public void onCancel() {
				// A cancelled login still opens the share dialog with the same link.
				ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentUrl(Uri.parse(bundle.getString("link")))
				.build();
	            ShareDialog.show(TabLayoutActivity.this, content);
	            Log.e("onCancel", "On cancel");
	        }

	        @Override
	        public void onError(FacebookException exception) {
	        	Log.e("onCancel", exception.toString());
	            // Shows the exception text to the user as a short toast.
	            Toast.makeText(TabLayoutActivity.this, exception.toString(), Toast.LENGTH_SHORT).show();
	        }
	    });
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);
		  // callbackManager exists only after share_fb has been called
		  if (callbackManager != null) {
			  // Passes the result to the CallbackManager so that the FacebookCallback registered
			  // in share_fb receives the login outcome.
			  callbackManager.onActivityResult(requestCode, resultCode, data);
		  }

	}
}
