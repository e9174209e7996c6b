/*
 * Marks the tapped subcategory as selected, then sends the handler a what-1 message with the
 * subcategory, its position in arg1 and the parent category's position in arg2.
 */
package com.dorvafen.vipcard.adapter;

import android.os.Message;
import android.view.View;

class SubCategoryClickListener implements View.OnClickListener {
	
	private final int position;
	final SubCategoryAdapter owner;
	
	SubCategoryClickListener(SubCategoryAdapter subCategoryAdapter, int position) {
		this.owner = subCategoryAdapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		owner.setSelectedPosition(position);
		Message msg = owner.handler.obtainMessage(1, owner.items.get(position));
		msg.arg1 = position;
		msg.arg2 = owner.categoryPosition;
		owner.handler.sendMessage(msg);
	}
}
