package com.rensaren;

import com.rensaren.Common.Common_String;

/**
 * Instagram sign-in settings. Its auth page, token exchange and the callback all point at the API
 * server (the stand-in under stubs/server when run here).
 */
public class AppConstants {

    public static String client_id = "rensaren_android";
    public static String client_secret = "rensaren_secret";
    // WebViewActivity catches the redirect to this address and reads ?code= from it.
    public static String CALLBACKURL = Common_String.BASE_API_URL + "instagram/callback";
    public static String AUTHURL = Common_String.BASE_API_URL + "instagram/authorize";
    public static String TOKENURL = Common_String.BASE_API_URL + "instagram/access_token";
    public static String authURLString = AUTHURL + "?client_id=" + client_id + "&redirect_uri=" + CALLBACKURL + "&response_type=code";
}
