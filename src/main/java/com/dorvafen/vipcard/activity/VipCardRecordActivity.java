/*
 * Shows the card's balance summary above a three-tab pager of consumption, recharge and withdrawal
 * record lists. Each pager page is the decor view of a child activity started through a
 * LocalActivityManager, and onCreate, onResume, onPause and onDestroy forward their lifecycle
 * calls to that manager. Checking a radio button moves the pager to the matching index and turns
 * only that label red. Page changes go to a separate page listener, and a cursor image is shifted
 * so it sits centred in the first third of the screen width. Setup posts a balance request, and
 * onBalanceLoaded fills the summary texts from a result object.
 */
package com.dorvafen.vipcard.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.MoneyFormatter;
import com.dorvafen.vipcard.utils.ResultListener;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipCardRecordActivity extends NetworkBaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		ResultListener {
	private TitleView titleView;
	private TextView wholeBalanceText;// 总资产
	private TextView balanceText;// 可用余额
	private TextView interestText;// 收益
	private TextView withdrawText;// 提取
	/**
	 * cursorWidth is the pixel width of the slide_selected bitmap; cursorOffset is the left shift
	 * computed from it in initCursor.
	 */
	ImageView cursorImage;
	int cursorWidth;
	int cursorOffset = 0;
	RadioButton consumeRadio;
	RadioButton rechargeRadio;
	RadioButton withdrawRadio;
	private RadioGroup tabGroup;
	int selectedTab = 0;
	private ViewPager pager;
	MessageDispatcher handler;
	private LocalActivityManager localActivityManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager must be created and given dispatchCreate before initPager starts any child
		// activity; the saved state is passed on so the children can restore.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform rejects the
		// call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vipcard_record);

		// initTabs comes last, because the balance request and the pager need the dispatcher, the
		// listeners and the views that the earlier steps set up.
		initViews();
		initListeners();
		initCursor();
		initTabs();
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		interestText = (TextView) findViewById(R.id.card_record_income);
		balanceText = (TextView) findViewById(R.id.card_record_balance);
		withdrawText = (TextView) findViewById(R.id.card_record_withdraw);
		cursorImage = (ImageView) findViewById(R.id.card_redord_cursor);
		consumeRadio = (RadioButton) findViewById(R.id.card_record_consume);
		rechargeRadio = (RadioButton) findViewById(R.id.card_record_recharge);
		withdrawRadio = (RadioButton) findViewById(R.id.card_record_withdraw_redio);
		tabGroup = (RadioGroup) findViewById(R.id.card_record_tab);
		wholeBalanceText = (TextView) findViewById(R.id.card_record_total);
		pager = (ViewPager) findViewById(R.id.card_record_pager);
		titleView = (TitleView) findViewById(R.id.card_record_title);
		// The back icon is wired so that onLeftClick finishes this screen.
		titleView.setTitleWithActions(R.drawable.returnimg, "惠员包记录", 0, this);
	}

	/**
	 * 初始化监听器
	 */
	public void initListeners() {
		// The dispatcher must exist before loadBalance runs, because onBalanceLoaded sends a
		// message to it.
		handler = new MessageDispatcher(this);
		tabGroup.setOnCheckedChangeListener(this);
		withdrawText.setOnClickListener(this);

	}

	/**
	 * 设置导航栏
	 */
	public void initTabs() {
		loadBalance();
		initPager();
	}

	private void initPager() {
		// 加载ViewPager数据
		ArrayList<View> listViews = new ArrayList<View>();
		// Pages are added in the order consumption, recharge and withdrawal, giving indexes 0, 1
		// and 2, which must match the indexes in onCheckedChanged; each child runs under its own
		// id.
		Intent intent = new Intent(this, VipCard_Consum_Activity.class);
		listViews.add(startTabView("VipCard_Consum_Activity", intent));
		intent = new Intent(this, VipCard_Recharge_Activity.class);
		listViews.add(startTabView("VipCard_Recharge_Activity", intent));

		intent = new Intent(this, VipCard_Widtdraw_Activity.class);
		listViews.add(startTabView("VipCard_Widtdraw_Activity", intent));
		pager.setAdapter(new ViewListPagerAdapter(this, listViews));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new TabCursorPageListener(this));
	}

	private void initCursor() {
		// 初始化游标
		cursorImage = (ImageView) findViewById(R.id.card_redord_cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.slide_selected).getWidth();
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centres the cursor inside one third of the screen, with integer division. For example, a
		// width of 1080 px and a bitmap of 120 px give (360 - 120) / 2 = 120 px; a bitmap wider
		// than a third gives a negative offset.
		cursorOffset = (dm.widthPixels / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// All three labels go back to black first, so only the newly checked one ends up red.
		consumeRadio.setTextColor(Color.BLACK);
		rechargeRadio.setTextColor(Color.BLACK);
		withdrawRadio.setTextColor(Color.BLACK);
		// Labels are recoloured even when the pager is null; only the page switch is skipped.
		if (pager != null) {
			switch (checkedId) {
			case R.id.card_record_consume:// 消费
				consumeRadio.setTextColor(Color.RED);
				pager.setCurrentItem(0);
				break;
			case R.id.card_record_recharge:// 充值
				rechargeRadio.setTextColor(Color.RED);
				pager.setCurrentItem(1);
				break;
			case R.id.card_record_withdraw_redio:// 提取
				pager.setCurrentItem(2);
				withdrawRadio.setTextColor(Color.RED);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 加载tab对应的view
	 */
	private View startTabView(String name, Intent intent) {
		// The child's Window decor view is its root view, which becomes the pager page.
		return localActivityManager.startActivity(name, intent).getDecorView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.card_record_withdraw:// 转到提取页面
			startActivity(new Intent(this, WithdrawActivity.class));
			break;
		}

	}

	private void loadBalance() {
		HashMap params = ApiParams.getBalance(0, 10);
		final Message msg = new Message();
		// This uses postRequest without a loading indicator, unlike the login screen.
		postRequest(params, new VipCardRecordCallBack(this, msg));
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onError(String statusMessage) {
		showToast(statusMessage);

	}

	@Override
	public void onProgress(String progress) {
		showToast(progress);

	}

	@Override
	public void onSuccess(String result) {
		showToast(result);

	}

	public void showToast(String message) {
		ToastUtil.showShort(this, message);
	}

	/**
	 * Each item in "result" overwrites the same three texts, so the last item's values stay on
	 * screen. An empty array leaves them unchanged but still sends message 0.
	 */
	public void onBalanceLoaded(JSONObject object) {
		try {
			JSONArray array = object.getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				balanceText.setText(MoneyFormatter.formatAmount(item
						.getString("balance")));
				wholeBalanceText.setText(MoneyFormatter.formatAmount(item
						.getString("wholebalance")));
				// The label is four characters long. Span 0 to 4 styles the label, and span 4 to
				// the end styles the newline plus the amount; for an amount of "1.50", the string
				// has 9 characters.
				String interest = "昨日涨利\n"
						+ MoneyFormatter.formatAmount(item
								.getString("interest"));
				SpannableString spannableString = new SpannableString(interest);
				spannableString.setSpan(new TextAppearanceSpan(this,
						R.style.card_record_style_left), 0, 4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new TextAppearanceSpan(this,
						R.style.card_record_style_right), 4, interest.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				interestText.setText(spannableString,
						TextView.BufferType.SPANNABLE);
			}
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the lifecycle to the embedded tab activities; isFinishing tells them whether
		// this screen is going away for good.
		localActivityManager.dispatchResume();
		Analytics.resumeSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		localActivityManager.dispatchPause(isFinishing());
		Analytics.pauseSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localActivityManager.dispatchDestroy(isFinishing());
	}

}
