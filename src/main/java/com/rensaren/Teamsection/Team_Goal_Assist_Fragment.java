package com.rensaren.Teamsection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rensaren.R;
import com.rensaren.Teamsection.Adapter.TabsPagerAdapter_Goal_Assist;

/**
 * Team tab holding a two-page pager: the team's scorers (Goal_Fragment) and its assists
 * (Assist_Fragment), chosen by the ll_goal and ll_assist cells or by swiping.
 */
public class Team_Goal_Assist_Fragment extends Fragment {

    View view;
    LinearLayout ll_goal, ll_assist;
    ViewPager viewpager_goal_assist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.team_goal_assist_fragment, container, false);
        init();
        onclick();
        // The pages are nested in this fragment, so they belong to its child fragment manager.
        viewpager_goal_assist.setAdapter(new TabsPagerAdapter_Goal_Assist(getChildFragmentManager()));
        return view;
    }

    void init() {
        ll_goal = (LinearLayout) view.findViewById(R.id.ll_goal);
        ll_assist = (LinearLayout) view.findViewById(R.id.ll_assist);
        viewpager_goal_assist = (ViewPager) view.findViewById(R.id.viewpager_goal_assist);
    }

    void onclick() {
        // Page indices must match TabsPagerAdapter_Goal_Assist: 0 goals, 1 assists.
        ll_goal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager_goal_assist.setCurrentItem(0);
            }
        });
        ll_assist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager_goal_assist.setCurrentItem(1);
            }
        });
    }
}
