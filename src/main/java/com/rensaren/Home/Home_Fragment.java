/*
 * Hosts a two-page pager (news and feed) under a drop-down filter of all leagues, my leagues and
 * my team, and reloads the current page's list from the server when a filter is picked.
 * onCreateView inflates the layout, starts the notification service, runs init (which builds the
 * filter rows through updateVIew) and onclick, then attaches a TabsPagerAdapter and an underline
 * indicator to the pager. Picking a filter moves the checkmark and text colours, and loadNews
 * builds a URL for the page ishomeview points at, which hit_api sends through MainAsyncTask with
 * this fragment as listener. onPostSuccess parses the reply into news or feed items plus ads,
 * choosing the branch by newsRequested, and hands the items to static methods of News_Fragment or
 * Feed_Fragment. ishomeview is shared state kept in step by pager swipes, header taps and
 * change_view.
 */
package com.rensaren.Home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvato.tab.TabLayoutActivity;
import com.rensaren.AppConstantComman;
import com.rensaren.AppGlobal;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Home.Adapter.Feed_Adapter;
import com.rensaren.Home.Adapter.TabsPagerAdapter;
import com.rensaren.Home.DataClass.Feed_Data;
import com.rensaren.Home.DataClass.News_Data;
import com.rensaren.Model.AddsInfo;
import com.rensaren.R;
import com.rensaren.UtilityComman;
import com.rensaren.notification.NotificationService;
import com.gifloader.GifAnimationDrawable;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Home_Fragment extends Fragment implements MainAsynListener<String> {

	private LinearLayout ll_news, ll_feed, ll_slider_view;
	private CustomTextView txt_news, txt_feed, txt_error;
	/**
	 * True while the news page (pager item 0) is current and false for the feed page (item 1);
	 * loadNews reads it to pick the endpoint.
	 */
	public Boolean ishomeview = true;
	private GifAnimationDrawable gif;
	ImageView ivGif, ivAllLeague, ivMyLeague, ivMyTeam, ivArrowDown;

	LinearLayout llUpperView;
	ImageView imageView1;
	TextView tvAllLeague, tvMyLeague, tvMyTeam;
	int myTeamSelected = R.drawable.myteamselected,
			myTeamunSelected = R.drawable.myteamunselected,
			myLeagueSelected = R.drawable.myleaguesselected,
			myLeagueUnSelected = R.drawable.myleaguesunselected;
	int ids = 1, padding = 10;
	int size = 20;
	final int allLeaugeSelected = R.drawable.allleaguesselected;
	final int allLeaugeUnSelected = R.drawable.allleagueunselected;
	/**
	 * 1 and 0 serve both as tags on the filter text views and as the id of imageView1, where 0
	 * means the drop-down is closed.
	 */
	final int selectedId = 1, unselectedId = 0;

	/**
	 * Static, so each new instance's init replaces it with its own pager.
	 */
	public static ViewPager viewPager;
	private TabsPagerAdapter mAdapter;
	public PageIndicator mIndicator;

	View view;
	Shared_Pref shared_pref;
	public TabLayoutActivity getView;
	/**
	 * White row background, dark text for the selected filter, and the same dark colour at 0x80
	 * alpha for unselected filters.
	 */
	int colorCodefs = Color.parseColor("#ffffff"),
			darkColorCode = Color.parseColor("#ff002A41"),
			lightColorCode = Color.parseColor("#80002A41");
	/**
	 * Sent as the filter query parameter; set to "all", "myleagues" or "myteams" by the three
	 * selection methods.
	 */
	String filterSelected = "all";
	/**
	 * Set only when a feed request is built, and passed with the feed reply to
	 * Feed_Fragment.updateData.
	 */
	String userId = "1";
	/**
	 * Whether the last filter request was made for the news page (else for the feed page).
	 */
	Boolean newsRequested = true;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The MIXPANEL instance is built with the screen name and stored username and is not kept.
		new MIXPANEL(getActivity(), "Home Tab via Android v2.0",
				new Shared_Pref(getActivity()).get_user_data().get("username"));
		Generalvalues.click_event = true;
		view = inflater.inflate(R.layout.home_fragment, container, false);
		// Opening the home tab resets the shared badge count to zero.
		Common_String.badgeCount = 0;
		Log.e("notification count", "" + Common_String.badgeCount);

		// Under Android rules, starting a service that is already running delivers another start
		// command rather than a second instance.
		getActivity().startService(new Intent(getActivity(), NotificationService.class));
		shared_pref = new Shared_Pref(getActivity());
		// init must run before the adapter lines below, since it is what looks up viewPager.
		init();
		onclick();

		// The child fragment manager makes the page fragments belong to this fragment rather than
		// to the activity.
		mAdapter = new TabsPagerAdapter(getChildFragmentManager());

		viewPager.setAdapter(mAdapter);

		mIndicator = (UnderlinePageIndicator) view.findViewById(R.id.indicator);
		mIndicator.setViewPager(viewPager);

		// The listener goes on the indicator, not the pager, because setViewPager makes the
		// indicator the pager's own listener and it forwards page events here.
		mIndicator.setOnPageChangeListener(new OnPageChangeListener() {
			public void onPageSelected(int position) {

				if (position == 0) {
					ishomeview = true;
					change_view(ishomeview);
				}
				if (position == 1) {
					ishomeview = false;
					change_view(ishomeview);

				}

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
		});
		// For "myposting" the pager moves to the feed page; setCurrentItem(1) raises
		// onPageSelected(1), which then sets ishomeview to false and recolours the headers.
		if (Generalvalues.retainpage
				.equalsIgnoreCase("myposting")) {
			ishomeview = true;
			change_view(ishomeview);
			viewPager.setCurrentItem(1);
		}

		return view;
	}

	/**
	 * Needs view to be inflated first; colours the headers, rounds the filter panel's corners,
	 * wires the drop-down toggle, then builds the filter rows.
	 */
	void init() {
		ll_news = (LinearLayout) view.findViewById(R.id.ll_news);
		txt_news = (CustomTextView) view.findViewById(R.id.txt_news);
		ivArrowDown = (ImageView) view.findViewById(R.id.imageView2);

		ll_feed = (LinearLayout) view.findViewById(R.id.ll_feed);
		txt_feed = (CustomTextView) view.findViewById(R.id.txt_feed);
		viewPager = (ViewPager) view.findViewById(R.id.pager);

		// Colours the headers for the starting page before any page event has fired.
		change_view(ishomeview);
		llUpperView = (LinearLayout) view.findViewById(R.id.llUpperFilterView);
		UtilityComman.roundCornerFilterView(getActivity(), llUpperView,
				Color.WHITE, Color.WHITE, 5, true);

		imageView1 = (ImageView) view.findViewById(R.id.imageView1);
		imageView1.setId(unselectedId);
		// the view id doubles as the open/closed state of the filter drop-down
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final int id = v.getId();
				// Closed (id 0) opens the panel and sets the id to 1; any other id closes it and
				// sets the id back to 0, so taps alternate.
				if (id == unselectedId) {
					imageView1.setId(id + 1);
					llUpperView.setVisibility(View.VISIBLE);
					ivArrowDown.setImageResource(R.drawable.dropdown_arrow);
				} else {
					ivArrowDown.setImageResource(R.drawable.dropdown_arrowdw);
					imageView1.setId(unselectedId);
					llUpperView.setVisibility(View.INVISIBLE);
				}
			}
		});
		updateVIew();
	}

	/**
	 * Appends a full-width grey line, 2 pixels high, to the filter panel; updateVIew uses it
	 * between rows.
	 */
	void createLineView() {
		LinearLayout llBlankLine = new LinearLayout(getActivity());
		llBlankLine.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 2));
		llBlankLine.setBackgroundColor(Color.LTGRAY);
		llUpperView.addView(llBlankLine);
	}

	/**
	 * Adds three rows to the panel in order all leagues, line, my leagues, line, my team, each
	 * laid out as left spacer, checkmark, text and right spacer, with "all" shown as selected.
	 */
	void updateVIew() {
		final int blankSize = 25;
		final int textViewSize = 40;
		final int blankRight = 25;
		final int gravity = Gravity.CENTER;
		final int imageSize = 10;
		// This local size of 17 hides the field size of 20 for the text views built here.
		final int size = 17;

		// The panel stays hidden until the arrow is tapped.
		llUpperView.setVisibility(View.INVISIBLE);
		LinearLayout llAllLeague = UtilityComman.createLinearLayoutView(
				getActivity(), AppConstantComman.lpMW, LinearLayout.HORIZONTAL,
				true);
		LinearLayout llMyLeague = UtilityComman.createLinearLayoutView(
				getActivity(), AppConstantComman.lpMW, LinearLayout.HORIZONTAL,
				true);
		LinearLayout llMyTeam = UtilityComman.createLinearLayoutView(
				getActivity(), AppConstantComman.lpMW, LinearLayout.HORIZONTAL,
				true);
		llUpperView.addView(llAllLeague);
		createLineView();
		llUpperView.addView(llMyLeague);
		createLineView();
		llUpperView.addView(llMyTeam);

		UtilityComman.createEmptyViewHorizontal(getActivity(), blankSize,
				llAllLeague);
		UtilityComman.createEmptyViewHorizontal(getActivity(), blankSize,
				llMyLeague);
		UtilityComman.createEmptyViewHorizontal(getActivity(), blankSize,
				llMyTeam);

		tvAllLeague = UtilityComman.createTextView(getActivity(),
				UtilityComman.createHorizontalLayoutParam(textViewSize),
				getResources().getString(R.string.allleague), darkColorCode,
				size, gravity);
		tvMyLeague = UtilityComman.createTextView(getActivity(),
				UtilityComman.createHorizontalLayoutParam(textViewSize),
				getResources().getString(R.string.myleague), lightColorCode,
				size, gravity);
		tvMyTeam = UtilityComman.createTextView(getActivity(),
				UtilityComman.createHorizontalLayoutParam(textViewSize),
				getResources().getString(R.string.myteam), lightColorCode, size,
				gravity);

		llAllLeague.setBackgroundColor(colorCodefs);
		llMyLeague.setBackgroundColor(colorCodefs);
		llMyTeam.setBackgroundColor(colorCodefs);

		ivAllLeague = UtilityComman.createImageVIiew(getActivity(),
				UtilityComman.createHorizontalLayoutParam(imageSize),
				R.drawable.checkmark);
		ivMyLeague = UtilityComman.createImageVIiew(getActivity(),
				UtilityComman.createHorizontalLayoutParam(imageSize),
				R.drawable.checkmark);
		ivMyTeam = UtilityComman.createImageVIiew(getActivity(),
				UtilityComman.createHorizontalLayoutParam(imageSize),
				R.drawable.checkmark);

		llAllLeague.addView(ivAllLeague);
		llMyLeague.addView(ivMyLeague);
		llMyTeam.addView(ivMyTeam);
		llAllLeague.addView(tvAllLeague);
		llMyLeague.addView(tvMyLeague);
		llMyTeam.addView(tvMyTeam);

		UtilityComman.createEmptyViewHorizontal(getActivity(), blankRight,
				llAllLeague);
		UtilityComman.createEmptyViewHorizontal(getActivity(), blankRight,
				llMyLeague);
		UtilityComman.createEmptyViewHorizontal(getActivity(), blankRight,
				llMyTeam);

		// Vertical padding is one hundredth of the device height, so on a 1920-pixel-high screen
		// each text gets 19 pixels above and below.
		tvAllLeague.setPadding(0, AppConstantComman.deviceHeight / 100, 0,
				AppConstantComman.deviceHeight / 100);
		tvMyLeague.setPadding(0, AppConstantComman.deviceHeight / 100, 0,
				AppConstantComman.deviceHeight / 100);
		tvMyTeam.setPadding(0, AppConstantComman.deviceHeight / 100, 0,
				AppConstantComman.deviceHeight / 100);
		// Horizontal image padding is one fiftieth of the device width, so 1080 pixels wide gives
		// 21 pixels on each side.
		int imageLeftPadding = AppConstantComman.deviceWidth / 50;
		int imageTopPadding = AppConstantComman.deviceHeight / 100;
		ivAllLeague.setPadding(imageLeftPadding, imageTopPadding,
				imageLeftPadding, imageTopPadding);
		ivMyLeague.setPadding(imageLeftPadding, imageTopPadding,
				imageLeftPadding, imageTopPadding);
		ivMyTeam.setPadding(imageLeftPadding, imageTopPadding,
				imageLeftPadding, imageTopPadding);

		// The starting state matches filterSelected = "all": checkmark and dark text on the first
		// row only.
		tvAllLeague.setTag(selectedId);
		tvMyLeague.setTag(unselectedId);
		tvMyTeam.setTag(unselectedId);

		ivAllLeague.setVisibility(View.VISIBLE);
		ivMyLeague.setVisibility(View.INVISIBLE);
		ivMyTeam.setVisibility(View.INVISIBLE);

		tvAllLeague.setTextColor(darkColorCode);
		tvMyLeague.setTextColor(lightColorCode);
		tvMyTeam.setTextColor(lightColorCode);
		// Each row passes its own code, 1 to 3, to filterSelected.
		tvAllLeague.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				filterSelected(1, v);
			}
		});
		tvMyLeague.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				filterSelected(2, v);
			}
		});
		tvMyTeam.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				filterSelected(3, v);
			}
		});
	}

	/**
	 * Codes 1 to 3 pick all leagues, my leagues or my team and reload; any other code only closes
	 * the panel. Closing resets the arrow and the id to 0 so the next tap on imageView1 opens it
	 * again.
	 */
	void filterSelected(final int filterCode, View v) {
		if (filterCode == 1) {
			allLeaugeSelected();
		} else if (filterCode == 2) {
			myLeaguesSelected();
		} else if (filterCode == 3) {
			myteamselected();
		}
		llUpperView.setVisibility(View.INVISIBLE);
		ivArrowDown.setImageResource(R.drawable.dropdown_arrowdw);
		imageView1.setId(unselectedId);
	}

	/**
	 * Each of the three selection methods shows one checkmark, darkens one text, sets
	 * filterSelected and reloads the current page.
	 */
	void allLeaugeSelected() {
		ivAllLeague.setVisibility(View.VISIBLE);
		ivMyLeague.setVisibility(View.INVISIBLE);
		ivMyTeam.setVisibility(View.INVISIBLE);
		tvAllLeague.setTextColor(darkColorCode);
		tvMyLeague.setTextColor(lightColorCode);
		tvMyTeam.setTextColor(lightColorCode);

		filterSelected = "all";

		loadNews();
	}

	void myLeaguesSelected() {
		ivAllLeague.setVisibility(View.INVISIBLE);
		ivMyLeague.setVisibility(View.VISIBLE);
		ivMyTeam.setVisibility(View.INVISIBLE);
		filterSelected = "myleagues";
		tvAllLeague.setTextColor(lightColorCode);
		tvMyLeague.setTextColor(darkColorCode);
		tvMyTeam.setTextColor(lightColorCode);
		loadNews();
	}

	void myteamselected() {
		tvAllLeague.setTextColor(lightColorCode);
		tvMyLeague.setTextColor(lightColorCode);
		tvMyTeam.setTextColor(darkColorCode);
		ivAllLeague.setVisibility(View.INVISIBLE);
		ivMyLeague.setVisibility(View.INVISIBLE);
		ivMyTeam.setVisibility(View.VISIBLE);
		filterSelected = "myteams";
		loadNews();
	}

	void loadNews() {
		// The shared ad list is emptied before each request, so onPostSuccess rebuilds ad
		// positions starting from an empty list.
		AppGlobal.lstAddsInfo.clear();
		// Records which page this request is for, since the user may switch pages before the reply
		// arrives.
		newsRequested = ishomeview;
		if (ishomeview) {
			// Always asks for page 1, e.g. "getHomeNews11.php?languageID=<server
			// id>&page=1&filter=myleagues&userID=<id>", where the language id comes from the
			// stored language through CommonFunctions.
			String extend_url = "getHomeNews11.php?languageID="
					+ CommonFunctions
							.get_language_server_id(shared_pref
									.get_user_data().get("language")) + "&page="
					+ "1" + "&filter=" + filterSelected + "&userID="
					+ get_userid();
			hit_api(extend_url);
		} else {
			// Kept so the feed reply can pass the same user id to Feed_Fragment.
			userId = get_userid();

			String extend_url = "getFeeds11.php?languageID="
					+ CommonFunctions
							.get_language_server_id(shared_pref
									.get_user_data().get("language")) + "&page="
					+ "1" + "&filter=" + filterSelected + "&userID="
					+ get_userid();
			hit_api(extend_url);
		}
	}

	String get_userid() {
		String user_id = shared_pref.get_user_data().get("userid");
		// The stored value "not found" becomes an empty string, so the request goes out with an
		// empty userID parameter.
		if (user_id.equals("not found")) {
			user_id = "";
		}
		return user_id;
	}

	void onclick() {
		// Header taps set ishomeview, recolour and move the pager; the pager's own page event then
		// repeats the same update.
		ll_news.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ishomeview = true;
				change_view(ishomeview);
				viewPager.setCurrentItem(0);
			}
		});

		ll_feed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ishomeview = false;
				change_view(ishomeview);
				viewPager.setCurrentItem(1);

			}
		});

	}

	/**
	 * Gives the active header dark text and the other a pale grey.
	 */
	public void change_view(Boolean ishomeview) {
		if (ishomeview) {
			txt_news.setTextColor(Color.parseColor("#002A42"));
			txt_feed.setTextColor(Color.parseColor("#E2E6E9"));
			// Leaving the feed for news pauses the feed's shared media player if it is playing;
			// any exception from these calls is swallowed, so the header colours still apply.
			try {
				if (Feed_Adapter.mMediaPlayer.isPlaying()) {
					Feed_Adapter.mMediaPlayer.pause();
					Feed_Adapter.isplaying = false;

				}
			} catch (Exception e) {
			}
		} else {
			txt_feed.setTextColor(Color.parseColor("#002A42"));
			txt_news.setTextColor(Color.parseColor("#E2E6E9"));
		}
	}

	void hit_api(String extend_url) {
		// With a connection the request goes to BASE_API_URL plus the extension with this fragment
		// as listener; without one only the no-internet handler runs.
		if (Generalvalues.hasConnection(getActivity())) {
			new MainAsyncTask(getActivity(),
					(Common_String.BASE_API_URL + extend_url), this, false)
					.execute();
		} else {
			CommonFunctions.No_Internet(getActivity());
		}

	}

	@Override
	public void onPostSuccess(String result, boolean isSucess) {
		// The branch follows the page the request was made for, even if the user has switched
		// pages since.
		if (newsRequested) {
			ArrayList<News_Data> news_Datas = new ArrayList<News_Data>();
			if (isSucess) {

				try {
					JSONObject json = new JSONObject(result);
					JSONArray jsonArray = json.getJSONArray("news");
					// Stores the count of all entries in the reply, ads included.
					Common_String.newsarraylength = jsonArray.length();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						// Entries with adsID are ads and entries with newsID are news; entries
						// with neither are skipped.
						if (object.has("adsID")) {

							// the first two ads define where ads start and how often they repeat
							if (AppGlobal.lstAddsInfo.size() == 0) {

								if (i != 0)

								{
									AppGlobal.startIndex = i - 1;
								} else
									AppGlobal.startIndex = i;

							} else if (AppGlobal.lstAddsInfo.size() == 1) {
								AppGlobal.interval = i - (AppGlobal.startIndex)
										- 1;

								if (AppGlobal.interval != 0) {
									AppGlobal.interval -= 1;
								}
							}
							AddsInfo objAddsInfo = new AddsInfo();
							objAddsInfo.setAdsID(object.optString("adsID"));
							objAddsInfo
									.setFeedTYPE(object.optString("feedTYPE"));
							objAddsInfo.setName(object.optString("name"));
							objAddsInfo.setOrder(object.optString("order"));
							objAddsInfo.setDesc(object.optString("desc"));
							objAddsInfo.setLinkTEXT(object
									.optString("linkTEXT"));
							objAddsInfo.setLink(object.optString("link"));
							objAddsInfo
									.setFeedIMAGE(object.optString("feedIMAGE"));
							objAddsInfo.setLogo(object.optString("logo"));
							AppGlobal.lstAddsInfo.add(objAddsInfo);

						} else if (object.has("newsID")) {

							News_Data news_Data = new News_Data();

							// getString throws when a field is missing, which ends the loop; the
							// items parsed before it are still passed on below.
							news_Data.set_newsID(object.getString("newsID"));
							news_Data.set_newsTITLE(object
									.getString("newsTITLE"));
							news_Data.set_newsDESC(object.getString("newsDESC"));
							news_Data.set_newsSRCTITLE(object
									.getString("newsSRCTITLE"));
							news_Data.set_newsSRCURL(object
									.getString("newsSRCURL"));
							news_Data.set_newsLANG(object.getString("newsLANG"));
							news_Data.set_newsKEYWORD(object
									.getString("newsKEYWORD"));
							news_Data.set_colorAndroid(object
									.getString("colorAndroid"));
							news_Data.set_colorIOS(object.getString("colorIOS"));
							news_Data.set_newsIMAGE(object
									.getString("newsIMAGE"));
							news_Data.set_createDATE(object
									.getString("createDATE"));
							news_Data.set_agoTime(object.getString("agoTime"));

							news_Datas.add(news_Data);
						}

					}
				} catch (Exception g) {
					g.printStackTrace();
				}

				// A successful reply with no news items leaves the news page unchanged.
				if (news_Datas.size() > 0) {

					News_Fragment.updateData(getActivity(), news_Datas);

				}

			} else {
				// On failure the news list is hidden and the error text view, found in the list's
				// parent, shows a message.
				News_Fragment.list.setVisibility(View.GONE);
				txt_error = (CustomTextView) ((View) News_Fragment.list.getParent()).findViewById(R.id.txt_error);
				txt_error.setVisibility(View.VISIBLE);
				txt_error.setText("Error Occur Try Again Later");
			}
		} else {
			// The feed branch does not check isSucess; a reply that fails to parse, or any entry
			// missing a field, ends in the catch with nothing passed on. Ads are added to the list
			// without recomputing startIndex or interval.
			try {
				JSONObject feedjson = new JSONObject(result);
				JSONArray newsarray = feedjson.getJSONArray("newsfeed");
				ArrayList<Feed_Data> feed_Datas = new ArrayList<Feed_Data>();

				for (int i = 0; i < newsarray.length(); i++) {
					JSONObject c = newsarray.getJSONObject(i);
					if (c.has("adsID")) {
						AddsInfo objAddsInfo = new AddsInfo();
						objAddsInfo.setAdsID(c.optString("adsID"));
						objAddsInfo.setFeedTYPE(c.optString("feedTYPE"));
						objAddsInfo.setName(c.optString("name"));
						objAddsInfo.setOrder(c.optString("order"));
						objAddsInfo.setDesc(c.optString("desc"));
						objAddsInfo.setLinkTEXT(c.optString("linkTEXT"));
						objAddsInfo.setLink(c.optString("link"));
						objAddsInfo.setFeedIMAGE(c.optString("feedIMAGE"));
						objAddsInfo.setLogo(c.optString("logo"));
						AppGlobal.lstAddsInfo.add(objAddsInfo);
					} else if (c.has("feedID")) {
						Feed_Data feed_Data = new Feed_Data();
						feed_Data.set_feedID(c.getString("feedID"));
						feed_Data.set_feedTEXT(c.getString("feedTEXT"));
						feed_Data.set_mediaTYPE(c.getString("mediaTYPE"));
						feed_Data.set_feedIMG(c.getString("feedIMG"));
						feed_Data.set_userID(c.getString("userID"));
						feed_Data.set_verifiedUser(c.getString("verifiedUser"));
						feed_Data.set_thumbnail(c.getString("thumbnail"));
						feed_Data.set_username(c.getString("username"));
						feed_Data.set_fullName(c.getString("fullName"));
						feed_Data.set_userIMAGE(c.getString("userIMAGE"));
						feed_Data.set_likes(c.getString("likes"));
						feed_Data.set_likestatus(c.getString("likestatus"));
						feed_Data.set_commentcount(c.getString("commentcount"));
						feed_Data.set_createDATE(c.getString("createDATE"));
						feed_Data.set_sort(c.getString("sort"));
						feed_Data.set_twitter(c.getString("twitter"));
						feed_Data.set_agoTime(c.getString("agoTime"));
						// Every item starts in the not-playing state "0".
						feed_Data.set_isplay("0");
						feed_Data.set_originalURL(c.getString("originalURL"));
						feed_Datas.add(feed_Data);
					}
				}
				if (feed_Datas.size() > 0) {
					Feed_Fragment.updateData(getActivity(), feed_Datas, userId);
				} else {
					// With no feed items the list is hidden and the error view shown, without
					// setting its text.
					Feed_Fragment.list.setVisibility(View.GONE);
					txt_error = (CustomTextView) ((View) Feed_Fragment.list.getParent()).findViewById(R.id.txt_error);
					txt_error.setVisibility(View.VISIBLE);
				}
			} catch (Exception g) {
				g.printStackTrace();
			}
		}
	}
}
