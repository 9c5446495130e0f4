/*
 * Loads and shows one favourite team's ladder figures: name, wins, losses, draws, league with
 * position, and logo. onCreateView binds the layout's views, shows a loading animation with the
 * stats hidden, then requests getTeamLadderOverview.php for the team id stored in the arguments;
 * this fragment receives the reply in onPostSuccess. onPostSuccess always hides the loader, and it
 * fills and reveals the stats only when the reply's result field is "175". Separately, each time
 * the fragment is made visible to the user, the same team id goes to the host through
 * InterFragmentCommunication, which the attached context must implement.
 */
package com.rensaren.Teamsection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.InterFragmentCommunication;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.R;
import com.gifloader.GifAnimationDrawable;
import com.gifloader.Load_Gif;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

/**
 * Shows the ladder overview of favourite team index 1. Generalvalues.favTeams must hold at least
 * two entries, or creating this fragment throws; the team id is kept in its arguments, so the
 * fragment manager can recreate it through the no-arg constructor.
 */
@SuppressLint("ValidFragment")
public class Team_Logo_Fragment2 extends Fragment implements MainAsynListener<String> {
    /**
     * The inflated layout root, which init searches for every other view, so it must be set before
     * init runs.
     */
    View view;
    /**
     * Used by Picasso to load the logo; it is set both by the context constructor and by onAttach.
     */
    Context context;
    TextView txt_teamname;
    TextView txt_win;
    TextView txt_lose;
    TextView txt_draw;
    TextView txt_leaguename;
    ImageView img_teamLogo;
    /**
     * Holds the stats; it is hidden while loading and is shown only when a reply's result is
     * "175".
     */
    LinearLayout ll_container;
    ImageView ivGif;
    LinearLayout ll_ivGif;
    /**
     * The loading animation shown in ivGif until onPostSuccess hides it.
     */
    private GifAnimationDrawable gif;
    /**
     * The host, which receives the team id whenever this fragment becomes visible to the user.
     */
    InterFragmentCommunication interFragmentCommunication;

    /**
     * Leaves context and the host null until onAttach sets them.
     */
    public Team_Logo_Fragment2() {
    }

    public Team_Logo_Fragment2(Context context) {
        this.context = context;
        // Throws ClassCastException unless the context implements InterFragmentCommunication;
        // onAttach applies the same cast.
        interFragmentCommunication = (InterFragmentCommunication) context;
        Bundle arguments = new Bundle();
        arguments.putString("team_id", Generalvalues.favTeams.get(1).get_teamOPTAID());
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A recreated fragment gets its context here.
        this.context = context;
        interFragmentCommunication = (InterFragmentCommunication) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        view = inflater.inflate(R.layout.team_logo_fragment, container, false);
        // init must run first, because load_gif_once and the offline path of hit_api both use the
        // views it binds.
        init();
        load_gif_once();
        // For example, a team id of "123" gives BASE_API_URL +
        // "getTeamLadderOverview.php?teamID=123"; the id is appended as it is, with no URL
        // encoding.
        hit_api("getTeamLadderOverview.php?teamID=" + getArguments().getString("team_id"));
        return view;
    }

    void init() {
        txt_teamname = (TextView) view.findViewById(R.id.txt_teamname);
        txt_win = (TextView) view.findViewById(R.id.txt_win);
        txt_lose = (TextView) view.findViewById(R.id.txt_lose);
        txt_draw = (TextView) view.findViewById(R.id.txt_draw);
        txt_leaguename = (TextView) view.findViewById(R.id.txt_leaguename);
        img_teamLogo = (ImageView) view.findViewById(R.id.img_teamLogo);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        ivGif = (ImageView) view.findViewById(R.id.ivGif);
        ll_ivGif = (LinearLayout) view.findViewById(R.id.ll_ivGif);
    }

    void hit_api(String extend_url) {
        // Offline, nothing is sent: shown as a failed request, so the loader goes away and the
        // stats stay hidden.
        if (Generalvalues.hasConnection(getActivity())) {
            // Sends the request to BASE_API_URL plus the given path, with this fragment as the
            // listener for the reply.
            new MainAsyncTask(getActivity(), Common_String.BASE_API_URL + extend_url, this, false).execute();
        } else {
            onPostSuccess("", false);
        }
    }

    void load_gif_once() {
        ivGif.setVisibility(View.VISIBLE);
        // The stats stay hidden until a parsed reply with result "175" reveals them.
        ll_container.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.VISIBLE);
        gif = new Load_Gif(getActivity()).get_gif_object();
        ivGif.setImageDrawable(gif);
        // setVisible(true, true) asks the drawable to show itself and restart its animation.
        gif.setVisible(true, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Runs on every change of the hint to true, so the host hears the id again each time
            // the user returns to this fragment.
            interFragmentCommunication.team_id_for_fragment(getArguments().getString("team_id"));
        }
    }

    @Override
    public void onPostSuccess(String result, boolean isSucess) {
        // The loader is hidden before parsing, so it goes away even when parsing fails.
        ivGif.setVisibility(View.GONE);
        ll_ivGif.setVisibility(View.GONE);
        try {
            // An empty result, as from the offline path, makes this constructor throw, and the
            // catch below leaves the stats hidden.
            JSONObject jsonObject = new JSONObject(result);
            // Any other result value, compared ignoring case, leaves the stats hidden without any
            // message.
            if (jsonObject.getString("result").equalsIgnoreCase("175")) {
                // The container is revealed before the fields are read, so a missing key further
                // down leaves it shown with some texts unchanged.
                ll_container.setVisibility(View.VISIBLE);
                // Only the first entry of teamStats is shown; an empty array throws and is caught.
                JSONObject obj = jsonObject.getJSONArray("teamStats").getJSONObject(0);
                txt_teamname.setText(obj.getString("teamName"));
                txt_win.setText(obj.getString("teamWins"));
                txt_lose.setText(obj.getString("teamLoss"));
                txt_draw.setText(obj.getString("teamDraws"));
                // For example, a leagueName of "Premier" and a teamPOSITION of "3" give "Premier -
                // 3".
                txt_leaguename.setText(obj.getString("leagueName")+ " - " + obj.getString("teamPOSITION"));
                // The loading drawable shows while the logo downloads and stays in place if the
                // download fails.
                Picasso.with(context).load(obj.getString("teamLogo")).placeholder(R.drawable.loading).error(R.drawable.loading).into(img_teamLogo);
            }
        } catch (Exception e) {
            // Every parsing error ends here; it is only logged, and the loader is already gone.
            e.printStackTrace();
        }

    }
}
