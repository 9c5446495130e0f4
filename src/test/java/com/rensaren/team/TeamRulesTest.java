/*
 * Checks the server answers behind the team page and the page itself for a team with no data.
 * Ladder rows, scorer and assist counts and squad groups are read through TestSupport.api. The
 * data holds a live match, g1020, whose state follows the minutes since the server started.
 * liveMinute reads its period, and some assertions branch on whether it has passed 85 or 90. The
 * last test sets static Generalvalues state and a stored user, builds Team_Page for team "99" and
 * polls its three fragments.
 */
package com.rensaren.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rensaren.AppTestRunner;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Profile.DataClass.FavTeams;
import com.rensaren.R;
import com.rensaren.Teamsection.All_Upcoming_Match_Fragment;
import com.rensaren.Teamsection.Squad_Fragment;
import com.rensaren.Teamsection.Team_Logo_Fragment1;
import com.rensaren.Teamsection.Team_Page;
import com.rensaren.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The rules the team page rests on: ladder and ranking from results, scorer counts, squad grouping, a team with no data. */
@RunWith(AppTestRunner.class)
public class TeamRulesTest {

    @Before
    public void startServer() throws Exception {
        // Every test calls the API, so the server must be running first.
        TestSupport.server();
    }

    private static JSONObject ladder(String team) throws Exception {
        // Known teams answer with result "175", which the helper asserts before returning the
        // first teamStats row; the unknown team "99" answers "0" below.
        JSONObject answer = TestSupport.api("getTeamLadderOverview.php?teamID=" + team);
        assertEquals("175", answer.getString("result"));
        return answer.getJSONArray("teamStats").getJSONObject(0);
    }

    private static String wdl(JSONObject row) throws Exception {
        // Formats wins-draws-losses, for example "2-1-1".
        return row.getString("teamWins") + "-" + row.getString("teamDraws") + "-" + row.getString("teamLoss");
    }

    /** The minute of g1020 (Ironport v Meadow Park, kicked off 60 minutes before the server started), 91 once over. */
    private static int liveMinute() throws Exception {
        // While the match runs, its period is a number such as "31".
        String period = TestSupport.api("getMatchOverview.php?matchID=g1020").getJSONArray("matchStats").getJSONObject(0).getString("period");
        // Any non-numeric period counts as 91, so liveMinute() > 90 means the match is over.
        return period.matches("\\d+") ? Integer.parseInt(period) : 91;
    }

    @Test
    public void ladderAndRankingFromFinishedResults() throws Exception {
        // South League finished: 21-22 3:1, 23-24 2:1, 21-23 0:0, 22-24 1:2, 21-24 3:2, 22-23 1:2, 22-21 2:1;
        // 24-23 counts only once finished (2:1 by the clock's 85th minute).
        boolean over = liveMinute() > 90;
        JSONObject lakeside = ladder("21"), meadow = ladder("23"), hillcrest = ladder("22"), ironport = ladder("24");
        assertEquals("2-1-1", wdl(lakeside));
        // Meadow Park gains a loss only once the live match has finished.
        assertEquals(over ? "2-1-1" : "2-1-0", wdl(meadow));
        // Ironport gains a win once the match has finished, going from 1-0-2 to 2-0-2.
        assertEquals(over ? "2-0-2" : "1-0-2", wdl(ironport));
        // 7 points and goal difference +2 each: Lakeside's 7 goals to Meadow Park's 4 rank it first
        // (after the live match: Meadow Park's +1 goal difference)
        assertEquals("1", lakeside.getString("teamPOSITION"));
        assertEquals("2", meadow.getString("teamPOSITION"));
        // 3 points each: Ironport's -1 goal difference beats Hillcrest's -3 (after the live match: 6 points)
        assertEquals("3", ironport.getString("teamPOSITION"));
        assertEquals("4", hillcrest.getString("teamPOSITION"));
        assertEquals("South League", lakeside.getString("leagueName"));
        // A team with no data answers with result "0".
        assertEquals("0", TestSupport.api("getTeamLadderOverview.php?teamID=99").getString("result"));
    }

    @Test
    public void scorersAndAssistsCountedFromLeagueGoals() throws Exception {
        JSONObject answer = TestSupport.api("getAllScorersAssists.php?teamID=21");
        // Both lists pass through counts, which also checks their ranking.
        Map<String, Integer> goals = counts(answer.getJSONArray("scorers"), "goals");
        Map<String, Integer> assists = counts(answer.getJSONArray("assists"), "assists");
        // p2114 has two goals.
        assertEquals(Integer.valueOf(2), goals.get("p2114"));
        // own goals count for nobody: Didi (p2105) and Emil Elm's own goal (p2205 has 2 real goals)
        assertFalse(goals.containsKey("p2105"));
        assertEquals(Integer.valueOf(2), goals.get("p2205"));
        // the live match counts the goals the clock has passed (42', 58', and 85' only once reached)
        assertEquals(Integer.valueOf(1), goals.get("p2413"));
        // p2405 has one assist.
        assertEquals(Integer.valueOf(1), assists.get("p2405"));
        // The second goal by p2308 counts only once the clock reaches the 85th minute.
        assertEquals(Integer.valueOf(liveMinute() >= 85 ? 2 : 1), goals.get("p2308"));
        // p2108 has two assists.
        assertEquals(Integer.valueOf(2), assists.get("p2108"));
        // only the team's league
        for (String id : goals.keySet()) {
            // The id is the assertion message, so a stray player is named in the failure.
            assertTrue(id, id.startsWith("p2"));
        }
        // A team with no data gets an empty scorers list.
        assertTrue(TestSupport.api("getAllScorersAssists.php?teamID=99").getJSONArray("scorers").length() == 0);
    }

    /** playerID -> count, checking the list is ranked most first. */
    private static Map<String, Integer> counts(JSONArray rows, String key) throws Exception {
        Map<String, Integer> out = new HashMap<>();
        // Starting at MAX_VALUE lets the first row pass the ranking check.
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < rows.length(); i++) {
            int n = rows.getJSONObject(i).getInt(key);
            // Each count must be positive and no larger than the one before, for example 2, 2, 1
            // passes and 1, 2 fails.
            assertTrue("ranked", n <= last && n > 0);
            last = n;
            out.put(rows.getJSONObject(i).getString("playerID"), n);
        }
        return out;
    }

    @Test
    public void squadGroupedByPosition() throws Exception {
        JSONObject squad = TestSupport.api("getTeamSquad.php?teamID=21");
        String[] groups = {"goalkeepers", "defenders", "midfielders", "forwards"};
        // 2 + 5 + 5 + 4 = 16 players across the four groups.
        int[] sizes = {2, 5, 5, 4};
        ArrayList<String> seen = new ArrayList<>();
        for (int g = 0; g < 4; g++) {
            JSONArray players = squad.getJSONArray(groups[g]);
            assertEquals(groups[g], sizes[g], players.length());
            for (int i = 0; i < players.length(); i++) {
                String id = players.getJSONObject(i).getString("playerID");
                // Each id must belong to team 21 and appear only once across all groups.
                assertTrue(id, id.startsWith("p21") && !seen.contains(id));
                seen.add(id);
            }
        }
        // The second forward wears number 9.
        assertEquals("9", squad.getJSONArray("forwards").getJSONObject(1).getString("shirtNUMBER"));
        // A team with no data gets empty groups.
        assertEquals(0, TestSupport.api("getTeamSquad.php?teamID=99").getJSONArray("goalkeepers").length());
    }

    @Test
    public void teamWithNoDataShowsNoDataAvailable() throws Exception {
        // Team_Page reads the favourite teams and their count from static Generalvalues fields, so
        // both are set to hold only team "99".
        FavTeams unknown = new FavTeams();
        unknown.set_teamOPTAID("99");
        Generalvalues.favTeams = new ArrayList<>();
        Generalvalues.favTeams.add(unknown);
        Generalvalues.total_number_teams = 1;
        // The page runs as a stored, logged-in user.
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), "1", "maria", "3");
        Team_Page page = Robolectric.buildActivity(Team_Page.class,
                new Intent(RuntimeEnvironment.getApplication(), Team_Page.class).putExtra("team_id", "99")).setup().get();
        // Polls until all three fragments are shown, the logo fragment's loader is hidden, and
        // both lists show the no-data message.
        TestSupport.waitFor("no ladder, no matches and no squad", () -> {
            All_Upcoming_Match_Fragment matches = TeamTest.shown(page.getSupportFragmentManager(), All_Upcoming_Match_Fragment.class);
            Squad_Fragment squad = TeamTest.shown(page.getSupportFragmentManager(), Squad_Fragment.class);
            Team_Logo_Fragment1 logo = TeamTest.shown(page.getSupportFragmentManager(), Team_Logo_Fragment1.class);
            return logo != null && logo.getView().findViewById(R.id.ll_ivGif).getVisibility() == View.GONE && matches != null && squad != null && error(matches.getView()).equals("No Data Available")
                    && error(squad.getView()).equals("No Data Available");
        });
        // no ladder: the stats stay hidden
        View logo = TeamTest.shown(page.getSupportFragmentManager(), Team_Logo_Fragment1.class).getView();
        // With no ladder, the stats container stays hidden.
        assertEquals(View.GONE, logo.findViewById(R.id.ll_container).getVisibility());
        // The page copies the team_id extra into the static team_id_detail.
        assertEquals("99", Generalvalues.team_id_detail);
    }

    private static String error(View v) {
        TextView t = v.findViewById(R.id.txt_error);
        // A hidden label gives "", so the comparison fails until the message is actually visible.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }
}
