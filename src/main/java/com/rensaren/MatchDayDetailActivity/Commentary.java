/*
 * Fragment tab that fetches the commentary for the current match in the user's language and lists
 * it. The request carries the match id and a server language id derived from the stored language,
 * and onCreateView shows the GIF loader before sending it. onPostSuccess hides the loader and, if
 * the view is still alive and the request succeeded, parses the commentary array into
 * Commentary_Data objects for a Commentary_Adapter. isviewvisible is cleared in onDestroyView,
 * which keeps a late response from touching a destroyed view.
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

import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.MatchDayDetailActivity.Adapter.Commentary_Adapter;
import com.rensaren.MatchDayDetailActivity.DataClass.Commentary_Data;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Commentary extends Fragment implements MainAsynListener<String> {

    View view;
    private Boolean isviewvisible = true;
    ImageView ivGif;
    private GifAnimationDrawable gif;
    LinearLayout ll_ivGif;
    ArrayList<Commentary_Data> commentary_Datas;
    ListView list;
    CustomTextView txt_error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MIXPANEL mixPanel = new MIXPANEL(getActivity(), "Commentary Tab via Android v2.0", new Shared_Pref(getActivity()).get_user_data().get("username"));
        view = inflater.inflate(R.layout.commentary, container, false);
        isviewvisible = true;
        init();
        load_gif_once();
        // The stored language name is converted to the id the server expects and sent as
        // languageID.
        hit_api("getMatchCommentary.php?matchID=" + Generalvalues.matchID + "&languageID=" + CommonFunctions.get_language_server_id(new Shared_Pref(getActivity()).get_user_data().get("language")));
        return view;
    }

    void init() {
        list = (ListView) view.findViewById(R.id.list);
        txt_error = (CustomTextView) view.findViewById(R.id.txt_error);
        ll_ivGif = (LinearLayout) view.findViewById(R.id.ll_ivGif);
        ivGif = (ImageView) view.findViewById(R.id.ivGif);
    }

    /**
     * Hides the list and the error text and starts the loader; onPostSuccess undoes this.
     */
    void load_gif_once() {
        list.setVisibility(View.GONE);
        txt_error.setVisibility(View.GONE);
        ivGif.setVisibility(View.VISIBLE);
        ll_ivGif.setVisibility(View.VISIBLE);
        gif = new Load_Gif(getActivity()).get_gif_object();
        ivGif.setImageDrawable(gif);
        gif.setVisible(true, true);
    }

    void hit_api(String extend_url) {
        if (Generalvalues.hasConnection(getActivity())) {
            new MainAsyncTask(getActivity(), Common_String.BASE_API_URL + extend_url, this, false).execute();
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
        // The loader is hidden on every outcome, offline and failed requests included.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        // If the request failed or the view is gone, nothing else changes, so the list and the
        // error text both stay hidden.
        if (isviewvisible && isSucess) {
            list.setVisibility(View.VISIBLE);
            commentary_Datas = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONObject(result).getJSONArray("commentary");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Commentary_Data commentary_Data = new Commentary_Data();
                    commentary_Data.set_matchID(object.getString("matchID"));
                    commentary_Data.set_messageID(object.getString("messageID"));
                    commentary_Data.set_comment(object.getString("comment"));
                    commentary_Data.set_lastMODIFIED(object.getString("lastMODIFIED"));
                    commentary_Data.set_minute(object.getString("minute"));
                    commentary_Data.set_period(object.getString("period"));
                    commentary_Data.set_second(object.getString("second"));
                    commentary_Data.set_timeXML(object.getString("timeXML"));
                    commentary_Data.set_type(object.getString("type"));
                    commentary_Datas.add(commentary_Data);
                }
            } catch (Exception g) {
                g.printStackTrace();
            }
            // If nothing was parsed, whether from an empty array or from a failure on the first
            // entry, "No events yet" replaces the list.
            if (commentary_Datas.size() > 0) {
                Commentary_Adapter adapter = new Commentary_Adapter(getActivity(), commentary_Datas);
                list.setAdapter(adapter);
            } else {
                list.setVisibility(View.GONE);
                txt_error.setVisibility(View.VISIBLE);
                txt_error.setText("No events yet");
            }

        }
    }

}
