/*
 * Builds the request maps for every server call: each public method passes a path suffix and
 * alternating key/value pairs to request, which prefixes the path with baseUrl and adds the pairs
 * as form fields. The base URL and AES settings are looked up from system properties on every
 * call, so a property changed at runtime applies to maps built afterwards. Each call returns a new
 * mutable map; nothing here sends, encrypts or caches it. Numeric arguments are stored boxed as
 * Integer or Double, not converted to strings.
 */
package com.dorvafen.vipcard.api;

import java.util.HashMap;

/**
 * 接口参数：每个接口一个方法，返回的map中键"action"为请求的url，其余为表单字段。
 * The base URL, AES key and AES IV are settings (system properties "vipcard.baseUrl",
 * "vipcard.aesKey", "vipcard.aesIv") that point at this machine unless set.
 */
public class ApiParams {

	/**
	 * The result is joined to the path as plain text, so it must end with a slash: a base ending
	 * in "S02/" gives "…S02/getAdList".
	 */
	public static String baseUrl() {
		return System.getProperty("vipcard.baseUrl", "http://127.0.0.1:8080/app/S02/");
	}

	/** AES key as hex, used by every request. */
	public static String aesKey() {
		// Falls back to the built-in default only when the property is absent.
		return System.getProperty("vipcard.aesKey", "5A63BAEA2758AF4675E4DC9D36B6D53D");
	}

	/** AES IV, 16 characters. */
	public static String aesIv() {
		// Same lookup as aesKey; nothing here checks that a property value has 16 characters.
		return System.getProperty("vipcard.aesIv", "7D1E4A9C3B6F0825");
	}

	/**
	 * Pairs are read as key fields[i] and value fields[i + 1], so fields must have even length: an
	 * odd count throws ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
	 * ClassCastException. With no fields the map holds only "action". A repeated key keeps its
	 * last value, and null values are stored as null entries.
	 */
	private static HashMap<String, Object> request(String path, Object... fields) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Put before the fields, so a field pair keyed "action" would replace the URL.
		map.put("action", baseUrl() + path);
		// For getGeocoder, fields is {"longitude", lng, "latitude", lat}: i = 0 stores longitude,
		// i = 2 stores latitude, and i = 4 ends the loop.
		for (int i = 0; i < fields.length; i += 2) {
			map.put((String) fields[i], fields[i + 1]);
		}
		return map;
	}

	public static HashMap<String, Object> getAdList() {
		return request("getAdList");
	}

	public static HashMap<String, Object> getGeocoder(String longitude, String latitude) {
		return request("getGeocoder", "longitude", longitude, "latitude", latitude);
	}

	/**
	 * page and pageSize go into the map as Integer values; every int parameter below is boxed the
	 * same way.
	 */
	public static HashMap<String, Object> getBalance(int page, int pageSize) {
		return request("getBalance", "page", page, "pageSize", pageSize);
	}

	public static HashMap<String, Object> checkVersion(String version, int type) {
		return request("checkVersion", "version", version, "type", type);
	}

	public static HashMap<String, Object> getNearbyRecommend(String now, String latitude, String longitude, int page, int pageSize) {
		return request("getNearbyRecommend", "now", now, "latitude", latitude, "longitude", longitude, "page", page, "pageSize", pageSize);
	}

	public static HashMap<String, Object> getMerchantDetail(String pkmuser) {
		return request("getMerchantDetail", "pkmuser", pkmuser);
	}

	/**
	 * mtlevel is an Integer and may be null; request then stores null under "mtlevel".
	 */
	public static HashMap<String, Object> searchMerchants(String mtcode, Integer mtlevel, String latitude, String longitude,
			String pkmertype, String sort, String keyword, int page, int pageSize) {
		return request("searchMerchants", "mtcode", mtcode, "mtlevel", mtlevel, "latitude", latitude, "longitude", longitude,
				"pkmertype", pkmertype, "sort", sort, "keyword", keyword, "page", page, "pageSize", pageSize);
	}

	public static HashMap<String, Object> getCategoryInfo(String district) {
		return request("getCategoryInfo", "district", district);
	}

	public static HashMap<String, Object> saveHeadImage(String imgurl) {
		return request("saveHeadImage", "imgurl", imgurl);
	}

	/**
	 * Sends the phone number under "loginphone", while the other account calls below use "mobile"
	 * for it.
	 */
	public static HashMap<String, Object> login(String uuid, String phoneno, String loginpassword) {
		return request("login", "uuid", uuid, "loginphone", phoneno, "loginpassword", loginpassword);
	}

	public static HashMap<String, Object> gainAchieveByDevice(String uuid, String phoneno, int type) {
		return request("gainAchieveByDevice", "uuid", uuid, "mobile", phoneno, "type", type);
	}

	public static HashMap<String, Object> gainAchieve(String phoneno, int type) {
		return request("gainAchieve", "mobile", phoneno, "type", type);
	}

	public static HashMap<String, Object> checkRegister(String uuid, String phoneno, String idcard, String code) {
		return request("checkRegister", "uuid", uuid, "mobile", phoneno, "idcard", idcard, "code", code);
	}

	public static HashMap<String, Object> enroll(String uuid, String phoneno, String loginpassword) {
		return request("enroll", "uuid", uuid, "mobile", phoneno, "loginpassword", loginpassword);
	}

	public static HashMap<String, Object> checkPassword(String uuid, String phoneno, String email, String code) {
		return request("checkPassword", "uuid", uuid, "mobile", phoneno, "email", email, "code", code);
	}

	public static HashMap<String, Object> loginByPassword(String uuid, String phoneno, String loginpassword) {
		return request("loginByPassword", "uuid", uuid, "mobile", phoneno, "loginpassword", loginpassword);
	}

	public static HashMap<String, Object> updateDevice(String uuid, String phoneno, String email, String loginpassword, String code) {
		return request("updateDevice", "uuid", uuid, "mobile", phoneno, "email", email, "loginpassword", loginpassword, "code", code);
	}

	/**
	 * macId is sent under the lower-case key "macid", as in checkOldPhoneNo.
	 */
	public static HashMap<String, Object> checkUpdate(String uuid, String macId, String loginpassword, String token) {
		return request("checkUpdate", "uuid", uuid, "macid", macId, "loginpassword", loginpassword, "token", token);
	}

	public static HashMap<String, Object> checkOldPhoneNo(String uuid, String macId, String paypassword, String token) {
		return request("checkOldPhoneNo", "uuid", uuid, "macid", macId, "paypassword", paypassword, "token", token);
	}

	public static HashMap<String, Object> updatePhoneNo(String uuid, String phoneno, String code) {
		return request("updatePhoneNo", "uuid", uuid, "mobile", phoneno, "code", code);
	}

	/**
	 * The method name ends in Params but the path does not: this builds "checkPayPass", and
	 * setPayPassParams and verifyPayPassParams likewise build "setPayPass" and "verifyPayPass".
	 */
	public static HashMap<String, Object> checkPayPassParams(String uuid, String phoneno) {
		return request("checkPayPass", "uuid", uuid, "mobile", phoneno);
	}

	public static HashMap<String, Object> setPayPassParams(String uuid, String phoneno, String paypassword) {
		return request("setPayPass", "uuid", uuid, "mobile", phoneno, "paypassword", paypassword);
	}

	public static HashMap<String, Object> verifyPayPassParams(String uuid, String phoneno, String paypassword) {
		return request("verifyPayPass", "uuid", uuid, "mobile", phoneno, "paypassword", paypassword);
	}

	public static HashMap<String, Object> joinMerchant(String pkmuser, String phoneno, String realName, String code) {
		return request("joinMerchant", "pkmuser", pkmuser, "mobile", phoneno, "realname", realName, "code", code);
	}

	public static HashMap<String, Object> getAgreement(String pkmuser) {
		return request("getAgreement", "pkmuser", pkmuser);
	}

	public static HashMap<String, Object> getSystemInfo() {
		return request("getSystemInfo");
	}

	public static HashMap<String, Object> addRecharge(String money, String pkmuser) {
		return request("addRecharge", "money", money, "pkmuser", pkmuser);
	}

	/**
	 * Keys are lower-case forms of the parameter names, e.g. orderId becomes "orderid" and
	 * rechargeMode "rechargemode".
	 */
	public static HashMap<String, Object> updateRecharge(String pkmuser, String orderId, int status, String bank, String payType,
			String payNo, int rechargeMode) {
		return request("updateRecharge", "pkmuser", pkmuser, "orderid", orderId, "status", status, "bank", bank,
				"paytype", payType, "payno", payNo, "rechargemode", rechargeMode);
	}

	/** 获取银联交易流水号：支付方式、订单类型、订单编号与金额依次传入。 */
	public static HashMap<String, Object> queryTn(String channel, String orderType, String orderNo, String amount) {
		// The four values go under the generic keys param1 to param4, so their position in this
		// call is the only thing that tells them apart.
		return request("queryTn", "param1", channel, "param2", orderType, "param3", orderNo, "param4", amount);
	}

	public static HashMap<String, Object> getBankInfo() {
		return request("getBankInfo");
	}

	/**
	 * money is a double and is stored as a Double, unlike addRecharge, which takes the amount as a
	 * String.
	 */
	public static HashMap<String, Object> saveWithdraw(String name, String cardNo, String bankName, String phoneno, double money) {
		return request("saveWithdraw", "name", name, "cardno", cardNo, "bankname", bankName, "mobile", phoneno, "money", money);
	}

	public static HashMap<String, Object> getConsumeList(int page, int pageSize, int recordType) {
		return request("getConsumeList", "page", page, "pageSize", pageSize, "recordtype", recordType);
	}

	public static HashMap<String, Object> getConsumeRecords(int page, int pageSize) {
		return request("getConsumeRecords", "page", page, "pageSize", pageSize);
	}

	public static HashMap<String, Object> getRechargeList(int page, int pageSize, int recordType) {
		return request("getRechargeList", "page", page, "pageSize", pageSize, "recordtype", recordType);
	}

	public static HashMap<String, Object> getWithdrawList(int page, int pageSize) {
		return request("getWithdrawList", "page", page, "pageSize", pageSize);
	}

	public static HashMap<String, Object> getMerchantMemberList(String keyword, int page, int pageSize) {
		return request("getMerchantMemberList", "keyword", keyword, "page", page, "pageSize", pageSize);
	}

	public static HashMap<String, Object> getBwsMoney(String pkmuser) {
		return request("getBwsMoney", "pkmuser", pkmuser);
	}

	public static HashMap<String, Object> getExchangeInfo() {
		return request("getExchangeInfo");
	}

	public static HashMap<String, Object> getSubscriptionAmountStatus(String pkconsume) {
		return request("getSubscriptionAmountStatus", "pkconsume", pkconsume);
	}

	/**
	 * Fifteen pairs, thirty varargs; couponPk and useXJF are stored as Integer, and the rest are
	 * strings passed through unchanged, including amounts such as prePayMoney and yunPayMoney.
	 */
	public static HashMap<String, Object> payOrder(String pkmuser, String mqjMoney, String pkconsume, String payMeans, String useJF,
			String useLinQuan, String useYue, String useHND, String payType, String prePayMoney, int couponPk,
			String leavingWord, String score, int useXJF, String yunPayMoney) {
		return request("payOrder", "pkmuser", pkmuser, "mqjmoney", mqjMoney, "pkconsume", pkconsume, "paymeans", payMeans,
				"usejf", useJF, "uselinquan", useLinQuan, "useyue", useYue, "usehnd", useHND, "paytype", payType,
				"prepaymoney", prePayMoney, "couponpk", couponPk, "leavingword", leavingWord, "score", score,
				"usexjf", useXJF, "yunpaymoney", yunPayMoney);
	}

	/**
	 * The channel id is sent under "paychannel" and amount is stored as a Double.
	 */
	public static HashMap<String, Object> updateSubscription(String pkconsume, int payChannelId, String payResult, String payMeans,
			double amount) {
		return request("updateSubscription", "pkconsume", pkconsume, "paychannel", payChannelId, "payresult", payResult,
				"paymeans", payMeans, "amount", amount);
	}

	/**
	 * Builds the "submitOrder" path; quantity is an Integer and may be null, while the prices and
	 * discount are stored as Double.
	 */
	public static HashMap<String, Object> submitOrderParams(String productId, String pkmuser, String date, Integer quantity,
			String remark, String merchantPhone, double vipPrice, double orderPrice, double discount, int isdefault,
			double catePrice, double earnestmoney) {
		return request("submitOrder", "productid", productId, "pkmuser", pkmuser, "date", date, "quantity", quantity,
				"remark", remark, "merchantphone", merchantPhone, "vipprice", vipPrice, "orderprice", orderPrice,
				"discount", discount, "isdefault", isdefault, "cateprice", catePrice, "earnestmoney", earnestmoney);
	}

	public static HashMap<String, Object> getOrderList(String keyword, int page, int pageSize) {
		return request("getOrderList", "keyword", keyword, "page", page, "pageSize", pageSize);
	}

	public static HashMap<String, Object> applyRefund(String pksubscbptn) {
		return request("applyRefund", "pksubscbptn", pksubscbptn);
	}

	public static HashMap<String, Object> getMerchantTrade(String pkmuser, int page, int pageSize) {
		return request("getMerchantTrade", "pkmuser", pkmuser, "page", page, "pageSize", pageSize);
	}

	public static HashMap<String, Object> getWealOrCoupons(int page, int pageSize, String pkmuser, int state) {
		return request("getWealOrCoupons", "page", page, "pageSize", pageSize, "pkmuser", pkmuser, "state", state);
	}

	public static HashMap<String, Object> queryWealCoupons(int page, int pageSize, String pkmuser, String first, String second,
			String money, int state) {
		// first and second go out as param1 and param2, the same generic keys queryTn uses.
		return request("queryWealCoupons", "page", page, "pageSize", pageSize, "pkmuser", pkmuser, "param1", first,
				"param2", second, "money", money, "state", state);
	}

	public static HashMap<String, Object> getPointsDetails(int page, int pageSize, int type) {
		return request("getPointsDetails", "page", page, "pageSize", pageSize, "type", type);
	}

	public static HashMap<String, Object> getPushList(int page, int pageSize, int type) {
		return request("getPushList", "page", page, "pageSize", pageSize, "type", type);
	}

	public static HashMap<String, Object> getMobileInfo(String phoneno) {
		return request("getMobileInfo", "mobile", phoneno);
	}

	public static HashMap<String, Object> createOnlineOrder(String phoneno, String money, int type, int count) {
		return request("createOnlineOrder", "mobile", phoneno, "money", money, "type", type, "count", count);
	}

	public static HashMap<String, Object> createFlowOrder(String phoneno, String money, int flow) {
		return request("createFlowOrder", "mobile", phoneno, "money", money, "flow", flow);
	}

	public static HashMap<String, Object> createQbOrder(String qq, int orderType, int payType, String productId, int quantity,
			int serviceType) {
		return request("createQbOrder", "qq", qq, "ordertype", orderType, "paytype", payType, "productid", productId,
				"quantity", quantity, "servicetype", serviceType);
	}

	/**
	 * Builds the "sinopecQuery" path, without the Params suffix, as sinopecRechargeParams does for
	 * "sinopecRecharge".
	 */
	public static HashMap<String, Object> sinopecQueryParams(String phoneno, String cardNo) {
		return request("sinopecQuery", "mobile", phoneno, "cardno", cardNo);
	}

	public static HashMap<String, Object> sinopecRechargeParams(String phoneno, String cardNo, int payType, String payPassword,
			int rechargeType, String bindingToken, String bindingSerial) {
		// The pay password goes under "paypwd", the binding token under "token" and the binding
		// serial under "serial".
		return request("sinopecRecharge", "mobile", phoneno, "cardno", cardNo, "paytype", payType, "paypwd", payPassword,
				"rechargetype", rechargeType, "token", bindingToken, "serial", bindingSerial);
	}

	public static HashMap<String, Object> getCardInfo(String cardNo, String phoneno) {
		return request("getCardInfo", "cardno", cardNo, "mobile", phoneno);
	}

	public static HashMap<String, Object> createCardOrder(String cardNo, String phoneno, int payType, String payPassword,
			int index, String price, String productCode) {
		// Uses "paypwd" for the pay password like sinopecRecharge, whereas checkOldPhoneNo and the
		// pay-password calls use "paypassword".
		return request("createCardOrder", "cardno", cardNo, "mobile", phoneno, "paytype", payType, "paypwd", payPassword,
				"index", index, "price", price, "productcode", productCode);
	}
}
