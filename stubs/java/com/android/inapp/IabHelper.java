// Stand-in for the in-app billing helper (com.android.inapp.IabHelper). The app has no billing; only
// getResponseDesc, which IabResult uses, is here: the description of a billing response code.
package com.android.inapp;

public class IabHelper {

    private static final String[] RESPONSE_DESC = ("0:OK/1:User Canceled/2:Service Unavailable/3:Billing Unavailable/"
            + "4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");

    public static String getResponseDesc(int code) {
        if (code >= 0 && code < RESPONSE_DESC.length) {
            return RESPONSE_DESC[code];
        }
        return code + ":Unknown";
    }
}
