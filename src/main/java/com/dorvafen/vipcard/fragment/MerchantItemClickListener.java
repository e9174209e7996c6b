/*
 * Opens a merchant from the category list, picking the screen by the item's isvip flag. Y opens
 * the detail screen with the shop id passed as member, and N opens MerchantActivity and waits for
 * its result. Taps that come within a second of the last accepted tap are ignored.
 */
package com.dorvafen.vipcard.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvafen.vipcard.activity.MainActivity;
import com.dorvafen.vipcard.activity.MerchantActivity;
import com.dorvafen.vipcard.activity.MerchantDeatilsActivity;
import com.dorvafen.vipcard.widget.ZrcListView;
import com.dorvafen.vipcard.widget.ZrcItemClickListener;

/**
 * 商家点击事件回调
 */
class MerchantItemClickListener implements ZrcItemClickListener {


    final CategoryFragment fragment;

    MerchantItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // lastClickTime is kept on the fragment, so the one-second gate covers all rows. For
        // example, a tap at 1500 ms after one accepted at 1000 ms gives 500, which is not over
        // 1000, so it is dropped.
        if (System.currentTimeMillis() - fragment.lastClickTime > 1000) {
            fragment.lastClickTime = System.currentTimeMillis();
            // A flag other than Y or N opens nothing, but the tap still moves lastClickTime
            // forward.
            if ("Y".equals(fragment.items.get(position).getIsvip())) {
                Intent intent = new Intent(fragment.getActivity(), MerchantDeatilsActivity.class);
                intent.putExtra("member", fragment.items.get(position).getShopsid());
                fragment.startActivity(intent);
            } else if ("N".equals(fragment.items.get(position).getIsvip())) {
                Intent intent = new Intent(fragment.getActivity(), MerchantActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("merchId", fragment.items.get(position).getShopsid());
                // The cast needs the hosting activity to be a MainActivity, whose requestCode
                // (refreshRequestCode) identifies this result.
                fragment.startActivityForResult(intent, ((MainActivity) fragment.getActivity()).refreshRequestCode);
            }
        }
    }
}
