/*
 * Title bar that inflates the titlebar layout into itself and sends taps on its left and right
 * areas to one TitleAction. Callers set it up after construction with setTitleWithActions, which
 * also sets the listener, or with the lighter setters that change only text and icons. Without a
 * listener, taps are ignored. In edit mode no click listeners are bound and the title view is not
 * looked up.
 */
package com.dorvafen.vipcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvafen.vipcard.R;

public class TitleView extends RelativeLayout implements View.OnClickListener {
	private View rootView;
	private RelativeLayout leftButton, rightButton;
	private ImageView leftIcon, rightIcon;
	private TextView titleText;
	public TitleAction listener;

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		rootView = LayoutInflater.from(context).inflate(R.layout.titlebar, null);
		addView(rootView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.initViews();
		this.bindListeners();
	}

	private void bindListeners() {
		if (!isInEditMode()) {
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
		}
	}

	private void initViews() {

		leftIcon = (ImageView) rootView.findViewById(R.id.left_icon);
		leftButton = (RelativeLayout) rootView.findViewById(R.id.leftButton);
		rightButton = (RelativeLayout) rootView.findViewById(R.id.rightButton);
		rightIcon = (ImageView) rootView.findViewById(R.id.right_icon);
		if (!isInEditMode()) {
			// In edit mode titleText stays null, so the title setters must not be called there.
			titleText = (TextView) rootView.findViewById(R.id.title);
		}

	}

	/**
	 * The right icon and the listener are set only here; setTitleWithIcon leaves both as they
	 * were.
	 */
	public void setTitleWithActions(int leftIconResId, String title, int rightIconResId, TitleAction listener) {
		titleText.setText(title);
		leftIcon.setImageResource(leftIconResId);
		rightIcon.setImageResource(rightIconResId);
		this.listener = listener;
	}

	public void setTitleWithIcon(int leftIconResId, String title) {
		titleText.setText(title);
		leftIcon.setImageResource(leftIconResId);
	}

	/**
	 * 设置内容
	 * @param title
	 */
	public void settitleText(String title){
		titleText.setText(title);
	}

	@Override
	public void onClick(View v) {
		// Both areas share this one handler, and it picks the action by view id; other ids do
		// nothing.
		switch (v.getId()) {
		case R.id.leftButton:
			if (listener != null)
				listener.onLeftClick();
			break;
		case R.id.rightButton:
			if (listener != null)
				listener.onRightClick();
			break;
		default:
			break;
		}
	}
}
