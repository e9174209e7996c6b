/*
 * Turns the merchant-filter response into the fragment's two option lists. Areas go into
 * secondList, each group headed by a whole-city entry built from the MainActivity's district and
 * coordinates, and categories go into firstList. Both lists are emptied first, so each response
 * replaces the earlier options. A parse error and a network failure each show a short toast.
 */
package com.dorvafen.vipcard.fragment;

import com.dorvafen.vipcard.activity.MainActivity;
import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.domain.CategoryBean;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家分类回调
 */
class CategoryListCallBack extends HttpCallback<Object> {

    CategoryListCallBack(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    final CategoryFragment fragment;

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
        Logger.logDebug("分类信息成功", o.toString());
        // Clearing is skipped when either list is null, but the loops below add to both lists
        // without a check, so both must exist before a success response arrives.
        if (fragment.secondList != null && fragment.firstList != null) {
            fragment.secondList.clear();
            fragment.firstList.clear();
        }
        try {
            JSONObject result = new JSONObject(o.toString());
            String code = result.getString("resultStatus");
            // Only resultStatus "0" is read; any other status leaves both lists empty and shows
            // nothing.
            if ("0".equals(code)) {
                JSONArray array = result.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    JSONArray seconfList = item.getJSONArray("location");
                    // One whole-city entry is added for each element of result, so two elements
                    // give two such entries. The cast needs the host activity to be a
                    // MainActivity.
                    CategoryBean wholeCity = new CategoryBean("", ((MainActivity) fragment.getActivity()).district, "全城", 1, "", "", "", "", "N", ((MainActivity) fragment.getActivity()).longitude, ((MainActivity) fragment.getActivity()).latitude, 0, null);
                    fragment.secondList.add(wholeCity);
                    for (int j = 0; j < seconfList.length(); j++) {
                        // Each entry is read as a JSON string and mapped onto CategoryBean by Gson
                        // using field names.
                        CategoryBean location = new Gson().fromJson(seconfList.getString(j), CategoryBean.class);
                        fragment.secondList.add(location);
                    }
                    JSONArray firstList = item.getJSONArray("category");
                    for (int j = 0; j < firstList.length(); j++) {
                        CategoryBean category = new Gson().fromJson(firstList.getString(j), CategoryBean.class);
                        fragment.firstList.add(category);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort(fragment.getActivity(), "分类数据_数据解析异常");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showShort(fragment.getActivity(), "网络超时，请检查网络");
    }
}
