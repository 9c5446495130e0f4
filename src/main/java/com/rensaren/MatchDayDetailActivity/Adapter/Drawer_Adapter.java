/*
 * Binds player rows for a drawer list: shirt number, name, a photo loaded by Picasso, one card
 * icon and an outer ring showing goal and substitution state. Each row's map must contain
 * "ShirtNumber", "name", "SubOff", "yellow", "red", "goal" and "sub". The four flags are compared
 * with "1" case-insensitively, so a missing flag key throws when the row is bound. As in
 * Commentary_Adapter, each position is its own view type, so a recycled row view only returns to
 * its own position.
 */
package com.rensaren.MatchDayDetailActivity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Drawer_Adapter extends BaseAdapter {

    Context context;
    ArrayList<HashMap<String, String>> arr_list;
    /**
     * One map per player, held by reference from the caller; getCount, getItem and getView read it
     * directly.
     */
    ArrayList<HashMap<String, String>> list;
    HashMap<String, String> hsh_list;
    JSONObject json;
    int _temp = 0;



    public Drawer_Adapter(Context context, ArrayList<HashMap<String, String>> list) {
        super();
        this.context = context;
        this.list = list;
        arr_list = new ArrayList<HashMap<String, String>>();
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is looked up on every call, including calls that reuse convertView.
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drawer_lisiview, null);
            holder = new ViewHolder();
            holder.img_yellow_card = (ImageView) convertView
                    .findViewById(R.id.img_yellow_card);
            holder.txt_shit = (CustomTextView) convertView
                    .findViewById(R.id.txt_shit);
            holder.img_inner = (ImageView) convertView
                    .findViewById(R.id.img_inner);
            holder.img_outer = (ImageView) convertView
                    .findViewById(R.id.img_outer);
            holder.txt_name = (CustomTextView) convertView
                    .findViewById(R.id.txt_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        holder.txt_shit.setText(list.get(position).get("ShirtNumber"));
        holder.txt_name.setText(list.get(position).get("name"));

        // The photo URL is USER_IMAGE_URL followed by the SubOff value and ".png". The loading
        // drawable is shown while it loads, and noimage if it fails.
        Picasso.with(context)
                .load(Common_String.USER_IMAGE_URL + list.get(position).get("SubOff") + ".png")
                .placeholder(R.drawable.loading)
                .error(R.drawable.noimage)
                .into(holder.img_inner);

        // Card icon by flags: yellow only gives yellowcard, red only gives redcard, both give
        // yellow_red, and neither hides the icon.
        Boolean card_bool = false;
        holder.img_yellow_card.setVisibility(View.VISIBLE);
        if (list.get(position).get("yellow").equalsIgnoreCase("1")) {
            card_bool = true;
            holder.img_yellow_card.setImageResource(R.drawable.yellowcard);
        } else {
            holder.img_yellow_card.setVisibility(View.GONE);
        }
        // Shown again here so a red card still appears when the yellow check has just hidden the
        // icon.
        holder.img_yellow_card.setVisibility(View.VISIBLE);
        if (list.get(position).get("red").equalsIgnoreCase("1")) {
            holder.img_yellow_card.setImageResource(R.drawable.redcard);
            if (card_bool) {
                holder.img_yellow_card.setImageResource(R.drawable.yellow_red);
            }
        } else if (!card_bool) {

            holder.img_yellow_card.setVisibility(View.GONE);
        }

        // Outer ring by flags: goal only gives circle_goal, sub only gives football_inout, both
        // give football_inout_foot, and neither gives player_photo_mask_sec.
        holder.img_outer.setVisibility(View.VISIBLE);
        Boolean goal_bool = false;
        if (list.get(position).get("goal").equalsIgnoreCase("1")) {
            goal_bool = true;
            holder.img_outer.setImageResource(R.drawable.circle_goal);
        } else {
            holder.img_outer.setImageResource(R.drawable.player_photo_mask_sec);
        }
        if (list.get(position).get("sub").equalsIgnoreCase("1")) {

            if (goal_bool) {
                holder.img_outer.setImageResource(R.drawable.football_inout_foot);
            } else {
                holder.img_outer.setImageResource(R.drawable.football_inout);
            }
        } else if (!goal_bool) {
            holder.img_outer.setImageResource(R.drawable.player_photo_mask_sec);
        }

        return convertView;
    }

    /**
     * Caches the row's views in its tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        CustomTextView txt_name, txt_shit;
        ImageView img_yellow_card, img_inner, img_outer;

    }

}
