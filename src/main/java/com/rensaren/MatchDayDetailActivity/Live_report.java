/*
 * Fragment tab for live news: it shows a GIF loader and requests getLiveNews.php for the stored
 * user id. onPostSuccess hides the loader and, if the view is alive and the request succeeded,
 * shows the list and fills feed_Datas with ten new Feed_Data objects. The response text itself is
 * not read here.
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
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Home.DataClass.Feed_Data;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;

public class Live_report extends Fragment implements MainAsynListener<String> {

    View view;
    private Boolean isviewvisible = true;
    ImageView ivGif;
    private GifAnimationDrawable gif;
    LinearLayout ll_ivGif;
    ListView list;


    ArrayList<Feed_Data> feed_Datas;
    Feed_Data feed_Data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.live_report, container, false);
        isviewvisible = true;
        init();
        init_objects();
        load_gif_once();
        // The stored user id is appended to the URL as it stands, with no escaping.
        hit_api("getLiveNews.php?userID=" + new Shared_Pref(getActivity()).get_user_data().get("userid"));
        return view;
    }

    void init() {
        list = (ListView) view.findViewById(R.id.list);
        ivGif = (ImageView) view.findViewById(R.id.ivGif);
        ll_ivGif = (LinearLayout) view.findViewById(R.id.ll_ivGif);
    }

    void init_arrays() {
        feed_Datas = new ArrayList<>();
    }

    void init_objects() {
        feed_Data = new Feed_Data();
    }

    void hit_api(String extend_url) {
        // With no connection no request is made and the list stays hidden.
        if (Generalvalues.hasConnection(getActivity())) {
            new MainAsyncTask(getActivity(), Common_String.BASE_API_URL + extend_url, this, false).execute();
        } else {
            // Offline nothing is sent: shown as a failed request, which takes the loader down.
            onPostSuccess("", false);
        }
    }

    /**
     * Shows the loader and hides the list until onPostSuccess runs.
     */
    void load_gif_once() {
        ivGif.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.VISIBLE);
        gif = new Load_Gif(getActivity()).get_gif_object();
        ivGif.setImageDrawable(gif);
        gif.setVisible(true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets onPostSuccess tell, when a response arrives late, that the view is already gone.
        isviewvisible = false;
    }

    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        // The loader is hidden on every outcome, offline included.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        // When the request failed or the view was destroyed, the list stays hidden, as
        // load_gif_once left it.
        if (isviewvisible && isSucess) {
            init_arrays();
            list.setVisibility(View.VISIBLE);
            feed_Datas = new ArrayList<>();
            // Ten blank Feed_Data entries are created whatever the response contains, so after a
            // success feed_Datas holds exactly ten items.
            for (int i = 0; i < 10; i++) {
                Feed_Data feed_Data = new Feed_Data();
                feed_Datas.add(feed_Data);
            }

            if (feed_Datas.size() <= 0) {
                list.setVisibility(View.GONE);
            }
        }
    }
}
