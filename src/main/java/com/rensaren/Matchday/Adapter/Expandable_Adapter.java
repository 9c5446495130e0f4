/*
 * Fills an expandable list with league headers, each expanding to its match fixtures. header_data
 * fixes the order of groups, and child_data maps each header object to its fixture list, so every
 * header in the list needs an entry in the map. getGroupView and getChildView reuse row views
 * through holder objects stored as view tags, then set every field again on each call. Clicks
 * leave the list: the standings icon opens Standing after setting a shared static league id, and
 * the team images and odds open the fixture's links as view intents.
 */
package com.rensaren.Matchday.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensaren.AppGlobal;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Matchday.DataClass.Expandable_Adapter_Data_Childern;
import com.rensaren.Matchday.DataClass.Expandable_Adapter_Data_Header;
import com.rensaren.R;
import com.rensaren.Standings.Standing;
import com.rensaren.UtilityComman;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Expandable_Adapter extends BaseExpandableListAdapter
{
    Context context;
    /**
     * Group order: position n in this list is group n.
     */
    ArrayList<Expandable_Adapter_Data_Header> header_data;
    /**
     * Fixture lists keyed by the header objects themselves, so lookups rely on the header class's
     * equality; a header with no entry gives a null list, and getChildrenCount, getChild and the
     * last-row check in getChildView then throw.
     */
    HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data;

    public Expandable_Adapter(Context context, ArrayList<Expandable_Adapter_Data_Header> header_data, HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data)
    {
        this.context = context;
        this.header_data = header_data;
        this.child_data = child_data;
    }

    /**
     * Swaps in the new data by reference, without copying and without calling
     * notifyDataSetChanged, so the list redraws from it only once it is notified.
     */
    public void new_data(Context context, ArrayList<Expandable_Adapter_Data_Header> header_data, HashMap<Expandable_Adapter_Data_Header, ArrayList<Expandable_Adapter_Data_Childern>> child_data)
    {
        this.context = context;
        this.header_data = header_data;
        this.child_data = child_data;
    }
    @Override
    public int getGroupCount()
    {
        return this.header_data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return this.child_data.get(this.header_data.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this.header_data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return this.child_data.get(this.header_data.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Only the child position is used, so children at the same position in different groups
        // share an id; for example, the first child of every group gets 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {

        final Expandable_Adapter_Data_Header adapter_Data_Header = (Expandable_Adapter_Data_Header) getGroup(groupPosition);
        Myholder_Header myholder_Header = null;

        // Views are inflated and looked up only for a new row; a reused row takes the holder from
        // its tag, so every value below must be set on each call or the previous group's value
        // stays visible.
        if (convertView == null)
        {

            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.matchday_cell_header, null);
            myholder_Header = new Myholder_Header();

            myholder_Header.ll_date= (LinearLayout) convertView.findViewById(R.id.ll_date);
            myholder_Header.imageView = (ImageView) convertView.findViewById(R.id.img_arrow);
            myholder_Header.txt_leaguename= (CustomTextView) convertView.findViewById(R.id.txt_leaguename);
            myholder_Header.ll_botton_view= (LinearLayout) convertView.findViewById(R.id.ll_botton_view);
            myholder_Header.img_standing= (ImageView) convertView.findViewById(R.id.img_standing);
            myholder_Header.img_leagelogo= (ImageView) convertView.findViewById(R.id.img_leagelogo);


            convertView.setTag(myholder_Header);
        }
        else
        {
            myholder_Header = (Myholder_Header) convertView.getTag();
        }

        if (isExpanded)
        {
            myholder_Header.imageView.setImageResource(R.drawable.up_arrow);
        }
        else
        {
            myholder_Header.imageView.setImageResource(R.drawable.down_arrow);
        }
        try
        {
            // Spaces in the logo URL become %20 before loading, e.g. "league logo.png" becomes
            // "league%20logo.png". The loading drawable shows while fetching and on error. Any
            // exception, such as from a null logo string, is printed and the rest of the header
            // still binds.
            Picasso.with(context).load(adapter_Data_Header.get_leagueLOGO().replaceAll(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myholder_Header.img_leagelogo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        myholder_Header.txt_leaguename.setText(adapter_Data_Header.get_leagueNAME());
        // GONE by default and turned INVISIBLE only below; with 3 headers, group 2 gets the space
        // while collapsed and loses it when expanded.
        myholder_Header.ll_botton_view.setVisibility(View.GONE);
        // A new listener is set on every bind, replacing the one from the view's earlier use, so a
        // click always acts on this header.
        onclick_standing(myholder_Header.img_standing, adapter_Data_Header);

        // Last collapsed group keeps the space of its bottom view
        if(groupPosition == header_data.size()-1 && isExpanded==false)
        {
            myholder_Header.ll_botton_view.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class Myholder_Header
    {
        ImageView imageView, img_standing,img_leagelogo;
        CustomTextView txt_leaguename;
        LinearLayout ll_date;
        LinearLayout ll_botton_view;

    }

    /**
     * The league reaches Standing only through the static Generalvalues.leagueID, which is set
     * before the activity starts; the Intent carries no extras.
     */
    void onclick_standing(ImageView imageView, final Expandable_Adapter_Data_Header adapter_Data_Header)
    {
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                Generalvalues.leagueID = adapter_Data_Header.get_leagueID();
                Intent intent = new Intent(Expandable_Adapter.this.context, Standing.class);
                context.startActivity(intent);


            }
        });
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {

        final Expandable_Adapter_Data_Childern data = (Expandable_Adapter_Data_Childern) getChild(groupPosition, childPosition);
        Myholder_Child myholder_Child = null;
        if (convertView == null)
        {

            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.matchday_onecell, null);
            myholder_Child = new Myholder_Child();
            // The team image listeners are made once per row view, so they read the fixture bound
            // last from the holder.
            final Myholder_Child holder = myholder_Child;

            myholder_Child.ll_child_view= (LinearLayout) convertView.findViewById(R.id.ll_child_view);
            myholder_Child.ll_botton_view= (LinearLayout) convertView.findViewById(R.id.ll_botton_view);
            myholder_Child.txt_home_team= (CustomTextView) convertView.findViewById(R.id.txt_home_team);
            myholder_Child.txt_away_team= (CustomTextView) convertView.findViewById(R.id.txt_away_team);
            myholder_Child.txt_stadium= (CustomTextView) convertView.findViewById(R.id.txt_stadium);
            myholder_Child.leftgreen= (ImageView) convertView.findViewById(R.id.imageView);
            myholder_Child.leftgray= (ImageView) convertView.findViewById(R.id.imageView2);
            myholder_Child.rightgreen= (ImageView) convertView.findViewById(R.id.imageView4);
            myholder_Child.rightgray= (ImageView) convertView.findViewById(R.id.imageView6);
            // Both left images open the home link and both right images open the away link, each
            // as an ACTION_VIEW intent built from the parsed link string.
            myholder_Child.leftgreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tagURI = holder.data.getHomeLINK();
                    // A fixture without a link opens nothing.
                    if (tagURI == null)
                        return;
                    Log.e("Check left:",tagURI);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(tagURI));
                    Expandable_Adapter.this.context.startActivity(intent);

                }
            });
            myholder_Child.leftgray.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tagURI = holder.data.getHomeLINK();
                    // A fixture without a link opens nothing.
                    if (tagURI == null)
                        return;
                    Log.e("Check left:",tagURI);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(tagURI));
                    Expandable_Adapter.this.context.startActivity(intent);

                }
            });
            myholder_Child.rightgreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tagURI = holder.data.getAwayLINK();
                    // A fixture without a link opens nothing.
                    if (tagURI == null)
                        return;
                    Log.e("Check left:",tagURI);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(tagURI));
                    Expandable_Adapter.this.context.startActivity(intent);

                }
            });
            myholder_Child.rightgray.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tagURI = holder.data.getAwayLINK();
                    // A fixture without a link opens nothing.
                    if (tagURI == null)
                        return;
                    Log.e("Check left:",tagURI);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(tagURI));
                    Expandable_Adapter.this.context.startActivity(intent);

                }
            });

            myholder_Child.img_home_team= (ImageView) convertView.findViewById(R.id.img_home_team);
            myholder_Child.img_away_team= (ImageView) convertView.findViewById(R.id.img_away_team);
            myholder_Child.txt_score= (TextView) convertView.findViewById(R.id.txt_score);
            myholder_Child.txt_timmer= (CustomTextView) convertView.findViewById(R.id.txt_timmer);
            myholder_Child.img_stopwatch= (ImageView) convertView.findViewById(R.id.img_stopwatch);
            myholder_Child.img_livetag= (ImageView) convertView.findViewById(R.id.img_livetag);
            myholder_Child.lnr_win= (LinearLayout) convertView.findViewById(R.id.lnr_win);
            myholder_Child.lbl_win= (TextView) convertView.findViewById(R.id.lbl_win);
            myholder_Child.lnr_win2= (LinearLayout) convertView.findViewById(R.id.lnr_win2);
            myholder_Child.lbl_win2= (TextView) convertView.findViewById(R.id.lbl_win2);

            convertView.setTag(myholder_Child);
        }
        else
        {
            myholder_Child = (Myholder_Child) convertView.getTag();
        }


        // Stored before the null check so that the image listeners, made once per row view, never
        // read a fixture from the row's earlier use.
        myholder_Child.data = data;
        // A null fixture entry hides the match view and shows only the bottom view, so the row
        // acts as a spacer.
        if(data != null )
        {
            // GONE by default; only the final row of the last group turns it INVISIBLE further
            // down.
            myholder_Child.ll_botton_view.setVisibility(View.GONE);
            myholder_Child.ll_child_view.setVisibility(View.VISIBLE);

            myholder_Child.txt_home_team.setText(data.get_homeTEAMNAME());
            myholder_Child.txt_away_team.setText(data.get_awayTEAMNAME());
            myholder_Child.txt_stadium.setText(data.get_venue());
            try
            {
                // Team logos load without the %20 replacement that the league logo gets; a failure
                // is printed and the row binds on.
                Picasso.with(context).load(data.get_homeTEAMLOGO()).placeholder(R.drawable.loading).error(R.drawable.loading).into(myholder_Child.img_home_team);
                Picasso.with(context).load(data.get_awayTEAMLOGO()).placeholder(R.drawable.loading).error(R.drawable.loading).into(myholder_Child.img_away_team);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Reset to the app font on every bind, because the pre-match branch switches to the
            // default normal typeface and a reused row would otherwise keep it.
            myholder_Child.txt_score.setTypeface(AppGlobal.fontType);

            // The live flag is checked before the period, so a live fixture shows its score even
            // if its period reads PreMatch. With scores 2 and 1, a live row shows "2 : 1" at 25 sp
            // with the stopwatch and live tag, and a finished row shows "2:1" at 20 sp.
            if (data.get_isLIVE().equalsIgnoreCase("1"))
            {
                myholder_Child.txt_score.setTextSize(25);
                myholder_Child.txt_score.setText(data.get_homeSCORE()+" : "+data.get_awaySCORE());
                myholder_Child.txt_timmer.setText(data.get_period());
                myholder_Child.img_stopwatch.setVisibility(View.VISIBLE);
                myholder_Child.img_livetag.setVisibility(View.VISIBLE);
            }

            else if (data.get_period().equalsIgnoreCase("PreMatch"))
            {
                // Pre-match rows show the kick-off time from get_timeforprematch in the score
                // slot, at 14 sp in the default typeface.
                myholder_Child.txt_score.setTypeface(null, Typeface.NORMAL);
                myholder_Child.txt_score.setTextSize(14);
                myholder_Child.txt_score.setText(data.get_timeforprematch());
                myholder_Child.txt_timmer.setText("Pre Match");
                myholder_Child.img_stopwatch.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the live tag's space in the row.
                myholder_Child.img_livetag.setVisibility(View.INVISIBLE);
            }
            else
            {
                // The layout's size, which a row recycled from a live or pre-match fixture lost.
                myholder_Child.txt_score.setTextSize(20);
                myholder_Child.txt_score.setText(data.get_homeSCORE()+":"+data.get_awaySCORE());
                myholder_Child.txt_timmer.setText(R.string.Full_Time);
                myholder_Child.img_stopwatch.setVisibility(View.GONE);
                myholder_Child.img_livetag.setVisibility(View.INVISIBLE);
            }
            // The odds boxes hide only when both decimals are empty; if just one is empty, both
            // boxes show and one label is blank. INVISIBLE keeps their space.
            if (data.getHomedecimal().equalsIgnoreCase("")&&data.getAwaydecimal().equalsIgnoreCase(""))
            {
                myholder_Child.lnr_win.setVisibility(View.INVISIBLE);
                myholder_Child.lnr_win2.setVisibility(View.INVISIBLE);
            }
            else
            {
                myholder_Child.lnr_win.setVisibility(View.VISIBLE);
                myholder_Child.lbl_win.setText(data.getHomedecimal());
                myholder_Child.lnr_win2.setVisibility(View.VISIBLE);
                myholder_Child.lbl_win2.setText(data.getAwaydecimal());
            }
            // Only the home link is tested; when it is non-empty the away box is wired too, even
            // if the away link is null or empty. The links are also stored as tags, but the
            // listeners read them from the captured fixture.
            if (data.getHomeLINK()!=null && !data.getHomeLINK().equalsIgnoreCase(""))
            {
                myholder_Child.lnr_win.setTag(data.getHomeLINK());
                myholder_Child.lnr_win2.setTag(data.getAwayLINK());
                // Listeners go on the home label and the away layout, and are set again on each
                // bind so they capture this fixture.
                myholder_Child.lbl_win.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("Check left:","Clickeeeeeeeeeeeddddddd");
                        UtilityComman.showToastMessage(Expandable_Adapter.this.context,"Clicked");
                        String tagURI = data.getHomeLINK();
                        Log.e("Check left:",data.getHomeLINK());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(tagURI));
                        Expandable_Adapter.this.context.startActivity(intent);
                    }
                });
                myholder_Child.lnr_win2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tagURI = data.getAwayLINK();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(tagURI));
                        Expandable_Adapter.this.context.startActivity(intent);
                    }
                });
            }
            else
            {
                // A row recycled from a fixture with links keeps none of its listeners.
                myholder_Child.lbl_win.setOnClickListener(null);
                myholder_Child.lnr_win2.setOnClickListener(null);
            }

            // Last child of the last group keeps the space of its bottom view
            if(groupPosition == header_data.size()-1)
            {
                // Looks up the last group's list to find its final index; with 4 fixtures, only
                // childPosition 3 keeps the space.
                ArrayList<Expandable_Adapter_Data_Childern> child_data1 = child_data.get(header_data.get(groupPosition));
                if(childPosition==child_data1.size()-1)
                {
                    myholder_Child.ll_botton_view.setVisibility(View.INVISIBLE);
                }
            }

        }
        else
        {
            myholder_Child.ll_child_view.setVisibility(View.GONE);
            myholder_Child.ll_botton_view.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Views of one fixture row, found once when the row is inflated, plus the fixture last bound
     * to it.
     */
    class Myholder_Child
    {
        ImageView img_home_team,img_away_team,img_stopwatch,img_livetag;
        TextView txt_score,lbl_win,lbl_win2;
        CustomTextView txt_home_team, txt_away_team,  txt_stadium,txt_timmer;
        LinearLayout ll_child_view,lnr_win,lnr_win2;
        LinearLayout ll_botton_view;


        ImageView leftgreen,leftgray,rightgreen,rightgray;
        /**
         * Read by the team image listeners at click time; null while the row shows a null entry.
         */
        Expandable_Adapter_Data_Childern data;
    }


}
