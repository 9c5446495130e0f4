/*
 * Shows one feed post with its comments and lets the user post a new comment. onCreate binds the
 * views, wires the clicks, reads the post from the "intent_data" bundle and starts loading
 * comments. A looping GIF covers the list until the first reply is applied. Every server call goes
 * through hit_api, and every reply comes back to onPostSuccess, which tells replies apart by their
 * "result" code: 137 rebuilds the list and sends the next load, and 134 clears the input after a
 * post. Replies are applied only while isviewvisible is true, between onResume and onPause.
 */
package com.rensaren.Comment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import com.rensaren.Comment.Adapter.Comment_Adapter;
import com.rensaren.Comment.DataClass.Commnet_Data;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment extends Activity implements MainAsynListener<String> {
	/**
	 * Set in onResume and cleared in onPause. onPostSuccess ignores any reply that arrives while
	 * it is false, and such a reply also sends no next load.
	 */
	Boolean isviewvisible = false;
	MultiAutoCompleteTextView edtcommnet;
	CustomTextView upload_comment, txt_name, txt_ago, txt_username, tvFeedDesc;
	ListView comments_list;
	ImageView img_feedimage, img_userimage;
	/**
	 * Rebuilt from scratch for each list reply. It holds the parsed comments plus one trailing
	 * empty entry.
	 */
	ArrayList<Commnet_Data> Commnet_Data;
	/**
	 * Read from the bundle in set_values and null until then. It is put into every comment URL.
	 */
	String feedID;
	LinearLayout ll_comment_back, ll_ivGif;
	CommonFunctions commonFunctions;
	Handler handler;
	Shared_Pref shared_Pref;
	private GifAnimationDrawable gif;
	ImageView ivGif;

	/**
	 * init must run before onclick and set_values, because both use the views it finds.
	 * init_object runs last, so commonFunctions and shared_Pref exist only once onCreate returns;
	 * the click handlers that use them can only fire after that.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);

		init();
		onclick();
		set_values(getIntent().getBundleExtra("intent_data"));
		load_gif_once();
		init_object();
	}

	void init() {
		img_userimage = (ImageView) findViewById(R.id.img_userimage);
		img_feedimage = (ImageView) findViewById(R.id.img_feedimage);
		txt_name = (CustomTextView) findViewById(R.id.txt_name);
		tvFeedDesc = (CustomTextView) findViewById(R.id.txt_livereport_desc);
		txt_ago = (CustomTextView) findViewById(R.id.txt_ago);
		txt_username = (CustomTextView) findViewById(R.id.txt_username);
		comments_list = (ListView) findViewById(R.id.comments_list);
		ll_ivGif = (LinearLayout) findViewById(R.id.ll_ivGif);
		ivGif = (ImageView) findViewById(R.id.ivGif);
		upload_comment = (CustomTextView) findViewById(R.id.upload_comment);
		edtcommnet = (MultiAutoCompleteTextView) findViewById(R.id.edtcommnet);
		ll_comment_back = (LinearLayout) findViewById(R.id.ll_comment_back);
	}

	void init_object() {
		shared_Pref = new Shared_Pref(this);
		commonFunctions = new CommonFunctions();
		handler = new Handler();
		// The keyboard opens on the main thread 100 ms later, after the current setup work has
		// finished, rather than at once.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				commonFunctions.show_keyboard(Comment.this, edtcommnet);

			}
		}, 100);
	}

	void onclick() {
		upload_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The keyboard is shown first and hide_keyboard closes it 100 ms later, whether or
				// not a request was sent.
				commonFunctions.show_keyboard(Comment.this, edtcommnet);
				if (edtcommnet.getText().toString().length() > 0) {
					String commentText;
					try {
						// The text is URL-encoded as UTF-8 so that spaces and reserved characters
						// cannot break the query; for example, "hi & bye" becomes "hi+%26+bye".
						// Every Java platform must support UTF-8, so the raw-text fallback is not
						// reached in practice.
						commentText = URLEncoder.encode(edtcommnet.getText().toString(), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						commentText = edtcommnet.getText().toString();
					}
					// Posting passes true as the flag to MainAsyncTask. The reply with result 134
					// is what clears the field.
					hit_api("setFeedComment.php?feedID=" + feedID + "&userID="
							+ shared_Pref.get_user_data().get("userid") + "&commentTEXT="
							+ commentText, true);
				} else {
					Toast.makeText(Comment.this, "Blank Comment Can't be posted", Toast.LENGTH_SHORT).show();
				}
				hide_keyboard();
			}
		});
		ll_comment_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonFunctions.show_keyboard(Comment.this, edtcommnet);
				finish();
			}
		});
	}

	/**
	 * Hides the list behind the GIF. The first applied reply in onPostSuccess reverses these three
	 * visibility changes. This is called only from onCreate, so later loads refresh the list
	 * without bringing the GIF back.
	 */
	void load_gif_once() {
		ivGif.setVisibility(View.VISIBLE);
		comments_list.setVisibility(View.GONE);
		ll_ivGif.setVisibility(View.VISIBLE);
		gif = new Load_Gif(this).get_gif_object();
		ivGif.setImageDrawable(gif);
		gif.setVisible(true, true);
	}

	/**
	 * Runs only when the bundle is present and its class_name is "feed_adapter", in any case;
	 * otherwise no fields are filled and no comments are requested. Spaces in image URLs are
	 * replaced by %20. If an image key is missing, getString returns null and replaceAll throws.
	 * The catch then skips the rest of the image loading but still fills the text fields.
	 */
	void set_values(Bundle bundle) {
		if (bundle != null) {
			if (bundle.getString("class_name").equalsIgnoreCase("feed_adapter")) {
				try {
					Picasso.with(Comment.this).load(bundle.getString("userimage").replaceAll(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_userimage);
					Picasso.with(Comment.this).load(bundle.getString("feedimage").replaceAll(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_feedimage);
				} catch (Exception e) {
					e.printStackTrace();
				}

				txt_name.setText(bundle.getString("name"));
				txt_ago.setText(bundle.getString("agotime"));
				txt_username.setText(bundle.getString("username"));
				tvFeedDesc.setText(bundle.getString("feedText"));
				feedID = bundle.getString("feedID");

				hit_api("getFeedComment.php?feedID=" + feedID, false);
			}
		}
	}

	/**
	 * Builds the URL as BASE_API_URL followed by the given path and query. Without a connection
	 * the request is dropped with no message.
	 */
	void hit_api(String extend_url, Boolean isshowing) {
		if (Generalvalues.hasConnection(this)) {

			new MainAsyncTask(this, Common_String.BASE_API_URL + extend_url, this, isshowing).execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isviewvisible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isviewvisible = false;
	}

	/**
	 * On result 137, each element of newsfeed_comment becomes a Commnet_Data. A missing key throws
	 * a JSONException, which is caught below, so for that reply the adapter stays as it was and no
	 * next load is sent, though the GIF is already hidden.
	 */
	@Override
	public void onPostSuccess(String result, boolean isSucess) {
		if (isviewvisible) {
			ivGif.setVisibility(View.GONE);
			comments_list.setVisibility(View.VISIBLE);
			ll_ivGif.setVisibility(View.GONE);
			Commnet_Data = new ArrayList<Commnet_Data>();
			try {
				JSONObject respObj = new JSONObject(result);
				if (respObj.getString("result").equalsIgnoreCase("137")) {
					JSONArray newsfeed_comment = respObj.getJSONArray("newsfeed_comment");
					for (int i = 0; i < newsfeed_comment.length(); i++) {
						JSONObject object = newsfeed_comment.getJSONObject(i);
						Commnet_Data data = new Commnet_Data();
						data.set_commentID(object.getString("ncommentID"));
						data.set_commentTEXT(object.getString("commentTEXT"));
						data.set_commentTAGS(object.getString("commentTAGS"));
						data.set_userID(object.getString("userID"));
						data.set_username(object.getString("username"));
						data.set_userIMAGE(object.getString("userIMAGE"));
						data.set_commentDATE(object.getString("commentDATE"));
						data.set_commentcount(object.getString("commentcount"));
						data.set_sort(object.getString("sort"));
						data.set_agoTime(object.getString("agoTime"));
						Commnet_Data.add(data);
					}
					// keeps polling for new comments while the screen is visible
					hit_api("getFeedComment.php?feedID=" + feedID, false);
					// An empty entry is appended after the parsed comments, so 3 comments give the
					// adapter 4 items. With zero comments this block is skipped and the previous
					// adapter stays.
					if (Commnet_Data.size() > 0) {
						Commnet_Data data = new Commnet_Data();
						Commnet_Data.add(data);
						Comment_Adapter comment_Adapter = new Comment_Adapter(Comment.this, Commnet_Data);
						comments_list.setAdapter(comment_Adapter);
						setListViewHeightBasedOnChildren(comments_list);
					}
				}

				// Checked separately from 137, so a posting reply only clears the field and shows
				// the toast. The list changes only when a later 137 reply arrives.
				if (respObj.getString("result").equalsIgnoreCase("134")) {
					edtcommnet.setText("");
					Toast.makeText(Comment.this, "Posted Successfully", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void hide_keyboard() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				commonFunctions.hide_keyboard(Comment.this, edtcommnet);

			}
		}, 100);
	}

	/**
	 * Sets the ListView's height to the sum of its row heights plus one divider between each pair
	 * of rows. Each row is measured with the list's current width as the limit and no height
	 * limit. For example, 4 rows of 60 px with a 2 px divider give 240 + 3 × 2 = 246 px. With no
	 * adapter, the method returns without changing anything.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		// Rows are measured at most as wide as the list, so long comments wrap as they will show.
		int desiredWidth = android.view.View.MeasureSpec.makeMeasureSpec(listView.getWidth(), android.view.View.MeasureSpec.AT_MOST);
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The previous row view is passed back as convertView, so the adapter may reuse it for
			// the next row.
			view = listAdapter.getView(i, view, listView);
			if (i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

}
