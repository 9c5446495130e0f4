package com.rensaren.externalview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.rensaren.R;

/**
 * Opens the page given in the "URL" extra inside the app; links followed from it stay in the same
 * view.
 */
public class RensaRen_WebView extends Activity {

	WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		webview = (WebView) findViewById(R.id.webview);
		webview.setWebViewClient(new ApplicationWebViewClient());
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(getIntent().getStringExtra("URL"));
	}
}
