/*
 * Binds commentary entries to list rows that show the comment text, the minute and an event icon
 * chosen by the entry's type. getItemViewType returns the position and getViewTypeCount returns
 * the list size, so every position is its own view type. A recycled row view is therefore only
 * handed back to the same position, never to another entry.
 */
package com.rensaren.MatchDayDetailActivity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensaren.Common.CustomTextView;
import com.rensaren.MatchDayDetailActivity.DataClass.Commentary_Data;
import com.rensaren.R;

import java.util.ArrayList;

public class Commentary_Adapter extends BaseAdapter {

    Context context;
    /**
     * Entries in display order; getCount and getView read them by position.
     */
    ArrayList<Commentary_Data> arrayList;
    LayoutInflater layoutInflater;

    public Commentary_Adapter(Context context, ArrayList<Commentary_Data> arrayList) {
        super();
        this.context = context;
        this.arrayList = arrayList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Commentary_Data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Myholder myholder;
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.commentary_adapter, null);
            myholder = new Myholder();
            myholder.txt_comment = (CustomTextView) convertView
                    .findViewById(R.id.txt_comment);
            myholder.txt_time = (CustomTextView) convertView
                    .findViewById(R.id.txt_time);
            myholder.img_card = (ImageView) convertView.findViewById(R.id.img_card);
            myholder.img_card_1 = (ImageView) convertView.findViewById(R.id.img_card_1);
            myholder.ll_mainview= (LinearLayout) convertView.findViewById(R.id.ll_mainview);
            myholder.ll_sepreator= (LinearLayout) convertView.findViewById(R.id.ll_sepreator);

            convertView.setTag(myholder);
        } else {
            myholder = (Myholder) convertView.getTag();
        }
        Commentary_Data data = arrayList.get(position);
        myholder.txt_comment.setText(data.get_comment());
        // The minute gets an apostrophe, so 45 shows as "45'".
        myholder.txt_time.setText(data.get_minute() + "\'");

        // Types are compared case-insensitively. A yellow card shows the yellowcard image in the
        // first icon and hides the second.
        if (data.get_type().equalsIgnoreCase("yellow card")) {
            myholder.img_card.setImageResource(R.drawable.yellowcard);
            myholder.img_card.setVisibility(View.VISIBLE);
            myholder.img_card_1.setVisibility(View.GONE);
        } else if (data.get_type().equalsIgnoreCase("substitution")) {

           // A substitution shows both icons with whatever images the layout gives them, since no
           // image is set here.
           myholder.img_card.setVisibility(View.VISIBLE);
            myholder.img_card_1.setVisibility(View.VISIBLE);
        } else if (data.get_type().equalsIgnoreCase("goal")) {
            // A goal gets the ball icon, a dark row background and a hidden separator.
            myholder.img_card.setImageResource(R.drawable.ball_icon_sec);
            myholder.img_card.setVisibility(View.VISIBLE);
            myholder.img_card_1.setVisibility(View.GONE);
            myholder.ll_mainview.setBackgroundColor(Color.parseColor("#2C3D51"));
            myholder.ll_sepreator.setVisibility(View.GONE);
        } else {
            // Any other type hides both icons with INVISIBLE, so they still take up their space in
            // the row.
            myholder.img_card.setVisibility(View.INVISIBLE);
            myholder.img_card_1.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class Myholder {
        CustomTextView txt_comment, txt_time;
        ImageView img_card, img_card_1;
        LinearLayout ll_mainview,ll_sepreator;

    }
}
