/*
 * Parses the merchant detail response for MerchantDeatilsActivity and fills its shared state. On
 * resultStatus "0" with a non-empty result array it takes the first merchant and appends its ads
 * to imgList and adDescriptions. It then builds the image pager, starting a five-second
 * auto-advance when there is more than one ad. Next it sets the phone and title, builds a
 * MerchantInfo with the user coordinates captured at construction, appends each product, and
 * finally builds the tabs. Malformed JSON or an HTTP failure falls back to a default pager
 * background.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.ToastUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MerchantDetailDataCallback extends HttpCallback<Object> {
    final MerchantDeatilsActivity owner;
         //用户所在维度
        private final double userLatitude;
         //地理用户所在经度
        private final double userLongitude;
    /**
     * Takes longitude before latitude, as the caller passes them; MerchantInfo receives them in
     * the same order.
     */
    MerchantDetailDataCallback(MerchantDeatilsActivity owner, double userLongitude, double userLatitude) {
        this.owner = owner;
        this.userLongitude=userLongitude;
        this.userLatitude = userLatitude;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Logger.logDebug("----------商家明细接口success--------", t.toString());
        try {
            JSONObject jsonObject = new JSONObject(t.toString());
            // getString throws JSONException when resultStatus is missing, which sends control to
            // the catch below.
            String successCode = jsonObject.getString("resultStatus");
            if ("0".equals(successCode)) {
                JSONArray resultArray = jsonObject.getJSONArray("result");
                // An empty result only toasts and returns, leaving pager, title and tabs
                // untouched.
                if (resultArray == null || resultArray.length() == 0) {
                    ToastUtil.showShort(owner.getApplicationContext(), "暂无数据");
                    return;
                } else {
                    // Only the first merchant in the array is used.
                    JSONObject merchantJson = (JSONObject) resultArray.get(0);
                    // 获取商户图片的信息
                    JSONArray advertJSONArray = merchantJson.getJSONArray("merAd");
                    if (advertJSONArray != null && advertJSONArray.length() > 0) {
                        for (int i = 0; i < advertJSONArray.length(); i++) {
                            JSONObject advertJSONObject = advertJSONArray
                                    .getJSONObject(i);
                            // imgList and adDescriptions grow in step, so one index is one ad in
                            // both; neither is cleared first.
                            owner.imgList.add(advertJSONObject.getString("adurl"));
                            //广告描述
                            owner.adDescriptions.add(advertJSONObject.getString("addesc"));
                        }
                        // Built only after both lists are filled, so the pager sees every ad.
                        owner.setupImagePager();
                        // A single ad gets no timer, since stepping would wrap straight back to
                        // page 0.
                        if (owner.imgList.size() > 1) {
                            owner.scheduler = Executors
                                    .newSingleThreadScheduledExecutor();
                            // Runs MerchantDeatilsBannerTask first after 5 s and then 5 s after
                            // each run ends; the scheduler is kept on the activity.
                            owner.scheduler.scheduleWithFixedDelay(new MerchantDeatilsBannerTask(owner), 5,
                                    5, TimeUnit.SECONDS);
                        }
                    } else {
                        owner.imagePager.setBackgroundResource(R.drawable.view_pager_backgroud);
                    }

                    String merchant_name = merchantJson.getString("merchant_name");
                    String merchant_img = merchantJson.getString("merchant_img");
                    //商家余额
                    String blance = String.format("%.2f", merchantJson.optDouble("merchant_blance"));
                    String merchant_redpacket = String.format("%.2f", merchantJson.optDouble("merchant_redpacket"));
                    String merchant_describe = merchantJson.getString("merchant_describe");
                    String merchant_phone = merchantJson.getString("merchant_phone");
                    String merchant_adress = merchantJson.getString("merchant_adress");
                    // An empty or non-numeric coordinate gives NaN, like a missing amount above.
                    double longitude = merchantJson.optDouble("longitude");
                    double latitude = merchantJson.optDouble("latitude");
                    String interest = merchantJson.getString("interest");
                    owner.phoneText.setText(merchant_phone);
                    owner.titleView.setTitleWithActions(R.drawable.ic_arrawleft, merchant_name, 0, owner);
                    //初始化商家对象
                    owner.merchantInfo = new MerchantInfo(owner.merchantId, merchant_describe, merchant_phone, merchant_adress, merchant_name, latitude, longitude, blance,userLongitude,userLatitude, merchant_img,interest);
                    //商品列表
                    JSONArray productListArray = merchantJson.getJSONArray("productList");
                    for (int i = 0; i < productListArray.length(); i++) {
                        ProductInfo productBasicInfo = new ProductInfo();
                        JSONObject productListJSONObject = productListArray.getJSONObject(i);
                        //商品类型     1.折扣 2.价格
                        int isDefault = productListJSONObject.getInt("isdefault");
                        productBasicInfo.setProduct_id(productListJSONObject.optString("pkproduct"));
                        productBasicInfo.setProduct_name(productListJSONObject.optString("productName"));
                        productBasicInfo.setProduct_remark(productListJSONObject.optString("remark"));
                        productBasicInfo.setProduct_deral(productListJSONObject.optString("notice"));
                        productBasicInfo.setEarnestmoney(productListJSONObject.getDouble("earnestmoney"));
                        productBasicInfo.setIsdefault(isDefault);
                        // Type 2 products carry formatted regular and VIP prices, type 1 a
                        // discount; any other type keeps neither.
                        if (isDefault == 2) {
                            productBasicInfo.setProduct_price(String.format("%.2f", productListJSONObject.getDouble("productPrice")));
                            productBasicInfo.setVip_porduct_price(String.format("%.2f", productListJSONObject.getDouble("vipPrice")));
                        }else if(isDefault == 1){
                            productBasicInfo.setDiscount(productListJSONObject.optDouble("discount"));
                        }
                        // Appended without clearing, like the ad lists, so products accumulate if
                        // this callback runs more than once.
                        owner.products.add(productBasicInfo);
                    }
                    // Tabs are built last, once products and merchantInfo are set.
                    owner.setupTabs();
                }
            } else if ("-1".equals(jsonObject.getString("resultStatus"))) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException anywhere above leaves a default pager background; the lists may
            // already be partly filled.
            owner.imagePager
                    .setBackgroundResource(R.drawable.view_pager_backgroud);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showShort(owner.getApplicationContext(), t.toString());
        // 显示商家图片
        owner.imagePager.setBackgroundResource(R.drawable.view_pager_backgroud);
    }
}
