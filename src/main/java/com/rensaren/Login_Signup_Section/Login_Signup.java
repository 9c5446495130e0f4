/*
 * Inflates the login_signup layout, looks up its three text cells and gives each a tap that starts
 * one activity: Login, Signup or Later_Signup.
 */
package com.rensaren.Login_Signup_Section;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.rensaren.Common.CustomTextView;
import com.rensaren.R;

/**
 * Landing screen for a user who is not logged in: it leads to log in, sign up or continue as a
 * guest.
 */
public class Login_Signup extends Activity {

	CustomTextView txt_login, txt_signup, txt_later;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because asking for a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_signup);
		// init fills the fields that onclick attaches listeners to, so it has to run first.
		init();
		onclick();
	}

	void init() {
		txt_login = (CustomTextView) findViewById(R.id.txt_login);
		txt_signup = (CustomTextView) findViewById(R.id.txt_signup);
		txt_later = (CustomTextView) findViewById(R.id.txt_later);
	}

	void onclick() {
		txt_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This screen is not finished, so Back from the started screen returns here.
				startActivity(new Intent(Login_Signup.this, Login.class));
			}
		});
		txt_signup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Login_Signup.this, Signup.class));
			}
		});
		txt_later.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Login_Signup.this, Later_Signup.class));
			}
		});
	}
}
