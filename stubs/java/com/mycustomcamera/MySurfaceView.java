// Stand-in for the custom camera screen (com.mycustomcamera.MySurfaceView). The camera is a device that
// cannot be had here: this activity takes no picture but writes a small placeholder picture as the
// capture, sets Generalvalues.new_path to it and reopens TabLayoutActivity, which shows NewpostFragment
// with the preview because Generalvalues.new_post_bool (set by NewpostFragment) is kept.
package com.mycustomcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;

import com.rensaren.Common.Generalvalues;
import com.renvato.tab.TabLayoutActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MySurfaceView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File picture = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "capture_" + System.currentTimeMillis() + ".jpg");
        try {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            FileOutputStream out = new FileOutputStream(picture);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            Generalvalues.new_path = picture.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startActivity(new Intent(this, TabLayoutActivity.class));
        finish();
    }
}
