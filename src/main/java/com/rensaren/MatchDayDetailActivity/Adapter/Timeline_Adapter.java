/*
 * Builds the rows of a match timeline list from a list of Timeline_Data events, one row per event.
 * getView inflates a row layout with two sections, hides one, and fills the other. The second
 * section is for substitutions: team logo, plus the incoming and outgoing player names and images.
 * The first is for every other event: the player, team logo, and a goal or card icon. Images load
 * through Picasso, which shows a loading drawable while fetching and on error.
 */
package com.rensaren.MatchDayDetailActivity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.circularimageview.CircularImageView;
import com.rensaren.Common.CustomTextView;
import com.rensaren.MatchDayDetailActivity.DataClass.Timeline_Data;
import com.rensaren.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Timeline_Adapter extends BaseAdapter {
	Context context;
    LayoutInflater layoutInflater;
 
    ArrayList<Timeline_Data> arrayList;
    public Timeline_Adapter(Context context,ArrayList<Timeline_Data> array) {
        // Pass context and data to the custom adapter
        this.context = context;
        this.arrayList = array;
        layoutInflater = LayoutInflater.from(context);
    }
       @Override
    public int getCount() {
        // Returns total item in the list
        return arrayList.size();
    }
 
    @Override
    public Object getItem(int position) {
    	// Returns the index itself as an Integer, not the Timeline_Data at that position; callers
    	// wanting the event must index arrayList.
    	return position;
    }
 
    @Override
    public long getItemId(int position) {
    	return position;
    }
    @Override
    public int getViewTypeCount() {
    	// One view type per item, for example 12 types for 12 events. With getItemViewType
    	// returning the position, ListView only hands back a convertView that was built for that
    	// same position.
    	return arrayList.size();
       }
    @Override
    public int getItemViewType(int position) {
    	return position;
     }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Myholder viewHolder;
     // On first use the row is inflated and each child view is looked up once into a Myholder
     // stored as the view's tag; later calls read the holder from the tag instead of searching
     // again.
     if(convertView==null){
    	 convertView = layoutInflater.inflate(R.layout.timeline_adapter, null);
         viewHolder = new Myholder();
         viewHolder.ll_layout1=(LinearLayout) convertView.findViewById(R.id.ll_layout1);
         viewHolder.time_min= (CustomTextView) convertView.findViewById(R.id.time_min);
         viewHolder.txt_playername= (CustomTextView) convertView.findViewById(R.id.txt_playername);
         viewHolder.txt_player_ass_name= (CustomTextView) convertView.findViewById(R.id.txt_player_ass_name);
         viewHolder.time_name_logo=(ImageView) convertView.findViewById(R.id.time_name_logo);
         viewHolder.img_card=(ImageView) convertView.findViewById(R.id.img_card);
         viewHolder.img_single_pic=(CircularImageView) convertView.findViewById(R.id.img_single_pic);
         viewHolder.ll_layout2=(LinearLayout) convertView.findViewById(R.id.ll_layout2);
         viewHolder.time_min2= (CustomTextView) convertView.findViewById(R.id.time_min2);
         viewHolder.txt_player_in= (CustomTextView) convertView.findViewById(R.id.txt_player_in);
         viewHolder.txt_player_out= (CustomTextView) convertView.findViewById(R.id.txt_player_out);
         viewHolder.img_sub=(ImageView) convertView.findViewById(R.id.img_sub);
         viewHolder.img_sub_on=(CircularImageView) convertView.findViewById(R.id.img_sub_on);
         viewHolder.img_sub_off=(CircularImageView) convertView.findViewById(R.id.img_sub_off);
         convertView.setTag(viewHolder);
     }else{
         viewHolder = (Myholder)convertView.getTag();
     }
     Timeline_Data data= arrayList.get(position);
     // The type must be non-null; the comparison ignores case, so "Substitution" also takes this
     // branch.
     if(data.get_type().equalsIgnoreCase("substitution")){
    	viewHolder.ll_layout1.setVisibility(View.GONE);
     	 // Appends a minute mark, so matchTime "67" shows as 67'.
     	 viewHolder.time_min2.setText(data.get_matchTime() + "\'");
     	 // Spaces in the URL become %20, so "team logo.png" becomes "team%20logo.png". A null URL
     	 // makes replaceAll throw, which is caught so the row still gets its other fields.
     	 try {
				Picasso.with(context)
				.load(data.get_teamLogo().replaceAll(" ", "%20"))
				.placeholder(R.drawable.loading)
				.error(R.drawable.loading)
				.into(viewHolder.img_sub);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
     	 try {
				Picasso.with(context)
				.load(data.get_playerOneImage().replaceAll(" ", "%20"))
				.placeholder(R.drawable.loading)
				.error(R.drawable.loading)
				.into(viewHolder.img_sub_on);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
     	 try {
				Picasso.with(context)
				.load(data.get_playerTwoImage().replaceAll(" ", "%20"))
				.placeholder(R.drawable.loading)
				.error(R.drawable.loading)
				.into(viewHolder.img_sub_off);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
     	 viewHolder.txt_player_in.setText(data.get_playerOne());
     	 viewHolder.txt_player_out.setText(data.get_playerTwo());
     } else{
    	 viewHolder.ll_layout2.setVisibility(View.GONE);
    	 viewHolder.time_min.setText(data.get_matchTime() + "\'");
    	 try {
				Picasso.with(context)
				.load(data.get_playerOneImage().replaceAll(" ", "%20"))
				.placeholder(R.drawable.loading)
				.error(R.drawable.loading)
				.into(viewHolder.img_single_pic);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
    	 viewHolder.txt_playername.setText(data.get_playerOne());
    	 try {
				Picasso.with(context)
				.load(data.get_teamLogo().replaceAll(" ", "%20"))
				.placeholder(R.drawable.loading)
				.error(R.drawable.loading)
				.into(viewHolder.time_name_logo);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	 // Own goal wins first. Otherwise an assist is shown when playerTwo is a real name:
    	 // non-null, non-empty and not the text "null". Failing both, the subtitle is blank. Each
    	 // goal gets the same ball icon, and get_Mytype must be non-null here.
    	 if(data.get_type().equalsIgnoreCase("goals")){
    		if(data.get_Mytype().equalsIgnoreCase("Own")){
    			viewHolder.txt_player_ass_name.setText("Own Goal");
       		 viewHolder.img_card.setBackgroundResource(R.drawable.ball_icon_sec);
    		}else if (data.get_playerTwo() != null && data.get_playerTwo().length() > 0 && !data.get_playerTwo().equalsIgnoreCase("null")){
    			viewHolder.txt_player_ass_name.setText("Assisted by "+ data.get_playerTwo());
    		 viewHolder.img_card.setBackgroundResource(R.drawable.ball_icon_sec);
    		}else{
        		 viewHolder.txt_player_ass_name.setText("");
        		 viewHolder.img_card.setBackgroundResource(R.drawable.ball_icon_sec);
        	}
    	 }else{
    		 // Other events are treated as cards, and the subtitle is hidden but keeps its space.
    		 // Any card value other than "Yellow" (ignoring case) gets the red icon, and card must
    		 // be non-null.
    		 viewHolder.txt_player_ass_name.setVisibility(View.INVISIBLE);
    		 if(data.get_card().equalsIgnoreCase("Yellow")){
    			 viewHolder.img_card.setBackgroundResource(R.drawable.yellowcard);
    		 }else{
    			 viewHolder.img_card.setBackgroundResource(R.drawable.redcard);
    		 }
    	 }
     }
    return convertView;
    }
	
    class Myholder {
    	LinearLayout ll_layout1,ll_layout2;
    	CustomTextView time_min,txt_player_ass_name,txt_playername;
        ImageView time_name_logo,img_card,img_sub;
        CircularImageView img_single_pic,img_sub_on,img_sub_off;
        CustomTextView time_min2,txt_player_in,txt_player_out;
    }
}
