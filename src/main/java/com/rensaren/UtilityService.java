/*
 * Sends blocking HTTP requests with Apache HttpClient and returns the response body as a string,
 * or null when anything fails. Every request method follows the same path: escape spaces in the
 * URL, build a fresh DefaultHttpClient with its own timeouts, execute one GET, POST, PUT or
 * DELETE, read the body, then shut that client's connection manager down. No state is shared
 * between calls, so connections are never pooled from one request to the next. Bodies read through
 * inputStreamToString lose their line breaks, while the byte-upload method decodes with
 * EntityUtils and keeps them.
 */
package com.rensaren;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * This class is created for all the common operations. Like parsing, connecting
 * the web etc
 */

public class UtilityService {

	/**
	 * Issues a GET with no body. Any exception, including a response that carries no entity
	 * (getContent is then called on null), is printed and leaves the result null, so callers must
	 * check for null.
	 */
	public static String getResponseFromURL(String strURL) {

		String strResponse = null;
		HttpEntity objHttpEntity;
		InputStream objInputStream;
		// Only spaces are escaped, so "a b?q=x y" becomes "a%20b?q=x%20y". Every other reserved
		// character must already be encoded, or the request constructor throws
		// IllegalArgumentException and the method returns null.
		strURL = strURL.replaceAll(" ", "%20");
		try {
			HttpGet objHttpGet = new HttpGet(strURL);
			HttpClient objHttpClient;
			HttpParams httpParameters = new BasicHttpParams();
			// HttpClient counts both values in milliseconds. The connect timeout is 50 s. The 30 s
			// socket timeout limits each wait for data, not the whole transfer.
			int timeoutConnection = 50000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			objHttpClient = new DefaultHttpClient(httpParameters);
			HttpResponse objHttpResponse = objHttpClient.execute(objHttpGet);
			objHttpEntity = objHttpResponse.getEntity();
			objInputStream = objHttpEntity.getContent();
			// inputStreamToString reads the body to the end and closes the content stream before
			// the connection manager is shut down.
			strResponse = inputStreamToString(objInputStream).toString();
			objHttpClient.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResponse;
	}
	
	/**
	 * Same steps as getResponseFromURL, but sends a POST with no entity. Any parameters must
	 * already be in the query string of strURL.
	 */
	public static String getResponseFromURLPost(String strURL) {

		String strResponse = null;
		HttpEntity objHttpEntity;
		InputStream objInputStream;
		strURL = strURL.replaceAll(" ", "%20");
		try {
			HttpPost objHttpPost = new HttpPost(strURL);
			HttpClient objHttpClient;
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 50000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			objHttpClient = new DefaultHttpClient(httpParameters);
			HttpResponse objHttpResponse = objHttpClient.execute(objHttpPost);
			objHttpResponse.getHeaders( "Set-Cookie" );

			objHttpEntity = objHttpResponse.getEntity();
			objInputStream = objHttpEntity.getContent();
			strResponse = inputStreamToString(objInputStream).toString();
			objHttpClient.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResponse;
	}
	/**
	 * The entity is sent as given, with the Content-type header application/json, or the form type
	 * of a form entity (the token exchange). A null entity posts with no body.
	 */
	public static String getResponseFromURLPostWithJson(String strURL,StringEntity se) {

		String strResponse = null;
		HttpEntity objHttpEntity;
		InputStream objInputStream;
		strURL = strURL.replaceAll(" ", "%20");
		try {
			HttpPost objHttpPost = new HttpPost(strURL);
			objHttpPost.setEntity(se);
			// instanceof is false for null, so a null entity takes the JSON branch and
			// getContentType is never called on it.
			objHttpPost.setHeader("Content-type", se instanceof UrlEncodedFormEntity ? se.getContentType().getValue() : "application/json");
		
			HttpClient objHttpClient;
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 50000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			objHttpClient = new DefaultHttpClient(httpParameters);
			HttpResponse objHttpResponse = objHttpClient.execute(objHttpPost);
			objHttpEntity = objHttpResponse.getEntity();
			objInputStream = objHttpEntity.getContent();
			strResponse = inputStreamToString(objInputStream).toString();
			objHttpClient.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResponse;
	}
	/**
	 * Posts the raw bytes as the body, with no Content-type header set here. The timeouts are ten
	 * times longer than in the other methods: 500 s to connect and 600 s for each read wait. The
	 * reply is decoded by EntityUtils, which uses the charset named in the response Content-Type
	 * and falls back to UTF-8. Unlike the other methods, it keeps line breaks.
	 */
	public static String getResponseFromURLPostImage(String strURL,byte[] bt) {

		String response = null;
		HttpEntity objHttpEntity;
		strURL = strURL.replaceAll(" ", "%20");
		try {
			HttpPost objHttpPost = new HttpPost(strURL);
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 500000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 600000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient objHttpClient = new DefaultHttpClient(httpParameters);
			objHttpPost.setEntity(new ByteArrayEntity(bt));
			HttpResponse objHttpResponse = objHttpClient.execute(objHttpPost);
			objHttpEntity = objHttpResponse.getEntity();
			response=EntityUtils.toString(objHttpEntity, HTTP.UTF_8);
			objHttpClient.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	/**
	 * PUT counterpart of getResponseFromURLPostWithJson. Here the header is always
	 * application/json, even for a form entity.
	 */
	public static String getResponseFromURLPutWithJson(String strURL,StringEntity se) {

		String strResponse = null;
		HttpEntity objHttpEntity;
		InputStream objInputStream;
		strURL = strURL.replaceAll(" ", "%20");
		try {
			HttpPut objHttpPut = new HttpPut(strURL);
			objHttpPut.setEntity(se);
			objHttpPut.setHeader("Content-type", "application/json");
		
			HttpClient objHttpClient;
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 50000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			objHttpClient = new DefaultHttpClient(httpParameters);
			HttpResponse objHttpResponse = objHttpClient.execute(objHttpPut);
			objHttpEntity = objHttpResponse.getEntity();
			objInputStream = objHttpEntity.getContent();
			strResponse = inputStreamToString(objInputStream).toString();
			objHttpClient.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResponse;
	}
	/**
	 * Sends a PUT with no body. Otherwise it follows the same timeouts, error handling and null
	 * result as the GET method.
	 */
	public static String getResponseFromURLPut(String strURL) {

		String strResponse = null;
		HttpEntity objHttpEntity;
		InputStream objInputStream;
		strURL = strURL.replaceAll(" ", "%20");
		try {
			HttpPut objHttpPut = new HttpPut(strURL);
			HttpClient objHttpClient;
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 50000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			objHttpClient = new DefaultHttpClient(httpParameters);
			HttpResponse objHttpResponse = objHttpClient.execute(objHttpPut);
			objHttpEntity = objHttpResponse.getEntity();
			objInputStream = objHttpEntity.getContent();
			strResponse = inputStreamToString(objInputStream).toString();
			objHttpClient.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResponse;
	}
	/**
	 * Sends a DELETE and returns the response body the same way as the other methods, or null on
	 * any failure.
	 */
	public static String getResponseFromURLDelete(String strURL) {

		String strResponse = null;
		HttpEntity objHttpEntity;
		InputStream objInputStream;
		strURL = strURL.replaceAll(" ", "%20");
		try {
			HttpDelete objHttpDelete = new HttpDelete(strURL);
			HttpClient objHttpClient;
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 50000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			objHttpClient = new DefaultHttpClient(httpParameters);
			HttpResponse objHttpResponse = objHttpClient.execute(objHttpDelete);
			
			objHttpResponse.getHeaders( "Set-Cookie" );
			objHttpEntity = objHttpResponse.getEntity();
			objInputStream = objHttpEntity.getContent();
			strResponse = inputStreamToString(objInputStream).toString();
			objHttpClient.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResponse;
	}

	// Convert Input stream to string.
	public static StringBuilder inputStreamToString(InputStream is) {
		// Decodes with the platform default charset and appends lines with no separator, so
		// "a\nb\r\nc" yields "abc". Closing the reader also closes is. On IOException the text
		// read so far is returned, never null. The caller turns the builder into a String.
		String rLine = "";
		StringBuilder answer = new StringBuilder();

		try {
			InputStreamReader inputStream = new InputStreamReader(is);
			BufferedReader objBufferedReader = new BufferedReader(inputStream);
			while ((rLine = objBufferedReader.readLine()) != null) {
				answer.append(rLine);
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return answer;
	}

}
