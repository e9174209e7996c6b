/*
 * Mobile top-up screen with two modes held in chargeType, 1 for call credit and 2 for data. On
 * creation it fills the phone field from the stored "phoneNumber" preference and posts a
 * getMobileInfo lookup, and refreshOptions later uses carrierName to pick the data packages. The
 * pay button checks the number and the grid selection, then opens SetPayPassActivity with request
 * code 110. A result of 111 posts a credit or data order built from selectedOption. A
 * contact-picker round trip with request code 1 fills the number field.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.LifeMoneyOptionAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.LifeMoneyOptionBean;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleAction;
import com.dorvafen.vipcard.view.TitleView;

import java.util.HashMap;
import java.util.List;

/**
 * 手机充值页面
 * 
 */
public class PhoneChargeActivity extends NetworkBaseActivity implements
		View.OnClickListener, TitleAction {

	LifeMoneyOptionAdapter optionAdapter;
	List<LifeMoneyOptionBean> options;
	private GridView optionGrid;
	private Button confirmButton;
	private TitleView titleView;
	private ImageView contactButton;
	private EditText phoneInput;
	private TextView flowTab, creditTab;
	TextView locationView;
	/**
	 * 1 selects call credit and 2 selects data; the tab clicks set it before calling
	 * refreshOptions.
	 */
	private int chargeType = 1; // 默认格式为前台的话费充值，
	/**
	 * Starts empty; the data tab refreshes the list only once this is non-empty.
	 */
	String carrierName = "";
	private int selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_charge_activity);
		initView();
		setTitleAndGrid();
		setClick();
	}

	private void initView() {
		titleView = (TitleView) findViewById(R.id.phone_charge_address_title);
		phoneInput = (EditText) findViewById(R.id.phone_charge_phone_edittext);
		confirmButton = (Button) findViewById(R.id.phone_charge_option_confirm_button);
		creditTab = (TextView) findViewById(R.id.phone_charge_postpaid_tab_text);
		flowTab = (TextView) findViewById(R.id.phone_charge_recharge_tab_text);
		locationView = (TextView) findViewById(R.id.phone_charge_prepaid_tab_text);
		optionGrid = (GridView) findViewById(R.id.phone_charge_option_grid);
		contactButton = (ImageView) findViewById(R.id.phone_charge_contact_button);
	}

	private void setTitleAndGrid() {
		titleView.setTitleWithActions(R.drawable.common_button_back, "", 0,
				this);
		options = CommonUtils.getLifeMoneyOptions(1);
		optionAdapter = new LifeMoneyOptionAdapter(options, this);
		optionGrid.setAdapter(optionAdapter);

		// The lookup is posted even when no number was stored and the default "" is used.
		String phone=PreferenceHelper.getInstance(this).getString("phoneNumber", "");

		phoneInput.setText(phone);
		loadPhoneInfo(phone);
	}

	private void setClick() {
		creditTab.setOnClickListener(this);
		flowTab.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		optionGrid
				.setOnItemClickListener(new PhoneChargeOptionClickListener(this));
	}

	final void refreshOptions() {
		// For data mode the tab styling is swapped first; the chain below then chooses the list.
		if (chargeType == 2) {
			creditTab.setBackgroundResource(0);
			flowTab.setBackgroundResource(R.drawable.bg_titlebar_right);
			creditTab.setTextColor(Color.WHITE);
			flowTab.setTextColor(getResources().getColor(
					R.color.common_green));
		}
		if (chargeType == 1) {
			options = CommonUtils.getLifeMoneyOptions(1);
			// Passing -1 clears any highlighted cell when the list is replaced.
			optionAdapter.setOptions(options, chargeType, -1);
			creditTab.setBackgroundResource(R.drawable.bg_titlebar_right);
			flowTab.setBackgroundResource(0);
			flowTab.setTextColor(Color.WHITE);
			creditTab.setTextColor(getResources().getColor(
					R.color.common_green));
		} else if (chargeType == 2 && carrierName.contains("")) {
			options = CommonUtils
					.getLifeMoneyOptions(2);
			optionAdapter.setOptions(options, chargeType, -1);
		} else if (chargeType == 2 && carrierName.contains("")) {
			options = CommonUtils
					.getLifeMoneyOptions(4);
			optionAdapter.setOptions(options, chargeType, -1);
		} else if (chargeType == 2 && carrierName.contains("")) {
			options = CommonUtils
					.getLifeMoneyOptions(3);
			optionAdapter.setOptions(options, chargeType, -1);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.phone_charge_postpaid_tab_text:// 话费充值
			chargeType = 1;// 格式为前台的话费充值，
			optionGrid.setVisibility(View.VISIBLE);
			// Leaving any mode clears the remembered option so a stale one cannot be paid for.
			selectedOption = null;
			refreshOptions();
			break;
		case R.id.phone_charge_recharge_tab_text:// 流量充值
			chargeType = 2;// 格式为流量充值；
			selectedOption = null;
			// The adapter index is reset here as well because refreshOptions is skipped while
			// carrierName is empty, which leaves the current list on screen.
			optionAdapter.setSelectedIndex(-1);
			if(!"".equals(carrierName)){
				refreshOptions();
			}
			break;
		case R.id.phone_charge_contact_button:
			Intent intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			// Request code 1 is handled by the first case in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.phone_charge_option_confirm_button:// 立即支付
				int selectedIndex = optionAdapter.getSelectedIndex();
				// The length must be exactly 11 with no trimming, so "138 0000 0000" (13
				// characters) is rejected.
				if (phoneInput.getText().toString().length() != 11) {
					ToastUtil.showShort(this, "请输入正确的手机号");
					return;
				}
				// The check uses the adapter's index, which is -1 right after a tab switch.
				if (selectedIndex < 0) {
					ToastUtil.showShort(this, "");
					return;
				}
				// 跳输入支付密码页面
				Intent payIntent = new Intent(getApplicationContext(),
						SetPayPassActivity.class);
				payIntent.putExtra("type", 10);
				payIntent.putExtra("remark", 10);
				payIntent.putExtra("pageNum", 10);
				// Request code 110 pairs with result code 111 in onActivityResult.
				startActivityForResult(payIntent, 110);
			break;
		case R.id.phone_charge_charge_button://立即充值
				// This path skips the pay-password screen, and selectedOption must already be set.
				requestRecharge(phoneInput.getText().toString().trim(),selectedOption.getSellingPrice(), 0, 1);
			break;
		default:
		}
	}

	@Override
	public void onLeftClick() {
		finish();

	}

	@Override
	public void onRightClick() {

	}

	final void loadPhoneInfo(String mobilePhone) {
		HashMap<String, Object> param = ApiParams
				.getMobileInfo(mobilePhone);
		postRequest(param, new PhoneChargeLocationCallback(this));
	}

	/**
	 * 创建话费充值订单
	 */
	private void requestRecharge(String phone, String money, int type, int count) {
		HashMap<String, Object> param = ApiParams.createOnlineOrder(phone, money,type, count);
		postRequest(param,new PhoneChargeCallback(this));
	}

	private void requestFlowRecharge(String phone, String money, int flow) {
		HashMap<String, Object> param = ApiParams.createFlowOrder(phone, money,flow);
		postRequest(param, new PhoneFlowChargeCallback(this));
	}

	LifeMoneyOptionBean selectedOption;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				// managedQuery hands this cursor's lifecycle to the activity, so only the phone
				// cursor in readContactPhone is closed by hand.
				Cursor cursor = managedQuery(uri, null, null, null, null);
				cursor.moveToFirst();
				String num = readContactPhone(cursor);
				// Removing spaces turns "138 0000 0000" into "13800000000", which then passes the
				// exact-11 check.
				num = num.replaceAll(" ", "");// 去除空格
				phoneInput.setText(num);
			}
			break;
		case 110:
			// 111 means the payment screen confirmed; any other result shows a toast and no order
			// is posted.
			if (resultCode == 111) {
				Log.e("", "");
				if (chargeType == 1) {
					Log.e("", "");
					requestRecharge(phoneInput.getText().toString().trim(),
							selectedOption.getSellingPrice(), 0, 1);
				} else if (chargeType == 2) {
					Log.e("", "");
					// The data amount comes from the option's body text; Integer.parseInt throws
					// NumberFormatException if it is not a plain integer.
					requestFlowRecharge(phoneInput.getText().toString().trim(),
							selectedOption.getSellingPrice(),
							Integer.parseInt(selectedOption.getBody()));
				}
			}else{
				ToastUtil.showShort(this, "");
			}
		// Case 110 falls through into this empty default, which has no effect.
		default:
		}
	}

	private String readContactPhone(Cursor cursor) {
		String phoneString = "";
		// Contacts that report no phone number return the initial "".
		if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
			String contactId = "";
			// 取得联系人的ID索引值
			contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			// The contact id is placed directly into the selection string, with no selection
			// arguments.
			String selection = Phone.CONTACT_ID
					+ " = " + contactId;
			// 查询Phone数据库来得到电话号码
			Cursor phone = getContentResolver().query(Phone.CONTENT_URI, null,
					selection, null, null);

			if (phone.moveToFirst()) {
				// Every row is visited and each mobile-type row overwrites the result, so the last
				// mobile number wins; for example, a contact with one home and two mobile numbers
				// yields the second mobile.
				for (; !phone.isAfterLast(); phone.moveToNext()) {
					int index = phone.getColumnIndex(Phone.NUMBER);
					int typeIndex = phone.getColumnIndex(Phone.TYPE);
					int phoneType = phone.getInt(typeIndex);
					String phoneNumber = phone.getString(index);
					switch (phoneType) {
					case Phone.TYPE_MOBILE:
						phoneString = phoneNumber;
						break;
					default:
						break;
					}

				}
			}
			// The cursor is closed here after all rows have been read.
			if (!phone.isClosed()) {
				phone.close();
			}
		}
		return phoneString;
	}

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
