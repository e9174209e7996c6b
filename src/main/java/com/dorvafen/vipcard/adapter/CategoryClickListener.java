/*
 * Selects the tapped category row. If hassub is exactly "N", it sends the handler a what-1 message
 * with the category, arg1 0 and arg2 the position; any other value, null included, pushes the sub
 * list and resets the sub selection.
 */
package com.dorvafen.vipcard.adapter;

import android.os.Message;
import android.view.View;

class CategoryClickListener implements View.OnClickListener {
	
	private final int position;
	final CategoryAdapter owner;
	
	CategoryClickListener(CategoryAdapter categoryAdapter, int position) {
		this.owner = categoryAdapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		owner.setSelectedPosition(position);
		if("N".equals(owner.categories.get(position).getHassub())) {
			Message msg = owner.handler.obtainMessage(1, owner.categories.get(position));
			msg.arg1 = 0;
			msg.arg2 = position;
			owner.handler.sendMessage(msg);
		} else {
			owner.subListListener.onCategoriesLoaded(
					owner.categories.get(position).getSubList(), position, true);
		}
	}
}
