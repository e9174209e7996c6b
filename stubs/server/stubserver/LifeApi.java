/*
 * Stub server paths of the life screens: a number's location and carrier, phone credit and data
 * top-ups, QQ recharge, and the Sinopec / PetroChina fuel cards (seed list `cards`: cardno, company
 * "sinopec" | "petrochina", holder, phone, balance). Each order is paid from the user's balance and
 * kept in `records` as a consume record (MoneyApi's shape, recordtype 1, payment 5) that also names
 * the account topped up (phone, QQ or card number) and the detail bought.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LifeApi {
    /** Number segments (first three digits) of each carrier. */
    private static final Map<String, List<String>> CARRIERS = new HashMap<>();
    /** Where a number's first seven digits are registered; other numbers show only the carrier. */
    private static final Map<String, String> LOCATIONS = new HashMap<>();
    /** Data packages: size -> price in yuan. */
    private static final Map<String, Integer> FLOW = new HashMap<>();
    /** Phone credit amounts on offer. */
    private static final List<String> CREDIT = Arrays.asList("30", "50", "100", "300", "500");
    /** Tencent products: id -> {service type, face value in yuan}. */
    private static final Map<String, int[]> QQ = new HashMap<>();
    /** Fuel card products: code -> amount in yuan. */
    private static final Map<String, Integer> FUEL = new HashMap<>();

    static {
        CARRIERS.put("移动", Arrays.asList("134", "135", "136", "137", "138", "139", "147", "150", "151", "152",
                "157", "158", "159", "178", "182", "183", "184", "187", "188", "198"));
        CARRIERS.put("联通", Arrays.asList("130", "131", "132", "145", "155", "156", "166", "175", "176", "185", "186"));
        CARRIERS.put("电信", Arrays.asList("133", "149", "153", "173", "177", "180", "181", "189", "199"));
        LOCATIONS.put("1380000", "北京");
        LOCATIONS.put("1390471", "内蒙古呼和浩特");
        LOCATIONS.put("1860471", "内蒙古呼和浩特");
        String[] sizes = {"30M", "50M", "100M", "200M", "500M", "700M", "1G"};
        int[] prices = {5, 6, 10, 15, 30, 50, 50};
        for (int i = 0; i < sizes.length; i++) {
            FLOW.put(sizes[i], prices[i]);
        }
        String[] qb = {"220614", "220615", "220616", "220617", "220698", "220699"};
        int[] faces = {5, 10, 20, 30, 50, 100};
        for (int i = 0; i < qb.length; i++) {
            QQ.put(qb[i], new int[] {5, faces[i]});
        }
        QQ.put("222301", new int[] {6, 10});
        QQ.put("222304", new int[] {7, 10});
        QQ.put("222306", new int[] {8, 10});
        QQ.put("222309", new int[] {9, 10});
        QQ.put("222308", new int[] {11, 10});
        QQ.put("222302", new int[] {12, 10});
        FUEL.put("64157004", 100);
        FUEL.put("64157002", 500);
        FUEL.put("64157001", 1000);
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.on("getMobileInfo", request -> {
            String mobile = request.str("mobile");
            String carrier = carrier(mobile);
            if (carrier == null) {
                return StubServer.fail("无法识别的手机号");
            }
            String location = LOCATIONS.getOrDefault(mobile.substring(0, 7), "");
            JsonObject answer = StubServer.ok();
            answer.addProperty("msg", mobile + "|" + location + "|" + carrier);
            return answer;
        });
        server.on("createOnlineOrder", request -> {
            String mobile = request.str("mobile");
            if (carrier(mobile) == null) {
                return StubServer.fail("手机号有误");
            }
            if (!CREDIT.contains(request.str("money")) || request.num("count") < 1) {
                return StubServer.fail("充值金额有误");
            }
            double amount = request.num("money") * request.num("count");
            return order(store, request, "话费充值", mobile, request.str("money") + "元", amount);
        });
        server.on("createFlowOrder", request -> {
            String mobile = request.str("mobile");
            if (carrier(mobile) == null) {
                return StubServer.fail("手机号有误");
            }
            Integer price = FLOW.get(request.str("money"));
            if (price == null || price != request.num("flow")) {
                return StubServer.fail("流量套餐有误");
            }
            return order(store, request, "流量充值", mobile, request.str("money"), price);
        });
        server.on("createQbOrder", request -> {
            String qq = request.str("qq");
            int[] product = QQ.get(request.str("productid"));
            int quantity = request.num("quantity");
            if (!qq.matches("[1-9][0-9]{4,10}")) {
                return StubServer.fail("QQ号有误");
            }
            if (product == null || product[0] != request.num("servicetype")) {
                return StubServer.fail("充值产品有误");
            }
            // Q币 is bought as the card's face value, the other services by the month (10 yuan each).
            boolean valid = product[0] == 5 ? quantity == product[1]
                    : quantity % product[1] == 0 && quantity >= product[1] && quantity <= 12 * product[1];
            if (!valid) {
                return StubServer.fail("购买数量有误");
            }
            return order(store, request, "腾讯充值", qq, request.str("productid") + "×" + quantity, quantity);
        });
        server.on("sinopecQuery", request -> holder(store, "sinopec", request.str("cardno"), request.str("mobile")));
        server.on("getCardInfo", request -> holder(store, "petrochina", request.str("cardno"), request.str("mobile")));
        server.on("sinopecRecharge", request -> {
            JsonObject refused = holder(store, "sinopec", request.str("cardno"), request.str("mobile"));
            if (!"0".equals(refused.get("resultStatus").getAsString())) {
                return refused;
            }
            Integer amount = FUEL.get(request.str("serial"));
            if (amount == null || amount != request.num("token")) {
                return StubServer.fail("充值金额有误");
            }
            return fuel(store, request, "中石化加油卡充值", amount, amount);
        });
        server.on("createCardOrder", request -> {
            JsonObject refused = holder(store, "petrochina", request.str("cardno"), request.str("mobile"));
            if (!"0".equals(refused.get("resultStatus").getAsString())) {
                return refused;
            }
            Integer amount = FUEL.get(request.str("productcode"));
            // The price is the amount plus the 5% fee the screen shows.
            if (amount == null || Math.abs(request.money("price") - amount * 1.05) > 0.001) {
                return StubServer.fail("充值金额有误");
            }
            return fuel(store, request, "中石油加油卡充值", amount, request.money("price"));
        });
    }

    /** The carrier of an 11-digit mobile number, or null. */
    private static String carrier(String mobile) {
        if (!mobile.matches("1[0-9]{10}")) {
            return null;
        }
        for (Map.Entry<String, List<String>> carrier : CARRIERS.entrySet()) {
            if (carrier.getValue().contains(mobile.substring(0, 3))) {
                return carrier.getKey();
            }
        }
        return null;
    }

    /** The card's holder as msg, when the card is the company's and bound to the phone. */
    private static JsonObject holder(Store store, String company, String cardno, String mobile) {
        JsonObject card = store.find("cards", "cardno", cardno);
        if (card == null || !company.equals(card.get("company").getAsString())) {
            return StubServer.fail("卡号不存在");
        }
        if (!card.get("phone").getAsString().equals(mobile)) {
            return StubServer.fail("卡号与绑定的手机号不符");
        }
        JsonObject answer = StubServer.ok();
        answer.addProperty("msg", card.get("holder").getAsString());
        return answer;
    }

    /** A fuel card order: the user pays `price`, the card gains `amount`. */
    private static JsonObject fuel(Store store, Request request, String what, int amount, double price) {
        JsonObject answer = order(store, request, what, request.str("cardno"), amount + "元", price);
        if ("0".equals(answer.get("resultStatus").getAsString())) {
            JsonObject card = store.find("cards", "cardno", request.str("cardno"));
            card.addProperty("balance", card.get("balance").getAsDouble() + amount);
        }
        return answer;
    }

    /** Charges the calling user's balance and keeps the order as a consume record. */
    private static JsonObject order(Store store, Request request, String what, String account, String detail,
            double price) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        double balance = user.get("balance").getAsDouble();
        if (balance < price) {
            return StubServer.fail("余额不足");
        }
        user.addProperty("balance", balance - price);
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId("L"));
        record.addProperty("userId", user.get("userId").getAsString());
        record.addProperty("kind", "consume");
        record.addProperty("recordtype", 1);
        record.addProperty("name", what);
        record.addProperty("account", account);
        record.addProperty("detail", detail);
        record.addProperty("amount", price);
        record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        record.addProperty("status", 1);
        record.addProperty("payment", 5);
        store.list("records").add(record);
        JsonObject answer = StubServer.ok();
        answer.addProperty("msg", what + "成功");
        return answer;
    }
}
