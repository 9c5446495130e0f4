package com.rensaren.Common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads a picture from the net into an ImageView with Picasso, with a progress bar over it while
 * it loads.
 */
public class RensaRen_ImageLoader {

    Context context;

    public RensaRen_ImageLoader(Context context) {
        this.context = context;
    }

    public void load_view(String url, ImageView imageView, boolean show_progress, final ProgressBar progressBar) {
        if (show_progress) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Picasso.with(context).load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
