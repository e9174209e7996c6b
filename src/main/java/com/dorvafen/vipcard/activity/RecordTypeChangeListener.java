/*
 * Switches the record list between its two consumption sources when a radio button is checked. It
 * resets paging, sets recordType to 0 or 1, and refreshes.
 */
package com.dorvafen.vipcard.activity;

import android.widget.RadioGroup;

import com.dorvafen.vipcard.R;

class RecordTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RecordActivity activity;

	RecordTypeChangeListener(RecordActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Paging is reset even for an unmatched id, which then triggers no refresh.
		this.activity.page = 0;
		this.activity.totalCount = 0;
		switch (checkedId) {
		case R.id.rb_shanghu:
			this.activity.recordType = 0;
			this.activity.onRefresh();
			break;
		case R.id.rb_system:
			this.activity.recordType = 1;
			this.activity.onRefresh();
			break;
		}
	}
}
