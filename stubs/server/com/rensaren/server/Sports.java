/* Part of the API server stand-in for the app's PHP API: the football endpoints (matches, match detail, standings,
 * team pages, highlights), computed from the leagues, teams, players, matches and chants in data.json and the clock.
 * A match kicks off at "day" (days from the server's start day) and "time" (local), or "kickoffMinutesAgo" minutes
 * before the server started; it is live for 90 minutes after kick-off and its events appear as the clock passes
 * their minute. Date-times are sent in UTC as "yyyy-MM-dd HH:mm:ss", dates as local "yyyy-MM-dd". */
package com.rensaren.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * register binds endpoint names to handlers, and all but promo.php and the Lineup prefix read the
 * data.json arrays afresh on every request through list and find, so nothing is cached and every
 * answer follows the current clock. Much of the work goes through row, which recomputes a match's
 * score by counting only the goal events that events has let through for the current minute,
 * crediting each through side and credited. Score, period and isLIVE therefore move as the clock
 * passes. table reuses row for matches past minute 90, and getAllScorersAssists.php tallies
 * non-own goals and assists per player in a map that ranked turns into sorted rows.
 */
class Sports {

	static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static void register(ApiServer server) {
		State s = server.state;
		// the page the Match Centre banner opens, by country ("default" where none is set)
		server.route("promo.php", r -> new ApiServer.Response(("<html><body><h1>Match Centre offers</h1><p>Country: "
				+ r.param("country").replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>").getBytes(StandardCharsets.UTF_8),
				"text/html; charset=utf-8"));
		server.route("getAllMatches.php", r -> {
			JSONArray leagues = new JSONArray();
			JSONObject matches = new JSONObject();
			for (JSONObject l : list(s, "leagues")) {
				leagues.put(new JSONObject().put("leagueNAME", l.getString("name")).put("leagueID", l.getString("id"))
						.put("leagueLOGO", Media.img(r, "league_" + l.getString("id"))));
				JSONArray rows = new JSONArray();
				for (JSONObject m : list(s, "matches")) {
					ZonedDateTime k = kickoff(s, m).atZone(ZoneId.systemDefault());
					if (m.getString("league").equals(l.getString("id")) && String.valueOf(k.getMonthValue()).equals(r.param("month"))
							&& String.valueOf(k.getYear()).equals(r.param("year"))) {
						rows.put(row(s, r, m));
					}
				}
				matches.put(l.getString("name"), rows);
			}
			return new JSONObject().put("leagues", leagues).put("matches", matches);
		});
		server.route("getLeagueStandings.php", r -> new JSONObject().put("result", "185")
				.put("leagueStats", new JSONArray(table(s, r, r.param("leagueID")))));
		server.route("getTeamLadderOverview.php", r -> {
			JSONObject team = find(s, "teams", r.param("teamID"));
			JSONArray stats = new JSONArray();
			for (JSONObject t : team == null ? new ArrayList<JSONObject>() : table(s, r, team.getString("league"))) {
				if (t.getString("teamID").equals(team.getString("id"))) {
					stats.put(t);
				}
			}
			return new JSONObject().put("result", stats.length() > 0 ? "175" : "0").put("teamStats", stats);
		});
		server.route("getMatchOverview.php", r -> {
			JSONArray out = new JSONArray();
			JSONObject m = find(s, "matches", r.param("matchID"));
			if (m != null) {
				JSONObject home = find(s, "teams", m.getString("home")), away = find(s, "teams", m.getString("away"));
				JSONObject row = row(s, r, m);
				JSONArray[] goals = {new JSONArray(), new JSONArray()};
				for (JSONObject e : events(s, m)) {
					if (e.getString("t").equals("goal")) {
						JSONObject p = find(s, "players", e.getString("p"));
						goals[credited(m, e, p)].put(new JSONObject().put("time", e.getString("m"))
								.put("playerName", name(p) + (e.has("og") ? " (OG)" : "")));
					}
				}
				out.put(new JSONObject().put("homeTEAM", home.getString("name")).put("awayTEAM", away.getString("name"))
						.put("matchDATE", row.getString("matchDATETIME")).put("homeSCORE", row.getString("homeSCORE"))
						.put("awaySCORE", row.getString("awaySCORE")).put("homeTEAMLOGO", row.getString("homeTEAMLOGO"))
						.put("awayTEAMLOGO", row.getString("awayTEAMLOGO")).put("isLIVE", row.getString("isLIVE"))
						.put("period", row.getString("period")).put("homeGoals", goals[0]).put("awayGoals", goals[1]));
			}
			return new JSONObject().put("matchStats", out);
		});
		server.route("getMatchCommentary.php", r -> {
			JSONArray out = new JSONArray();
			JSONObject m = find(s, "matches", r.param("matchID"));
			if (m != null) {
				List<JSONObject> lines = new ArrayList<>();
				int min = minute(s, m);
				int[] score = {0, 0};
				String home = find(s, "teams", m.getString("home")).getString("name");
				String away = find(s, "teams", m.getString("away")).getString("name");
				if (min >= 1) {
					lines.add(line(s, m, 1, "start", "Kick-off: " + home + " v " + away + "."));
				}
				for (JSONObject e : events(s, m)) {
					JSONObject p = e.has("p") ? find(s, "players", e.getString("p")) : null;
					String t = e.getString("t"), text;
					if (t.equals("goal")) {
						score[credited(m, e, p)]++;
						text = (e.has("og") ? "Own goal by " + name(p) + " (" + teamName(s, p) + ")! " : "Goal! ")
								+ home + " " + score[0] + ", " + away + " " + score[1] + "."
								+ (e.has("og") ? "" : " " + name(p) + " (" + teamName(s, p) + ") scores"
								+ (e.has("a") ? ", assisted by " + name(find(s, "players", e.getString("a"))) + "." : "."));
					} else if (t.equals("sub")) {
						JSONObject on = find(s, "players", e.getString("on"));
						text = "Substitution, " + teamName(s, on) + ". " + name(on) + " replaces "
								+ name(find(s, "players", e.getString("off"))) + ".";
						t = "substitution";
					} else {
						text = name(p) + " (" + teamName(s, p) + ") " + (t.equals("red") ? "is sent off" : "is shown the yellow card")
								+ " for " + e.optString("why", "a foul").toLowerCase() + ".";
						t = t + " card";
					}
					lines.add(line(s, m, e.getInt("m"), t, text));
				}
				if (min > 90) {
					lines.add(line(s, m, 90, "end", "Full time: " + home + " " + score[0] + ", " + away + " " + score[1] + "."));
				}
				for (int i = 0; i < lines.size(); i++) {
					out.put(lines.get(lines.size() - 1 - i).put("messageID", String.valueOf(lines.size() - i)));
				}
			}
			return new JSONObject().put("commentary", out);
		});
		server.route("getMatchTimeline.php", r -> {
			JSONObject m = find(s, "matches", r.param("matchID"));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject e : m == null ? new ArrayList<JSONObject>() : events(s, m)) {
				String t = e.getString("t");
				boolean sub = t.equals("sub");
				JSONObject one = find(s, "players", e.getString(sub ? "on" : "p"));
				JSONObject two = sub ? find(s, "players", e.getString("off")) : e.has("a") ? find(s, "players", e.getString("a")) : null;
				out.add(0, new JSONObject().put("matchID", m.getString("id"))
						.put("type", t.equals("goal") ? "goals" : sub ? "substitution" : "card")
						.put("teamLogo", Media.img(r, "team_" + one.getString("team")))
						.put("playerOne", name(one)).put("playerOneImage", Media.img(r, one.getString("id")))
						.put("playerTwo", two == null ? "" : name(two)).put("playerTwoImage", two == null ? "" : Media.img(r, two.getString("id")))
						.put("matchTime", e.getString("m")).put("card", t.equals("yellow") ? "Yellow" : t.equals("red") ? "Red" : "")
						.put("reason", e.optString("why")).put("mytype", e.has("og") ? "Own" : ""));
			}
			return new JSONObject().put("result", m == null ? "0" : "188").put("timeline", new JSONArray(out));
		});
		server.route("getMatchStats.php", r -> {
			JSONObject m = find(s, "matches", r.param("matchID"));
			int min = m == null ? 0 : Math.min(minute(s, m), 90);
			if (min < 1 || !m.has("stats")) {
				return new JSONObject().put("result", "0").put("matchStats", new JSONArray());
			}
			JSONObject st = m.getJSONObject("stats"), out = new JSONObject(), row = row(s, r, m);
			int[] goals = {row.getInt("homeSCORE"), row.getInt("awaySCORE")}; // a live match's shots so far are at least its goals
			// a live match's counts grow with its minute; possession is the share so far
			String[][] keys = {{"shots", "TotalShots"}, {"target", "ShotsOnTarget"}, {"corners", "CORNER"}, {"fouls", "FOUL"}, {"poss", "POSSESSION"}};
			for (String[] k : keys) {
				for (int side = 0; side < 2; side++) {
					int v = st.getJSONArray(k[0]).getInt(side);
					out.put((side == 0 ? "home" : "away") + k[1], String.valueOf(k[0].equals("poss") ? v
							: Math.max(v * min / 90, k[0].equals("shots") || k[0].equals("target") ? goals[side] : 0)));
				}
			}
			int[] cards = new int[4];
			for (JSONObject e : events(s, m)) {
				if (e.getString("t").equals("yellow") || e.getString("t").equals("red")) {
					cards[(e.getString("t").equals("red") ? 2 : 0) + side(m, find(s, "players", e.getString("p")))]++;
				}
			}
			out.put("homeYELLOW", String.valueOf(cards[0])).put("awayYELLOW", String.valueOf(cards[1]))
					.put("homeRED", String.valueOf(cards[2])).put("awayRED", String.valueOf(cards[3]));
			return new JSONObject().put("result", "170").put("matchStats", new JSONArray().put(out));
		});
		server.route("getMatchLiveChants.php", r -> {
			JSONObject m = find(s, "matches", r.param("matchID"));
			return chants(s, r, m == null ? "" : m.getString("home"), m == null ? "" : m.getString("away"));
		});
		server.route("getTeamChants.php", r -> chants(s, r, r.param("teamID"), r.param("teamID")));
		server.route("getNextPreviousEventsOfTeam.php", r -> {
			List<JSONObject> previous = new ArrayList<>(), today = new ArrayList<>(), upcoming = new ArrayList<>();
			String day = Instant.now().atZone(ZoneId.systemDefault()).toLocalDate().toString();
			for (JSONObject m : sorted(s)) {
				if (m.getString("home").equals(r.param("teamID")) || m.getString("away").equals(r.param("teamID"))) {
					JSONObject row = row(s, r, m);
					int min = minute(s, m);
					(row.getString("matchDATE").equals(day) || row.getString("isLIVE").equals("1") ? today
							: min > 90 ? previous : upcoming).add(row);
				}
			}
			Collections.reverse(previous);
			return new JSONObject().put("result", "174").put("previousMatches", new JSONArray(previous))
					.put("todayMatches", new JSONArray(today)).put("upcomingMatches", new JSONArray(upcoming));
		});
		server.route("getTeamSquad.php", r -> {
			JSONObject squad = new JSONObject();
			String[] groups = {"Goalkeeper", "goalkeepers", "Defender", "defenders", "Midfielder", "midfielders", "Forward", "forwards"};
			for (int g = 0; g < groups.length; g += 2) {
				JSONArray players = new JSONArray();
				for (JSONObject p : list(s, "players")) {
					if (p.getString("team").equals(r.param("teamID")) && p.getString("pos").equals(groups[g])) {
						players.put(new JSONObject().put("playerID", p.getString("id")).put("playerNAME", name(p))
								.put("shirtNUMBER", p.getString("no")).put("playerIMAGE", Media.img(r, p.getString("id"))));
					}
				}
				squad.put(groups[g + 1], players);
			}
			return squad;
		});
		server.route("getAllScorersAssists.php", r -> {
			JSONObject team = find(s, "teams", r.param("teamID"));
			Map<String, int[]> counts = new LinkedHashMap<>();
			for (JSONObject m : list(s, "matches")) {
				if (team != null && m.getString("league").equals(team.getString("league"))) {
					for (JSONObject e : events(s, m)) {
						if (e.getString("t").equals("goal") && !e.has("og")) {
							count(counts, e.getString("p"), 0);
							if (e.has("a")) {
								count(counts, e.getString("a"), 1);
							}
						}
					}
				}
			}
			return new JSONObject().put("scorers", ranked(s, r, counts, 0, "goals")).put("assists", ranked(s, r, counts, 1, "assists"));
		});
		server.route("getHighlights.php", r -> {
			JSONArray leagues = new JSONArray();
			JSONObject matches = new JSONObject();
			for (JSONObject l : list(s, "leagues")) {
				List<JSONObject> rows = new ArrayList<>();
				for (JSONObject m : sorted(s)) {
					if (m.getString("league").equals(l.getString("id")) && m.has("hl") && minute(s, m) > 90) {
						long hours = (System.currentTimeMillis() - kickoff(s, m).toEpochMilli()) / 3600000;
						rows.add(0, row(s, r, m).put("agoTime", hours < 24 ? hours + " hours ago" : hours / 24 + (hours < 48 ? " day ago" : " days ago"))
								.put("matchVIDEO", r.baseUrl + "img/highlight_" + m.getString("id") + ".mp4")
								.put("matchVIDEOTHUMB", Media.img(r, "highlight_" + m.getString("id"))));
					}
				}
				if (!rows.isEmpty()) {
					leagues.put(new JSONObject().put("leagueID", l.getString("id")).put("leagueNAME", l.getString("name"))
							.put("leagueLOGO", Media.img(r, "league_" + l.getString("id"))));
					matches.put(l.getString("name"), new JSONArray(rows));
				}
			}
			return new JSONObject().put("leagues", leagues).put("matches", matches);
		});
		server.routePrefix("opta/srml-", r -> Lineup.xml(s, r));
	}

	/** The objects of a top-level array of data.json. */
	static List<JSONObject> list(State s, String key) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		JSONArray a = s.data.getJSONArray(key);
		for (int i = 0; i < a.length(); i++) {
			out.add(a.getJSONObject(i));
		}
		return out;
	}

	static JSONObject find(State s, String key, String id) throws JSONException {
		for (JSONObject o : list(s, key)) {
			if (o.getString("id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** All matches in kick-off order. */
	static List<JSONObject> sorted(State s) throws JSONException {
		List<JSONObject> out = list(s, "matches");
		Collections.sort(out, Comparator.comparing(m -> kickoff(s, m)));
		return out;
	}

	static Instant kickoff(State s, JSONObject m) {
		if (m.has("kickoffMinutesAgo")) {
			return Instant.ofEpochMilli(s.startMillis - m.optLong("kickoffMinutesAgo") * 60000);
		}
		return s.startDay.plusDays(m.optInt("day")).atTime(LocalTime.parse(m.optString("time")))
				.atZone(ZoneId.systemDefault()).toInstant();
	}

	/** The match minute by the clock: 0 or less before kick-off, 1-90 while live, over 90 when finished. */
	static int minute(State s, JSONObject m) {
		return (int) Math.floorDiv(System.currentTimeMillis() - kickoff(s, m).toEpochMilli(), 60000L) + 1;
	}

	/** The match's events the clock has passed, in minute order. */
	static List<JSONObject> events(State s, JSONObject m) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		JSONArray a = m.optJSONArray("ev");
		int min = minute(s, m);
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.getJSONObject(i).getInt("m") <= min) {
				out.add(a.getJSONObject(i));
			}
		}
		return out;
	}

	/** 0 for a home player, 1 for an away player. */
	static int side(JSONObject m, JSONObject player) throws JSONException {
		return player.getString("team").equals(m.getString("home")) ? 0 : 1;
	}

	/** The side a goal counts for: the scorer's, or the other one for an own goal. */
	static int credited(JSONObject m, JSONObject goal, JSONObject scorer) throws JSONException {
		return side(m, scorer) ^ (goal.has("og") ? 1 : 0);
	}

	static String name(JSONObject p) throws JSONException {
		return p.has("known") ? p.getString("known") : p.getString("first") + " " + p.getString("last");
	}

	static String teamName(State s, JSONObject p) throws JSONException {
		return find(s, "teams", p.getString("team")).getString("name");
	}

	/** One match as getAllMatches.php and getNextPreviousEventsOfTeam.php send it. */
	static JSONObject row(State s, ApiServer.Request r, JSONObject m) throws JSONException {
		JSONObject home = find(s, "teams", m.getString("home")), away = find(s, "teams", m.getString("away"));
		Instant k = kickoff(s, m);
		int min = minute(s, m);
		int[] score = {0, 0};
		for (JSONObject e : events(s, m)) {
			if (e.getString("t").equals("goal")) {
				score[credited(m, e, find(s, "players", e.getString("p")))]++;
			}
		}
		JSONArray odds = m.getJSONArray("odds");
		return new JSONObject().put("matchID", m.getString("id")).put("leagueID", m.getString("league"))
				.put("matchDATE", k.atZone(ZoneId.systemDefault()).toLocalDate().toString())
				.put("matchDATETIME", DATETIME.format(k.atZone(ZoneOffset.UTC))).put("matchDAY", m.getString("round"))
				.put("homeTEAMID", home.getString("id")).put("homeTEAMNAME", home.getString("name"))
				.put("homeTEAMLOGO", Media.img(r, "team_" + home.getString("id"))).put("homeSCORE", min < 1 ? "" : String.valueOf(score[0]))
				.put("awayTEAMID", away.getString("id")).put("awayTEAMNAME", away.getString("name"))
				.put("awayTEAMLOGO", Media.img(r, "team_" + away.getString("id"))).put("awaySCORE", min < 1 ? "" : String.valueOf(score[1]))
				.put("period", min < 1 ? "PreMatch" : min <= 90 ? String.valueOf(min) : "FullTime").put("isLIVE", min >= 1 && min <= 90 ? "1" : "0")
				.put("city", home.getString("city")).put("venue", home.getString("venue"))
				.put("homeODDSDECIMAL", odds.getString(0)).put("awayODDSDECIMAL", odds.getString(1))
				.put("homeLINK", r.baseUrl + "img/odds_" + m.getString("id") + "_home.png")
				.put("awayLINK", r.baseUrl + "img/odds_" + m.getString("id") + "_away.png");
	}

	/** The league table from finished matches: 3 points a win, 1 a draw; ordered by points, goal difference, goals. */
	static List<JSONObject> table(State s, ApiServer.Request r, String league) throws JSONException {
		Map<String, int[]> rows = new LinkedHashMap<>(); // won, drawn, lost, for, against
		for (JSONObject t : list(s, "teams")) {
			if (t.getString("league").equals(league)) {
				rows.put(t.getString("id"), new int[5]);
			}
		}
		for (JSONObject m : list(s, "matches")) {
			if (m.getString("league").equals(league) && minute(s, m) > 90) {
				JSONObject row = row(s, r, m);
				int h = row.getInt("homeSCORE"), a = row.getInt("awaySCORE");
				result(rows.get(m.getString("home")), h, a);
				result(rows.get(m.getString("away")), a, h);
			}
		}
		List<String> ids = new ArrayList<>(rows.keySet());
		Collections.sort(ids, Comparator.<String>comparingInt(id -> points(rows.get(id)))
				.thenComparingInt(id -> rows.get(id)[3] - rows.get(id)[4]).thenComparingInt(id -> rows.get(id)[3]).reversed());
		List<JSONObject> out = new ArrayList<>();
		String leagueName = find(s, "leagues", league) == null ? "" : find(s, "leagues", league).getString("name");
		for (String id : ids) {
			int[] v = rows.get(id);
			out.add(new JSONObject().put("teamID", id).put("teamName", find(s, "teams", id).getString("name"))
					.put("teamLogo", Media.img(r, "team_" + id)).put("teamWins", String.valueOf(v[0]))
					.put("teamLoss", String.valueOf(v[2])).put("teamDraws", String.valueOf(v[1]))
					.put("teamPLAYED", String.valueOf(v[0] + v[1] + v[2])).put("teamPOINTS", String.valueOf(points(v)))
					.put("teamGD", String.valueOf(v[3] - v[4])).put("teamPOSITION", String.valueOf(out.size() + 1))
					.put("leagueName", leagueName));
		}
		return out;
	}

	private static void result(int[] v, int scored, int conceded) {
		v[scored > conceded ? 0 : scored == conceded ? 1 : 2]++;
		v[3] += scored;
		v[4] += conceded;
	}

	private static int points(int[] v) {
		return 3 * v[0] + v[1];
	}

	private static JSONObject line(State s, JSONObject m, int minute, String type, String comment) throws JSONException {
		return new JSONObject().put("matchID", m.getString("id")).put("comment", comment)
				.put("lastMODIFIED", DATETIME.format(kickoff(s, m).plusSeconds(minute * 60L).atZone(ZoneOffset.UTC)))
				.put("minute", String.valueOf(minute)).put("period", minute <= 45 ? "1" : "2").put("second", "0")
				.put("timeXML", minute + ":00").put("type", type);
	}

	/** The chants of one or two teams in the live_chants shape. */
	private static JSONObject chants(State s, ApiServer.Request r, String team1, String team2) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject c : list(s, "chants")) {
			if (c.getString("team").equals(team1) || c.getString("team").equals(team2)) {
				out.put(new JSONObject().put("chantid", c.getString("id")).put("chantName", c.getString("name"))
						.put("chantTIME", c.getString("minute")).put("chantLYRICS", c.getString("lyrics"))
						.put("teamLOGO", Media.img(r, "team_" + c.getString("team")))
						.put("chantlink", r.baseUrl + "audio/chant_" + c.getString("id") + ".wav")
						.put("createDATE", s.startDay.plusDays(c.optInt("created")) + " 12:00:00")
						.put("chantDuration", c.getString("duration")));
			}
		}
		return new JSONObject().put("live_chants", out);
	}

	private static void count(Map<String, int[]> counts, String player, int which) {
		if (!counts.containsKey(player)) {
			counts.put(player, new int[2]);
		}
		counts.get(player)[which]++;
	}

	/** Players with at least one goal (which 0) or assist (1), most first, then by name. */
	private static JSONArray ranked(State s, ApiServer.Request r, Map<String, int[]> counts, int which, String key) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		Map<JSONObject, Integer> n = new HashMap<>();
		for (Map.Entry<String, int[]> e : counts.entrySet()) {
			if (e.getValue()[which] > 0) {
				JSONObject p = find(s, "players", e.getKey());
				JSONObject t = find(s, "teams", p.getString("team"));
				JSONObject o = new JSONObject().put("teamID", t.getString("id")).put("teamNAME", t.getString("name"))
						.put("teamLOGO", Media.img(r, "team_" + t.getString("id"))).put("playerID", p.getString("id"))
						.put("playerNAME", name(p)).put("playerIMAGE", Media.img(r, p.getString("id")))
						.put(key, String.valueOf(e.getValue()[which]));
				n.put(o, e.getValue()[which]);
				out.add(o);
			}
		}
		Collections.sort(out, Comparator.<JSONObject>comparingInt(o -> -n.get(o)).thenComparing(o -> o.optString("playerNAME")));
		return new JSONArray(out);
	}
}
