/*
 * Collects withdrawal details and submits them in two steps. The details are cardholder name,
 * reserved phone, amount, card number and a bank chosen from a fixed spinner. On creation it
 * requests the user's bank info; on submit it checks the four text fields, then opens
 * SetPayPassActivity with request code 22. When that screen returns result code 100,
 * requestData(0) sends the withdrawal with the form values and bankName. Both requests post
 * through a WithdrawBankCallBack, and results, errors and progress are shown as toasts.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提现界面
 */
public class WithdrawActivity extends NetworkBaseActivity{
    /*
     * UI
     */
    private TitleView titleView;
    
    EditText nameEdit;
    EditText phoneEdit;
    EditText amountEdit;
    EditText cardEdit;
    private Button submitButton;
    private Spinner bankSpinner;
   
	/**
	 * Holds the seven bank names in a fixed order; spinner positions and the indexes used by
	 * selectBank follow it.
	 */
	ArrayList<String> bankNames;
    /*
     * state
     */
    int mode = 0;
    MessageDispatcher uiHandler;
    /**
     * Sent as the bank name in the withdrawal request; it stays empty until something assigns it.
     */
    String bankName = "";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdraw);
		
		this.bindViews();
		
		this.initListeners();
	}

	/*
	 * 绑定界面元素
	 */
	private void bindViews() {
		this.titleView = (TitleView)this.findViewById(R.id.title_view);
		
		this.nameEdit = (EditText)this.findViewById(R.id.name_edit);
		this.phoneEdit = (EditText)this.findViewById(R.id.phone_edit);
		this.cardEdit = (EditText)this.findViewById(R.id.bank_num_edit);
		
		this.amountEdit = (EditText)this.findViewById(R.id.amount_edit);
		
		this.submitButton = (Button)this.findViewById(R.id.submit_link);
		
		this.uiHandler = new MessageDispatcher(this);
		 
	}
	
	/*
	 * 初始化事件监听器
	 */
	private void initListeners() {
		this.titleView.setTitleWithActions(R.drawable.ic_back, "提现", 0, this);
		this.submitButton.setOnClickListener(this);
		this.amountEdit.addTextChangedListener(new WithdrawAmountTextWatcher(this) );

		this.initBanks();
		this.requestData(1);
	}
	
	/**
	 * 初始化银行数据
	 */
	private void initBanks() {
		this.bankNames = new ArrayList<String>();
		bankNames.add("中国银行");
		bankNames.add("农业银行");
		bankNames.add("工商银行");
		bankNames.add("建设银行");
		bankNames.add("招商银行");
		bankNames.add("邮政银行");
		bankNames.add("交通银行");
		this.bankSpinner = (Spinner)this.findViewById(R.id.bank_spinner);
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	     android.R.layout.simple_spinner_item, bankNames);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    this.bankSpinner.setAdapter(adapter);
	    this.bankSpinner.setOnItemSelectedListener(new WithdrawBankSpinnerListener(this,adapter));
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		
		this.finish();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		Intent intent;
		switch(v.getId()) {
		   case R.id.submit_link:
			   // Fields are checked in the order name, phone, amount, card; the first one that is
			   // blank after trimming shows its prompt, and break leaves the switch without
			   // opening the pay-password screen.
			   if(TextUtils.isEmpty(this.nameEdit.getText().toString().trim())) {
				   ToastUtil.showShort(this, "请输入持卡人姓名");
				   break;
			   }
			   if(TextUtils.isEmpty(this.phoneEdit.getText().toString().trim())){
				   ToastUtil.showShort(this, "请输入预留手机号");
				   break;
			   }
			   if(TextUtils.isEmpty(this.amountEdit.getText().toString().trim())) {
				   ToastUtil.showShort(this, "请输入提现金额");
				   break;
			   }
			   if(TextUtils.isEmpty(this.cardEdit.getText().toString().trim())) {
				   ToastUtil.showShort(this, "请输入银行卡号");
				   break;
			   }
			   intent = new Intent(this,SetPayPassActivity.class);
			   intent.putExtra("type", 10);
			   intent.putExtra("remark", 6);
			   intent.putExtra("pageNum", 10);
			   // Request code 22 is passed here, but onActivityResult switches on the result code
			   // only.
			   this.startActivityForResult(intent, 22);
			   break;
		   default: break;
	   }
	}
	
	/**
	 * 网络请求
	 * 
	 * @param mode 0表示提交提现申请 1表示获取银行卡
	 */
	private void requestData(int mode) {
	  // mode is stored in the field as well as tested here; any value other than 0 or 1 posts an
	  // empty parameter map.
	  this.mode = mode;
	  //定义参数
	  HashMap<String, Object> params  = new HashMap<String, Object>();
	  if(this.mode == 0) {
	      // Precondition: the trimmed amount text must parse as a double, e.g. "100.50" becomes
	      // 100.5; name, card and phone are sent untrimmed.
	      params = ApiParams.saveWithdraw(this.nameEdit.getText().toString(),this.cardEdit.getText().toString(), bankName,this.phoneEdit.getText().toString(),Double.parseDouble(this.amountEdit.getText().toString().trim()) );
	  } else if(this.mode == 1) {
		  params = ApiParams.getBankInfo();
	  }
	  
	  this.postRequestWithLoading(params,
		true,
		new WithdrawBankCallBack(this));
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
	}
	
	@Override
	public void onError(String message) {
		super.onError(message);
		// Errors, progress and success each run the base handler first and then toast the text.
		this.showMessage(message);
	}
	
	@Override
	public void onProgress(String msg) {
		super.onProgress(msg);
		this.showMessage(msg);
	}
	
	@Override
	public void onSuccess(String msg) {
		super.onSuccess(msg);
		this.showMessage(msg);
	}
	
	/**
	 * 显示提示信息
	 */
	final void showMessage(String msg) {
		ToastUtil.showShort(this, msg);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 triggers the withdrawal submit; any other result, including a cancel,
		// does nothing.
		switch(resultCode) {
		   case 100:
			   this.requestData(0);
			   break;
		   default: break;
		}
	}
	
	/**
	 * Compares title with each bank name and selects every match with animation; since the names
	 * are distinct that is at most one, and an unknown title leaves the selection unchanged.
	 */
	final void selectBank(String title) {
		for(int i=0;i<this.bankNames.size();i++) {
		   if(title.equals(this.bankNames.get(i))){
			   this.bankSpinner.setSelection(i, true);
		   }
		}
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
