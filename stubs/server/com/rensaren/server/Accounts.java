/* Part of the API server stand-in: accounts (log in, sign up, guest, Facebook and Instagram sign-ups, edit), forgotten
 * passwords, device ids, favourite teams, and a stand-in for Instagram's auth page and token exchange. */
package com.rensaren.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Accounts {

	/** The Instagram account the stand-in auth page signs in. */
	static final String INSTAGRAM_USER = "instagram_fan";

	static void register(ApiServer server) {
		State s = server.state;
		server.route("user_signup.php", r -> signup(s, r));
		server.route("forgotpassword.php", r -> {
			for (State.User u : s.users.values()) {
				if (!r.param("username").isEmpty() && u.username.equalsIgnoreCase(r.param("username"))) {
					s.resetMails.add(new JSONObject().put("to", u.email).put("username", u.username).put("time", System.currentTimeMillis()));
					return result("123");
				}
			}
			return result("122");
		});
		server.route("setDeviceId.php", r -> {
			State.User u = s.user(r.param("userID"));
			if (u == null) {
				return result("0");
			}
			u.deviceId = r.param("deviceID");
			return result("1");
		});
		server.route("getAllTeams.php", r -> {
			State.User u = s.user(r.param("userID"));
			JSONArray leagues = new JSONArray(), fav = new JSONArray();
			JSONObject teams = new JSONObject();
			JSONArray ls = s.data.getJSONArray("leagues"), ts = s.data.getJSONArray("teams");
			for (int i = 0; i < ls.length(); i++) {
				JSONObject l = ls.getJSONObject(i);
				JSONArray of = new JSONArray();
				for (int k = 0; k < ts.length(); k++) {
					JSONObject t = ts.getJSONObject(k);
					if (t.getString("league").equals(l.getString("id"))) {
						of.put(new JSONObject().put("teamNAME", t.getString("name")).put("teamOPTAID", t.getString("id"))
								.put("teamIMAGE", Media.img(r, "team_" + t.getString("id"))));
					}
				}
				leagues.put(new JSONObject().put("leagueNAME", l.getString("name")));
				teams.put(l.getString("name"), of);
			}
			for (int i = 0; u != null && i < u.favTeams.size(); i++) {
				fav.put(new JSONObject().put("teamOPTAID", u.favTeams.get(i)));
			}
			return result("121").put("leagues", leagues).put("FavTeams", fav).put("teams", teams);
		});
		server.route("setFavTeams.php", r -> {
			State.User u = s.user(r.param("userID"));
			if (u == null) {
				return result("0");
			}
			u.favTeams.clear();
			for (int i = 1; i <= 5; i++) {
				String id = r.param("team" + i + "ID");
				if (team(s, id) != null && !u.favTeams.contains(id)) {
					u.favTeams.add(id);
				}
			}
			return result("123");
		});
		// Redirects at once with a new code that can be used once, whereas Instagram's authorize
		// page first asks the user to sign in and grant access.
		server.route("instagram/authorize", r -> {
			String code = "code" + s.newId();
			s.instagramCodes.add(code);
			return ApiServer.Response.redirect(r.param("redirect_uri") + "?code=" + code);
		});
		server.route("instagram/access_token", r -> {
			// Only the code is checked, while Instagram's token exchange also requires client_id,
			// client_secret, grant_type and redirect_uri. A code is removed on its first exchange,
			// so exchanging it again gives this 400 error.
			if (!s.instagramCodes.remove(r.param("code"))) {
				return new ApiServer.Response(400, new JSONObject().put("error_type", "OAuthException")
						.put("error_message", "Matching code was not found or was already used.").toString().getBytes("UTF-8"), "application/json", null);
			}
			// Every exchange signs in the same account, INSTAGRAM_USER, and its id comes from the
			// name's hash rather than from Instagram.
			String id = String.valueOf(Math.abs(INSTAGRAM_USER.hashCode()));
			return new JSONObject().put("access_token", id + "." + r.param("code"))
					.put("user", new JSONObject().put("id", id).put("username", INSTAGRAM_USER).put("profile_picture", Media.img(r, "instagram_" + id)));
		});
	}

	/** action=login / signup / edit; no action with userTYPE=4 is a guest. */
	static JSONObject signup(State s, ApiServer.Request r) throws Exception {
		String action = r.param("action");
		if (action.equals("login")) {
			for (State.User u : s.users.values()) {
				if (u.username.equals(r.param("username")) && !u.password.isEmpty() && u.password.equals(r.param("userPASSWORD"))) {
					return fields(r, u, "112");
				}
			}
			return result("0");
		}
		if (action.equals("edit")) {
			State.User u = s.user(r.param("userID"));
			if (u == null) {
				return result("0");
			}
			u.firstName = r.param("userFIRSTNAME");
			u.lastName = r.param("userLASTNAME");
			if (!r.param("userPASSWORD").isEmpty()) {
				u.password = r.param("userPASSWORD");
			}
			setImage(s, r, u);
			return fields(r, u, "112");
		}
		if (action.equals("signup")) {
			String fb = r.param("facebookID");
			for (State.User u : s.users.values()) {
				if (!fb.isEmpty() && u.facebookId.equals(fb)) {
					return fields(r, u, "112"); // a returning Facebook / Instagram user
				}
			}
			for (State.User u : s.users.values()) {
				if (!r.param("userEMAIL").isEmpty() && u.email.equalsIgnoreCase(r.param("userEMAIL"))) {
					return result("102");
				}
			}
			for (State.User u : s.users.values()) {
				if (u.username.equalsIgnoreCase(r.param("username"))) {
					return result("103");
				}
			}
			State.User u = new State.User(s.newId());
			u.type = r.param("userTYPE").equals("Instagram") ? "Instagram" : fb.isEmpty() ? r.param("userTYPE") : "5";
			u.facebookId = fb;
			u.username = r.param("username");
			u.email = r.param("userEMAIL");
			u.password = r.param("userPASSWORD");
			u.firstName = r.param("userFIRSTNAME");
			u.lastName = r.param("userLASTNAME");
			u.deviceId = r.param("deviceID");
			setImage(s, r, u);
			s.users.put(u.id, u);
			return fields(r, u, "112");
		}
		if (action.isEmpty() && r.param("userTYPE").equals("4")) {
			State.User u = new State.User(s.newId());
			u.type = "4";
			u.age = r.param("age");
			u.deviceId = r.param("deviceID");
			u.firstName = "Guest";
			u.username = "guest" + u.id;
			s.users.put(u.id, u);
			return fields(r, u, "115");
		}
		return result("0");
	}

	private static void setImage(State s, ApiServer.Request r, State.User u) {
		byte[] image = r.files.get("image");
		if (image != null && image.length > 0) {
			u.image = s.storeUpload(image, r.fileNames.get("image"));
		}
	}

	/** The result with the five fields the app stores for a user. */
	static JSONObject fields(ApiServer.Request r, State.User u, String code) throws JSONException {
		return result(code).put("userid", u.id).put("userFIRSTNAME", u.firstName).put("userLASTNAME", u.lastName)
				.put("username", u.username).put("userimage", image(r, u));
	}

	/** The user's picture: an upload, or a placeholder. */
	static String image(ApiServer.Request r, State.User u) {
		return u.image.isEmpty() ? Media.img(r, "user_" + u.id) : r.baseUrl + u.image;
	}

	static JSONObject team(State s, String id) throws JSONException {
		JSONArray ts = s.data.getJSONArray("teams");
		for (int i = 0; i < ts.length(); i++) {
			if (ts.getJSONObject(i).getString("id").equals(id)) {
				return ts.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject result(String code) throws JSONException {
		return new JSONObject().put("result", code);
	}
}
