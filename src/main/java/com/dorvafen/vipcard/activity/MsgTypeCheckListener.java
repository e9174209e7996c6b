package com.dorvafen.vipcard.activity;

import android.widget.RadioGroup;

import com.dorvafen.vipcard.R;

/**
 * Switching tabs resets both paging counters before choosing the type and reloading.
 */
class MsgTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final MsgListActivity activity;

    MsgTypeCheckListener( MsgListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.pageNumber = 0;
        activity.totalCount = 0;
        // Coupon maps to type 2, red packet to 1 and activity to 0. An unknown id leaves the type
        // unchanged and skips the reload.
        switch (checkedId) {
            case R.id.tab_coupon:
                activity.messageType = 2;
                activity.onRefresh();
                break;
            case R.id.tab_redpacket:
                activity.messageType = 1;
                activity.onRefresh();
                break;
            case R.id.tab_activity:
                activity.messageType = 0;
                activity.onRefresh();
                break;

            default:
                break;
        }

    }
}
