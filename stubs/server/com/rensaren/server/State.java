/* Part of the API server stand-in: the fixed data from stubs/server/data.json, the day the server started, and what
 * users make through the API, kept in memory. */
package com.rensaren.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

	/** The fixed data: leagues, teams, players, matches and their events, chants, news, ads, seed users and posts. */
	public final JSONObject data;
	/** Match dates in data.json are offsets in days from this day. */
	public final LocalDate startDay;
	public final long startMillis;

	/** Uploaded files by name, served back under "files/". */
	final Map<String, byte[]> uploads = new HashMap<>();

	State(JSONObject data, LocalDate startDay, long startMillis) throws JSONException {
		this.data = data;
		this.startDay = startDay;
		this.startMillis = startMillis;
		seedSocial();
	}

	/** Reads the file named by -Drensaren.server.data, by default stubs/server/data.json. */
	public static State load() throws IOException {
		String path = System.getProperty("rensaren.server.data", "stubs/server/data.json");
		try {
			String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
			return new State(new JSONObject(text), LocalDate.now(), System.currentTimeMillis());
		} catch (JSONException e) {
			throw new IOException("bad " + path + ": " + e.getMessage(), e);
		}
	}

	/** Keeps an uploaded file and answers the path it is served back under, "files/NAME". */
	String storeUpload(byte[] content, String fileName) {
		String name = uploads.size() + 1 + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
		uploads.put(name, content);
		return "files/" + name;
	}

	/** An account: email, guest (type 4), Facebook (type 5) or Instagram. */
	public static class User {
		public String id, type = "3", username = "", email = "", password = "", firstName = "", lastName = "", image = "",
				facebookId = "", age = "", deviceId = "", verified = "0";
		public final List<String> favTeams = new ArrayList<>();
		public final Set<String> following = new LinkedHashSet<>();
		public final Map<String, String> push = new LinkedHashMap<>();

		User(String id) {
			this.id = id;
			for (String k : new String[]{"pushAll", "pushMatch", "pushGoal", "pushRedCard", "pushPeriod", "pushSubs", "pushHighlights", "pushNews"}) {
				push.put(k, "1");
			}
		}

		String fullName() {
			return (firstName + " " + lastName).trim();
		}
	}

	/** A post; media is a path under the server ("img/..", "files/..") or an outside URL (a Twitter item). */
	public static class Post {
		public String id, userId, text, mediaType = "other", media = "", thumbnail = "", twitter = "0";
		public long time;
		public final Set<String> likes = new LinkedHashSet<>();
		public final List<Comment> comments = new ArrayList<>();
	}

	public static class Comment {
		public String id, userId, text;
		public long time;
	}

	/** A personal notification for userId: someone (fromId) liked or commented on a post, or followed. */
	public static class Notice {
		public String id, userId, type, fromId, postId = "", comment = "";
		public long time;
		public boolean read;
	}

	public final Map<String, User> users = new LinkedHashMap<>();
	/** Newest first. */
	public final List<Post> posts = new ArrayList<>();
	/** Newest first. */
	public final List<Notice> notices = new ArrayList<>();
	/** What the server only records: abuse reports, feedback mails, password reset mails. */
	public final List<JSONObject> reports = new ArrayList<>(), feedback = new ArrayList<>(), resetMails = new ArrayList<>();
	/** Instagram stand-in: codes issued and not yet exchanged. */
	final Set<String> instagramCodes = new HashSet<>();
	private int lastId = 100;

	String newId() {
		return String.valueOf(++lastId);
	}

	/** The user with this id, or null: an unknown id ("not found", "") is nobody. */
	User user(String id) {
		return users.get(id);
	}

	Post post(String id) {
		for (Post p : posts) {
			if (p.id.equals(id)) {
				return p;
			}
		}
		return null;
	}

	void like(Post p, String userId, long time) {
		if (p.likes.add(userId)) {
			notice(p.userId, "like", userId, p.id, "", time);
		}
	}

	/** Takes back a like and the notification it made. */
	boolean unlike(Post p, String userId) {
		notices.removeIf(n -> n.type.equals("like") && n.postId.equals(p.id) && n.fromId.equals(userId));
		return p.likes.remove(userId);
	}

	void comment(Post p, String userId, String text, long time) {
		Comment c = new Comment();
		c.id = newId();
		c.userId = userId;
		c.text = text;
		c.time = time;
		p.comments.add(c);
		notice(p.userId, "comment", userId, p.id, text, time);
	}

	void follow(User who, User whom, long time) {
		if (!who.id.equals(whom.id) && who.following.add(whom.id)) {
			notice(whom.id, "follow", who.id, "", "", time);
		}
	}

	private void notice(String to, String type, String from, String postId, String comment, long time) {
		if (to.equals(from)) {
			return;
		}
		Notice n = new Notice();
		n.id = newId();
		n.userId = to;
		n.type = type;
		n.fromId = from;
		n.postId = postId;
		n.comment = comment;
		n.time = time;
		notices.add(0, n);
	}

	/** Users, posts, their likes, comments and follows from data.json; times are minutes before the start. */
	private void seedSocial() throws JSONException {
		JSONArray us = data.optJSONArray("users"), ps = data.optJSONArray("posts");
		for (int i = 0; us != null && i < us.length(); i++) {
			JSONObject o = us.getJSONObject(i);
			User u = new User(o.getString("id"));
			u.username = o.getString("username");
			u.password = o.optString("password");
			u.email = o.optString("email");
			u.firstName = o.optString("firstName");
			u.lastName = o.optString("lastName");
			u.verified = o.optString("verified", "0");
			JSONArray teams = o.optJSONArray("favTeams");
			for (int k = 0; teams != null && k < teams.length(); k++) {
				u.favTeams.add(teams.getString(k));
			}
			users.put(u.id, u);
		}
		for (int i = 0; ps != null && i < ps.length(); i++) {
			JSONObject o = ps.getJSONObject(i);
			Post p = new Post();
			p.id = o.getString("id");
			p.userId = o.getString("user");
			p.text = o.getString("text");
			p.time = startMillis - o.getLong("minutesAgo") * 60000;
			p.twitter = o.optString("twitter", "0");
			p.mediaType = o.optString("media", "other");
			if (p.twitter.equals("1")) {
				p.media = o.getString("url");
				p.thumbnail = "img/thumb_" + p.id + ".png";
			} else if (p.mediaType.equals("image")) {
				p.media = "img/post_" + p.id + ".png";
			} else if (p.mediaType.equals("video")) {
				// a placeholder clip: just the MP4 header box
				p.media = storeUpload(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0}, "clip_" + p.id + ".mp4");
				p.thumbnail = "img/thumb_" + p.id + ".png";
			}
			posts.add(p);
		}
		posts.sort((a, b) -> Long.compare(b.time, a.time));
		for (int i = 0; ps != null && i < ps.length(); i++) {
			JSONObject o = ps.getJSONObject(i);
			Post p = post(o.getString("id"));
			JSONArray likes = o.optJSONArray("likes"), comments = o.optJSONArray("comments");
			for (int k = 0; likes != null && k < likes.length(); k++) {
				like(p, likes.getString(k), p.time + 60000);
			}
			for (int k = 0; comments != null && k < comments.length(); k++) {
				JSONObject c = comments.getJSONObject(k);
				comment(p, c.getString("user"), c.getString("text"), startMillis - c.getLong("minutesAgo") * 60000);
			}
		}
		for (int i = 0; us != null && i < us.length(); i++) {
			JSONArray f = us.getJSONObject(i).optJSONArray("following");
			for (int k = 0; f != null && k < f.length(); k++) {
				follow(users.get(us.getJSONObject(i).getString("id")), users.get(f.getString(k)), startMillis - 86400000L);
			}
		}
		notices.sort((a, b) -> Long.compare(b.time, a.time));
	}
}
