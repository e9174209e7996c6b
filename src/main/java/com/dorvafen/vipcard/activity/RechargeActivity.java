/*
 * Tops up an account balance by bank card through UnionPay (payType 4) or by WeChat (payType 1).
 * The recharge button checks the amount and the pay type, then posts an addRecharge order whose
 * RechargeMerchantCallback receives the pay type. requestTn posts queryTn with TnCallBack and
 * spends a retry budget that is reset on each press. startUnionPay launches the UnionPay plugin,
 * and onActivityResult reports its outcome through reportPayResult to RechargeStatusCallBack. The
 * "remark" extra sets the starting state: 1 pre-fills the amount, 3 loads a merchant id from the
 * server, and its value is sent with every status report.
 */
package com.dorvafen.vipcard.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleView;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

/**
 * 描述：充值activity
 */
public class RechargeActivity extends NetworkBaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private TextView balanceText;
    EditText amountInput;
    private Button payButton;
    private ImageView unionPayCheck, wechatPayCheck;
    private RelativeLayout unionPayLayout, wechatPayLayout;

    /**
     * Starts empty, is set from the "pkmuser" extra, and is passed to both addRecharge and
     * updateRecharge.
     */
    String merchantId = "";
    public static int payRequestCode = 22;
    /**
     * 0 means no pay type is chosen; the recharge button refuses to submit until it is 4 or 1.
     */
    private int payType = 0;
    /**
     * Taken from the "remark" extra and sent as the last argument of every updateRecharge report.
     */
    int rechargeMode = 0;
    String orderNo = "";
    String payResultMessage = "";
    double rechargeAmount = 0;
    /**
     * Remaining tn requests; each recharge press resets it and requestTn lowers it.
     */
    private int retryCount = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initViews();
        initListeners();
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitleWithActions(R.drawable.back_black, this.getResources().getString(R.string.recharge_title), 0,
                this);
        balanceText = (TextView) findViewById(R.id.balanceInfo);
        amountInput = (EditText) findViewById(R.id.amountInput);
        // getExtras() must be non-null here; a missing "balance" shows the text "null" because of
        // the string concatenation.
        balanceText.setText("" + getIntent().getExtras().getString("balance"));
        unionPayLayout = (RelativeLayout) findViewById(R.id.bankcardPay);
        wechatPayLayout = (RelativeLayout) findViewById(R.id.wechatPay);
        payButton = (Button) findViewById(R.id.recharge_button);
        unionPayCheck = (ImageView) findViewById(R.id.bankcardCheck);
        wechatPayCheck = (ImageView) findViewById(R.id.wechatCheck);
        merchantId = getIntent().getStringExtra("pkmuser");
        rechargeMode = getIntent().getIntExtra("remark", 0);
        // Remark 1 pre-fills the amount from the "rechagePrice" extra and remark 3 asks the server
        // for a merchant id; other values leave the form blank.
        if (getIntent().getIntExtra("remark", 0) == 1) {
            amountInput.setText(getIntent().getStringExtra("rechagePrice"));
        } else if (getIntent().getIntExtra("remark", 0) == 3) {
            loadSystemMerchantId();
        }
    }

    private void initListeners() {
        payButton.setOnClickListener(RechargeActivity.this);
        unionPayLayout.setOnClickListener(this);
        wechatPayLayout.setOnClickListener(this);
        amountInput.addTextChangedListener(new RechargeAmountWatcher(
                RechargeActivity.this));
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both checks are cleared when a pay type is tapped; onStart restores the bankcard check
        // for payType 4.
        if (v.getId() != R.id.recharge_button) {
            unionPayCheck.setImageResource(R.drawable.checkbox_unchecked);
            wechatPayCheck.setImageResource(R.drawable.checkbox_unchecked);
        }
        switch (v.getId()) {
            case R.id.bankcardPay:
                payType = 4;
                unionPayCheck.setImageResource(R.drawable.checkbox_checked);
                break;
            case R.id.wechatPay:
                payType = 1;
                wechatPayCheck.setImageResource(R.drawable.checkbox_checked);
                break;
            case R.id.recharge_button:
                try {
                    // Empty or non-numeric text makes Double.valueOf throw; the catch below shows
                    // the same message as for a non-positive amount.
                    Double amount = Double.valueOf(amountInput.getText().toString().trim());
                    // The accepted range is above 0 up to 20000 inclusive: 20000 passes, while 0
                    // and 20000.01 are refused.
                    if (amount <= 0) {
                        ToastUtil.showShort(getApplicationContext(), "充值金额不正确！");
                        return;
                    }
                    if (amount > 20000) {
                        ToastUtil.showShort(getApplicationContext(), "单次金额不得大于2万元！");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(getApplicationContext(), "充值金额不正确！");
                    return;
                }
                // Each press gives requestTn a fresh budget of three tn requests.
                retryCount = 3;
                if (TextUtils.isEmpty(amountInput.getText().toString().trim())) {

                    ToastUtil.showShort(getApplicationContext(), "充值金额不能为空！");
                } else {
                    // The pay type is checked only after the amount passes, so a missing pay type
                    // is reported last.
                    if (payType != 4 && payType != 1) {
                        ToastUtil.showShort(getApplicationContext(), "请选择支付类型！");
                        return;
                    }
                    // The trimmed text, not the parsed Double, is sent as the price, so "100.50"
                    // is sent as "100.50".
                    submitOrder(amountInput.getText().toString().trim(), merchantId,
                            payType);
                }
                break;
        }
    }

    /**
     * 描述：提交订单
     */
    private void submitOrder(String price, String merchantId, int payType) {

        HashMap<String, Object> params = ApiParams.addRecharge(price, merchantId);
        // RechargeMerchantCallback receives the chosen payType along with this activity.
        postRequest(params, new RechargeMerchantCallback(this,
                payType));
    }

    /**
     * 描述：刷新支付状态
     */
    final void reportPayResult(String merchantId, String orderId, int status,
                               String payResult, String payType, String payChannel) {
        HashMap<String, Object> params = ApiParams.updateRecharge(merchantId, orderId,
                status, payResult, payType, payChannel, rechargeMode);
        postRequestWithLoading(params, false,
                new RechargeStatusCallBack(this));
    }

    private void loadSystemMerchantId() {

        // The reply is handled by MerchantIdCallBack.
        postRequestWithLoading(ApiParams.getSystemInfo(), false,
                new MerchantIdCallBack(this));
    }

    /**
     * 描述：银联支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code. A report is sent only for a non-null data Intent whose
        // pay_result is success, fail or cancel in any letter case; other values do nothing.
        if (data != null) {
            String payResult = data.getExtras().getString("pay_result");
            if (payResult.equalsIgnoreCase("success")) {
                payResultMessage = "支付成功！";
                // Success reports status 1, failure 3 and cancel 4. The outcome word goes in as
                // payResult (sent as bank), with "4" as payType and "银联" as payChannel (sent as
                // payNo). payResultMessage is set before posting.
                reportPayResult(merchantId, orderNo, 1, "success", "4", "银联");
            } else if (payResult.equalsIgnoreCase("fail")) {
                payResultMessage = "支付失败！";
                reportPayResult(merchantId, orderNo, 3, "fail", "4", "银联");
            } else if (payResult.equalsIgnoreCase("cancel")) {
                payResultMessage = "用户取消了支付";
                reportPayResult(merchantId, orderNo, 4, "cancel", "4", "银联");
            }
        }
    }

    /**
     * 描述：启动银联支付，未安装控件时提示安装
     */
    void startUnionPay(String tn) {

        int ret = UPPayAssistEx.startPay(this, null, null, tn, "00");
        // A return value of 2 or -1 opens an install prompt; any other value shows nothing here.
        if (ret == 2 || ret == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            // The "确定" label is on the negative button and starts InstallUpPayPluginListener,
            // while "取消" on the positive button dismisses the dialog.
            builder.setNegativeButton("确定", new InstallUpPayPluginListener(this));
            builder.setPositiveButton("取消", new DismissClickListener(this));
            builder.create().show();
        }
    }

    /**
     * 描述：请求tn
     */
    public void requestTn(String channel, String orderType, String orderNo, String amount, int payType) {
        // Starting from 3, the counter goes 3, 2, 1, 0 over three calls; a fourth call shows
        // "获取订单失败" and posts nothing.
        if (retryCount <= 0) {
            ToastUtil.showShort(RechargeActivity.this, "获取订单失败");
            return;
        }
        // The counter is lowered before posting, so a request that fails still uses up one
        // attempt.
        retryCount--;
        HashMap<String, Object> params = ApiParams.queryTn(channel, orderType, orderNo, amount);
        // TnCallBack receives the pay type, amount, order number, order type and channel along
        // with this activity.
        postRequestWithLoading(params, true, new TnCallBack(this, payType, amount,
                orderNo, orderType, channel));
    }

    /**
     * 描述：显示支付结果
     */
    final void showPayResultDialog(String result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(result);
        builder.setInverseBackgroundForced(true);
        // Closing the dialog hands the shown message to PaySuccessClickListener.
        builder.setNegativeButton("确定", new PaySuccessClickListener(this, result));
        // No dialog is shown while the activity is finishing.
        if (!RechargeActivity.this.isFinishing()) {
            builder.create().show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.logError("---------onStart()---------");
        // Only the bank card check is restored here; the WeChat check image is not redrawn.
        if (payType == 4) {
            unionPayCheck.setImageResource(R.drawable.checkbox_checked);
        }
    }

    /**
     * Maps a status code to text. Codes 1, 3 and 4 match what onActivityResult reports for
     * success, failure and cancel. Code 2 gives "充值异常", 0 gives "支付未完成", and any other value, such
     * as 5, gives "支付异常".
     */
    String getPayMessage(int status) {
        if (1 == status) {
            return "充值成功！";
        } else if (2 == status) {
            return "充值异常";
        } else if (3 == status) {
            return "充值失败";
        } else if (4 == status) {
            return "充值已取消";
        } else if (status == 0) {
            return "支付未完成";
        } else {
            return "支付异常";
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

    /**
     * Created when the activity is constructed, with a reference to this activity.
     */
    Handler payHandler = new RechargePayHandler(this);
}
