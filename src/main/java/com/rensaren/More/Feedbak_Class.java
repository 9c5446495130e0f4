/*
 * Shows a feedback form and checks that name, email and feedback text are filled in. It then sends
 * them as query parameters appended to Common_String.BASE_API_URL through a MainAsyncTask, with
 * this activity registered as its listener. The reply is handled in onPostSuccess, which parses it
 * as JSON and shows either a thank-you dialog that closes the screen or a retry toast. Cancelling
 * simply finishes the activity.
 */
package com.rensaren.More;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.R;

import org.json.JSONObject;

public class Feedbak_Class extends Activity implements MainAsynListener<String> {
	JSONObject json;
	CustomTextView btn_feedback, title_cancel;
	EditText name, email, feedback_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content view is set, so this call
		// comes ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_feedback);
		final CustomTextView tv_edit = (CustomTextView) findViewById(R.id.title_name);
		Typeface face = Typeface.createFromAsset(getAssets(), "myfont.ttf");
		tv_edit.setTypeface(face);

		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(R.id.email);
		feedback_text = (EditText) findViewById(R.id.post);
		btn_feedback = (CustomTextView) findViewById(R.id.title_post);
		title_cancel = (CustomTextView) findViewById(R.id.title_cancel);

		title_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_feedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fields are checked in the order name, email, feedback, and only the first empty
				// one gets a toast. The check is on raw length, so text made only of spaces counts
				// as filled.
				if (name.getText().toString().length() > 0) {
					if (email.getText().toString().length() > 0) {
						if (feedback_text.getText().toString().length() > 0) {

							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(btn_feedback.getWindowToken(), 0);
							// user input is encoded so it cannot inject extra query parameters
							hit_api("sendFeedbackMail.php?name=" + Uri.encode(name.getText().toString()) + "&email=" + Uri.encode(email.getText().toString())
									+ "&feedback=" + Uri.encode(feedback_text.getText().toString()));
						} else {
							Toast.makeText(getApplicationContext(), "Feedback Text Required", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), "Email Required", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "Name Required", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	void hit_api(String extend_url) {
		// When hasConnection reports no connection, the method returns without sending and without
		// any message to the user.
		if (Generalvalues.hasConnection(Feedbak_Class.this)) {
			MainAsyncTask mainSyncTask = new MainAsyncTask(Feedbak_Class.this, Common_String.BASE_API_URL + extend_url,
					Feedbak_Class.this, true);
			mainSyncTask.execute();
		}
	}

	@Override
	public void onPostSuccess(String result, boolean isSucess) {

		try {

			// The reply must be a JSON object with a "result" key. If parsing fails or the key is
			// missing, the catch shows the same error toast as a failing result.
			JSONObject json = new JSONObject(result);
			String response = json.getString("result");

			Log.e("response", response);

			// "223" is the server's success code
			if (response.equalsIgnoreCase("223")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Feedbak_Class.this);
				// Only the feedback text is cleared; the name and email stay in their fields.
				feedback_text.setText("");
				// The activity finishes only when the user taps OK, so the form stays open behind
				// the dialog until then.
				builder.setMessage("Thank You For Your precious feedback").setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								finish();

							}
						});
				builder.show();

			}
			else {
				
				Toast.makeText(getApplicationContext(), "Error Try Again Later", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error Try Again Later", Toast.LENGTH_SHORT).show();
		}
	}

}
