/*
 * A plain TextView subclass whose only change is the focus override; all three constructors pass
 * straight to the superclass.
 */
package com.dorvafen.vipcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯滚动需要控件处于焦点状态，此控件始终视为已获得焦点，给要跑马灯滚动效果的资源直接使用该控件即可
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		// Real focus and key handling are not affected; only code that asks isFocused, such as the
		// marquee check, sees true.
		return true;
	}
}
