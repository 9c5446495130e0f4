/*
 * Shows a two-page swiper with a news page and a feed page, and colors two header labels so the
 * active page's label is dark and the other is light. The pages come from TabsPagerAdapter through
 * the child fragment manager, and an underline indicator tracks the pager. Page changes reach
 * change_view through the indicator's listener.
 */
package com.rensaren.Newpost;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Home.Adapter.TabsPagerAdapter;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class changepageFragment extends Fragment{

    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;

    private LinearLayout ll_news,ll_feed;
    private CustomTextView txt_news,txt_feed;
    private GifAnimationDrawable gif;
    View view;

    private Boolean ishomeview = true;

    private CustomTextView txt_error;
    private LinearLayout ll_slider_view;
    PageIndicator mIndicator;
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        Shared_Pref shared_Pref = new Shared_Pref(getActivity());
        new MIXPANEL(getActivity(),"Home Tab via Android v2.0",shared_Pref.get_user_data().get("username"));
        Generalvalues.click_event = true;
        view = inflater.inflate(R.layout.home_fragment, container,false);

        init();
        onclick();

        // The child fragment manager scopes the page fragments to this fragment, so they are
        // removed with it rather than left in the activity.
        mAdapter = new TabsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        mIndicator = (UnderlinePageIndicator)view.findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);

        // The listener goes on the indicator, not the pager. setViewPager makes the indicator the
        // pager's own listener, and the indicator forwards page events to the listener set here.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position){
                // Only positions 0 and 1 are handled; any other index leaves the label colors
                // unchanged.
                if(position == 0){
                    ishomeview = true;
                    change_view(ishomeview);
                }if(position == 1){
                    ishomeview = false;
                    change_view(ishomeview);
                }
            }
            @Override
            public void onPageScrolled(int arg0,float arg1,int arg2){
            }
            @Override
            public void onPageScrollStateChanged(int arg0){
            }
        });
        return view;
    }

    void init(){
        ll_news      = (LinearLayout)view.findViewById(R.id.ll_news);
        txt_news     = (CustomTextView)view.findViewById(R.id.txt_news);

        ll_feed      = (LinearLayout)view.findViewById(R.id.ll_feed);
        txt_feed     = (CustomTextView)view.findViewById(R.id.txt_feed);

        viewPager    = (ViewPager)view.findViewById(R.id.pager);

        change_view(ishomeview);
    }

    // Starts on the feed page
    void onclick(){
        // init has already colored the news label, so this overrides it with the feed colors. It
        // runs before the adapter is attached to the pager.
        ishomeview = false;
        change_view(ishomeview);
        viewPager.setCurrentItem(1);
    }

    /**
     * The parameter shadows the field of the same name, so callers must pass the value. true makes
     * news dark (#002A42) and feed light (#E2E6E9); false does the reverse.
     */
    void change_view(Boolean ishomeview){
        if(ishomeview){
            txt_news.setTextColor(Color.parseColor("#002A42"));
            txt_feed.setTextColor(Color.parseColor("#E2E6E9"));

        }else{
            txt_feed.setTextColor(Color.parseColor("#002A42"));
            txt_news.setTextColor(Color.parseColor("#E2E6E9"));

        }
    }

}
