/*
 * Runs an OAuth-style authorization-code flow inside a WebView. onCreate loads the authorization
 * page. AuthWebViewClient catches the redirect to the callback URL and takes the code from it.
 * RequestTask then exchanges the code for an access token off the UI thread and finishes the
 * activity. getAccessToken posts the form through UtilityService and copies the user's id, name
 * and picture into Signup's static fields.
 */
package com.rensaren;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rensaren.Login_Signup_Section.Signup;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class WebViewActivity extends Activity
{

	WebView   webView;
	String request_token;
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.webview);
	        webView = (WebView)findViewById(R.id.webview);
	        webView.setVerticalScrollBarEnabled(false);
	        webView.setHorizontalScrollBarEnabled(false);
	        // The client is installed before loadUrl so that the first redirect to the callback
	        // URL already goes through it.
	        webView.setWebViewClient(new AuthWebViewClient());
	        webView.getSettings().setJavaScriptEnabled(true);
	       Log.d("webview ", AppConstants.authURLString);
	        webView.loadUrl(AppConstants.authURLString);
	    }

	
	/**
	 * Makes a blocking network call. Android rejects such calls on the main thread, which is why
	 * RequestTask calls this. Returns "" if sending or parsing fails before access_token is read.
	 */
	protected static String getAccessToken(String request_token)
	{
		String access_token = "";
		

		try
		
		{
			
		String strurl = AppConstants.TOKENURL;

		StringEntity se = null;
		JSONObject jTask = new JSONObject();
		try
		{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					2);
			nameValuePairs.add(new BasicNameValuePair("client_secret",
					AppConstants.client_secret));
			nameValuePairs.add(new BasicNameValuePair("client_id",
					AppConstants.client_id));
			nameValuePairs.add(new BasicNameValuePair("grant_type",
			"authorization_code"));
			nameValuePairs.add(new BasicNameValuePair("redirect_uri",
					AppConstants.CALLBACKURL));
			nameValuePairs.add(new BasicNameValuePair("code",request_token));

			// Encodes the five pairs as key=value joined by "&". If this throws, se stays null and
			// the token request is posted with no body.
			se = new UrlEncodedFormEntity(nameValuePairs);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
			// The reply is kept in the static token_response, which is shared by every instance.
			token_response = UtilityService.getResponseFromURLPostWithJson(strurl, se);
			new JSONObject(token_response);
			
			jTask = new JSONObject(token_response);
			
			// The token is read before the user fields. If "user" is missing, the caught exception
			// still leaves access_token set and it is returned, while the Signup fields keep their
			// earlier values.
			access_token =jTask.getString("access_token"); 
			String id = jTask.getJSONObject("user").getString("id");
			String username = jTask.getJSONObject("user").getString("username");
			Signup.instagramId=id;
			Signup.instagramImage=jTask.getJSONObject("user").getString("profile_picture");
			Signup.instagramUserName=username;
			Log.d("webview", id+" "+username);
		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return access_token;
	}

	public class AuthWebViewClient extends WebViewClient
	{

		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{

			boolean authComplete = false;
			// Returning true stops the WebView from loading the callback URL itself. Every other
			// URL returns false and loads normally.
			if (url.startsWith(AppConstants.CALLBACKURL))
			{

				// With a redirect like CALLBACK?code=abc123, the split gives ["CALLBACK?code",
				// "abc123"], so urls[1] is "abc123".
				String urls[] = url.split("=");

				request_token = urls[1]; 
				Signup.tokenURLString = request_token;
				//  getting the access token ,we call method here 
				new RequestTask().execute();;
				authComplete = true;
			}
			return authComplete;
		}
	}
static String token_response;
	class RequestTask extends AsyncTask<String,Void, String>
	{

		/**
		 * The varargs are ignored. The code comes from the enclosing activity's request_token.
		 */
		protected String doInBackground(String... uri) {
			String accessToken= getAccessToken(request_token);
			return accessToken;
			
			
		}
		/**
		 * Finishes the activity whatever result holds, including an empty string after a failed
		 * exchange.
		 */
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			WebViewActivity.this.finish();

		}

	}

	/**
	 * Joins lines without separators, like UtilityService.inputStreamToString. It differs in two
	 * ways: any exception yields "" instead of the partial text, and the stream is left open for
	 * the caller.
	 */
	public static String streamToString(InputStream p_is)
	{
		String m_read;
		String m_outString;
		try
		{
			StringBuffer m_outString1 = new StringBuffer();
			BufferedReader m_br = new BufferedReader(new InputStreamReader(p_is));
			while ((m_read = m_br.readLine()) != null)
			{
				m_outString1.append(m_read);
			}
			m_outString = m_outString1.toString();
		}
		catch (Exception p_ex)
		{
			p_ex.printStackTrace();
			m_outString = "";
		}
		return m_outString;
	}

}
