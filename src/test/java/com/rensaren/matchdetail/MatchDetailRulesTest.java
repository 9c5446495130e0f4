/*
 * Checks the rules behind the match detail screen: how the lineup feed fills the pitch layout, and
 * what the test server derives from a match's events for its stats, overview and timeline. Each
 * test starts the test server first and afterwards leaves whatever screen was opened, through a
 * MatchDetailTest instance whose open and leave methods manage the activity controller. The static
 * helpers page, text and drawn from that class open a tab's page and read its views. Pitch tests
 * switch to the lineups page, tap the away side if asked, then read slots through their numbered
 * view ids.
 */
package com.rensaren.matchdetail;

import static com.rensaren.matchdetail.MatchDetailTest.drawn;
import static com.rensaren.matchdetail.MatchDetailTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.rensaren.AppTestRunner;
import com.rensaren.MatchDayDetailActivity.Commentary;
import com.rensaren.MatchDayDetailActivity.LineupFragment_11;
import com.rensaren.MatchDayDetailActivity.MatchDayDetailActivity;
import com.rensaren.MatchDayDetailActivity.Stats;
import com.rensaren.MatchDayDetailActivity.Timeline;
import com.rensaren.R;
import com.rensaren.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;


/** The rules the match detail rests on: the pitch from the lineup feed, and what the server makes of a match's events. */
@RunWith(AppTestRunner.class)
public class MatchDetailRulesTest {

    /**
     * Used for its open and leave methods; open stores the controller inside this instance, so
     * leave pauses only the screen opened last.
     */
    private final MatchDetailTest screen = new MatchDetailTest();

    @Before
    public void startServer() throws Exception {
        // Runs before each test so every API request and screen below reaches a running server;
        // the returned server isn't needed here.
        TestSupport.server();
    }

    @After
    public void leave() {
        // Pausing the screen stops its polling so it doesn't carry on into the next test.
        screen.leave();
    }

    /**
     * Returns the lineups page once its pitch is visible. For the away side it first waits for the
     * home pitch so the tap lands on a loaded page. After the tap the pitch is likely still
     * visible, so the second wait may pass at once, and callers wait for an away player's name
     * themselves.
     */
    private View pitch(String matchID, String leagueID, boolean away) throws Exception {
        View v = MatchDetailTest.page(screen.open(matchID, leagueID), R.id.ll_lineups, LineupFragment_11.class);
        if (away) {
            TestSupport.waitFor("home pitch", () -> v.findViewById(R.id.ll_footballground).getVisibility() == View.VISIBLE);
            v.findViewById(R.id.away).performClick();
        }
        TestSupport.waitFor("pitch", () -> v.findViewById(R.id.ll_footballground).getVisibility() == View.VISIBLE);
        return v;
    }

    @Test
    public void formationPicksTheLayoutAndEachPlaceItsSlot() throws Exception {
        // g1001: Harbor City (442) at home to Riverside (433)
        View v = pitch("g1001", "1", false);
        assertEquals("Nord", text(v, R.id.txt_name_11));
        assertEquals("Engstrom", text(v, R.id.txt_name_10));
        assertEquals("7", text(v, R.id.txt_shit_1));
        assertEquals("Frid", text(v, R.id.txt_name_1));
        // Row visibility shows which layout is in use: for the home 442, ll_2 is shown, ll_15 is
        // GONE, and the extra row ll_new is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_2).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ll_15).getVisibility());
        assertEquals(View.INVISIBLE, v.findViewById(R.id.ll_new).getVisibility());
        v.findViewById(R.id.away).performClick();
        // Waits on an away name rather than on visibility, since the pitch stays shown across the
        // switch.
        TestSupport.waitFor("away pitch", () -> text(v, R.id.txt_name_1).equals("Dahl"));
        assertEquals("Brodin", text(v, R.id.txt_name_13));
        // The away 433 flips those rows: ll_2 becomes GONE and ll_15 is shown.
        assertEquals(View.GONE, v.findViewById(R.id.ll_2).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_15).getVisibility());
        // g1020: Meadow Park away in 41212, the only layout with the extra row (slot 20)
        screen.leave();
        // The first screen is left before this open, because open replaces the stored controller
        // and leave would then reach only the new one.
        View w = pitch("g1020", "2", true);
        TestSupport.waitFor("41212", () -> text(w, R.id.txt_name_14).equals("Kvist"));
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_new).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_13).getVisibility());
        // place 8 (Liam Frid) went off for Olle Uddin, number 19
        assertEquals("Uddin", text(w, R.id.txt_name_20));
        assertEquals("19", text(w, R.id.txt_shit_20));
    }

    @Test
    public void substitutesTakeTheirStartersSlotWithGoalAndCardMarks() throws Exception {
        View v = pitch("g1001", "1", false);
        // place 6, Zeca, went off for Dudu (11): slot 8 of the 442 layout
        assertEquals("Dudu", text(v, R.id.txt_name_8));
        assertEquals("11", text(v, R.id.txt_shit_8));
        // drawn gives the resource id the drawable was created from, so the substitution mark is
        // checked by id, not by pixels.
        assertEquals(R.drawable.football_inout, drawn(v.findViewById(R.id.img_outer_8)));
        // place 3, Qvist, booked: slot 7
        assertEquals(View.VISIBLE, v.findViewById(R.id.img_yellow_card_7).getVisibility());
        assertEquals(R.drawable.yellowcard, drawn(v.findViewById(R.id.img_yellow_card_7)));
        // An unbooked starter keeps the yellow card hidden and the plain photo mask as its outer
        // image.
        assertEquals(View.GONE, v.findViewById(R.id.img_yellow_card_11).getVisibility());
        assertEquals(R.drawable.player_photo_mask_sec, drawn(v.findViewById(R.id.img_outer_11)));
        v.findViewById(R.id.away).performClick();
        TestSupport.waitFor("away pitch", () -> text(v, R.id.txt_name_1).equals("Dahl"));
        // place 11, Lagerlof, scored: slot 16 of the 433 layout; place 7 went off for Blom (16): slot 5
        assertEquals(R.drawable.circle_goal, drawn(v.findViewById(R.id.img_outer_16)));
        assertEquals("Blom", text(v, R.id.txt_name_5));
        assertEquals("16", text(v, R.id.txt_shit_5));
    }

    @Test
    public void statsTimelineAndScorersComeFromTheEvents() throws Exception {
        // g1003: Harbor City 1-2 Oakfield, with an own goal by Harbor City's Zeca
        JSONObject stats = TestSupport.api("getMatchStats.php?matchID=g1003").getJSONArray("matchStats").getJSONObject(0);
        // Stats arrive as JSON strings, so counts are compared as text; g1003 has one home
        // booking, two away bookings and no home red card.
        assertEquals("1", stats.getString("homeYELLOW"));
        assertEquals("2", stats.getString("awayYELLOW"));
        assertEquals("0", stats.getString("homeRED"));
        assertEquals("10", stats.getString("homeTotalShots"));
        // Red cards are checked on a different match, g1005.
        assertEquals("1", TestSupport.api("getMatchStats.php?matchID=g1005").getJSONArray("matchStats").getJSONObject(0).getString("awayRED"));
        JSONObject overview = TestSupport.api("getMatchOverview.php?matchID=g1003").getJSONArray("matchStats").getJSONObject(0);
        assertEquals("1", overview.getString("homeSCORE"));
        assertEquals("2", overview.getString("awaySCORE"));
        // The own goal by a home player appears among the away side's goals, with its name
        // suffixed.
        assertEquals("Zeca (OG)", overview.getJSONArray("awayGoals").getJSONObject(0).getString("playerName"));
        JSONObject timeline = TestSupport.api("getMatchTimeline.php?matchID=g1003");
        assertEquals("188", timeline.getString("result"));
        JSONArray events = timeline.getJSONArray("timeline");
        // Twelve entries for g1003, which the indexes below rely on; they shift if that match's
        // events change.
        assertEquals(12, events.length());
        // latest first: the last goal, with its assist
        assertEquals("goals", events.getJSONObject(0).getString("type"));
        assertEquals("78", events.getJSONObject(0).getString("matchTime"));
        assertEquals("Liam Carlsson", events.getJSONObject(0).getString("playerOne"));
        JSONObject own = events.getJSONObject(6), card = events.getJSONObject(7), sub = events.getJSONObject(8);
        // The own goal is told apart by its mytype field, and playerOne names the player who put
        // it in.
        assertEquals("Own", own.getString("mytype"));
        assertEquals("Zeca", own.getString("playerOne"));
        assertEquals("Yellow", card.getString("card"));
        assertEquals("Handball", card.getString("reason"));
        assertEquals("substitution", sub.getString("type"));
        assertEquals("Jakob Lund", sub.getString("playerOne"));
    }

    @Test
    public void aMatchNotYetStartedHasNoEventsYet() throws Exception {
        // g1009 has not kicked off, so each event-driven page should show an error text in place
        // of a list.
        MatchDayDetailActivity a = screen.open("g1009", "1");
        for (int cell : new int[]{R.id.ll_commentary, R.id.ll_timeline, R.id.ll_stats}) {
            // The nested conditional picks each cell's fragment class: commentary, timeline, and
            // otherwise stats.
            View v = MatchDetailTest.page(a, cell, cell == R.id.ll_commentary ? Commentary.class
                    : cell == R.id.ll_timeline ? Timeline.class : Stats.class);
            TestSupport.waitFor("no events", () -> v.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);
            assertEquals("No events yet", text(v, R.id.txt_error));
        }
        // The header is read from the window's root because it lives outside the pages: PreMatch
        // in the timer slot and a dash for the home score.
        View root = a.getWindow().getDecorView();
        assertEquals("PreMatch", text(root, R.id.txt_timer));
        assertEquals("-", text(root, R.id.txt_homescore));
    }
}
