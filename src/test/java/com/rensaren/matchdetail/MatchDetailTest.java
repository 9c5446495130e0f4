/*
 * Drives the match detail activity under Robolectric against the test server, opening it with the
 * matchID and leagueID extras a match row passes and then reading each tab's page. The static
 * helpers page, text, drawn, swipeLeft and contrast are shared with MatchDetailRulesTest, which
 * also uses an instance of this class to open and leave screens. open keeps the activity
 * controller in a field so leave can pause it after each test. Because pages fill from network
 * answers, checks wait through TestSupport.waitFor. The tests cover the live header and its
 * polling, each tab's content, chant playback and download, and loaders while offline.
 */
package com.rensaren.matchdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rensaren.AppTestRunner;
import com.rensaren.MatchDayDetailActivity.Adapter.Chants_Adapter;
import com.rensaren.MatchDayDetailActivity.Chants;
import com.rensaren.MatchDayDetailActivity.Commentary;
import com.rensaren.MatchDayDetailActivity.DataClass.Chants_Data;
import com.rensaren.MatchDayDetailActivity.LineupFragment_11;
import com.rensaren.MatchDayDetailActivity.MatchDayDetailActivity;
import com.rensaren.MatchDayDetailActivity.Stats;
import com.rensaren.MatchDayDetailActivity.Timeline;
import com.rensaren.R;
import com.rensaren.TestSupport;
import com.rensaren.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The match detail screen, from MatchDayDetailActivity opened as MatchDay_Fragment opens it. */
@RunWith(AppTestRunner.class)
public class MatchDetailTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.server();
    }

    /**
     * Controller of the latest screen built by open; each open replaces it, so leave pauses only
     * that one.
     */
    private ActivityController<MatchDayDetailActivity> shown;

    /** Leaves the screen, which ends its polling. */
    @After
    public void leave() {
        // Null when a test never called open.
        if (shown != null) {
            shown.pause();
        }
    }

    /** Opens the detail of a match with the extras MatchDay_Fragment's row tap puts. */
    MatchDayDetailActivity open(String matchID, String leagueID) {
        // Targets the activity class directly with the application context, so no launching screen
        // is involved.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MatchDayDetailActivity.class);
        in.putExtra("matchID", matchID);
        in.putExtra("leagueID", leagueID);
        // setup drives create, start, resume and visible, so the screen has started its first
        // requests by the time this returns.
        shown = Robolectric.buildActivity(MatchDayDetailActivity.class, in).setup();
        return shown.get();
    }

    /** Taps a tab cell and returns the view of the page's fragment once it exists. */
    static View page(MatchDayDetailActivity a, int cell, Class<? extends Fragment> kind) throws Exception {
        // Tapping the cell selects its page in the pager before the wait looks for the fragment.
        a.findViewById(cell).performClick();
        // A one-element array lets the lambda hand the found fragment out, since captured locals
        // must be effectively final.
        Fragment[] f = new Fragment[1];
        TestSupport.waitFor(kind.getSimpleName(), () -> {
            // Every check scans all the fragments; a match needs the requested class and an
            // inflated view, and if several match, the last one in the list wins.
            for (Fragment each : a.getSupportFragmentManager().getFragments()) {
                if (kind.isInstance(each) && each.getView() != null) {
                    f[0] = each;
                }
            }
            return f[0] != null;
        });
        return f[0].getView();
    }

    static String text(View root, int id) {
        // Casts without a check, so the id must name a TextView under root; an id missing from
        // root gives a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags the pager from right to left, as a finger does. */
    static void swipeLeft(View pager) {
        // All the events share the down time t; event times advance 10 ms per move.
        long t = SystemClock.uptimeMillis();
        // y is the vertical middle, kept as a float by dividing by 2f.
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        // Eight moves carry x from 90% of the width leftwards in 10% steps: step i puts it at
        // w*(0.9-0.1i), so 0.8w at i=1 and 0.1w at i=8, where the up at t+90 also lands.
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
    }

    static int drawn(View image) {
        // The view must be an ImageView; the id comes from the drawable's Robolectric shadow.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** WCAG contrast of a text colour on the colour in the middle of the view's background. */
    static double contrast(View back, int text) {
        // Renders only the background drawable into a bitmap of the view's size and samples its
        // centre pixel; the view must already be laid out, since createBitmap rejects a zero width
        // or height.
        Bitmap bmp = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
        back.getBackground().draw(new Canvas(bmp));
        double a = luminance(bmp.getPixel(back.getWidth() / 2, back.getHeight() / 2)), b = luminance(text);
        // The lighter luminance plus 0.05 over the darker plus 0.05, so the ratio runs from 1 for
        // equal colours to 21 for white on black: (1 + 0.05) / (0 + 0.05) = 21.
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
    }

    static double luminance(int color) {
        // Alpha is ignored; each channel is scaled into 0..1.
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            // Linearises each sRGB channel: values up to 0.03928 are divided by 12.92, larger ones
            // follow the 2.4 power, so 0.5 gives (0.555 / 1.055)^2.4 ≈ 0.214.
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        // Green weighs most; white gives 1 and black 0.
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /**
     * The qualifier fixes a 360 by 640 dp screen, so the tab labels' line counts are measured at
     * that width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void headerShowsLiveScorePollsAgainAndMovesThePager() throws Exception {
        MatchDayDetailActivity a = open("g1007", "1");
        View root = a.getWindow().getDecorView();
        // on a 360 dp wide screen each tab label stays on one line
        for (int cell : new int[]{R.id.ll_commentary, R.id.ll_timeline, R.id.ll_lineups, R.id.ll_stats, R.id.ll_chants}) {
            // Takes each cell's first child as its label; getLineCount needs the layout that setup
            // has already run.
            assertEquals(1, ((TextView) ((ViewGroup) root.findViewById(cell)).getChildAt(0)).getLineCount());
        }
        TestSupport.waitFor("header", () -> text(root, R.id.txt_teamnames).length() > 0);
        assertEquals("Riverside United VS Harbor City FC", text(root, R.id.txt_teamnames));
        // the live score as the clock has passed the goals: away scored at 17', home's goal comes at 85'
        LinearLayout home = (LinearLayout) root.findViewById(R.id.ll_home_goal);
        // The home score is matched against the number of goal rows rather than a fixed value,
        // since whether the 85' goal has passed depends on the clock.
        assertEquals(String.valueOf(home.getChildCount()), text(root, R.id.txt_homescore));
        assertEquals("1", text(root, R.id.txt_away_score));
        // While live, the timer shows digits followed by an apostrophe, and its icon is shown.
        assertTrue(text(root, R.id.txt_timer).matches("\\d+'"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_timer).getVisibility());
        // Only the shape of the date is checked: two-digit day, a month word, a four-digit year,
        // then hh:mm.
        assertTrue(text(root, R.id.txt_datetime).matches("\\d\\d \\w+ \\d{4}, \\d\\d:\\d\\d"));
        LinearLayout away = (LinearLayout) root.findViewById(R.id.ll_away_goal);
        // Each goal row is a LinearLayout whose first child joins the minute and the scorer.
        assertEquals("17' Felix Qvist", ((TextView) ((LinearLayout) away.getChildAt(0)).getChildAt(0)).getText().toString());
        // the next answer comes 10 s after this one and fills the header again
        ((TextView) root.findViewById(R.id.txt_teamnames)).setText("");
        // The team names were cleared first, so only a fresh answer can fill them again, which
        // proves a later poll arrived.
        TestSupport.waitFor("the next poll", () -> text(root, R.id.txt_teamnames).length() > 0);
        ViewPager pager = (ViewPager) root.findViewById(R.id.myviewpager);
        // A drag across most of the width moves the pager one page, from 0 to 1.
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        root.findViewById(R.id.ll_chants).performClick();
        // The chants cell jumps straight to index 4, the last of the five cells listed above.
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void commentaryListsTheEventsLatestFirst() throws Exception {
        View v = page(open("g1001", "1"), R.id.ll_commentary, Commentary.class);
        ListView list = (ListView) v.findViewById(R.id.list);
        // Waits for drawn rows, not just adapter data, since the checks read child views.
        TestSupport.waitFor("commentary", () -> list.getChildCount() > 0);
        // Thirteen commentary entries for g1001; the first row is the newest, the full-time line
        // at 90'.
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("Full time: Harbor City FC 0, Riverside United 3.", text(list.getChildAt(0), R.id.txt_comment));
        assertEquals("90'", text(list.getChildAt(0), R.id.txt_time));
    }

    @Test
    public void timelineListsTheEventsLatestFirst() throws Exception {
        View v = page(open("g1001", "1"), R.id.ll_timeline, Timeline.class);
        ListView list = (ListView) v.findViewById(R.id.list);
        TestSupport.waitFor("timeline", () -> list.getChildCount() > 0);
        // Eleven timeline entries for g1001; the top one is the 85' substitution, with the
        // incoming and outgoing players in separate views.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("Albin Nyberg", text(list.getChildAt(0), R.id.txt_player_in));
        assertEquals("Gustav Soderberg", text(list.getChildAt(0), R.id.txt_player_out));
        assertEquals("85'", text(list.getChildAt(0), R.id.time_min2));
    }

    @Test
    public void lineupShowsBothElevensAndTheSquadDrawer() throws Exception {
        View v = page(open("g1001", "1"), R.id.ll_lineups, LineupFragment_11.class);
        TestSupport.waitFor("pitch", () -> v.findViewById(R.id.ll_footballground).getVisibility() == View.VISIBLE);
        // Home slot 11 is checked by both its number view and its name view.
        assertEquals("1", text(v, R.id.txt_shit_11));
        assertEquals("Nord", text(v, R.id.txt_name_11));
        v.findViewById(R.id.away).performClick();
        // The switch is confirmed by a name from the away eleven taking slot 11.
        TestSupport.waitFor("away pitch", () -> text(v, R.id.txt_name_11).equals("Malmberg"));
        // The drawer button shows the drawer layout at once, with no wait.
        v.findViewById(R.id.drawer_menu_btn).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_drawer_menu).getVisibility());
        // the away squad less the eleven on the pitch: two unused substitutes and three players taken off
        assertEquals(5, ((ListView) v.findViewById(R.id.listView_drawer)).getAdapter().getCount());
    }

    @Test
    public void statsShowTheCounts() throws Exception {
        View v = page(open("g1001", "1"), R.id.ll_stats, Stats.class);
        // The home shot text starts empty, so its filling marks the arrival of the answer.
        TestSupport.waitFor("stats", () -> text(v, R.id.txt_homeshot).length() > 0);
        assertEquals("19", text(v, R.id.txt_homeshot));
        assertEquals("9", text(v, R.id.txt_corneraway));
        assertEquals("59", text(v, R.id.txt_possessionhome));
        assertEquals("2", text(v, R.id.txt_yellowhome));
        assertEquals("0", text(v, R.id.txt_redaway));
    }

    @Test
    public void chantPlaysPausesAndStopsOnPageChange() throws Exception {
        MatchDayDetailActivity a = open("g1001", "1");
        View v = page(a, R.id.ll_chants, Chants.class);
        ExpandableListView list = (ExpandableListView) v.findViewById(R.id.expandableListView);
        TestSupport.waitFor("chants", () -> list.getChildCount() > 0);
        // The chant's link and lyrics come from the first group's data, so the test needs no fixed
        // values.
        Chants_Data chant = (Chants_Data) list.getExpandableListAdapter().getGroup(0);
        // the host's part: Robolectric's media player is told what the stand-in's sound is
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, Uri.parse(chant.get_chantlink())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Clicking group row 0 expands it, and its lyrics row then appears as child view 1 of the
        // list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestSupport.waitFor("lyrics", () -> list.getChildAt(1).findViewById(R.id.lblListItem) != null);
        View child = list.getChildAt(1);
        assertEquals(chant.get_chantLYRICS(), text(child, R.id.lblListItem));
        // the open chant's title reads on its background
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.lblListHeader);
        // 4.5 is the WCAG AA minimum contrast for normal text.
        assertTrue(contrast(list.getChildAt(0).findViewById(R.id.ll_header), title.getCurrentTextColor()) >= 4.5);
        child.findViewById(R.id.im_play).performClick();
        // media is a static player on the adapter, so its state is read there.
        TestSupport.waitFor("playing", () -> Chants_Adapter.media.isPlaying());
        assertEquals(R.drawable.pause_btn_sec, drawn(child.findViewById(R.id.im_play)));
        child.findViewById(R.id.im_play).performClick();
        // The second tap pauses; the shadow's state tells paused apart from stopped, which
        // isPlaying can't.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Chants_Adapter.media).getState());
        assertEquals(R.drawable.play_icon, drawn(child.findViewById(R.id.im_play)));
        child.findViewById(R.id.im_play).performClick();
        TestSupport.waitFor("playing again", () -> Chants_Adapter.media.isPlaying());
        a.findViewById(R.id.ll_stats).performClick();
        // Leaving for the stats page ends the player: END is the state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Chants_Adapter.media).getState());
    }

    @Test
    public void aDownloadableChantShowsItsRowAndPlaysAfterItsDownload() throws Exception {
        MatchDayDetailActivity a = open("g1001", "1");
        ExpandableListView list = (ExpandableListView) page(a, R.id.ll_chants, Chants.class).findViewById(R.id.expandableListView);
        TestSupport.waitFor("chants", () -> list.getChildCount() > 0);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        Chants_Data chant = (Chants_Data) adapter.getGroup(0);
        // Marks the first chant as downloadable in memory only, so the adapter offers the download
        // for it.
        chant.set_download("1");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, Uri.parse(chant.get_chantlink())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the row of a chant without download, shown again for one with download, offers it
        View child = adapter.getChildView(1, 0, true, null, list);
        assertEquals(View.GONE, child.findViewById(R.id.ll_downloadchants).getVisibility());
        child = adapter.getChildView(0, 0, true, child, list);
        assertEquals(View.VISIBLE, child.findViewById(R.id.ll_downloadchants).getVisibility());
        // played, paused, downloaded: play starts it again
        View play = child.findViewById(R.id.im_play);
        play.performClick();
        TestSupport.waitFor("playing", () -> Chants_Adapter.media.isPlaying());
        play.performClick();
        child.findViewById(R.id.ll_downloadchants).performClick();
        // The toast text, trailing space included, is the sign that the download ended.
        TestSupport.waitFor("the download", () -> "Download Complete ".equals(ShadowToast.getTextOfLatestToast()));
        play.performClick();
        TestSupport.waitFor("playing again", () -> Chants_Adapter.media.isPlaying());
    }

    @Test
    public void pauseAndResumeWhileTheHeaderIsAskedKeepsOnePoll() throws Exception {
        // asked counts overview requests; answer holds back the first reply until the pause and
        // resume have happened.
        AtomicInteger asked = new AtomicInteger();
        CountDownLatch answer = new CountDownLatch(1);
        ApiServer.Handler[] real = new ApiServer.Handler[1];
        // route returns the handler it replaces, kept in real so the wrapper passes each request
        // on and the finally block can put it back.
        real[0] = TestSupport.server().route("getMatchOverview.php", r -> {
            if (asked.incrementAndGet() == 1) {
                // Only the first request waits, and for at most 20 s, so a wedged test still ends.
                answer.await(20, TimeUnit.SECONDS);
            }
            return real[0].handle(r);
        });
        try {
            open("g1007", "1");
            TestSupport.waitFor("the first request", () -> asked.get() == 1);
            // paused and back while the first answer is on its way, then the 10 s to the next request
            shown.pause().resume();
            answer.countDown();
            // Waits for the third request; the loop after it then shows that no further one
            // follows.
            TestSupport.waitFor("the next poll", () -> asked.get() == 3);
            // For 1.5 s of real time the main looper is advanced 100 ms at a time, with 20 ms
            // sleeps so server threads can answer; a second polling loop left running would show
            // up as a fourth request.
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals(3, asked.get());
        } finally {
            // Restores the original handler even when the test fails, so later requests reach it.
            TestSupport.server().route("getMatchOverview.php", real[0]);
        }
    }

    @Test
    public void offlineTabsTakeTheirLoaderDown() throws Exception {
        // Every listed tab must hide its loading view even though no answer comes.
        TestSupport.offline(() -> {
            MatchDayDetailActivity a = open("g1001", "1");
            for (Object[] tab : new Object[][]{{R.id.ll_commentary, Commentary.class}, {R.id.ll_timeline, Timeline.class},
                    {R.id.ll_stats, Stats.class}, {R.id.ll_chants, Chants.class}}) {
                // The cast from Object to a fragment class is unchecked, hence the suppression.
                @SuppressWarnings("unchecked")
                View v = page(a, (Integer) tab[0], (Class<? extends Fragment>) tab[1]);
                // The message names the tab class whose loader stayed up.
                assertEquals(tab[1] + " loader", View.GONE, v.findViewById(R.id.ll_ivGif).getVisibility());
            }
        });
    }
}
