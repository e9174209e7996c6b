/*
 * Shows the agreement screen with accept and reject buttons. Each button shows a short toast, sets
 * a result code and closes the screen, so the caller reads the choice in onActivityResult.
 */
package com.dorvafen.vipcard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.utils.ToastUtil;

/**
 * 描述：协议页面
 */
public class ProtocolActivity extends NetworkBaseActivity {
    private Button acceptButton;
    private Button rejectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_procotol);
        initViews();
    }

    private void initViews() {
        acceptButton = (Button) findViewById(R.id.accept_button);
        rejectButton = (Button) findViewById(R.id.reject_button);
        acceptButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch handles the two buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.accept_button:
                ToastUtil.showShort(this, "接受");
                // 8 means accepted and 10 means rejected; leaving by the back button sets neither,
                // so the caller gets RESULT_CANCELED.
                setResult(8);
                finish();
                break;
            case R.id.reject_button:
                ToastUtil.showShort(this, "拒绝");
                setResult(10);
                finish();
                break;
            default:
                break;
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
