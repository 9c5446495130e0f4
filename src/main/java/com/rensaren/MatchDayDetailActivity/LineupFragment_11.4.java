package com.rensaren.MatchDayDetailActivity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.rensaren.Common.Player_Class;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lineup fragment. The inner download task parses the match XML into lists of
 * players, bookings, goals and substitutions, and visible_all makes the lineup
 * views visible.
 */
@SuppressLint("ValidFragment")
public class LineupFragment_11 extends Fragment {

    ArrayList<HashMap<String, String>> player_name_drawer;
    ArrayList<HashMap<String, String>> boking_drawer;
    ArrayList<HashMap<String, String>> goal_drawer;
    ArrayList<HashMap<String, String>> sub_drawer;
    /**
     * One list per PlayerLineUp, in document order. Substitution matching reads indices 0 and 1.
     */
    ArrayList<ArrayList<HashMap<String, String>>> drawer_main;
    LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5, ll_6, ll_7, ll_8, ll_9,
            ll_10, ll_11, ll_12, ll_13, ll_14, ll_15, ll_16;
    TextView txt_name_1, txt_name_2, txt_name_3, txt_name_4, txt_name_5,
            txt_name_6, txt_name_7, txt_name_8, txt_name_9, txt_name_10,
            txt_name_11, txt_name_12, txt_name_13, txt_name_14, txt_name_15,
            txt_name_16, txt_shit_1, txt_shit_2, txt_shit_3, txt_shit_4, txt_shit_5,
            txt_shit_6, txt_shit_7, txt_shit_8, txt_shit_9, txt_shit_10,
            txt_shit_11, txt_shit_12, txt_shit_13, txt_shit_14, txt_shit_15,
            txt_shit_16;
    ImageView img_inner_1, img_inner_2, img_inner_3, img_inner_4, img_inner_5,
            img_inner_6, img_inner_7, img_inner_8, img_inner_9, img_inner_10,
            img_inner_11, img_inner_12, img_inner_13, img_inner_14, img_inner_15,
            img_inner_16, img_outer_1, img_outer_2, img_outer_3, img_outer_4,
            img_outer_5, img_outer_6, img_outer_7, img_outer_8, img_outer_9,
            img_outer_10, img_outer_11, img_outer_12, img_outer_13, img_outer_14,
            img_outer_15, img_outer_16;
    ImageView img_yellow_card_1, img_yellow_card_2, img_yellow_card_3,
            img_yellow_card_4, img_yellow_card_5, img_yellow_card_6, img_yellow_card_7,
            img_yellow_card_8, img_yellow_card_9, img_yellow_card_10, img_yellow_card_11,
            img_yellow_card_12, img_yellow_card_13, img_yellow_card_14, img_yellow_card_15,
            img_yellow_card_16;
    Player_Class player_Class;
    /**
     * Compared case-insensitively with each TeamData Side attribute to choose which team's events
     * are gathered.
     */
    String btn_click_text = "Home";

    /**
     * Holds the working lists and maps for one parse. The fragment's *_drawer fields and
     * drawer_main are pointed at these same lists rather than copies, so later additions show
     * through them. The lists themselves must be created before processXML runs, since it only
     * adds to them.
     */
    class downloadtask extends AsyncTask<Void, Void, Void> {

        ArrayList<HashMap<String, String>> player_name_ary;
        HashMap<String, String> player_name_hsh;

        ArrayList<HashMap<String, String>> goal_ary;
        HashMap<String, String> goal_hsh;
        ArrayList<HashMap<String, String>> sub_ary;
        HashMap<String, String> sub_hsh;
        ArrayList<ArrayList<HashMap<String, String>>> player_data_main;
        ArrayList<HashMap<String, String>> player_data_ary;
        HashMap<String, String> player_data_hsh;
        ArrayList<HashMap<String, String>> formation_used_ary;
        HashMap<String, String> formation_used_hsh;
        ArrayList<HashMap<String, String>> booking_ary;
        HashMap<String, String> booking_hsh;

        /**
         * Shows all sixteen slots of every view group at once. These are View calls, so this must
         * run on the main thread (for example from onPostExecute, not doInBackground), and every
         * field must already be bound to a view or the call throws NullPointerException.
         */
        public void visible_all() {
            img_yellow_card_1.setVisibility(View.VISIBLE);
            img_yellow_card_2.setVisibility(View.VISIBLE);
            img_yellow_card_3.setVisibility(View.VISIBLE);
            img_yellow_card_4.setVisibility(View.VISIBLE);
            img_yellow_card_5.setVisibility(View.VISIBLE);
            img_yellow_card_6.setVisibility(View.VISIBLE);
            img_yellow_card_7.setVisibility(View.VISIBLE);
            img_yellow_card_8.setVisibility(View.VISIBLE);
            img_yellow_card_9.setVisibility(View.VISIBLE);
            img_yellow_card_10.setVisibility(View.VISIBLE);
            img_yellow_card_11.setVisibility(View.VISIBLE);
            img_yellow_card_12.setVisibility(View.VISIBLE);
            img_yellow_card_13.setVisibility(View.VISIBLE);
            img_yellow_card_14.setVisibility(View.VISIBLE);
            img_yellow_card_15.setVisibility(View.VISIBLE);
            img_yellow_card_16.setVisibility(View.VISIBLE);

            txt_shit_1.setVisibility(View.VISIBLE);
            txt_shit_2.setVisibility(View.VISIBLE);
            txt_shit_3.setVisibility(View.VISIBLE);
            txt_shit_4.setVisibility(View.VISIBLE);
            txt_shit_5.setVisibility(View.VISIBLE);
            txt_shit_6.setVisibility(View.VISIBLE);
            txt_shit_7.setVisibility(View.VISIBLE);
            txt_shit_8.setVisibility(View.VISIBLE);
            txt_shit_9.setVisibility(View.VISIBLE);
            txt_shit_10.setVisibility(View.VISIBLE);
            txt_shit_11.setVisibility(View.VISIBLE);
            txt_shit_12.setVisibility(View.VISIBLE);
            txt_shit_13.setVisibility(View.VISIBLE);
            txt_shit_14.setVisibility(View.VISIBLE);
            txt_shit_15.setVisibility(View.VISIBLE);
            txt_shit_16.setVisibility(View.VISIBLE);

            txt_name_1.setVisibility(View.VISIBLE);
            txt_name_2.setVisibility(View.VISIBLE);
            txt_name_3.setVisibility(View.VISIBLE);
            txt_name_4.setVisibility(View.VISIBLE);
            txt_name_5.setVisibility(View.VISIBLE);
            txt_name_6.setVisibility(View.VISIBLE);
            txt_name_7.setVisibility(View.VISIBLE);
            txt_name_8.setVisibility(View.VISIBLE);
            txt_name_9.setVisibility(View.VISIBLE);
            txt_name_10.setVisibility(View.VISIBLE);
            txt_name_11.setVisibility(View.VISIBLE);
            txt_name_12.setVisibility(View.VISIBLE);
            txt_name_13.setVisibility(View.VISIBLE);
            txt_name_14.setVisibility(View.VISIBLE);
            txt_name_15.setVisibility(View.VISIBLE);
            txt_name_16.setVisibility(View.VISIBLE);

            img_outer_1.setVisibility(View.VISIBLE);
            img_outer_2.setVisibility(View.VISIBLE);
            img_outer_3.setVisibility(View.VISIBLE);
            img_outer_4.setVisibility(View.VISIBLE);
            img_outer_5.setVisibility(View.VISIBLE);
            img_outer_6.setVisibility(View.VISIBLE);
            img_outer_7.setVisibility(View.VISIBLE);
            img_outer_8.setVisibility(View.VISIBLE);
            img_outer_9.setVisibility(View.VISIBLE);
            img_outer_10.setVisibility(View.VISIBLE);
            img_outer_11.setVisibility(View.VISIBLE);
            img_outer_12.setVisibility(View.VISIBLE);
            img_outer_13.setVisibility(View.VISIBLE);
            img_outer_14.setVisibility(View.VISIBLE);
            img_outer_15.setVisibility(View.VISIBLE);
            img_outer_16.setVisibility(View.VISIBLE);

            img_inner_1.setVisibility(View.VISIBLE);
            img_inner_2.setVisibility(View.VISIBLE);
            img_inner_3.setVisibility(View.VISIBLE);
            img_inner_4.setVisibility(View.VISIBLE);
            img_inner_5.setVisibility(View.VISIBLE);
            img_inner_6.setVisibility(View.VISIBLE);
            img_inner_7.setVisibility(View.VISIBLE);
            img_inner_8.setVisibility(View.VISIBLE);
            img_inner_9.setVisibility(View.VISIBLE);
            img_inner_10.setVisibility(View.VISIBLE);
            img_inner_11.setVisibility(View.VISIBLE);
            img_inner_12.setVisibility(View.VISIBLE);
            img_inner_13.setVisibility(View.VISIBLE);
            img_inner_14.setVisibility(View.VISIBLE);
            img_inner_15.setVisibility(View.VISIBLE);
            img_inner_16.setVisibility(View.VISIBLE);

            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);
            ll_4.setVisibility(View.VISIBLE);
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.VISIBLE);
            ll_7.setVisibility(View.VISIBLE);
            ll_8.setVisibility(View.VISIBLE);
            ll_9.setVisibility(View.VISIBLE);
            ll_10.setVisibility(View.VISIBLE);
            ll_11.setVisibility(View.VISIBLE);
            ll_12.setVisibility(View.VISIBLE);
            ll_13.setVisibility(View.VISIBLE);
            ll_14.setVisibility(View.VISIBLE);
            ll_15.setVisibility(View.VISIBLE);
            ll_16.setVisibility(View.VISIBLE);
        }

        @SuppressLint("NewApi")
        public void processXML(InputStream bufferedInputStream)
                throws Exception {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                // With these features off, the parser does not load external entities named in the
                // document.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // not every parser supports these features
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(bufferedInputStream);
            Element root_element = doc.getDocumentElement();
            NodeList team_id_node_list = root_element
                    .getElementsByTagName("TeamData");
            for (int j = 0; j < team_id_node_list.getLength(); j++) {
                Element import_data_ele = (Element) team_id_node_list.item(j);
                // getElementsByTagName searches all descendants, so a Stat nested at any depth
                // under TeamData is included, not only direct children.
                NodeList sub_import_data_ele = import_data_ele
                        .getElementsByTagName("Stat");
                for (int i = 0; i < sub_import_data_ele.getLength(); i++) {
                    Element sub_ele = (Element) sub_import_data_ele.item(i);
                    String temp = sub_ele.getAttribute("Type");
                    if (temp.equalsIgnoreCase("formation_used")) {
                        // Each entry has two keys: the side itself (for example "Home") mapped to
                        // the formation text, and "team_side" mapped to the side. The list gets
                        // one entry per formation_used Stat, in document order.
                        formation_used_hsh = new HashMap<String, String>();
                        formation_used_hsh.put(
                                import_data_ele.getAttribute("Side"),
                                sub_ele.getTextContent());
                        formation_used_hsh.put("team_side",
                                import_data_ele.getAttribute("Side"));
                        Log.e(import_data_ele.getAttribute("Side"),
                                sub_ele.getTextContent());
                        formation_used_ary.add(formation_used_hsh);
                    }
                }
            }
            // A new Player_Class is created on every parse.
            player_Class = new Player_Class();
            NodeList player_name_node_list = root_element
                    .getElementsByTagName("Team");
            for (int s = 0; s < player_name_node_list.getLength(); s++) {
                Element s_immediate_parents = (Element) player_name_node_list
                        .item(s);
                NodeList player_node_list_in = s_immediate_parents
                        .getElementsByTagName("Player");
                for (int ss = 0; ss < player_node_list_in.getLength(); ss++) {
                    Element import_data_ele = (Element) player_node_list_in
                            .item(ss);
                    NodeList person_name_node = import_data_ele
                            .getElementsByTagName("PersonName");
                    for (int j = 0; j < person_name_node.getLength(); j++) {
                        player_name_hsh = new HashMap<String, String>();
                        Element full_name_ele = (Element) person_name_node
                                .item(j);
                        full_name_ele.getElementsByTagName("First").item(0);
                        Node last_name_node = full_name_ele
                                .getElementsByTagName("Last").item(0);
                        // Every PersonName must contain a Last element. Otherwise item(0) is null
                        // and this line throws outside the try below, ending the parse.
                        String last_name = last_name_node.getTextContent();
                        // prefer the known name; without one the last name stays
                        try {
                            Node known_name_node = full_name_ele
                                    .getElementsByTagName("Known").item(0);
                            last_name = known_name_node.getTextContent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs after the Known lookup, so a name from player_Class takes
                        // precedence over both Known and Last.
                        if (player_Class.has_id(import_data_ele
                                .getAttribute("uID")))
                            last_name = player_Class.get_name(import_data_ele
                                    .getAttribute("uID"));
                        player_name_hsh.put("PlayerRef",
                                import_data_ele.getAttribute("uID"));
                        player_name_hsh.put("name", last_name);
                        // The uID is stored both under "PlayerRef" and as a key of its own, so
                        // each entry has three keys.
                        player_name_hsh.put(import_data_ele.getAttribute("uID"), last_name);
                        player_name_ary.add(player_name_hsh);
                    }
                }
                // This assignment is repeated for every Team, but it always points at the same
                // list. After the loop it holds the players of all teams together.
                player_name_drawer = player_name_ary;
            }

            NodeList player_data_node_list = root_element
                    .getElementsByTagName("PlayerLineUp");
            for (int s = 0; s < player_data_node_list.getLength(); s++) {
                Element s_immediate_ele = (Element) player_data_node_list
                        .item(s);
                NodeList match_player_node_list = s_immediate_ele
                        .getElementsByTagName("MatchPlayer");
                // Each PlayerLineUp gets a fresh list, so player_data_main holds one list per
                // lineup, in document order.
                player_data_ary = new ArrayList<HashMap<String, String>>();
                for (int p = 0; p < match_player_node_list.getLength(); p++) {

                    Element import_data_ele = (Element) match_player_node_list
                            .item(p);
                    player_data_hsh = new HashMap<String, String>();
                    player_data_hsh.put("PlayerRef",
                            import_data_ele.getAttribute("PlayerRef"));
                    player_data_hsh.put("Position",
                            import_data_ele.getAttribute("Position"));
                    player_data_hsh.put("ShirtNumber",
                            import_data_ele.getAttribute("ShirtNumber"));
                    NodeList stat_node_liost = import_data_ele
                            .getElementsByTagName("Stat");

                    for (int ii = 0; ii < stat_node_liost.getLength(); ii++) {
                        Element ele = (Element) stat_node_liost.item(ii);
                        String type = ele.getAttribute("Type");
                        // "formation_place" is only added when that Stat exists. Without it,
                        // get("formation_place") returns null.
                        if (type.equalsIgnoreCase("formation_place"))
                            player_data_hsh.put("formation_place",
                                    ele.getTextContent());
                    }
                    player_data_ary.add(player_data_hsh);
                }
                player_data_main.add(player_data_ary);
            }
            drawer_main = player_data_main;

            NodeList team_data_number = root_element
                    .getElementsByTagName("TeamData");
            // The loop index picks from the formation_used list and then from the TeamData node
            // list. The two line up only when every TeamData holds exactly one formation_used
            // Stat.
            for (int team_data_elmnt = 0; team_data_elmnt < formation_used_ary
                    .size(); team_data_elmnt++) {
                // getAttribute returns "" rather than null when Side is missing, so this
                // comparison never throws. Only the side matching btn_click_text (default "Home")
                // has its goals, bookings and substitutions collected.
                if (formation_used_ary.get(team_data_elmnt).get("team_side")
                        .equalsIgnoreCase(btn_click_text)) {
                    Element sub_ele = (Element) team_data_number
                            .item(team_data_elmnt);
                    NodeList goal_node_list = sub_ele
                            .getElementsByTagName("Goal");
                    for (int g = 0; g < goal_node_list.getLength(); g++) {
                        Element import_data_ele = (Element) goal_node_list
                                .item(g);
                        goal_hsh = new HashMap<String, String>();
                        goal_hsh.put("PlayerRef",
                                import_data_ele.getAttribute("PlayerRef"));
                        Log.e("PlayerRef", ""
                                + import_data_ele.getAttribute("PlayerRef"));
                        goal_ary.add(goal_hsh);
                    }
                    goal_drawer = goal_ary;
                    // Bookings are gathered before substitutions on purpose: the card flags below
                    // read booking_ary, so they only see bookings of this same side.
                    NodeList booking_node = sub_ele
                            .getElementsByTagName("Booking");
                    for (int g = 0; g < booking_node.getLength(); g++) {
                        Element import_data_ele = (Element) booking_node
                                .item(g);
                        booking_hsh = new HashMap<String, String>();
                        booking_hsh.put("Card",
                                import_data_ele.getAttribute("Card"));
                        booking_hsh.put("PlayerRef",
                                import_data_ele.getAttribute("PlayerRef"));

                        booking_ary.add(booking_hsh);
                    }
                    boking_drawer = booking_ary;

                    NodeList substitution_node = sub_ele
                            .getElementsByTagName("Substitution");
                    for (int g = 0; g < substitution_node.getLength(); g++) {
                        Element import_data_ele = (Element) substitution_node
                                .item(g);
                        sub_hsh = new HashMap<String, String>();
                        sub_hsh.put("SubOn",
                                import_data_ele.getAttribute("SubOn"));
                        sub_hsh.put("SubOff",
                                import_data_ele.getAttribute("SubOff"));
                        // The loop does not stop at the first match, so the last matching player's
                        // name wins. If no player matches, "name" is left out of the map.
                        for (int nn = 0; nn < player_name_ary.size(); nn++) {
                            if (player_name_ary
                                    .get(nn)
                                    .get("PlayerRef")
                                    .equalsIgnoreCase(
                                            import_data_ele
                                                    .getAttribute("SubOff")))
                                sub_hsh.put("name", player_name_ary.get(nn)
                                        .get("name"));
                        }
                        Log.e("player_data_ary", "" + player_data_ary.size());
                        // This reads lineups 0 and 1 without checking, so the document needs at
                        // least two PlayerLineUp elements or get(d) throws
                        // IndexOutOfBoundsException. The shirt number of the last match in either
                        // lineup wins.
                        for (int d = 0; d < 2; d++) {
                            for (int v = 0; v < player_data_main.get(d).size(); v++) {
                                if (player_data_main.get(d).get(v)
                                        .get("PlayerRef")
                                        .equalsIgnoreCase(import_data_ele.getAttribute("SubOff")))
                                    sub_hsh.put("ShirtNumber",
                                            player_data_main.get(d).get(v)
                                                    .get("ShirtNumber"));
                            }
                        }
                        // The counters only decide whether a flag was set; the stored value is "1"
                        // or "0", never the count. For example, two Yellow bookings and no Red
                        // give yellow "1" and red "0".
                        int c_yellow = 0, c_red = 0;
                        for (int ggg = 0; ggg < booking_ary.size(); ggg++) {
                            if (booking_ary.get(ggg).get("PlayerRef")
                                    .equalsIgnoreCase(import_data_ele.getAttribute("SubOff"))) {
                                if (booking_ary.get(ggg).get("Card")
                                        .equalsIgnoreCase("Yellow")) {
                                    sub_hsh.put("yellow", "1");
                                    c_yellow++;
                                }
                                if (booking_ary.get(ggg).get("Card")
                                        .equalsIgnoreCase("Red")) {
                                    sub_hsh.put("red", "1");
                                    c_red++;
                                }
                            }
                        }

                        // A player with no matching booking still gets explicit "0" values, so
                        // readers of sub_drawer always find both keys.
                        if (c_yellow == 0)
                            sub_hsh.put("yellow", "0");

                        if (c_red == 0)
                            sub_hsh.put("red", "0");
                        sub_ary.add(sub_hsh);
                    }
                    sub_drawer = sub_ary;
                }
            }
        }
    }
}
