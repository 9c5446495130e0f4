/*
 * Collects a text reason for reporting a feed post and sends it to the server with the post id
 * from the "feed_id" extra and the stored user id. onCreate reads the extras, finds the views and
 * wires the clicks, then creates shared_Pref, which only the send handler needs. The reply arrives
 * in onPostSuccess: result 139 shows a success toast and closes the screen. Any other code shows
 * an error toast and keeps the text for another try. Tapping cancel or the surrounding area closes
 * the screen without sending.
 */
package com.rensaren.Comment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class Report_Abuse extends Activity implements MainAsynListener<String> {
	EditText edt_report;
	CustomTextView report_post, cancel_report;
	String class_name, feed_id;
	Shared_Pref shared_Pref;
	LinearLayout ll_restview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_abuse);
		get_intent_data();
		init();
		onclick();
		init_object();

	}

	void init_object() {
		shared_Pref = new Shared_Pref(this);
	}

	void get_intent_data() {
		// Requires extras on the intent, since the next line reads from the bundle; Three_Dot sets
		// both class_name and feed_id.
		Bundle bundle = getIntent().getExtras();
		class_name = bundle.getString("class_name");
		feed_id = bundle.getString("feed_id");

	}

	void init() {
		report_post = (CustomTextView) findViewById(R.id.report_post);
		cancel_report = (CustomTextView) findViewById(R.id.cancel_report);
		edt_report = (EditText) findViewById(R.id.edt_report);
		ll_restview = (LinearLayout) findViewById(R.id.ll_restview);
	}

	void onclick() {
		cancel_report.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		ll_restview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		report_post.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (edt_report.getText().toString().length() > 0) {
					String comment;
					try {
						// UTF-8 URL encoding keeps spaces and ampersands in the reason from
						// splitting the query string.
						comment = URLEncoder.encode(edt_report.getText().toString(), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						comment = edt_report.getText().toString();
					}
					hit_api("setFeedReportAbuse.php?feedID=" + feed_id + "&userID=" + shared_Pref.get_user_data().get("userid") + "&comment=" + comment);
				} else {
					Toast.makeText(getApplicationContext(), "Please a comment for abusing post", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	void hit_api(String extend_url) {
		if (Generalvalues.hasConnection(this)) {
			// Always passes true to MainAsyncTask. Without a connection nothing is sent and no
			// message is shown.
			new MainAsyncTask(this, Common_String.BASE_API_URL + extend_url, this, true).execute();
		}
	}

	@Override
	public void onPostSuccess(String result, boolean isSucess) {
		// A reply that is not valid JSON or has no "result" key throws; the exception is printed
		// and nothing on screen changes.
		try {
			JSONObject json = new JSONObject(result);

			if (json.getString("result").equalsIgnoreCase("139")) {
				Toast.makeText(getApplicationContext(), "Report Abuse Sucessful", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Error Occur Try Again Later", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
