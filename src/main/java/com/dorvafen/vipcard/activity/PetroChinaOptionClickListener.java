package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvafen.vipcard.domain.LifeMoneyOptionBean;

/**
 * Records the tapped option and shows its price plus 5%.
 */
class PetroChinaOptionClickListener implements android.widget.AdapterView.OnItemClickListener {

    final PetroChinaActivity activity;

    PetroChinaOptionClickListener(PetroChinaActivity petrochinaactivity) {
        activity = petrochinaactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.optionAdapter.setSelectedIndex(i);
        // Positions 0, 1 and 2 set selectedCode, as on the Sinopec screen.
        if(i == 0)
            activity.selectedCode = "64157004";
        else
        if(i == 1)
            activity.selectedCode = "64157002";
        else
        if(i == 2)
            activity.selectedCode = "64157001";
        activity.selectedIndex = 0;
        // Example: body "100" gives 5.0 extra and selectedPrice "105.0". The body must parse as a
        // double.
        double d = 0.050000000000000003D * Double.parseDouble(((LifeMoneyOptionBean)activity.options.get(i)).getBody());
        double d1 = Double.parseDouble(((LifeMoneyOptionBean)activity.options.get(i)).getBody()) + d;
        activity.selectedPrice = String.valueOf(d1);
        activity.hintText.setText(String.valueOf(activity.selectedPrice));
    }
}
