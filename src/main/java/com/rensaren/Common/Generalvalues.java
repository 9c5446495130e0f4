package com.rensaren.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.rensaren.Home.Adapter.Feed_Adapter;
import com.rensaren.Home.DataClass.Feed_Data;
import com.rensaren.Profile.DataClass.FavTeams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State shared between screens.
 */
public class Generalvalues {

    // Tab TabLayoutActivity restores: home, highlights, matchday, profile or myposting.
    public static String retainpage = "home";
    public static boolean new_post_bool = false;
    public static boolean profile_page = false;
    public static boolean click_event = true;
    // Picture or video chosen for a new post, and the text typed so far.
    public static String new_path = null;
    public static String edit_post = "";

    public static String matchID = "", leagueID = "";
    public static String team_id_detail = "";
    public static String other_profile_userid = "";
    // The call that reloads the list a Three_Dot action changed (feed or profile).
    public static String optional_url = "";

    // The user's favourite teams, as the profile gave them.
    public static ArrayList<FavTeams> favTeams = new ArrayList<FavTeams>();
    public static int total_number_teams = 0;

    // The list on screen and its adapter, for Three_Dot to swap after a delete.
    public static ArrayList<Feed_Data> feed_Datas;
    public static Feed_Adapter feed_adapter;
    public static View view;

    // Teams picked in Select_Team, teamOPTAID -> teamOPTAID.
    static HashMap<String, String> team_ids = new HashMap<String, String>();

    public static HashMap<String, String> get_team_id() {
        return team_ids;
    }

    public static void set_team_id(HashMap<String, String> ids) {
        team_ids = ids;
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // userTYPE the server knows an account by: "3" email, "4" guest (Later_Signup), "5" Facebook.
    public static String user_type(String kind) {
        if (kind.equals("FB user")) {
            return "5";
        }
        return "3";
    }

    public static boolean isimageformat(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".gif") || p.endsWith(".bmp") || p.endsWith(".webp");
    }
}
