/*
 * Draws A–Z as a vertical strip of equal cells and turns the y position of a touch into a letter.
 * dispatchTouchEvent tracks the selected index, reports each newly touched letter once to the
 * listener and shows it in an optional hint TextView. Lifting or cancelling the touch clears the
 * selection and hides the hint. onDraw colours the selected letter red, and every touch event
 * triggers a redraw.
 */
package com.dorvafen.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z字母索引栏：按住或滑动时把所在字母交给监听器，并在提示框中显示该字母
 */
public class SideBar extends View {
	/**
	 * Package-visible so CityListAdapter can return it as its sections.
	 */
	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private SideBarLetterListener listener;
	private TextView hintView;
	/**
	 * Index of the letter under the finger, or -1 when there is none; it prevents repeat callbacks
	 * while the finger stays in one cell.
	 */
	private int selected = -1;
	private Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView hintView) {
		this.hintView = hintView;
	}

	public void setOnTouchingLetterChangedListener(SideBarLetterListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// Each letter gets height/26 pixels, so a 520 px strip gives 20 px cells and 14 px text.
		float cell = (float) getHeight() / LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(cell * 0.7f);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selected ? Color.RED : Color.DKGRAY);
			float x = (width - paint.measureText(LETTERS[i])) / 2;
			// The baseline sits 0.2 cell above the bottom edge of each cell; with a 20 px cell and
			// i = 0, y = 16.
			canvas.drawText(LETTERS[i], x, cell * (i + 1) - cell * 0.2f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With height 520, y = 130 gives index 6, "G". A y at or past the bottom gives 26 or more,
		// and the range check below ignores it.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			selected = -1;
			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);
			}
		} else if (index >= 0 && index < LETTERS.length && index != selected) {
			selected = index;
			if (listener != null) {
				listener.onLetterSelected(LETTERS[index]);
			}
			if (hintView != null) {
				hintView.setText(LETTERS[index]);
				hintView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Returning true consumes every event, so the view keeps getting the moves of the gesture.
		return true;
	}
}
