/*
 * Shows a title-less dialog listing release notes for a given version and offering update and
 * ignore actions. Views are looked up and the notes bound to a SimpleStringListAdapter in
 * onCreate. After that, the title and both buttons share one click handler, which dismisses the
 * dialog on every tap and calls the confirm listener first only for the update button.
 */
package com.dorvafen.vipcard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.SimpleStringListAdapter;

import java.util.ArrayList;

public class UpdateDialog extends Dialog implements View.OnClickListener {

	private TextView titleView;
	private Context context;
	private TextView ignoreButton;
	private TextView updateButton;
	private ListView listView;

	private ArrayList<String> versionNotes;
	private String version;

	private SimpleStringListAdapter adapter;
	/**
	 * Optional and set through setConfirmListener; when it is null, the update button just closes
	 * the dialog.
	 */
	OnUpdateConfirmListener confirmListener;
	private TextView versionText;

	public UpdateDialog(Context context, int themeResId,
			ArrayList<String> versionNotes, String version) {
		super(context, themeResId);
		this.context = context;
		this.versionNotes = versionNotes;
		this.version = version;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, which Android enforces by
		// throwing if it is requested afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_update);

		initViews();

		bindClicks();

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		titleView = (TextView) findViewById(R.id.title);
		ignoreButton = (TextView) findViewById(R.id.btn_ignore);
		updateButton = (TextView) findViewById(R.id.btn_update);
		listView = (ListView) findViewById(R.id.listview);

		versionText = (TextView) findViewById(R.id.version);

		// The versionNotes list is handed to the adapter as given.
		adapter = new SimpleStringListAdapter(context, versionNotes);
		listView.setAdapter(adapter);

		// version is appended as given, so a null version appears as the text null.
		versionText.setText("最新版本：" + version);

	}

	/**
	 * 绑定事件
	 */
	private void bindClicks() {
		titleView.setOnClickListener(this);
		ignoreButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
	}

	public void setConfirmListener(OnUpdateConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title:

			break;
		case R.id.btn_ignore:

			break;
		case R.id.btn_update:

			if (confirmListener != null) {
				confirmListener.onConfirm();
			}

			break;

		default:
			break;
		}
		this.dismiss();// 关闭对话框
	}

}
