/*
 * Handles the server reply for a merchant's transaction records and fills the lists of the owning
 * MerchantTraderRecordActivity. Each entry in the "result" array becomes a ProductInfo in products
 * and a detail Record in records. A month header Record is put ahead of the detail row when the
 * year-month changes. The activity's page field picks the mode: page 0 clears records and
 * headerRecords and ends as a refresh, while a later page appends and ends as a load-more. Parse
 * errors and network failures settle the list's refresh or load-more state without adding rows.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.domain.Record;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.DateUtils;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MerchantTraderRecordCallBack extends AjaxCallBack<Object> {

    /**
     * Owning screen; this callback reads and writes its page, merchant, lists, adapter and
     * recordList fields directly.
     */
    private final MerchantTraderRecordActivity activity;

    MerchantTraderRecordCallBack( MerchantTraderRecordActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Logger.logErrorTagged("----------Success返回值MerchantTrader-------", t.toString());
        try {
            // The reply is parsed whole, and "result" and "total" are read before any list is
            // cleared, so a reply missing either throws into the catch with the old rows still
            // shown.
            JSONObject json = new JSONObject(t.toString());
            JSONArray array = json.getJSONArray("result");
            activity.totalCount = json.getInt("total");
            // Clearing only on page 0 makes a refresh replace the list while later pages append;
            // headerRecords is cleared too, so the first record of a refresh always gets a header.
            if (activity.page == 0) {
                activity.records.clear();
                activity.headerRecords.clear();
            }
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {

                    String type = "";
                    JSONObject object = array.getJSONObject(i);
                    // optInt gives 0 when status is absent, so such a record takes neither branch
                    // below and keeps an empty type and consume, amountstatus 0 and points 0.
                    int status = object.optInt("status");
                    int amountstatus = 0;
                    String consume = "";
                    int points = 0;
                    String time = object.optString("createtime");
                    // 支付时间
                    String pay_time = object.optString("pay_time");
                    // 余额支付
                    String balancePay = String.format("%.2f",
                            object.optDouble("balancepay"));
                    // 原价
                    String productPrice = String.format("%.2f",
                            object.optDouble("product_price"));
                    // 交易金额
                    String productTotal = String.format("%.2f",
                            object.optDouble("pay_price"));
                    // 优惠
                    String disCont = String.format("%.2f",
                            object.optDouble("couponpay"));
                    // The amounts above use optDouble, which yields NaN for a missing key, so %.2f
                    // renders "NaN" instead of failing; 12.5 becomes "12.50".
                    String orderno = object.optString("order_no");
                    String product_name = object.optString("product_name");

                    activity.imageLoader=ImageLoader.getInstance();
                    ProductInfo product = new ProductInfo();
                    product.setProduct_name(product_name);
                    product.setProduct_price(productPrice);
                    product.setOrder_total(productTotal);
                    product.setPay_time(pay_time);
                    product.setOrder_id(orderno);
                    // Merchant id and balance come from the activity's merchant, not from the
                    // record, so every product built here shares them.
                    product.setPkmuser(activity.merchant.getMerchant_id());// 商家id
                    product.setBlance(activity.merchant.getBalance());// 余额
                    product.setOrder_time(time);
                    // Consumption fields are read with getDouble, getInt and getString, so a
                    // status-1 record missing waitmoney, amountstatus, pkconsume or point throws
                    // and sends the whole reply to the catch.
                    if (status == 1) {// 消费记录
                        type = "消费--扫描支付";
                        product.setWaitmoney(object.getDouble("waitmoney"));
                        amountstatus = object.getInt("amountstatus");
                        product.setOrder_state(amountstatus);
                        product.setPkconsume(object.getString("pkconsume"));
                        consume = String.format("%.2f",
                                object.optDouble("wealpay"));
                        points = object.getInt("point");
                        // pay_name is read only for amountstatus 1, 3 or 4; other states leave the
                        // product's pay name unset.
                        if (amountstatus == 1 || amountstatus == 3
                                || amountstatus == 4) {
                            product.setPayName(object.optInt("pay_name"));
                        }

                    } else if (status == 2) {// 充值记录
                        // Recharge records take consume from wealmoney instead of wealpay and
                        // carry no points.
                        type = "充值--账户充值";
                        consume = String.format("%.2f",
                                object.optDouble("wealmoney"));
                        product.setRechargestatus(object
                                .getInt("rechargestatus"));
                        product.setRechargecode(object.optInt("rechargecode"));

                    }
                    // products is appended on every page, including page 0, because only records
                    // and headerRecords are cleared above.
                    activity.products.add(product);
                    // headerRow carries only the time. detailRow is the detail row built
                    // from the same record.
                    Record headerRow = new Record(time);
                    Record detailRow = new Record("", balancePay, disCont,
                            time, type, consume, "", amountstatus, product, status,
                            points);
                    // A header is added for the first record and whenever the year-month differs
                    // from the last header. headerMonth survives across pages, so records out of time
                    // order give repeated month headers.
                    activity.recordMonth = DateUtils.getYearMonth(time);
                    if (activity.headerRecords.size() == 0) {
                        activity.headerRecords.add(headerRow);
                        activity.headerMonth = activity.recordMonth;
                        activity.records.add(headerRow);
                    } else {
                        if (!activity.recordMonth.equals(activity.headerMonth)) {
                            activity.headerRecords.add(headerRow);
                            activity.headerMonth = activity.recordMonth;
                            activity.records.add(headerRow);
                        }
                    }

                    // The detail row goes in after any header, so a header always comes before the
                    // first record of its month.
                    activity.records.add(detailRow);
                }

            }

            // The adapter is notified even when the array is empty, so a refresh with no results
            // shows an empty list.
            activity.adapter.notifyDataSetChanged();
            // A successful refresh turns load-more back on for the list; a later page only marks
            // its load-more as finished.
            if (activity.page == 0) {
                activity.recordList.setRefreshSuccess("刷新成功");
                activity.recordList.startLoadMore();
            } else {
                activity.recordList.setLoadMoreSuccess();
            }

        } catch (JSONException e) {
            // Rows appended before the bad entry stay in the lists, because records are added one
            // at a time as they are parsed.
            e.printStackTrace();
            if (activity.page == 0) {
                activity.recordList.setRefreshFail("加载失败");
            } else {
                activity.recordList.setLoadMoreSuccess();
            }
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // The toast shows the throwable's text, and then the list is settled the same way as after
        // a parse error.
        ToastUtil.showShort(activity.getApplicationContext(), t.toString());
        if (activity.page == 0) {
            activity.recordList.setRefreshFail("加载失败");
        } else {
            activity.recordList.setLoadMoreSuccess();
        }
    }
}
