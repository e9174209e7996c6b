/*
 * Handles taps on MyFragment's menu grid, branching on the type string of the tapped menu item.
 * Most entries first read the isLogin preference and open LoginActivity when it is true; otherwise
 * they open the matching screen. RecordActivity serves two entries, told apart by a title extra.
 * The update entry runs a version check unless a download is flagged, and two entries only toast
 * their own label.
 */
package com.dorvafen.vipcard.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvafen.vipcard.activity.IntegralActivity;
import com.dorvafen.vipcard.activity.LoginActivity;
import com.dorvafen.vipcard.activity.MsgListActivity;
import com.dorvafen.vipcard.activity.RecordActivity;
import com.dorvafen.vipcard.activity.SetPayPassActivity;
import com.dorvafen.vipcard.activity.YuDingRecordActivity;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.zbar.lib.CaptureActivity;

/**
 * 菜单点击事件监听器
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

    GridItemClickListener(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    final MyFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes menuItems directly, so the grid must show items in list order; a type
        // that matches no branch does nothing.
        String type = fragment.menuItems.get(position).getType();
        // This shared intent is used only by branches that set a class on it; the others build
        // their own intent.
        Intent intent = new Intent();
        if ("扫一扫".equals(type)) {
            // getBoolean falls back to true when isLogin was never stored, so in that case the tap
            // opens LoginActivity.
            if (PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isLogin", true)) {
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            } else {
                intent.setClass(fragment.getActivity(), CaptureActivity.class);
                fragment.startActivity(intent);
            }
        } else if ("预定记录".equals(type)) {
            if (PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isLogin", true)) {
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            } else {
                intent.setClass(fragment.getActivity(), YuDingRecordActivity.class);
                fragment.startActivity(intent);
            }
        } else if ("消费记录".equals(type)) {
            if (PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isLogin", true)) {
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            } else {
                // 消费记录 and 充值记录 both open RecordActivity; only the title extra tells them apart.
                intent.putExtra("title", "消费记录");
                intent.setClass(fragment.getActivity(), RecordActivity.class);
                fragment.startActivity(intent);
            }
        } else if ("积分记录".equals(type)) {
            if (PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isLogin", true)) {
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            } else {
                intent.setClass(fragment.getActivity(), IntegralActivity.class);
                fragment.startActivity(intent);
            }
        } else if ("充值记录".equals(type)) {
            if (PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isLogin", true)) {
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            } else {
                intent.putExtra("title", "充值记录");
                intent.setClass(fragment.getActivity(), RecordActivity.class);
                fragment.startActivity(intent);
            }
        } else if ("设置支付密码".equals(type)) {
            if (PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isLogin", true)) {
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            } else {
                Intent payPassIntent = new Intent(fragment.getActivity(), SetPayPassActivity.class);
                // Both extras carry 10 and are read by SetPayPassActivity.
                payPassIntent.putExtra("pageNum", 10);
                payPassIntent.putExtra("type", 10);
                fragment.startActivity(payPassIntent);
            }
        } else if ("在线客服".equals(type)) {
            // 在线客服 and 产品意见 open no screen; each only toasts its own type text.
            ToastUtil.showShort(fragment.getActivity(), type);
        } else if ("产品意见".equals(type)) {
            ToastUtil.showShort(fragment.getActivity(), type);
        } else if ("设置支付密码".equals(type)) {
            if (PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isLogin", true)) {
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            } else {
                Intent payPassIntent = new Intent(fragment.getActivity(), SetPayPassActivity.class);
                payPassIntent.putExtra("pageNum", 10);
                payPassIntent.putExtra("type", 10);
                fragment.startActivity(payPassIntent);
            }
        } else if ("更新".equals(type)) {
            // isDownloading falls back to false, so a flag that was never written lets the check
            // run. VersionCheckCallBack reads the same flag again before it shows its dialog.
            boolean isDownloading = PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isDownloading", false);
            if (!isDownloading) {
                // 1 is the request type that VersionCheckCallBack handles as an update check.
                fragment.loadData(1);
            } else {
                ToastUtil.showShort(fragment.getActivity(), "正在更新");
            }
        } else if ("红包".equals(type)) {
            if (PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isLogin", true)) {
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            } else {
                Intent redPacketIntent = new Intent(fragment.getActivity(), MsgListActivity.class);
                // MsgListActivity gets type 10 as its only extra.
                redPacketIntent.putExtra("type", 10);
                fragment.startActivity(redPacketIntent);
            }
        }
    }

}
