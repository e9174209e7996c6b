/*
 * Fills one tab page with a merchant's name, address, balance, rebate, description and icon, and
 * lists its products. The data comes from a MerchantInfo and a product list in the intent, as the
 * merchant details screen sends them. initViews reads the extras and fills the views; setupAdapter
 * then builds the list from the same fields. Without a MerchantInfo extra, setupAdapter works from
 * the empty default object and a null product list.
 */
package com.dorvafen.vipcard.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.ProductListAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.domain.ProductInfo;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * description: 商家详情
 */
public class MerchantInfoActivity extends NetworkBaseActivity {

    private ProductListAdapter productAdapter;
    private List<ProductInfo> products = null;
    /**
     * Starts as an empty object, so setupAdapter can still read names and ids when no extra
     * arrives.
     */
    private MerchantInfo merchantInfo = new MerchantInfo();

    private TextView nameText;
    private TextView balanceText;
    private TextView rebateText;
    private ListView productList;
    private TextView addressText;
    private ImageView iconView;
    TextView dealText;
    /** True while the description is expanded; each opening starts expanded. */
    boolean descriptionExpanded = true;
    TextView expandButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_infomation_child1);
        initViews();
        setupAdapter();
    }

    private void initViews() {
        // Without a "merchantinfo" extra, only the product list is looked up and nothing is filled.
        productList = (ListView) findViewById(R.id.information_products);
        if (getIntent() != null) {
            MerchantInfo info = (MerchantInfo) getIntent().getSerializableExtra("merchantinfo");

            if (info == null) {
                return;
            }
            merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("merchantinfo");
            products = (List<ProductInfo>) getIntent().getSerializableExtra("productList");
            expandButton = (TextView) findViewById(R.id.information_expand);
            nameText = (TextView) findViewById(R.id.information_name_text);
            iconView = (ImageView) findViewById(R.id.information_image);
            balanceText = (TextView) findViewById(R.id.information_balance_text);
            rebateText = (TextView) findViewById(R.id.information_rebate_text);
            dealText = (TextView) findViewById(R.id.dealText);
            addressText = (TextView) findViewById(R.id.information_address_text);

            fillViews();
        }


    }

    private void fillViews() {

        dealText.setText(merchantInfo.getMerchant_deal());
        nameText.setText(merchantInfo.getMerchant_name());
        addressText.setText(merchantInfo.getMerchant_address());
        balanceText.setText(merchantInfo.getBalance());
        // The rebate must be a numeric string, or parseDouble throws. It is shown with two
        // decimals in the default locale, so "3.5" becomes "3.50".
        double rebate = Double.parseDouble(merchantInfo.getRebate());
        String rebates = String.format("%.2f", rebate);
        rebateText.setText(rebates);

        // An empty icon name shows the default image; any other name is appended to a fixed base
        // address and loaded by FinalBitmap.
        if ("".equals(merchantInfo.getMerchant_Icon())) {
            iconView.setImageResource(R.drawable.gg_image_default);
        } else {
            FinalBitmap fb = FinalBitmap.create(getApplicationContext());
            fb.display(iconView, "http://media.example/" + merchantInfo.getMerchant_Icon());
        }

        // The line check is queued on the view so it runs after the description has been laid out;
        // the toggle listener is attached afterwards.
        expandButton.post(new MerchantInfoLineCheckTask(this));
        expandButton.setOnClickListener(new MerchantInfoToggleListener(this));
    }


    private void setupAdapter() {
        // The adapter gets the product list and the merchant's name, id and phone, which come from
        // the empty default object when no extra was passed.
        productAdapter = new ProductListAdapter(this, products, merchantInfo.getMerchant_name(), merchantInfo.getMerchant_id(), true,null, merchantInfo.getMerchant_phone());
        productList.setAdapter(productAdapter);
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
