/*
 * Robolectric tests that drive the app's team page and Highlights tab through its real views
 * against the local server from TestSupport.server(). Most tests store the seeded user, build
 * TabLayoutActivity, open the Profile tab, wait for the two favourite-team logos, tap one and
 * follow the started Team_Page. Data arrives asynchronously, so each check first polls with
 * TestSupport.waitFor until the wanted fragment has a view and an adapter.
 * Generalvalues.retainpage is static and shared, so it is reset before and after every test. The
 * shown and list helpers find whichever fragment of a type currently has a view.
 */
package com.rensaren.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.rensaren.AppTestRunner;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Highlights.Highlight_Fragment;
import com.rensaren.MatchDayDetailActivity.Adapter.Chants_Adapter;
import com.rensaren.MatchDayDetailActivity.MatchDayDetailActivity;
import com.rensaren.R;
import com.rensaren.Teamsection.All_Upcoming_Match_Fragment;
import com.rensaren.Teamsection.Assist_Fragment;
import com.rensaren.Teamsection.Goal_Fragment;
import com.rensaren.Teamsection.Squad_Fragment;
import com.rensaren.Teamsection.Team_Chant;
import com.rensaren.Teamsection.Team_Goal_Assist_Fragment;
import com.rensaren.Teamsection.Team_Logo_Fragment1;
import com.rensaren.Teamsection.Team_Logo_Fragment2;
import com.rensaren.Teamsection.Team_Page;
import com.rensaren.TestSupport;
import com.rensaren.externalview.RensaRen_Video_View;
import com.renvato.tab.TabLayoutActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/** The team page, from the Profile tab's team logos, and the Highlights tab, against the API server stand-in. */
@RunWith(AppTestRunner.class)
public class TeamTest {

    @Before
    public void startServer() throws Exception {
        // Runs before each test so the server is up and the user is stored before any activity is
        // built, since the profile tab lists that user's favourite teams.
        TestSupport.server();
        // maria (seeded, id 1) has the favourite teams 11 and 21
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), "1", "maria", "3");
        // Forces TabLayoutActivity to open on its home tab, so each test starts from the same tab
        // whatever an earlier test left.
        Generalvalues.retainpage = "home";
    }

    @After
    public void backHome() {
        // the tab TabLayoutActivity restores is shared state: leave it as found
        Generalvalues.retainpage = "home";
    }

    private static TabLayoutActivity tabs() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and clicks reach their listeners.
        return Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
    }

    /** Profile tab, then a tap on the favourite team logo at index; the team page opens. */
    static Team_Page openTeam(int index) throws Exception {
        // TestSupport.follow takes the tabs that made the tap and gives back the Team_Page they
        // started.
        return TestSupport.follow(tapTeam(index), Team_Page.class);
    }

    /** Profile tab, then a tap on the favourite team logo at index; answers the tabs, which started the team page. */
    static TabLayoutActivity tapTeam(int index) throws Exception {
        TabLayoutActivity tabs = tabs();
        tabs.findViewById(R.id.ll_profile).performClick();
        // The profile loads the favourite teams from the server, so the logo row fills later; two
        // children means both teams 11 and 21 are there, index 0 being 11 and index 1 being 21.
        TestSupport.waitFor("the profile's team logos", () -> {
            LinearLayout logos = tabs.findViewById(R.id.ll_my_team_view);
            return logos != null && logos.getChildCount() == 2;
        });
        LinearLayout logos = tabs.findViewById(R.id.ll_my_team_view);
        ((ViewGroup) ((ViewGroup) logos.getChildAt(index)).getChildAt(0)).getChildAt(0).performClick();
        return tabs;
    }

    /**
     * Returns the first fragment of the type whose view exists, skipping fragments that are added
     * but have no view yet or any more, and null when none qualifies, so waitFor lambdas can just
     * test for null and poll again.
     */
    static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    static ListView list(Fragment f) {
        // Null-safe for a missing fragment only; a fragment without a view would throw here, which
        // shown never returns.
        return f == null ? null : (ListView) f.getView().findViewById(R.id.list);
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // row lacks it.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void teamLogoOpensTeamPageAtThatTeamWithLadder() throws Exception {
        // Index 1 is team 21, Lakeside Town: the logo pager must sit on page 1, the ladder shows 2
        // wins, 1 draw, 1 loss, and team_id_detail is "21".
        Team_Page page = openTeam(1);
        TestSupport.waitFor("Lakeside Town's ladder", () -> {
            Team_Logo_Fragment2 logo = shown(page.getSupportFragmentManager(), Team_Logo_Fragment2.class);
            return logo != null && "Lakeside Town".equals(text(logo.getView(), R.id.txt_teamname));
        });
        View ladder = shown(page.getSupportFragmentManager(), Team_Logo_Fragment2.class).getView();
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpager_logo)).getCurrentItem());
        assertEquals("2", text(ladder, R.id.txt_win));
        assertEquals("1", text(ladder, R.id.txt_draw));
        assertEquals("1", text(ladder, R.id.txt_lose));
        assertEquals("South League - 1", text(ladder, R.id.txt_leaguename));
        assertEquals("21", Generalvalues.team_id_detail);
        // Four detail pages, one for each of the matches, squad, goals/assists and chants buttons
        // the other tests tap.
        assertEquals(4, ((ViewPager) page.findViewById(R.id.myviewpager)).getAdapter().getCount());

        // swiping back to the first logo shows Harbor City FC and its matches in the detail pager
        ((ViewPager) page.findViewById(R.id.viewpager_logo)).setCurrentItem(0);
        TestSupport.waitFor("Harbor City FC's ladder and matches", () -> {
            Team_Logo_Fragment1 logo = shown(page.getSupportFragmentManager(), Team_Logo_Fragment1.class);
            All_Upcoming_Match_Fragment f = shown(page.getSupportFragmentManager(), All_Upcoming_Match_Fragment.class);
            // The matches fragment keeps its rows in list_upcoming, not R.id.list, so the list
            // helper does not apply.
            ListView l = f == null ? null : (ListView) f.getView().findViewById(R.id.list_upcoming);
            return logo != null && "Harbor City FC".equals(text(logo.getView(), R.id.txt_teamname))
                    && l != null && l.getAdapter() != null && "Oakfield Rovers".equals(text(l.getAdapter().getView(0, null, l), R.id.txt_home_team));
        });
        // Swiping the logo pager alone switches the shared team id back to "11", so the detail
        // tabs follow the logo shown.
        assertEquals("11", Generalvalues.team_id_detail);
    }

    @Test
    public void turningThePhoneKeepsTheTeamAndLadder() throws Exception {
        // Built by hand from the tabs' started intent, instead of through openTeam, so the
        // controller is kept for configurationChange.
        ActivityController<Team_Page> turned = Robolectric.buildActivity(Team_Page.class, shadowOf(tapTeam(1)).getNextStartedActivity()).setup();
        // Android turns an activity only when its manifest lets it turn; Robolectric's configurationChange does not read that
        ActivityInfo info = turned.get().getPackageManager().getActivityInfo(turned.get().getComponentName(), 0);
        // With a portrait-locked manifest no turn is simulated and the test only checks the
        // freshly built page.
        if (info.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Qualifiers go first so the recreated activity loads landscape resources when the
            // change is replayed.
            RuntimeEnvironment.setQualifiers("+land");
            turned.configurationChange();
        }
        Team_Page page = turned.get();
        TestSupport.waitFor("Lakeside Town's ladder", () -> {
            Team_Logo_Fragment2 logo = shown(page.getSupportFragmentManager(), Team_Logo_Fragment2.class);
            return logo != null && "Lakeside Town".equals(text(logo.getView(), R.id.txt_teamname))
                    && "South League - 1".equals(text(logo.getView(), R.id.txt_leaguename));
        });
    }

    @Test
    public void recreatedAfterProcessDeathKeepsEachLogoTeam() throws Exception {
        // The same intent is reused for both builds, as the system relaunches a killed activity
        // with its original intent.
        Intent intent = shadowOf(tapTeam(1)).getNextStartedActivity();
        ActivityController<Team_Page> first = Robolectric.buildActivity(Team_Page.class, intent).setup();
        Bundle saved = new Bundle();
        // The state is saved before teardown, and setup(saved) hands this bundle back to the new
        // instance's creation.
        first.saveInstanceState(saved).pause().stop().destroy();
        // a new process: the favourite teams the profile loaded are gone, the logo fragments come back from the saved state
        Generalvalues.favTeams = new ArrayList<>();
        // With the shared favourite list emptied and its count at 0, the recreated logo fragment
        // can only show Lakeside Town if it restored its team from the saved bundle.
        Generalvalues.total_number_teams = 0;
        Team_Page page = Robolectric.buildActivity(Team_Page.class, intent).setup(saved).get();
        TestSupport.waitFor("Lakeside Town's ladder in the recreated logo fragment", () -> {
            Team_Logo_Fragment2 logo = shown(page.getSupportFragmentManager(), Team_Logo_Fragment2.class);
            return logo != null && "Lakeside Town".equals(text(logo.getView(), R.id.txt_teamname));
        });
    }

    @Test
    public void offlineTeamTabsShowErrorInsteadOfLoader() throws Exception {
        Intent intent = shadowOf(tapTeam(1)).getNextStartedActivity();
        // The team is chosen while online; only the Team_Page is built inside TestSupport.offline,
        // so its own requests are the ones that fail.
        TestSupport.offline(() -> {
            Team_Page page = Robolectric.buildActivity(Team_Page.class, intent).setup().get();
            TestSupport.waitFor("the matches tab", () -> shown(page.getSupportFragmentManager(), All_Upcoming_Match_Fragment.class) != null);
            View matches = shown(page.getSupportFragmentManager(), All_Upcoming_Match_Fragment.class).getView();
            // The loading animation must be hidden and the error text shown in its place, not left
            // spinning.
            assertEquals(View.GONE, matches.findViewById(R.id.ll_ivGif).getVisibility());
            assertEquals(View.VISIBLE, matches.findViewById(R.id.txt_error).getVisibility());
            assertEquals("Try Again Later", text(matches, R.id.txt_error));
        });
    }

    @Test
    public void teamMatchesShowAndUpcomingRowOpensMatch() throws Exception {
        Team_Page page = openTeam(1);
        page.findViewById(R.id.ll_upcomingmatch).performClick();
        TestSupport.waitFor("the team's matches", () -> {
            All_Upcoming_Match_Fragment f = shown(page.getSupportFragmentManager(), All_Upcoming_Match_Fragment.class);
            return f != null && ((ListView) f.getView().findViewById(R.id.list_upcoming)).getAdapter() != null;
        });
        View v = shown(page.getSupportFragmentManager(), All_Upcoming_Match_Fragment.class).getView();
        // g1019 (170 minutes ago) is today's or the previous match by the clock: the server says which
        JSONObject previous = TestSupport.api("getNextPreviousEventsOfTeam.php?teamID=21").getJSONArray("previousMatches").getJSONObject(0);
        assertEquals(previous.getString("homeTEAMNAME"), text(v, R.id.txt_home_team_previous));
        // The score text is home and away joined by a colon, e.g. "2:1".
        assertEquals(previous.getString("homeSCORE") + ":" + previous.getString("awaySCORE"), text(v, R.id.txt_score_previous));
        ListView upcoming = v.findViewById(R.id.list_upcoming);
        // Two upcoming matches for team 21; the first has Meadow Park FC at home.
        assertEquals(2, upcoming.getAdapter().getCount());
        View row = upcoming.getAdapter().getView(0, null, upcoming);
        assertEquals("Meadow Park FC", text(row, R.id.txt_home_team));
        // performItemClick calls the list's OnItemClickListener directly with position 0, which
        // must start MatchDayDetailActivity for g1021 in league 2.
        upcoming.performItemClick(row, 0, 0);
        Intent match = shadowOf(page).getNextStartedActivity();
        assertEquals(MatchDayDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("g1021", match.getStringExtra("matchID"));
        assertEquals("2", match.getStringExtra("leagueID"));
    }

    @Test
    public void squadShowsPlayersByPosition() throws Exception {
        Team_Page page = openTeam(1);
        page.findViewById(R.id.ll_squad).performClick();
        TestSupport.waitFor("the squad", () -> {
            ListView l = list(shown(page.getSupportFragmentManager(), Squad_Fragment.class));
            return l != null && l.getAdapter() != null;
        });
        // The squad button moves the detail pager to page 1.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.myviewpager)).getCurrentItem());
        ListView rows = list(shown(page.getSupportFragmentManager(), Squad_Fragment.class));
        // One row per position, each holding a grid of its players: 2, 5, 5 and 4, 16 in all.
        assertEquals(4, rows.getAdapter().getCount());
        String[] headings = {"GOALKEEPERS", "DEFENDERS", "MIDFIELDERS", "FORWARDS"};
        int[] sizes = {2, 5, 5, 4};
        for (int i = 0; i < 4; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            assertEquals(headings[i], text(row, R.id.txt_position));
            assertEquals(sizes[i], ((GridView) row.findViewById(R.id.squad_grid)).getAdapter().getCount());
        }
        // getView with a null convertView builds a fresh row, so its grid has its own adapter to
        // read from.
        GridView keepers = rows.getAdapter().getView(0, null, rows).findViewById(R.id.squad_grid);
        View keeper = keepers.getAdapter().getView(0, null, keepers);
        assertEquals("Viktor Ek", text(keeper, R.id.playername));
        assertEquals("1", text(keeper, R.id.playershirtno));
    }

    @Test
    public void scorersAndAssistsRanked() throws Exception {
        Team_Page page = openTeam(1);
        page.findViewById(R.id.ll_goal_assist).performClick();
        TestSupport.waitFor("the scorers", () -> {
            Team_Goal_Assist_Fragment host = shown(page.getSupportFragmentManager(), Team_Goal_Assist_Fragment.class);
            // Goals and assists are pages inside the host fragment, so they are looked up in its
            // child fragment manager, not the activity's.
            ListView l = host == null ? null : list(shown(host.getChildFragmentManager(), Goal_Fragment.class));
            return l != null && l.getAdapter() != null;
        });
        Team_Goal_Assist_Fragment host = shown(page.getSupportFragmentManager(), Team_Goal_Assist_Fragment.class);
        ListView goals = list(shown(host.getChildFragmentManager(), Goal_Fragment.class));
        View first = goals.getAdapter().getView(0, null, goals);
        // Rank 1 is Anton Dahl with 2 goals.
        assertEquals("1", text(first, R.id.txt_position));
        assertEquals("Anton Dahl", text(first, R.id.txt_playername));
        assertEquals("2", text(first, R.id.txt_score_assist));

        host.getView().findViewById(R.id.ll_assist).performClick();
        // The inner pager turns as soon as the button is tapped; only the assists list waits for
        // the server.
        assertEquals(1, ((ViewPager) host.getView().findViewById(R.id.viewpager_goal_assist)).getCurrentItem());
        TestSupport.waitFor("the assists", () -> {
            ListView l = list(shown(host.getChildFragmentManager(), Assist_Fragment.class));
            return l != null && l.getAdapter() != null;
        });
        ListView assists = list(shown(host.getChildFragmentManager(), Assist_Fragment.class));
        View top = assists.getAdapter().getView(0, null, assists);
        assertEquals("Albin Persson", text(top, R.id.txt_playername));
        assertEquals("2", text(top, R.id.txt_score_assist));
    }

    @Test
    public void teamChantsShowLyricsAndPlayPause() throws Exception {
        Team_Page page = openTeam(1);
        page.findViewById(R.id.ll_chants).performClick();
        TestSupport.waitFor("the team's chants", () -> {
            Team_Chant f = shown(page.getSupportFragmentManager(), Team_Chant.class);
            return f != null && ((ExpandableListView) f.getView().findViewById(R.id.expandableListView)).getExpandableListAdapter() != null;
        });
        ExpandableListView chants = shown(page.getSupportFragmentManager(), Team_Chant.class).getView().findViewById(R.id.expandableListView);
        // Two chant groups; the first header names Lakeside.
        assertEquals(2, chants.getExpandableListAdapter().getGroupCount());
        View header = chants.getExpandableListAdapter().getGroupView(0, false, null, chants);
        String name = text(header, R.id.lblListHeader);
        assertTrue(name, name.contains("Lakeside"));
        chants.expandGroup(0);
        View child = chants.getExpandableListAdapter().getChildView(0, 0, true, null, chants);
        assertTrue(text(child, R.id.lblListItem).length() > 0);

        String link = TestSupport.server().baseUrl + "audio/chant_11.wav";
        // Registers 52000 ms of media with no preparation delay for the chant's link; without it
        // Robolectric's ShadowMediaPlayer has no media for that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(52000, 0));
        child.findViewById(R.id.im_play).performClick();
        // Chants_Adapter.media is a static player shared by all rows; playing starts after
        // asynchronous preparation, hence the wait.
        TestSupport.waitFor("the chant playing", () -> Chants_Adapter.media.isPlaying());
        child.findViewById(R.id.im_play).performClick();
        // A second tap on the same row pauses at once, so no wait is needed.
        assertTrue(!Chants_Adapter.media.isPlaying());
        // played again, then another tab stops it
        child.findViewById(R.id.im_play).performClick();
        TestSupport.waitFor("the chant playing again", () -> Chants_Adapter.media.isPlaying());
        page.findViewById(R.id.ll_squad).performClick();
        // Switching to the squad tab must release the player: ShadowMediaPlayer reaches END only
        // after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Chants_Adapter.media).getState());
    }

    @Test
    public void highlightsTabListsLeaguesAndPlaysVideo() throws Exception {
        TabLayoutActivity tabs = tabs();
        // The Highlights tab belongs to TabLayoutActivity itself, not to the team page.
        tabs.findViewById(R.id.ll_highlights).performClick();
        TestSupport.waitFor("the highlights", () -> {
            Highlight_Fragment f = shown(tabs.getSupportFragmentManager(), Highlight_Fragment.class);
            return f != null && ((ExpandableListView) f.getView().findViewById(R.id.expandableListView)).getExpandableListAdapter() != null;
        });
        ExpandableListView list = shown(tabs.getSupportFragmentManager(), Highlight_Fragment.class).getView().findViewById(R.id.expandableListView);
        // Two leagues; North League first with 6 highlights, the first being Riverside United 0:4
        // Oakfield Rovers.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("North League", text(list.getExpandableListAdapter().getGroupView(0, false, null, list), R.id.txt_leaguename));
        assertEquals(6, list.getExpandableListAdapter().getChildrenCount(0));
        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("Riverside United", text(child, R.id.txt_home_team));
        assertEquals("Oakfield Rovers", text(child, R.id.txt_away_team));
        assertEquals("0:4", text(child, R.id.txt_score));
        list.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and position 1 its first child, so
        // this clicks the Riverside United highlight.
        list.performItemClick(child, 1, 0);
        VideoView video = TestSupport.follow(tabs, RensaRen_Video_View.class).findViewById(R.id.video_view);
        assertEquals(TestSupport.server().baseUrl + "img/highlight_g1006.mp4", shadowOf(video).getVideoURIString());
        // START means the video view was told to play the highlight's server link right after
        // opening.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
