/*
 * Lets the user buy a QQ service for a QQ number, using an amount grid, a popup of seven service
 * names, and inputs for quantity, months and the QQ number. Tapping recharge runs validateInput
 * and then opens SetPayPassActivity for a payment password. The order is posted with createQbOrder
 * only when that screen returns result 301 to request 300. The package-private fields hold the
 * choices that validateInput and sendRechargeRequest read, and the grid listener, the text watcher
 * and the popup listener are each given this activity. The server reply goes to
 * QqRechargeCallback, and showResultMessage turns a JSON reply into a toast.
 */
package com.dorvafen.vipcard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.CurrencyAdapter;
import com.dorvafen.vipcard.adapter.StringListAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.domain.QqCurrencyBeen;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleAction;
import com.dorvafen.vipcard.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * qq充值activity
 */
public class QqRechargeActivity extends NetworkBaseActivity implements TitleAction {
    private TitleView titleView;
    TextView tipText, currencyView, priceText;
    EditText quantityInput;
    GridView amountGrid;
    private EditText buyMonthInput, qqNumberInput;
    private Button rechargeButton;
    CurrencyAdapter gridAdapter;
    ArrayList<QqCurrencyBeen> currencyList;
    /**
     * Names shown in the service popup, in display order.
     */
    String[] serviceNames = {"Q币", "QQ会员", "红钻", "黄钻", "蓝钻", "绿钻", "紫钻"};
    private int popupWidth;
    /**
     * serviceType starts at 5, so the service check in validateInput passes unless the value is
     * later set to 0.
     */
    int purchaseType = 0, selectedAmount = 0, monthCount = 0, quantity = 0, serviceType = 5;
    String productId;
    /**
     * Set only by validateInput and read by sendRechargeRequest, so it holds the number from the
     * last successful validation.
     */
    private String qqNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_recharge);
        initViews();
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        amountGrid = (GridView) findViewById(R.id.amountGrid);
        currencyView = (TextView) findViewById(R.id.currencyInfo);
        tipText = (TextView) findViewById(R.id.tipInfo);
        priceText = (TextView) findViewById(R.id.priceInfo);
        quantityInput = (EditText) findViewById(R.id.quantityInput);
        buyMonthInput = (EditText) findViewById(R.id.buyMonthInput);
        qqNumberInput = (EditText) findViewById(R.id.qqNumberInput);
        rechargeButton = (Button) findViewById(R.id.rechargeButton);
        titleView.setTitleWithActions(R.drawable.back_black, "腾讯直冲", 0, this);

        currencyList = new ArrayList<QqCurrencyBeen>();
        // The list built on the previous line is passed in, and the returned list replaces it.
        currencyList = CommonUtils.getQqCurrencyOptions(currencyList, 5);
        currencyView.setText("Q币");
        // Three fifths of the screen width, multiplied before dividing: a 1080 px screen gives
        // 648.
        popupWidth = CommonUtils.getScreenWidth(this) * 3 / 5;
        // 设定宽度
        LinearLayout.LayoutParams widthParams = new LinearLayout.LayoutParams(popupWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by three views, so changing it later affects all of
        // them.
        currencyView.setLayoutParams(widthParams);
        quantityInput.setLayoutParams(widthParams);
        qqNumberInput.setLayoutParams(widthParams);
        amountGrid.setLayoutParams(CommonUtils.createLayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        currencyView.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        gridAdapter = new CurrencyAdapter(this, currencyList);
        amountGrid.setAdapter(gridAdapter);

        amountGrid.setOnItemClickListener(new QqRechargeOptionClickListener(this));
        quantityInput.addTextChangedListener(new QqRechargeAmountWatcher(
                this));

    }

    /**
     * 描述：校验输入
     */
    private boolean validateInput() {
        qqNumber = qqNumberInput.getText().toString().trim();
        // Checks stop at the first failure and show one toast; every failing branch falls through
        // to return false.
        if (selectedAmount == 0) {
            ToastUtil.showShort(this, "请选择金额");
        } else if (purchaseType != 0 && monthCount == 0) {
            ToastUtil.showShort(this, "请选择购买范围");
        } else if (purchaseType != 0 && (monthCount > 12 || monthCount < 1)) {
            ToastUtil.showShort(this, "购买范围1~12");
        } else if ("".equals(qqNumber)) {
            ToastUtil.showShort(this, "QQ号空了");
        } else if (serviceType == 0) {
            ToastUtil.showShort(this, "请选择服务类型");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 显示服务类型选择弹窗
     */
    private void showServicePopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_string_list, null);
        ListView serviceListView = (ListView) view.findViewById(R.id.listview);
        // The popup matches the width of the fields above, and its height follows the list.
        PopupWindow popupWindow = new PopupWindow(view, popupWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        StringListAdapter adapter = new StringListAdapter(this, serviceNames);
        serviceListView.setAdapter(adapter);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup on older
        // platform versions; the transparent colour keeps the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置位置
        popupWindow.showAsDropDown(currencyView, 0, 0);
        // 监听
        serviceListView.setOnItemClickListener(new QqRechargeTypeClickListener(
                this, popupWindow));
    }

    /**
     * 描述：qq充值
     */
    private void sendRechargeRequest() {
        // Uses qqNumber from the last validateInput run together with productId, quantity and
        // serviceType.
        HashMap<String, Object> params = ApiParams.createQbOrder(qqNumber, 4, 1, productId,
                quantity, serviceType);
        postRequest(params, new QqRechargeCallback(this));
    }

    /**
     * 描述：显示结果信息
     */
    final void showResultMessage(String response) {
        try {
            // If the reply is not JSON or lacks "msg", no toast is shown and only the stack trace
            // is printed.
            JSONObject jsonObject = new JSONObject(response);
            ToastUtil.showShort(this, jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.currencyInfo:
                showServicePopup();
                break;
            case R.id.rechargeButton:
                if (validateInput()) {
                    // The type, remark and pageNum extras go unchanged to the password screen;
                    // request code 300 ties its result to onActivityResult.
                    Intent payIntent = new Intent(getApplicationContext(), SetPayPassActivity.class);
                    payIntent.putExtra("type", 10);
                    payIntent.putExtra("remark", 40);
                    payIntent.putExtra("pageNum", 10);
                    startActivityForResult(payIntent, 300);
                }
                break;
        }

    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as a cancelled password screen, leaves the order
        // unsent.
        if (requestCode == 300 && resultCode == 301) {
            sendRechargeRequest();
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
