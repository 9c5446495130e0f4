package com.rensaren;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensaren.Model.AddsInfo;
import com.rensaren.externalview.RensaRen_WebView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * App-wide values: the score font, and the ads of the news list with where they go.
 */
public class AppGlobal {

    public static Typeface fontType;

    // Ads of the last news page, in order. The lists put ad 0 under row startIndex and one more
    // every interval rows after it (the news parsers work both out from the first two ads).
    public static ArrayList<AddsInfo> lstAddsInfo = new ArrayList<AddsInfo>();
    public static int startIndex = 0;
    // Not 0: the adapters take the row number modulo interval.
    public static int interval = 5;

    /**
     * Fills an ad row (ll_botton_view) with the ad's logo, name, text, picture and link text; a tap
     * opens its link.
     */
    public static void createView(final Context context, final AddsInfo addsInfo, LinearLayout ll_botton_view, LinearLayout llLineView) {
        View row = LayoutInflater.from(context).inflate(R.layout.adds_row, ll_botton_view, false);
        ((TextView) row.findViewById(R.id.txt_adds_name)).setText(addsInfo.getName());
        ((TextView) row.findViewById(R.id.txt_adds_desc)).setText(addsInfo.getDesc());
        ((TextView) row.findViewById(R.id.txt_adds_link)).setText(addsInfo.getLinkTEXT());
        load_image(context, addsInfo.getLogo(), (ImageView) row.findViewById(R.id.img_adds_logo));
        load_image(context, addsInfo.getFeedIMAGE(), (ImageView) row.findViewById(R.id.img_adds_image));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RensaRen_WebView.class);
                intent.putExtra("URL", addsInfo.getLink());
                context.startActivity(intent);
            }
        });
        ll_botton_view.addView(row);
    }

    // An ad may come without a logo or picture: its view then stays hidden.
    static void load_image(Context context, String url, ImageView imageView) {
        if (url == null || url.length() == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            Picasso.with(context).load(url).into(imageView);
        }
    }
}
