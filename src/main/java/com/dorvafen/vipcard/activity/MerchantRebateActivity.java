/*
 * Shows the rebate details layout and reports the session to Analytics on resume and pause. This
 * class reads no intent extras.
 */
package com.dorvafen.vipcard.activity;

import android.os.Bundle;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MerchantRebateActivity extends NetworkBaseActivity  {


    private List<Map<String, Object>> rebateList = new ArrayList<Map<String, Object>>();

    /**
     * Only inflates the layout; filling the view is left to the layout and the superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebatedetails_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.resumeSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.pauseSession(this);
    }
}
