package com.rensaren.MatchDayDetailActivity;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import android.widget.TextView;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.Player_Class;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.MatchDayDetailActivity.Adapter.Drawer_Adapter;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/*
 * Lineup screen for a match: the pitch view with the players of the selected
 * team and a drawer listing the players with their goals, substitutions and cards.
 */
@SuppressLint("ValidFragment")
public class LineupFragment_11 extends Fragment{    
    Player_Class player_Class;

    TextView mAwayButton, mHomeButton;

    HashMap<String, String> hsh_list , temp_drawer_hsh;
    JSONObject json;
    String btn_click_text="Home";
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change.
     */
    @SuppressLint("ValidFragment")
    public LineupFragment_11() {
    }
    boolean isLinkAvailable=false;
    Boolean drawer_menu_btn_bool=false;
    LinearLayout ll_drawer_menu;

    /**
     * Rebuilds the drawer rows for the selected team. It expects drawer_main, used_player_id,
     * player_name_drawer, goal_drawer, sub_drawer and boking_drawer to be filled already; a null
     * list throws NullPointerException.
     */
    public void load_drawer(){
        booking_drawer = new ArrayList<HashMap<String, String>>();
    	// Any other value leaves temp_i as it was, so the previously shown team is reused.
    	// drawer_main needs at least two entries once Away is chosen.
    	if(btn_click_text.equalsIgnoreCase("Home")) temp_i=0;
    	if(btn_click_text.equalsIgnoreCase("Away")) temp_i=1;
        drawer_inner=drawer_main.get(temp_i);
        Log.e("" + used_player_id.size(), "" + drawer_inner.size());
        for (int m = 0; m < drawer_inner.size(); m++) {
            String player_id = drawer_inner.get(m).get("PlayerRef");
            // Players already in used_player_id get no row.
            if (!used_player_id.contains(player_id)) {
                String yellow = "0";
                String red = "0";
                String goal = "0";
                String sub = "0";
                // A new map per row, because the adapter keeps a reference to every map added to
                // booking_drawer.
                temp_drawer_hsh=new HashMap<String, String>();
                temp_drawer_hsh.put("ShirtNumber",drawer_inner.get(m).get("ShirtNumber"));
                // If several entries match, the last name wins. With no match the row has no
                // "name" key at all.
                for(int h=0;h<player_name_drawer.size();h++){
                    if(player_id.equalsIgnoreCase(player_name_drawer.get(h).get("PlayerRef"))){
                        temp_drawer_hsh.put("name",player_name_drawer.get(h).get("name"));
                    }
                }
                // The player's own id is stored under "SubOff".
                temp_drawer_hsh.put("SubOff",player_id);
                // Goal, substitution and card flags are "1" or "0", not counts. Two goals still
                // give "1". Each source entry must carry the key compared here, or the call
                // throws.
                for (int k = 0; k < goal_drawer.size(); k++) {
                    if (goal_drawer.get(k).get("PlayerRef").equalsIgnoreCase(player_id)) {
                        goal = "1";
                    }
                }
                temp_drawer_hsh.put("goal", goal);
                for (int j = 0; j < sub_drawer.size(); j++) {
                    // A match on SubOff marks the player as substituted off.
                    if (sub_drawer.get(j).get("SubOff").equalsIgnoreCase(player_id)) {
                        sub = "1";
                    }
                }
                temp_drawer_hsh.put("sub", sub);
                for (int l = 0; l < boking_drawer.size(); l++) {
                    if (boking_drawer.get(l).get("PlayerRef").equalsIgnoreCase(player_id)) {
                        // Yellow and red are checked separately, so a player can have both flags
                        // set to "1".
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
        // When no player qualifies, setAdapter is skipped and the list keeps whatever adapter it
        // had before.
        if (booking_drawer.size() > 0) {
        	Drawer_Adapter adapter = new Drawer_Adapter(getActivity(), booking_drawer);
            listView_drawer.setAdapter(adapter);
        }
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
    	view = inflater.inflate(R.layout.lineup_new, container, false);
        // Logs the tab view as an analytics event tagged with the stored username.
        new MIXPANEL(getActivity(), "LineUp Tab via Android v2.0", (String) new Shared_Pref(getActivity()).get_user_data().get("username"));
        // Kept in fields so code running after onCreateView can inflate into the same parent.
        this.inflater=inflater;
        this.container=container;
        
        ll_footballground=(LinearLayout)view.findViewById(R.id.ll_footballground);
        
        txt_error=(TextView)view.findViewById(R.id.txt_error);
        ll_ivGif=(LinearLayout)view.findViewById(R.id.ll_ivGif);
        ivGif=(ImageView)view.findViewById(R.id.ivGif);
    	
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
    	ll_new=(LinearLayout)view.findViewById(R.id.ll_new);
    	
    	listView_drawer=(ListView)view.findViewById(R.id.listView_drawer);
    	ll_drawer_menu=(LinearLayout)view.findViewById(R.id.ll_drawer_menu);
    	// Starts hidden to match drawer_menu_btn_bool being false.
    	ll_drawer_menu.setVisibility(View.GONE);
    	
        drawer_menu_btn=(ImageButton)view.findViewById(R.id.drawer_menu_btn);
        drawer_menu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer. It is rebuilt on every open so it reflects the team selected
                // at that moment.
                if(drawer_menu_btn_bool) {
                	drawer_menu_btn_bool=false;
                	ll_drawer_menu.setVisibility(View.GONE);
                } else {
                	drawer_menu_btn_bool=true;
                	load_drawer();
                	ll_drawer_menu.setVisibility(View.VISIBLE);
                }
            }
        });
        mHomeButton = (TextView) view.findViewById(R.id.home);
        mAwayButton = (TextView) view.findViewById(R.id.away);
        
        // Fields outlive the view, so the team is reset to Home each time the view is rebuilt. The
        // first load therefore always uses the Home side.
        btn_click_text="Home";
    	new downloadtask().execute();
        Log.e("oncreate","oncreate");
        
       
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Team switches are ignored while the drawer is open, so the drawer never shows a
                // different team from the selected tab.
                if (!drawer_menu_btn_bool) {
                    mHomeButton.setBackgroundResource(R.drawable.white_selector_selected_item_bg_sec);
                    mAwayButton.setBackgroundResource(R.drawable.active_item_trans_bg_sec);
                    mHomeButton.setTextColor(Color.parseColor("#002A41"));
                    mAwayButton.setTextColor(Color.parseColor("#FFFFFF"));

					// btn_click_text is the only input load_drawer uses to choose between the Home
					// and Away lists in drawer_main.
					btn_click_text="Home";
					Log.e("mHomeButton",btn_click_text);
					// Each tap starts a new task, even when Home is already selected.
					new downloadtask().execute();
                }
            }
        });
        mAwayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!drawer_menu_btn_bool) {
                	mHomeButton.setBackgroundResource(R.drawable.active_item_trans_bg_sec);
                	mAwayButton.setBackgroundResource(R.drawable.white_selector_selected_item_bg_sec);
                	mHomeButton.setTextColor(Color.parseColor("#FFFFFF"));
                	mAwayButton.setTextColor(Color.parseColor("#002A41"));

					// Mirrors the Home handler with the two styles swapped.
					btn_click_text="Away";
					Log.e("mAwayButton",btn_click_text);
					new downloadtask().execute();
                }
            }
        });
        
        return view;
    }
    
    private GifAnimationDrawable gif;
    
    ImageView ivGif;
    LinearLayout ll_ivGif;
    
    TextView txt_shit_1,txt_shit_2,txt_shit_3,txt_shit_4,txt_shit_5,txt_shit_6,txt_shit_7,txt_shit_8,txt_shit_9,txt_shit_10,txt_shit_11,txt_shit_12,txt_shit_13,txt_shit_14,txt_shit_15,txt_shit_16,txt_shit_20
    		,txt_name_1,txt_name_2,txt_name_3,txt_name_4,txt_name_5,txt_name_6,txt_name_7,txt_name_8,txt_name_9,txt_name_10,txt_name_11,txt_name_12,txt_name_13,txt_name_14,txt_name_15,txt_name_16,txt_name_20;
    ImageView img_yellow_card_1,img_yellow_card_2,img_yellow_card_3,img_yellow_card_4,img_yellow_card_5,img_yellow_card_6,img_yellow_card_7,img_yellow_card_8,img_yellow_card_9,img_yellow_card_10,img_yellow_card_11,img_yellow_card_12,img_yellow_card_13,img_yellow_card_14,img_yellow_card_15,img_yellow_card_16,img_yellow_card_20;
    ImageView img_outer_1,img_outer_2,img_outer_3,img_outer_4,img_outer_5,img_outer_6,img_outer_7,img_outer_8,img_outer_9,img_outer_10,img_outer_11,img_outer_12,img_outer_13,img_outer_14,img_outer_15,img_outer_16,img_outer_20;
    ImageView img_inner_1,img_inner_2,img_inner_3,img_inner_4,img_inner_5,img_inner_6,img_inner_7,img_inner_8,img_inner_9,img_inner_10,img_inner_11,img_inner_12,img_inner_13,img_inner_14,img_inner_15,img_inner_16,img_inner_20;
    LinearLayout ll_1,ll_2,ll_3,ll_4,ll_5,ll_6,ll_7,ll_8,ll_9,ll_10,ll_11,ll_12,ll_13,ll_14,ll_15,ll_16,ll_new;
    LinearLayout mMainLinearLayout;
    TextView txt_error;
    
    ListView HomeList;
    ListView listView_drawer;
    /**
     * booking_drawer holds the rows built by load_drawer for the adapter. boking_drawer, despite
     * the similar name, is the card events it reads from, keyed by PlayerRef and Card.
     */
    ArrayList<HashMap<String, String>> booking_drawer,boking_drawer; 
    /**
     * Index 0 is the Home team's player list and index 1 the Away team's, as load_drawer picks
     * them.
     */
    ArrayList<ArrayList<HashMap<String, String>>> drawer_main;
    ArrayList<HashMap<String, String>> drawer_inner,goal_drawer,sub_drawer,player_name_drawer;
    /**
     * Players whose PlayerRef is listed here are left out of the drawer.
     */
    ArrayList<String> used_player_id;
    ImageButton drawer_menu_btn; 
    /**
     * Index into drawer_main of the team last shown in the drawer. 0 is Home and 1 is Away.
     */
    int temp_i=0; 
	LinearLayout ll_footballground; 
    LayoutInflater inflater;
    ViewGroup container;
    View view;
}
