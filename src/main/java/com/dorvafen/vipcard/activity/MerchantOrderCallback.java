/*
 * Turns one page of the reservation order response into MerchantInfo entries, each with a nested
 * ProductInfo, then updates the activity's list, adapter and refresh or load more state. Page 0
 * replaces the list, and every later page appends to it. A bad status, unparseable data and a
 * network failure all end the same way: page 0 clears the list and shows a refresh failure, and
 * later pages just end the load more.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MerchantOrderCallback extends AjaxCallBack<Object> {
	final YuDingRecordActivity activity;
	/**
	 * The page this response belongs to. 0 means a refresh, and higher values mean a load more.
	 */
	private final int pageIndex;

	MerchantOrderCallback(YuDingRecordActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onSuccess(Object response) {
		super.onSuccess(response);
		Log.e("----------Success返回值MerchantOrder-------", response.toString());
		try {
			JSONObject responeJson = new JSONObject(response.toString());
			// Only "0" fills the list; any other status is handled as a failure below.
			if ("0".equals(responeJson.getString("resultStatus"))) {
				JSONArray result = responeJson.getJSONArray("result");
				// Stored for the load more runnable, which compares the next page index against
				// it.
				activity.totalCount = responeJson.getInt("total");
				if (pageIndex == 0) {
					// Clearing here on page 0 makes a refresh replace the list rather than append
					// to it.
					activity.merchants.clear();
				}
				// Each field is read with a required getter, so a missing key throws JSONException
				// and jumps to the catch. Rows added earlier in this page stay on a later page but
				// are cleared on page 0.
				for (int i = 0; i < result.length(); i++) {
					JSONObject object = result.getJSONObject(i);
					String merchant_name = object.getString("merchant_name");	//商家名称
					String merchant_img = object.getString("merchant_img");	//商家图片
					String merchant_phone = object.getString("merchant_phone");	//商家电话
					String merchant_adress = object
							.getString("merchant_adress");	//商家地址
					String merchant_remark = object.getString("remark");	//商家备注
					int product_number = object.getInt("product_number");	//商品数量
					// The total is read as a double and turned into text, so 25 becomes "25.0".
					String product_total = object.getDouble("product_total")
							+ "";											//商品总计
					String product_name = object.getString("product_name");	//商品名称
					String reserve_time = object.getString("reserve_time");	//预订时间
					String product_price = object.getString("product_price");	//商品价格
					String order_time = object.getString("order_time");	//定单时间
					String yuding_order_id = object
							.getString("yuding_order_id");					//预订单号
					String disable_time = object.getString("disable_time");	//失效时间
					String pkmuser = object.getString("pkmuser");			//商家ID
					int status = object.getInt("status");					//订单状态
					int isdefault = object.getInt("isdefault");				//订单类型
					ProductInfo productInfo = new ProductInfo();
					productInfo.setProduct_number(product_number);
					productInfo.setProduct_name(product_name);
					productInfo.setOrder_total(product_total);
					productInfo.setOrder_disable_time(disable_time);
					productInfo.setOrder_id(yuding_order_id);
					productInfo.setOrder_time(order_time);
					productInfo.setReserve_time(reserve_time);
					// The same status value fills both the order state and the status field.
					productInfo.setOrder_state(status);
					productInfo.setIsdefault(isdefault);
					productInfo.setEarnestmoney(object
							.getDouble("earnestmoney"));
					productInfo.setStatus(status);
					productInfo.setPkmuser(pkmuser);

					// isdefault 1 adds a discount, isdefault 2 adds the product price, and other
					// values add neither.
					if (isdefault == 1) {
						productInfo.setDiscount(object.getDouble("discount"));
					} else if (isdefault == 2) {
						productInfo.setOrder_total(object
								.getDouble("product_total") + "");
						productInfo.setProduct_price(object.getString("product_price"));	//商品价格
					}

					MerchantInfo merchantInfo = new MerchantInfo();
					merchantInfo.setMerchant_name(merchant_name);
					merchantInfo.setMerchant_phone(merchant_phone);
					merchantInfo.setMerchant_address(merchant_adress);
					merchantInfo.setMerchant_remark(merchant_remark);
					merchantInfo.setProduct(productInfo);
					merchantInfo.setMerchant_Icon(merchant_img);
					// Payment details are read only for orders with a nonzero deposit in status 1,
					// 6 or 8. For other entries the payment fields are left unset.
					if (object.getDouble("earnestmoney") != 0 && (status == 1 || status == 8 || status == 6)) {
						JSONObject paydetail = object
								.getJSONObject("paydetail");
						int amountStatus = paydetail.getInt("amountstatus");
						// amount is read with getInt, so a fractional value such as 12.5 is cut to
						// 12.
						int amount = paydetail.getInt("amount");
						String payment = paydetail.getString("payment");
						String payment_time = paydetail
								.getString("payment_time");
						String phoneno = paydetail.getString("phoneno");
						String pksubscbptn = paydetail
								.getString("pksubscbptn");
						String orderId = paydetail.getString("orderId");
						String trade_typename = paydetail
								.getString("trade_typename");
						merchantInfo.setAmount(amount);
						merchantInfo.setAmountstatus(amountStatus);
						merchantInfo.setPksubscbptn(pksubscbptn);
						merchantInfo.setOrderId(orderId);
						merchantInfo.setTrade_typename(trade_typename);
						merchantInfo.setPayment(payment);
						merchantInfo.setPayment_time(payment_time);
					}
					activity.merchants.add(merchantInfo);
				}
				activity.adapter.setData(activity.merchants);

				// A successful refresh reports success and starts load more at once. A later page
				// only marks load more as done.
				if (pageIndex == 0) {
					activity.listView.setRefreshSuccess("刷新成功");
					activity.listView.startLoadMore();
				} else {
					activity.listView.setLoadMoreSuccess();
				}
			} else {
				if (pageIndex == 0) {
					activity.listView.setRefreshFail("加载失败");
					activity.merchants.clear();
				} else {
					// A failed later page keeps the rows already shown.
					activity.listView.setLoadMoreSuccess();
				}
				activity.adapter.setData(activity.merchants);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShort(activity.getApplicationContext(), "数据异常，无法解析！");
			if (pageIndex == 0) {
				activity.listView.setRefreshFail("加载失败");
				activity.merchants.clear();
			} else {
				activity.listView.setLoadMoreSuccess();
			}
			activity.adapter.setData(activity.merchants);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// The toast shows the throwable's text.
		ToastUtil.showShort(activity.getApplicationContext(), t.toString());
		if (pageIndex == 0) {
			activity.listView.setRefreshFail("加载失败");
			activity.merchants.clear();
		} else {
			activity.listView.setLoadMoreSuccess();
		}
		activity.adapter.setData(activity.merchants);
	}

}
