/* Part of the API server stand-in: news with ads, the feed (posts, likes, comments, reports, deletes), profiles and
 * follows, personal notifications, push settings and feedback, kept in State. */
package com.rensaren.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.rensaren.server.Accounts.result;

class Social {

	/** Entries a page of news or feed. */
	static final int PAGE = 50;
	/** An ad goes after every this many news items, never first, last or next to another ad. */
	static final int ADS_EVERY = 3;

	static void register(ApiServer server) {
		State s = server.state;
		server.route("getHomeNews11.php", r -> new JSONObject().put("news", page(news(s, r, true), r)));
		server.route("getLiveNews.php", r -> new JSONObject().put("news", new JSONArray(news(s, r, false))));
		server.route("getFeeds.php", r -> feeds(s, r));
		server.route("getFeeds11.php", r -> feeds(s, r));
		server.route("setFeedLikes.php", r -> {
			State.Post p = s.post(r.param("feedID"));
			if (p == null || s.user(r.param("userID")) == null) {
				return result("0");
			}
			s.like(p, r.param("userID"), System.currentTimeMillis());
			return result("127");
		});
		server.route("setFeedDislike.php", r -> {
			State.Post p = s.post(r.param("feedID"));
			if (p == null || !s.unlike(p, r.param("userID"))) {
				return result("0");
			}
			return result("131");
		});
		server.route("getFeedComment.php", r -> {
			State.Post p = s.post(r.param("feedID"));
			if (p == null) {
				return result("0");
			}
			JSONArray list = new JSONArray();
			for (State.Comment c : p.comments) {
				State.User u = s.user(c.userId);
				list.put(new JSONObject().put("ncommentID", c.id).put("commentTEXT", c.text).put("commentTAGS", "")
						.put("userID", u.id).put("username", u.username).put("userIMAGE", Accounts.image(r, u))
						.put("commentDATE", date(c.time)).put("commentcount", String.valueOf(p.comments.size()))
						.put("sort", String.valueOf(c.time / 1000)).put("agoTime", ago(c.time)));
			}
			return result("137").put("newsfeed_comment", list);
		});
		server.route("setFeedComment.php", r -> {
			State.Post p = s.post(r.param("feedID"));
			if (p == null || s.user(r.param("userID")) == null || r.param("commentTEXT").trim().isEmpty()) {
				return result("0");
			}
			s.comment(p, r.param("userID"), r.param("commentTEXT"), System.currentTimeMillis());
			return result("134");
		});
		server.route("setFeed.php", r -> {
			if (s.user(r.param("userID")) == null) {
				return result("0");
			}
			State.Post p = new State.Post();
			p.id = s.newId();
			p.userId = r.param("userID");
			p.text = r.param("feedTEXT");
			p.time = System.currentTimeMillis();
			byte[] file = r.files.get("feedIMAGE");
			if (file != null && file.length > 0) {
				String name = r.fileNames.get("feedIMAGE");
				p.media = s.storeUpload(file, name);
				p.mediaType = isVideo(name, file) ? "video" : "image";
				p.thumbnail = p.mediaType.equals("video") ? "img/thumb_" + p.id + ".png" : "";
			}
			s.posts.add(0, p);
			return result("142");
		});
		server.route("deleteUserPost.php", r -> {
			State.Post p = s.post(r.param("feedID"));
			if (p == null || !p.userId.equals(r.param("userID"))) {
				return result("193");
			}
			s.posts.remove(p);
			s.notices.removeIf(n -> n.postId.equals(p.id));
			return result("192");
		});
		server.route("setFeedReportAbuse.php", r -> {
			if (s.post(r.param("feedID")) == null || s.user(r.param("userID")) == null) {
				return result("0");
			}
			s.reports.add(new JSONObject().put("feedID", r.param("feedID")).put("userID", r.param("userID"))
					.put("comment", r.param("comment")).put("time", System.currentTimeMillis()));
			return result("139");
		});
		server.route("getUserProfile.php", r -> profile(s, r));
		server.route("setUserFollow.php", r -> {
			State.User who = s.user(r.param("followingID")), whom = s.user(r.param("followed"));
			if (who == null || whom == null || who == whom) {
				return result("0");
			}
			s.follow(who, whom, System.currentTimeMillis());
			return result("166");
		});
		server.route("setUserUnFollow.php", r -> {
			State.User who = s.user(r.param("followingID")), whom = s.user(r.param("followed"));
			if (who == null || whom == null) {
				return result("0");
			}
			who.following.remove(whom.id);
			return result("118");
		});
		server.route("getUserNotificationsAll.php", r -> {
			State.User u = s.user(r.param("userID"));
			if (u == null) {
				return result("0");
			}
			JSONArray list = new JSONArray();
			for (State.Notice n : s.notices) {
				if (n.userId.equals(u.id)) {
					list.put(notice(s, r, n));
					n.read = true;
				}
			}
			return result("125").put("notifications", list);
		});
		server.route("getUserPushSettings.php", r -> {
			State.User u = s.user(r.param("userID"));
			return u == null ? result("0") : result("180").put("settings", new JSONArray().put(new JSONObject(u.push)));
		});
		server.route("setUserPushSettings.php", r -> {
			State.User u = s.user(r.param("userID"));
			String type = r.param("pushTYPE");
			if (u == null || !u.push.containsKey(type)) {
				return result("0");
			}
			if (!type.equals("pushAll") && u.push.get("pushAll").equals("0")) {
				return result("190");
			}
			u.push.put(type, r.param("status").equals("1") ? "1" : "0");
			return result("183").put("settings", new JSONArray().put(new JSONObject(u.push)));
		});
		server.route("sendFeedbackMail.php", r -> {
			if (r.param("name").isEmpty() || r.param("email").isEmpty() || r.param("feedback").isEmpty()) {
				return result("0");
			}
			s.feedback.add(new JSONObject().put("name", r.param("name")).put("email", r.param("email"))
					.put("feedback", r.param("feedback")).put("time", System.currentTimeMillis()));
			return result("223");
		});
	}

	/** The news items (newest first) in the asked languageID (English, 2, when none is asked) that pass the filter, with the ads
	 *  put among them when withAds. */
	static List<JSONObject> news(State s, ApiServer.Request r, boolean withAds) throws JSONException {
		String language = r.param("languageID").isEmpty() ? "2" : r.param("languageID");
		List<JSONObject> items = new ArrayList<>();
		JSONArray all = s.data.getJSONArray("news"), ads = s.data.getJSONArray("ads");
		for (int i = 0; i < all.length(); i++) {
			items.add(all.getJSONObject(i));
		}
		items.sort((a, b) -> Long.compare(a.optLong("minutesAgo"), b.optLong("minutesAgo")));
		State.User u = s.user(r.param("userID"));
		List<JSONObject> out = new ArrayList<>();
		int shown = 0, ad = 0;
		for (JSONObject n : items) {
			List<String> teams = strings(n.optJSONArray("teams"));
			Set<String> leagues = leagues(s, teams);
			leagues.add(n.optString("league"));
			if (!passes(s, r.param("filter"), u, teams, leagues) || !n.getString("lang").equals(language)) {
				continue;
			}
			if (withAds && shown > 0 && shown % ADS_EVERY == 0 && ad < ads.length()) {
				JSONObject a = ads.getJSONObject(ad++);
				out.add(new JSONObject().put("adsID", a.getString("id")).put("feedTYPE", "ads").put("name", a.getString("name"))
						.put("order", String.valueOf(ad)).put("desc", a.getString("desc")).put("linkTEXT", a.getString("linkText"))
						.put("link", a.getString("link")).put("feedIMAGE", Media.img(r, "ad_" + a.getString("id")))
						.put("logo", Media.img(r, "adlogo_" + a.getString("id"))));
			}
			long time = s.startMillis - n.getLong("minutesAgo") * 60000;
			out.add(new JSONObject().put("newsID", n.getString("id")).put("newsTITLE", n.getString("title"))
					.put("newsDESC", n.getString("desc")).put("newsSRCTITLE", n.getString("source")).put("newsSRCURL", n.getString("url"))
					.put("newsLANG", n.getString("lang")).put("newsKEYWORD", n.getString("keyword")).put("colorAndroid", n.getString("color"))
					.put("colorIOS", n.getString("color")).put("newsIMAGE", Media.img(r, "news_" + n.getString("id")))
					.put("createDATE", date(time)).put("agoTime", ago(time)));
			shown++;
		}
		return out;
	}

	/** getFeeds.php / getFeeds11.php: a page of the posts (newest first) that pass the filter, as the asking user sees them. */
	static JSONObject feeds(State s, ApiServer.Request r) throws JSONException {
		State.User u = s.user(r.param("userID"));
		List<JSONObject> list = new ArrayList<>();
		for (State.Post p : s.posts) {
			List<String> teams = s.user(p.userId).favTeams;
			if (passes(s, r.param("filter"), u, teams, leagues(s, teams))) {
				list.add(feed(s, r, p, r.param("userID")));
			}
		}
		return result("125").put("newsfeed", page(list, r));
	}

	static JSONObject profile(State s, ApiServer.Request r) throws JSONException {
		State.User u = s.user(r.param("userID"));
		if (u == null) {
			return result("0");
		}
		String from = r.param("fromuserID");
		int followers = 0, unread = 0;
		for (State.User o : s.users.values()) {
			followers += o.following.contains(u.id) ? 1 : 0;
		}
		for (State.Notice n : s.notices) {
			unread += n.userId.equals(u.id) && !n.read ? 1 : 0;
		}
		JSONArray teams = new JSONArray(), feeds = new JSONArray();
		for (String id : u.favTeams) {
			JSONObject t = Accounts.team(s, id);
			if (t != null) {
				teams.put(new JSONObject().put("userID", u.id).put("teamOPTAID", id).put("teamNAME", t.getString("name"))
						.put("teamIMAGE", Media.img(r, "team_" + id)));
			}
		}
		for (State.Post p : s.posts) {
			if (p.userId.equals(u.id)) {
				feeds.put(feed(s, r, p, from));
			}
		}
		State.User f = s.user(from);
		return result("151").put("profile", new JSONObject().put("userFULLNAME", u.fullName()).put("userIMAGE", Accounts.image(r, u))
				.put("userNAME", u.username).put("followers", String.valueOf(followers)).put("following", String.valueOf(u.following.size()))
				.put("feeds_count", String.valueOf(feeds.length())).put("isFOLLOW", f != null && f.following.contains(u.id) ? "1" : "0")
				.put("bellCOUNT", u.id.equals(from) ? unread : 0).put("FinalFavTeams", teams).put("allFEEDS", feeds));
	}

	/** A post in the feed's shape, with likestatus for the asking user. */
	static JSONObject feed(State s, ApiServer.Request r, State.Post p, String asker) throws JSONException {
		State.User a = s.user(p.userId);
		String media = url(r, p.media);
		return new JSONObject().put("feedID", p.id).put("feedTEXT", p.text).put("mediaTYPE", p.mediaType).put("feedIMG", media)
				.put("userID", a.id).put("verifiedUser", a.verified).put("thumbnail", url(r, p.thumbnail)).put("username", a.username)
				.put("fullName", a.fullName()).put("userIMAGE", Accounts.image(r, a)).put("likes", String.valueOf(p.likes.size()))
				.put("likestatus", p.likes.contains(asker) ? "1" : "0").put("commentcount", String.valueOf(p.comments.size()))
				.put("createDATE", date(p.time)).put("sort", String.valueOf(p.time / 1000)).put("twitter", p.twitter)
				.put("agoTime", ago(p.time)).put("originalURL", media);
	}

	static JSONObject notice(State s, ApiServer.Request r, State.Notice n) throws JSONException {
		State.Post p = s.post(n.postId);
		State.User f = s.user(n.fromId);
		return new JSONObject().put("feedID", n.postId).put("feedTEXT", p == null ? "" : p.text).put("ID", n.id)
				.put("mediaTYPE", p == null ? "" : p.mediaType).put("feedIMG", p == null ? "" : url(r, p.media))
				.put("commentTEXT", n.comment).put("userNAME", f.username).put("userIMAGE", Accounts.image(r, f)).put("userID", f.id)
				.put("thumbnail", p == null ? "" : url(r, p.thumbnail)).put("notificationTYPE", n.type).put("likeDATE", date(n.time))
				.put("readSTATUS", n.read ? "1" : "0").put("sort", String.valueOf(n.time / 1000)).put("agoTime", ago(n.time));
	}

	/** filter all (or none), myteams, myleagues against the user's favourite teams and their leagues; nobody has none. */
	static boolean passes(State s, String filter, State.User u, Collection<String> teams, Collection<String> leagues) throws JSONException {
		if (filter.equals("myteams")) {
			return u != null && !Collections.disjoint(u.favTeams, teams);
		}
		if (filter.equals("myleagues")) {
			return u != null && !Collections.disjoint(leagues(s, u.favTeams), leagues);
		}
		return true;
	}

	static Set<String> leagues(State s, Collection<String> teams) throws JSONException {
		Set<String> out = new HashSet<>();
		for (String id : teams) {
			JSONObject t = Accounts.team(s, id);
			if (t != null) {
				out.add(t.getString("league"));
			}
		}
		return out;
	}

	static List<String> strings(JSONArray a) throws JSONException {
		List<String> out = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) {
			out.add(a.getString(i));
		}
		return out;
	}

	/** Page N (from 1, the default) holds entries (N-1)*50 to N*50-1. */
	static JSONArray page(List<JSONObject> all, ApiServer.Request r) throws JSONException {
		int n = r.param("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.param("page"))) : 1;
		JSONArray out = new JSONArray();
		for (int i = (n - 1) * PAGE; i < Math.min(all.size(), n * PAGE); i++) {
			out.put(all.get(i));
		}
		return out;
	}

	static boolean isVideo(String name, byte[] b) {
		String n = name.toLowerCase();
		if (n.matches(".*\\.(mp4|3gp|mov|m4v|webm|mkv|avi)")) {
			return true;
		}
		return !n.matches(".*\\.(jpe?g|png|gif|bmp|webp)") && b.length > 8 && new String(b, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp");
	}

	/** A stored path as a URL ("" stays ""; an outside URL stays as it is). */
	static String url(ApiServer.Request r, String path) {
		return path.isEmpty() || path.startsWith("http") ? path : r.baseUrl + path;
	}

	static String date(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	/** "just now", "5 mins ago", "1 hour ago", "3 days ago". */
	static String ago(long millis) {
		long m = Math.max(0, System.currentTimeMillis() - millis) / 60000, h = m / 60, d = h / 24;
		if (m < 1) {
			return "just now";
		}
		if (h < 1) {
			return m + (m == 1 ? " min ago" : " mins ago");
		}
		return d < 1 ? h + (h == 1 ? " hour ago" : " hours ago") : d + (d == 1 ? " day ago" : " days ago");
	}
}
