/*
 * Parses a page of merchant cards into MyCardActivity.merchants and updates the adapter and the
 * list's refresh or load-more state. pageIndex picks the mode. Page 0 also requests the balance,
 * clears merchants and adds the balance card first, while later pages append. Status "-1" and
 * parse errors settle the list without adding rows.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyCardMerchantCallBack extends HttpCallback<Object> {

    private final MyCardActivity activity;

    MyCardMerchantCallBack( MyCardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Logger.logErrorTagged("----------返回值-------", t.toString());
        try {
            JSONObject json = new JSONObject(t.toString());
            String resultStatus = json.getString("resultStatus");
            if ("0".equals(resultStatus)) {
                // total and result are read before anything is cleared, so a reply missing either
                // throws and leaves the current rows in place.
                activity.totalCount = json.getInt("total");
                JSONArray array = json.getJSONArray("result");
                if (activity.pageIndex == 0) {
                    // loadBalance is requested only on page 0, so a load-more never reloads the
                    // balance.
                    activity.loadBalance();
                    activity.merchants.clear();
                    // 第一行是余额，所以先加入余额卡片
                    activity.addBalanceCard();
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String merchant_id = obj.getString("merchant_id");
                    String merchant_img = obj.getString("merchant_img");
                    String merchant_name = obj.getString("merchant_name");
                    // merchant_total and merchant_rechage must be numbers and become text like
                    // "12.5"; merchant_blance uses optDouble, so a missing value becomes "NaN".
                    String merchant_total = String.valueOf(obj.getDouble("merchant_total"));
                    String merchant_rechage = String.valueOf(obj.getDouble("merchant_rechage"));
                    String merchant_blance = String.valueOf(obj.optDouble("merchant_blance"));
                    String pkmuser = obj.getString("pkmuser");
                    String interest = obj.getString("interest");
                    MerchantInfo merchant = new MerchantInfo(merchant_id, merchant_img,
                            merchant_name, merchant_total, merchant_rechage, merchant_blance,
                            pkmuser, interest);
                    activity.merchants.add(merchant);
                }

                // setData gets the whole list built up so far, not just this page.
                activity.adapter.setData(activity.merchants);
                if (activity.pageIndex == 0) {
                    activity.listView.setRefreshSuccess("刷新成功");
                    activity.listView.startLoadMore();
                } else {
                    activity.listView.setLoadMoreSuccess();
                }

            } else if ("-1".equals(resultStatus)) {
                // On "-1" a refresh empties the list, while a later page keeps its rows and only
                // ends the load-more. Any other status matches neither branch and leaves the list
                // state as it was.
                if (activity.pageIndex == 0) {
                    activity.listView.setRefreshFail("加载失败");
                    activity.merchants.clear();
                } else {
                    activity.listView.setLoadMoreSuccess();
                }
                activity.adapter.setData(activity.merchants);
            }
        } catch (JSONException e) {
            // A parse error keeps merchants as they are, including rows this page appended before
            // the bad entry.
            e.printStackTrace();
            activity.adapter.setData(activity.merchants);
            if (activity.pageIndex == 0) {
                activity.listView.setRefreshFail("加载失败");
            } else {
                activity.listView.setLoadMoreSuccess();
            }
        }
    }

    /**
     * Network failure shows a toast and then settles the list the same way as a parse error; a
     * later page steps pageIndex back, so the next load-more asks for that page again.
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showShort(activity.getApplicationContext(), "网络异常,请重试！");
        activity.adapter.setData(activity.merchants);
        if (activity.pageIndex == 0) {
            activity.listView.setRefreshFail("加载失败");
        } else {
            activity.pageIndex--;
            activity.listView.setLoadMoreSuccess();
        }
    }
}
