/*
 * Binds a list of MerchantInfo to merchant card rows and reuses views through
 * MerchantCardViewHolder. Each bind fills in the name and the formatted rebate and balance, and
 * picks the logo source: a fixed icon for position 0, a placeholder when the icon name is empty,
 * and otherwise a load through MerchantImageListener. It then attaches fresh click listeners.
 * MerchantRechargeClickListener reads merchants and context back from this adapter, so context
 * must be a MyCardActivity for recharge on rows after the first.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.utils.MoneyFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Merchant card list. Position 0 is a fixed entry with its own icon, and its recharge goes to the
 * callback. Every other position loads its icon remotely and opens the recharge screen.
 */
public class MerchantCardAdapter extends BaseAdapter {

	Context context;
	/**
	 * Public and possibly null; with no callback, recharge on position 0 and detail clicks do
	 * nothing.
	 */
	public MerchantActionCallback callback;
	/**
	 * Package-visible so the click listeners can read it; null counts as empty.
	 */
	List<MerchantInfo> merchants;
	ImageLoader imageLoader;

	public MerchantCardAdapter(Context context, List<MerchantInfo> merchants, MerchantActionCallback callback) {

		this.context = context;
		this.merchants = merchants;
		this.callback = callback;
		// The shared loader is initialised with the application's config each time an adapter is
		// built.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(MainApplication.getInstance().createImageLoaderConfig(context));
	}

	@Override
	public int getCount() {
		return merchants == null ? 0 : merchants.size();
	}

	/**
	 * Swaps the list and redraws. A null list shows as empty.
	 */
	public void setData(List<MerchantInfo> merchants) {
		this.merchants = merchants;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data, and rows are found by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MerchantCardViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MerchantCardViewHolder(this);
			// Inflated with a null parent, so the root layout params of the row layout are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant2, null);
			viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.imageView1);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.textView1);
			viewHolder.rebateText = (TextView) convertView.findViewById(R.id.textView3);
			viewHolder.balanceText = (TextView) convertView.findViewById(R.id.textView4);
			viewHolder.rechargeButton = (Button) convertView.findViewById(R.id.imageView2);
			viewHolder.detailsButton = (Button) convertView.findViewById(R.id.textView2);
			viewHolder.progressText = (TextView) convertView.findViewById(R.id.tv_progress);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MerchantCardViewHolder) convertView.getTag();
		}
		// The row remembers the icon address it now shows, so a load of an earlier merchant that
		// ends after the row was recycled is ignored by the listener.
		viewHolder.iconUrl = null;
		// 第一项使用固定图标
		if (position == 0) {
			// Position 0 ignores the merchant's icon field.
			viewHolder.logoImage.setImageResource(R.drawable.im111);
			viewHolder.detailsButton.setVisibility(View.GONE);
		} else {
			// The details button is hidden in both branches, so its listener below is never
			// reachable from these rows.
			viewHolder.detailsButton.setVisibility(View.GONE);
			// 判断图片地址是否为空
			if ("".equals(merchants.get(position).getMerchant_Icon())
					|| merchants.get(position).getMerchant_Icon() == null) {
				// A null icon name also reaches this branch without error, because "".equals(null)
				// is false before the null test runs. The row then shows drawable q with the name
				// in progressText.
				viewHolder.logoImage.setImageResource(R.drawable.q);
				viewHolder.progressText.setText(merchants.get(position)
						.getMerchant_name());
				viewHolder.progressText.setVisibility(View.VISIBLE);
			} else {
				// The merchant name fills the progress text, which the image listener shows until
				// the icon arrives.
				viewHolder.progressText.setText(merchants.get(position)
						.getMerchant_name());
				// The icon name is appended to a fixed base address. The listener replaces the
				// placeholder with the bitmap once it has loaded.
				viewHolder.iconUrl = "http://merchant-images.example/" + merchants.get(position).getMerchant_Icon();
				// A new request starts on every bind of a row with an icon, including when the row
				// scrolls back into view.
				imageLoader
						.loadImage(
								viewHolder.iconUrl,
								new MerchantImageListener(this,viewHolder));
			}

		}
		// The name is shown for every position, including 0.
		viewHolder.nameText.setText(merchants.get(position).getMerchant_name());
		viewHolder.rebateText.setText(
				MoneyFormatter.formatAmount(merchants.get(position).getRebate()));
		viewHolder.balanceText.setText(
				MoneyFormatter.formatAmount(merchants.get(position).getBalance()));

		// Listeners are set on every bind, so a recycled row's button always carries the current
		// position, not the one the row was first built for.
		viewHolder.rechargeButton.setOnClickListener(
				new MerchantRechargeClickListener(this, position));
		// Attached even though the button is hidden.
		viewHolder.detailsButton.setOnClickListener(
				new MerchantDetailsClickListener(this));

		return convertView;
	}

}
