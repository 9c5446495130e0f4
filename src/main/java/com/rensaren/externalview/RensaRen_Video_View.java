/*
 * Highlight_Fragment opens this activity with a match's video URL. start is called directly in
 * onCreate, and VideoView begins playing once the stream is prepared.
 */
package com.rensaren.externalview;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import com.rensaren.R;

/**
 * Plays the video given in the "video_url" extra full screen, with the standard media controls.
 */
public class RensaRen_Video_View extends Activity {

	VideoView video_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called ahead of super.onCreate and setContentView; requesting a window feature after
		// content is set makes Android throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rensaren_video_view);
		video_view = (VideoView) findViewById(R.id.video_view);
		video_view.setMediaController(new MediaController(this));
		// Spaces become %20 so that a URL containing them parses; every other character passes
		// through unchanged.
		video_view.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url").replaceAll(" ", "%20")));
		video_view.start();
	}
}
