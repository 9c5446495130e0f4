/*
 * Binds a list of news entries to list rows and places ads from a shared global list below chosen
 * rows. getView inflates the row layout only when no convertView is given and caches its child
 * views in a MyHolder stored as the view's tag. It then fills either the large top layout
 * (position 0) or the compact layout (later positions) from the entry at that position. Ad
 * placement reads AppGlobal.startIndex, AppGlobal.interval and AppGlobal.lstAddsInfo, which
 * News_Fragment fills while parsing responses. Every clickable part of a row opens
 * RensaRen_WebView with the entry's source URL under the "URL" extra.
 */
package com.rensaren.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.rensaren.AppGlobal;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.RensaRen_ImageLoader;
import com.rensaren.Home.DataClass.News_Data;
import com.rensaren.Model.AddsInfo;
import com.rensaren.R;
import com.rensaren.externalview.RensaRen_WebView;

import java.util.ArrayList;

/***
 *
 * Display latest news.
 *
 ***/

public class New_Adapter extends BaseAdapter {

    /**
     * Used to inflate rows, to build image loaders and to start the web view activity from click
     * handlers.
     */
    Context context;
    /**
     * Held by reference, not copied, so getCount and getView read the caller's list as it is at
     * each call.
     */
    ArrayList<News_Data> news_Datas;
    LayoutInflater inflater;

    public New_Adapter(Context context, ArrayList<News_Data> news_Datas) {
        this.context = context;
        this.news_Datas = news_Datas;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return news_Datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs an entry must read the list passed
        // to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow positions and change if entries are
        // inserted before a row.
        return position;
    }

    /**
     * One view type, and every row is left out of recycling, so a row's views never come back for
     * another position, while the list may be set empty or grow.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    /**
     * Shared by all getView calls, but each call that places an ad recomputes it from the position
     * before reading it, so no row depends on a value left by another.
     */
    int addIndex = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder myHolder;
        // A view handed back by the list already carries its MyHolder as tag, so the lookups below
        // run only for newly inflated rows.
        if (convertView == null) {

            myHolder = new MyHolder();
            convertView = inflater.inflate(R.layout.news_adapter, null);
            myHolder.ll_restview = (LinearLayout) convertView.findViewById(R.id.ll_restview);
            myHolder.llLineView = (LinearLayout) convertView.findViewById(R.id.ll_botton_view1);
            myHolder.ll_topview = (LinearLayout) convertView.findViewById(R.id.ll_topview);
            myHolder.ll_botton_view = (LinearLayout) convertView.findViewById(R.id.ll_botton_view);

            myHolder.img_top = (ImageView) convertView.findViewById(R.id.img_top);
            myHolder.btn_top_main_text = (Button) convertView.findViewById(R.id.btn_top_main_text);
            myHolder.txt_desc = (CustomTextView) convertView.findViewById(R.id.txt_desc);
            myHolder.txt_via = (CustomTextView) convertView.findViewById(R.id.txt_via);
            myHolder.img_progressbar_top = (ProgressBar) convertView.findViewById(R.id.img_progressbar_top);

            myHolder.txt_leaguename = (CustomTextView) convertView.findViewById(R.id.txt_leaguename);
            myHolder.img_rest = (ImageView) convertView.findViewById(R.id.img_rest);
            myHolder.txt_rest_desc = (CustomTextView) convertView.findViewById(R.id.txt_rest_desc);
            myHolder.txt_rest_main_text = (CustomTextView) convertView.findViewById(R.id.txt_rest_main_text);
            myHolder.img_progressbar_bottom = (ProgressBar) convertView.findViewById(R.id.img_progressbar_bottom);
            myHolder.lnr_newsbottom = (LinearLayout) convertView.findViewById(R.id.lnr_newsbottom);


            myHolder.meriid = (LinearLayout) convertView.findViewById(R.id.meriid);
            myHolder.myframe = (FrameLayout) convertView.findViewById(R.id.myframe);


            convertView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) convertView.getTag();
        }

        // position lies in 0..getCount()-1, since the list asks only for rows it has counted.
        News_Data news_Data = news_Datas.get(position);
        // An empty entry never shows content or an ad. It stays INVISIBLE so it still takes up its
        // height. Every story shows.
        if (news_Data.get_newsID() != null) {
            // Only the first row uses the large top layout and hides the compact one; every later
            // story row does the reverse, so a story row shows exactly one of the two.
            if (position == 0) {
                myHolder.ll_topview.setVisibility(View.VISIBLE);
                myHolder.ll_restview.setVisibility(View.GONE);

                // A new loader is made on every bind; it receives the image URL, the target view
                // and the progress bar for that layout.
                new RensaRen_ImageLoader(context).load_view(news_Data.get_newsIMAGE(), myHolder.img_top, true, myHolder.img_progressbar_top);

                onclick2(myHolder.btn_top_main_text, news_Data.get_newsSRCURL());
                myHolder.btn_top_main_text.setText(news_Data.get_newsKEYWORD());
                // colorAndroid must be a string Color.parseColor accepts, such as "#RRGGBB"; a bad
                // or missing value is caught and the button keeps whatever background it had.
                try {
                    myHolder.btn_top_main_text.setBackgroundColor(Color.parseColor(news_Data.get_colorAndroid()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                myHolder.txt_desc.setText(news_Data.get_newsDESC());
                myHolder.txt_via.setText("via " + news_Data.get_newsSRCTITLE());
                // The bottom strip, both layouts, the meriid layout, the frame and the image all
                // open the same URL, so taps on any of these parts lead to the same page.
                onclick(myHolder.lnr_newsbottom, news_Data.get_newsSRCURL());
                onclick(myHolder.ll_restview, news_Data.get_newsSRCURL());
                onclick(myHolder.ll_topview, news_Data.get_newsSRCURL());
                onclick(myHolder.meriid, news_Data.get_newsSRCURL());
                onclick4(myHolder.myframe, news_Data.get_newsSRCURL());
                onclick5(myHolder.img_top, news_Data.get_newsSRCURL());
            } else {
                myHolder.ll_restview.setVisibility(View.VISIBLE);
                myHolder.ll_topview.setVisibility(View.GONE);

                new RensaRen_ImageLoader(context).load_view(news_Data.get_newsIMAGE(), myHolder.img_rest, true, myHolder.img_progressbar_bottom);

                myHolder.txt_leaguename.setText(news_Data.get_newsKEYWORD());
                try {
                    // For compact rows the color tints the keyword text rather than a background;
                    // a bad value is caught the same way.
                    myHolder.txt_leaguename.setTextColor(Color.parseColor(news_Data.get_colorAndroid()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                myHolder.txt_rest_desc.setText(news_Data.get_newsDESC());
                myHolder.txt_rest_main_text.setText(news_Data.get_newsSRCTITLE());
                // ll_topview is GONE for these rows, so only the ll_restview listener can receive
                // taps.
                onclick(myHolder.ll_topview, news_Data.get_newsSRCURL());
                onclick(myHolder.ll_restview, news_Data.get_newsSRCURL());
            }
        } else {
            myHolder.ll_restview.setVisibility(View.INVISIBLE);
            myHolder.ll_topview.setVisibility(View.GONE);
        }

        // Show an ad below rows at the start index and then every interval rows
        if (news_Data.get_newsID() != null) {
            // With startIndex 2 and interval 3, positions 2, 5 and 8 match and take ads 0, 1 and
            // 2, since (5-2)/3 = 1 and (8-2)/3 = 2. Java's % keeps the dividend's sign, so a row
            // above startIndex can also match: position 2 with startIndex 4 and interval 2 gives
            // -2 % 2 = 0. The check below sends such rows to the hidden branch.
            if (position == AppGlobal.startIndex || (position - AppGlobal.startIndex) % AppGlobal.interval == 0) {
                if (position - AppGlobal.startIndex >= 0) {
                    if(position == AppGlobal.startIndex){
                        addIndex = 0;
                    }else{
                        addIndex = (position - AppGlobal.startIndex) / AppGlobal.interval;
                    }
                    int index = addIndex;
                    // An ad is drawn only once that many ads have been parsed; otherwise the ad
                    // views are left as they are.
                    if (AppGlobal.lstAddsInfo.size() > index) {

                        myHolder.llLineView.setVisibility(View.VISIBLE);
                        myHolder.ll_botton_view.setVisibility(View.VISIBLE);

                        // Clears any ad added earlier to this container, so binding the same row
                        // again does not stack a second ad.
                        myHolder.ll_botton_view.removeAllViews();

                        AddsInfo objAddsInfo = AppGlobal.lstAddsInfo.get(index);
                        // The separator line is passed along with the container and the ad record.
                        AppGlobal.createView(context, objAddsInfo, myHolder.ll_botton_view, myHolder.llLineView);
                    }
                    addIndex ++;
                } else {
                    myHolder.ll_botton_view.setVisibility(View.GONE);
                    myHolder.llLineView.setVisibility(View.GONE);
                }
            } else {
                // Rows off the ad pattern hide both the ad container and its separator line.
                myHolder.ll_botton_view.setVisibility(View.GONE);
                myHolder.llLineView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    // ................................inner class for holder.......................
    class MyHolder {

        /**
         * Views looked up once per inflated row: the top-row set, the compact-row set, and the ad
         * container with its separator line.
         */
        LinearLayout ll_topview;

        LinearLayout ll_restview;

        ImageView img_top;
        Button btn_top_main_text;
        CustomTextView txt_desc;
        CustomTextView txt_via;
        ProgressBar img_progressbar_top;

        CustomTextView txt_leaguename;
        ImageView img_rest;
        CustomTextView txt_rest_desc;
        CustomTextView txt_rest_main_text;
        ProgressBar img_progressbar_bottom;

        LinearLayout lnr_newsbottom;
        /**
         * Receives the ad views; llLineView is the separator that is shown and hidden together
         * with it.
         */
        LinearLayout ll_botton_view;
        LinearLayout llLineView;
        LinearLayout meriid;
        FrameLayout myframe;


    }

    /**
     * Each of the four onclick helpers sets a listener that starts RensaRen_WebView with the URL
     * captured at bind time. Setting a listener replaces the view's previous one, so a rebound
     * view points at its new entry's URL.
     */
    void onclick(LinearLayout lnr_newsbottom, final String url) {
        lnr_newsbottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, RensaRen_WebView.class);
                // The address travels under the key "URL".
                i.putExtra("URL", url);
                context.startActivity(i);
            }
        });
    }


    void onclick2(Button btn_top_main_text, final String url) {
        // This logs at error level each time a row binds, not when the button is clicked.
        Log.e("clcked om scroll", "aaaaddddiiii");
        btn_top_main_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, RensaRen_WebView.class);
                i.putExtra("URL", url);
                context.startActivity(i);
            }
        });
    }

    void onclick4(FrameLayout lnr_newsbottom, final String url) {
        // Logs on every bind as well, not on click.
        Log.e("clcked om scroll", "aaaaddddiiii");
        lnr_newsbottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, RensaRen_WebView.class);
                i.putExtra("URL", url);
                context.startActivity(i);
            }
        });
    }

    void onclick5(ImageView img_top, final String url) {
        img_top.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, RensaRen_WebView.class);
                i.putExtra("URL", url);
                context.startActivity(i);
            }
        });
    }
}
