/*
 * Applies one page of the merchant list response to CategoryFragment. pageIndex 0 is a refresh: it
 * replaces the items and closes the refresh state; any other value appends and closes the
 * load-more state. Status 0 stores total and adds each result. Status -1 or any other status
 * toasts the server msg on the UI thread and, on a refresh, empties the list. Parse and network
 * failures close the same states without a toast.
 */
package com.dorvafen.vipcard.fragment;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.domain.CategroyListItem_Data;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家列表回调
 */
class MerchantListCallBack extends HttpCallback<Object> {

    MerchantListCallBack(CategoryFragment categoryFragment,int pageIndex) {
        this.fragment = categoryFragment;
        this.pageIndex = pageIndex;
    }

    final CategoryFragment fragment;

    // 0 表示刷新第一页，其他为加载下一页
    private final int pageIndex;

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
        Logger.logDebug("商家列表成功", o.toString());
        try {
            JSONObject result = new JSONObject(o.toString());
            String code = result.getString("resultStatus");
            if ("0".equals(code)) {
                // NextPageRunnable compares the page it has just advanced against this value to
                // decide whether to request more.
                fragment.totalCount = result.getInt("total");
                JSONArray array = result.getJSONArray("result");
                // Clearing only for page 0 lets later pages pile up: two pages of 10 leave 20
                // items.
                if (pageIndex == 0) {
                    fragment.items.clear();
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each element is turned back into text and mapped onto CategroyListItem_Data
                    // by Gson.
                    CategroyListItem_Data data = new Gson().fromJson(item.toString(), CategroyListItem_Data.class);
                    fragment.items.add(data);
                }
                // The adapter gets the whole list built so far each time, not just the new page.
                fragment.adapter.setData(fragment.items);
                if (pageIndex == 0) {
                    fragment.listView.setRefreshSuccess("加载成功");
                    // Load-more is started again after a refresh so paging can resume;
                    // NextPageRunnable calls stopLoadMore once the limit is reached.
                    fragment.listView.startLoadMore();
                } else {
                    fragment.listView.setLoadMoreSuccess();
                }
            } else if("-1".equals(result.getString("resultStatus"))){
                // Status -1 and all other non-zero statuses run the same steps and differ only in
                // the runnable; both show the msg field.
                fragment.getActivity().runOnUiThread(new ShowMerchantMsgRunnable(this, result));
                if (pageIndex == 0) {
                    fragment.listView.setRefreshFail("加载失败");
                    fragment.items.clear();
                } else {
                    // A failed later page is still closed as a load-more success, so the footer
                    // stops waiting and the items already shown stay.
                    fragment.listView.setLoadMoreSuccess();
                }
                fragment.adapter.setData(fragment.items);
            }else {
                fragment.getActivity().runOnUiThread(new ShowMerchantErrorRunnable(this, result));
                if (pageIndex == 0) {
                    fragment.listView.setRefreshFail("加载失败");
                    fragment.items.clear();
                } else {
                    fragment.listView.setLoadMoreSuccess();
                }
                fragment.adapter.setData(fragment.items);
            }

        } catch (JSONException e) {
            // The catch does not clear items, so whatever was added before the exception is shown,
            // even on a refresh.
            fragment.adapter.setData(fragment.items);
            if (pageIndex == 0) {
                fragment.listView.setRefreshFail("加载失败");
            } else {
                fragment.listView.setLoadMoreSuccess();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (pageIndex == 0) {
            fragment.items.clear();
            fragment.listView.setRefreshFail("加载失败");
        } else {
            fragment.listView.setLoadMoreSuccess();
        }
        fragment.adapter.setData(fragment.items);
    }
}
