/*
 * Wires each row and icon of this screen to an action. The disclaimer and about rows work as a
 * two-panel accordion: each tap toggles its own text panel and arrow and always closes the other
 * one, with isDisclaimer and isAbout remembering which panel is open. The terms and policy rows
 * start other activities, and the follow icon opens an in-app web view. The like icon opens a page
 * through ACTION_VIEW, the feedback icon starts Feedbak_Class, and the share icon opens a dialog
 * whose options call the share helpers below.
 */
package com.rensaren.More;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rensaren.Common.CustomTextView;
import com.rensaren.R;
import com.rensaren.externalview.RensaRen_WebView;

import java.util.ArrayList;
import java.util.List;

public class More extends Activity implements OnClickListener {
	ImageButton menu, img_follow, img_like_us, img_feedback,img_share;
	LinearLayout ll_back, like_us, ll_feedback, ll_share, ll_follow, ll_terms,
			ll_Policy, ll_about, ll_disclaimer;
	CustomTextView txt_about, txt_feedback, txt_privacy, txt_disclaimer,
			txt_terms, mAboutTextView, mDisclaimerTextView, txt_follow,
			txt_share, txt_like;
	private boolean canPresentShareDialog;
	/**
	 * Both flags start false, which matches the two panels that onCreate hides at start. A true
	 * value means that panel is currently shown with the open arrow.
	 */
	boolean isAbout = false, isDisclaimer = false;
	ImageButton mAboutImageButton, mDisclaimerImageButton;
	protected boolean canPresentShareDialogWithPhotos;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		ll_follow = (LinearLayout) findViewById(R.id.ll_follow);
		ll_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
		ll_terms = (LinearLayout) findViewById(R.id.ll_termsncondition);
		ll_about = (LinearLayout) findViewById(R.id.ll_about);
		like_us = (LinearLayout) findViewById(R.id.like_us);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		Typeface pdf = Typeface.createFromAsset(getAssets(),
				"PFDinTextPro-Regular.ttf");
		Typeface ProximaNovaLight = Typeface.createFromAsset(getAssets(),
				"ProximaNova-Light.otf");
		Typeface ProximaNovaRegular = Typeface.createFromAsset(getAssets(),
				"ProximaNova-Reg.otf");
		txt_terms = (CustomTextView) findViewById(R.id.terms);
		txt_share = (CustomTextView) findViewById(R.id.share);
		txt_follow = (CustomTextView) findViewById(R.id.follow);
		txt_like = (CustomTextView) findViewById(R.id.like);
		txt_feedback = (CustomTextView) findViewById(R.id.feedback);
		txt_privacy = (CustomTextView) findViewById(R.id.privacy);
		txt_disclaimer = (CustomTextView) findViewById(R.id.disclaimer);
		txt_about = (CustomTextView) findViewById(R.id.about);
		mAboutTextView = (CustomTextView) findViewById(R.id.txt_about);
		mDisclaimerTextView = (CustomTextView) findViewById(R.id.txt_disclaimer);
		mAboutImageButton = (ImageButton) findViewById(R.id.about_arrow);
		mDisclaimerImageButton = (ImageButton) findViewById(R.id.disclaimer_arrow);
		
		img_share = (ImageButton) findViewById(R.id.img_share);
		img_like_us = (ImageButton) findViewById(R.id.img_like_us);
		img_follow = (ImageButton) findViewById(R.id.img_follow);
		img_feedback = (ImageButton) findViewById(R.id.img_feedback);
		
		
		
		
		mAboutTextView.setTypeface(pdf);
		mDisclaimerTextView.setTypeface(pdf);

		txt_share.setTypeface(pdf);
		txt_follow.setTypeface(pdf);
		txt_like.setTypeface(pdf);
		txt_feedback.setTypeface(pdf);
		txt_privacy.setTypeface(pdf);
		txt_disclaimer.setTypeface(pdf);
		txt_about.setTypeface(pdf);

		txt_terms.setTypeface(pdf);

		mDisclaimerTextView.setVisibility(View.GONE);
		mAboutTextView.setVisibility(View.GONE);

		ll_disclaimer = (LinearLayout) findViewById(R.id.ll_disclaimer);
		ll_disclaimer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDisclaimerTextView
						.setText(R.string.disclaimer_data);
				mDisclaimerTextView.setVisibility(View.VISIBLE);

				mAboutTextView.setVisibility(View.GONE);
				// The branch reads the flag before changing it, so when the panel was open it
				// overrides the VISIBLE set just above. For example, with the disclaimer open
				// (isDisclaimer true) a tap hides it and resets its arrow; with it closed, a tap
				// shows it, flips the flag and sets the open arrow.
				if (isDisclaimer) {
					mDisclaimerTextView.setVisibility(View.GONE);
					mDisclaimerImageButton
							.setImageResource(R.drawable.arrow_next_sec);
					isDisclaimer = false;
				} else {
					mDisclaimerTextView.setVisibility(View.VISIBLE);
					isDisclaimer = true;
					mDisclaimerImageButton.setImageResource(R.drawable.arrow_abuse);
					mAboutImageButton.setImageResource(R.drawable.arrow_next_sec);
				}
				// Whatever the branch did, the about panel is closed afterwards, so at most one
				// panel is open. For example, tapping here while about is open leaves only the
				// disclaimer visible.
				mAboutTextView.setVisibility(View.GONE);
				mAboutImageButton.setImageResource(R.drawable.arrow_next_sec);
				isAbout = false;
			}
		});

		ll_follow.setOnClickListener(this);
		ll_feedback.setOnClickListener(this);

		ll_about.setOnClickListener(this);

		ll_about.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAboutTextView
						.setText(R.string.about_data);
				mDisclaimerTextView.setVisibility(View.GONE);
				mAboutTextView.setVisibility(View.VISIBLE);
				// This mirrors the disclaimer handler: the stored flag decides whether the panel
				// closes or opens, overriding the VISIBLE set just above.
				if (isAbout) {
					mAboutTextView.setVisibility(View.GONE);
					mAboutImageButton.setImageResource(R.drawable.arrow_next_sec);
					isAbout = false;
				} else {
					mAboutTextView.setVisibility(View.VISIBLE);
					mDisclaimerImageButton
							.setImageResource(R.drawable.arrow_next_sec);
					mAboutImageButton
							.setImageResource(R.drawable.arrow_abuse);
					isAbout = true;
				}
				// Closing the disclaimer without any condition keeps the two panels exclusive.
				mDisclaimerTextView.setVisibility(View.GONE);
				mDisclaimerImageButton
						.setImageResource(R.drawable.arrow_next_sec);
				isDisclaimer = false;
			}
		});
		ll_terms.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This row starts Privacy_Custom, while the ll_Policy row below starts
				// Term_Custom.
				Intent i = new Intent(More.this, Privacy_Custom.class);
				startActivity(i);

			}
		});
		ll_Policy = (LinearLayout) findViewById(R.id.ll_Policy);
		ll_Policy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(More.this, Term_Custom.class);
				startActivity(i);
			}
		});
		img_follow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the page inside the app's own web view activity, passing the address under
				// the "URL" extra key.
				Intent intent = new Intent(More.this,
						RensaRen_WebView.class);
				intent.putExtra("URL",
						"https://twitter.com/SampleClub");
				startActivity(intent);
				
			}
		});
		img_like_us.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// ACTION_VIEW lets the system pick a handler for the page, such as a browser
					// or an installed app that claims the link.
					Intent intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://www.facebook.com/SamplePage?ref=hl"));
					startActivity(intent);
				} catch (Exception e) {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://www.facebook.com/SamplePage?ref=hl"));
					startActivity(intent);
				}
				
			}
		});
		
		img_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new dialog is built on every tap, and its window background is made
				// transparent so that only the layout's own views show. Tapping cancel or the
				// blank area dismisses it.
				final Dialog dialog = new Dialog(More.this);
				
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.share_app_on_socialnewtorks);

				dialog.setCancelable(true);

				dialog.show();
			

				// The two share options do not dismiss the dialog, so it is still showing when the
				// user returns from the share screen.
				dialog.findViewById(R.id.txt_Facebook).setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								shareAppLinkViaFacebook();

							}
						});
				dialog.findViewById(R.id.txt_Twitter).setOnClickListener(
						new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The package name is passed in lowercase because the helper
								// matches it against lowercased package and activity names.
								shareAppLinkViaTwitter("com.twitter.android");
								
							}
						});
				dialog.findViewById(R.id.txt_cancel).setOnClickListener(
						new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								
							}
						});
				dialog.findViewById(R.id.ll_blank_screen).setOnClickListener(
						new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								
							}
						});
				
							

				
			}
		});
		
		img_feedback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(More.this, Feedbak_Class.class);
				startActivity(it);
				
			}
		});
	}

	  
	    private void shareAppLinkViaFacebook() 
	    {
	        String urlToShare = "https://www.facebook.com/SamplePage?ref=hl";
	        
	        // Create the new Intent using the 'Send' action.
	        try
	        {
	            Intent intent = new Intent();
	            
	            // Naming an explicit component inside the Facebook app means startActivity throws
	            // when that app or component is absent, and that is what sends control to the
	            // catch below.
	            intent.setClassName("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
	            intent.setAction(Intent.ACTION_SEND);
	            intent.setType("text/plain");

	            intent.putExtra(Intent.EXTRA_TEXT, urlToShare);
	            startActivity(intent);
	            
	        }
	        catch (Exception e) 
	        {
	            // Native Facebook app not available: fall back to the web sharer
	            Intent intentes = new Intent(Intent.ACTION_SEND);
	            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;

	            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
	            startActivity(intent);
	        }
	    }
	
	    /**
	     * Generic fallback: a plain-text ACTION_SEND is wrapped in a chooser so the user can pick
	     * any app that accepts text. It is used when the targeted share below fails.
	     */
	    private void shareAppLinkViaTwitter() {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
			i.putExtra(Intent.EXTRA_TEXT, "https://twitter.com/SampleClub");
			startActivity(Intent.createChooser(i, "Share URL"));
		}
	
	private void shareAppLinkViaTwitter(String nameApp) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		intent.setType("image/jpeg");
		// Lists every activity that accepts ACTION_SEND of image/jpeg. If there are none, the
		// method does nothing at all, not even the fallback.
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(
				intent, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo resolveInfo : resInfo) {
				Intent targetedShare = new Intent(Intent.ACTION_SEND);
				targetedShare.setType("image/jpeg");
				// Keeps only activities whose package or class name contains nameApp, and gives
				// each one its own intent bound to that package with the link as text.
				if (resolveInfo.activityInfo.packageName.toLowerCase().contains(
						nameApp)
						|| resolveInfo.activityInfo.name.toLowerCase().contains(
								nameApp)) {
					targetedShare.putExtra(
							Intent.EXTRA_TEXT,
							"https://twitter.com/SampleClub");

					targetedShare
							.setPackage(resolveInfo.activityInfo.packageName);
					targetedShareIntents.add(targetedShare);

				}
			}

			try {
				// The first matching intent becomes the chooser's main target and the rest go into
				// EXTRA_INITIAL_INTENTS; for example, with two matches the array holds one intent.
				// With no match, remove(0) on the empty list throws IndexOutOfBoundsException,
				// which the catch turns into a toast and the generic share.
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "Select app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetedShareIntents.toArray(new Parcelable[] {}));
				startActivity(chooserIntent);
			} catch (Exception g) {
				g.printStackTrace();
				
				Toast.makeText(More.this, "Twitter App Not Found !!! showing possible option to share",Toast.LENGTH_SHORT).show();
				shareAppLinkViaTwitter();
			}
		}
	}
	@Override
	public void onClick(View v) {
		

	}

}
