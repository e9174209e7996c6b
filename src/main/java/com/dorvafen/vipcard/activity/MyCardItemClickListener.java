/*
 * Opens a screen for a tapped card row: position 0 opens VipCardRecordActivity and every other
 * position opens MerchantDeatilsActivity for the matching merchant.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.view.View;

import com.dorvafen.vipcard.widget.ZrcItemClickListener;
import com.dorvafen.vipcard.widget.ZrcListView;

class MyCardItemClickListener implements ZrcItemClickListener {

    private final MyCardActivity activity;

    MyCardItemClickListener( MyCardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        if (position == 0) {
            Intent record = new Intent(activity, VipCardRecordActivity.class);
            activity.startActivity(record);
        } else {
            Intent intent = new Intent(activity, MerchantDeatilsActivity.class);
            // The list position is used unchanged as the merchants index, so position 1 reads
            // merchants.get(1). The extras carry that merchant's id, rebate and name.
            intent.putExtra("member", activity.merchants.get(position).getMerchant_id());
            intent.putExtra("interest", activity.merchants.get(position).getRebate());
            intent.putExtra("merchantname", activity.merchants.get(position).getMerchant_name());
            activity.startActivity(intent);
        }
    }
}
