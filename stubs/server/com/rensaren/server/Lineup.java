/* Part of the API server stand-in: replaces the Opta SRML match results feed the lineup page reads,
 * OPTA_URL + "/srml-<league>-<year>-f<match>-matchresults.xml" (any year), made from the match's teams, players
 * (their "place" is the formation_place, 0 for the bench), formations and the events the clock has passed. */
package com.rensaren.server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

class Lineup {

	static Object xml(State s, ApiServer.Request r) throws Exception {
		String[] parts = r.path.split("-"); // opta/srml, league, year, f<match>, matchresults.xml
		JSONObject m = parts.length == 5 ? Sports.find(s, "matches", "g" + parts[3].substring(1)) : null;
		if (m == null) {
			return new ApiServer.Response(404, new byte[0], "text/plain", null);
		}
		JSONObject row = Sports.row(s, r, m);
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SoccerFeed>\n<SoccerDocument Type=\"Result\" uID=\"")
				.append(parts[3]).append("\">\n<MatchData>\n<MatchInfo Period=\"").append(row.getString("period")).append("\"/>\n");
		for (int side = 0; side < 2; side++) {
			JSONObject team = Sports.find(s, "teams", m.getString(side == 0 ? "home" : "away"));
			x.append("<TeamData Side=\"").append(side == 0 ? "Home" : "Away").append("\" TeamRef=\"t").append(team.getString("id"))
					.append("\" Score=\"").append(row.getString(side == 0 ? "homeSCORE" : "awaySCORE")).append("\">\n");
			for (JSONObject e : Sports.events(s, m)) {
				String t = e.getString("t");
				if (t.equals("sub")) {
					JSONObject on = Sports.find(s, "players", e.getString("on"));
					if (Sports.side(m, on) == side) {
						x.append("<Substitution SubOff=\"").append(e.getString("off")).append("\" SubOn=\"").append(e.getString("on"))
								.append("\" Time=\"").append(e.getString("m")).append("\"/>\n");
					}
					continue;
				}
				JSONObject p = Sports.find(s, "players", e.getString("p"));
				if (t.equals("goal") && Sports.credited(m, e, p) == side) {
					x.append("<Goal PlayerRef=\"").append(p.getString("id")).append("\" Time=\"").append(e.getString("m"))
							.append("\" Type=\"").append(e.has("og") ? "Own" : "Goal").append("\"/>\n");
				} else if (!t.equals("goal") && Sports.side(m, p) == side) {
					x.append("<Booking Card=\"").append(t.equals("red") ? "Red" : "Yellow").append("\" PlayerRef=\"").append(p.getString("id"))
							.append("\" Time=\"").append(e.getString("m")).append("\" Reason=\"").append(e.optString("why")).append("\"/>\n");
				}
			}
			x.append("<Stat Type=\"formation_used\">").append(team.getString("formation")).append("</Stat>\n<PlayerLineUp>\n");
			for (JSONObject p : Sports.list(s, "players")) {
				if (p.getString("team").equals(team.getString("id"))) {
					boolean starter = p.getInt("place") > 0;
					x.append("<MatchPlayer PlayerRef=\"").append(p.getString("id")).append("\" Position=\"")
							.append(starter ? p.getString("pos") : "Substitute").append("\" ShirtNumber=\"").append(p.getString("no"))
							.append("\" Status=\"").append(starter ? "Start" : "Sub").append("\"><Stat Type=\"formation_place\">")
							.append(p.getString("place")).append("</Stat></MatchPlayer>\n");
				}
			}
			x.append("</PlayerLineUp>\n</TeamData>\n");
		}
		x.append("</MatchData>\n");
		for (String id : new String[]{m.getString("home"), m.getString("away")}) {
			x.append("<Team uID=\"t").append(id).append("\">\n<Name>").append(Sports.find(s, "teams", id).getString("name")).append("</Name>\n");
			for (JSONObject p : Sports.list(s, "players")) {
				if (p.getString("team").equals(id)) {
					x.append("<Player uID=\"").append(p.getString("id")).append("\" Position=\"").append(p.getString("pos"))
							.append("\"><PersonName><First>").append(p.getString("first")).append("</First><Last>").append(p.getString("last"))
							.append("</Last>").append(p.has("known") ? "<Known>" + p.getString("known") + "</Known>" : "")
							.append("</PersonName></Player>\n");
				}
			}
			x.append("</Team>\n");
		}
		x.append("</SoccerDocument>\n</SoccerFeed>\n");
		return new ApiServer.Response(x.toString().getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
	}
}
