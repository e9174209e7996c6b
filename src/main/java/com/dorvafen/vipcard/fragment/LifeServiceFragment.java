/*
 * Shows a grid of convenience services built from two parallel arrays of names and icons, and
 * attaches LifeServiceClickListener to it. onCreateView only inflates the layout. The grid is
 * looked up and wired in onActivityCreated, once rootView exists. Page start and end are reported
 * to Analytics on resume and pause.
 */
package com.dorvafen.vipcard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dorvafen.vipcard.HttpFragment;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.ServiceGridAdapter;
import com.dorvafen.vipcard.analytics.Analytics;

/**
 * 便民服务
 * 
 */
public class LifeServiceFragment extends HttpFragment {

    private View rootView;
    private GridView gridView;
    private ServiceGridAdapter gridAdapter;
    /**
     * serviceNames and serviceIcons are parallel: index i in each gives one grid cell, so both
     * must keep the same length, which is five now.
     */
    private final String[] serviceNames = {"手机充值", "中石化", "中石油", "固话宽带", "腾讯充值",};
    private final int[] serviceIcons = {
            R.drawable.icon_hand,
            R.drawable.icon_zhongshihua,
            R.drawable.icon_zhongshiyou,
            R.drawable.icon_ditu, R.drawable.icon_qb,};

    // UI初始化
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_service_collection,
                container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initGridView must run first, because setItemListener uses the gridView it finds.
        initGridView();
        setItemListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化gridview
     */
    private void initGridView() {
        gridView = (GridView) rootView.findViewById(R.id.main_grid);
        gridAdapter = new ServiceGridAdapter(getActivity(), serviceNames,
                serviceIcons);
        gridView.setAdapter(gridAdapter);
    }
    
    /**
     * all icons listeners
     */
    public void setItemListener() {
        gridView.setOnItemClickListener(new LifeServiceClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        Analytics.endPage("LifeServiceFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.startPage("LifeServiceFragment");
    }
}
