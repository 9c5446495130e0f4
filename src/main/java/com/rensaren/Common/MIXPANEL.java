package com.rensaren.Common;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Mixpanel analytics service, an outside service that cannot be had here: it only
 * logs the event and the user who made it.
 */
public class MIXPANEL {

    public MIXPANEL(Context context, String event, String username) {
        Log.i("MIXPANEL", event + " (user " + username + ")");
    }
}
