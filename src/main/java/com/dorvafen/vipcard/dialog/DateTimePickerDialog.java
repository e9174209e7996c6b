/*
 * Shows a date picker and a time picker together in an AlertDialog and, when the positive button
 * is pressed, hands the chosen year, zero-based month, day, hour and minute to an
 * OnDateTimeSetListener. The constructor inflates the datetimepicker layout, seeds both pickers,
 * and can hide the day column by reaching into the DatePicker's private day spinner through
 * reflection. The dialog itself listens to both buttons and both pickers, and only the date is
 * written to and read back from the saved instance state.
 */
package com.dorvafen.vipcard.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.dorvafen.vipcard.R;

import java.lang.reflect.Field;

public class DateTimePickerDialog extends AlertDialog implements
		DialogInterface.OnClickListener, DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {

	private final DatePicker datePicker;
	private final TimePicker timePicker;
	private final OnDateTimeSetListener callback;

	@SuppressLint("NewApi")
	public DateTimePickerDialog(Context context, int theme,
			OnDateTimeSetListener callBack, int year, int monthOfYear,
			int dayOfMonth, int hour, int minute, boolean showDay) {
		super(context, theme);

		callback = callBack;
		// The parameter is replaced by the dialog's own context, so the layout inflated below uses
		// that context rather than the caller's.
		context = getContext();
		// Both buttons route to onClick; the negative one falls to its default branch, so it only
		// closes the dialog.
		setButton(BUTTON_POSITIVE, "\u786e \u5b9a", this);
		setButton(BUTTON_NEGATIVE, "\u53d6 \u6d88", this);
		setIcon(0);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.datetimepicker, null);
		setView(view);// 向AlertDialog中添加View

		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		// 初始化日期
		datePicker.init(year, monthOfYear, dayOfMonth, this);
		timePicker = (TimePicker) view.findViewById(R.id.timePicker);
		// 初始化时间
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);

		// 传入 false 时隐藏日选择框
		if (!showDay) {
			hideDaySpinner(datePicker);
		}
	}

	/**
	 * Looks only through fields declared on the picker's runtime class itself, not its
	 * superclasses; if none is named mDaySpinner, nothing is hidden and the day column stays.
	 */
	private void hideDaySpinner(DatePicker datePicker) {
		Field[] fields = datePicker.getClass().getDeclaredFields();

		for (Field field : fields) {

			if ("mDaySpinner".equals(field.getName())) {
				field.setAccessible(true);
				Object dayPicker = new Object();
				try {
					dayPicker = field.get(datePicker);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				((View) dayPicker).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case BUTTON_POSITIVE:
			submit();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		if (view.getId() == R.id.datePicker) {
			datePicker.init(year, monthOfYear, dayOfMonth, this);
		}
	}

	@SuppressLint("NewApi")
	private void submit() {
		if (callback != null) {
			// Clearing focus first lets a value still being typed into a spinner be committed
			// before the getters are read.
			datePicker.clearFocus();// 清除控件焦点

			callback.onDateTimeSet(datePicker, datePicker.getYear(),
					datePicker.getMonth(), datePicker.getDayOfMonth(),
					timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle bundle = super.onSaveInstanceState();
		// DatePicker months are zero-based, so a March date is stored as 2.
		bundle.putInt("year", datePicker.getYear());
		bundle.putInt("month", datePicker.getMonth());
		bundle.putInt("day", datePicker.getDayOfMonth());
		return bundle;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getInt returns 0 for a missing key, and init also registers this dialog again as the
		// date listener.
		int year = savedInstanceState.getInt("year");
		int month = savedInstanceState.getInt("month");
		int day = savedInstanceState.getInt("day");
		datePicker.init(year, month, day, this);
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		if (view.getId() == R.id.timePicker) {
			timePicker.setCurrentHour(hourOfDay);
			timePicker.setCurrentMinute(minute);
		}

	}
}
