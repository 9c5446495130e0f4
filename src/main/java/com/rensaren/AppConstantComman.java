package com.rensaren;

import android.widget.LinearLayout;

/**
 * Screen size (set by Splash_Screen) and a shared layout size.
 */
public class AppConstantComman {

    public static int deviceWidth, deviceHeight;

    public static LinearLayout.LayoutParams lpMW = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
}
