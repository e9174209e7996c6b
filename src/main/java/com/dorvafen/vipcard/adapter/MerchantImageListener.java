package com.dorvafen.vipcard.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvafen.vipcard.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the placeholder and progress text while a merchant icon loads or after it fails. Only
 * completion hides the text and shows the bitmap. A load ending after the row was bound to another
 * icon is ignored.
 */
class MerchantImageListener implements ImageLoadingListener {
	final MerchantCardAdapter parent;
	private final MerchantCardViewHolder holder;

	MerchantImageListener(MerchantCardAdapter parent, MerchantCardViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (!imageUri.equals(holder.iconUrl)) return;
		holder.progressText.setVisibility(View.GONE);
		holder.logoImage.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (!imageUri.equals(holder.iconUrl)) return;
		holder.progressText.setVisibility(View.VISIBLE);
		holder.logoImage.setImageResource(R.drawable.q);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		holder.progressText.setVisibility(View.VISIBLE);
		holder.logoImage.setImageResource(R.drawable.q);
	}

}
