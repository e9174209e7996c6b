/*
 * Reacts to the image loader's callbacks for one row, always writing to the holder given at
 * construction rather than to the view passed into each callback. Every outcome other than a
 * completed load resets the logo to the same placeholder and shows the progress text, so a
 * cancelled or failed row looks as if it were still loading.
 */
package com.dorvafen.vipcard.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvafen.vipcard.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Updates one shop row's logo and progress text as its image loads. Start, failure and
 * cancellation all show the same placeholder resource with the progress text visible.
 */
class ShopLogoLoadListener implements ImageLoadingListener{

	final ShopListAdapter parent;
	/**
	 * Fixed for the listener's lifetime; the view argument of each callback is not consulted.
	 */
	private final ItemViewHolder holder;
	
	ShopLogoLoadListener(ShopListAdapter parent, ItemViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		holder.logoImage.setImageResource(R.drawable.img_loading);
		holder.progressText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Only a finished load shows the bitmap and hides the progress text.
			holder.logoImage.setImageBitmap(loadedImage);
			holder.progressText.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		holder.logoImage.setImageResource(R.drawable.img_loading);
		holder.progressText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		holder.logoImage.setImageResource(R.drawable.img_loading);
		holder.progressText.setVisibility(View.VISIBLE);
	}

}
