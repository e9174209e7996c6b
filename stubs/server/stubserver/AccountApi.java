/*
 * Stub server paths of the account screens: login, registration, password reset, handset and
 * number replacement, the pay password, and joining a merchant as a member.
 *
 * Store lists used here:
 * - users (seed): a user's login `password`, `payPassword` ("" = none set), `email`, `idcard`,
 *   `realname`, `redPacket`, and `device` (the handset uuid the account is bound to, "" = none yet).
 * - sms: codes the server has sent, {phone, type, code}; type 1 register, 2 forgot password,
 *   3 new number, 4 new handset, 6 join a merchant. A code is used up when a step accepts it.
 * - pending: first steps that passed and wait for their second step on the same handset,
 *   {type, phone, uuid, idcard?, userId?}; type 1 register (phone = the new user's), 2 password
 *   reset, 3 number change (phone = the new number, userId = whose number changes).
 * - memberships (shared): {userId, pkmuser, balance, rebate}, added by joinMerchant.
 * - merchants (shared): `bemoney` is the red packet a new member gets, `agreement` {title, content}
 *   the member agreement (absent = none).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Random;

/**
 * Maps each account path name to a handler through server.on, and each handler answers with
 * StubServer.ok() or StubServer.fail(). The multi-step flows share state in the store: sendCode
 * puts a code in sms and useCode spends it, while pend records a first step that passed and
 * takePending spends that step in the second request. So a client must request a code before
 * checkRegister, checkPassword, updateDevice, updatePhoneNo or joinMerchant. It must call
 * checkRegister before enroll, checkPassword before loginByPassword, and checkUpdate or
 * checkOldPhoneNo before updatePhoneNo, all from the same uuid. Users are changed in place on the
 * found objects, with no separate save step.
 */
final class AccountApi {
    /**
     * The one generator behind every code that sendCode stores, shared by all requests.
     */
    private static final Random RANDOM = new Random();

    /**
     * Installs the handlers. Each handler captures this same store, so a change one request makes,
     * such as a bound device or a pay password, is what later requests see.
     */
    static void register(StubServer server) {
        Store store = server.store;

        server.on("login", request -> {
            JsonObject user = store.find("users", "phone", request.str("loginphone"));
            if (user == null) {
                return StubServer.fail("该手机号未注册");
            }
            // Passwords are compared exactly, and this check runs before the device check, so a
            // wrong password is reported even on a foreign handset.
            if (!user.get("password").getAsString().equals(request.str("loginpassword"))) {
                return StubServer.fail("密码错误");
            }
            // An empty device means the account is not bound yet, and any uuid is accepted and
            // then bound. If device is "A" and the request's uuid is "B", login is refused until
            // updateDevice rebinds the account.
            String device = text(user, "device");
            if (!device.isEmpty() && !device.equals(request.str("uuid"))) {
                return StubServer.fail("该账号已绑定其他手机，请先更换手机");
            }
            user.addProperty("device", request.str("uuid"));
            JsonObject answer = StubServer.ok();
            answer.addProperty("msg", "登录成功");
            // pkregister carries the userId. position carries the avatar, which text turns into ""
            // when it is absent.
            answer.addProperty("pkregister", user.get("userId").getAsString());
            answer.addProperty("position", text(user, "avatar"));
            return answer;
        });

        // Unlike gainAchieve below, this route needs no logged-in user. Both routes defer every
        // other check to sendCode.
        server.on("gainAchieveByDevice", request -> sendCode(store, request.str("mobile"), request.num("type")));
        server.on("gainAchieve", request -> {
            if (request.user() == null) {
                return StubServer.fail("请先登录");
            }
            return sendCode(store, request.str("mobile"), request.num("type"));
        });

        server.on("checkRegister", request -> {
            String phone = request.str("mobile");
            String idcard = request.str("idcard");
            // The phone and the ID card are checked before the code. A request refused for a taken
            // number therefore leaves the code unspent.
            if (store.find("users", "phone", phone) != null) {
                return StubServer.fail("该手机号已注册");
            }
            if (store.find("users", "idcard", idcard) != null) {
                return StubServer.fail("该身份证号已注册");
            }
            if (!useCode(store, phone, 1, request.str("code"))) {
                return StubServer.fail("验证码错误");
            }
            // pend returns the object already added to the pending list, so the idcard set
            // afterwards is stored with the step that enroll later reads.
            JsonObject step = pend(store, 1, phone, request.str("uuid"));
            step.addProperty("idcard", idcard);
            return message("验证成功，请设置登录密码");
        });

        server.on("enroll", request -> {
            String password = request.str("loginpassword");
            // An empty password is refused before takePending, so the pending step survives and
            // the user can retry.
            if (password.isEmpty()) {
                return StubServer.fail("请输入密码");
            }
            // This spends the step checkRegister left, and only for the same phone and uuid. A
            // second enroll for the same phone gets "请先验证手机号".
            JsonObject step = takePending(store, 1, request.str("mobile"), request.str("uuid"));
            if (step == null) {
                return StubServer.fail("请先验证手机号");
            }
            // The new account starts empty: no pay password, zero balance and red packet, and a
            // device bound to the registering handset.
            JsonObject user = new JsonObject();
            user.addProperty("userId", store.nextId("U"));
            user.addProperty("phone", step.get("phone").getAsString());
            user.addProperty("password", password);
            user.addProperty("payPassword", "");
            user.addProperty("idcard", step.get("idcard").getAsString());
            user.addProperty("email", "");
            user.addProperty("realname", "");
            user.addProperty("balance", 0.0);
            user.addProperty("interest", 0.0);
            user.addProperty("points", 0);
            user.addProperty("redPacket", 0.0);
            user.addProperty("avatar", "");
            user.addProperty("device", request.str("uuid"));
            store.list("users").add(user);
            JsonObject answer = message("注册成功");
            answer.addProperty("pkregister", user.get("userId").getAsString());
            return answer;
        });

        server.on("checkPassword", request -> {
            String phone = request.str("mobile");
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) {
                return StubServer.fail("该手机号未注册");
            }
            // The email match ignores case. A user with no email field reads as "", so only an
            // empty email in the request matches it.
            if (!text(user, "email").equalsIgnoreCase(request.str("email"))) {
                return StubServer.fail("邮箱与账号不符");
            }
            if (!useCode(store, phone, 2, request.str("code"))) {
                return StubServer.fail("验证码错误");
            }
            // The step carries no extra fields. loginByPassword only needs it to exist for this
            // phone and uuid.
            pend(store, 2, phone, request.str("uuid"));
            return message("验证成功，请设置新密码");
        });

        server.on("loginByPassword", request -> {
            String phone = request.str("mobile");
            JsonObject user = store.find("users", "phone", phone);
            if (request.str("loginpassword").isEmpty()) {
                return StubServer.fail("请输入密码");
            }
            // If the user is null, evaluation stops before takePending, so no step is spent for an
            // unknown phone.
            if (user == null || takePending(store, 2, phone, request.str("uuid")) == null) {
                return StubServer.fail("请先验证手机号");
            }
            user.addProperty("password", request.str("loginpassword"));
            JsonObject answer = message("密码已重置");
            answer.addProperty("pkregister", user.get("userId").getAsString());
            return answer;
        });

        // This is a single-step rebinding that needs the email, the login password and a type-4
        // code. It is the way past login's refusal on a new handset.
        server.on("updateDevice", request -> {
            String phone = request.str("mobile");
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) {
                return StubServer.fail("该手机号未注册");
            }
            if (!text(user, "email").equalsIgnoreCase(request.str("email"))) {
                return StubServer.fail("邮箱与账号不符");
            }
            if (!user.get("password").getAsString().equals(request.str("loginpassword"))) {
                return StubServer.fail("密码错误");
            }
            if (!useCode(store, phone, 4, request.str("code"))) {
                return StubServer.fail("验证码错误");
            }
            user.addProperty("device", request.str("uuid"));
            JsonObject answer = message("更换手机成功");
            answer.addProperty("pkregister", user.get("userId").getAsString());
            return answer;
        });

        // Number change, step 1: the old number and its login password (checkUpdate) or pay
        // password (checkOldPhoneNo) prove the account; token is the new number.
        server.on("checkUpdate", request -> checkOldNumber(store, request, "password", request.str("loginpassword")));
        // This works like checkUpdate but checks the pay password. An account that has no pay
        // password set cannot pass this route.
        server.on("checkOldPhoneNo", request -> checkOldNumber(store, request, "payPassword", request.str("paypassword")));

        server.on("updatePhoneNo", request -> {
            String phone = request.str("mobile");
            // The new number is checked again because it may have been registered after step 1.
            if (store.find("users", "phone", phone) != null) {
                return StubServer.fail("该手机号已注册");
            }
            // The code is spent before the pending step is looked up. A request that never passed
            // step 1 still uses up its code.
            if (!useCode(store, phone, 3, request.str("code"))) {
                return StubServer.fail("验证码错误");
            }
            JsonObject step = takePending(store, 3, phone, request.str("uuid"));
            if (step == null) {
                return StubServer.fail("请先验证旧手机号");
            }
            // The step's userId names the account whose number moves. That account is also rebound
            // to the handset that finished the change.
            JsonObject user = store.find("users", "userId", step.get("userId").getAsString());
            user.addProperty("phone", phone);
            user.addProperty("device", request.str("uuid"));
            JsonObject answer = message("更换号码成功");
            answer.addProperty("pkregister", user.get("userId").getAsString());
            return answer;
        });

        // Pay password: checkPayPass answers "0" only while the user has none.
        server.on("checkPayPass", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            // A fail answer here is the normal case for a user who already has a PIN. It tells the
            // client to ask for the PIN rather than set one.
            return text(user, "payPassword").isEmpty() ? message("请设置支付密码") : StubServer.fail("请输入支付密码");
        });

        server.on("setPayPass", request -> {
            JsonObject user = request.user();
            String pin = request.str("paypassword");
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            // A PIN already set is changed only right after it was entered (verifyPayPass).
            if (!text(user, "payPassword").isEmpty() && !user.has("payVerified")) {
                // A first PIN needs no verification. Changing an existing PIN needs the
                // payVerified flag that verifyPayPass sets.
                return StubServer.fail("请先验证支付密码");
            }
            // Exactly six ASCII digits are allowed. For example, "12345" or "12345a" is refused,
            // and payVerified is then kept for another try.
            if (!pin.matches("\\d{6}")) {
                return StubServer.fail("支付密码须为6位数字");
            }
            user.addProperty("payPassword", pin);
            // The flag is cleared only after a successful set, so every later change needs a fresh
            // verifyPayPass.
            user.remove("payVerified");
            return message("支付密码设置成功");
        });

        server.on("verifyPayPass", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            // An unset PIN always fails, so an empty paypassword can never match an empty stored
            // PIN.
            if (text(user, "payPassword").isEmpty() || !user.get("payPassword").getAsString().equals(request.str("paypassword"))) {
                return StubServer.fail("支付密码错误");
            }
            // The flag is kept on the user object itself and lasts until setPayPass succeeds.
            user.addProperty("payVerified", true);
            return message("验证成功");
        });

        server.on("joinMerchant", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject merchant = store.find("merchants", "pkmuser", request.str("pkmuser"));
            if (merchant == null) {
                return StubServer.fail("商户不存在");
            }
            String userId = user.get("userId").getAsString();
            if (StartApi.isMember(store, request, merchant.get("pkmuser").getAsString())) {
                return StubServer.fail("您已是该商户会员");
            }
            // The code is looked up for the mobile in the request, not the logged-in user's phone.
            // sendCode puts no registration rule on type 6.
            if (!useCode(store, request.str("mobile"), 6, request.str("code"))) {
                return StubServer.fail("验证码错误");
            }
            JsonObject membership = new JsonObject();
            membership.addProperty("userId", userId);
            membership.addProperty("pkmuser", merchant.get("pkmuser").getAsString());
            membership.addProperty("balance", 0.0);
            membership.addProperty("rebate", 0.0);
            store.list("memberships").add(membership);
            // A real name already on the account is kept, and the request's realname fills only an
            // empty one.
            if (text(user, "realname").isEmpty()) {
                user.addProperty("realname", request.str("realname"));
            }
            // A merchant with no bemoney gives "0". For example, bemoney "20" on a red packet of
            // 5.0 leaves 25.0, and "20" is echoed as backorpay.
            String gift = text(merchant, "bemoney").isEmpty() ? "0" : merchant.get("bemoney").getAsString();
            user.addProperty("redPacket", user.get("redPacket").getAsDouble() + Double.parseDouble(gift));
            JsonObject answer = message("加入成功");
            JsonObject result = new JsonObject();
            result.addProperty("backorpay", gift);
            JsonArray results = new JsonArray();
            results.add(result);
            answer.add("result", results);
            return answer;
        });

        server.on("getAgreement", request -> {
            JsonObject merchant = store.find("merchants", "pkmuser", request.str("pkmuser"));
            if (merchant == null) {
                return StubServer.fail("商户不存在");
            }
            JsonObject answer = StubServer.ok();
            JsonArray result = new JsonArray();
            // With no agreement, result is an empty array. Otherwise the answer gets a deep copy,
            // so the answer never shares the stored object.
            if (merchant.has("agreement")) {
                result.add(merchant.get("agreement").deepCopy());
            }
            answer.add("result", result);
            return answer;
        });
    }

    /** Sends a 6-digit code to the phone for the purpose (type), refusing what the purpose rules out. */
    private static JsonObject sendCode(Store store, String phone, int type) {
        // The number must be 11 digits starting with 1, for example 13800000000.
        if (!phone.matches("1\\d{10}")) {
            return StubServer.fail("请输入正确的手机号");
        }
        // Only types 1, 2, 3, 4 and 6 are accepted.
        if (type < 1 || type > 6 || type == 5) {
            return StubServer.fail("类型错误");
        }
        boolean known = store.find("users", "phone", phone) != null;
        // Types 1 and 3 need a free number, and types 2 and 4 an existing one. Type 6 is sent
        // either way.
        if ((type == 1 || type == 3) && known) {
            return StubServer.fail("该手机号已注册");
        }
        if ((type == 2 || type == 4) && !known) {
            return StubServer.fail("该手机号未注册");
        }
        // Earlier codes for the same phone and type are dropped, so only the newest code sent can
        // be used.
        for (Iterator<JsonElement> it = store.list("sms").iterator(); it.hasNext(); ) {
            JsonObject sent = it.next().getAsJsonObject();
            if (sent.get("phone").getAsString().equals(phone) && sent.get("type").getAsInt() == type) {
                it.remove();
            }
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", type);
        // The value is zero-padded to six digits, so 4217 becomes "004217".
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        store.list("sms").add(sms);
        return message("验证码已发送");
    }

    /** Whether the code is the one last sent to the phone for the type; a right code is used up. */
    private static boolean useCode(Store store, String phone, int type, String code) {
        for (Iterator<JsonElement> it = store.list("sms").iterator(); it.hasNext(); ) {
            JsonObject sent = it.next().getAsJsonObject();
            // All three fields must match. A wrong code leaves the stored code in place, so the
            // user can try again.
            if (sent.get("phone").getAsString().equals(phone) && sent.get("type").getAsInt() == type
                    && sent.get("code").getAsString().equals(code)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * macid carries the old number and token the new one, and field picks "password" or
     * "payPassword". The checks run in this order: old account, password, new number's format, new
     * number still free. The step is then pended under the new number with the old account's
     * userId.
     */
    private static JsonObject checkOldNumber(Store store, Request request, String field, String password) {
        JsonObject user = store.find("users", "phone", request.str("macid"));
        String newPhone = request.str("token");
        if (user == null) {
            return StubServer.fail("旧手机号未注册");
        }
        if (text(user, field).isEmpty() || !user.get(field).getAsString().equals(password)) {
            return StubServer.fail("密码错误");
        }
        if (!newPhone.matches("1\\d{10}")) {
            return StubServer.fail("请输入正确的新手机号");
        }
        if (store.find("users", "phone", newPhone) != null) {
            return StubServer.fail("新手机号已注册");
        }
        JsonObject step = pend(store, 3, newPhone, request.str("uuid"));
        step.addProperty("userId", user.get("userId").getAsString());
        return message("验证成功，请验证新手机号");
    }

    /** Records a first step that passed (replacing an earlier one of the same type and phone). */
    private static JsonObject pend(Store store, int type, String phone, String uuid) {
        // The earlier step of the same type and phone is removed whatever its handset, so at most
        // one is pending. A step started on handset A and repeated on B can then be finished only
        // on B.
        takePending(store, type, phone, null);
        JsonObject step = new JsonObject();
        step.addProperty("type", type);
        step.addProperty("phone", phone);
        step.addProperty("uuid", uuid);
        store.list("pending").add(step);
        return step;
    }

    /** Removes and returns the pending step of the type and phone (made on the handset, if given). */
    private static JsonObject takePending(Store store, int type, String phone, String uuid) {
        // The first match is removed and returned. A null uuid skips the handset test, which is
        // how pend clears old steps.
        for (Iterator<JsonElement> it = store.list("pending").iterator(); it.hasNext(); ) {
            JsonObject step = it.next().getAsJsonObject();
            if (step.get("type").getAsInt() == type && step.get("phone").getAsString().equals(phone)
                    && (uuid == null || step.get("uuid").getAsString().equals(uuid))) {
                it.remove();
                return step;
            }
        }
        return null;
    }

    private static JsonObject message(String msg) {
        JsonObject answer = StubServer.ok();
        answer.addProperty("msg", msg);
        return answer;
    }

    /**
     * A missing field or a JSON null reads as "", so callers can test isEmpty() without null
     * checks.
     */
    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
