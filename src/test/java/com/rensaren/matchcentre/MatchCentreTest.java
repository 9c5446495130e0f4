/*
 * Robolectric tests drive the Match Centre tab of TabLayoutActivity against the API server reached
 * through TestSupport, checking the day strip, the league-grouped match list, live refresh,
 * standings, odds links and the country banner. Each test starts from open(), which stores a user,
 * opens the tab and waits until the calendar icon is enabled, the sign that the month was read.
 * Expected content comes from the server's own getAllMatches.php answer through expected(), and
 * shown() renders the list's adapter into the same "# league" and "home v away" lines so the two
 * compare as lists. Tests that alter answers reroute getAllMatches.php with answerChanged and put
 * the returned handler back in a finally block.
 */
package com.rensaren.matchcentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rensaren.Common.Common_String;
import com.rensaren.MatchDayDetailActivity.MatchDayDetailActivity;
import com.rensaren.Matchday.DataClass.Expandable_Adapter_Data_Childern;
import com.rensaren.R;
import com.rensaren.Standings.Standing;
import com.rensaren.TestSupport;
import com.rensaren.UtilityService;
import com.rensaren.server.ApiServer;
import com.rensaren.AppTestRunner;
import com.renvato.tab.TabLayoutActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The Match Centre tab (MatchDay_Fragment in TabLayoutActivity) against the API server stand-in. */
@RunWith(AppTestRunner.class)
public class MatchCentreTest {

    /**
     * Kept so close() can drive the activity through the rest of its lifecycle.
     */
    private ActivityController<TabLayoutActivity> controller;
    private TabLayoutActivity activity;
    private View page;
    private ExpandableListView list;
    /**
     * Taken once per test instance, so every expectation in a test refers to the same date even if
     * the test runs past midnight.
     */
    private final LocalDate today = LocalDate.now();

    @Before
    public void open() throws Exception {
        TestSupport.server();
        // Stored before the activity is built, so setup() starts with a user already present.
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), "1", "maria", "3");
        controller = Robolectric.buildActivity(TabLayoutActivity.class).setup();
        activity = controller.get();
        // Switches to the Match Centre tab, whose fragment is then looked up by the tag
        // "matchday".
        activity.findViewById(R.id.ll_match_center).performClick();
        // Both the fragment and its view are awaited, because the fragment and its view appear
        // only after the click is handled.
        TestSupport.waitFor("the Match Centre", () -> activity.getSupportFragmentManager().findFragmentByTag("matchday") != null
                && activity.getSupportFragmentManager().findFragmentByTag("matchday").getView() != null);
        page = activity.getSupportFragmentManager().findFragmentByTag("matchday").getView();
        list = page.findViewById(R.id.expandableListView1);
        // The calendar icon is enabled only once the month's matches were read; other tests wait
        // on the same signal after picking a month.
        TestSupport.waitFor("the month's matches", () -> page.findViewById(R.id.img_calander).isEnabled());
    }

    /**
     * Also called directly in the middle of a test, followed by open(), to restart the tab; the
     * pause, stop, destroy order follows the activity lifecycle.
     */
    @After
    public void close() {
        controller.pause().stop().destroy(); // ends the 10 s refresh chain
    }

    /** getAllMatches.php for the day's month, as "# league" and "home v away" lines of that day. */
    private List<String> expected(LocalDate day) throws Exception {
        // Queries the server directly for the whole month and keeps only the matches whose
        // matchDATE equals the ISO form of the day, e.g. "yyyy-MM-dd" from LocalDate.toString.
        JSONObject all = TestSupport.api("getAllMatches.php?month=" + day.getMonthValue() + "&year=" + day.getYear());
        List<String> out = new ArrayList<>();
        JSONArray leagues = all.getJSONArray("leagues");
        for (int i = 0; i < leagues.length(); i++) {
            String league = leagues.getJSONObject(i).getString("leagueNAME");
            List<String> rows = new ArrayList<>();
            JSONArray matches = all.getJSONObject("matches").getJSONArray(league);
            for (int k = 0; k < matches.length(); k++) {
                JSONObject m = matches.getJSONObject(k);
                if (m.getString("matchDATE").equals(day.toString())) {
                    rows.add(m.getString("homeTEAMNAME") + " v " + m.getString("awayTEAMNAME"));
                }
            }
            // A league header is added only when the league has matches that day; with two North
            // League matches and none in South League, the result is "# North League" followed by
            // its two "home v away" lines.
            if (!rows.isEmpty()) {
                out.add("# " + league);
                out.addAll(rows);
            }
        }
        return out;
    }

    /** What the list shows, in the same lines; "none" when it shows the no-matches text. */
    private List<String> shown() {
        // When the no-matches text is visible the list must be hidden, and the text becomes the
        // single line returned, which is why orNone maps an empty expectation to that text.
        if (page.findViewById(R.id.textView).getVisibility() == View.VISIBLE) {
            assertEquals(View.GONE, list.getVisibility());
            return Collections.singletonList(((TextView) page.findViewById(R.id.textView)).getText().toString());
        }
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Views built with a null convertView come straight from the adapter's data, so groups
            // and children are read whether or not they are expanded or laid out.
            out.add("# " + text(adapter.getGroupView(g, false, null, list), R.id.txt_leaguename));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                out.add(text(row, R.id.txt_home_team) + " v " + text(row, R.id.txt_away_team));
            }
        }
        return out;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Turns the empty list that expected() gives for a day without matches into the one line
     * shown() returns for it.
     */
    private static List<String> orNone(List<String> lines) {
        return lines.isEmpty() ? Collections.singletonList("No matches on this day") : lines;
    }

    private void tapDay(int day) throws Exception {
        LinearLayout strip = page.findViewById(R.id.ll_textviews);
        // The strip holds two children per day and day columns sit at even indices, so day 5 is
        // child 8; the odd children are never tapped.
        strip.getChildAt((day - 1) * 2).performClick();
    }

    /** Flat position of a match row, its league group expanded by a tap on the header as a user does. */
    private int openRow(String home) throws Exception {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Searches the adapter data by home team name and uses the first match found.
                if (text(adapter.getChildView(g, c, false, null, list), R.id.txt_home_team).equals(home)) {
                    int header = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
                    // Clicking the header of an expanded group would collapse it, so the click is
                    // made only while the group is closed.
                    if (!list.isGroupExpanded(g)) {
                        list.performItemClick(list.getAdapter().getView(header, null, list), header, header);
                    }
                    // Computed after expanding, because a child has a flat position only while its
                    // group is expanded.
                    return list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                }
            }
        }
        throw new AssertionError(home + " not shown");
    }

    /** The list's view of a row, once laid out. */
    private View rowView(int flat) throws Exception {
        // getChildAt counts from the first visible row, so flat position 7 with row 3 first
        // visible is child 4; the list is not scrolled, so the row must come into view by itself.
        TestSupport.waitFor("row " + flat + " laid out", () -> list.getChildAt(flat - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private View clickRow(int flat) throws Exception {
        View row = rowView(flat);
        // Position and id are both passed as the flat position.
        list.performItemClick(row, flat, flat);
        return row;
    }

    /** A match of today from the server, or a live one of this month (the first hour after the server's start has two;
     *  just after midnight they kicked off yesterday). */
    private JSONObject matchOfToday(boolean live) throws Exception {
        JSONObject all = TestSupport.api("getAllMatches.php?month=" + today.getMonthValue() + "&year=" + today.getYear());
        JSONObject any = null;
        for (String league : new String[]{"North League", "South League"}) {
            JSONArray matches = all.getJSONObject("matches").getJSONArray(league);
            for (int k = 0; k < matches.length(); k++) {
                JSONObject m = matches.getJSONObject(k);
                // With live set the date filter is skipped, so any match of the month qualifies;
                // the first live one, North League before South League, is returned at once.
                if (m.getString("matchDATE").equals(today.toString()) || live) {
                    if (m.getString("isLIVE").equals("1")) {
                        return m;
                    }
                    // Keeps the first qualifying match as the fallback when no live one is found.
                    any = any == null ? m : any;
                }
            }
        }
        // Passes only for a non-live request that found a match today; a live request reaching
        // here found no live match in the month and fails.
        assertTrue("no match today", any != null && !live);
        return any;
    }

    @Test
    public void matchesOfTodayGroupedByLeague() throws Exception {
        LinearLayout strip = page.findViewById(R.id.ll_textviews);
        // Two strip children per day, so a 30-day month has 60.
        assertEquals(2 * today.lengthOfMonth(), strip.getChildCount());
        LinearLayout column = (LinearLayout) strip.getChildAt((today.getDayOfMonth() - 1) * 2);
        assertEquals("" + today.getDayOfMonth(), ((TextView) column.getChildAt(0)).getText().toString());
        // The date label uses unpadded day and month, so the 5th of March reads "5-3-" followed by
        // the year.
        assertEquals(today.getDayOfMonth() + "-" + today.getMonthValue() + "-" + today.getYear(), text(page, R.id.txt_date_scrolled));
        assertEquals(orNone(expected(today)), shown());
    }

    @Test
    public void anotherDayByTapAndFling() throws Exception {
        // a day of this month with matches other than today, then its neighbour by a fling
        int day = today.plusDays(1).getMonth() == today.getMonth() ? today.getDayOfMonth() + 1 : today.getDayOfMonth() - 4;
        tapDay(day);
        List<String> matches = expected(today.withDayOfMonth(day));
        // More than two lines means more than a single league header with a single match.
        assertTrue(matches.size() > 2);
        assertEquals(matches, shown());
        // a pre-match row shows its kick-off in local time (data.json: 15:00 or 19:30)
        if (day > today.getDayOfMonth()) {
            View row = rowView(openRow("Oakfield Rovers"));
            assertEquals("15:00", text(row, R.id.txt_score));
            assertEquals("Pre Match", text(row, R.id.txt_timmer));
        }

        // a day without matches shows the layout's text
        int empty = 1;
        // Starts at the 1st, so the earliest match-free day of the month is used.
        while (!expected(today.withDayOfMonth(empty)).isEmpty()) {
            empty++;
        }
        tapDay(empty);
        assertEquals(Arrays.asList("No matches on this day"), shown());
        // Returns to the chosen day so the fling moves from a known day to its neighbour.
        tapDay(day);

        // Flings back to the previous day only from the last day of the month, so the neighbour
        // always stays in this month.
        boolean forward = day < today.lengthOfMonth();
        // The listener is called directly with synthetic events instead of dispatching touches
        // through the view.
        View.OnTouchListener swipe = shadowOf((View) page.findViewById(R.id.ll_wrapper)).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        // Four x positions 100 px apart: right to left to move to the next day, left to right for
        // the previous one.
        float[] xs = forward ? new float[]{400, 300, 200, 100} : new float[]{100, 200, 300, 400};
        for (int i = 0; i < xs.length; i++) {
            // The first event is DOWN, the last UP and those between MOVE, 20 ms apart at a fixed
            // y of 200.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            swipe.onTouch(page, MotionEvent.obtain(t, t + 20 * i, action, xs[i], 200, 0));
        }
        assertEquals(orNone(expected(today.withDayOfMonth(forward ? day + 1 : day - 1))), shown());
    }

    /** Picks the day in the calendar's date picker, which loads its month again. */
    private void pick(LocalDate day) throws Exception {
        // Remembered so the wait can tell a newly opened dialog from an earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.img_calander).performClick();
        TestSupport.waitFor("the date picker", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so March is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Lets a lambda edit an answer while throwing checked JSON exceptions.
     */
    interface Change {
        void apply(JSONObject answer) throws Exception;
    }

    /** getAllMatches.php answers as the stand-in does, changed first; answers the handler to put back. */
    private static ApiServer.Handler answerChanged(Change change) throws Exception {
        // A one-element array lets the lambda call the handler that route returns, which is known
        // only after route has returned.
        ApiServer.Handler[] real = new ApiServer.Handler[1];
        real[0] = TestSupport.server().route("getAllMatches.php", r -> {
            // The previous handler builds the normal answer, then the change edits it before it is
            // sent.
            JSONObject answer = (JSONObject) real[0].handle(r);
            change.apply(answer);
            return answer;
        });
        return real[0];
    }

    /** Group and child of a match in the list's adapter, or null. */
    private int[] at(String matchID) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The null check lets this be polled before the list has an adapter.
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Matches by the adapter's data objects, not by views, so rows need not be
                // expanded or laid out.
                if (((Expandable_Adapter_Data_Childern) adapter.getChild(g, c)).get_matchID().equals(matchID)) {
                    return new int[]{g, c};
                }
            }
        }
        return null;
    }

    @Test
    public void anotherMonthFromCalendar() throws Exception {
        // g1001 and g1002 were played 20 days ago: in the previous month while today is the 20th or before
        LocalDate target = today.minusDays(20);
        pick(target);
        // Waits for both the calendar icon and the list, so the assertions run on the picked
        // month's data.
        TestSupport.waitFor("the picked month", () -> page.findViewById(R.id.img_calander).isEnabled()
                && list.getVisibility() == View.VISIBLE);
        assertEquals(target.getDayOfMonth() + "-" + target.getMonthValue() + "-" + target.getYear(), text(page, R.id.txt_date_scrolled));
        assertEquals(2 * target.lengthOfMonth(), ((LinearLayout) page.findViewById(R.id.ll_textviews)).getChildCount());
        // The lines are written out here rather than computed by expected(), so a different answer
        // for that day makes this fail.
        assertEquals(Arrays.asList("# North League", "Harbor City FC v Riverside United", "Oakfield Rovers v Stonebridge Athletic"),
                shown());
    }

    @Test
    public void liveRefreshShowsTheServersMinuteAndScore() throws Exception {
        JSONObject live = matchOfToday(true);
        LocalDate day = LocalDate.parse(live.getString("matchDATE"));
        if (!day.equals(today)) {
            String line = live.getString("homeTEAMNAME") + " v " + live.getString("awayTEAMNAME");
            // A live match on another day is reached by tapping that day and waiting for its line.
            tapDay(day.getDayOfMonth());
            TestSupport.waitFor("the live match's day", () -> shown().contains(line));
        }
        int flat = openRow(live.getString("homeTEAMNAME"));
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Turned into group and child because the adapter's data object is compared by identity
        // before and after the refresh.
        long packed = list.getExpandableListPosition(flat);
        int g = ExpandableListView.getPackedPositionGroup(packed), c = ExpandableListView.getPackedPositionChild(packed);
        Object before = adapter.getChild(g, c);
        // the next refresh fails (server error): the list stays, and the one after it goes through
        ApiServer server = TestSupport.server();
        AtomicReference<ApiServer.Handler> good = new AtomicReference<>();
        AtomicBoolean failed = new AtomicBoolean();
        // route returns the handler it replaces, kept in good; the first call puts that handler
        // back, marks the failure and throws, so only one refresh fails.
        good.set(server.route("getAllMatches.php", r -> {
            server.route("getAllMatches.php", good.get());
            failed.set(true);
            throw new IOException("server down");
        }));
        TestSupport.waitFor("a failed refresh", failed::get); // 10 s
        // Gives the app time to handle the failed answer and drains the main looper before
        // checking that the data object was not replaced.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(before, adapter.getChild(g, c));
        // A new data object at the same position marks the first refresh that succeeded.
        TestSupport.waitFor("a refresh", () -> adapter.getChild(g, c) != before); // 10 s
        JSONObject now = matchOfToday(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list lays out the new data
        View row = clickRow(flat);
        // The score shows as home score, space, colon, space, away score.
        assertEquals(now.getString("homeSCORE") + " : " + now.getString("awaySCORE"), text(row, R.id.txt_score));
        // the minute the server answered at the refresh: now's, or the one before when a minute passed since
        int minute = Integer.parseInt(text(row, R.id.txt_timmer)), period = Integer.parseInt(now.getString("period"));
        // With the server at period 37 the row may show 37, or 36 when the minute turned after the
        // refresh was answered.
        assertTrue(minute + " at " + period, minute == period || minute == period - 1);
        // the tap after the refresh reads the refreshed lists: it opens the row's own match
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(now.getString("matchID"), next.getStringExtra("matchID"));
    }

    @Test
    public void standingsFromLeagueHeader() throws Exception {
        JSONObject match = matchOfToday(false);
        int flat = openRow(match.getString("homeTEAMNAME"));
        // The header's flat position is found from the group of the row just opened.
        int header = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(
                ExpandableListView.getPackedPositionGroup(list.getExpandableListPosition(flat))));
        TestSupport.waitFor("header laid out", () -> list.getChildAt(header - list.getFirstVisiblePosition()) != null);
        // The standings icon sits inside the header view, so it is clicked there, not through the
        // list.
        list.getChildAt(header - list.getFirstVisiblePosition()).findViewById(R.id.img_standing).performClick();
        Standing standing = TestSupport.follow(activity, Standing.class);
        ListView table = standing.findViewById(R.id.list);
        TestSupport.waitFor("the table", () -> table.getAdapter() != null);
        JSONArray stats = TestSupport.api("getLeagueStandings.php?leagueID=" + match.getString("leagueID")).getJSONArray("leagueStats");
        assertEquals(stats.length(), table.getAdapter().getCount());
        for (int i = 0; i < stats.length(); i++) {
            View row = table.getAdapter().getView(i, null, table);
            // Rows are numbered from "1." in the order of the server's leagueStats.
            assertEquals((i + 1) + ".", text(row, R.id.txt_sno));
            assertEquals(stats.getJSONObject(i).getString("teamName"), text(row, R.id.txt_teamname));
            assertEquals(stats.getJSONObject(i).getString("teamPOINTS"), text(row, R.id.txt_points));
        }
    }

    /** The device's geocoder: the fix is in the country the test puts here. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static because the shadow instance is created by Robolectric; the test sets the country
         * before each location fix.
         */
        static String country;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.getDefault());
            address.setCountryName(country);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void oddsLinksAndBannerByCountry() throws Exception {
        JSONObject match = matchOfToday(false);
        View row = rowView(openRow(match.getString("homeTEAMNAME")));
        // imageView opens the home link and imageView4 the away link, both as ACTION_VIEW intents.
        row.findViewById(R.id.imageView).performClick();
        Intent odds = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, odds.getAction());
        assertEquals(match.getString("homeLINK"), odds.getDataString());
        row.findViewById(R.id.imageView4).performClick();
        assertEquals(match.getString("awayLINK"), shadowOf(activity).getNextStartedActivity().getDataString());

        WebView banner = page.findViewById(R.id.webView);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Norway expects the default banner URLs, Sweden its own.
        for (String country : new String[]{"Norway", "Sweden"}) {
            DeviceGeocoder.country = country;
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(59.3);
            // Different longitudes keep the two fixes distinct.
            fix.setLongitude(country.equals("Sweden") ? 18.1 : 10.7);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // GPS fixes every 60 s
            // Time stamps are set after the clock was advanced, so the fix carries the current
            // time.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            // The banner's HTML, passed to the WebView with loadData, must contain the country's
            // ad URL.
            String shown = shadowOf(banner).getLastLoadData().data;
            assertTrue(shown, shown.contains(country.equals("Sweden") ? Common_String.match_center_adurl_Sweden
                    : Common_String.match_center_adurl));
            // a tap opens the banner's page for the country
            long t = SystemClock.uptimeMillis();
            // A single ACTION_UP at (10, 10) is enough for the banner to open its page.
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
            String link = shadowOf(activity).getNextStartedActivity().getDataString();
            assertEquals(country.equals("Sweden") ? Common_String.match_center_adurl1_Sweden : Common_String.match_center_adurl1, link);
            // Fetches the opened page and checks that it names the country, or "default" for
            // Norway.
            assertTrue(UtilityService.getResponseFromURL(link).contains("Country: " + (country.equals("Sweden") ? "Sweden" : "default")));
        }
    }

    @Test
    public void dayTappedWhileItsMonthIsReadShowsItsMatches() throws Exception {
        // a long answer to read: North League's first match 5000 times more in another year, and once more today as
        // Late Town's
        ApiServer.Handler real = answerChanged(answer -> {
            JSONArray north = answer.getJSONObject("matches").getJSONArray("North League");
            JSONObject first = north.getJSONObject(0);
            // 5000 copies dated in another year make the answer long to read without adding rows
            // to any day of this month.
            for (int i = 0; i < 5000; i++) {
                north.put(new JSONObject(first.toString()).put("matchID", "x" + i).put("matchDATE", "2001-01-01"));
            }
            north.put(new JSONObject(first.toString()).put("matchID", "late").put("matchDATE", today.toString())
                    .put("homeTEAMNAME", "Late Town"));
        });
        try {
            // Picking today loads the month again through the changed answer.
            pick(today);
            // the user taps today again and again while the answer is read, until its new match shows
            long end = System.currentTimeMillis() + 20000;
            // Taps today repeatedly and drains the main looper after each tap, until the late
            // match appears or 20 s pass.
            while (at("late") == null) {
                assertTrue("timed out waiting for the month", System.currentTimeMillis() < end);
                tapDay(today.getDayOfMonth());
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(expected(today), shown());
        } finally {
            TestSupport.server().route("getAllMatches.php", real);
        }
    }

    @Test
    public void aMonthAnswerWithoutALeaguesMatchesOrAFieldEndsItsLoading() throws Exception {
        List<String> all = expected(today);
        // The lines before the South League header, or all lines when South League has no match
        // today.
        List<String> north = all.contains("# South League") ? all.subList(0, all.indexOf("# South League")) : all;
        // the month again without South League's matches, then without each match's venue
        AtomicReference<String> missing = new AtomicReference<>("South League");
        ApiServer.Handler real = answerChanged(answer -> {
            JSONObject matches = answer.getJSONObject("matches");
            // With "South League" the league's key is removed from matches; with "venue" nothing
            // is removed here and each match loses its venue field.
            matches.remove(missing.get());
            for (Iterator<String> league = matches.keys(); league.hasNext(); ) {
                JSONArray rows = matches.getJSONArray(league.next());
                for (int k = 0; k < rows.length(); k++) {
                    rows.getJSONObject(k).remove(missing.get());
                }
            }
        });
        try {
            pick(today);
            // The hidden loading indicator marks that the month's answer was handled.
            TestSupport.waitFor("the month read", () -> page.findViewById(R.id.ll_ivGif).getVisibility() == View.GONE);
            assertEquals(orNone(north), shown());
            // an answer that cannot be read ends the first loading too, with the calendar open to load it again
            missing.set("venue");
            // Restarts the tab so its first load reads matches without a venue; open() then waits
            // for the calendar icon before the indicator is checked.
            close();
            open();
            assertEquals(View.GONE, page.findViewById(R.id.ll_ivGif).getVisibility());
        } finally {
            TestSupport.server().route("getAllMatches.php", real);
        }
    }

    @Test
    public void oddsAndTeamPicturesOpenTheLinksOfTheFixtureTheRowShows() throws Exception {
        // the first day of this month with two matches, the second one without links
        JSONObject month = TestSupport.api("getAllMatches.php?month=" + today.getMonthValue() + "&year=" + today.getYear());
        List<JSONObject> rows = new ArrayList<>();
        for (String league : new String[]{"North League", "South League"}) {
            JSONArray matches = month.getJSONObject("matches").getJSONArray(league);
            for (int k = 0; k < matches.length(); k++) {
                rows.add(matches.getJSONObject(k));
            }
        }
        // ISO date strings sort in date order.
        rows.sort((x, y) -> x.optString("matchDATE").compareTo(y.optString("matchDATE")));
        int i = 0;
        // Stops at the first two neighbouring matches with the same date, i.e. the earliest day
        // with at least two matches.
        while (!rows.get(i).getString("matchDATE").equals(rows.get(i + 1).getString("matchDATE"))) {
            i++;
        }
        JSONObject linked = rows.get(i);
        String bare = rows.get(i + 1).getString("matchID");
        ApiServer.Handler real = answerChanged(answer -> {
            for (String league : new String[]{"North League", "South League"}) {
                JSONArray matches = answer.getJSONObject("matches").getJSONArray(league);
                for (int k = 0; k < matches.length(); k++) {
                    if (matches.getJSONObject(k).getString("matchID").equals(bare)) {
                        matches.getJSONObject(k).remove("homeLINK");
                        matches.getJSONObject(k).remove("awayLINK");
                    }
                }
            }
        });
        try {
            pick(LocalDate.parse(linked.getString("matchDATE")));
            // Waits until the bare match is listed without a home link, proving the list holds the
            // changed answer.
            TestSupport.waitFor("the picked day's answer", () -> at(bare) != null && ((Expandable_Adapter_Data_Childern) list
                    .getExpandableListAdapter().getChild(at(bare)[0], at(bare)[1])).getHomeLINK() == null);
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            int[] a = at(linked.getString("matchID")), b = at(bare);
            // the odds open the fixture's links
            View row = adapter.getChildView(a[0], a[1], false, null, list);
            row.findViewById(R.id.lbl_win).performClick();
            assertEquals(linked.getString("homeLINK"), shadowOf(activity).getNextStartedActivity().getDataString());
            row.findViewById(R.id.lnr_win2).performClick();
            assertEquals(linked.getString("awayLINK"), shadowOf(activity).getNextStartedActivity().getDataString());
            // a fixture without links opens nothing, also where the row showed one with links before
            View other = adapter.getChildView(b[0], b[1], false, null, list);
            other.findViewById(R.id.imageView).performClick();
            // Passing row as convertView makes the linked fixture's view show the bare one, whose
            // odds must then open nothing.
            adapter.getChildView(b[0], b[1], false, row, list).findViewById(R.id.lbl_win).performClick();
            // getNextStartedActivity takes started intents off the queue, so null means neither
            // click above started anything.
            assertNull(shadowOf(activity).getNextStartedActivity());
            // a row showing another fixture than the first it showed opens that one's links
            adapter.getChildView(a[0], a[1], false, other, list);
            other.findViewById(R.id.imageView).performClick();
            assertEquals(linked.getString("homeLINK"), shadowOf(activity).getNextStartedActivity().getDataString());
            other.findViewById(R.id.imageView4).performClick();
            assertEquals(linked.getString("awayLINK"), shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            TestSupport.server().route("getAllMatches.php", real);
        }
    }

    @Test
    public void tapOnMatchOpensDetail() throws Exception {
        JSONObject match = matchOfToday(false);
        // openRow expands the league first, so the row can be laid out and clicked.
        clickRow(openRow(match.getString("homeTEAMNAME")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The detail screen gets the match and its league as the matchID and leagueID extras.
        assertEquals(MatchDayDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(match.getString("matchID"), next.getStringExtra("matchID"));
        assertEquals(match.getString("leagueID"), next.getStringExtra("leagueID"));
    }

}
