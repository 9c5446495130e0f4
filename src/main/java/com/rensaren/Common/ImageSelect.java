/*
 * Activity that opens a Gallery/Camera chooser at start and copies the chosen picture into a new
 * JPEG in the cache directory. It then stores that file in Edit_Profile or Signup, picked by
 * CommonFunctions.isfromeditpaee, and finishes. The caller must set that flag before starting this
 * activity.
 */
package com.rensaren.Common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.rensaren.Login_Signup_Section.Signup;
import com.rensaren.Profile.Edit_Profile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a profile photo from the gallery or the camera, saves it as a file and hands
 * the file to Edit_Profile or Signup (CommonFunctions.isfromeditpaee), which show it on resume.
 */
public class ImageSelect extends Activity {

    /**
     * Request codes that onActivityResult uses to tell the two sources apart.
     */
    static final int GALLERY = 1, CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle("Select Photo")
                .setItems(new String[]{"Gallery", "Camera"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which follows the order of the items array: 0 is Gallery, 1 is Camera.
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(intent, GALLERY);
                        } else {
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the chooser closes the activity, so the user is not left on
                        // an empty screen.
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or empty result skips the copy but still reaches finish, leaving the
        // earlier chosen file in place.
        if (resultCode == RESULT_OK && data != null) {
            // The time in the name gives each pick its own file, e.g. profile_1700000000000.jpg.
            File file = new File(getCacheDir(), "profile_" + System.currentTimeMillis() + ".jpg");
            try {
                OutputStream out = new FileOutputStream(file);
                if (requestCode == GALLERY) {
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    byte[] buffer = new byte[8192];
                    // Copies 8 KB at a time until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                } else {
                    // Without EXTRA_OUTPUT the camera answers a small picture in "data".
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                out.close();
                // Only the screen named by the flag gets the file; the other keeps its own value.
                if (CommonFunctions.isfromeditpaee) {
                    Edit_Profile.profile_image_to_upload = file;
                } else {
                    Signup.profile_image_to_upload = file;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on every result, so control always goes back to the screen that started the
        // pick.
        finish();
    }
}
