package com.rensaren.externalview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.rensaren.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the picture given in the "image_url" extra full screen.
 */
public class RensaRen_Image_View extends Activity {

	ImageView img_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rensaren_image_view);
		img_view = (ImageView) findViewById(R.id.img_view);
		try {
			// Spaces are escaped so the URL loads; a missing extra throws here and leaves the
			// screen empty.
			Picasso.with(this).load(getIntent().getStringExtra("image_url").replaceAll(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
