package com.rensaren.Common;

/**
 * Server addresses and counters shared across screens. Every outside address points at the API
 * server (the stand-in under stubs/server when run here); BASE_API_URL is the main setting.
 */
public class Common_String {

    public static String BASE_API_URL = System.getProperty("rensaren.api", "http://localhost:8090/");
    // Lineup feeds: OPTA_URL + "/srml-<league>-<year>-<match>-matchresults.xml"
    public static String OPTA_URL = BASE_API_URL + "opta";
    // Player photos: USER_IMAGE_URL + PlayerRef + ".png"
    public static String USER_IMAGE_URL = BASE_API_URL + "img/";
    // Facebook profile pictures: FACEBOOK_GRAPH_URL + facebookID + "/picture?type=large"
    public static String FACEBOOK_GRAPH_URL = System.getProperty("rensaren.facebook.graph", BASE_API_URL + "facebook/");

    // Match Centre sponsor banner: the picture shown (match_center_adurl*) and the page a tap
    // opens (match_center_adurl1*), by the country the location gives.
    public static String match_center_adurl = BASE_API_URL + "img/banner_default.png";
    public static String match_center_adurl1 = BASE_API_URL + "promo.php?country=default";
    public static String match_center_adurl_Australia = BASE_API_URL + "img/banner_Australia.png";
    public static String match_center_adurl1_Australia = BASE_API_URL + "promo.php?country=Australia";
    public static String match_center_adurl_Sweden = BASE_API_URL + "img/banner_Sweden.png";
    public static String match_center_adurl1_Sweden = BASE_API_URL + "promo.php?country=Sweden";
    public static String match_center_adurl_Germany = BASE_API_URL + "img/banner_Germany.png";
    public static String match_center_adurl1_Germany = BASE_API_URL + "promo.php?country=Germany";

    // Unread push notifications, shown on the tab badge.
    public static int badgeCount = 0;
    // Entries asked for / read per page of the feed and of the news.
    public static int count = 50;
    public static int countnews = 50;
    public static int feedpage = 0;
    // Length of the last news page received.
    public static int newsarraylength = 0;
}
