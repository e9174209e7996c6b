/*
 * Base activity for other screens. It registers with MainApplication for its lifetime, sets slide
 * transitions, and gives empty defaults for many UI and result callbacks, which subclasses can
 * override. postMessage queues a string to a Handler created in onCreate, and handleMessage then
 * shows a dialog. It also offers the same encrypted FinalHttp POST helpers as HttpFragment, plus a
 * date-time picker that writes into a TextView.
 */
package com.dorvafen.vipcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.dialog.DateTimePickerDialog;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.AesCrypto;
import com.dorvafen.vipcard.utils.DeviceUuid;
import com.dorvafen.vipcard.utils.LoadingDialog;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.ResultListener;
import com.dorvafen.vipcard.view.TitleAction;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 基础Activity，封装了网络请求和公共的生命周期处理
 *
 */
public class NetworkBaseActivity extends Activity implements Handler.Callback ,View.OnClickListener,AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener ,ResultListener , TitleAction{
	public final int successCode = 9000;
	public final int defaultCode = 10000;
	public final int processingCode = 8000;
	public final int cancelCode = 6001; 
	/**
	 * Assigned in onCreate, so postMessage must not be called before onCreate has run.
	 */
	private Handler handler = null;
    
    private final String okCode = "00";  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeActivity in onDestroy, so MainApplication.finishAllActivities sees
		// activities that have not yet been destroyed.
		MainApplication.getInstance().addActivity(this);
		handler = new Handler(this);
	}
	
	@Override
    protected void onResume() {
	  super.onResume();
	  // Resuming plays the push-right animations and pausing plays the push-left ones.
	  overridePendingTransition(R.anim.push_right_in , R.anim.push_right_out);
    }
    
	@Override
    protected void onPause() {
      super.onPause();
	  overridePendingTransition(R.anim.push_left_in , R.anim.push_left_out);
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.getInstance().removeActivity(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	 
	}
	
	@Override
	public void onFinish(){
		
	}
	@Override
	public void onError(String error){
		
	}
	@Override
	public void onProgress(String progress){
		
	}
	@Override
	public void onSuccess(String result){
		
	}
	
	/**
	 * The message goes to the handler created in onCreate on the main thread, so handleMessage
	 * runs there even when this is called from a worker thread.
	 */
	public void postMessage(String message){
		Message msg = handler.obtainMessage();
		msg.obj = message;
		handler.sendMessage(msg);
	}
	
	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void showResultDialog(Activity activity,String message,String title){
		
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj is cast to String, which matches what postMessage sends. A non-empty string goes
		// to showResultDialog. A null or empty string shows an alert whose title, message and
		// button label are all empty.
		if(msg.obj!=null&&((String)msg.obj).length()!=0)
		{
			showResultDialog(this,(String) msg.obj,"");
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage("");
			builder.setNegativeButton("", new DismissDialogListener(this));
			// The dialog is only shown while the activity is not finishing.
			if(!this.isFinishing())
			builder.create().show();
		}
		// Returning false lets the Handler also call its own handleMessage, which is empty for a
		// plain Handler.
		return false;
	}

	@Override
	public void onLeftClick() {
		
	}

	@Override
	public void onRightClick() {
		
	}
	@Override
	public void onClick(View view) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	/**
	 * 封装的网络连接方法,无网络时回调失败
	 * @param map 传递的参数map,键"action"对应的值为请求的url
	 * @param callBack
	 */
	@SuppressLint("DefaultLocale")
	public void postRequestWithLoading(HashMap<String, Object> map,Boolean isShowLoading,final HttpCallback<Object> callBack){
		// Builds the request the same way as HttpFragment.postRequestWithLoading, using this
		// activity as the context. It also sets a 15 second timeout just before posting. A null
		// map does nothing and never calls callBack.
		if(map != null){
			if (!CommonUtils.isNetworkAvailable(NetworkBaseActivity.this)) {
				callBack.onFailure(new Throwable("network connection is failed"), 0, "network connection is failed");
				return ;
			}
			//finalhttp实例
			FinalHttp finalHttp = new FinalHttp();
			//网络请求时间
			String timeStamp = System.currentTimeMillis()+"";
			//加密后的请求参数
			AjaxParams encodeParams = new AjaxParams();
			//url地址
			String url="";
			//设置公用参数
			encodeParams.put("phoneno", AesCrypto.encrypt(PreferenceHelper.getInstance(this).getString("phoneNumber", ""),ApiParams.aesKey())); 
			encodeParams.put("userId", AesCrypto.encrypt(PreferenceHelper.getInstance(NetworkBaseActivity.this).getString("userId", ""),ApiParams.aesKey()));
            encodeParams.put("cpuid", AesCrypto.encrypt(DeviceUuid.getDeviceUuid(NetworkBaseActivity.this),ApiParams.aesKey()));	
            encodeParams.put("timeStamp", AesCrypto.encrypt(timeStamp, ApiParams.aesKey()));
            
			// "action" becomes the URL. loginpassword and paypassword are encrypted as timestamp
			// plus value, so "1000" with "abc" gives "1000abc". Other null values are dropped.
			for (Map.Entry<String, Object> entry : map.entrySet()) {
			  if("action".equals(entry.getKey())){
				  url = String.valueOf(entry.getValue()) ;
			  }else if("loginpassword".equals(entry.getKey())||"paypassword".equals(entry.getKey())){
				  if(entry.getValue() != null){
					  encodeParams.put(String.valueOf(entry.getKey()), AesCrypto.encrypt(timeStamp+String.valueOf(entry.getValue()), ApiParams.aesKey()));
				  }
			  }else{
				  			/**
				  			 * 值不为null放入参数
				  			 */
							if(entry.getValue()!= null){
								  //加密后的参数
								  encodeParams.put(String.valueOf(entry.getKey()), AesCrypto.encrypt(String.valueOf(entry.getValue()), ApiParams.aesKey()));
							  }
			  		}
			}
			Log.e("",url);
			/**
			 * 当前activity不处于finish状态时  才显示loading框
			 */
			if(isShowLoading && !isFinishing()){
				LoadingDialog.showLoading(this);
			}
			// 15 * 1000 = 15000 ms, applied to this FinalHttp instance only. postRequest below
			// sets no timeout.
			finalHttp.configTimeout(15 * 1000);
			finalHttp.post(url, encodeParams, callBack);
		}
	}
	/**
	 * 封装的网络连接方法,无网络时回调失败
	 * @param map 传递的参数map,键"action"对应的值为请求的url
	 * @param callBack
	 */
	@SuppressLint("DefaultLocale")
	public void postRequest(HashMap<String, Object> map,final AjaxCallBack<Object> callBack){
		// Same parameter building as postRequestWithLoading, with no loading dialog and no
		// explicit timeout. When offline it calls onFailure with code 0.
		if(map != null){
			if (!CommonUtils.isNetworkAvailable(NetworkBaseActivity.this)) {
				callBack.onFailure(new Throwable("network connection is failed"), 0, "network connection is failed");
				return ;
			}
			//finalhttp实例
			FinalHttp finalHttp = new FinalHttp();
			//加密后的请求参数
			AjaxParams encodeParams = new AjaxParams();
			//url地址
			String url="";
			//网络请求时间
			String timeStamp = System.currentTimeMillis()+"";
			
			//设置公用参数
			encodeParams.put("phoneno", AesCrypto.encrypt(PreferenceHelper.getInstance(NetworkBaseActivity.this).getString("phoneNumber", ""),ApiParams.aesKey())); 
			encodeParams.put("userId", AesCrypto.encrypt(PreferenceHelper.getInstance(NetworkBaseActivity.this).getString("userId", ""),ApiParams.aesKey()));
            encodeParams.put("cpuid", AesCrypto.encrypt(DeviceUuid.getDeviceUuid(NetworkBaseActivity.this),ApiParams.aesKey()));	
            encodeParams.put("timeStamp", AesCrypto.encrypt(timeStamp, ApiParams.aesKey()));
            
			for (Map.Entry<String, Object> entry : map.entrySet()) {
			  if("action".equals(entry.getKey())){
				  url = String.valueOf(entry.getValue()) ;
			  }else if("loginpassword".equals(entry.getKey())||"paypassword".equals(entry.getKey())){
				  if(entry.getValue() != null){
					  encodeParams.put(String.valueOf(entry.getKey()), AesCrypto.encrypt(timeStamp+String.valueOf(entry.getValue()), ApiParams.aesKey()));
				  }
			  }else{
			  /**
			  * 值不为null放入参数
			  */
				if(entry.getValue()!= null){
				  //加密后的参数
				  encodeParams.put(String.valueOf(entry.getKey()), AesCrypto.encrypt(String.valueOf(entry.getValue()), ApiParams.aesKey()));
				  }
				}
			}
			Log.e("HttpRequest",url);
			finalHttp.post(url, encodeParams, callBack);
		
	 }
	}
	
	/**
	 * 构建时间选择框
	 * @param textView
	 */
	public void showDateTimePicker(final TextView textView){
		// A null target is only logged, and no dialog is shown.
		if(textView == null){
			Log.e("SelectDateTime", "被设置的view不可以为null");
		}else{
			final Calendar now = Calendar.getInstance();
			int year = now.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based and passed unchanged, because DateTimeSetListener adds
			// 1 when formatting.
			int month = now.get(Calendar.MONTH);
			int day = now.get(Calendar.DAY_OF_MONTH);
			// 时间选择框架
			DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this,0,new DateTimeSetListener(this,textView), year, month, day, now.get(Calendar.HOUR_OF_DAY),now.get(Calendar.MINUTE),true);
			//显示对话框
			dateTimePickerDialog.show();
		}
	
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
	}
						
}
