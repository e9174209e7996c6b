/*
 * Records the user's choice in the Sinopec option list. It marks the clicked row as selected, sets
 * bindingSerial to a fixed value for positions 0 to 2, resets rechargeType to 0, and copies the
 * chosen option's body into bindingToken.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.AdapterView;

class SinopecItemClickListener implements AdapterView.OnItemClickListener {
    final SinopecActivity activity;

    SinopecItemClickListener(SinopecActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int index,
                            long id) {
        activity.optionAdapter.setSelectedIndex(index);
        // For positions past 2, bindingSerial keeps its previous value.
        if (index == 0) {
            activity.bindingSerial = "64157004";
        } else if (index == 1) {
            activity.bindingSerial = "64157002";
        } else if (index == 2) {
            activity.bindingSerial = "64157001";
        }
        activity.rechargeType = 0;
        // index is the adapter position, so it must be a valid index into options.
        activity.bindingToken = activity.options
                .get(index).getBody();
    }
}
