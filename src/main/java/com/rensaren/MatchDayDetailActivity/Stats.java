/*
 * Stats tab: each time its view is created, it shows a loading animation, requests the match
 * statistics once and then fills home and away values for shots, shots on target, corners, fouls,
 * possession and cards. Shots, shots on target, corners, fouls and possession also get a seek bar
 * showing the home share of the pair. The request repeats only when the pager creates the view
 * again; nothing here polls. onDestroyView clears the visibility flag, so an answer that arrives
 * after the view is gone fills no statistics.
 */
package com.rensaren.MatchDayDetailActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import org.json.JSONArray;
import org.json.JSONObject;

public class Stats extends Fragment implements MainAsynListener<String>{
    View view;
    /**
     * Reset to true in onCreateView because the fragment object can outlive its view and be given
     * a new one.
     */
    private Boolean isviewvisible = true;
    CustomTextView txt_homeshot,txt_awayshot,txt_ontargethome,txt_ontargetaway,txt_cornerhome,txt_corneraway,
    txt_foulshome,txt_foulsaway,txt_yellowhome,txt_yellowaway,txt_redhome,txt_redaway,txt_possessionhome,txt_possessionaway,txt_error;
    /**
     * Each bar gets home plus away as its max and home as its progress, so it shows a split rather
     * than taking input.
     */
    SeekBar seekbar_shots,seekbar_ontarget,seekbar_corner,seekbar_fouls,seekbar_possession;
    private GifAnimationDrawable gif;
    ImageView ivGif;
    LinearLayout ll_ivGif;
    LinearLayout ll_stats_loader_view;
    ScrollView ll_stats_main_view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new MIXPANEL(getActivity(),"Stat Tab via Android v2.0",new Shared_Pref(getActivity()).get_user_data().get("username"));
        view = inflater.inflate(R.layout.stats,container,false);
        isviewvisible = true;
        init();
        // Must follow init, which binds the loader views this method changes.
        load_gif_once();
        // Without a connection, no request is made and hit_api reports a failed request.
        hit_api("getMatchStats.php?matchID="+Generalvalues.matchID);
        return view;
    }
    void init(){
        ll_stats_loader_view =(LinearLayout)view.findViewById(R.id.ll_stats_loader_view);
        ll_stats_main_view =(ScrollView)view.findViewById(R.id.ll_stats_main_view);
        txt_error = (CustomTextView)view.findViewById(R.id.txt_error);
        txt_homeshot = (CustomTextView)view.findViewById(R.id.txt_homeshot);
        txt_awayshot = (CustomTextView)view.findViewById(R.id.txt_awayshot);
        seekbar_shots = (SeekBar)view.findViewById(R.id.seekbar_shots);
        txt_ontargethome = (CustomTextView)view.findViewById(R.id.txt_ontargethome);
        txt_ontargetaway = (CustomTextView)view.findViewById(R.id.txt_ontargetaway);
        seekbar_ontarget = (SeekBar)view.findViewById(R.id.seekbar_ontarget);
        txt_cornerhome = (CustomTextView)view.findViewById(R.id.txt_cornerhome);
        txt_corneraway = (CustomTextView)view.findViewById(R.id.txt_corneraway);
        seekbar_corner = (SeekBar)view.findViewById(R.id.seekbar_corner);
        txt_foulshome = (CustomTextView)view.findViewById(R.id.txt_foulshome);
        txt_foulsaway = (CustomTextView)view.findViewById(R.id.txt_foulsaway);
        seekbar_fouls = (SeekBar)view.findViewById(R.id.seekbar_fouls);
        txt_yellowhome = (CustomTextView)view.findViewById(R.id.txt_yellowhome);
        txt_yellowaway = (CustomTextView)view.findViewById(R.id.txt_yellowaway);
        txt_redhome = (CustomTextView)view.findViewById(R.id.txt_redhome);
        txt_redaway = (CustomTextView)view.findViewById(R.id.txt_redaway);
        txt_possessionhome = (CustomTextView)view.findViewById(R.id.txt_possessionhome);
        txt_possessionaway = (CustomTextView)view.findViewById(R.id.txt_possessionaway);
        seekbar_possession = (SeekBar)view.findViewById(R.id.seekbar_possession);
        ll_ivGif = (LinearLayout)view.findViewById(R.id.ll_ivGif);
        ivGif = (ImageView)view.findViewById(R.id.ivGif);
    }
    /**
     * Puts the screen in its loading state: loader container and animation visible, content and
     * error text hidden. setVisible(true, true) on the drawable restarts its animation from the
     * first frame.
     */
    void load_gif_once(){
        ll_stats_loader_view.setVisibility(View.VISIBLE);
        ll_stats_main_view.setVisibility(View.GONE);
        ivGif.setVisibility(View.VISIBLE);
        ll_ivGif.setVisibility(View.VISIBLE);
        txt_error.setVisibility(View.GONE);
        gif = new Load_Gif(getActivity()).get_gif_object();
        ivGif.setImageDrawable(gif);
        gif.setVisible(true, true);
    }
    /**
     * Shows the home share of a two-sided stat. Home 6 and away 4 give max 10 and progress 6, so
     * the bar is 60% full; possession 55 and 45 gives max 100 and progress 55. When both are 0,
     * max and progress are both 0.
     */
    void set_seek_bar(SeekBar seekBar_object,int home,int away){
        seekBar_object.setMax(home+away);
        seekBar_object.setProgress(home);
    }
    void hit_api(String extend_url){
        if (Generalvalues.hasConnection(getActivity())){
            // The fragment is passed as the listener, so the answer reaches onPostSuccess.
            new MainAsyncTask(getActivity(), Common_String.BASE_API_URL+extend_url,this,false).execute();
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
        // The animation is hidden on every answer, failed ones included. Only the success branch
        // changes the other views, so after a failure the loader container stays shown and no
        // error text appears.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        if (isviewvisible&&isSucess){
            ll_stats_loader_view.setVisibility(View.GONE);
            ll_stats_main_view.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only a result code of "170" is read as statistics; any other code shows "No
                // events yet" in place of the content.
                if (jsonObject.getString("result").equalsIgnoreCase("170")){
                    JSONArray jsonArray = jsonObject.getJSONArray("matchStats");
                    // Only the first element of matchStats is read.
                    JSONObject  jsonObject1 = jsonArray.getJSONObject(0);
                    txt_homeshot.setText(jsonObject1.getString("homeTotalShots"));
                    txt_awayshot.setText(jsonObject1.getString("awayTotalShots"));
                    // Each bar has its own try, so a value that is not an integer leaves only that
                    // bar unchanged. Its text and the other stats are still set.
                    try {
                        set_seek_bar(seekbar_shots, Integer.parseInt(jsonObject1.getString("homeTotalShots")), Integer.parseInt(jsonObject1.getString("awayTotalShots")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    txt_ontargethome.setText(jsonObject1.getString("homeShotsOnTarget"));
                    txt_ontargetaway.setText(jsonObject1.getString("awayShotsOnTarget"));
                    try {
                        set_seek_bar(seekbar_ontarget,Integer.parseInt(jsonObject1.getString("homeShotsOnTarget")),Integer.parseInt(jsonObject1.getString("awayShotsOnTarget")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    txt_cornerhome.setText(jsonObject1.getString("homeCORNER"));
                    txt_corneraway.setText(jsonObject1.getString("awayCORNER"));
                    try {
                        set_seek_bar(seekbar_corner,Integer.parseInt(jsonObject1.getString("homeCORNER")),Integer.parseInt(jsonObject1.getString("awayCORNER")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    txt_foulshome.setText(jsonObject1.getString("homeFOUL"));
                    txt_foulsaway.setText(jsonObject1.getString("awayFOUL"));
                    try {
                        set_seek_bar(seekbar_fouls,Integer.parseInt(jsonObject1.getString("homeFOUL")),Integer.parseInt(jsonObject1.getString("awayFOUL")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    txt_possessionhome.setText(jsonObject1.getString("homePOSSESSION"));
                    txt_possessionaway.setText(jsonObject1.getString("awayPOSSESSION"));
                    try {
                        set_seek_bar(seekbar_possession,Integer.parseInt(jsonObject1.getString("homePOSSESSION")),Integer.parseInt(jsonObject1.getString("awayPOSSESSION")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Cards are shown as text only, with no bar.
                    txt_yellowhome.setText(jsonObject1.getString("homeYELLOW"));
                    txt_yellowaway.setText(jsonObject1.getString("awayYELLOW"));
                    txt_redhome.setText(jsonObject1.getString("homeRED"));
                    txt_redaway.setText(jsonObject1.getString("awayRED"));
                }else{
                    ll_stats_loader_view.setVisibility(View.VISIBLE);
                    ll_stats_main_view.setVisibility(View.GONE);
                    txt_error.setVisibility(View.VISIBLE);
                    txt_error.setText("No events yet");
                }
            }catch (Exception e){
                // Bad JSON or a missing key lands here: the content set so far is hidden again and
                // the error text is shown in its place.
                e.printStackTrace();
                ll_stats_loader_view.setVisibility(View.VISIBLE);
                ll_stats_main_view.setVisibility(View.GONE);
                txt_error.setVisibility(View.VISIBLE);
                txt_error.setText("No events yet");
            }
        }
    }
}
