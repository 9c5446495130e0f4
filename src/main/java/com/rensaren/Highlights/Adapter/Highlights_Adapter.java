/*
 * Feeds an Android ExpandableListView with one group row per league header and one child row per
 * match. Groups come from an ordered list, and each group's children come from a map keyed by the
 * header object itself. The list asks for counts, then calls getGroupView and getChildView. These
 * fetch data through getGroup and getChild and bind it into recycled rows, whose child views are
 * cached in holder objects stored as the row's tag. Both binders set visibility on every call,
 * because a recycled row keeps whatever state its previous position left.
 */
package com.rensaren.Highlights.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.RensaRen_ImageLoader;
import com.rensaren.Highlights.DataClass.Expandable_Adapter_Data_Childern;
import com.rensaren.Highlights.DataClass.Expandable_Adapter_Data_Header;
import com.rensaren.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Highlights_Adapter extends BaseExpandableListAdapter {

    Context context;
    ArrayList<Expandable_Adapter_Data_Header> header_data;
    /**
     * Children per header, looked up with the very header instances held in header_data. Every
     * header in the list needs a non-null entry here, or the count and child lookups throw
     * NullPointerException.
     */
    HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data;


    public Highlights_Adapter(Context context, ArrayList<Expandable_Adapter_Data_Header> header_data, HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data) {
        super();
        this.context = context;
        this.header_data = header_data;
        this.child_data = child_data;

    }

    /**
     * Replaces the context and both collections by reference without notifying observers, so the
     * caller still has to call notifyDataSetChanged for the list to redraw.
     */
    public void new_data(Context context, ArrayList<Expandable_Adapter_Data_Header> header_data, HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data) {

        this.context = context;
        this.header_data = header_data;
        this.child_data = child_data;


    }

    @Override
    public int getGroupCount() {
        return header_data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child_data.get(header_data.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return header_data.get(groupPosition);
    }

    @Override
    public Object getChild(int group_postion, int child_position) {
        return child_data.get(header_data.get(group_postion)).get(child_position);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, so child ids repeat across groups: child 0 of every group has id 0.
     * hasStableIds returning false tells the list not to rely on them.
     */
    @Override
    public long getChildId(int group_position, int child_position) {
        return child_position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int group_postion, boolean isExpanded, View view, ViewGroup viewGroup) {

        Expandable_Adapter_Data_Header data_header = (Expandable_Adapter_Data_Header) getGroup(group_postion);

        Myholder_Header myholder_header;
        // A null view means there is nothing to recycle, so the header layout is inflated and its
        // child views are cached in a holder, which lets later binds skip findViewById.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.matchday_cell_header, null);
            myholder_header = new Myholder_Header();
            myholder_header.ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
            myholder_header.imageView = (ImageView) view.findViewById(R.id.img_arrow);
            myholder_header.txt_leaguename = (CustomTextView) view.findViewById(R.id.txt_leaguename);
            myholder_header.ll_botton_view = (LinearLayout) view.findViewById(R.id.ll_botton_view);
            myholder_header.img_standing = (ImageView) view.findViewById(R.id.img_standing);
            myholder_header.img_leagelogo = (ImageView) view.findViewById(R.id.img_leagelogo);

            view.setTag(myholder_header);
        } else {
            myholder_header = (Myholder_Header) view.getTag();
        }
        if (isExpanded) {

            myholder_header.imageView.setImageResource(R.drawable.up_arrow);
        } else {
            myholder_header.imageView.setImageResource(R.drawable.down_arrow);

        }
        myholder_header.txt_leaguename.setText(data_header.get_leagueNAME());
        // Spaces in the logo URL are percent-encoded before loading, so "league logo.png" becomes
        // "league%20logo.png". A null logo throws inside the try, the trace is printed and Picasso
        // is never called for this row.
        try {
            Picasso.with(context).load(data_header.get_leagueLOGO().replaceAll(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myholder_header.img_leagelogo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bottom view and standing image are hidden on every bind, whatever a recycled row showed
        // before.
        myholder_header.ll_botton_view.setVisibility(View.GONE);
        myholder_header.img_standing.setVisibility(View.INVISIBLE);

        if (group_postion == header_data.size() - 1 && isExpanded == false) {
            myholder_header.ll_botton_view.setVisibility(View.GONE);


        }
        return view;
    }

    class Myholder_Header {
        LinearLayout ll_botton_view, ll_date;
        ImageView img_standing, img_leagelogo;
        CustomTextView txt_leaguename;
        ImageView imageView;
    }


    public View getChildView(int group_position, int child_position, boolean isLastChild, View view, ViewGroup viewGroup) {
        Expandable_Adapter_Data_Childern data_childern = (Expandable_Adapter_Data_Childern) getChild(group_position, child_position);
        Myholder_Child myholder_child;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.highlight_onecell, null);
            myholder_child = new Myholder_Child();
            myholder_child.ll_child_view = (FrameLayout) view.findViewById(R.id.ll_child_view);
            myholder_child.ll_botton_view = (LinearLayout) view.findViewById(R.id.ll_botton_view);
            myholder_child.txt_home_team = (CustomTextView) view.findViewById(R.id.txt_home_team);
            myholder_child.txt_away_team = (CustomTextView) view.findViewById(R.id.txt_away_team);
            myholder_child.img_home_team = (ImageView) view.findViewById(R.id.img_home_team);
            myholder_child.img_away_team = (ImageView) view.findViewById(R.id.img_away_team);
            myholder_child.txt_score = (CustomTextView) view.findViewById(R.id.txt_score);
            myholder_child.txt_ago_time = (CustomTextView) view.findViewById(R.id.txt_ago_time);
            myholder_child.img_highlight = (ImageView) view.findViewById(R.id.img_highlight);
            myholder_child.img_progressbar = (ProgressBar) view.findViewById(R.id.img_progressbar);
            view.setTag(myholder_child);
        } else {
            myholder_child = (Myholder_Child) view.getTag();
        }
        // A null entry in a child list renders as a placeholder row: the match content is hidden
        // and the bottom view is shown instead.
        if (data_childern != null) {
            // Bottom view is hidden first so a recycled row that was once the final row does not
            // carry its INVISIBLE state over.
            myholder_child.ll_botton_view.setVisibility(View.GONE);
            myholder_child.ll_child_view.setVisibility(View.VISIBLE);
            myholder_child.txt_home_team.setText(data_childern.get_homeTEAMNAME());
            myholder_child.txt_away_team.setText(data_childern.get_awayTEAMNAME());
            myholder_child.txt_ago_time.setText(data_childern.get_agoTime());
            // All three image loads share one try, so a null home logo also skips the away logo
            // and the thumbnail for this bind.
            try {
                Picasso.with(context).load(data_childern.get_homeTEAMLOGO().replaceAll(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myholder_child.img_home_team);
                Picasso.with(context).load(data_childern.get_awayTEAMLOGO().replaceAll(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myholder_child.img_away_team);

                // The thumbnail URL is passed as stored, without the space encoding used for the
                // logos.
                new RensaRen_ImageLoader(context).load_view(data_childern.get_matchVIDEOTHUMB(), myholder_child.img_highlight, true, myholder_child.img_progressbar);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Scores are joined as strings, so "2" and "1" give "2:1".
            myholder_child.txt_score.setText(data_childern.get_homeSCORE() + ":" + data_childern.get_awaySCORE());
            // Only the last child of the last group gets an INVISIBLE bottom view, which keeps its
            // space blank. With 3 groups whose last holds 4 children, only group 2, child 3
            // matches.
            if (group_position == header_data.size() - 1) {
                ArrayList<Expandable_Adapter_Data_Childern> child_data_childern = child_data.get(header_data.get(group_position));
                if (child_position == child_data_childern.size() - 1) {
                    myholder_child.ll_botton_view.setVisibility(View.INVISIBLE);

                }
            }
        } else {
            myholder_child.ll_child_view.setVisibility(View.GONE);
            myholder_child.ll_botton_view.setVisibility(View.VISIBLE);

        }


        return view;
    }

    class Myholder_Child {
        LinearLayout ll_botton_view;
        FrameLayout ll_child_view;
        CustomTextView txt_home_team;
        CustomTextView txt_away_team;
        CustomTextView txt_score;
        CustomTextView txt_ago_time;
        ImageView img_home_team;
        ImageView img_away_team;
        ImageView img_highlight;
        ProgressBar img_progressbar;
    }

    /**
     * Returning true lets child rows be clicked, so a child click listener on the list receives
     * them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
