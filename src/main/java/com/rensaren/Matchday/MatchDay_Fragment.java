/*
 * Shows one month of matches grouped by league, filtered to a single selected day that the user
 * picks by tapping a cell in a horizontal day strip, swiping the list or choosing a date in a
 * picker. onCreateView finds the views, picks an ad image from the geocoded country, builds the
 * day strip, requests the month through MainAsyncTask, and starts an auto_refreshing task that
 * reschedules itself about every ten seconds. onPostSuccess parses the month off the main thread,
 * and compare_data_load_view then filters it into header_data_aaray1 and child_data_temp for the
 * Expandable_Adapter. isviewvisible, cleared in onDestroyView, gates every delayed callback.
 * isresponseloaded keeps the refresh from touching the adapter before the first load has created
 * it.
 */
package com.rensaren.Matchday;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.MatchDayDetailActivity.DataClass.Chants_Data;
import com.rensaren.MatchDayDetailActivity.MatchDayDetailActivity;
import com.rensaren.Matchday.Adapter.Expandable_Adapter;
import com.rensaren.Matchday.DataClass.Expandable_Adapter_Data_Childern;
import com.rensaren.Matchday.DataClass.Expandable_Adapter_Data_Header;
import com.rensaren.R;
import com.rensaren.externalview.RensaRen_WebView;
import com.rensaren.notification.NotificationService;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchDay_Fragment extends Fragment implements HorizontalScrollViewListener, MainAsynListener<String>
{

	View view;
	MyHorizontalScrollView horizontalScrollView1;
	LinearLayout ll_textviews;
	RelativeLayout relative_setimages;
	ImageView img_calander;
	CommonFunctions commonFunctions;
	int day, month, year;
	/**
	 * Placeholder only; onCreateView overwrites it with today's day of the month before the strip
	 * is built.
	 */
	int current_day = 30;
	int total_no_days, x = 0, y = 0;
	CustomTextView txt_date_scrolled;
	LinearLayout linearLayout;
	ImageView img_profile_footer, img_home_footer, img_match_center_footer,
			img_highlights;

	ExpandableListView expandableListView1;

	ArrayList<Expandable_Adapter_Data_Header> header_data_aaray, header_data_aaray1;
	HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data,
			child_data_temp;
	Expandable_Adapter_Data_Header header_data;
	Expandable_Adapter expandable_Adapter;
	ArrayList<Expandable_Adapter_Data_Childern> child_data_list,
			single_league_data_matched;
	LinearLayout ll_wrapper;
	/**
	 * Cleared only by onDestroyView. The delayed scroll, the parse thread, the refresh loop and
	 * the UI runnables each check it, so none of them touches views after the view is destroyed.
	 */
	private Boolean isviewvisible = true;
	/**
	 * False until a month has been parsed and filtered, and reset to false when a new date is
	 * picked. While false, auto_refreshing parses but does not apply its result.
	 */
	private Boolean isresponseloaded = false;

//	------- Gif Variables ---------------
	private GifAnimationDrawable gif;
	ImageView ivGif;
	LinearLayout ll_ivGif;

//---------------------------------------
//	-------- Code for swipe between days ----
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * A fling counts as a day swipe only if it moves more than 120 px horizontally, drifts no more
	 * than 250 px vertically and has a horizontal speed above 200 px/s.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
//	------- Code for swipe between days ----

	Context context;
	ViewGroup contain;
	/**
	 * Lets compare_data_load_view rebuild the adapter. Nothing in this class assigns it another
	 * value.
	 */
	Boolean isnotify = true;
	MyLocListener loc;
	LocationManager myManager;
	String provider;
	/**
	 * Static, so a country found by an earlier instance of the fragment is still used when no last
	 * known location exists. While it is empty, no country branch matches and the default ad is
	 * chosen.
	 */
	static String cntry = "";

	private List<Address> addresses;
	static final int DATE_PICKER_ID = 1111;

	// --------desing--ad---banner-------

	static String url = "http://online.ladbrokes.com/promoLoadDisplay?key=YOUR_PROMO_KEY";
	/**
	 * Both defaults are replaced by ondisplaywebview before the banner first loads. url is the
	 * image shown in the WebView, and posturl is opened when a touch on the banner is released.
	 */
	static String posturl = "http://online.ladbrokes.com/promoRedirect?key=YOUR_PROMO_KEY";
	WebView webview;
	TextView tv1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Constructs a MIXPANEL object with this screen's label and the username read from
		// Shared_Pref.
		new MIXPANEL(getActivity(), "Match Centre Tab via Android v2.0", new Shared_Pref(getActivity()).get_user_data().get("username"));
		Generalvalues.click_event = true;
		view = inflater.inflate(R.layout.matchday, container, false);
		

		// The badge count is zeroed before the notification service is started.
		Common_String.badgeCount = 0;

		Log.e("notification count", "" + Common_String.badgeCount);
		getActivity().startService(new Intent(getActivity(), NotificationService.class));
		isviewvisible = true;
		context = getActivity().getApplicationContext();
		contain = container;

//         instatiate manager object
		myManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
		// get criteria on provider
		Criteria c = new Criteria();
		// With an empty Criteria and enabledOnly false, the provider returned may be one that is
		// disabled, so the last known location can be null. In that case cntry keeps its previous
		// static value.
		provider = myManager.getBestProvider(c, false);
		// get last known position of the user

		Location lastKnownLocation = myManager.getLastKnownLocation(provider);
		if (lastKnownLocation != null)
		{
			// The lookup asks for a single address. An IOException leaves addresses as it was
			// (null on a first view), which leads to "Unknown Location".
			Geocoder gcd = new Geocoder(getActivity(), Locale.getDefault());
			try
			{

				addresses = gcd.getFromLocation(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), 1);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			cntry = "";
			if (addresses != null && !addresses.isEmpty())
			{
				// String concatenation turns a null country name into the text "null", which
				// matches no country branch and so selects the default ad.
				cntry = cntry + addresses.get(0).getCountryName();
			}
			else
			{
				cntry = "Unknown Location";
			}
			Log.e("display cntry", " " + cntry);
		}
		// initialize locationmanager and helper object
		loc = new MyLocListener();

		// get location update each 60000ms
		myManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000,
				0, loc);
		// ---------new add banner display--------------------------
		init();
		// Renders the banner for the country known so far. The updates requested above always use
		// GPS_PROVIDER, whatever provider was chosen, and each fix re-runs this method through
		// MyLocListener until onDestroyView removes the listener.
		ondisplaywebview();
		// ---------new add banner display--------------------------
		onclick();
		// Must run before set_days and get_month_days below, because both use commonFunctions,
		// which is created here.
		init_object();
		load_gif_once();
		// Opens the default ad URL in RensaRen_WebView. The touch listener set in onclick also
		// handles ACTION_UP on this same view.
		webview.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent intent = new Intent(getActivity(),
						RensaRen_WebView.class);
				intent.putExtra("URL", Common_String.match_center_adurl);
				getActivity().startActivity(intent);
			}
		});
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		Date date = new Date();
		day = date.getDate();
		month = date.getMonth();
		// Date.getYear counts years since 1900, so the next line replaces it with the four-digit
		// year formatted with "yyyy".
		year = date.getYear();
		year = Integer.parseInt(sdf.format(date));
		// month is zero-based, as Date.getMonth returns it. For the fifth day of March, day is 5
		// and month is 2, and the label reads "5-3-" followed by the year.
		txt_date_scrolled.setText(day + "-" + (month + 1) + "-" + year);
		current_day = day;
		total_no_days = commonFunctions.get_month_days(month, year);
		set_days(true);

		swaip();

		// The API takes a one-based month, so March in a given year is requested as
		// month=3&year=<year>.
		hit_api("getAllMatches.php?month=" + (month + 1) + "&year=" + year);

		// The first refresh runs at once, in parallel with hit_api. Its result is applied only
		// after onPostSuccess has set isresponseloaded.
		refreshing = new auto_refreshing();
		refreshing.execute();
		return view;
	}

	/**
	 * On success, MainAsyncTask reports back to onPostSuccess on this fragment. With no
	 * connection, the spinner is hidden and the list stays hidden, because load_gif_once hid it.
	 */
	void hit_api(String extend_url)
	{
		if (Generalvalues.hasConnection(getActivity()))
		{
			MainAsyncTask all_matches = new MainAsyncTask(
					getActivity(), Common_String.BASE_API_URL
					+ extend_url, this, false);
			all_matches.execute();
		}
		else
		{
			CommonFunctions.No_Internet(getActivity());
			ivGif.setVisibility(View.GONE);
			ll_ivGif.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the list and shows the spinner until compare_data_load_view or a failure path reverses
	 * it. Each call builds a new drawable from Load_Gif.
	 */
	void load_gif_once()
	{
		// ------------Loading gif at once, No need to call it time by
		// time-----------
		ivGif.setVisibility(View.VISIBLE);
		expandableListView1.setVisibility(View.GONE);
		ll_ivGif.setVisibility(View.VISIBLE);
		gif = new Load_Gif(getActivity()).get_gif_object();
		ivGif.setImageDrawable(gif);
		gif.setVisible(true, true);
		// ----------------------------------------------------------------------------
	}

	/**
	 * Provides empty lists so that compare_data_load_view can run safely before any data arrives.
	 * onPostSuccess later replaces both.
	 */
	void init_object()
	{
		commonFunctions = new CommonFunctions();
		header_data_aaray = new ArrayList<Expandable_Adapter_Data_Header>();
		child_data = new HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>>();
		
	}

	/**
	 * Must run first, because every later setup step uses these views.
	 */
	void init()
	{
		ll_textviews = (LinearLayout) view.findViewById(R.id.ll_textviews);
		horizontalScrollView1 = (MyHorizontalScrollView) view
				.findViewById(R.id.horizontalScrollView1);
		relative_setimages = (RelativeLayout) view
				.findViewById(R.id.relative_setimages);
		img_calander = (ImageView) view.findViewById(R.id.img_calander);
		// The calendar stays disabled until the first data is shown or the loading fails.
		// compare_data_load_view enables it, as does onPostSuccess on a failed request.
		img_calander.setEnabled(false);
		expandableListView1 = (ExpandableListView) view
				.findViewById(R.id.expandableListView1);
		ll_wrapper = (LinearLayout) view.findViewById(R.id.ll_wrapper);
		txt_date_scrolled = (CustomTextView) view
				.findViewById(R.id.txt_date_scrolled);

		ll_ivGif = (LinearLayout) view.findViewById(R.id.ll_ivGif);
		ivGif = (ImageView) view.findViewById(R.id.ivGif);

		// ----------------------display----add

		webview = (WebView) view.findViewById(R.id.webView);
		tv1 = (TextView) view.findViewById(R.id.textView);

	}

	/**
	 * Chooses an image and click-target pair by comparing the country name case-insensitively, so
	 * "australia" selects the Australia pair. Any other name, "Unknown Location" or "null" falls
	 * through to the defaults.
	 */
	void ondisplaywebview()
	{
		try
		{
			Log.e("cnrey", "" + cntry);
		}
		catch (Exception e)
		{
			Log.e("Dddd", "" + e);
		}

		if (cntry.equalsIgnoreCase("Australia"))
		{
			url = Common_String.match_center_adurl_Australia;
			posturl = Common_String.match_center_adurl1_Australia;

		}
		else if (cntry.equalsIgnoreCase("Sweden"))
		{

			url = Common_String.match_center_adurl_Sweden;
			posturl = Common_String.match_center_adurl1_Sweden;

		}
		else if (cntry.equalsIgnoreCase("Germany"))
		{
			url = Common_String.match_center_adurl_Germany;
			posturl = Common_String.match_center_adurl1_Germany;

		}
		else
		{

			url = Common_String.match_center_adurl;
			posturl = Common_String.match_center_adurl1;

		}

		// The image is sized to the full width and height of the page, so it fills the banner
		// view.
		String html = "<html><body><img src=\"" + url + "\" width=\"100%\" height=\"100%\"\"/></body></html>";

		webview.getSettings().setLoadsImagesAutomatically(true);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient());
		// A null encoding leaves the choice of encoding to the WebView.
		webview.loadData(html, "text/html", null);
	}

	void onclick()
	{
		horizontalScrollView1.setScrollViewListener(this);
		// -------------follow-link------------------------------
		webview.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1)
			{

				// Only the release of a touch opens posturl in an external viewer, and that event
				// is consumed. Returning false for the other actions lets the view keep handling
				// them.
				if (arg1.getAction() == MotionEvent.ACTION_UP)
				{
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(posturl));
					startActivity(i);
					return true;
				}

				return false;

			}

		});
		img_calander.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				showDatePicker();
			}
		});
		expandableListView1.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(ExpandableListView arg0, View arg1,
			                            int arg2, long arg3)
			{
				// Returning false keeps the default expand and collapse behaviour.
				return false;
			}
		});
		// Removes the default expand arrow from league headers.
		expandableListView1.setGroupIndicator(null);
		expandableListView1.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{

			@Override
			public boolean onChildClick(ExpandableListView arg0, View arg1,
			                            int groupPosition, int childPosition, long arg4)
			{
				// groupPosition indexes header_data_aaray1, and child_data_temp holds only the
				// matches for the selected day. Both are rebuilt by compare_data_load_view and auto_refreshing.
				ArrayList<Expandable_Adapter_Data_Childern> single_league_data = child_data_temp.get(header_data_aaray1.get(groupPosition));
				// child_data_temp gets a list only when that list holds at least one parsed match,
				// so the element here is a parsed match object.
				if (single_league_data.get(childPosition) != null)
				{
					Intent in = new Intent(getActivity(),
							MatchDayDetailActivity.class);
					// Static state on Chants_Data is reset before the detail screen opens, along
					// with the match and league IDs.
					Chants_Data.my_position = 5000;
					Chants_Data.isviewinitialize = false;
					in.putExtra("matchID", single_league_data.get(childPosition)
							.get_matchID());
					in.putExtra("leagueID", single_league_data.get(childPosition)
							.get_leagueID());
					startActivity(in);
				}
				// Returning false leaves the click unconsumed for the list.
				return false;
			}
		});
	}

	/**
	 * Stops the GPS updates and flips isviewvisible. The refresh loop ends after the cycle it is
	 * in, because its sleeping thread checks the flag before it schedules the next task.
	 */
	@Override
	public void onDestroyView()
	{

		super.onDestroyView();

		myManager.removeUpdates(loc);

		isviewvisible = false;

	}

	// On Swipe between days
	void swaip()
	{
		// The same listener is attached to the wrapper and to the list, so a swipe over either one
		// changes the day.
		gestureDetector = new GestureDetector(getActivity(), new MyGestureDetector());
		gestureListener = new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				return gestureDetector.onTouchEvent(event);
			}
		};
		ll_wrapper.setOnTouchListener(gestureListener);
		expandableListView1.setOnTouchListener(gestureListener);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		                       float velocityY)
		{
			try
			{
				// A fling that drifts too far vertically is treated as list scrolling, not a day
				// change.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				{
					return false;
				}
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					// A right-to-left swipe moves forward one day but never past the month's last
					// day. In a 30-day month, a swipe on day 30 does nothing. Only the month
					// already loaded is re-filtered, and no request is made.
					if (current_day < total_no_days)
					{
						current_day++;
						total_no_days = commonFunctions.get_month_days(month,
								year);
						set_days(true);
						// Builds "year-month-day" with a one-based month, for example year-3-7,
						// and filters the loaded month to that date.
						compare_data_load_view(commonFunctions.get_date_from_string(year
								+ "-" + (month + 1) + "-" + current_day));

					}
				}
				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					// A left-to-right swipe moves back one day and stops at day 1.
					if (current_day > 1)
					{
						current_day--;
						total_no_days = commonFunctions.get_month_days(month,
								year);
						set_days(true);
						compare_data_load_view(commonFunctions.get_date_from_string(year
								+ "-" + (month + 1) + "-" + current_day));

					}
				}
			}
			catch (Exception e)
			{
			}
			// Always false, so the fling never consumes the event. Any exception above is
			// swallowed and ends up here too.
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			// Returning true on ACTION_DOWN makes the touch listener claim the gesture, so the
			// detector receives the later events it needs to recognise a fling.
			return true;
		}
	}

	// On Swipe between days

	private void showDatePicker()
	{
		// The picker gets the zero-based month along with the year and day.
		DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		Calendar.getInstance();
		Bundle args = new Bundle();
		args.putInt("year", year);
		args.putInt("month", month);
		// Passes day, not current_day. The picker opens on today or on the last date picked,
		// because taps and swipes on the strip do not change day.
		args.putInt("day", day);
		date.setArguments(args);
		/**
		 * Set Call back to capture selected date
		 */
		date.setCallBack(ondate);

		// ondate runs when the user confirms a date.
		date.show(getFragmentManager(), "Date Picker");
	}

	/**
	 * Picking a date changes month and year, so the whole month is fetched again. isresponseloaded
	 * is reset so that a pending refresh cannot apply the previous month's data.
	 */
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int enterd_year,
		                      int enterd_month, int enterd_day)
		{
			year = enterd_year;
			month = enterd_month;
			day = enterd_day;

			current_day = enterd_day;
			total_no_days = commonFunctions.get_month_days(month, year);
			txt_date_scrolled.setText(enterd_day + "-" + (enterd_month + 1)
					+ "-" + enterd_year);

			isresponseloaded = false;
			load_gif_once();
			hit_api("getAllMatches.php?month=" + (enterd_month + 1) + "&year="
					+ enterd_year);
			// The strip is rebuilt at once. The list is filtered when the new month's response
			// reaches onPostSuccess.
			set_days(true);
		}
	};

	/**
	 * Rebuilds the strip with one cell per day from 1 to total_no_days. Each cell holds the day
	 * number and a weekday label, and is followed by a spacer. With isremoveview false, cells are
	 * appended without clearing the strip or scrolling.
	 */
	void set_days(Boolean isremoveview)
	{
		if (isremoveview)
			ll_textviews.removeAllViews();
		x = 0;
		Calendar cal = Calendar.getInstance();
		// The day is set to 1 before the month is changed. Otherwise the lenient Calendar could
		// overflow: on the 31st, setting February would roll over into March.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.YEAR, year);
		// "EEE" gives the short weekday name in the default locale. It is lowercased before
		// get_name_day turns it into the starting value of temp_day.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE");
		int temp_day = commonFunctions.get_name_day(sdf.format(cal.getTime())
				.toLowerCase());

		for (int i = 1; i <= total_no_days; i++)
		{

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			params.gravity = Gravity.CENTER;
			params.setMargins(5, 0, 5, 0);
			linearLayout = new LinearLayout(getActivity());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			param.gravity = Gravity.TOP;
			linearLayout.setLayoutParams(param);
			linearLayout.setOrientation(LinearLayout.VERTICAL);

			// Only the selected day's cell gets the selector background.
			if (i == current_day)
			{

				linearLayout.setBackgroundResource(R.drawable.selector);

			}

			// The loop counter is copied into a final local, so each click listener keeps its own
			// day number.
			final int index = i;
			linearLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				@SuppressLint("NewApi")
				public void onClick(View v)
				{

					// Tapping a cell selects that day, rebuilds the strip so the highlight moves
					// and the strip scrolls to it, and filters the loaded month.
					current_day = index;
					set_days(true);
					compare_data_load_view(commonFunctions.get_date_from_string(year
							+ "-" + (month + 1) + "-" + current_day));

				}
			});

			CustomTextView textView = new CustomTextView(getActivity());
			textView.setText("" + i);
			textView.setTextColor(Color.parseColor("#334760"));
			textView.setTextSize(12);
			textView.setTypeface(null, Typeface.BOLD);
			textView.setLayoutParams(params);
			linearLayout.addView(textView);

			CustomTextView textView1 = new CustomTextView(getActivity());
			// temp_day starts at the value for day 1 and rises by one per cell, and get_day_name
			// turns it into the label.
			textView1.setText(commonFunctions.get_day_name(temp_day));
			textView1.setTextColor(Color.parseColor("#334760"));
			textView1.setTextSize(12);
			textView1.setTypeface(null, Typeface.BOLD);
			textView1.setLayoutParams(params);
			linearLayout.addView(textView1);

			LinearLayout.LayoutParams view_param = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			view_param.gravity = Gravity.CENTER;
			view_param.setMargins(5, 0, 5, 0);
			View view = new View(getActivity());
			view.setLayoutParams(view_param);

			total_width = 0;
			total_width = linearLayout.getWidth();

			// Children alternate between cell and spacer, so day i is the child at index 2*(i-1).
			ll_textviews.addView(linearLayout);
			ll_textviews.addView(view);

			temp_day++;

		}
		if (isremoveview)
			scroll_now_to_current_day();
	}

	/**
	 * The 250 ms delay lets the rebuilt strip be laid out before get_scrolling measures
	 * ll_textviews. The check skips the scroll if the view has gone in the meantime.
	 */
	void scroll_now_to_current_day()
	{
		// --------Calling runnable to scroll long time------------

		Handler h = new Handler();
		h.postDelayed(new Runnable()
		{
			@SuppressLint("NewApi")
			@Override
			public void run()
			{
				if (isviewvisible)
				{

					horizontalScrollView1
							.smoothScrollTo(
									CommonFunctions
											.get_scrolling(getActivity(),
													current_day, ll_textviews,
													total_no_days), 0);

				}
			}
		}, 250);

	}

	int total_width = 0;
	int temp_var = 0;

	/**
	 * Left empty, but needed because the fragment is registered as the strip's
	 * HorizontalScrollViewListener.
	 */
	@Override
	public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y,
	                            int oldx, int oldy)
	{

		// no need to anything during scroll

	}

	/**
	 * Callback from MainAsyncTask. A failed request, or a response that fails to parse, hides the
	 * spinner and enables the calendar. The list stays hidden.
	 */
	@Override
	public void onPostSuccess(final String result, boolean isSucess)
	{
		if (isviewvisible)
		{
			if (isSucess)
			{
				// Parsing runs off the main thread, into the thread's own header_data_aaray and
				// child_data (they shadow the fragment's, as in auto_refreshing), so a newly picked
				// month does not append to the old one and a day tapped meanwhile never reads
				// half-filled lists.
				Thread thread = new Thread(new Runnable()
				{
					// These two fields belong to the Runnable. header_data and child_data_list are
					// not declared here, so the code below writes the fragment's own fields of
					// those names.
					ArrayList<Expandable_Adapter_Data_Header> header_data_aaray = new ArrayList<Expandable_Adapter_Data_Header>();
					HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data = new HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>>();

					@Override
					public void run(){
						try
						{

							JSONObject jsonObject = new JSONObject(result);
							JSONArray leagues_array = jsonObject
									.getJSONArray("leagues");
							for (int i = 0; i < leagues_array.length(); i++)
							{
								JSONObject leagues_json = leagues_array
										.getJSONObject(i);
								header_data = new Expandable_Adapter_Data_Header();
								header_data
										.set_leagueNAME(leagues_json.getString("leagueNAME"));
								header_data.set_leagueID(leagues_json.getString("leagueID"));
								header_data
										.set_leagueLOGO(leagues_json.getString("leagueLOGO"));
								header_data_aaray.add(header_data);
							}

							// getJSONObject throws if "matches" is missing, which sends the whole
							// response to the failure path below.
							JSONObject object = jsonObject.getJSONObject("matches");
							for (int league_index = 0; league_index < header_data_aaray
									.size(); league_index++)
							{

								child_data_list = new ArrayList<Expandable_Adapter_Data_Childern>();
								// Matches are keyed by league name, not ID. A league with no entry
								// under "matches" has no matches.
								JSONArray jsonArray = object.optJSONArray(header_data_aaray
										.get(league_index).get_leagueNAME());
								if (jsonArray == null)
									jsonArray = new JSONArray();
								for (int j = 0; j < jsonArray.length(); j++)
								{
									// Each required key is read with getString, which throws when
									// the key is absent. A single match without, for example,
									// "venue" fails the whole month.
									JSONObject data = jsonArray.getJSONObject(j);
									Expandable_Adapter_Data_Childern childern = new Expandable_Adapter_Data_Childern();

									childern.set_homeTEAMID(data.getString("homeTEAMID"));
									childern.set_homeTEAMNAME(data.getString("homeTEAMNAME"));
									childern.set_homeTEAMLOGO(data.getString("homeTEAMLOGO"));
									childern.set_homeSCORE(data.getString("homeSCORE"));
									childern.set_awayTEAMID(data.getString("awayTEAMID"));
									childern.set_awayTEAMNAME(data.getString("awayTEAMNAME"));
									childern.set_awayTEAMLOGO(data.getString("awayTEAMLOGO"));
									childern.set_awaySCORE(data.getString("awaySCORE"));
									childern.set_period(data.getString("period"));
									childern.set_isLIVE(data.getString("isLIVE"));
									childern.set_city(data.getString("city"));
									childern.set_venue(data.getString("venue"));
									childern.set_matchDAY(data.getString("matchDAY"));
									childern.set_matchDATETIME(data.getString("matchDATETIME"));
									childern.set_matchDATE(data.getString("matchDATE"));
									childern.set_matchID(data.getString("matchID"));
									childern.set_leagueID(data.getString("leagueID"));
									String homedecimal = data.getString("homeODDSDECIMAL");
									Log.e("homedecimalvalue", homedecimal);
									childern.setHomedecimal(homedecimal);
									String awaydecimal = data.getString("awayODDSDECIMAL");
									Log.e("homeawayvalue", awaydecimal);
									childern.setAwaydecimal(awaydecimal);
									try
									{
										// These three values are optional. If the time conversion
										// throws, the two links are not set either, but the match
										// is still kept.
										childern.set_timeforprematch(commonFunctions
												.get_time_zone(data.getString("matchDATETIME")));
											childern.setHomeLINK(data.getString("homeLINK"));
										childern.setAwayLINK(data.getString("awayLINK"));

									}
									catch (Exception e)
									{
										e.printStackTrace();
										Log.e("error on retrieve data", "error" + e);
									}
									child_data_list.add(childern);
								}
								// Every parsed league gets a list, possibly empty, so
								// compare_data_load_view can look up each header without getting
								// null.
								child_data.put(header_data_aaray.get(league_index),
										child_data_list);
							}

							// The parsed month becomes the fragment's on the UI thread, where the
							// day taps read it, and is filtered there for the selected day, unless
							// the view is gone by then. isresponseloaded is set only after a full
							// parse and filter, once compare_data_load_view has set
							// expandable_Adapter.
							getActivity().runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									if (isviewvisible)
									{
										// The fragment's lists are replaced with whole new objects
										// rather than filled in place.
										MatchDay_Fragment.this.header_data_aaray = header_data_aaray;
										MatchDay_Fragment.this.child_data = child_data;
										compare_data_load_view(commonFunctions
												.get_date_from_string(year
														+ "-"
														+ (month + 1)
														+ "-" + current_day));
										isresponseloaded = true;
									}
								}
							});
						}
						catch (Exception e)
						{
							e.printStackTrace();
							// An answer that does not parse ends the loading as a failed request
							// does.
							if (isviewvisible)
							{
								getActivity().runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										// Runs on the UI thread, so the failure path can change
										// views directly.
										onPostSuccess(result, false);
									}
								});
							}
						}
					}
					});
					thread.start();
				}
				else
				{
					ivGif.setVisibility(View.GONE);
					ll_ivGif.setVisibility(View.GONE);
					// The calendar opens, so that picking a day loads the month again.
					img_calander.setEnabled(true);
				}
			}
	}

	/**
	 * Holds the most recent refresh task; each cycle replaces it.
	 */
	auto_refreshing refreshing;

	/**
	 * Polls the month on its own schedule. doInBackground fetches, parses and filters for
	 * current_day into the task's own fields, and onPostExecute applies them only once the first
	 * load is done. It then schedules the next task.
	 */
	class auto_refreshing extends AsyncTask<Void, Void, Void>
	{
		/**
		 * The URL is fixed when the task is constructed. After a new date is picked, the next task
		 * created requests the new month.
		 */
		String url = Common_String.BASE_API_URL
				+ "getAllMatches.php?month=" + (month + 1) + "&year="
				+ year, jsonresponse;
		ArrayList<Expandable_Adapter_Data_Header> header_data_aaray, header_data_aaray2;
		HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data;
		ArrayList<Expandable_Adapter_Data_Childern> child_data_list;
		Expandable_Adapter_Data_Header header_data;
		private ArrayList<Expandable_Adapter_Data_Childern> single_league_data_matched;
		private HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data_temp;

		@Override
		protected Void doInBackground(Void... params)
		{

			Log.e("auto refresh", "" + url);
			// Fetches synchronously on the AsyncTask's worker thread. A response that fails to
			// parse is caught below and leaves header_data_aaray2 null.
			jsonresponse = commonFunctions
					.converResponseToString(commonFunctions
							.connectionEstablished(url));

			header_data_aaray = new ArrayList<Expandable_Adapter_Data_Header>();
			child_data = new HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>>();

			try
			{
				JSONObject jsonObject = new JSONObject(jsonresponse);
				JSONArray leagues_array = jsonObject.getJSONArray("leagues");
				Log.e("length", Integer.toString(leagues_array.length()));

				for (int i = 0; i < leagues_array.length(); i++)
				{
					JSONObject leagues_json = leagues_array.getJSONObject(i);
					header_data = new Expandable_Adapter_Data_Header();
					header_data.set_leagueNAME(leagues_json.getString("leagueNAME"));
					header_data.set_leagueID(leagues_json.getString("leagueID"));
					header_data.set_leagueLOGO(leagues_json.getString("leagueLOGO"));

					header_data_aaray.add(header_data);

				}

				JSONObject object = jsonObject.getJSONObject("matches");
				for (int league_index = 0; league_index < header_data_aaray
						.size(); league_index++)
				{

					child_data_list = new ArrayList<Expandable_Adapter_Data_Childern>();
					JSONArray jsonArray = object.optJSONArray(header_data_aaray.get(league_index).get_leagueNAME());
					if (jsonArray == null)
						jsonArray = new JSONArray();

					for (int j = 0; j < jsonArray.length(); j++)
					{
						JSONObject data = jsonArray.getJSONObject(j);
						Expandable_Adapter_Data_Childern childern = new Expandable_Adapter_Data_Childern();

						childern.set_homeTEAMID(data.getString("homeTEAMID"));
						childern.set_homeTEAMNAME(data.getString("homeTEAMNAME"));
						childern.set_homeTEAMLOGO(data.getString("homeTEAMLOGO"));
						childern.set_homeSCORE(data.getString("homeSCORE"));
						childern.set_awayTEAMID(data.getString("awayTEAMID"));
						childern.set_awayTEAMNAME(data.getString("awayTEAMNAME"));
						childern.set_awayTEAMLOGO(data.getString("awayTEAMLOGO"));
						childern.set_awaySCORE(data.getString("awaySCORE"));
						childern.set_period(data.getString("period"));
						childern.set_isLIVE(data.getString("isLIVE"));
						childern.set_city(data.getString("city"));
						childern.set_venue(data.getString("venue"));
						childern.set_matchDAY(data.getString("matchDAY"));
						childern.set_matchDATETIME(data.getString("matchDATETIME"));
						childern.set_matchDATE(data.getString("matchDATE"));
						childern.set_matchID(data.getString("matchID"));
						childern.set_leagueID(data.getString("leagueID"));
						String homedecimal = data.getString("homeODDSDECIMAL");
						Log.e("homedecimalvalue", homedecimal);
						childern.setHomedecimal(homedecimal);
						String awaydecimal = data.getString("awayODDSDECIMAL");
						Log.e("homeawayvalue", awaydecimal);
						childern.setAwaydecimal(awaydecimal);

						try
						{
							childern.set_timeforprematch(commonFunctions
									.get_time_zone(data.getString("matchDATETIME")));
								childern.setHomeLINK(data.getString("homeLINK"));
								childern.setAwayLINK(data.getString("awayLINK"));

						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						child_data_list.add(childern);

					}
					child_data.put(header_data_aaray.get(league_index),
							child_data_list);

				}
				// Counts the refreshes that parsed successfully.
				refresh_count = refresh_count + 1;

				// Repeats the filtering done in compare_data_load_view, but into the task's own
				// fields, so the lists on screen are not changed off the UI thread.
				child_data_temp = new HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>>();
				header_data_aaray2 = new ArrayList<Expandable_Adapter_Data_Header>();
				for (int i = 0; i < header_data_aaray.size(); i++)
				{
					ArrayList<Expandable_Adapter_Data_Childern> single_league_data = child_data.get(header_data_aaray.get(i));
					single_league_data_matched = new ArrayList<Expandable_Adapter_Data_Childern>();

					for (int j = 0; j < single_league_data.size(); j++)
					{
						// The key is rebuilt from the fields as they stand now. With month index 2
						// and current_day 7 it is year-3-7, and only matches whose matchDATE
						// parses to an equal Date are kept.
						if (commonFunctions.get_date_from_string(single_league_data.get(j).get_matchDATE()).equals(commonFunctions.get_date_from_string(year + "-" + (month + 1) + "-" + current_day)))
						{
							single_league_data_matched.add(single_league_data.get(j));
						}
					}
					if (single_league_data_matched.size() == 0)
					{
						// The placeholder is added to a list that is then dropped, so leagues with
						// no match that day get no header.
						single_league_data_matched.add(null);
					}
					else
					{
						header_data_aaray2.add(header_data_aaray.get(i));
						child_data_temp.put(header_data_aaray.get(i), single_league_data_matched);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// header_data_aaray2 is null when the fetch or parse failed, so the screen is left as
			// it is.
			if (isviewvisible && isresponseloaded && header_data_aaray2 != null)
			{

				// The refreshed lists become the fragment's, so the row click and the emptiness
				// test read what the adapter shows. A failed answer leaves them null, and the
				// list on screen stays.
				MatchDay_Fragment.this.header_data_aaray1 = header_data_aaray2;
				MatchDay_Fragment.this.child_data_temp = child_data_temp;
				if (header_data_aaray1.size() > 0)
				{
					Log.e("Hello2", "enter on adapter");

					// Feeds the existing adapter rather than creating one. expandable_Adapter
					// exists because isresponseloaded is set only after compare_data_load_view has
					// run.
					expandable_Adapter.new_data(getActivity(), header_data_aaray2,
							child_data_temp);
					expandable_Adapter.notifyDataSetChanged();

					tv1.setVisibility(View.GONE);
				}
				else
				{
					// A day with no matches hides the list and shows tv1.
					expandableListView1.setVisibility(View.GONE);
					tv1.setVisibility(View.VISIBLE);
				}
			}
			// The loop goes on even when nothing was applied, as long as the view exists. The
			// thread sleeps for about ten seconds, and the next task is started on the UI thread,
			// where AsyncTask.execute is meant to be called.
			if (isviewvisible)
			{
				Thread th = new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						try
						{
							// An interrupt is only logged, and the next refresh is still
							// scheduled.
							Thread.sleep(10000);
						}
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}
						if (isviewvisible)
						{

							getActivity().runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									// Checked again here, because the view may have been destroyed
									// between posting this runnable and running it.
									if (isviewvisible)
									{
										refreshing = new auto_refreshing();
										refreshing.execute();
									}
								}
							});

						}
					}
				});
				th.start();
			}
		}
	}

	int refresh_count = 0;

	/**
	 * Runs on the UI thread: from taps, swipes and the parse thread's UI runnable. It keeps only
	 * the leagues with matches on date, and builds a new adapter each time.
	 */
	void compare_data_load_view(Date date)
	{
		// Comparing each matches with date

		child_data_temp = new HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>>();
		header_data_aaray1 = new ArrayList<Expandable_Adapter_Data_Header>();

		// Requires header_data_aaray and child_data to come from the same parse, because each
		// header is used as the key for its match list.
		for (int i = 0; i < header_data_aaray.size(); i++)
		{
			ArrayList<Expandable_Adapter_Data_Childern> single_league_data = child_data
					.get(header_data_aaray.get(i));
			single_league_data_matched = new ArrayList<Expandable_Adapter_Data_Childern>();

			for (int j = 0; j < single_league_data.size(); j++)
			{
				// Date.equals compares exact instants, so both strings must parse to the same
				// moment through get_date_from_string.
				if (commonFunctions.get_date_from_string(
						single_league_data.get(j).get_matchDATE()).equals(date))
				{
					single_league_data_matched.add(single_league_data.get(j));
				}
			}
			if (single_league_data_matched.size() == 0)
			{
				// No data got
				single_league_data_matched.add(null);
			}
			else
			{
				// header_data_aaray1 keeps the league order of the response, and its indices are
				// the group positions the child click reads.
				header_data_aaray1.add(header_data_aaray.get(i));
				child_data_temp.put(header_data_aaray.get(i),
						single_league_data_matched);
			}
		}

		// All view changes go through runOnUiThread.
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				ivGif.setVisibility(View.GONE);
				ll_ivGif.setVisibility(View.GONE);
				expandableListView1.setVisibility(View.VISIBLE);
				if (isnotify)
				{

					if (header_data_aaray1.size() > 0)
					{
						Log.e("Hello2", "enter on adapter");
						expandable_Adapter = new Expandable_Adapter(
								getActivity(), header_data_aaray1,
								child_data_temp);
						expandableListView1.setAdapter(expandable_Adapter);
						tv1.setVisibility(View.GONE);
					}
					else
					{
						expandableListView1.setVisibility(View.GONE);
						tv1.setVisibility(View.VISIBLE);
					}
				}
				// Re-enabled after every filter, including the first one after a load.
				img_calander.setEnabled(true);
			}
		});
	}

	/**
	 * Registered for GPS updates in onCreateView. Each fix geocodes the position again, updates
	 * the static cntry and redraws the banner.
	 */
	public class MyLocListener implements LocationListener
	{
		@Override
		public void onLocationChanged(Location location)
		{
			if (location != null)
			{
				Log.e("Latitude :", "" + location.getLatitude());
				Log.e("Latitude :", "" + location.getLongitude());
				// Uses getActivity(), as the lookup in onCreateView does.
				Geocoder gcd = new Geocoder(getActivity(), Locale.getDefault());
				try
				{

					addresses = gcd.getFromLocation(location.getLatitude(),
							location.getLongitude(), 1);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

				cntry = "";
				if (addresses != null && !addresses.isEmpty())
				{
					cntry = cntry + addresses.get(0).getCountryName();
				}
				else
				{
					cntry = "Unknown Location";
				}
				Log.e("display cntry", " " + cntry);

				// Reloads the banner HTML after every fix, even if the country is the same.
				ondisplaywebview();

			}
		}

		/**
		 * Left empty, as LocationListener requires these methods.
		 */
		@Override
		public void onProviderDisabled(String provider)
		{

		}

		@Override
		public void onProviderEnabled(String provider)
		{

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras)
		{

		}

	}

	/**
	 * Keeps navigation inside the WebView: each requested URL is loaded in the same view, and
	 * returning true stops it from being handed to another app.
	 */
	class MyBrowser extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			view.loadUrl(url);
			return true;
		}
	}

}
