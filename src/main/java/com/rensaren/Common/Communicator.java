package com.rensaren.Common;

import android.os.Bundle;

/**
 * Implemented by the tab activity: lets the feed open another user's profile and share a post.
 */
public interface Communicator {

    // Opens the profile of Generalvalues.other_profile_userid.
    void change();

    void share_fb(Bundle bundle);
}
