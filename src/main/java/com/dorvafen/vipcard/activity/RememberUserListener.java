/*
 * Keeps the remember-user preference in step with a checkbox. Checking it sets the flag;
 * unchecking clears the flag, blanks the saved user name and empties the username field.
 */
package com.dorvafen.vipcard.activity;

import android.widget.CompoundButton;

import com.dorvafen.vipcard.prefs.PreferenceHelper;

class RememberUserListener implements CompoundButton.OnCheckedChangeListener {
	final UserLoginActivity activity;

	RememberUserListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (!isChecked) {
			PreferenceHelper.getInstance(this.activity).putString("user_name",
					"");
			PreferenceHelper.getInstance(this.activity).putBoolean(
					"remember_user", false);
			this.activity.usernameEdit.setText("");
		} else {
			// Checking only sets the flag; the user name itself is not saved here.
			PreferenceHelper.getInstance(this.activity).putBoolean(
					"remember_user", true);
		}
	}
}
