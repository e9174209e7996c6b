/*
 * Callback receiving DateTimePickerDialog's chosen values; month is zero-based, as DatePicker
 * reports.
 */
package com.dorvafen.vipcard.dialog;

import android.widget.DatePicker;

public interface OnDateTimeSetListener {
	void onDateTimeSet(DatePicker datePicker, int year, int month, int day,
			int hour, int minute);

}
