/*
 * Shows a title and body text taken from the intent extras title and content, under a title bar
 * with a close icon and a fixed agreement heading; the left action closes the screen.
 */
package com.dorvafen.vipcard.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.view.TitleAction;
import com.dorvafen.vipcard.view.TitleView;

public class WebpageActivity extends NetworkBaseActivity implements TitleAction {

	private TitleView titleView;

	private TextView titleText;
	private TextView contentText;

	private String title;
	private String content;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webpage);

		// Extras are read before initViews, which puts them into the text views.
		this.title = this.getIntent().getStringExtra("title");
		this.content = this.getIntent().getStringExtra("content");

		this.initViews();
	}

	private void initViews() {
		this.titleView = (TitleView) this.findViewById(R.id.webpage_title_view);
		this.titleText = (TextView) this.findViewById(R.id.title_text);
		this.contentText = (TextView) this.findViewById(R.id.content_text);

		this.titleView.setTitleWithActions(R.drawable.register_close, "《协议书》", 0, this);
		this.titleText.setText(this.title);
		this.contentText.setText(this.content);
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		this.finish();
	}

	@Override
	protected void onResume() {
		   super.onResume();
		   // The analytics session is resumed and paused in step with the activity lifecycle.
		   Analytics.resumeSession(this);
		 }
	   @Override
	   protected void onPause() {
	     super.onPause();
	     Analytics.pauseSession(this);
	   }
}
