/*
 * Runs a three-page payment-PIN keypad. Depending on the "type" extra, the screen either sets a
 * new six-digit PIN by entering it twice, or re-enters an existing one on the third page. Every
 * keypad press first copies all eighteen digit labels into the snapshot string fields. It then
 * writes or clears the first or last slot of the page that currentStep names. That step value
 * always doubles as the ViewFlipper child index. requestPassword picks request parameters by
 * requestType, and the onFinish/onError overrides can switch requestType and the page. A type-10
 * launch therefore turns into type 4 (set) or type 5 (verify) depending on which of those two
 * runs.
 */
package com.dorvafen.vipcard.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.utils.DeviceUuid;

import java.util.HashMap;

/**
 * Acts as the click listener for all twelve keypad buttons and the submit button, which
 * bindListeners registers.
 */
public class SetPayPassActivity extends NetworkBaseActivity implements
		View.OnClickListener {
	private TextView headerText;
	private TextView subHeaderText;
	private TextView stepLabel;
	/**
	 * Six slots on flipper page 0 for the first entry of a new PIN; an empty label text marks an
	 * unfilled slot.
	 */
	private TextView firstDigit1, firstDigit2, firstDigit3, firstDigit4,
			firstDigit5, firstDigit6;
	/**
	 * Six slots on flipper page 1 for the repeat entry, compared against firstPin once the sixth
	 * is filled.
	 */
	private TextView confirmDigit1, confirmDigit2, confirmDigit3,
			confirmDigit4, confirmDigit5, confirmDigit6;
	/**
	 * Six slots on flipper page 2, used by type 5 to enter a single PIN.
	 */
	private TextView pinDigit1, pinDigit2, pinDigit3, pinDigit4, pinDigit5,
			pinDigit6;
	private Button submitButton, deleteButton;
	private Button digitButton0, digitButton1, digitButton2, digitButton3,
			digitButton4, digitButton5, digitButton6, digitButton7,
			digitButton8, digitButton9;
	ViewFlipper stepFlipper;
	com.dorvafen.vipcard.utils.MessageDispatcher handler;
	
	private String phoneNumber;

	private PreferenceHelper prefs;
	private TextView errorText;
	/**
	 * Snapshot copies of the label texts taken by snapshotDigits, so each press decides which slot
	 * to fill or clear from one consistent reading.
	 */
	private String firstInput1, firstInput2, firstInput3, firstInput4,
			firstInput5, firstInput6;
	private String confirmInput1, confirmInput2, confirmInput3, confirmInput4,
			confirmInput5, confirmInput6;
	private String thirdInput1, thirdInput2, thirdInput3, thirdInput4,
			thirdInput5, thirdInput6;
	/**
	 * The values equal the ViewFlipper child indices, so showNext from STEP_FIRST lands on the
	 * STEP_CONFIRM page and setDisplayedChild(currentStep) keeps the two in step.
	 */
	private final int STEP_FIRST = 0, STEP_CONFIRM = 1, STEP_THIRD = 2;
	/**
	 * thirdPin starts null; the submit check uses TextUtils.isEmpty, which treats null as empty.
	 */
	private String firstPin = "", confirmPin = "", thirdPin;
	/**
	 * Holds an out-of-range value until initFromIntent overwrites it with the "pageNum" extra,
	 * which defaults to 0.
	 */
	int currentStep = 9;
	private String savedPhoneNumber = "";

	/**
	 * Observed values are 4 (set a PIN), 5 (verify a PIN) and 10 (check first, then switch to 4 or
	 * 5); any other value makes submit do nothing.
	 */
	int requestType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_pay_pass_activity);

		// bindViews must run before initFromIntent, because that method reads prefs and
		// stepFlipper, which are first assigned in bindViews.
		bindViews();
		bindListeners();
		initFromIntent();
	}

	/**
	 * With pageNum 0–2 the matching page is shown directly. Any other pageNum defers to the type.
	 * For example, pageNum 10 with type 10, as SinopecActivity sends, shows no page change here
	 * and instead fires the check request with an empty password.
	 */
	private void initFromIntent() {
		savedPhoneNumber = prefs.getString("phoneNumber", "");
		currentStep = getIntent().getIntExtra("pageNum", 0);
		requestType = getIntent().getIntExtra("type", 0);
		// Only type 4 takes the phone number from the intent; the other paths use the
		// "phoneNumber" preference.
		if (requestType == 4) {
			phoneNumber = getIntent().getStringExtra("phoneNumber");
		}

		if (currentStep >= 0 && currentStep < 3) {
			stepFlipper.setDisplayedChild(currentStep);
		} else {
			if (requestType == 10) {
				requestPassword(savedPhoneNumber, "");
			} else if (requestType == 5) {
				// Type 5 with an out-of-range page forces the single-entry page, index 2.
				currentStep = 2;
				stepFlipper.setDisplayedChild(currentStep);
			}
		}
	}

	private void bindViews() {
		handler = new com.dorvafen.vipcard.utils.MessageDispatcher(this);
		stepFlipper = (ViewFlipper) findViewById(R.id.viewFlipper1);
		errorText = (TextView) findViewById(R.id.error_text_label);
		submitButton = (Button) findViewById(R.id.submit_button);

		digitButton0 = (Button) findViewById(R.id.digit_button_0);
		digitButton1 = (Button) findViewById(R.id.digit_button_1);
		digitButton2 = (Button) findViewById(R.id.digit_button_2);
		digitButton3 = (Button) findViewById(R.id.digit_button_3);
		digitButton4 = (Button) findViewById(R.id.digit_button_4);
		digitButton5 = (Button) findViewById(R.id.digit_button_5);
		digitButton6 = (Button) findViewById(R.id.digit_button_6);
		digitButton7 = (Button) findViewById(R.id.digit_button_7);
		digitButton8 = (Button) findViewById(R.id.digit_button_8);
		digitButton9 = (Button) findViewById(R.id.digit_button_9);
		deleteButton = (Button) findViewById(R.id.delete_button);

		headerText = (TextView) findViewById(R.id.header_text_label);
		firstDigit1 = (TextView) findViewById(R.id.digit_1_label);
		firstDigit2 = (TextView) findViewById(R.id.digit_2_label);
		firstDigit3 = (TextView) findViewById(R.id.digit_3_label);
		firstDigit4 = (TextView) findViewById(R.id.digit_4_label);
		firstDigit5 = (TextView) findViewById(R.id.digit_5_label);
		firstDigit6 = (TextView) findViewById(R.id.digit_6_label);
		subHeaderText = (TextView) findViewById(R.id.subheader_text_label);
		confirmDigit1 = (TextView) findViewById(R.id.digit_7_label);
		confirmDigit2 = (TextView) findViewById(R.id.digit_8_label);
		confirmDigit3 = (TextView) findViewById(R.id.digit_9_label);
		confirmDigit4 = (TextView) findViewById(R.id.digit_10_label);
		confirmDigit5 = (TextView) findViewById(R.id.digit_11_label);
		confirmDigit6 = (TextView) findViewById(R.id.digit_12_label);

		stepLabel = (TextView) findViewById(R.id.page_step_label);
		pinDigit1 = (TextView) findViewById(R.id.pin_digit_1);
		pinDigit2 = (TextView) findViewById(R.id.pin_digit_2);
		pinDigit3 = (TextView) findViewById(R.id.pin_digit_3);
		pinDigit4 = (TextView) findViewById(R.id.pin_digit_4);
		pinDigit5 = (TextView) findViewById(R.id.pin_digit_5);
		pinDigit6 = (TextView) findViewById(R.id.pin_digit_6);

		// Loads the font from the app's assets on every creation; only the three header labels use
		// it.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/zhs.ttf");
		headerText.setTypeface(tf);
		subHeaderText.setTypeface(tf);
		stepLabel.setTypeface(tf);

		prefs = PreferenceHelper.getInstance(this);
	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);
		digitButton0.setOnClickListener(this);
		digitButton1.setOnClickListener(this);
		digitButton2.setOnClickListener(this);
		digitButton3.setOnClickListener(this);
		digitButton4.setOnClickListener(this);
		digitButton5.setOnClickListener(this);
		digitButton6.setOnClickListener(this);
		digitButton7.setOnClickListener(this);
		digitButton8.setOnClickListener(this);
		digitButton9.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	/**
	 * Digit buttons feed inputDigit and the delete button feeds deleteDigit. Submit validates the
	 * PINs gathered for the current requestType before requestPassword is called.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.digit_button_1:
			inputDigit("1");
			break;
		case R.id.digit_button_2:
			inputDigit("2");
			break;
		case R.id.digit_button_3:
			inputDigit("3");
			break;
		case R.id.digit_button_4:
			inputDigit("4");
			break;
		case R.id.digit_button_5:
			inputDigit("5");
			break;
		case R.id.digit_button_6:
			inputDigit("6");
			break;
		case R.id.digit_button_7:
			inputDigit("7");
			break;
		case R.id.digit_button_8:
			inputDigit("8");
			break;
		case R.id.digit_button_9:
			inputDigit("9");
			break;
		case R.id.digit_button_0:
			inputDigit("0");
			break;
		case R.id.delete_button:
			deleteDigit();
			break;
		case R.id.submit_button:
			if (requestType == 4) {
				// Both PINs are only non-empty after each page reached its sixth digit. A mismatch
				// on the sixth confirm digit would already have cleared both pages, so the equals
				// check here catches edits made afterwards.
				if (!TextUtils.isEmpty(firstPin) && !TextUtils.isEmpty(confirmPin)) {
					if(firstPin.equals(confirmPin)){
						// Uses the stored phone number with a fixed fallback rather than the
						// number taken from the intent in initFromIntent.
						requestPassword(prefs.getString("phoneNumber", "123"), firstPin);
					}else{
						com.dorvafen.vipcard.utils.ToastUtil.showShort(this, "两次支付密码不一致！");
					}
				} else {
					com.dorvafen.vipcard.utils.ToastUtil.showShort(this, "");
				}
			} else if (requestType == 5) {
				// Requiring exactly six characters matters because deleteDigit recomputes
				// thirdPin, so after one delete it holds five digits and is rejected.
				if (!TextUtils.isEmpty(thirdPin)&&thirdPin.length()==6) {
					requestPassword(prefs.getString("phoneNumber", "123"), thirdPin);
				} else {
					com.dorvafen.vipcard.utils.ToastUtil.showShort(this, "");
				}
			}

			break;
		}
	}

	/**
	 * Fills the leftmost empty slot of the current page. For example, on page 0 with slots "1","2"
	 * filled, pressing 3 finds firstInput3 empty and writes "3" there. When all six are filled,
	 * further presses match no branch and are ignored.
	 */
	public void inputDigit(String digitString) {
		// Must come first, since the branches below test the snapshot fields rather than the live
		// labels.
		snapshotDigits();

		errorText.setText("");
		switch (currentStep) {
		case STEP_FIRST:
			if (firstInput1.equals("")) {
				firstDigit1.setText(digitString);
				// Any partial first entry keeps firstPin empty, so submit cannot proceed on fewer
				// than six digits.
				firstPin = "";
			} else if (firstInput2.equals("")) {
				firstDigit2.setText(digitString);
				firstPin = "";
			} else if (firstInput3.equals("")) {
				firstDigit3.setText(digitString);
				firstPin = "";
			} else if (firstInput4.equals("")) {
				firstDigit4.setText(digitString);
				firstPin = "";
			} else if (firstInput5.equals("")) {
				firstDigit5.setText(digitString);
				firstPin = "";
			} else if (firstInput6.equals("")) {
				// The sixth digit completes the first entry. The code concatenates the six labels
				// into firstPin and slides forward to the confirm page.
				firstDigit6.setText(digitString);
				currentStep = STEP_CONFIRM;

				firstPin = firstDigit1.getText().toString()
						+ firstDigit2.getText().toString()
						+ firstDigit3.getText().toString()
						+ firstDigit4.getText().toString()
						+ firstDigit5.getText().toString()
						+ firstDigit6.getText().toString();

				// transition
				stepFlipper.setOutAnimation(this, R.anim.slide_out_left);
				stepFlipper.setInAnimation(this, R.anim.slide_in_right);
				stepFlipper.showNext();
			}
			break;
		case STEP_CONFIRM:
			if (confirmInput1.equals("")) {
				confirmDigit1.setText(digitString);
				confirmPin = "";
			} else if (confirmInput2.equals("")) {
				confirmDigit2.setText(digitString);
				confirmPin = "";
			} else if (confirmInput3.equals("")) {
				confirmDigit3.setText(digitString);
				confirmPin = "";
			} else if (confirmInput4.equals("")) {
				confirmDigit4.setText(digitString);
				confirmPin = "";
			} else if (confirmInput5.equals("")) {
				confirmDigit5.setText(digitString);
				confirmPin = "";
			} else if (confirmInput6.equals("")) {
				confirmDigit6.setText(digitString);

				// A mismatch wipes both rows and slides back to page 0 so the user starts over. A
				// match leaves confirmPin set and waits for submit.
				confirmPin = confirmDigit1.getText().toString()
						+ confirmDigit2.getText().toString()
						+ confirmDigit3.getText().toString()
						+ confirmDigit4.getText().toString()
						+ confirmDigit5.getText().toString()
						+ confirmDigit6.getText().toString();
				// check against first PIN
				if (!firstPin.equals(confirmPin)) {
					errorText.setText("");
					clearAllDigits();
					currentStep = STEP_FIRST;

					// transition
					stepFlipper.setOutAnimation(this, R.anim.slide_out_right);
					stepFlipper.setInAnimation(this, R.anim.slide_in_left);
					stepFlipper.showPrevious();
				}
			}
			break;
		case STEP_THIRD:
			if (thirdInput1.equals("")) {
				pinDigit1.setText(digitString);
			} else if (thirdInput2.equals("")) {
				pinDigit2.setText(digitString);
			} else if (thirdInput3.equals("")) {
				pinDigit3.setText(digitString);
			} else if (thirdInput4.equals("")) {
				pinDigit4.setText(digitString);
			} else if (thirdInput5.equals("")) {
				pinDigit5.setText(digitString);
			} else if (thirdInput6.equals("")) {
				// Only the sixth digit assembles thirdPin; deleteDigit rebuilds it on every
				// delete.
				pinDigit6.setText(digitString);

				thirdPin = pinDigit1.getText().toString()
						+ pinDigit2.getText().toString()
						+ pinDigit3.getText().toString()
						+ pinDigit4.getText().toString()
						+ pinDigit5.getText().toString()
						+ pinDigit6.getText().toString();
			}
			break;
		}
	}

	/**
	 * Clears the rightmost filled slot of the current page, the mirror of inputDigit's search
	 * order.
	 */
	public void deleteDigit() {
		snapshotDigits();

		switch (currentStep) {
		case STEP_FIRST:
			if (!firstInput6.equals("")) {
				firstDigit6.setText("");
			} else if (!firstInput5.equals("")) {
				firstDigit5.setText("");
			} else if (!firstInput4.equals("")) {
				firstDigit4.setText("");
			} else if (!firstInput3.equals("")) {
				firstDigit3.setText("");
			} else if (!firstInput2.equals("")) {
				firstDigit2.setText("");
			} else if (!firstInput1.equals("")) {
				firstDigit1.setText("");
			}
			break;
		case STEP_CONFIRM:
			if (!confirmInput6.equals("")) {
				confirmDigit6.setText("");
			} else if (!confirmInput5.equals("")) {
				confirmDigit5.setText("");
			} else if (!confirmInput4.equals("")) {
				confirmDigit4.setText("");
			} else if (!confirmInput3.equals("")) {
				confirmDigit3.setText("");
			} else if (!confirmInput2.equals("")) {
				confirmDigit2.setText("");
			} else if (!confirmInput1.equals("")) {
				confirmDigit1.setText("");
			} else if (confirmInput1.equals("")) {
				clearAllDigits();
				currentStep = STEP_FIRST;

				// transition
				stepFlipper.setOutAnimation(this, R.anim.slide_out_right);
				stepFlipper.setInAnimation(this, R.anim.slide_in_left);
				stepFlipper.showPrevious();
			}

			break;
		case STEP_THIRD:
			if (!thirdInput6.equals("")) {
				pinDigit6.setText("");
			} else if (!thirdInput5.equals("")) {
				pinDigit5.setText("");
			} else if (!thirdInput4.equals("")) {
				pinDigit4.setText("");
			} else if (!thirdInput3.equals("")) {
				pinDigit3.setText("");
			} else if (!thirdInput2.equals("")) {
				pinDigit2.setText("");
			} else if (!thirdInput1.equals("")) {
				pinDigit1.setText("");
			}
			// Rebuilt after every delete so thirdPin never keeps a digit the user removed.
			thirdPin = pinDigit1.getText().toString()
					+ pinDigit2.getText().toString()
					+ pinDigit3.getText().toString()
					+ pinDigit4.getText().toString()
					+ pinDigit5.getText().toString()
					+ pinDigit6.getText().toString();

			break;
		}
	}

	/**
	 * Leaves page 2 untouched, since it belongs to the single-entry flow.
	 */
	private void clearAllDigits() {
		firstDigit1.setText("");
		firstDigit2.setText("");
		firstDigit3.setText("");
		firstDigit4.setText("");
		firstDigit5.setText("");
		firstDigit6.setText("");

		confirmDigit1.setText("");
		confirmDigit2.setText("");
		confirmDigit3.setText("");
		confirmDigit4.setText("");
		confirmDigit5.setText("");
		confirmDigit6.setText("");
	}

	/**
	 * Reads the live text of all eighteen labels regardless of the current page.
	 */
	private void snapshotDigits() {
		firstInput1 = firstDigit1.getText().toString();
		firstInput2 = firstDigit2.getText().toString();
		firstInput3 = firstDigit3.getText().toString();
		firstInput4 = firstDigit4.getText().toString();
		firstInput5 = firstDigit5.getText().toString();
		firstInput6 = firstDigit6.getText().toString();

		confirmInput1 = confirmDigit1.getText().toString();
		confirmInput2 = confirmDigit2.getText().toString();
		confirmInput3 = confirmDigit3.getText().toString();
		confirmInput4 = confirmDigit4.getText().toString();
		confirmInput5 = confirmDigit5.getText().toString();
		confirmInput6 = confirmDigit6.getText().toString();

		thirdInput1 = pinDigit1.getText().toString();
		thirdInput2 = pinDigit2.getText().toString();
		thirdInput3 = pinDigit3.getText().toString();
		thirdInput4 = pinDigit4.getText().toString();
		thirdInput5 = pinDigit5.getText().toString();
		thirdInput6 = pinDigit6.getText().toString();
	}

	/**
	 * Builds parameters according to requestType: a check without a password (10), a set (4) or a
	 * verify (5). Any other type sends the empty map created on the first line.
	 */
	private void requestPassword(String number, String password) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (requestType == 10) {
			params = ApiParams.checkPayPassParams(
					DeviceUuid.getDeviceUuid(this), number);
		} else if (requestType == 4) {
			params = ApiParams.setPayPassParams(DeviceUuid.getDeviceUuid(this), number,
					password);
		} else if (requestType == 5) {
			params = ApiParams.verifyPayPassParams(DeviceUuid.getDeviceUuid(this), number,
					password);
		}
		// A fresh, empty Message is handed to the callback together with this activity.
		Message msg = new Message();
		postRequestWithLoading(params, true, new SetPayPassCallBack(
				this, msg));
	}

	/**
	 * After the type-10 check, this switches to type 4 and shows page 0 so a new PIN is set twice.
	 * Under type 4 it returns to page 0.
	 */
	@Override
	public void onFinish() {
		if (requestType == 10) {
			currentStep = 0;
			requestType = 4;
			stepFlipper.setDisplayedChild(currentStep);
		} else if (requestType == 4) {
			currentStep = 0;
			stepFlipper.setDisplayedChild(currentStep);
		}
	}

	/**
	 * After the type-10 check, this switches to type 5 and shows page 2 so the existing PIN is
	 * entered once. Other types only show the message.
	 */
	@Override
	public void onError(String msg) {
		com.dorvafen.vipcard.utils.ToastUtil.showShort(this, msg + "");
		if (requestType == 10) {
			currentStep = 2;
			requestType = 5;
			stepFlipper.setDisplayedChild(currentStep);
		}
	}

	/**
	 * Shows the message and closes the screen, the same as onSuccess.
	 */
	@Override
	public void onProgress(String msg) {
		com.dorvafen.vipcard.utils.ToastUtil.showShort(this, msg + "");
		finish();
	}

	@Override
	public void onSuccess(String msg) {
		com.dorvafen.vipcard.utils.ToastUtil.showShort(this, msg + "");
		finish();
	}

	/**
	 * Analytics session tracking is paired with onPause below.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.resumeSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}
}
