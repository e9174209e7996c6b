/*
 * Handles a tap on a product row's action button. It picks the next screen from the adapter's
 * order mode and a stored "isLogin" flag. It reads the adapter's package-private fields directly:
 * the product at its position, the merchant id, name and phone, and the merchant info. In browse
 * mode it opens LoginActivity or MemberRegistration and finishes the hosting MerchantActivity. In
 * order mode it opens LoginActivity or SubmitOrderActivity and leaves the current screen open.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvafen.vipcard.activity.LoginActivity;
import com.dorvafen.vipcard.activity.MemberRegistration;
import com.dorvafen.vipcard.activity.MerchantActivity;
import com.dorvafen.vipcard.activity.SubmitOrderActivity;
import com.dorvafen.vipcard.prefs.PreferenceHelper;

class ProductClickListener implements View.OnClickListener {

	/**
	 * Captured when the row was bound and used to index adapter.productList at click time, so the
	 * list must still hold that index.
	 */
	private final int position;
	final ProductListAdapter adapter;
	ProductClickListener(ProductListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// isOrderMode is a Boolean, so a null value passed to the adapter throws here on unboxing.
		if (!adapter.isOrderMode) {
			// With no stored value, the default true sends the user to LoginActivity.
			if (PreferenceHelper.getInstance(adapter.context).getBoolean(
					"isLogin", true)) {
				Intent intent = new Intent(adapter.context, LoginActivity.class);
				// adapter.context must be a MerchantActivity, since it is cast to finish it right
				// after the login screen starts.
				adapter.context.startActivity(intent);
				((MerchantActivity) adapter.context).finish();
			} else {
				Intent intent = new Intent(adapter.context,
						MemberRegistration.class);
				intent.putExtra("flag", 2);
				intent.putExtra("product_id",
						adapter.productList.get(position).getProduct_id());
				intent.putExtra("productName",
						adapter.productList.get(position).getProduct_name());
				// isdefault 1 passes the discount rate, 2 passes the VIP and original prices, and
				// any other value passes neither; the receiver also gets isdefault to tell which.
				if (adapter.productList.get(position).getIsdefault() == 1) {
					intent.putExtra("discount", adapter.productList.get(position)
							.getDiscount());
				} else if (adapter.productList.get(position).getIsdefault() == 2) {
					intent.putExtra("vipPrice", adapter.productList.get(position)
							.getVip_porduct_price());
					intent.putExtra("productPrice",
							adapter.productList.get(position).getProduct_price());
				}
				// Puts productName again with the same value, replacing the extra set above.
				intent.putExtra("productName", adapter.productList.get(position)
						.getProduct_name());
				intent.putExtra("isdefault", adapter.productList.get(position)
						.getIsdefault());
				// merchantInfo must not be null here, since its image and title lists are read
				// without a check.
				intent.putStringArrayListExtra("imgPhatList",adapter.merchantInfo.getImgList());
				intent.putStringArrayListExtra("titleList",adapter.merchantInfo.getTitleList());
				intent.putExtra("merchId", adapter.merchantId);
				intent.putExtra("merchName", adapter.merchantName);
				intent.putExtra("earnestmoney", adapter.productList.get(position).getEarnestmoney());
				
				
				// After the registration screen starts, the host gets result code 98 with an empty
				// Intent and is finished.
				adapter.context.startActivity(intent);
				((MerchantActivity) adapter.context).setResult(98, new Intent());
				((MerchantActivity) adapter.context).finish();
			}
		} else {
			if (PreferenceHelper.getInstance(adapter.context).getBoolean(
					"isLogin", true)) {
				Intent intent = new Intent(adapter.context, LoginActivity.class);
				adapter.context.startActivity(intent);
			} else {
				// This target receives merchant_id and merchantphone rather than the merchant name
				// and image lists used by the registration screen.
				Intent intent = new Intent(adapter.context,
						SubmitOrderActivity.class);
				intent.putExtra("product_id",
						adapter.productList.get(position).getProduct_id());
				intent.putExtra("merchant_id", adapter.merchantId);
				intent.putExtra("merchantphone", adapter.merchantPhone);
				intent.putExtra("earnestmoney", adapter.productList.get(position).getEarnestmoney());
				if (adapter.productList.get(position).getIsdefault() == 1) {
					intent.putExtra("discount", adapter.productList.get(position)
							.getDiscount());
				} else if (adapter.productList.get(position).getIsdefault() == 2) {
					intent.putExtra("vipPrice", adapter.productList.get(position)
							.getVip_porduct_price());
					intent.putExtra("productPrice",
							adapter.productList.get(position).getProduct_price());
				}
				intent.putExtra("productName", adapter.productList.get(position)
						.getProduct_name());
				intent.putExtra("isdefault", adapter.productList.get(position)
						.getIsdefault());
				adapter.context.startActivity(intent);
			}
		}
	}
}
