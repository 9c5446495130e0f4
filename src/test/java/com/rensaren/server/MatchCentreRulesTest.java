package com.rensaren.server;

import static org.junit.Assert.assertEquals;

import com.rensaren.AppTestRunner;
import com.rensaren.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The Match Centre's server rules: matches of a month, the league table from finished results, and a live match's
 * minute and score from the clock (a State started earlier stands for time passed).
 */
@RunWith(AppTestRunner.class)
public class MatchCentreRulesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.server();
    }

    private JSONObject month(YearMonth m) throws Exception {
        return TestSupport.api("getAllMatches.php?month=" + m.getMonthValue() + "&year=" + m.getYear());
    }

    @Test
    public void monthFilterSendsEachMatchInItsMonthOnlyAndEveryLeagueKey() throws Exception {
        LocalDate today = LocalDate.now();
        Set<YearMonth> months = new LinkedHashSet<>();
        for (int offset : new int[]{-20, 0, 9, 62}) { // data.json spans days -20 to +9
            months.add(YearMonth.from(today.plusDays(offset)));
        }
        List<String> seen = new ArrayList<>();
        for (YearMonth m : months) {
            JSONObject answer = month(m);
            JSONArray leagues = answer.getJSONArray("leagues");
            assertEquals(2, leagues.length());
            for (int i = 0; i < leagues.length(); i++) {
                JSONArray rows = answer.getJSONObject("matches").getJSONArray(leagues.getJSONObject(i).getString("leagueNAME"));
                if (m.equals(YearMonth.from(today.plusDays(62)))) {
                    assertEquals(0, rows.length());
                }
                for (int k = 0; k < rows.length(); k++) {
                    JSONObject row = rows.getJSONObject(k);
                    assertEquals(m, YearMonth.from(LocalDate.parse(row.getString("matchDATE"))));
                    assertEquals(leagues.getJSONObject(i).getString("leagueID"), row.getString("leagueID"));
                    seen.add(row.getString("matchID"));
                }
            }
        }
        assertEquals(24, seen.size());
        assertEquals(24, new LinkedHashSet<>(seen).size());
    }

    /** The table lines as "team played-won-drawn-lost gd points #position". */
    private static List<String> table(long minutesEarlier) throws Exception {
        State now = State.load();
        State s = new State(now.data, now.startDay, now.startMillis - minutesEarlier * 60000);
        List<String> out = new ArrayList<>();
        for (JSONObject t : Sports.table(s, new ApiServer.Request("getLeagueStandings.php", "GET", "http://localhost/"), "1")) {
            out.add(t.getString("teamName") + " " + t.getString("teamPLAYED") + "-" + t.getString("teamWins") + "-"
                    + t.getString("teamDraws") + "-" + t.getString("teamLoss") + " " + t.getString("teamGD") + " "
                    + t.getString("teamPOINTS") + " #" + t.getString("teamPOSITION"));
        }
        return out;
    }

    @Test
    public void standingsFromFinishedResultsThreePointsAWinOneADraw() throws Exception {
        // North League: 13-14 1:1, 11-13 1:2 (an own goal for 13), 12-14 1:0, 11-14 2:0, 12-13 0:4 (an own goal), 11-12 0:3;
        // g1007 (12-11) is live: it does not count yet
        assertEquals(Arrays.asList("Oakfield Rovers 3-2-1-0 5 7 #1", "Riverside United 3-2-0-1 0 6 #2",
                "Harbor City FC 3-1-0-2 -2 3 #3", "Stonebridge Athletic 3-0-1-2 -3 1 #4"), table(0));
        // 70 minutes on g1007 has ended 0:2: Harbor City level with Riverside on points, ahead on goal difference
        assertEquals(Arrays.asList("Oakfield Rovers 3-2-1-0 5 7 #1", "Harbor City FC 4-2-0-2 0 6 #2",
                "Riverside United 4-2-0-2 -2 6 #3", "Stonebridge Athletic 3-0-1-2 -3 1 #4"), table(70));
    }

    /** A match's row with the server started the given minutes earlier: "period isLIVE home:away". */
    private static String row(String id, long minutesEarlier) throws Exception {
        State now = State.load();
        State s = new State(now.data, now.startDay, now.startMillis - minutesEarlier * 60000);
        JSONObject row = Sports.row(s, new ApiServer.Request("getAllMatches.php", "GET", "http://localhost/"),
                Sports.find(s, "matches", id));
        return row.getString("period") + " " + row.getString("isLIVE") + " " + row.getString("homeSCORE") + ":" + row.getString("awaySCORE");
    }

    @Test
    public void liveMinuteAndScoreFollowTheClock() throws Exception {
        // g1007 kicked off 30 minutes before the server's start; Harbor City (away) score at 17 and 85
        assertEquals("31 1 0:1", row("g1007", 0));
        assertEquals("86 1 0:2", row("g1007", 55));
        assertEquals("FullTime 0 0:2", row("g1007", 61));
        // g1008 kicks off 150 minutes after the start: no score yet
        assertEquals("PreMatch 0 :", row("g1008", 0));
        assertEquals("2 1 0:0", row("g1008", 151));
    }
}
