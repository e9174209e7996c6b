/*
 * Handles broadcasts that HomePageFragment registers in initViews and unregisters in
 * onDestroyView. A 'scanning' action carries scanned text. Text with the 扫描支付 prefix goes whole to
 * OrderPayTypeActivity as 'pay' with remark 0. Any other text goes to handleScanResult as a
 * merchant detail lookup. A 'homelode' action reloads the first page of ten items as a pull
 * refresh.
 */
package com.dorvafen.vipcard.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorvafen.vipcard.activity.OrderPayTypeActivity;

class HomeBroadcastReceiver extends BroadcastReceiver {
        final HomePageFragment fragment;

        HomeBroadcastReceiver(HomePageFragment homePageFragment) {
            this.fragment = homePageFragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("scanning".equals(intent.getAction())) {
                String scan = intent.getStringExtra("scanning");
                Log.e("-----首页接受广播----", "----" + scan);
                if (scan.startsWith("扫描支付")) {
                    Intent scanning = new Intent(fragment.getActivity(),
                            OrderPayTypeActivity.class);
                    scanning.putExtra("pay", scan);
                    scanning.putExtra("remark", 0);
                    fragment.startActivity(scanning);
                } else {
                    fragment.handleScanResult(scan);
                }
            } else if ("homelode".equals(intent.getAction())) {
                Log.e("-----HomePage广播中-----", "-----在次加载-----");
                fragment.pageNo = 0;// 初始化列表个数为0
                fragment.refreshMode = 1; // 初始化为下拉刷新
                fragment.loadData(fragment.pageNo, 10); // 每页10条
            }
        }
    }
