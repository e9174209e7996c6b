/*
 * Handles the bank request of the withdrawal screen. With status "0", mode 0 shows the server msg,
 * and mode 1 fills the phone, name, card and bank from the response; any other mode does nothing.
 * Errors go to uiHandler as a new Message, with what -1 for a server msg and 1 for parse or
 * network errors.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawBankCallBack extends HttpCallback<Object>
{
  final WithdrawActivity activity;

  WithdrawBankCallBack(WithdrawActivity activity)
  {
    this.activity = activity;
  }

  public void onLoading(long count, long current)
  {
    super.onLoading(count, current);
  }

  public void onSuccess(Object t)
  {
    super.onSuccess(t);
    Logger.logErrorTagged("成功", t.toString());
    try
    {
      JSONObject jsonObject = new JSONObject(t.toString());
      if ("0".equals(jsonObject.get("resultStatus")))
      {
        if (this.activity.mode == 0)
        {
          this.activity.showMessage(jsonObject.getString("msg") + "");
        }
        else if (this.activity.mode == 1)
        {
          this.activity.phoneEdit.setText(jsonObject.getString("bankuserphone"));
          this.activity.nameEdit.setText(jsonObject.getString("bankusername"));
          this.activity.cardEdit.setText(jsonObject.getString("bankcardno"));
          this.activity.bankName = jsonObject.getString("bankname");
          // bankName is set before selectBank. If a key is missing in this branch, the fields set
          // before it stay filled.
          this.activity.selectBank(jsonObject.getString("bankname"));
        }
      }
      else
      {
        Message msg = new Message();
        msg.what = -1;
        msg.obj = (jsonObject.getString("msg") + "");
        this.activity.uiHandler.sendMessage(msg);
      }
      // The loading dialog is dismissed on every path: success, server error, parse error and
      // failure.
      LoadingDialog.dismissLoading();
    }
    catch (JSONException ex) {
      ex.printStackTrace();
      this.activity.uiHandler.hasMessages(2);
      Message msg = new Message();
      msg.what = 1;
      msg.obj = ex.toString();
      this.activity.uiHandler.sendMessage(msg);
      LoadingDialog.dismissLoading();
    }
  }

  public void onFailure(Throwable t, int errorNo, String strMsg)
  {
    super.onFailure(t, errorNo, strMsg);
    Message msg = new Message();
    // Unlike the parse error, a failure reports strMsg rather than the Throwable.
    msg.obj = strMsg;
    msg.what = 1;
    this.activity.uiHandler.sendMessage(msg);
    LoadingDialog.dismissLoading();
  }
}
