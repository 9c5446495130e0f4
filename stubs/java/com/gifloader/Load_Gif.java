// Stand-in for the GIF loader's com.gifloader.Load_Gif: makes the loading animation the screens show
// while they wait for the server, from the app's R.drawable.loading.
package com.gifloader;

import android.content.Context;

import com.rensaren.R;

public class Load_Gif {

    private final Context context;

    public Load_Gif(Context context) {
        this.context = context;
    }

    public GifAnimationDrawable get_gif_object() {
        return new GifAnimationDrawable(context.getResources(), R.drawable.loading);
    }
}
