/*
 * Shows one side's lineup for a match as numbered slots on a pitch, with a drawer listing that
 * side's players who were not placed. onCreateView binds the views and starts a downloadtask. The
 * task shows a loading animation and parses the match XML off the main thread into lists of
 * formations, names, lineups, goals, bookings and substitutions. Back on the main thread,
 * create_player_layout picks a layout for the side's formation and fills one slot per lineup
 * player. The drawer fields point at the last parse's lists, and load_drawer reads them with
 * used_player_id when the drawer opens.
 */
package com.rensaren.MatchDayDetailActivity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.Player_Class;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.MatchDayDetailActivity.Adapter.Drawer_Adapter;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lineup screen for a match: the pitch view with the players of the selected
 * team and a drawer listing the players with their goals, substitutions and cards.
 * The inner download task parses the match XML into lists of
 * players, bookings, goals and substitutions, and visible_all makes the lineup
 * views visible.
 * <p>
 * The SuppressLint annotation silences Android lint's ValidFragment check for this class. The
 * framework re-creates fragments through a public no-argument constructor, so any constructor
 * added here has to keep one.
 */
@SuppressLint("ValidFragment")
public class LineupFragment_11 extends Fragment{    
    /**
     * Given a fresh Player_Class in processXML and again in create_player_layout. processXML asks
     * it, through has_id and get_name, for a name that replaces the one parsed from the XML.
     */
    Player_Class player_Class;

    TextView mAwayButton, mHomeButton;

    /**
     * temp_drawer_hsh is the drawer row being built in load_drawer. A new map is made for each
     * player, so rows already added to booking_drawer are not changed by the next one.
     */
    HashMap<String, String> hsh_list , temp_drawer_hsh;
    JSONObject json;
    /**
     * The side on screen, "Home" or "Away". processXML and create_player_layout compare it,
     * ignoring case, with each team's Side attribute. It is also the key for get(btn_click_text)
     * on the formation maps, and that lookup needs the Side attribute spelled exactly the same.
     */
    String btn_click_text="Home";
    @SuppressLint("ValidFragment")
    public LineupFragment_11() {
    }
    /**
     * Written in doInBackground and read in onPostExecute. It is true only when the download and
     * processXML both finished without throwing. Each task sets it again before reading it, so a
     * failure after an earlier success still shows the error text.
     */
    boolean isLinkAvailable=false;
    /**
     * True while the drawer is open. The Home and Away handlers do nothing while it is true, so
     * the team behind an open drawer cannot change.
     */
    Boolean drawer_menu_btn_bool=false;
    /**
     * The drawer panel that the drawer button shows and hides. It holds listView_drawer.
     */
    LinearLayout ll_drawer_menu;

    /**
     * Builds the drawer rows for the side on screen from the lists of the last parse and the last
     * layout pass. Only players whose PlayerRef is not in used_player_id get a row. Example:
     * starter A at place 4 is replaced by bench player B. The layout placed B, so B has no row. A
     * gets a row with sub "1", and an unused bench player C gets a row with sub "0".
     */
    public void load_drawer(){
        // A new list on every opening, so rows from the previous opening are replaced rather than
        // added to. used_player_id, drawer_main, player_name_drawer, goal_drawer, sub_drawer and
        // boking_drawer are all read without null checks, so a create_player_layout pass must have
        // finished first.
        booking_drawer = new ArrayList<HashMap<String, String>>();
    	// Any other value leaves drawer_team_index as it was, so the previously shown team is reused.
    	// drawer_main needs at least two entries once Away is chosen.
    	if(btn_click_text.equalsIgnoreCase("Home")) drawer_team_index=0;
    	if(btn_click_text.equalsIgnoreCase("Away")) drawer_team_index=1;
        // drawer_inner is the lineup list that processXML built for this team, shared rather than
        // copied. Index 0 is taken as Home and index 1 as Away.
        drawer_inner=drawer_main.get(drawer_team_index);
        // Logs the number of placed players as the tag and the team's lineup size as the message.
        Log.e("" + used_player_id.size(), "" + drawer_inner.size());
        for (int m = 0; m < drawer_inner.size(); m++) {
            String player_id = drawer_inner.get(m).get("PlayerRef");
            // ArrayList.contains compares with equals, so this exclusion is exact and
            // case-sensitive, unlike the equalsIgnoreCase matches used elsewhere.
            if (!used_player_id.contains(player_id)) {
                // The flags are kept as the strings "0" and "1" in the row map, the same form
                // create_player_layout uses.
                String yellow = "0";
                String red = "0";
                String goal = "0";
                String sub = "0";
                temp_drawer_hsh=new HashMap<String, String>();
                // ShirtNumber comes from the lineup entry itself, so every row has one, possibly
                // empty if the attribute was missing.
                temp_drawer_hsh.put("ShirtNumber",drawer_inner.get(m).get("ShirtNumber"));
                // There is no break, so when several name entries share the PlayerRef the last one
                // wins. With no match the row has no "name" key at all.
                for(int h=0;h<player_name_drawer.size();h++){
                    if(player_id.equalsIgnoreCase(player_name_drawer.get(h).get("PlayerRef"))){
                        temp_drawer_hsh.put("name",player_name_drawer.get(h).get("name"));
                    }
                }
                // The player's own id is stored under "SubOff" for every row, whether or not the
                // player was substituted.
                temp_drawer_hsh.put("SubOff",player_id);
                // Any number of goals gives "1". Example: two Goal elements with this PlayerRef
                // still leave goal at "1", not "2".
                for (int k = 0; k < goal_drawer.size(); k++) {
                    if (goal_drawer.get(k).get("PlayerRef").equalsIgnoreCase(player_id)) {
                        goal = "1";
                    }
                }
                temp_drawer_hsh.put("goal", goal);
                // sub_drawer holds only the substitutions of the side that processXML parsed, so
                // sub is "1" only for a player who left the field for that side.
                for (int j = 0; j < sub_drawer.size(); j++) {
                    if (sub_drawer.get(j).get("SubOff").equalsIgnoreCase(player_id)) {
                        sub = "1";
                    }
                }
                temp_drawer_hsh.put("sub", sub);
                // Yellow and red are checked separately on every booking. A player booked Yellow
                // and then Red ends with both flags "1".
                for (int l = 0; l < boking_drawer.size(); l++) {
                    if (boking_drawer.get(l).get("PlayerRef").equalsIgnoreCase(player_id)) {
                        if (boking_drawer.get(l).get("Card").equalsIgnoreCase("Yellow")) {
                            yellow = "1";
                        }
                        if (boking_drawer.get(l).get("Card").equalsIgnoreCase("Red")) {
                            red = "1";
                        }
                    }
                }
                temp_drawer_hsh.put("yellow", yellow);
                temp_drawer_hsh.put("red", red);
                booking_drawer.add(temp_drawer_hsh);
            }
        }
        // With no rows the adapter is not replaced, so the list keeps whatever adapter an earlier
        // opening gave it.
        if (booking_drawer.size() > 0) {
        	// The adapter receives the activity and the row list just built. Each row map carries
        	// ShirtNumber, name when found, SubOff, goal, sub, yellow and red.
        	Drawer_Adapter adapter = new Drawer_Adapter(getActivity(), booking_drawer);
            listView_drawer.setAdapter(adapter);
        }
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
    	// The view is inflated without attaching it to the container. The framework attaches the
    	// returned view itself.
    	view = inflater.inflate(R.layout.lineup_new, container, false);
        // A MIXPANEL object is built with the activity, a tab label and the username from
        // Shared_Pref.get_user_data(). It is not kept in a field.
        new MIXPANEL(getActivity(), "LineUp Tab via Android v2.0", new Shared_Pref(getActivity()).get_user_data().get("username"));
        this.inflater=inflater;
        this.container=container;
        
        // The pitch container. load_gif_once hides it, and onPostExecute shows it again only when
        // the parse succeeded.
        ll_footballground=(LinearLayout)view.findViewById(R.id.ll_footballground);
        
        // Error text, shown by onPostExecute when the download or parse threw.
        txt_error=(TextView)view.findViewById(R.id.txt_error);
        // ll_ivGif and ivGif hold the loading animation that load_gif_once starts and
        // onPostExecute hides.
        ll_ivGif=(LinearLayout)view.findViewById(R.id.ll_ivGif);
        ivGif=(ImageView)view.findViewById(R.id.ivGif);
    	
    	// Card images for slots 1 to 16 and 20. All slot lookups here must finish before the
    	// downloadtask below starts, because its onPreExecute and onPostExecute write to these
    	// views.
    	img_yellow_card_1=(ImageView)view.findViewById(R.id.img_yellow_card_1);
    	img_yellow_card_2=(ImageView)view.findViewById(R.id.img_yellow_card_2);
    	img_yellow_card_3=(ImageView)view.findViewById(R.id.img_yellow_card_3);
    	img_yellow_card_4=(ImageView)view.findViewById(R.id.img_yellow_card_4);
    	img_yellow_card_5=(ImageView)view.findViewById(R.id.img_yellow_card_5);
    	img_yellow_card_6=(ImageView)view.findViewById(R.id.img_yellow_card_6);
    	img_yellow_card_7=(ImageView)view.findViewById(R.id.img_yellow_card_7);
    	img_yellow_card_8=(ImageView)view.findViewById(R.id.img_yellow_card_8);
    	img_yellow_card_9=(ImageView)view.findViewById(R.id.img_yellow_card_9);
    	img_yellow_card_10=(ImageView)view.findViewById(R.id.img_yellow_card_10);
    	img_yellow_card_11=(ImageView)view.findViewById(R.id.img_yellow_card_11);
    	img_yellow_card_12=(ImageView)view.findViewById(R.id.img_yellow_card_12);
    	img_yellow_card_13=(ImageView)view.findViewById(R.id.img_yellow_card_13);
    	img_yellow_card_14=(ImageView)view.findViewById(R.id.img_yellow_card_14);
    	img_yellow_card_15=(ImageView)view.findViewById(R.id.img_yellow_card_15);
    	img_yellow_card_16=(ImageView)view.findViewById(R.id.img_yellow_card_16);
    	img_yellow_card_20=(ImageView)view.findViewById(R.id.img_yellow_card_20);
    	
    	mMainLinearLayout=(LinearLayout)view.findViewById(R.id.main_layout);
    	    
    	// Shirt-number labels in the same slot numbering as the card images.
    	txt_shit_1=(TextView)view.findViewById(R.id.txt_shit_1);
    	txt_shit_2=(TextView)view.findViewById(R.id.txt_shit_2);
    	txt_shit_3=(TextView)view.findViewById(R.id.txt_shit_3);
    	txt_shit_4=(TextView)view.findViewById(R.id.txt_shit_4);
    	txt_shit_5=(TextView)view.findViewById(R.id.txt_shit_5);
    	txt_shit_6=(TextView)view.findViewById(R.id.txt_shit_6);
    	txt_shit_7=(TextView)view.findViewById(R.id.txt_shit_7);
    	txt_shit_8=(TextView)view.findViewById(R.id.txt_shit_8);
    	txt_shit_9=(TextView)view.findViewById(R.id.txt_shit_9);
    	txt_shit_10=(TextView)view.findViewById(R.id.txt_shit_10);
    	txt_shit_11=(TextView)view.findViewById(R.id.txt_shit_11);
    	txt_shit_12=(TextView)view.findViewById(R.id.txt_shit_12);
    	txt_shit_13=(TextView)view.findViewById(R.id.txt_shit_13);
    	txt_shit_14=(TextView)view.findViewById(R.id.txt_shit_14);
    	txt_shit_15=(TextView)view.findViewById(R.id.txt_shit_15);
    	txt_shit_16=(TextView)view.findViewById(R.id.txt_shit_16);
    	txt_shit_20=(TextView)view.findViewById(R.id.txt_shit_20);
    	
    	// Name labels in the same slot numbering.
    	txt_name_1=(TextView)view.findViewById(R.id.txt_name_1);
    	txt_name_2=(TextView)view.findViewById(R.id.txt_name_2);
    	txt_name_3=(TextView)view.findViewById(R.id.txt_name_3);
    	txt_name_4=(TextView)view.findViewById(R.id.txt_name_4);
    	txt_name_5=(TextView)view.findViewById(R.id.txt_name_5);
    	txt_name_6=(TextView)view.findViewById(R.id.txt_name_6);
    	txt_name_7=(TextView)view.findViewById(R.id.txt_name_7);
    	txt_name_8=(TextView)view.findViewById(R.id.txt_name_8);
    	txt_name_9=(TextView)view.findViewById(R.id.txt_name_9);
    	txt_name_10=(TextView)view.findViewById(R.id.txt_name_10);
    	txt_name_11=(TextView)view.findViewById(R.id.txt_name_11);
    	txt_name_12=(TextView)view.findViewById(R.id.txt_name_12);
    	txt_name_13=(TextView)view.findViewById(R.id.txt_name_13);
    	txt_name_14=(TextView)view.findViewById(R.id.txt_name_14);
    	txt_name_15=(TextView)view.findViewById(R.id.txt_name_15);
    	txt_name_16=(TextView)view.findViewById(R.id.txt_name_16);
    	txt_name_20=(TextView)view.findViewById(R.id.txt_name_20);
    	
    	// Ring images drawn around each photo. create_player_layout sets them from the goal and
    	// substitution flags.
    	img_outer_1=(ImageView)view.findViewById(R.id.img_outer_1);
    	img_outer_2=(ImageView)view.findViewById(R.id.img_outer_2);
    	img_outer_3=(ImageView)view.findViewById(R.id.img_outer_3);
    	img_outer_4=(ImageView)view.findViewById(R.id.img_outer_4);
    	img_outer_5=(ImageView)view.findViewById(R.id.img_outer_5);
    	img_outer_6=(ImageView)view.findViewById(R.id.img_outer_6);
    	img_outer_7=(ImageView)view.findViewById(R.id.img_outer_7);
    	img_outer_8=(ImageView)view.findViewById(R.id.img_outer_8);
    	img_outer_9=(ImageView)view.findViewById(R.id.img_outer_9);
    	img_outer_10=(ImageView)view.findViewById(R.id.img_outer_10);
    	img_outer_11=(ImageView)view.findViewById(R.id.img_outer_11);
    	img_outer_12=(ImageView)view.findViewById(R.id.img_outer_12);
    	img_outer_13=(ImageView)view.findViewById(R.id.img_outer_13);
    	img_outer_14=(ImageView)view.findViewById(R.id.img_outer_14);
    	img_outer_15=(ImageView)view.findViewById(R.id.img_outer_15);
    	img_outer_16=(ImageView)view.findViewById(R.id.img_outer_16);
    	img_outer_20=(ImageView)view.findViewById(R.id.img_outer_20);
    	
    	// Photo views. Picasso loads the player image into them.
    	img_inner_1=(ImageView)view.findViewById(R.id.img_inner_1);
    	img_inner_2=(ImageView)view.findViewById(R.id.img_inner_2);
    	img_inner_3=(ImageView)view.findViewById(R.id.img_inner_3);
    	img_inner_4=(ImageView)view.findViewById(R.id.img_inner_4);
    	img_inner_5=(ImageView)view.findViewById(R.id.img_inner_5);
    	img_inner_6=(ImageView)view.findViewById(R.id.img_inner_6);
    	img_inner_7=(ImageView)view.findViewById(R.id.img_inner_7);
    	img_inner_8=(ImageView)view.findViewById(R.id.img_inner_8);
    	img_inner_9=(ImageView)view.findViewById(R.id.img_inner_9);
    	img_inner_10=(ImageView)view.findViewById(R.id.img_inner_10);
    	img_inner_11=(ImageView)view.findViewById(R.id.img_inner_11);
    	img_inner_12=(ImageView)view.findViewById(R.id.img_inner_12);
    	img_inner_13=(ImageView)view.findViewById(R.id.img_inner_13);
    	img_inner_14=(ImageView)view.findViewById(R.id.img_inner_14);
    	img_inner_15=(ImageView)view.findViewById(R.id.img_inner_15);
    	img_inner_16=(ImageView)view.findViewById(R.id.img_inner_16);
    	img_inner_20=(ImageView)view.findViewById(R.id.img_inner_20);
         
		// Pitch rows. Each formation block hides the rows its layout does not use after
		// visible_all has shown them all.
		ll_1=(LinearLayout)view.findViewById(R.id.ll_1);
    	ll_2=(LinearLayout)view.findViewById(R.id.ll_2);
    	ll_3=(LinearLayout)view.findViewById(R.id.ll_3);
    	ll_4=(LinearLayout)view.findViewById(R.id.ll_4);
    	ll_5=(LinearLayout)view.findViewById(R.id.ll_5);
    	ll_6=(LinearLayout)view.findViewById(R.id.ll_6);
    	ll_7=(LinearLayout)view.findViewById(R.id.ll_7);
    	ll_8=(LinearLayout)view.findViewById(R.id.ll_8);
    	ll_9=(LinearLayout)view.findViewById(R.id.ll_9);
    	ll_10=(LinearLayout)view.findViewById(R.id.ll_10);
    	ll_11=(LinearLayout)view.findViewById(R.id.ll_11);
    	ll_12=(LinearLayout)view.findViewById(R.id.ll_12);
    	ll_13=(LinearLayout)view.findViewById(R.id.ll_13);
    	ll_14=(LinearLayout)view.findViewById(R.id.ll_14);
    	ll_15=(LinearLayout)view.findViewById(R.id.ll_15);
    	ll_16=(LinearLayout)view.findViewById(R.id.ll_16);
    	// The extra row that only the 41212 layout uses.
    	ll_new=(LinearLayout)view.findViewById(R.id.ll_new);
    	
    	// The list that load_drawer fills through Drawer_Adapter.
    	listView_drawer=(ListView)view.findViewById(R.id.listView_drawer);
    	ll_drawer_menu=(LinearLayout)view.findViewById(R.id.ll_drawer_menu);
    	// Starts hidden, and drawer_menu_btn_bool false to match, also when the view is made again.
    	ll_drawer_menu.setVisibility(View.GONE);
    	drawer_menu_btn_bool=false;
    	
        // Toggles the drawer between open and closed.
        drawer_menu_btn=(ImageButton)view.findViewById(R.id.drawer_menu_btn);
        drawer_menu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap finds false, sets true, builds the rows and shows the
                // panel. The second tap hides it again but leaves the adapter in place.
                if(drawer_menu_btn_bool) {
                	drawer_menu_btn_bool=false;
                	ll_drawer_menu.setVisibility(View.GONE);
                } else {
                	drawer_menu_btn_bool=true;
                	// The rows are built before the panel becomes visible, so it never shows stale
                	// rows. They are rebuilt on every opening, so they follow the most recent
                	// parse and layout pass.
                	load_drawer();
                	ll_drawer_menu.setVisibility(View.VISIBLE);
                }
            }
        });
        // Home and Away are TextViews used as tabs. Their background and text colour mark the side
        // on screen.
        mHomeButton = (TextView) view.findViewById(R.id.home);
        mAwayButton = (TextView) view.findViewById(R.id.away);
        
        // Every new view starts on the Home side, whatever side was on screen before the view was
        // made again.
        btn_click_text="Home";
    	// Starts the first load only after every findViewById above. onPreExecute calls
    	// load_gif_once, which uses ivGif, ll_footballground, ll_ivGif and txt_error.
    	new downloadtask().execute();
        Log.e("oncreate","oncreate");
        
       
        // Restyles the tabs, sets the side and loads again. Every tap downloads and parses the
        // whole file again, even when Home is already on screen.
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the drawer is open, so the drawer rows always match the
                // side on screen.
                if (!drawer_menu_btn_bool) {
                    // The selected tab gets the white background and dark text #002A41. The other
                    // tab gets the transparent background and white text.
                    mHomeButton.setBackgroundResource(R.drawable.white_selector_selected_item_bg_sec);
                    mAwayButton.setBackgroundResource(R.drawable.active_item_trans_bg_sec);
                    mHomeButton.setTextColor(Color.parseColor("#002A41"));
                    mAwayButton.setTextColor(Color.parseColor("#FFFFFF"));

					// Set before the task starts, because processXML and create_player_layout read
					// btn_click_text when they run.
					btn_click_text="Home";
					Log.e("mHomeButton",btn_click_text);
					// Each tap starts a separate task with its own lists. The shown code does not
					// cancel a task that is still running.
					new downloadtask().execute();
                }
            }
        });
        // The mirror of the Home handler with the styling swapped. Tapping it sets btn_click_text
        // to "Away" before the new task runs.
        mAwayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!drawer_menu_btn_bool) {
                	mHomeButton.setBackgroundResource(R.drawable.active_item_trans_bg_sec);
                	mAwayButton.setBackgroundResource(R.drawable.white_selector_selected_item_bg_sec);
                	mHomeButton.setTextColor(Color.parseColor("#FFFFFF"));
                	mAwayButton.setTextColor(Color.parseColor("#002A41"));

					// processXML will then keep only the TeamData whose Side matches "Away", and
					// create_player_layout picks the Away formation entry.
					btn_click_text="Away";
					Log.e("mAwayButton",btn_click_text);
					new downloadtask().execute();
                }
            }
        });
        
        return view;
    }
    
    /**
     * Replaced by a new drawable from Load_Gif on each load_gif_once call.
     */
    private GifAnimationDrawable gif;
    
    /**
     * Shows the loading animation. onPostExecute sets it and its container to GONE when the task
     * ends.
     */
    ImageView ivGif;
    LinearLayout ll_ivGif;
    
	/**
	 * Shirt-number labels, one per slot. Slots are numbered 1 to 16 plus 20, and the views sharing
	 * a suffix belong to the same slot. Slot 20 is written only by the 41212 layout, at place 8.
	 * The txt_name_ views hold the player name per slot, which shows "abc" when the name lookup
	 * fails.
	 */
    TextView txt_shit_1,txt_shit_2,txt_shit_3,txt_shit_4,txt_shit_5,txt_shit_6,txt_shit_7,txt_shit_8,txt_shit_9,txt_shit_10,txt_shit_11,txt_shit_12,txt_shit_13,txt_shit_14,txt_shit_15,txt_shit_16,txt_shit_20
    		,txt_name_1,txt_name_2,txt_name_3,txt_name_4,txt_name_5,txt_name_6,txt_name_7,txt_name_8,txt_name_9,txt_name_10,txt_name_11,txt_name_12,txt_name_13,txt_name_14,txt_name_15,txt_name_16,txt_name_20;
    /**
     * One card image per slot. A placed player's image is yellowcard, redcard or yellow_red, and
     * the view is GONE when that player has no card.
     */
    ImageView img_yellow_card_1,img_yellow_card_2,img_yellow_card_3,img_yellow_card_4,img_yellow_card_5,img_yellow_card_6,img_yellow_card_7,img_yellow_card_8,img_yellow_card_9,img_yellow_card_10,img_yellow_card_11,img_yellow_card_12,img_yellow_card_13,img_yellow_card_14,img_yellow_card_15,img_yellow_card_16,img_yellow_card_20;
    /**
     * One ring image per slot. It shows circle_goal, football_inout, football_inout_foot or
     * player_photo_mask_sec.
     */
    ImageView img_outer_1,img_outer_2,img_outer_3,img_outer_4,img_outer_5,img_outer_6,img_outer_7,img_outer_8,img_outer_9,img_outer_10,img_outer_11,img_outer_12,img_outer_13,img_outer_14,img_outer_15,img_outer_16,img_outer_20;
    /**
     * One photo view per slot. Each placement loads the image named after the resolved PlayerRef
     * into it.
     */
    ImageView img_inner_1,img_inner_2,img_inner_3,img_inner_4,img_inner_5,img_inner_6,img_inner_7,img_inner_8,img_inner_9,img_inner_10,img_inner_11,img_inner_12,img_inner_13,img_inner_14,img_inner_15,img_inner_16,img_inner_20;
	/**
	 * Rows switched off per layout. Each layout block names the rows it hides.
	 * ll_new is the extra row. It is made visible only by the 41212 layout, and every other pass
	 * keeps it invisible at 30 pixels.
	 */
    LinearLayout ll_1,ll_2,ll_3,ll_4,ll_5,ll_6,ll_7,ll_8,ll_9,ll_10,ll_11,ll_12,ll_13,ll_14,ll_15,ll_16,ll_new;
    LinearLayout mMainLinearLayout;
    /**
     * Shown instead of the pitch when isLinkAvailable is false.
     */
    TextView txt_error;
    
    ListView HomeList;
    /**
     * Filled by load_drawer. It keeps its previous adapter when load_drawer builds no rows.
     */
    ListView listView_drawer;
    /**
     * booking_drawer is the list of drawer rows that load_drawer builds. boking_drawer points at
     * the parsed bookings of the side on screen, set in processXML.
     */
    ArrayList<HashMap<String, String>> booking_drawer,boking_drawer; 
    /**
     * One list per PlayerLineUp, in document order. Substitution matching reads indices 0 and 1.
     * Index 0 is the Home team's player list and index 1 the Away team's, as load_drawer picks
     * them.
     */
    ArrayList<ArrayList<HashMap<String, String>>> drawer_main;
    /**
     * drawer_inner is the lineup of the drawer's team. goal_drawer, sub_drawer and
     * player_name_drawer point at the lists of the last processXML run, not copies.
     */
    ArrayList<HashMap<String, String>> drawer_inner,goal_drawer,sub_drawer,player_name_drawer;
	/**
	 * Refs of the players placed in slots during the last layout pass, after substitution.
	 * Players whose PlayerRef is listed here are left out of the drawer.
	 */
    ArrayList<String> used_player_id;
    ImageButton drawer_menu_btn; 
    /**
     * 0 for Home and 1 for Away, chosen from btn_click_text in load_drawer.
     */
    int drawer_team_index=0; 
	/**
	 * The pitch container bound in onCreateView.
	 */
	LinearLayout ll_footballground; 
    LayoutInflater inflater;
    ViewGroup container;
    /**
     * The root view that onCreateView inflates and returns.
     */
    View view;

	// Shows the loading animation and hides the pitch and error views
	void load_gif_once() {
		ivGif.setVisibility(View.VISIBLE);
		ll_footballground.setVisibility(View.GONE);
		ll_ivGif.setVisibility(View.VISIBLE);
		txt_error.setVisibility(View.GONE);

		// A new drawable is fetched on each call. Drawable.setVisible(true, true) makes it visible
		// and asks it to restart from the first frame.
		gif = new Load_Gif(getActivity()).get_gif_object();
		ivGif.setImageDrawable(gif);
		gif.setVisible(true, true);
	}

	// Downloads the match results XML and builds the lineup once parsed
    /**
     * Holds the working lists and maps for one parse. The fragment's *_drawer fields and
     * drawer_main are pointed at these same lists rather than copies, so later additions show
     * through them. The lists themselves must be created before processXML runs, since it only
     * adds to them. create_player_layout changes views, so it must run on the main
     * thread, for instance from onPostExecute, and never from doInBackground.
     */
	class downloadtask extends AsyncTask<Void, Void, Void> {

		/**
		 * formation_used_ary holds one map per formation_used Stat. Example: TeamData Side="Home"
		 * with Stat text "442" gives {"Home":"442", "team_side":"Home"}. The other lists hold
		 * names, substitutions, goals and bookings.
		 */
		ArrayList<HashMap<String, String>> formation_used_ary,
				player_name_ary, sub_ary, goal_ary, booking_ary;
		/**
		 * One lineup list per PlayerLineUp element, in document order. create_player_layout
		 * indexes it with the same team_index as formation_used_ary.
		 */
		ArrayList<ArrayList<HashMap<String, String>>> player_data_main;
        /**
         * Each *_hsh field gets a new map before it is filled, so every map stored in a list is a
         * distinct object.
         */
        HashMap<String, String> player_name_hsh;
        HashMap<String, String> goal_hsh;
        HashMap<String, String> sub_hsh;
        ArrayList<HashMap<String, String>> player_data_ary;
        HashMap<String, String> player_data_hsh;
        HashMap<String, String> formation_used_hsh;
        HashMap<String, String> booking_hsh;

		/**
		 * Runs on the main thread before doInBackground.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shows the loader and hides the pitch and error views before any parsing.
			load_gif_once();
			// New lists for this run only, so entries from an earlier task are never mixed in.
			// processXML only adds to them and would throw on null lists.
			player_name_ary = new ArrayList<HashMap<String, String>>();
			player_data_main = new ArrayList<ArrayList<HashMap<String, String>>>();

			goal_ary = new ArrayList<HashMap<String, String>>();
			booking_ary = new ArrayList<HashMap<String, String>>();
			sub_ary = new ArrayList<HashMap<String, String>>();
			formation_used_ary = new ArrayList<HashMap<String, String>>();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The year is the device's current calendar year at run time, not a value taken from
			// the match.
			int optayear = Calendar.getInstance().get(Calendar.YEAR);
			// Example: leagueID "8", year 2015 and matchID "g12g" give OPTA_URL +
			// "/srml-8-2015-f12f-matchresults.xml". replace swaps every 'g' in the id, not just
			// the first one.
			String downloadURL = Common_String.OPTA_URL + "/srml-"
					+ Generalvalues.leagueID + "-" + optayear + "-"
					+ Generalvalues.matchID.replace("g", "f")
					+ "-matchresults.xml";

			Log.e("OPTA LINE ===========", downloadURL);
			try {

				URL url = new URL(downloadURL);
				// A plain GET. For an error status such as 404, HttpURLConnection.getInputStream
				// throws, and the catch below reports the failure.
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("GET");
				InputStream inputStream = connection.getInputStream();
				try {
					// The parse runs here on the background thread, and only view-free work
					// happens in processXML.
					processXML(inputStream);
				} finally {
					// The stream and the connection go, whether the parse finished or not.
					inputStream.close();
					connection.disconnect();
				}
				// Set only after processXML returns normally. A partly filled set of lists never
				// counts as success.
				isLinkAvailable = true;
			} catch (Exception e) {
				Log.e("Here MESSGAE========", "PLEASE SEE LOG");
				Log.e("Here MESSGAE========", "PLEASE SEE LOG" + e);
				isLinkAvailable = false;
				e.printStackTrace();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after doInBackground returns, which is why view work is done
			// here.
			super.onPostExecute(result);

			// The loader is hidden on both success and failure.
			ivGif.setVisibility(View.GONE);
			ll_ivGif.setVisibility(View.GONE);

			Log.e("ISLINKAVAILABLE=======", "===" + isLinkAvailable);
			// Success shows the pitch and fills it. Failure hides the pitch and shows txt_error,
			// leaving the views as they were.
			if (isLinkAvailable) {

				ll_footballground.setVisibility(View.VISIBLE);
				// Runs on the main thread, where the view writes below are allowed.
				create_player_layout();
			} else {
				ll_footballground.setVisibility(View.GONE);
				txt_error.setVisibility(View.VISIBLE);
			}

		}

		/**
		 * Chooses the team and formation for the side on screen, maps the formation to one of six
		 * layouts and resets the views. For each lineup player it then resolves substitutions,
		 * looks up goal, card, name and shirt, and fills the slot that the layout gives to that
		 * player's formation_place. The same team_index is used for formation_used_ary and
		 * player_data_main, so their i-th entries are taken to be the same team.
		 */
		public void create_player_layout() {

			// At least one entry of formation_used_ary must match btn_click_text. If none does,
			// team_index keeps 121, and every get(team_index) below throws
			// IndexOutOfBoundsException unless the list holds more than 121 entries.
			int team_index = 121;

			// An empty formation, or one missing from the map, falls through the chain below to
			// "442".
			String formation = "";

			// There is no break, so when several entries match the side, the last one sets both
			// team_index and formation. The side comparison ignores case.
			for (int a = 0; a < formation_used_ary.size(); a++) {

				// team_side is the raw Side attribute, and the match ignores case.
				if (formation_used_ary.get(a).get("team_side")
						.equalsIgnoreCase(btn_click_text)) {
					team_index = a;
					// The formation text is read under the key equal to btn_click_text. With no
					// such key this gives null and the chain below would throw on its first
					// equalsIgnoreCase.
					formation = formation_used_ary.get(a).get(btn_click_text);
				}
			}

			Log.e("FORMATION TYPE======", formation + "");
			// Logs the formation as the tag and the side as the message, for the chosen entry.
			Log.e(formation_used_ary.get(team_index).get(btn_click_text),
					formation_used_ary.get(team_index).get("team_side") + "");

			// formations without their own layout are shown with the closest one
			if (formation.equalsIgnoreCase("41212")) {
				formation = "41212";
			} else if (formation.equalsIgnoreCase("451")) {
				formation = "451";
			} else if (formation.equalsIgnoreCase("4411")) {
				formation = "442";
			} else if (formation.equalsIgnoreCase("4141")) {
				formation = "4321";
			} else if (formation.equalsIgnoreCase("4231")) {
				formation = "4231";
			} else if (formation.equalsIgnoreCase("532")) {
				formation = "442";
			} else if (formation.equalsIgnoreCase("541")) {
				formation = "4321";
			} else if (formation.equalsIgnoreCase("352")) {
				formation = "442";
			} else if (formation.equalsIgnoreCase("343")) {
				formation = "433";
			} else if (formation.equalsIgnoreCase("433")) {
				formation = "433";
			} else {
				// Every value not listed above, including an empty one, lands here. After this
				// chain, formation is always one of the six layout names, so exactly one layout
				// block below runs for each row.
				formation = "442";
			}

			// Every slot 1 to 16 and every row is made visible before the layout hides its own
			// rows. Example: Home in 4231 hides ll_1; switching to Away in 433, which puts place 9
			// into slot 1, gets ll_1 back from this reset.
			visible_all();

			ll_new.setVisibility(View.INVISIBLE);
			// The new LayoutParams also starts with weight 0 and zero margins, replacing whatever
			// ll_new had from the XML.
			ll_new.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, 30));

			// A fresh list per pass, so load_drawer excludes only the players placed in this pass.
			used_player_id = new ArrayList<String>();

			player_Class = new Player_Class();

			// Players are taken in MatchPlayer document order. If two share a formation_place, the
			// later one overwrites the slot's views, but both PlayerRefs are added to
			// used_player_id.
			for (int i = 0; i < player_data_main.get(team_index).size(); i++) {

				// Flags start at "0" for every player, so nothing carries over from the previous
				// one.
				String sub = "0", red = "0", yellow = "0", goal = "0";

				// "abc" stays on the slot when a lookup below finds nothing.
				String player_name = "abc", player_shit = "abc";

				// Starts as the listed player and may become the player who came on for them.
				String PlayerRef = player_data_main.get(team_index).get(i)
						.get("PlayerRef");

				String position = player_data_main.get(team_index).get(i).get("Position");

				// Every MatchPlayer needs a formation_place Stat. Without one, get returns null
				// and the first formation_place.equalsIgnoreCase below throws on the main thread.
				String formation_place = player_data_main.get(team_index).get(i)
						.get("formation_place");
				// PlayerRef changes inside this loop, so substitutions chain in list order.
				// Example: with [A off for B, B off for C], A becomes B at the first entry and C
				// at the second. With the entries reversed, A only becomes B.
				for (int j = 0; j < sub_ary.size(); j++) {
					if (sub_ary.get(j).get("SubOff")
							.equalsIgnoreCase(PlayerRef)) {

						// From here on every lookup uses the player who came on, and sub marks the
						// slot as changed.
						PlayerRef = sub_ary.get(j).get("SubOn");

						sub = "1";
					}
				}
				// Goals are looked up for the resolved player. Example: A scored and was replaced
				// by B, who did not; the slot shows B with goal "0".
				for (int k = 0; k < goal_ary.size(); k++) {
					if (goal_ary.get(k).get("PlayerRef")
							.equalsIgnoreCase(PlayerRef)) {
						goal = "1";
					}
				}
				// Bookings come only from the parsed side's TeamData and are matched to the
				// resolved player.
				for (int l = 0; l < booking_ary.size(); l++) {
					if (booking_ary.get(l).get("PlayerRef")
							.equalsIgnoreCase(PlayerRef)) {
						if (booking_ary.get(l).get("Card")
								.equalsIgnoreCase("Yellow")) {
							yellow = "1";
						}
						if (booking_ary.get(l).get("Card")
								.equalsIgnoreCase("Red")) {
							red = "1";
						}
					}
				}
				// No break, so the last matching name entry wins. With no match the name stays
				// "abc".
				for (int k = 0; k < player_name_ary.size(); k++) {
					if (player_name_ary.get(k).get("PlayerRef")
							.equalsIgnoreCase(PlayerRef)) {
						player_name = player_name_ary.get(k).get("name");
					}
				}

				// The shirt number is looked up in this team's lineup list. A substitute missing
				// from that list leaves "abc" as the shirt text.
				for (int q = 0; q < player_data_main.get(team_index).size(); q++) {
					if (player_data_main.get(team_index).get(q).get("PlayerRef")
							.equalsIgnoreCase(PlayerRef)) {
						player_shit = player_data_main.get(team_index).get(q)
								.get("ShirtNumber");
					}
				}

				// Per-player flags linking the card step to the red step and the goal step to the
				// ring step.
				Boolean card_bool = false, goal_bool = false;

				// for 442

				if (formation.equalsIgnoreCase("442")) {

					// The 442 layout sets rows 14, 3, 4, 12 and 15 to GONE, so they take no space.
					// The calls repeat for every player without further effect. With an empty
					// lineup the loop never runs, and every row stays visible from visible_all.
					ll_14.setVisibility(View.GONE);

					ll_3.setVisibility(View.GONE);

					ll_4.setVisibility(View.GONE);

					ll_12.setVisibility(View.GONE);

					ll_15.setVisibility(View.GONE);

					// In 442, place 1 fills slot 11. Place 1 uses slot 11 in all six layouts. The
					// steps below are the same for every place in every layout; only the slot
					// suffix changes.
					if (formation_place.equalsIgnoreCase("1")) {

						// Recorded before the views change. Because it is the resolved PlayerRef,
						// a substitute who came on is excluded from the drawer and the starter he
						// replaced is not.
						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						// Example: PlayerRef "p55" loads USER_IMAGE_URL + "p55.png". Picasso shows
						// the loading drawable until the image arrives after this method returns,
						// and noimage if the load fails.
						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
								.error(R.drawable.noimage)
								.into(img_inner_11);

						Log.e("", "");

						// The card view ends visible only when the player has a yellow or a red
						// card. It is made visible here, hidden below with no yellow, shown again
						// before the red test, and hidden for good only when there is neither
						// card.
						img_yellow_card_11.setVisibility(View.VISIBLE);

						// card_bool records the yellow so that the red step can choose yellow_red.
						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						// Red picks the final image. Red alone gives redcard, and red after a
						// yellow gives yellow_red. Example: bookings Yellow then Red for the same
						// player set both flags to "1", so the slot shows yellow_red.
						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							// With no red, the view is hidden only if there was no yellow either.
							// A yellow alone keeps the yellowcard image set above.
							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						// The ring: circle_goal for a scorer, the plain mask otherwise. goal_bool
						// passes the goal on to the substitution step.
						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						// Sub and goal give football_inout_foot, and sub alone gives
						// football_inout. Example: a substitute who scored gets
						// football_inout_foot.
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							// Neither sub nor goal sets the plain mask again, the same image the
							// goal step chose. A goal without sub keeps circle_goal.
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}


					}

					// In 442, place 2 fills slot 10, as it does in all six layouts.
					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						// Trace for a yellow card only: visible, yellowcard set, visible again, no
						// red, card_bool true, so slot 10 keeps yellowcard.
						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						// Trace for a red card only: the yellow step hid the view, the step before
						// this made it visible again, and with card_bool false redcard stays.
						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						// Trace for a substitution without a goal: goal_bool is false, so slot
						// 10's ring becomes football_inout in place of the mask set just above.
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 442, place 3 fills slot 7. Places 2, 3, 5 and 6 keep the same slots, 10,
					// 7, 9 and 8, in every layout.
					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							// Trace for no card: the yellow step hid the view, the step above
							// showed it, and here, with card_bool false, slot 7's card is hidden
							// again.
							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 442, place 4 fills slot 5. 4231 sends place 4 to slot 13, and 4321, 451,
					// 433 and 41212 send it to slot 6.
					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_5.setText(player_shit);
						txt_name_5.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_5);

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_5
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_5.setVisibility(View.GONE);
						}

						img_yellow_card_5.setVisibility(View.VISIBLE);

						// Trace for a yellow and a red: card_bool is true from the yellow step, so
						// redcard is set and then replaced at once by yellow_red on slot 5.
						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_5
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_5
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_5.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_5
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_5
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_5
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_5
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_5
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 442, place 6 fills slot 8. Place 6 is tested before place 5. Each test
					// compares to a different string, so the order has no effect.
					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						// Trace for a goal only: circle_goal is set, sub is "0", and since
						// goal_bool is true the mask is not put back, so slot 8 shows circle_goal.
						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 442, place 5 fills slot 9, the same slot it uses in every layout.
					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 442, place 7 fills slot 2. No other layout writes slot 2, and every other
					// layout hides ll_2.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_2.setText(player_shit);
						txt_name_2.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_2);

						img_yellow_card_2.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_2
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_2.setVisibility(View.GONE);
						}

						img_yellow_card_2.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_2
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_2
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_2.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_2
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_2
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_2
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_2
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_2
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 442, place 8 fills slot 6. 4231 also uses slot 6 for place 8, while the
					// other layouts put place 4 there.
					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 442, place 9 fills slot 16, as in 4231, 4321 and 451. 433 puts place 9 in
					// slot 1 and 41212 in slot 15.
					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_16.setText(player_shit);
						txt_name_16.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_16);

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_16
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_16.setVisibility(View.GONE);
						}

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_16
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_16
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_16.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_16
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_16
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_16
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_16
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_16
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 442, place 10 fills slot 1, as in 41212. 4231 and 4321 use slot 4, 451
					// uses slot 14 and 433 uses slot 15.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_1.setText(player_shit);
						txt_name_1.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_1);

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_1
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_1.setVisibility(View.GONE);
						}

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_1
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_1
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_1.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_1
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_1
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_1
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_1
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_1
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 442, place 11 fills slot 13. 4231, 4321, 451 and 41212 put place 11 in
					// slot 12, and 433 puts it in slot 16.
					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_13.setText(player_shit);
						txt_name_13.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_13);

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_13
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_13.setVisibility(View.GONE);
						}

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_13
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_13
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_13.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_13
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_13
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_13
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_13
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_13
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

				// for 4231

				if (formation.equalsIgnoreCase("4231")) {

					// The 4231 layout sets rows 2, 5, 14, 15 and 1 to GONE. Compared with 442 it
					// keeps rows 3, 4 and 12 for places 7, 10 and 11.
					ll_2.setVisibility(View.GONE);

					ll_5.setVisibility(View.GONE);

					ll_14.setVisibility(View.GONE);

					ll_15.setVisibility(View.GONE);

					ll_1.setVisibility(View.GONE);

					// In 4231, place 1 fills slot 11.
					if (formation_place.equalsIgnoreCase("1")) {

						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_11);

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						// Trace for a red card with no yellow: card_bool is still false here, so
						// redcard is kept. The yellow_red branch needs card_bool true.
						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						// Trace for a substitute who scored: goal_bool is true from the goal step,
						// so slot 11's ring becomes football_inout_foot.
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4231, place 2 fills slot 10.
					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4231, place 3 fills slot 7.
					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4231, place 4 fills slot 13. In 442 slot 13 took place 11 instead.
					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_13.setText(player_shit);
						txt_name_13.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_13);

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_13
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_13.setVisibility(View.GONE);
						}

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_13
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_13
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_13.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_13
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_13
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_13
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_13
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_13
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4231, place 6 fills slot 8.
					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4231, place 5 fills slot 9.
					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4231, place 7 fills slot 3. 4231 is the only layout that writes slot 3,
					// and 442, 4321, 451, 433 and 41212 all hide or blank ll_3.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_3.setText(player_shit);
						txt_name_3.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_3);

						img_yellow_card_3.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_3
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_3.setVisibility(View.GONE);
						}

						img_yellow_card_3.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_3
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_3
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_3.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_3
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_3
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_3
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_3
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_3
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4231, place 8 fills slot 6.
					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4231, place 9 fills slot 16.
					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_16.setText(player_shit);
						txt_name_16.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_16);

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_16
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_16.setVisibility(View.GONE);
						}

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_16
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_16
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_16.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_16
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_16
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_16
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_16
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_16
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4231, place 10 fills slot 4, as it does in 4321.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_4.setText(player_shit);
						txt_name_4.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_4);

						img_yellow_card_4.setVisibility(View.VISIBLE);

						// Trace for a yellow card only on slot 4: card_bool becomes true, the red
						// test fails, and the kept-visible branch leaves yellowcard showing.
						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_4
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_4.setVisibility(View.GONE);
						}

						img_yellow_card_4.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_4
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_4
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_4.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_4
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_4
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_4
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_4
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_4
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4231, place 11 fills slot 12.
					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_12.setText(player_shit);
						txt_name_12.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_12);

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_12
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_12.setVisibility(View.GONE);
						}

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_12
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_12
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_12.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_12
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_12
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_12
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_12
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_12
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

				// for 4321

				if (formation.equalsIgnoreCase("4321")) {

					// The 4321 layout sets rows 2, 14, 3, 15 and 1 to GONE. Only row 3 differs
					// from 4231, which hides row 5 instead.
					ll_2.setVisibility(View.GONE);

					ll_14.setVisibility(View.GONE);

					ll_3.setVisibility(View.GONE);

					ll_15.setVisibility(View.GONE);

					ll_1.setVisibility(View.GONE);

					// In 4321, place 1 fills slot 11.
					if (formation_place.equalsIgnoreCase("1")) {

						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_11);

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						// Trace for no card at all: the yellow step hid the view, the step above
						// showed it again, and the else branch here hides slot 11's card since
						// card_bool is false.
						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4321, place 2 fills slot 10.
					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4321, place 3 fills slot 7.
					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4321, place 4 fills slot 6, as in 451, 433 and 41212.
					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4321, place 6 fills slot 8.
					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4321, place 5 fills slot 9.
					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4321, place 7 fills slot 13. 451 does the same, while 433 uses slot 13
					// for place 8.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_13.setText(player_shit);
						txt_name_13.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_13);

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_13
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_13.setVisibility(View.GONE);
						}

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_13
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_13
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_13.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_13
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_13
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_13
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_13
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_13
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4321, place 8 fills slot 5, as in 451.
					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_5.setText(player_shit);
						txt_name_5.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_5);

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_5
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_5.setVisibility(View.GONE);
						}

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_5
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_5
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_5.setVisibility(View.GONE);
							}
						}

						// Trace for a goal with no substitution on slot 5: circle_goal is set, and
						// the else branch below skips the mask because goal_bool is true.
						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_5
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_5
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_5
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_5
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_5
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4321, place 9 fills slot 16.
					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_16.setText(player_shit);
						txt_name_16.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_16);

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_16
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_16.setVisibility(View.GONE);
						}

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_16
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_16
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_16.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_16
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_16
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_16
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_16
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_16
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4321, place 10 fills slot 4.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_4.setText(player_shit);
						txt_name_4.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_4);

						img_yellow_card_4.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_4
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_4.setVisibility(View.GONE);
						}

						img_yellow_card_4.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_4
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_4
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_4.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_4
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_4
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_4
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_4
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_4
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 4321, place 11 fills slot 12.
					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_12.setText(player_shit);
						txt_name_12.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_12);

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_12
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_12.setVisibility(View.GONE);
						}

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_12
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_12
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_12.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_12
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_12
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_12
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_12
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_12
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

				// for 451

				if (formation.equalsIgnoreCase("451")) {

					// The 451 layout removes rows 2, 15 and 1 with GONE but sets rows 4 and 3 to
					// INVISIBLE, so those two rows stay empty yet keep their space on the pitch.
					ll_2.setVisibility(View.GONE);

					ll_4.setVisibility(View.INVISIBLE);

					ll_3.setVisibility(View.INVISIBLE);

					ll_15.setVisibility(View.GONE);

					ll_1.setVisibility(View.GONE);

					// In 451, place 1 fills slot 11.
					if (formation_place.equalsIgnoreCase("1")) {

						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_11);

						// Each placement starts the card view as VISIBLE even though visible_all
						// already did so, and then settles it from the flags below.
						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						// Trace for a substitution with no goal on slot 11: goal_bool is false, so
						// football_inout replaces the mask set by the goal step.
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 451, place 2 fills slot 10.
					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 451, place 3 fills slot 7.
					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 451, place 4 fills slot 6.
					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 451, place 6 fills slot 8.
					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 451, place 5 fills slot 9.
					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 451, place 7 fills slot 13.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_13.setText(player_shit);
						txt_name_13.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_13);

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_13
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_13.setVisibility(View.GONE);
						}

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_13
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_13
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_13.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_13
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_13
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_13
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_13
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_13
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 451, place 8 fills slot 5.
					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_5.setText(player_shit);
						txt_name_5.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_5);

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_5
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_5.setVisibility(View.GONE);
						}

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_5
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_5
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_5.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_5
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_5
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_5
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_5
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_5
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 451, place 9 fills slot 16.
					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_16.setText(player_shit);
						txt_name_16.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_16);

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_16
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_16.setVisibility(View.GONE);
						}

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_16
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_16
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_16.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_16
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_16
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_16
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_16
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_16
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 451, place 10 fills slot 14. 451 keeps ll_14, which 442, 4231, 4321 and
					// 433 hide. 41212 also writes slot 14, but for place 7.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_14.setText(player_shit);
						txt_name_14.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_14);

						img_yellow_card_14.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_14
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_14.setVisibility(View.GONE);
						}

						img_yellow_card_14.setVisibility(View.VISIBLE);

						// Trace for a yellow then a red on slot 14: both flags are "1", card_bool
						// is true, and yellow_red replaces redcard.
						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_14
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_14
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_14.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_14
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_14
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_14
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_14
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_14
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 451, place 11 fills slot 12.
					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_12.setText(player_shit);
						txt_name_12.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_12);

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_12
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_12.setVisibility(View.GONE);
						}

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_12
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_12
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_12.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_12
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_12
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_12
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_12
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_12
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

				// for 433

				if (formation.equalsIgnoreCase("433")) {

					// The 433 layout sets rows 14, 3, 4, 12 and 2 to GONE. Unlike 442 it keeps row
					// 15, where place 10 goes.
					ll_14.setVisibility(View.GONE);

					ll_3.setVisibility(View.GONE);

					ll_4.setVisibility(View.GONE);

					ll_12.setVisibility(View.GONE);

					ll_2.setVisibility(View.GONE);

					// In 433, place 1 fills slot 11.
					if (formation_place.equalsIgnoreCase("1")) {

						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_11);

						// From this point the card view's state depends only on this player's
						// flags. Whatever an earlier pass left on slot 11 is overwritten.
						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						// Trace for a goal and a substitution on slot 11: circle_goal is set here,
						// then the sub step finds goal_bool true and switches to
						// football_inout_foot.
						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 433, place 2 fills slot 10.
					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 433, place 3 fills slot 7.
					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 433, place 4 fills slot 6.
					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 433, place 6 fills slot 8.
					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 433, place 5 fills slot 9.
					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 433, place 7 fills slot 5. 4321 and 451 use slot 5 for place 8 instead.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_5.setText(player_shit);
						txt_name_5.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_5);

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_5
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_5.setVisibility(View.GONE);
						}

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_5
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_5
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_5.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_5
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_5
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_5
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_5
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_5
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 433, place 8 fills slot 13.
					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_13.setText(player_shit);
						txt_name_13.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_13);

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_13
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_13.setVisibility(View.GONE);
						}

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_13
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_13
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_13.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_13
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_13
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_13
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_13
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_13
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 433, place 9 fills slot 1. 442 and 41212 put place 10 there.
					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_1.setText(player_shit);
						txt_name_1.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_1);

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_1
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_1.setVisibility(View.GONE);
						}

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_1
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_1
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_1.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_1
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_1
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_1
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_1
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_1
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 433, place 10 fills slot 15. 41212 also uses slot 15, for place 9.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_15.setText(player_shit);
						txt_name_15.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_15);

						img_yellow_card_15.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_15
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_15.setVisibility(View.GONE);
						}

						img_yellow_card_15.setVisibility(View.VISIBLE);

						// Trace for a red card alone on slot 15: yellow "0" hid the view, the step
						// above showed it, and redcard stays because card_bool is false.
						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_15
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_15
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_15.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_15
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_15
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_15
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_15
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_15
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 433, place 11 fills slot 16.
					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_16.setText(player_shit);
						txt_name_16.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_16);

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_16
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_16.setVisibility(View.GONE);
						}

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_16
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_16
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_16.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_16
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_16
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_16
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_16
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_16
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

				// for 41212

				if (formation.equalsIgnoreCase("41212")) {

					// Only this layout shows ll_new. WRAP_CONTENT lets the row take the height of
					// its content in place of the fixed 30 pixels set before the loop.
					ll_new.setVisibility(View.VISIBLE);
					ll_new.setLayoutParams(new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

					// The 41212 layout sets rows 13, 2, 5 and 16 to GONE and rows 3 and 4 to
					// INVISIBLE, keeping space for rows 3 and 4 without showing them.
					ll_13.setVisibility(View.GONE);

					ll_2.setVisibility(View.GONE);

					ll_5.setVisibility(View.GONE);

					ll_3.setVisibility(View.INVISIBLE);

					ll_4.setVisibility(View.INVISIBLE);

					ll_16.setVisibility(View.GONE);

					// In 41212, place 1 fills slot 11.
					if (formation_place.equalsIgnoreCase("1")) {

						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_11);

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						// Trace for a yellow card without a red: the else branch below finds
						// card_bool true and leaves slot 11's yellowcard visible.
						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 41212, place 2 fills slot 10.
					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 41212, place 3 fills slot 7.
					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 41212, place 4 fills slot 6.
					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 41212, place 6 fills slot 8.
					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 41212, place 5 fills slot 9.
					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 41212, place 7 fills slot 14.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_14.setText(player_shit);
						txt_name_14.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_14);

						img_yellow_card_14.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_14
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_14.setVisibility(View.GONE);
						}

						img_yellow_card_14.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_14
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_14
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_14.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_14
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_14
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_14
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_14
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_14
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 41212, place 8 fills slot 20, the slot of the ll_new row. visible_all
					// does not reset slot 20's views, so their visibility comes only from this
					// block and the XML.
					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_20.setText(player_shit);
						txt_name_20.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_20);

						// Same card rules as the other slots. This is the only code that changes
						// slot 20's card view.
						img_yellow_card_20.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_20
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_20.setVisibility(View.GONE);
						}

						img_yellow_card_20.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_20
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_20
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_20.setVisibility(View.GONE);
							}
						}

						// Trace for neither goal nor substitution on slot 20: the mask is set here
						// and set again in the else branch below, so the ring stays plain.
						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_20
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_20
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_20
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_20
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_20
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 41212, place 10 fills slot 1. Place 10 is tested here before place 9,
					// which has no effect because the strings differ.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_1.setText(player_shit);
						txt_name_1.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_1);

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_1
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_1.setVisibility(View.GONE);
						}

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_1
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_1
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_1.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_1
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_1
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_1
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_1
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_1
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 41212, place 9 fills slot 15.
					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_15.setText(player_shit);
						txt_name_15.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_15);

						img_yellow_card_15.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_15
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_15.setVisibility(View.GONE);
						}

						img_yellow_card_15.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_15
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_15
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_15.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_15
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_15
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_15
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_15
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_15
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// In 41212, place 11 fills slot 12. This is the last placement test, so a
					// place outside 1 to 11 fills no slot and its PlayerRef is not added to
					// used_player_id.
					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_12.setText(player_shit);
						txt_name_12.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_12);

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_12
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_12.setVisibility(View.GONE);
						}

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_12
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_12
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_12.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_12
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_12
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_12
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_12
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_12
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

			}
		}


        /**
         * Sets slots 1 to 16 and rows 1 to 16 back to VISIBLE. It changes visibility only, so
         * texts and images stay until a placement overwrites them. Slot 20 and ll_new are not
         * touched here; create_player_layout sets ll_new itself.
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

            // Shirt-number labels for slots 1 to 16.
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

            // Name labels for slots 1 to 16.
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

            // Ring images for slots 1 to 16.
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

            // Photo views for slots 1 to 16.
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

            // All sixteen rows are shown. The formation block that runs next hides the ones its
            // layout leaves empty.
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

        /**
         * Lint's NewApi check is silenced for this method. Four passes over the parsed tree fill
         * the task's lists: formations per TeamData, names per Team player, lineups per
         * PlayerLineUp, then goals, bookings and substitutions for the side on screen. The drawer
         * fields are pointed at these lists as it goes. Any exception leaves the method and makes
         * doInBackground report failure.
         */
        @SuppressLint("NewApi")
        public void processXML(InputStream bufferedInputStream)
                throws Exception {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                // With both features off, the parser does not load external general or parameter
                // entities that the downloaded document declares.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // not every parser supports these features
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Reads the whole stream and builds the DOM. Malformed XML throws here, and
            // doInBackground catches it.
            Document doc = db.parse(bufferedInputStream);
            Element root_element = doc.getDocumentElement();
            // First pass: getElementsByTagName returns every TeamData in the document and, below,
            // every Stat nested anywhere inside each one.
            NodeList team_id_node_list = root_element
                    .getElementsByTagName("TeamData");
            for (int j = 0; j < team_id_node_list.getLength(); j++) {
                Element import_data_ele = (Element) team_id_node_list.item(j);
                NodeList sub_import_data_ele = import_data_ele
                        .getElementsByTagName("Stat");
                for (int i = 0; i < sub_import_data_ele.getLength(); i++) {
                    Element sub_ele = (Element) sub_import_data_ele.item(i);
                    String type = sub_ele.getAttribute("Type");
                    // Only formation_used Stats are kept. Each becomes a map keyed by the Side
                    // value and by "team_side", as in the field example.
                    if (type.equalsIgnoreCase("formation_used")) {
                        formation_used_hsh = new HashMap<String, String>();
                        formation_used_hsh.put(
                                import_data_ele.getAttribute("Side"),
                                sub_ele.getTextContent());
                        formation_used_hsh.put("team_side",
                                import_data_ele.getAttribute("Side"));
                        Log.e(import_data_ele.getAttribute("Side"),
                                sub_ele.getTextContent());
                        // One entry per formation_used Stat in document order. The event pass
                        // below treats entry i as the i-th TeamData, which holds when each
                        // TeamData has exactly one such Stat.
                        formation_used_ary.add(formation_used_hsh);
                    }
                }
            }
            player_Class = new Player_Class();
            // Second pass: every Player under every Team, and every PersonName under each Player.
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
                        // Last is required. Without it item(0) is null, getTextContent throws
                        // NullPointerException, and the whole load fails.
                        Node last_name_node = full_name_ele
                                .getElementsByTagName("Last").item(0);
                        String last_name = last_name_node.getTextContent();
                        // prefer the known name; without one the last name stays
                        try {
                            // Without a Known element item(0) is null and getTextContent throws.
                            // The catch keeps the last name. Example: Last "Silva" with no Known
                            // gives "Silva"; adding Known "Tino" gives "Tino".
                            Node known_name_node = full_name_ele
                                    .getElementsByTagName("Known").item(0);
                            last_name = known_name_node.getTextContent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A name from player_Class, when has_id is true for this uID, replaces
                        // both the known and the last name.
                        if (player_Class.has_id(import_data_ele
                                .getAttribute("uID")))
                            last_name = player_Class.get_name(import_data_ele
                                    .getAttribute("uID"));
                        player_name_hsh.put("PlayerRef",
                                import_data_ele.getAttribute("uID"));
                        player_name_hsh.put("name", last_name);
                        // The uID is also stored as a key of its own, mapped to the name.
                        player_name_hsh.put(import_data_ele.getAttribute("uID"), last_name);
                        // One entry per PersonName element, so a Player with two PersonName
                        // elements gets two entries. Lookups that run to the end of the list take
                        // the later one.
                        player_name_ary.add(player_name_hsh);
                    }
                }
                // Set on every Team iteration, but always to the same list, which keeps growing.
                player_name_drawer = player_name_ary;
            }

            // Third pass: one lineup list per PlayerLineUp, each holding its MatchPlayer entries.
            NodeList player_data_node_list = root_element
                    .getElementsByTagName("PlayerLineUp");
            for (int s = 0; s < player_data_node_list.getLength(); s++) {
                Element s_immediate_ele = (Element) player_data_node_list
                        .item(s);
                NodeList match_player_node_list = s_immediate_ele
                        .getElementsByTagName("MatchPlayer");
                // A new list per lineup. Each is kept in player_data_main, so reusing the field
                // does not merge teams.
                player_data_ary = new ArrayList<HashMap<String, String>>();
                for (int p = 0; p < match_player_node_list.getLength(); p++) {

                    Element import_data_ele = (Element) match_player_node_list
                            .item(p);
                    // Each entry has PlayerRef, Position and ShirtNumber. A missing attribute
                    // gives an empty string from getAttribute.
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
                        // If a player has several formation_place Stats, the last one wins. With
                        // none, the key is absent.
                        if (type.equalsIgnoreCase("formation_place"))
                            player_data_hsh.put("formation_place",
                                    ele.getTextContent());
                    }
                    player_data_ary.add(player_data_hsh);
                }
                player_data_main.add(player_data_ary);
            }
            // The drawer sees this same list, including its document order, which load_drawer
            // reads as 0 for Home and 1 for Away.
            drawer_main = player_data_main;

            // Fourth pass: events are read only from the TeamData of the side on screen, so
            // goal_ary, booking_ary and sub_ary hold one team's events.
            NodeList team_data_number = root_element
                    .getElementsByTagName("TeamData");
            // Example: two TeamData with Home first, each with one formation_used Stat, give
            // entries [Home, Away]. On the Away tab index 1 matches, and item(1) reads the second
            // TeamData.
            for (int team_data_index = 0; team_data_index < formation_used_ary
                    .size(); team_data_index++) {
                if (formation_used_ary.get(team_data_index).get("team_side")
                        .equalsIgnoreCase(btn_click_text)) {
                    Element sub_ele = (Element) team_data_number
                            .item(team_data_index);
                    NodeList goal_node_list = sub_ele
                            .getElementsByTagName("Goal");
                    // Every Goal element under that TeamData, storing only its PlayerRef.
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
                    // goal_drawer gets the drawer's goal list only when a side matched.
                    goal_drawer = goal_ary;
                    NodeList booking_node = sub_ele
                            .getElementsByTagName("Booking");
                    // Each Booking stores its Card text and PlayerRef. load_drawer and
                    // create_player_layout compare Card with "Yellow" and "Red", ignoring case.
                    for (int g = 0; g < booking_node.getLength(); g++) {
                        Element import_data_ele = (Element) booking_node
                                .item(g);
                        booking_hsh = new HashMap<String, String>();
                        booking_hsh.put("Card",
                                import_data_ele.getAttribute("Card"));
                        booking_hsh.put("PlayerRef",
                                import_data_ele.getAttribute("PlayerRef"));

                        // Bookings are collected before substitutions on purpose: the substitution
                        // loop below reads booking_ary and sees every booking of this team.
                        booking_ary.add(booking_hsh);
                    }
                    boking_drawer = booking_ary;

                    NodeList substitution_node = sub_ele
                            .getElementsByTagName("Substitution");
                    // Each substitution stores SubOn and SubOff, plus the name, shirt and card
                    // flags of the player who went off.
                    for (int g = 0; g < substitution_node.getLength(); g++) {
                        Element import_data_ele = (Element) substitution_node
                                .item(g);
                        sub_hsh = new HashMap<String, String>();
                        sub_hsh.put("SubOn",
                                import_data_ele.getAttribute("SubOn"));
                        sub_hsh.put("SubOff",
                                import_data_ele.getAttribute("SubOff"));
                        // The name of the player who went off. The last match wins, and with no
                        // match there is no "name" key.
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
                        // Both lineup lists are searched, so player_data_main needs at least two
                        // entries. The last match wins, and with no match there is no ShirtNumber
                        // key.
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
                        int c_yellow = 0, c_red = 0;
                        // Example: the player going off has one Yellow and no Red booking.
                        // c_yellow ends at 1 with yellow "1", and c_red stays 0, so the step below
                        // writes red "0".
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

                        // The zero counts write "0", so every substitution map always has both
                        // yellow and red keys.
                        if (c_yellow == 0)
                            sub_hsh.put("yellow", "0");

                        if (c_red == 0)
                            sub_hsh.put("red", "0");
                        // Appended in document order, the order create_player_layout follows when
                        // it chains substitutions.
                        sub_ary.add(sub_hsh);
                    }
                    // sub_drawer is set here and then holds the same list that
                    // create_player_layout reads.
                    sub_drawer = sub_ary;
                }
            }
        }
	}
}
