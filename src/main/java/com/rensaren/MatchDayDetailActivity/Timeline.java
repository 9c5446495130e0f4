/*
 * Timeline tab: each time its view is created, it shows a loading animation, requests the match
 * timeline once and turns every event in the answer into a Timeline_Data row that Timeline_Adapter
 * shows in the list. When the answer has a result code other than "188", has no events, or cannot
 * be read, the list is hidden and "No events yet" is shown. onDestroyView clears the visibility
 * flag, so a late answer does not touch the list.
 */
package com.rensaren.MatchDayDetailActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.MatchDayDetailActivity.Adapter.Timeline_Adapter;
import com.rensaren.MatchDayDetailActivity.DataClass.Timeline_Data;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Timeline extends Fragment implements MainAsynListener<String>{
    View view;
    /**
     * Set to true again in onCreateView, because the fragment can get a new view after the old one
     * is destroyed.
     */
    private Boolean isviewvisible = true;
    ListView list;
    /**
     * Rebuilt from scratch for each answer, so repeated loads never add duplicate rows.
     */
    ArrayList<Timeline_Data>timeline_Datas;
    CustomTextView txt_error;
    private GifAnimationDrawable gif;
    ImageView ivGif;
    LinearLayout ll_ivGif;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new MIXPANEL(getActivity(),"Timeline Tab via Android v2.0",new Shared_Pref(getActivity()).get_user_data().get("username"));
        view = inflater.inflate(R.layout.timeline,container,false);
        isviewvisible = true;
        init();
        load_gif_once();
        hit_api("getMatchTimeline.php?matchID="+ Generalvalues.matchID);
        return view;
    }
    void init(){
        list = (ListView)view.findViewById(R.id.list);
        txt_error = (CustomTextView)view.findViewById(R.id.txt_error);
        ll_ivGif = (LinearLayout)view.findViewById(R.id.ll_ivGif);
        ivGif = (ImageView)view.findViewById(R.id.ivGif);
    }
    /**
     * Loading state: the list and error text stay hidden until the answer decides which one to
     * show. setVisible(true, true) restarts the animation.
     */
    void load_gif_once(){
        list.setVisibility(View.GONE);
        txt_error.setVisibility(View.GONE);
        ivGif.setVisibility(View.VISIBLE);
        ll_ivGif.setVisibility(View.VISIBLE);
        gif = new Load_Gif(getActivity()).get_gif_object();
        ivGif.setImageDrawable(gif);
        gif.setVisible(true, true);
    }
    void hit_api(String extend_url){
        if (Generalvalues.hasConnection(getActivity())){
            new MainAsyncTask(getActivity(),Common_String.BASE_API_URL+extend_url,this,false).execute();
        } else {
            // Offline nothing is sent: shown as a failed request, which takes the loader down.
            onPostSuccess("", false);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isviewvisible = false;
    }
    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        // The animation is hidden on every answer; after a failed request, neither the list nor
        // the error text is shown.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        if (isviewvisible&&isSucess){
            list.setVisibility(View.VISIBLE);
            try {
                timeline_Datas = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(result);
                // Only result code "188" is treated as timeline data.
                if (jsonObject.getString("result").equalsIgnoreCase("188")){
                    JSONArray jsonArray = jsonObject.getJSONArray("timeline");
                    for (int j=0;j<jsonArray.length();j++){
                        JSONObject jsonObject1  = jsonArray.getJSONObject(j);
                        // Every key below must be present: getString throws on a missing one, and
                        // the catch then replaces the whole list with the error text.
                        Timeline_Data timeline_Data = new Timeline_Data();
                        timeline_Data.set_matchID(jsonObject1.getString("matchID"));
                        timeline_Data.set_type(jsonObject1.getString("type"));
                        timeline_Data.set_teamLogo(jsonObject1.getString("teamLogo"));
                        timeline_Data.set_playerOne(jsonObject1.getString("playerOne"));
                        timeline_Data.set_playerOneImage(jsonObject1.getString("playerOneImage"));
                        timeline_Data.set_playerTwo(jsonObject1.getString("playerTwo"));
                        timeline_Data.set_playerTwoImage(jsonObject1.getString("playerTwoImage"));
                        timeline_Data.set_matchTime(jsonObject1.getString("matchTime"));
                        timeline_Data.set_card(jsonObject1.getString("card"));
                        timeline_Data.set_reason(jsonObject1.getString("reason"));
                        timeline_Data.set_Mytype(jsonObject1.getString("mytype"));
                        timeline_Datas.add(timeline_Data);
                    }
                    // An adapter is set only for a non-empty list; a "188" answer with an empty
                    // timeline shows the message instead.
                    if (timeline_Datas.size()>0){
                        Timeline_Adapter adapter = new Timeline_Adapter(getActivity(),timeline_Datas);
                        list.setAdapter(adapter);
                    }else{
                        list.setVisibility(View.GONE);
                        txt_error.setVisibility(View.VISIBLE);
                        txt_error.setText("No events yet");
                    }
                }else {
                    list.setVisibility(View.GONE);
                    txt_error.setVisibility(View.VISIBLE);
                    txt_error.setText("No events yet");
                }
            }catch (Exception e){
                e.printStackTrace();
                // An answer that cannot be read shows the message, as an empty one does.
                list.setVisibility(View.GONE);
                txt_error.setVisibility(View.VISIBLE);
                txt_error.setText("No events yet");
            }
        }
    }
}
