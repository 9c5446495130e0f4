/*
 * Loads the players with assists for the team in Generalvalues.team_id_detail and lists them
 * through Goal_Assist_Adapter. onCreateView binds the views, shows the loading gif over a hidden
 * list and sends the request. onPostSuccess hides the gif and, only while isviewvisible is true,
 * parses the "assists" array into Goal_Assist_Data rows or shows an error text. An empty array
 * gives No Data Available, while a failed request or an unreadable reply gives Error Occur Try
 * Again. Goal_Fragment requests the same path and differs only in reading "scorers" and "goals".
 */
package com.rensaren.Teamsection;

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
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.R;
import com.rensaren.Teamsection.Adapter.Goal_Assist_Adapter;
import com.rensaren.Teamsection.DataClass.Goal_Assist_Data;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Assist_Fragment extends Fragment implements MainAsynListener<String> {

    ImageView ivGif;
    Shared_Pref shared_Pref;
    LinearLayout ll_ivGif;
    private GifAnimationDrawable gif;
    private View view;
    /**
     * Set true on each view creation and false in onDestroyView, so a reply that arrives after the
     * view is gone only hides the gif.
     */
    private Boolean isviewvisible = true;
    CustomTextView txt_error;
    ListView list;
    /**
     * Rebuilt on each successful reply, in the order the array lists the players.
     */
    ArrayList<Goal_Assist_Data> goal_Assist_Datas;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.assist_fragment,container,false);
        isviewvisible=true;
        init();
        init_objects();
        load_gif_once();
        // Sent after the loader is up because when offline hit_api calls onPostSuccess at once.
        // For team id 12 the path after BASE_API_URL is getAllScorersAssists.php?teamID=12.
        hit_api("getAllScorersAssists.php?teamID="+Generalvalues.team_id_detail);
        return  view;
    }

    void init()
    {
        list=(ListView)view.findViewById(R.id.list);
        ivGif=(ImageView)view.findViewById(R.id.ivGif);
        ll_ivGif=(LinearLayout)view.findViewById(R.id.ll_ivGif);
        txt_error=(CustomTextView)view.findViewById(R.id.txt_error);
    }

    void init_objects()
    {
        shared_Pref=new Shared_Pref(getActivity());
    }

    /**
     * Prefixes the path with Common_String.BASE_API_URL and runs the request, with this fragment
     * as the listener for the reply.
     */
    void hit_api(String extern_url)
    {
        if (Generalvalues.hasConnection(getActivity()))
        {
            MainAsyncTask mainAsyncTask=new MainAsyncTask(getActivity(), Common_String.BASE_API_URL+extern_url,this,false);
            mainAsyncTask.execute();
        }else
        {
            // Offline nothing is sent: shown as a failed request, which takes the loader down.
            onPostSuccess("", false);
        }
    }
    /**
     * Sets the loading state, with the list hidden and the gif shown and restarted, until
     * onPostSuccess switches them.
     */
    void load_gif_once()
    {
        ivGif.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.VISIBLE);

        Load_Gif load_gif =new Load_Gif(getActivity());
        gif=load_gif.get_gif_object();
        ivGif.setImageDrawable(gif);
        gif.setVisible(true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isviewvisible=false;
    }

    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        // Hidden before any check, so the gif does not stay up after a reply of any kind.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        if (isviewvisible)
        {
            if (isSucess)
            {
                // The list is shown before parsing and hidden again when the array is empty or unreadable.
                list.setVisibility(View.VISIBLE);
                try {
                    goal_Assist_Datas=new ArrayList<Goal_Assist_Data>();
                    JSONObject jsonObject=new JSONObject(result);
                    // getJSONArray throws if the key is missing, which lands in the catch and
                    // shows the error text.
                    JSONArray assists=jsonObject.getJSONArray("assists");
                    for (int x=0;x<assists.length();x++)
                    {
                        JSONObject object=assists.getJSONObject(x);
                        Goal_Assist_Data goal_assist_data=new Goal_Assist_Data();
                        goal_assist_data.set_teamID(object.getString("teamID"));
                        goal_assist_data.set_teamNAME(object.getString("teamNAME"));
                        goal_assist_data.set_teamLOGO(object.getString("teamLOGO"));
                        goal_assist_data.set_playerID(object.getString("playerID"));
                        goal_assist_data.set_playerNAME(object.getString("playerNAME"));
                        goal_assist_data.set_playerIMAGE(object.getString("playerIMAGE"));
                        // The player's assist count goes into the goals_assists field, which
                        // Goal_Fragment fills with goal counts, so one adapter serves both lists.
                        goal_assist_data.set_goals_assists(object.getString("assists"));
                        goal_Assist_Datas.add(goal_assist_data);
                    }

                    // An empty but valid array is told apart from a failure by its own message.
                    if (goal_Assist_Datas.size()>0)
                    {
                        Goal_Assist_Adapter goal_Assist_Adapter=new Goal_Assist_Adapter(getActivity(),goal_Assist_Datas);
                        list.setAdapter(goal_Assist_Adapter);
                    }else
                    {
                        list.setVisibility(View.GONE);
                        txt_error.setVisibility(View.VISIBLE);
                        txt_error.setText("No Data Available");
                    }


                }catch (Exception g)
                {
                    // Any parse failure, including a missing player field, hides the list and
                    // shows the retry text.
                    g.printStackTrace();
                    list.setVisibility(View.GONE);
                    txt_error.setVisibility(View.VISIBLE);
                    txt_error.setText("Error Occur Try Again");
                }
            }else
            {
                // Covers a failed request, including the offline case in hit_api, where the result
                // is empty.
                list.setVisibility(View.GONE);
                txt_error.setVisibility(View.VISIBLE);
                txt_error.setText("Error Occur Try Again");
            }

        }

    }
}
