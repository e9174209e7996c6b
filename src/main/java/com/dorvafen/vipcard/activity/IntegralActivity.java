/*
 * Shows the user's point total and point type at the top, and hosts two child activities, the
 * added-points and deducted-points record lists, as the pages of a ViewPager. Each child runs
 * under a LocalActivityManager whose create, resume, pause and destroy calls are relayed from this
 * activity's lifecycle. The radio tabs switch pages and recolour their labels, while page swipes
 * go to IntegralPageChangeListener. On creation a points request is posted with IntegralCallback.
 * parsePoints fills the two texts, while onError, onProgress and onSuccess all replace them with
 * "***".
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
import com.dorvafen.vipcard.utils.ResultListener;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class IntegralActivity extends NetworkBaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,ResultListener {
	private TextView pointsText, pointTypeText;
	ImageView cursorImage;
	/**
	 * Width in pixels of the user_cursor1 bitmap, measured once in initCursor.
	 */
	int cursorWidth;
	RadioButton pointsAddTab, pointsSubtractTab;
	private RadioGroup tabGroup;
	private ViewPager pager;
	private TitleView titleView;
	MessageDispatcher handler;

	/**
	 * Left shift that centres the cursor under the first tab, computed in initCursor.
	 */
	int cursorOffset = 0;// 下划线初始偏移量
	int currentIndex = 0;
	private LocalActivityManager localActivityManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager must exist and receive the saved state before startTab runs in initPagers.
		// Passing true keeps at most one child activity resumed at a time.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_integral);
		initViews();
		initListeners();
		// initCursor looks the cursor view up again and sets its matrix. initData runs last, so
		// the pages and the request start only after the views exist.
		initCursor();
		initData();
	}

	public void initViews() {
		pointsText = (TextView) findViewById(R.id.fragment_user_points);
		pointTypeText = (TextView) findViewById(R.id.fragment_user_points_type);
		cursorImage = (ImageView) findViewById(R.id.fragment_user_image);
		pointsAddTab = (RadioButton) findViewById(R.id.fragment_user_add);
		pointsSubtractTab = (RadioButton) findViewById(R.id.fragment_user_subtract);
		tabGroup = (RadioGroup) findViewById(R.id.fragment_user_tab);
		pager = (ViewPager) findViewById(R.id.fragment_user_data);
		
		
		titleView=(TitleView) findViewById(R.id.title_bar_integral);
		titleView.setTitleWithActions(R.drawable.icon_vip_point_left, "积分记录", 0, this);
	}

	public void initListeners() {
		handler=new MessageDispatcher(this);
		tabGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.fragment_user_withdraw).setOnClickListener(this);
	}

	public void initData() {
		requestPoints();
		
		
		initPagers();
	}

	/**
	 * 初始化ViewPager
	 */
	private void initPagers() {
		ArrayList<View> data = new ArrayList<View>();
		// The order of the adds fixes the page indexes: 0 is added points and 1 is deducted
		// points, matching the indexes used in onCheckedChanged.
		data.add(startTab("IntegralAddActivity", new Intent(this,
				IntegralAddActivity.class)));
		data.add(startTab("IntegralSubtractActivity", new Intent(this,
				IntegralSubtractActivity.class)));
		pager.setAdapter(new IntegralPagerAdapter(IntegralActivity.this, data));
		pager.setCurrentItem(0);// ViewPager设置当前页
		pager.setOnPageChangeListener(new IntegralPageChangeListener(
				IntegralActivity.this));
	}

	/**
	 * 指示图
	 */
	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.fragment_user_image);
		cursorWidth = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.user_cursor1).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// The screen is split into two tab halves, and the cursor is centred in the left one. For
		// example, a 1080-pixel screen with a 200-pixel cursor gives (540 - 200) / 2 = 170. A
		// cursor wider than half the screen makes the offset negative.
		cursorOffset = (screenW / 2 - cursorWidth) / 2;
		// imgageview设置平移，使下划线平移到初始位置（平移一个offset）
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);// 设置初始位置
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Both labels are reset to black before the checked one turns red, so only one tab is ever
		// highlighted.
		pointsAddTab.setTextColor(Color.BLACK);
		pointsSubtractTab.setTextColor(Color.BLACK);

		// The null check covers checks that arrive before pager is assigned. Only the colours
		// change then.
		if (pager != null) {
			switch (checkedId) {
			case R.id.fragment_user_add:

				pointsAddTab.setTextColor(Color.RED);
				pager.setCurrentItem(0);
				break;
			case R.id.fragment_user_subtract:

				pointsSubtractTab.setTextColor(Color.RED);
				pager.setCurrentItem(1);
				break;

			default:
				break;
			}
		}
	}

	private View startTab(String id, Intent intent) {
		// The child activity is registered under id, and its window's decor view is returned for
		// use as a page.
		return localActivityManager.startActivity(id, intent).getDecorView();
	}

	/**
	 * 跳转事件
	 * 
	 */
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This case has no break, so control falls into default, which only breaks, leaving the
		// same effect.
		case R.id.fragment_user_withdraw: {
			startActivity(new Intent(IntegralActivity.this,
					WithdrawActivity.class));
		}
		default:
			break;
		}
	}

	private void requestPoints() {
		
		// This is the same points-details call as on the list pages, with arguments 0, 10 and 0.
		// Only the "point" and "pointtype" fields are read from the reply, in parsePoints.
		HashMap params = ApiParams.getPointsDetails(0, 10, 0);
		Message message=new Message();
		postRequest(params, new IntegralCallback(this,message));
		
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(String message) {
		showError(message);
	}

	@Override
	public void onProgress(String message) {
		showError(message);
	}

	@Override
	public void onSuccess(String message) {
		showError(message);
	}
	/**
	 * Serves errors, progress and success alike: each toasts the message and replaces both texts
	 * with "***", overwriting any values parsePoints already set.
	 */
	public void showError(String message){
		ToastUtil.showShort(IntegralActivity.this, message);
		pointTypeText.setText("***");
		pointsText.setText("***");
	}

	/**
	 * Reads "point" and "pointtype". If either key is missing, the exception is printed, no
	 * message is sent to handler, and any text already set stays.
	 */
	public void parsePoints(JSONObject jsonObject){
		try {
			pointsText.setText(jsonObject.getString("point") + "");
			pointTypeText.setText(jsonObject.getString("pointtype") + "");
			// The what=0 message is sent only after both texts are set.
			Message message=new Message();
			message.what=0;
			handler.sendMessage(message);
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
		// Children are resumed after this activity and paused after it, with isFinishing telling
		// them whether the host is going away.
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
		// Destroying the children after super.onDestroy with isFinishing releases the activities
		// started by startTab.
		localActivityManager.dispatchDestroy(isFinishing());
	}
}
