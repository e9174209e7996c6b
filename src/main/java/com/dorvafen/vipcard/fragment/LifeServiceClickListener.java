/*
 * Opens a life-service screen for the tapped grid cell, after first checking the login flag stored
 * through PreferenceHelper. The flag check runs before any position is looked at, so while the
 * flag holds, no service screen can open. Cells are matched by position alone, so reordering the
 * grid's items needs the same change here.
 */
package com.dorvafen.vipcard.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvafen.vipcard.activity.Fixed_lineActivity;
import com.dorvafen.vipcard.activity.LoginActivity;
import com.dorvafen.vipcard.activity.PetroChinaActivity;
import com.dorvafen.vipcard.activity.PhoneChargeActivity;
import com.dorvafen.vipcard.activity.QqRechargeActivity;
import com.dorvafen.vipcard.activity.SinopecActivity;
import com.dorvafen.vipcard.prefs.PreferenceHelper;

/**
 * 生活服务菜单点击：按位置打开手机充值、中石化、中石油、固话宽带、腾讯充值。
 * Like the 我的 menu, the login screen opens instead while the stored "isLogin" flag is true or
 * was never written.
 */
class LifeServiceClickListener implements AdapterView.OnItemClickListener {

    final LifeServiceFragment fragment;

    LifeServiceClickListener(LifeServiceFragment lifeServiceFragment) {
        this.fragment = lifeServiceFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap reads the flag afresh, so a value stored elsewhere takes effect on the next
        // tap.
        if (PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isLogin", true)) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            return;
        }
        Class<?> target = null;
        if (position == 0) {
            target = PhoneChargeActivity.class;
        } else if (position == 1) {
            target = SinopecActivity.class;
        } else if (position == 2) {
            target = PetroChinaActivity.class;
        } else if (position == 3) {
            target = Fixed_lineActivity.class;
        } else if (position == 4) {
            target = QqRechargeActivity.class;
        }
        // Positions past 4 leave target null, so extra cells open nothing.
        if (target != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), target));
        }
    }
}
