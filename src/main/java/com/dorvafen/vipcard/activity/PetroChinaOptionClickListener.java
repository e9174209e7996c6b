/*
 * Handles a tap on a PetroChina recharge option. It highlights the option in the adapter and sets
 * selectedCode for the first three positions. It then shows, in hintText, a price 5% above the
 * option's body value.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.AdapterView;

class PetroChinaOptionClickListener implements AdapterView.OnItemClickListener {

    final PetroChinaActivity activity;

    PetroChinaOptionClickListener(PetroChinaActivity petroChinaActivity) {
        activity = petroChinaActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.optionAdapter.setSelectedIndex(position);
        // Positions 0, 1 and 2 set selectedCode, as on the Sinopec screen.
        if(position == 0)
            activity.selectedCode = "64157004";
        else
        if(position == 1)
            activity.selectedCode = "64157002";
        else
        if(position == 2)
            activity.selectedCode = "64157001";
        // selectedIndex is reset to 0 on every tap, whatever position was chosen.
        activity.selectedIndex = 0;
        // For example, a body of "100" gives extra 5.0 and price 105.0, shown as "105.0". A body
        // that is not a number makes parseDouble throw.
        double extra = 0.05D * Double.parseDouble(activity.options.get(position).getBody());
        double price = Double.parseDouble(activity.options.get(position).getBody()) + extra;
        activity.selectedPrice = String.valueOf(price);
        activity.hintText.setText(activity.selectedPrice);
    }
}
