/*
 * Shows the details of one coupon, passed as a Serializable CouponInfo under the extra "coupon".
 * initViews finds every view and then calls bindCoupon, which fills the views, and bindActions,
 * which sets the use button listener. The logo is loaded through the shared ImageLoader after it
 * is initialized with the application's configuration. The back action closes the screen.
 */
package com.dorvafen.vipcard.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.domain.CouponInfo;
import com.dorvafen.vipcard.view.TitleView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CouponDetailsActivity extends NetworkBaseActivity {

	private TitleView titleView;
	private TextView codeView;
	private TextView merchantView;
	TextView merchantPhoneView;
	private TextView moneyView;
	private TextView dateView;
	private TextView explainView;
	private TextView overdueView;
	private TextView stateView;
	private TextView phoneView;
	private ImageView logoView;
	private TextView useButton;
	ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywealorcoupons_detail);
		initViews();

	}

	private void initViews() {
		codeView = (TextView) findViewById(R.id.coupon_number);
		dateView = (TextView) findViewById(R.id.coupon_date);
		explainView = (TextView) findViewById(R.id.coupon_explain);
		moneyView = (TextView) findViewById(R.id.coupon_amount);
		merchantView = (TextView) findViewById(R.id.provider_name);
		merchantPhoneView= (TextView) findViewById(R.id.provider_phone);
		overdueView = (TextView) findViewById(R.id.coupon_overdue);
		stateView = (TextView) findViewById(R.id.coupon_state);
		phoneView = (TextView) findViewById(R.id.coupon_phone);
		useButton = (TextView) findViewById(R.id.coupon_use);
		titleView = (TitleView) findViewById(R.id.title);
		logoView = (ImageView) findViewById(R.id.wealorcoupons_img);

		// Views must all be found before bindCoupon writes to them.
		bindCoupon();
		bindActions();
	}

	public void bindCoupon() {
		titleView.setTitleWithActions(R.drawable.ic_return, "", 0, this);
		// The launching intent must carry a CouponInfo under "coupon". Without it, the first
		// getter call below throws.
		CouponInfo coupon = (CouponInfo) getIntent().getSerializableExtra(
				"coupon");
		// Concatenating with a string turns a null field into the text "null" instead of failing.
		codeView.setText(""+coupon.getCode());
		dateView.setText(""+coupon.getDate());
		explainView.setText(""+coupon.getExalain());
		moneyView.setText(coupon.getMoney() + "");
		merchantView.setText(""+coupon.getMerchantName());
		merchantPhoneView.setText("："+coupon.getMerchantPhone());
		// Overdue and state are passed as they are. Either one may be unset for some coupons, and
		// a null passed to setText shows as empty text.
		overdueView.setText(coupon.getOverdue());
		stateView.setText(coupon.getState());
		phoneView.setText(""+coupon.getPhoneNumber());
		imageLoader = ImageLoader.getInstance();
		// The loader is initialized before displayImage, which needs a configured ImageLoader.
		imageLoader.init(MainApplication.getInstance().createImageLoaderConfig(this));
		imageLoader.displayImage(""+coupon.getLogo(), logoView, MainApplication.getInstance().getStubDisplayOptions());

	}

	private void bindActions() {
		// Taps on the use button are handled by MerchantPhoneToastListener, which is given this
		// activity.
		useButton.setOnClickListener(new MerchantPhoneToastListener(this));
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();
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
