/*
 * Builds a fixed-line and broadband screen by finding the carrier and line-type radio buttons and
 * the two region labels. It hides the mobile and broadband options and sets every label's text in
 * code rather than in the layout. Clicks on both region labels and checks in both radio groups are
 * routed to this activity. Its onClick and onCheckedChanged overrides only call the superclass
 * versions. The back action on the title bar closes the screen.
 */
package com.dorvafen.vipcard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.view.TitleAction;
import com.dorvafen.vipcard.view.TitleView;

public class Fixed_lineActivity extends NetworkBaseActivity implements TitleAction {
	private TitleView titleView;
	private RadioButton telecomButton,mobileButton,unicomButton;//电信，移动，联通
	private RadioButton fixedLineButton,broadbandButton;//固话，宽带
	private TextView huhehaoteText,cityText;//选中的地区
	private RadioGroup typeGroup,lineGroup;//电信移动联通组，固话、宽带组
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fixed_line);
		initViews();
	}
	private void initViews(){
		titleView=(TitleView) findViewById(R.id.title_bar_fixed_line);
		telecomButton=(RadioButton) findViewById(R.id.fixed_line_telecom);
		mobileButton=(RadioButton) findViewById(R.id.fixed_line_mobile);
		unicomButton=(RadioButton) findViewById(R.id.fixed_line_unicom);
		fixedLineButton=(RadioButton) findViewById(R.id.fixed_line_fixed);
		broadbandButton=(RadioButton) findViewById(R.id.fixed_line_broadband);
		huhehaoteText=(TextView) findViewById(R.id.fixed_line_huhehaote);
		cityText=(TextView) findViewById(R.id.fixed_line_city);
		typeGroup=(RadioGroup) findViewById(R.id.fixed_line_type_group);
		lineGroup=(RadioGroup) findViewById(R.id.fixed_line_line_group);
		
		// GONE removes these two buttons from the layout, yet their text is still set below, so
		// showing them again needs only a visibility change.
		mobileButton.setVisibility(View.GONE);
		broadbandButton.setVisibility(View.GONE);
		
		// The back icon and the title text are set here, and this activity is passed as the
		// TitleAction that receives title-bar clicks, which is how onLeftClick is reached.
		titleView.setTitleWithActions(R.drawable.icon_title_back, "固话宽带", 0, this);
		
		telecomButton.setText("电信");
		unicomButton.setText("联通");
		mobileButton.setText("移动");
		
		fixedLineButton.setText("固话");
		broadbandButton.setText("宽带");
		
		huhehaoteText.setText("呼和浩特");
		cityText.setText("市");
		
		// The class itself declares only TitleAction, so these listener types reach it through
		// NetworkBaseActivity or TitleAction. Removing this registration would leave the overrides
		// below uncalled for these views.
		cityText.setOnClickListener(this);
		huhehaoteText.setOnClickListener(this);
		typeGroup.setOnCheckedChangeListener(this);
		lineGroup.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		super.onCheckedChanged(group, checkedId);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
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
