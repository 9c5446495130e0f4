package com.rensaren.externalview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ApplicationWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// load the url in the webview itself. Instead of getting into the
		// default Android web browser
		view.loadUrl(url);
		// Returning true tells WebView the URL is already handled by the loadUrl call above.
		return true;
	}
}
