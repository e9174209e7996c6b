package com.dorvafen.vipcard.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvafen.vipcard.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Keeps a card's photo on the default image and its loading text visible until the image arrives.
 * Start, failure and cancel all reset to that state. A load ending after the card was bound to
 * another address is ignored.
 */
class ImageLoadListener implements ImageLoadingListener {
	private final CardViewHolder holder;
	final CategoryShopAdapter host;

	ImageLoadListener(CategoryShopAdapter host, CardViewHolder holder) {
		this.host = host;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		holder.loadingText.setVisibility(View.VISIBLE);
		holder.photo.setImageResource(R.drawable.default_show_img);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (!imageUri.equals(holder.imageUrl)) return;
		holder.loadingText.setVisibility(View.VISIBLE);
		holder.photo.setImageResource(R.drawable.default_show_img);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (!imageUri.equals(holder.imageUrl)) return;
		holder.loadingText.setVisibility(View.GONE);
		holder.photo.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (!imageUri.equals(holder.imageUrl)) return;
		holder.loadingText.setVisibility(View.VISIBLE);
		holder.photo.setImageResource(R.drawable.default_show_img);
	}

}
