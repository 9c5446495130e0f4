// Stand-in for Facebook's com.facebook.share.widget.ShareDialog. There is no Facebook to post to: show()
// records the content in last_shared, where a test reads what was shared.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static ShareLinkContent last_shared;

    public static void show(Activity activity, ShareLinkContent content) {
        last_shared = content;
    }
}
