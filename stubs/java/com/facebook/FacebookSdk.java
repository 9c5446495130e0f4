// Stand-in for the Facebook SDK entry point (com.facebook.FacebookSdk). Facebook is a sign-in and share
// service that cannot be had here; the stand-in has nothing to set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
