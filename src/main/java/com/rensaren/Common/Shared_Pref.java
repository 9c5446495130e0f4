/*
 * Keeps the logged-in user's eight profile strings under fixed keys in one private preferences
 * file and reads them back as a single map. set_user_data writes every key in one commit.
 * get_user_data fills in a default for each key that is missing. clear_data empties the whole
 * file, so later reads fall back to those defaults.
 */
package com.rensaren.Common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The logged-in user, kept in SharedPreferences. A value never stored reads "not found", except
 * login_status ("0": logged out) and language ("1": English, an index of Profile_Settings' list).
 */
public class Shared_Pref {

    /**
     * Opened by name in the constructor, so every Shared_Pref built from any Context reads and
     * writes the same rensaren_user file.
     */
    SharedPreferences preferences;

    public Shared_Pref(Context context) {
        preferences = context.getSharedPreferences("rensaren_user", Context.MODE_PRIVATE);
    }

    public void set_user_data(String login_status, String userid, String user_firstname, String user_lastname,
                              String username, String user_image, String user_type, String language) {
        // commit writes before it returns, so a get_user_data call straight after sees the new
        // values; its boolean result is not checked.
        preferences.edit()
                .putString("login_status", login_status)
                .putString("userid", userid)
                .putString("user_firstname", user_firstname)
                .putString("user_lastname", user_lastname)
                .putString("username", username)
                .putString("user_image", user_image)
                .putString("user_type", user_type)
                .putString("language", language)
                .commit();
    }

    public HashMap<String, String> get_user_data() {
        // A new map on each call, so a caller can change it without touching what is stored.
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("login_status", preferences.getString("login_status", "0"));
        user.put("userid", preferences.getString("userid", "not found"));
        user.put("user_firstname", preferences.getString("user_firstname", "not found"));
        user.put("user_lastname", preferences.getString("user_lastname", "not found"));
        user.put("username", preferences.getString("username", "not found"));
        user.put("user_image", preferences.getString("user_image", "not found"));
        user.put("user_type", preferences.getString("user_type", "not found"));
        user.put("language", preferences.getString("language", "1"));
        return user;
    }

    public void clear_data() {
        // Removes every key, login_status and language included, so get_user_data then reports "0"
        // and "1" for those two and "not found" for the rest.
        preferences.edit().clear().commit();
    }
}
