// Stand-in for the GIF loader's com.gifloader.GifAnimationDrawable. No GIF is decoded: the animation is
// the given drawable pulsing (its frames fade out and back in), repeating while it is visible.
package com.gifloader;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public class GifAnimationDrawable extends AnimationDrawable {

    public GifAnimationDrawable(Resources resources, int drawable_id) {
        for (int alpha : new int[]{255, 170, 85, 170}) {
            Drawable frame = resources.getDrawable(drawable_id).mutate();
            frame.setAlpha(alpha);
            addFrame(frame, 150);
        }
        setOneShot(false);
        // Runs from the moment it is shown: setVisible(true, true) restarts it from the first frame.
        start();
    }
}
