/*
 * Shows football teams grouped by league in an expandable list, each row with a logo, a name and a
 * toggle icon, and keeps the user's chosen team ids capped at five. The group order comes from the
 * `teamNames` list, and each group's rows come from the list mapped to that group's `TeamName` in
 * `hashMap`. A click on a row or its icon adds or removes the team's id in `team_data` and writes
 * that map back through `Generalvalues.set_team_id`. The click then rebuilds the group's row list
 * with that row's `tickme` flipped and calls `notifyDataSetChanged` so the icon redraws from the
 * new data.
 */
package com.rensaren.Profile.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Profile.DataClass.TeamData;
import com.rensaren.Profile.DataClass.TeamName;
import com.rensaren.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class AllTeam_Adapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Group order for the list; the same `TeamName` objects are the keys of `hashMap`, so each
     * group is found by reference to its key.
     */
    ArrayList<TeamName> teamNames;
    /**
     * Per-group row lists; `set_new_tick_data` replaces a group's list in this very map, so the
     * caller that passed it in sees the new list too.
     */
    HashMap<TeamName, ArrayList<TeamData>> hashMap;
    /**
     * Selected team ids (key and value are both the id), read once when the adapter is built and
     * written back to `Generalvalues` after every click.
     */
    HashMap<String, String> team_data;

    public AllTeam_Adapter(Context context, ArrayList<TeamName> teamNames, HashMap<TeamName, ArrayList<TeamData>> hashMap) {
        this.context = context;
        this.teamNames = teamNames;
        this.hashMap = hashMap;
        team_data = Generalvalues.get_team_id();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Looks up the group's key in `teamNames`, then the row inside that group's list; an
        // out-of-range position throws rather than returning null.
        return this.hashMap.get(this.teamNames.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Row ids are just positions within the group, so they repeat across groups.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final TeamData data = (TeamData) getChild(groupPosition, childPosition);
        ChildHolder childHolder;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row is not attached here; the list attaches it
            // when the view is returned.
            convertView = infalInflater.inflate(R.layout.list_item, null);

            childHolder = new ChildHolder();
            childHolder.img_teamlogo = (ImageView) convertView.findViewById(R.id.img_teamlogo);
            childHolder.txt_teamname = (CustomTextView) convertView.findViewById(R.id.txt_teamname);
            childHolder.img_check_uncheck = (ImageView) convertView.findViewById(R.id.img_check_uncheck);
            childHolder.myclick = (LinearLayout) convertView.findViewById(R.id.tick_here);
            // Caching the views in a tag lets a recycled `convertView` skip the `findViewById`
            // lookups.
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.txt_teamname.setText(data.get_teamNAME());
        // The loading drawable serves both while the logo downloads and when the download fails.
        Picasso.with(context).load(data.get_teamIMAGE()).placeholder(R.drawable.loading).error(R.drawable.loading).into(childHolder.img_teamlogo);
        // `tickme` of "1" shows the close icon and any other value shows the tick; `Select_Team`
        // sets "0" for ids already in the favourite set, so favourites start with a tick.
        if (data.get_tickme().equalsIgnoreCase("1")) {
            childHolder.img_check_uncheck.setImageResource(R.drawable.close);
        } else {
            childHolder.img_check_uncheck.setImageResource(R.drawable.tick);
        }
        // The anonymous listeners need a final reference to this row's holder.
        final ChildHolder holder = childHolder;
        childHolder.myclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean status;
                // The count is taken before any change, so the five-team limit is checked against
                // the selection as it stood before this click.
                int i = team_data.keySet().size();
                // Removing an already chosen id is always allowed, even when five ids are held.
                if (team_data.containsKey(data.get_teamOPTAID())) {
                    team_data.remove(data.get_teamOPTAID());
                    if (data.get_tickme().equalsIgnoreCase("1")) {
                        holder.img_check_uncheck.setImageResource(R.drawable.tick);
                        // `status` is the new `tickme` as a boolean: true writes "1" (close icon)
                        // and false writes "0" (tick).
                        status = false;
                    } else {
                        holder.img_check_uncheck.setImageResource(R.drawable.close);
                        status = true;
                    }
                    set_new_tick_data(groupPosition, childPosition, status);
                } else {
                    // With four ids held the add goes through, making five; with five held, a
                    // sixth team is refused and only the toast shows.
                    if (i < 5) {
                        team_data.put(data.get_teamOPTAID(), data.get_teamOPTAID());
                        if (data.get_tickme().equalsIgnoreCase("1")) {
                            holder.img_check_uncheck.setImageResource(R.drawable.tick);
                            status = false;
                        } else {
                            holder.img_check_uncheck.setImageResource(R.drawable.close);
                            status = true;
                        }
                        set_new_tick_data(groupPosition, childPosition, status);
                    } else {
                        Toast.makeText(context, "Atmost Five Teams can be added", Toast.LENGTH_SHORT).show();
                    }
                }
                // Written back on every click, including a refused one, where the map is
                // unchanged.
                Generalvalues.set_team_id(team_data);
            }
        });

        // Same toggle as the row click, so tapping the icon itself behaves exactly like tapping
        // the row.
        childHolder.img_check_uncheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean status;
                int i = team_data.keySet().size();
                if (team_data.containsKey(data.get_teamOPTAID())) {
                    team_data.remove(data.get_teamOPTAID());
                    if (data.get_tickme().equalsIgnoreCase("1")) {
                        holder.img_check_uncheck.setImageResource(R.drawable.tick);
                        status = false;
                    } else {
                        holder.img_check_uncheck.setImageResource(R.drawable.close);
                        status = true;
                    }
                    set_new_tick_data(groupPosition, childPosition, status);
                } else {
                    if (i < 5) {
                        team_data.put(data.get_teamOPTAID(), data.get_teamOPTAID());
                        if (data.get_tickme().equalsIgnoreCase("1")) {
                            holder.img_check_uncheck.setImageResource(R.drawable.tick);
                            status = false;
                        } else {
                            holder.img_check_uncheck.setImageResource(R.drawable.close);
                            status = true;
                        }
                        set_new_tick_data(groupPosition, childPosition, status);
                    } else {
                        Toast.makeText(context, "Atmost Five Teams can be added", Toast.LENGTH_SHORT).show();
                    }
                }
                Generalvalues.set_team_id(team_data);
            }
        });
        return convertView;
    }

    /**
     * Rebuilds one group's row list with the row at `child_position` set to "1" when `status` is
     * true and "0" otherwise. For example, with `status` true at position 2 of a three-row group,
     * rows 0 and 1 keep their `tickme` and row 2 gets "1".
     */
    void set_new_tick_data(int group_position, int child_position, Boolean status) {
        ArrayList<TeamData> ar = this.hashMap.get(this.teamNames.get(group_position));
        ArrayList<TeamData> teamDatas = new ArrayList<TeamData>();
        for (int i = 0; i < ar.size(); i++) {
            TeamData teamData = ar.get(i);
            // Fresh copies are built instead of editing the old `TeamData` objects, so those
            // objects keep their earlier `tickme`.
            TeamData teamData1 = new TeamData();
            teamData1.set_teamNAME(teamData.get_teamNAME());
            teamData1.set_teamOPTAID(teamData.get_teamOPTAID());
            teamData1.set_teamIMAGE(teamData.get_teamIMAGE());

            if (i == child_position) {
                if (status) {
                    teamData1.set_tickme("1");
                } else {
                    teamData1.set_tickme("0");
                }
            } else {
                teamData1.set_tickme(teamData.get_tickme());
            }
            teamDatas.add(teamData1);
        }
        // Swapping the new list into the map and notifying makes `getChildView` redraw every row
        // from the updated flags.
        this.hashMap.put(this.teamNames.get(group_position), teamDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if a group has no list in `hashMap`, so every entry of `teamNames` needs a mapped
        // list.
        return this.hashMap.get(this.teamNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.teamNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.teamNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TeamName teamName = (TeamName) getGroup(groupPosition);
        ParentHolder parentHolder;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
            parentHolder = new ParentHolder();
            parentHolder.txt_headder = (CustomTextView) convertView.findViewById(R.id.txt_headder);
            convertView.setTag(parentHolder);
        } else {
            parentHolder = (ParentHolder) convertView.getTag();
        }
        // Group headers show only the league name.
        parentHolder.txt_headder.setText(teamName.get_leagueNAME());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ParentHolder {
        CustomTextView txt_headder;
    }

    class ChildHolder {
        ImageView img_teamlogo;
        ImageView img_check_uncheck;
        CustomTextView txt_teamname;
        LinearLayout myclick;
    }
}
