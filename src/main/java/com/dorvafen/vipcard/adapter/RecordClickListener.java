package com.dorvafen.vipcard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvafen.vipcard.activity.ConsumeDetailActivity;
import com.dorvafen.vipcard.activity.OrderPayTypeActivity;
import com.dorvafen.vipcard.domain.Record;

/**
 * Opens the payment screen for payment records that are unpaid (2), failed (3) or cancelled (4),
 * and the order detail for a paid merchant payment (status 3).
 */
class RecordClickListener implements View.OnClickListener {
	
	private final Record record;
	final RecordAdapter owner;
	
	RecordClickListener(RecordAdapter recordAdapter, Record record) {
		this.owner = recordAdapter;
		this.record = record;
	} 
	
	@Override
	public void onClick(View v) {
		if(record.getStatus() == 1 || record.getStatus() == 3) {	//支付
			if (record.getPayType() == 2 || record.getPayType() == 3 || record.getPayType() == 4) {
				// The result returns to the list's screen with request code 8.
				Intent intent = new Intent(owner.context, OrderPayTypeActivity.class);
				intent.putExtra("remark", 1);
				intent.putExtra("Product", record.getProduct());
				((Activity) owner.context).startActivityForResult(intent, 8);
			} else if (record.getStatus() == 3) {
				Intent intent = new Intent(owner.context, ConsumeDetailActivity.class);
				intent.putExtra("orderdetail", record);
				owner.context.startActivity(intent);
			}
		} else if(record.getStatus() == 2||record.getStatus() == 4) {	//充值
			if (!(record.getProduct().getRechargestatus() == 0 || record.getProduct().getRechargestatus() == 2
					|| record.getProduct().getRechargestatus() == 3)) {
				record.getProduct().getRechargestatus();
			}
		}
	}
}
