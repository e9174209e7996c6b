/*
 * Formats the date and time picked in the dialog as zero-padded "year-MM-dd HH:mm" text and writes
 * it into the TextView given to the constructor.
 */
package com.dorvafen.vipcard;

import android.widget.DatePicker;
import android.widget.TextView;

import com.dorvafen.vipcard.dialog.OnDateTimeSetListener;

/**
 * 实现时间选择框的返回时间的监听器
 *
 */
class DateTimeSetListener implements OnDateTimeSetListener {
	final NetworkBaseActivity activity;
	private final TextView textView;
	DateTimeSetListener(NetworkBaseActivity owner,TextView target) {
		activity = owner;
		textView=target;
	}
	/**
	 * monthOfYear is zero-based, so 1 is added before padding. For example, month index 2, day 5,
	 * hour 9 and minute 7 give "-03-05 09:07".
	 */
	@Override
	public void onDateTimeSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth, int hourOfDay, int minute) {
		//时间选择框
		textView.setText(year
                + "-"// 年
                + ((monthOfYear + 1) < 10
                        ?"0" + (monthOfYear + 1)
                        :(monthOfYear + 1))// 月
                + "-"
                + (dayOfMonth < 10
                        ?"0" + dayOfMonth
                        :dayOfMonth)// 日
                + " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay)
                + ":" + (minute < 10 ? "0" + minute : minute));
	}
}
