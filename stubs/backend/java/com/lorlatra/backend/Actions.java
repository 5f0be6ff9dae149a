// Backend stand-in for tests and the start (see BackendServer): every action the app calls
// (shared/gaps/server-actions.txt), each doing its work over the Store. A reply is
// {code, msg, data} fitted to the response class the app parses it into: code 1 for success,
// 1001 for a missing parameter, NOT_SIGNED_IN (with a message starting "用户不存在", on which
// ApiClient signs the user out) when user_id and user_token do not match, 0 for a refused call.
// The stand-in does the landlord's part that has no action in the app: a signing request is
// confirmed at once. Payment is billing: an order stays unpaid until a test calls markPaid.
package com.lorlatra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lorlatra.backend.Store.json;
import static com.lorlatra.backend.Store.num;
import static com.lorlatra.backend.Store.obj;
import static com.lorlatra.backend.Store.str;

final class Actions {
    static final int NOT_SIGNED_IN = 1007;
    private static final Set<String> PROTOCOL = new LinkedHashSet<>(Arrays.asList(
            "t", "e", "b", "m", "v", "a", "user_id", "user_token", "uid", "torch_id", "save_step"));

    private interface Handler {
        JsonElement run(Req r);
    }

    private static final class Action {
        final String cls;
        final Handler handler;

        Action(String cls, Handler handler) {
            this.cls = cls;
            this.handler = handler;
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Store st;
    private final Map<String, Action> table = new HashMap<>();

    Actions(Store st) {
        this.st = st;
        users();
        houses();
        publishing();
        orders();
        payments();
        settings();
    }

    private void on(String key, String cls, Handler h) {
        table.put(key, new Action(cls, h));
    }

    /** The reply to one call, or null for an action the app does not have. */
    JsonObject call(String controller, JsonObject params) {
        String m = str(params, "m");
        Action a = table.get(controller + " " + m);
        if (a == null) {
            return null;
        }
        Req r = new Req(params);
        JsonObject reply = new JsonObject();
        try {
            JsonElement data = a.handler.run(r);
            reply.addProperty("code", 1);
            reply.addProperty("msg", r.msg);
            if (data != null) {
                reply.add("data", data);
            }
            for (Map.Entry<String, JsonElement> e : r.extra.entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
        } catch (Fail f) {
            reply = obj("code", f.code, "msg", f.getMessage());
        }
        String cls = m.equals("article") && params.has("gallary_os") ? "ShareArticleResponseData" : a.cls;
        return Shape.reply(reply, cls);
    }

    /** One call's parameters and the parts of its reply besides data. */
    private final class Req {
        final JsonObject p;
        final JsonObject extra = new JsonObject();
        String msg = "操作成功";

        Req(JsonObject p) {
            this.p = p;
        }

        String s(String k) {
            return str(p, k).trim();
        }

        int i(String k) {
            return num(p, k);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) {
                throw new Fail(1001, "缺少参数" + k);
            }
            return v;
        }

        /** The user of user_id and user_token, for the calls that need one. */
        JsonObject user() {
            JsonObject u = st.users.get(s("user_id"));
            if (u == null || s("user_token").isEmpty() || !s("user_token").equals(str(u, "token"))) {
                throw new Fail(NOT_SIGNED_IN, "用户不存在或登录已失效，请重新登录");
            }
            return u;
        }

        /** The user named by uid, for the calls the app sends without the session fields. */
        JsonObject uidUser() {
            JsonObject u = st.users.get(need("uid"));
            if (u == null) {
                throw new Fail(NOT_SIGNED_IN, "用户不存在，请重新登录");
            }
            return u;
        }

        JsonObject viewer() {
            JsonObject u = st.users.get(s("user_id"));
            if (u != null && s("user_token").equals(str(u, "token"))) {
                return u;
            }
            return st.users.get(s("uid"));
        }

        /** Copies the call's own values (not the protocol fields) into a record. */
        void copyInto(JsonObject target) {
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                if (!PROTOCOL.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                    target.add(e.getKey(), e.getValue());
                }
            }
        }

        /** One page of items; the page (number, total count, size) goes in the reply's "page". */
        JsonArray page(List<JsonObject> items, int pageNum, int pageSize, boolean zeroBased) {
            int size = pageSize > 0 ? pageSize : 20;
            int first = Math.max(zeroBased ? pageNum : pageNum - 1, 0) * size;
            extra.add("page", obj("page_num", pageNum, "totle", items.size(), "page_size", size));
            return (JsonArray) json(items.subList(Math.min(first, items.size()), Math.min(first + size, items.size())));
        }
    }

    private static Fail refused(String msg) {
        return new Fail(0, msg);
    }

    private JsonObject house(String id) {
        JsonObject h = st.houses.get(id);
        if (h == null) {
            throw refused("房源不存在");
        }
        return h;
    }

    private JsonObject ownHouse(Req r, String id, JsonObject owner) {
        JsonObject h = house(id);
        if (!str(h, "uid").equals(str(owner, "id"))) {
            throw refused("不是你发布的房源");
        }
        return h;
    }

    private JsonObject bespeak(String id, JsonObject u) {
        JsonObject b = st.bespeaks.get(id);
        JsonObject h = b == null ? null : st.houses.get(str(b, "torch_id"));
        if (b == null || !(str(b, "tenant_id").equals(str(u, "id")) || h != null && str(h, "uid").equals(str(u, "id")))) {
            throw refused("订单不存在");
        }
        return b;
    }

    private void checkCode(String key, String code) {
        if (code.isEmpty() || !code.equals(st.codes.get(key))) {
            throw refused("验证码错误");
        }
    }

    private static JsonObject success(String torchId) {
        return obj("is_success", 1, "torch_id", torchId);
    }

    private static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split("[#,\\[\\]\" ]+")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double km(JsonObject o, double lat, double lon) {
        return km(lat, lon, Double.parseDouble("0" + str(o, "lat")), Double.parseDouble("0" + str(o, "lon")));
    }

    private void log(JsonObject b, String status, String content, int type) {
        if (!b.has("log_list")) {
            b.add("log_list", new JsonArray());
        }
        b.getAsJsonArray("log_list").add(obj("id", st.newId(), "time", st.now(), "status", status,
                "content", content, "type", type, "order_id", str(b, "order_id")));
    }

    // ================================================================ users and sign-in

    private JsonObject newUser(String mobile, String nickname, String password) {
        String id = st.newId();
        JsonObject u = obj("id", id, "mobile", mobile, "password", password, "token", st.newToken(),
                "nickname", nickname.isEmpty() ? "火炬用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : id)
                        : nickname, "gender", 0, "is_landlord", 0, "system", "1", "work", "1", "night", "0",
                "is_career", 0, "is_accreditation", 0, "is_email_accreditation", 0, "tags", new JsonArray());
        st.users.put(id, u);
        return u;
    }

    /** A number the service has shut out (found to be an agent): code 1005, which the sign-in screens test for. */
    private static JsonObject allowed(JsonObject u) {
        if (u != null && num(u, "banned") == 1) {
            throw new Fail(1005, "该账号存在中介行为，已被限制使用");
        }
        return u;
    }

    private JsonObject signIn(JsonObject u, Req r) {
        allowed(u);
        u.addProperty("token", st.newToken());
        r.msg = "登录成功";
        return st.userView(u);
    }

    /** 1: profile not filled, 2: no work certificate, 3: no company certification, 4: complete. */
    private static int describe(JsonObject u) {
        if (num(u, "gender") == 0 || num(u, "year") == 0) {
            return 1;
        }
        if (num(u, "is_career") != 2 && num(u, "is_career") != 3) {
            return 2;
        }
        return num(u, "is_accreditation") == 0 ? 3 : 4;
    }

    private void users() {
        on("newuser.action sendVcode", "SendVCodeResponseData", r -> {
            String mobile = r.need("mobile");
            String code = st.newCode(mobile);
            r.msg = "验证码已发送";
            // A registered number gets its code back (UserManager.isVCodeValid tells login from sign-up by it).
            return json(st.userByMobile(mobile) == null ? "" : code);
        });
        on("newuser.action checkVcode", "SendVCodeResponseData", r -> {
            String mobile = r.need("mobile");
            checkCode(mobile, r.need("vNumber"));
            return json(allowed(st.userByMobile(mobile)) == null ? "" : st.codes.get(mobile));
        });
        on("newuser.action login", "UserResponseData", r -> {
            String mobile = r.need("mobile");
            checkCode(mobile, r.need("vNumber"));
            st.codes.remove(mobile);
            JsonObject u = st.userByMobile(mobile);
            return signIn(u != null ? u : newUser(mobile, r.s("nickname"), ""), r);
        });
        on("newuser.action register", "UserResponseData", r -> signIn(newUser("", "", ""), r));
        on("newuser.action addressBook", "ResponseData", r -> {
            st.log("addressBook").add(obj("mobile", r.need("mobile"), "phone_num", r.s("phone_num")));
            return null;
        });
        on("user.action login", "UserResponseData", r -> {
            JsonObject u = st.userByMobile(r.need("mobile"));
            if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(r.need("password"))) {
                throw refused("手机号或密码错误");
            }
            return signIn(u, r);
        });
        on("user.action regist", "UserResponseData", r -> {
            String mobile = r.need("mobile");
            checkCode(mobile, r.need("code"));
            if (st.userByMobile(mobile) != null) {
                throw refused("该手机号已注册");
            }
            st.codes.remove(mobile);
            return signIn(newUser(mobile, r.s("nickname"), r.need("password")), r);
        });
        on("user.action password_mms", "ResponseData", r -> {
            String mobile = r.need("mobile");
            if (st.userByMobile(mobile) == null) {
                throw refused("该手机号未注册");
            }
            st.newCode(mobile);
            r.msg = "验证码已发送";
            return null;
        });
        on("user.action update_password_sms", "UserResponseData", r -> {
            String mobile = r.need("mobile");
            JsonObject u = st.userByMobile(mobile);
            if (u == null) {
                throw refused("该手机号未注册");
            }
            checkCode(mobile, r.need("code"));
            st.codes.remove(mobile);
            u.addProperty("password", r.need("password"));
            r.msg = "密码已修改";
            return st.userView(u);
        });
        on("user.action update_userinfo", "UserModel", r -> {
            JsonObject u = r.uidUser();
            if (!r.s("rid").isEmpty()) {
                u.addProperty("photo", r.s("rid")); // the only caller (UserManager) passes the photo here
            }
            for (String k : new String[]{"nickname", "gender", "intro"}) {
                if (!r.s(k).isEmpty()) {
                    u.addProperty(k, r.s(k));
                }
            }
            if (!r.s("industry").isEmpty()) {
                setIndustry(u, r.s("industry"));
            }
            if (r.p.has("tags") && r.p.get("tags").isJsonArray()) {
                u.add("tags", r.p.get("tags"));
            }
            return st.userView(u);
        });
        on("user.action push_setting", "UserResponseData", r -> {
            JsonObject u = r.uidUser();
            for (String k : new String[]{"system", "work", "night"}) {
                u.addProperty(k, r.need(k));
            }
            return st.userView(u);
        });
        on("user.action userinfo", "UserResponseData", r -> st.userView(allowed(r.uidUser())));
        on("userCenter.action userIndex", "UserIndexResponseData", r -> {
            JsonObject u = r.user();
            return obj("uid", str(u, "id"), "nick_name", str(u, "nickname"), "photo", str(u, "photo"),
                    "describe", describe(u), "is_career", num(u, "is_career"),
                    "is_accreditation", num(u, "is_accreditation"), "tags", Store.join(u.getAsJsonArray("tags")));
        });
        on("userCenter.action editCertificate", "UserCertInfoResponseData", r -> {
            JsonObject u = r.user();
            return obj("uid", str(u, "id"), "is_career", num(u, "is_career"), "is_accreditation",
                    num(u, "is_accreditation"), "business_card", str(u, "business_card"), "career_msg",
                    str(u, "career_msg"), "company_name", str(u, "company_name"), "company_logo", str(u, "company_logo"));
        });
        on("userCenter.action editUserInfo", "UserInformationResponseData", r -> {
            JsonObject u = r.user();
            return obj("uid", str(u, "id"), "nick_name", str(u, "nickname"), "photo", str(u, "photo"),
                    "gender", num(u, "gender"), "year", num(u, "year"), "degree", num(u, "degree"),
                    "marital", num(u, "marital"), "industry_id", num(u, "industry_id"),
                    "tags", Store.join(u.getAsJsonArray("tags")));
        });
        on("userCenter.action saveUserInfo", "ResponseData", r -> {
            JsonObject u = r.user();
            r.need("save_step");
            int step = r.i("save_step");
            List<String> person = Arrays.asList("photo", "nick_name", "gender", "year", "degree");
            // step 1 of the form saves the person, step 2 the rest (marital state, industry, tags), 0 all
            r.p.keySet().removeIf(k -> step == 2 && person.contains(k)
                    || step == 1 && Arrays.asList("marital", "industry_id", "tags").contains(k));
            for (String k : new String[]{"photo", "gender", "year", "degree", "marital"}) {
                if (r.p.has(k)) {
                    u.add(k, r.p.get(k));
                }
            }
            if (!r.s("nick_name").isEmpty()) {
                u.addProperty("nickname", r.s("nick_name"));
            }
            if (r.i("industry_id") > 0) {
                setIndustry(u, r.s("industry_id"));
            }
            if (r.p.has("tags")) {
                u.add("tags", json(ids(r.s("tags"))));
            }
            return null;
        });
        on("userCenter.action saveCareerCertificate", "ResponseData", r -> {
            JsonObject u = r.user();
            u.addProperty("business_card", r.need("business_card"));
            u.addProperty("is_career", 3); // under review
            u.addProperty("career_msg", "审核中");
            return null;
        });
        on("house240.action userInfo", "UserProfileResponseData", r -> {
            JsonObject u = st.users.get(r.need("user_id"));
            if (u == null) {
                throw refused("查无此人");
            }
            // the profile screen shows the gender as text (the profile editor's 1 男, 2 女)
            return obj("uid", str(u, "id"), "nick_name", str(u, "nickname"), "photo", str(u, "photo"),
                    "gender", num(u, "gender") == 1 ? "男" : num(u, "gender") == 2 ? "女" : "",
                    "year", str(u, "year"), "degree", str(u, "degree"),
                    "marital", str(u, "marital"), "industry", str(u, "industry_name"),
                    "tags", Store.join(u.getAsJsonArray("tags")));
        });
        on("setting.action companyVerify", "CompanyVerfiyRespData", r -> {
            r.uidUser();
            String email = r.need("email");
            if (email.contains("@") && st.seedItem("companies", "domain", email.substring(email.indexOf('@') + 1).toLowerCase()) == null) {
                // a company not certified yet: its HR confirms the user (code 4 opens the HR details screen)
                throw new Fail(4, "你的公司尚未认证，请填写公司信息");
            }
            return obj("company_name", str(company(email), "company_name"));
        });
        on("setting.action companyRequestEmail", "UserResponseData", r -> {
            JsonObject u = r.uidUser();
            String email = r.need("email");
            company(email);
            st.newCode(email);
            r.msg = "验证码已发送至" + email;
            return st.userView(u);
        });
        on("setting.action companyRequest", "UserResponseData", r -> {
            JsonObject u = r.uidUser();
            String email = r.need("email");
            checkCode(email, r.need("email_code"));
            st.codes.remove(email);
            JsonObject c = company(email);
            u.addProperty("email", email);
            u.addProperty("company_position", r.s("position"));
            u.addProperty("company_name", str(c, "company_name"));
            u.addProperty("company_logo", str(c, "company_logo"));
            u.addProperty("is_email_accreditation", 1);
            u.addProperty("is_accreditation", 1);
            return st.userView(u);
        });
        on("setting.action companyCommit", "ResponseData", r -> {
            JsonObject u = r.uidUser();
            JsonObject req = obj("uid", str(u, "id"), "time", st.now());
            r.copyInto(req);
            st.log("companyCommit").add(req);
            u.addProperty("company_name", r.need("company"));
            u.addProperty("company_position", r.s("position"));
            u.addProperty("email", r.s("email"));
            r.msg = "已提交，等待HR确认";
            return null;
        });
        on("setting.action industryList", "IndustryResponseData", r -> st.seed.get("industries"));
    }

    private JsonObject company(String email) {
        JsonObject c = st.seedItem("companies", "domain", email.substring(email.indexOf('@') + 1).toLowerCase());
        if (c == null || !email.contains("@")) {
            throw refused("暂不支持该企业邮箱");
        }
        return c;
    }

    private void setIndustry(JsonObject u, String id) {
        JsonObject ind = st.seedItem("industries", "id", id);
        u.addProperty("industry_id", id);
        u.addProperty("industry_name", ind == null ? "" : str(ind, "name"));
    }

    // ================================================================ houses: search, detail, favourites

    private List<JsonObject> listed() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : st.houses.values()) {
            if (num(h, "status_new") == 2) {
                out.add(h);
            }
        }
        return out;
    }

    private JsonArray views(List<JsonObject> list, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject h : list) {
            out.add(st.houseView(h, viewer));
        }
        return out;
    }

    private static boolean positive(String id) {
        return num(obj("v", id), "v") > 0;
    }

    /** Whether the keyword (or the place's name the app sends for it) names the house's community or area. */
    private static boolean mentions(JsonObject h, String text) {
        for (String k : new String[]{"community_name", "region_name", "local_name"}) {
            if (!str(h, k).isEmpty() && text.contains(str(h, k))) {
                return true;
            }
        }
        for (String k : new String[]{"community_name", "community_address", "region_name", "local_name", "title",
                "summary", "traffic", "tagArr"}) {
            if (str(h, k).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private JsonElement search(Req r) {
        JsonObject viewer = r.viewer();
        String city = r.s("city_id"), text = r.s("search_text"), community = r.s("community_id");
        String regionId = r.s("region_id"), localId = r.s("local_id"), lineId = r.s("line_id"), stationId = r.s("station_id");
        String exact = r.s("accreditation_id");
        int regionType = r.s("region_type").isEmpty() ? 1 : r.i("region_type");
        int start = r.i("start_price"), end = r.i("end_price"), rentType = r.i("rent_type"), payType = r.i("pay_type");
        int bedroom = r.i("bedroom");
        double lat = r.d("lat"), lng = r.d("lng"), distance = r.d("distance") > 0 ? r.d("distance") : 3;
        boolean near = (regionType == 0 || regionType == 3) && lat >= 1 && lng >= 1;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject h : listed()) {
            JsonObject c = st.communities.get(str(h, "community_id"));
            int money = num(h, "money"), rooms = num(h, "bedroom_num");
            boolean ok = (!positive(exact) || exact.equals(str(h, "id")))
                    && (city.isEmpty() || city.equals(str(h, "city_id")))
                    && (text.isEmpty() || mentions(h, text))
                    && (community.isEmpty() || community.equals(str(h, "community_id")))
                    && (regionType != 1 || (!positive(regionId) || regionId.equals(str(h, "region_id")))
                    && (!positive(localId) || localId.equals(str(h, "local_id"))))
                    && (regionType != 2 || (positive(stationId) ? c != null && c.has("station_ids")
                    && c.getAsJsonArray("station_ids").contains(json(stationId))
                    : !positive(lineId) || h.has("line_ids") && h.getAsJsonArray("line_ids").contains(json(lineId))))
                    && (!near || km(h, lat, lng) <= distance)
                    && (start <= 0 || money >= start) && (end <= 0 || money <= end)
                    && (rentType <= 0 || num(h, "rent_type") == rentType)
                    && (payType <= 0 || num(h, "pay_type") == payType)
                    && (bedroom <= 0 || (bedroom > 3 ? rooms > 3 : rooms == bedroom));
            if (ok) {
                hits.add(h);
            }
        }
        int order = r.i("order_type");
        Comparator<JsonObject> sort = order == 1 ? Comparator.comparingInt(h -> num(h, "money"))
                : order == 2 ? Comparator.comparingInt((JsonObject h) -> num(h, "money")).reversed()
                : near ? Comparator.comparingDouble(h -> km(h, lat, lng))
                : Comparator.comparingInt((JsonObject h) -> num(h, "top")).reversed()
                .thenComparing(h -> str(h, "date"), Comparator.reverseOrder());
        hits.sort(sort);
        JsonArray main = r.page(hits, r.i("page_num"), r.i("page_size"), false);
        JsonObject pg = r.extra.remove("page").getAsJsonObject();
        JsonArray shown = new JsonArray();
        for (JsonElement e : main) {
            shown.add(st.houseView(e.getAsJsonObject(), viewer));
        }
        boolean subscribed = viewer != null && st.subscriptions.containsKey(str(viewer, "id"));
        return obj("data_main", shown, "data_recomm", new JsonArray(), "show_box", hits.isEmpty() && !subscribed ? 0 : 1,
                "region_type", regionType, "is_recomm", 0, "recomm_start", 0, "is_pay2", 0, "pay2_start", 0,
                "recomm_message", "", "page", pg, "page_main", pg,
                "page_recomm", obj("page_num", r.i("page_num_recomm"), "totle", 0, "page_size", pg.get("page_size")));
    }

    private JsonObject communityView(JsonObject c) {
        JsonObject region = st.seedItem("regions", "id", str(c, "region_id"));
        JsonObject local = st.seedItem("locals", "id", str(c, "local_id"));
        return obj("id", str(c, "id"), "name", str(c, "name"), "address", str(c, "address"), "lat", str(c, "lat"),
                "lon", str(c, "lon"), "region_name", region == null ? "" : str(region, "name"),
                "local_name", local == null ? "" : str(local, "name"), "timestamp", System.currentTimeMillis());
    }

    private JsonArray communitiesNear(double lat, double lon, double distanceKm, String city) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject c : st.communities.values()) {
            if ((city.isEmpty() || city.equals(str(c, "city_id"))) && km(c, lat, lon) <= distanceKm) {
                near.add(c);
            }
        }
        near.sort(Comparator.comparingDouble(c -> km(c, lat, lon)));
        JsonArray out = new JsonArray();
        near.forEach(c -> out.add(communityView(c)));
        return out;
    }

    /** What the recommendation screen offers to change, as HouseExtension reads it. */
    private JsonObject extension(List<JsonObject> left) {
        String more = left.isEmpty() ? "0" : "1";
        return obj("option_distance_enable", more, "option_distance", "离我更近", "option_decorate_enable", more,
                "option_decorate", "装修更好", "option_tags_enable", more, "option_tags", "标签更多");
    }

    private List<JsonObject> proposable(JsonObject u, Req r) {
        List<String> seen = st.proposals.computeIfAbsent(str(u, "id"), k -> new ArrayList<>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : listed()) {
            if (!seen.contains(str(h, "id")) && !str(h, "uid").equals(str(u, "id"))
                    && (r.i("money") <= 0 || num(h, "money") >= r.i("money"))
                    && (r.i("lease") <= 0 || num(h, "money") <= r.i("lease"))) {
                out.add(h);
            }
        }
        return out;
    }

    private JsonElement propose(Req r, JsonObject u, List<JsonObject> candidates) {
        if (candidates.isEmpty()) {
            throw refused("暂时没有更合适的房源");
        }
        JsonObject h = candidates.remove(0);
        st.proposals.get(str(u, "id")).add(str(h, "id"));
        r.extra.add("extension", extension(candidates));
        return st.houseView(h, u);
    }

    private void houses() {
        on("newhouse.action houseList", "SearchHouseListResponseData", this::search);
        on("newhouse.action getNewTorchNum", "NewAddHouseNumResponseData", r -> {
            int n = 0;
            for (JsonObject h : listed()) {
                n += str(h, "date").startsWith(st.today()) ? 1 : 0;
            }
            return json(n);
        });
        on("newhouse.action getHotlocallist", "SearchHouseHotLocalResponseData", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : st.seedList("locals", r.need("city_id"))) {
                if (num(l, "hot") == 1) {
                    out.add(obj("id", str(l, "id"), "name", str(l, "name"), "region_id", str(l, "region_id"),
                            "city_id", str(l, "city_id")));
                }
            }
            return out;
        });
        on("house240.action getHotlocallist", "HotAreaResponseData", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : st.seedList("locals", r.need("city_id"))) {
                if (num(l, "hot") == 1) {
                    JsonObject region = st.seedItem("regions", "id", str(l, "region_id"));
                    out.add(obj("id", str(l, "id"), "city_id", str(l, "city_id"), "region_id", str(l, "region_id"),
                            "region_name", str(region, "name"), "local_id", str(l, "id"), "local_name", str(l, "name")));
                }
            }
            return out;
        });
        on("setting240.action initParamData", "SearchHouseParamsResponseData", r -> {
            String city = r.need("city_id"), version = str(st.seed, "paramsVersion");
            // row 0 of the regions is the whole city, row 0 of each region's locals the whole region
            List<JsonObject> regions = new ArrayList<>(), locals = new ArrayList<>();
            regions.add(obj("id", "-" + city, "name", "不限"));
            for (JsonObject g : st.seedList("regions", city)) {
                regions.add(g);
                locals.add(obj("id", "-1", "region_id", str(g, "id"), "name", "不限"));
            }
            locals.addAll(st.seedList("locals", city));
            return obj("city_id", city, "regiontime", version, "localtime", version, "linetime", version,
                    "stationtime", version, "regionlist", regions, "locallist", locals,
                    "linelist", st.seedList("lines", city),
                    "stationlist", st.seedList("stations", city));
        });
        on("index.action communityList", "SearchCommunityResponseData", r -> {
            String text = r.need("text"), city = r.s("city_id");
            JsonArray out = new JsonArray();
            for (JsonObject c : st.communities.values()) {
                if ((city.isEmpty() || city.equals(str(c, "city_id")))
                        && (str(c, "name").contains(text) || str(c, "address").contains(text))) {
                    out.add(communityView(c));
                }
            }
            return out;
        });
        on("index.action queryCommunityByLL", "SearchCommunityResponseData", r -> {
            r.need("lat");
            r.need("lon");
            return communitiesNear(r.d("lat"), r.d("lon"), r.d("distance") > 0 ? r.d("distance") : 3, r.s("city_id"));
        });
        on("newhouse.action communityList", "SearchCommunityResponseData", r -> {
            r.need("lat");
            r.need("lng");
            return communitiesNear(r.d("lat"), r.d("lng"), 3, "");
        });
        on("house240.action houseDetail", "HouseDetailResponseData", r -> {
            JsonObject h = house(r.need("tid"));
            JsonObject viewer = r.viewer();
            boolean owner = viewer != null && str(viewer, "id").equals(str(h, "uid"));
            if (num(h, "status_new") != 2 && !owner) {
                boolean tenant = false;
                for (JsonObject b : st.bespeaks.values()) {
                    tenant |= viewer != null && str(b, "torch_id").equals(str(h, "id"))
                            && str(b, "tenant_id").equals(str(viewer, "id"));
                }
                if (!tenant) {
                    throw refused("房源已下架");
                }
            }
            if (viewer != null) { // the browsing history proposeList gives, newest last
                List<String> seen = st.proposals.computeIfAbsent(str(viewer, "id"), k -> new ArrayList<>());
                seen.remove(str(h, "id"));
                seen.add(str(h, "id"));
            }
            List<JsonObject> left = viewer == null ? new ArrayList<>() : proposable(viewer, r);
            r.extra.add("extension", extension(left));
            return st.houseView(h, viewer);
        });
        on("house.action favitor", "ResponseData", r -> {
            JsonObject u = r.uidUser();
            String tid = str(house(r.need("tid")), "id");
            Set<String> mine = st.favs.computeIfAbsent(str(u, "id"), k -> new LinkedHashSet<>());
            if (r.i("type") == 1) {
                mine.add(tid);
                r.msg = "收藏成功";
            } else {
                mine.remove(tid);
                r.msg = "已取消收藏";
            }
            return null;
        });
        on("newhouse.action favitorList", "HouseFavResponseData", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            List<String> ids = new ArrayList<>(st.favs.getOrDefault(str(u, "id"), Collections.emptySet()));
            Collections.reverse(ids);
            for (String id : ids) {
                if (st.houses.containsKey(id)) {
                    list.add(st.houseView(st.houses.get(id), u));
                }
            }
            return r.page(list, r.i("page_num"), r.i("page_size"), false);
        });
        on("house.action mostLocalList", "LivingAreaResponseData", r -> {
            JsonObject u = r.uidUser();
            Set<String> locals = new LinkedHashSet<>();
            for (JsonObject b : st.bespeaks.values()) {
                if (str(b, "tenant_id").equals(str(u, "id")) && st.houses.containsKey(str(b, "torch_id"))) {
                    locals.add(str(st.houses.get(str(b, "torch_id")), "local_name"));
                }
            }
            for (String id : st.favs.getOrDefault(str(u, "id"), Collections.emptySet())) {
                if (st.houses.containsKey(id)) {
                    locals.add(str(st.houses.get(id), "local_name"));
                }
            }
            JsonArray out = new JsonArray();
            locals.forEach(l -> out.add(obj("local_name", l)));
            return out;
        });
        on("house.action propose", "HouseDetailResponseData", r -> {
            JsonObject u = r.uidUser();
            List<JsonObject> c = proposable(u, r);
            if (r.d("lat") >= 1 && r.d("lon") >= 1) {
                c.sort(Comparator.comparingDouble(h -> km(h, r.d("lat"), r.d("lon"))));
            }
            return propose(r, u, c);
        });
        on("house.action proposeRefresh", "HouseDetailResponseData", r -> {
            JsonObject u = r.uidUser();
            List<JsonObject> c = proposable(u, r);
            List<String> seen = st.proposals.get(str(u, "id"));
            JsonObject last = seen.isEmpty() ? null : st.houses.get(seen.get(seen.size() - 1));
            if (last != null) {
                c.removeIf(h -> !str(h, "city_id").equals(str(last, "city_id")));
            }
            if (c.isEmpty()) { // none left in the city: code 2, on which the app offers the user's living areas
                throw new Fail(2, "附近暂时没有更合适的房源");
            }
            if (!r.s("click_option_decorate").isEmpty() && !r.s("click_option_decorate").equals("0")) {
                c.sort(Comparator.comparingInt((JsonObject h) -> num(h, "decorate")).reversed());
            } else if (!r.s("click_option_tags").isEmpty() && !r.s("click_option_tags").equals("0")) {
                c.sort(Comparator.comparingInt((JsonObject h) -> str(h, "tagArr").split("#").length).reversed());
            } else if (last != null) {
                c.sort(Comparator.comparingDouble(h -> km(h, Double.parseDouble("0" + str(last, "lat")),
                        Double.parseDouble("0" + str(last, "lon")))));
            }
            return propose(r, u, c);
        });
        on("house.action proposeList", "HouseDetailListResponseData", r -> {
            JsonObject u = r.uidUser();
            List<JsonObject> list = new ArrayList<>();
            List<String> ids = new ArrayList<>(st.proposals.getOrDefault(str(u, "id"), Collections.emptyList()));
            Collections.reverse(ids);
            for (String id : ids) {
                if (st.houses.containsKey(id)) {
                    list.add(st.houseView(st.houses.get(id), u));
                }
            }
            return r.page(list, r.i("page_num"), r.i("page_size"), true);
        });
        on("order.action proposeTorch", "ResponseData", r -> {
            JsonObject u = r.uidUser();
            JsonObject h = house(r.need("tid"));
            JsonObject to = st.users.get(r.need("receiver_id"));
            if (to == null) {
                throw refused("接收人不存在");
            }
            st.proposals.computeIfAbsent(str(to, "id"), k -> new ArrayList<>()).add(str(h, "id"));
            st.log("recommendations").add(obj("tid", str(h, "id"), "receiver_id", str(to, "id")));
            // type 7: the recommendation row (Main_MsgRecommend_Provider), whose tap opens the house
            st.addMessage(str(to, "id"), "好友推荐", str(u, "nickname") + "向你推荐了" + str(h, "title"),
                    obj("tid", str(h, "id"), "torch_img", str(h, "img"), "msg_type", 7, "nick_name", str(u, "nickname"),
                            "img", str(u, "photo"), "torch_msg", str(h, "title"), "money", num(h, "money") + "元/月",
                            "tagAttr", str(h, "tagArr")));
            return null;
        });
        on("torchPay240.action topic_page", "TopicPageResponseData", r -> {
            JsonObject topic = st.seedItem("topics", "page_id", r.need("page_id"));
            if (topic == null) {
                throw refused("专题不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : topic.getAsJsonArray("torch_ids")) {
                JsonObject h = st.houses.get(id.getAsString());
                if (h != null && num(h, "status_new") == 2) {
                    list.add(recomView(h));
                }
            }
            return obj("name", str(topic, "name"), "img", list.isEmpty() ? "" : str(list.get(0), "img"), "torchLs", list);
        });
    }

    /** A listing as SubscribeRecomModel reads it. */
    private JsonObject recomView(JsonObject h) {
        JsonObject v = h.deepCopy();
        v.addProperty("price", num(h, "money"));
        v.addProperty("identity", "特约房东".equals(str(h, "user_identity")) ? 1 : 0);
        v.addProperty("order_num", st.bespeaks.values().stream().filter(b -> str(b, "torch_id").equals(str(h, "id"))).count());
        return v;
    }

    // ================================================================ publishing and the landlord's houses

    private JsonObject newDraft(JsonObject u, int two) {
        String id = st.newId();
        JsonObject h = obj("id", id, "uid", str(u, "id"), "status_new", 1, "two", two, "date", st.today(),
                "create_time", st.now(), "info_over", 0, "rent_over", 0, "certify_over", 0, "more_over", 0,
                "deposit_num", 1, "pay_num", 1, "pay_type", 2, "imgList", new JsonArray());
        st.houses.put(id, h);
        return h;
    }

    private JsonObject community(String id) {
        JsonObject c = st.communities.get(id);
        if (c == null) {
            throw refused("小区不存在");
        }
        return c;
    }

    private JsonObject status(JsonObject h) {
        int step = num(h, "info_over") == 0 ? 1 : num(h, "rent_over") == 0 ? 2 : num(h, "img_over") == 0 ? 3
                : num(h, "certify_over") == 0 ? 4 : 5;
        return obj("tid", str(h, "id"), "certify_over", num(h, "certify_over"), "img_over", num(h, "img_over"),
                "info_over", num(h, "info_over"), "more_over", num(h, "more_over"), "rent_over", num(h, "rent_over"),
                "step", step, "torch_img_list", h.get("imgList"));
    }

    /** Keeps what a publishing step sends and marks the sections it completes. */
    private void save(Req r, JsonObject h) {
        r.copyInto(h);
        if (r.p.has("square_now")) {
            h.add("square", r.p.get("square_now"));
        }
        if (r.p.has("landlord_supply") && r.s("landlord_supply").matches("[0-9#]*")) {
            int mask = 0;
            for (String bit : ids(r.s("landlord_supply"))) {
                mask |= num(obj("v", bit), "v");
            }
            h.addProperty("landlord_supply", mask);
        }
        if (r.i("rent_type") == 1) {
            h.addProperty("room_name", "整租");
        }
        if (r.p.has("floor_now") || r.p.has("square_now") || r.p.has("person_num")) {
            h.addProperty("info_over", 1);
        }
        if (r.p.has("money") && r.p.has("pay_num")) {
            h.addProperty("rent_over", 1);
        }
        if (r.p.has("contract_starttime") || r.p.has("house_certificate") || r.p.has("invite_code")) {
            h.addProperty("certify_over", 1);
        }
        if (r.p.has("summary") || r.p.has("decorate") || r.p.has("airconditioning_num") || r.p.has("wifi")) {
            h.addProperty("more_over", 1);
        }
        st.refresh(h);
    }

    private List<JsonObject> ownHouses(JsonObject u, int two) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : st.houses.values()) {
            if (str(h, "uid").equals(str(u, "id")) && (two < 0 || num(h, "two") == two)) {
                list.add(h);
            }
        }
        list.sort(Comparator.comparing((JsonObject h) -> str(h, "create_time")).reversed());
        return list;
    }

    private void publishing() {
        on("house240.action addHouseBrief", "PublishSimpleHouseResponseData", r -> {
            JsonObject u = r.user();
            JsonObject c = community(r.need("community_id"));
            JsonObject h = r.s("torch_id").isEmpty() ? newDraft(u, 0) : ownHouse(r, r.s("torch_id"), u);
            for (String k : new String[]{"bedroom_num", "drawingroom_num", "washroom_num", "identity", "rent_type"}) {
                h.addProperty(k, Math.min(r.i(k), 40) == 40 ? 4 : r.i(k));
            }
            h.addProperty("community_id", str(c, "id"));
            if (r.i("rent_type") == 1) {
                h.addProperty("room_name", "整租");
            }
            st.refresh(h);
            return success(str(h, "id"));
        });
        on("pubhouse.action addHouseBrief", "PublishSimpleHouseResponseData", r -> {
            JsonObject u = r.user();
            JsonObject h;
            if (!r.s("copy_from_torch_id").isEmpty()) {
                JsonObject from = ownHouse(r, r.s("copy_from_torch_id"), u);
                h = newDraft(u, 1);
                for (Map.Entry<String, JsonElement> e : from.entrySet()) {
                    if (!h.has(e.getKey()) || e.getKey().endsWith("_over")) {
                        h.add(e.getKey(), e.getValue().deepCopy());
                    }
                }
                h.addProperty("img_over", 0);
            } else {
                JsonObject c = community(r.need("community_id"));
                h = newDraft(u, 1);
                h.addProperty("community_id", str(c, "id"));
                h.addProperty("bedroom_num", r.i("bedroom") == 40 ? 4 : r.i("bedroom"));
                h.addProperty("rent_type", 2);
            }
            st.refresh(h);
            return success(str(h, "id"));
        });
        on("house.action publishSimple", "MyHouseResponseData", r -> {
            JsonObject u = r.uidUser();
            String name = r.need("community_name");
            JsonObject c = null;
            for (JsonObject x : st.communities.values()) {
                c = str(x, "name").equals(name) ? x : c;
            }
            if (c == null) {
                c = obj("id", st.newId(), "name", name, "address", name, "city_id", 1, "station_ids", new JsonArray());
                st.communities.put(str(c, "id"), c);
            }
            JsonObject h = newDraft(u, 0);
            h.addProperty("status_new", 9);
            r.copyInto(h);
            h.addProperty("community_id", str(c, "id"));
            h.addProperty("info_over", 1);
            st.refresh(h);
            return views(ownHouses(u, -1), u);
        });
        on("pubhouse.action checkTwoPub", "CheckPublishHouseEnableResponseData", r -> {
            JsonObject u = r.user();
            int drafts = 0;
            for (JsonObject h : ownHouses(u, -1)) {
                drafts += num(h, "status_new") == 1 || num(h, "status_new") == 9 ? 1 : 0;
            }
            boolean full = drafts >= num(st.seed.getAsJsonObject("config"), "max_drafts");
            return obj("next", full ? 1 : 0, "show_info", full ? "你还有" + drafts + "套房源未发布，请先完成发布" : "");
        });
        on("house240.action houseBrief", "PublishHouseBriefResponseData", r -> {
            JsonObject u = r.user();
            List<JsonObject> own = ownHouses(u, 0);
            JsonObject h = !r.s("torch_id").isEmpty() ? ownHouse(r, r.s("torch_id"), u) : own.isEmpty() ? null : own.get(0);
            if (h == null) {
                return obj("identity", num(u, "is_landlord"), "rent_type", 1);
            }
            return obj("community_id", str(h, "community_id"), "community_name", str(h, "community_name"),
                    "bedroom_num", num(h, "bedroom_num"), "drawingroom_num", num(h, "drawingroom_num"),
                    "washroom_num", num(h, "washroom_num"), "identity", num(h, "identity"),
                    "rent_type", num(h, "rent_type"));
        });
        on("house240.action editHouseBrief", "PublishHouseDetailStatusResponseData",
                r -> status(ownHouse(r, r.need("torch_id"), r.user())));
        on("house240.action houseInfo", "PublishHouseDetailResponseData", r -> {
            JsonObject h = ownHouse(r, r.need("torch_id"), r.user()).deepCopy();
            h.add("square_now", h.get("square"));
            h.addProperty("career_tenant", num(h, "identity") == 4 ? 1 : 0); // a sub-landlord (二房东) shows the qualification
            // the bit masks the config editor reads: equipment 微波炉 8, 热水器 16, 无线网 64, 抽油烟机 128, 燃气灶 256; furniture 橱柜 512
            String[] bits = {"microwave", "wmater_heater", "", "wifi", "range_hood", "gas_stove"};
            int equipment = 0;
            for (int i = 0; i < bits.length; i++) {
                equipment |= num(h, bits[i]) > 0 ? 8 << i : 0;
            }
            h.addProperty("equipment", equipment);
            h.addProperty("furniture", num(h, "cupboard") > 0 ? 512 : 0);
            return h;
        });
        on("house240.action houseDetailAudit", "HouseDetailAuditResponseData",
                r -> ownHouse(r, r.need("torch_id"), r.user()));
        Handler saveStep = r -> {
            JsonObject h = ownHouse(r, r.need("torch_id"), r.user());
            save(r, h);
            return success(str(h, "id"));
        };
        on("house240.action saveHouseInfo", "SavePublishHouseDetailHouseInformationResponseData", saveStep);
        on("pubhouse.action savePrice", "CommonOperatorResponseData", saveStep);
        on("pubhouse.action saveContact", "CommonOperatorResponseData", saveStep);
        on("pubhouse.action saveConfigure", "ResponseData", saveStep);
        on("house240.action saveImg", "CommonOperatorResponseData", r -> {
            JsonObject h = ownHouse(r, r.need("torch_id"), r.user());
            JsonArray imgs = h.getAsJsonArray("imgList");
            JsonObject img = Store.image(st.newId(), r.need("img"));
            img.addProperty("order_num", r.i("order_num"));
            int at = imgs.size();
            while (at > 0 && num(imgs.get(at - 1).getAsJsonObject(), "order_num") > r.i("order_num")) {
                at--;
            }
            JsonArray sorted = new JsonArray();
            for (int i = 0; i <= imgs.size(); i++) {
                sorted.add(i == at ? img : imgs.get(i < at ? i : i - 1));
            }
            h.add("imgList", sorted);
            st.refresh(h);
            JsonObject out = success(str(h, "id"));
            out.addProperty("torch_img_id", str(img, "torch_img_id"));
            return out;
        });
        on("house240.action delTorchImg", "CommonOperatorResponseData", r -> {
            JsonObject h = ownHouse(r, r.need("torch_id"), r.user());
            List<String> gone = ids(r.need("torch_img_ids"));
            JsonArray kept = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("imgList")) {
                if (!gone.contains(str(e.getAsJsonObject(), "torch_img_id"))) {
                    kept.add(e);
                }
            }
            h.add("imgList", kept);
            st.refresh(h);
            return success(str(h, "id"));
        });
        on("house240.action saveTorchMainImg", "CommonOperatorResponseData", r -> {
            JsonObject h = ownHouse(r, r.need("torch_id"), r.user());
            h.addProperty("main_img_id", r.need("torch_img_id"));
            st.refresh(h);
            return success(str(h, "id"));
        });
        on("house240.action starPublish", "PublishHouseFinishResponseData", r -> {
            JsonObject h = ownHouse(r, r.need("torch_id"), r.user());
            String missing = num(h, "info_over") == 0 ? "房屋信息未填写" : num(h, "rent_over") == 0 ? "出租信息未填写"
                    : num(h, "img_over") == 0 ? "房屋照片未添加" : null;
            if (missing != null) {
                return obj("is_success", 0, "torch_id", str(h, "id"), "show_info", missing, "is_flash_rent", 0);
            }
            h.addProperty("status_new", 2);
            h.addProperty("date", st.today());
            st.refresh(h);
            for (String uid : st.subscriptions.keySet()) {
                tellSubscriber(uid, Collections.singletonList(h));
            }
            return obj("is_success", 1, "torch_id", str(h, "id"), "show_info", "发布成功", "is_flash_rent", 0);
        });
        on("newhouse.action offShelfTorch", "CommonOperatorResponseData", r -> {
            JsonObject h = ownHouse(r, r.need("torch_id"), r.user());
            h.addProperty("status_new", 6);
            st.refresh(h);
            return success(str(h, "id"));
        });
        on("newhouse.action deleteTorch", "CommonOperatorResponseData", r -> {
            JsonObject h = ownHouse(r, r.need("torch_id"), r.user());
            st.houses.remove(str(h, "id"));
            return success(str(h, "id"));
        });
        on("house240.action topTorch", "RecommentTopTorchResponseData", r -> {
            JsonObject h = ownHouse(r, r.need("torch_id"), r.user());
            h.addProperty("top", Integer.parseInt(st.newId()));
            r.msg = "置顶成功";
            return null;
        });
        on("index.action getUserProducts", "HouseDetailListResponseData", r -> {
            JsonObject u = r.user();
            return r.page(toList(views(ownHouses(u, 0), u)), r.i("page_num"), r.i("page_size"), false);
        });
        on("index.action getUserTwoProducts", "HouseDetailListResponseData", r -> {
            JsonObject u = r.user();
            return r.page(toList(views(ownHouses(u, 1), u)), r.i("page_num"), r.i("page_size"), false);
        });
        on("order.action stewardTorchList", "HouseReserveResponseData", r -> {
            JsonObject u = r.uidUser();
            boolean leased = r.i("is_leased") == 1;
            // with house_id, the rooms of that house (its landlord's houses in its community), for any viewer
            JsonObject of = r.s("house_id").isEmpty() ? null : house(r.s("house_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : ownHouses(of == null ? u : st.users.get(str(of, "uid")), -1)) {
                if (of != null && !str(of, "community_id").equals(str(h, "community_id"))) {
                    continue;
                }
                JsonObject tenant = null;
                for (JsonObject b : st.bespeaks.values()) {
                    if (str(b, "torch_id").equals(str(h, "id")) && num(b, "rent_status") > 0 && num(b, "rent_status") < 3) {
                        tenant = b;
                    }
                }
                if (leased == (tenant != null)) {
                    list.add(tenant != null ? st.tenantView(tenant) : h);
                }
            }
            // The rooms pages ask page 0 first.
            return r.page(list, r.i("page_num"), r.i("page_size"), true);
        });
        on("order.action stewardUserList", "HouseReserveResponseData", r -> {
            JsonObject u = r.uidUser();
            JsonObject h = ownHouse(r, r.need("tid"), u);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : st.bespeaks.values()) {
                if (str(b, "torch_id").equals(str(h, "id"))) {
                    JsonObject v = st.tenantView(b);
                    boolean sent = false; // once recommended to this customer, not offered again
                    for (JsonObject x : st.log("recommendations")) {
                        sent |= str(x, "tid").equals(str(h, "id")) && str(x, "receiver_id").equals(str(b, "tenant_id"));
                    }
                    v.addProperty("is_recommend_enable", sent ? 0 : 1);
                    list.add(v);
                }
            }
            Collections.reverse(list);
            // FindTenantActivity asks page 0 first.
            return r.page(list, r.i("page_num"), r.i("page_size"), true);
        });
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    // ================================================================ bookings, signing, renting

    private List<JsonObject> bespeaksOf(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : st.bespeaks.values()) {
            if (str(b, "tenant_id").equals(str(u, "id")) && !b.has("deleted")) {
                list.add(b);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** Whether 清单 lists the booking: not moved out, nor a paid month order (on 我租的房, with its own check-in and cancellation). */
    private static boolean onOrderList(JsonObject b) {
        return num(b, "rent_status") < 2 && !(num(b, "pay_type") == 2 && num(b, "rent_status") == 1);
    }

    /** The payment order of a booking: the first rent (pay_num months and the deposit) or a set total. */
    private JsonObject newOrder(JsonObject b, String kind, int amount) {
        String id = st.newId();
        JsonObject o = obj("orderId", id, "orderNo", "HJ" + st.today().replace("-", "") + id, "oid",
                num(b, "torch_bespeak_id"), "tid", str(b, "torch_id"), "uid", str(b, "tenant_id"), "kind", kind,
                "amount", amount, "create_time", st.now());
        st.orders.put(id, o);
        if (kind.equals("rent")) {
            b.addProperty("order_id", id);
            b.addProperty("status", 3);
        }
        return o;
    }

    private int firstPayment(JsonObject b) {
        JsonObject h = st.houses.get(str(b, "torch_id"));
        if (num(b, "total") > 0) {
            return num(b, "total");
        }
        return h == null ? 0 : num(h, "money") * Math.max(num(h, "pay_num"), 1) + num(h, "deposit_money");
    }

    /** Billing: a test's own call marks an order paid, which the payment webhook would do. */
    boolean markPaid(String orderId) {
        JsonObject o = st.orders.get(orderId);
        JsonObject apply = st.applies.get(orderId);
        if (o == null && apply != null) { // a credit-card rent order (torch_pay's charge of an application)
            st.paid.add(orderId);
            apply.addProperty("status", 3);
            return true;
        }
        if (o == null) {
            return false;
        }
        st.paid.add(orderId);
        o.addProperty("paid", 1);
        JsonObject b = st.bespeaks.get(str(o, "oid"));
        JsonObject h = b == null ? null : st.houses.get(str(b, "torch_id"));
        if (b != null && str(o, "kind").equals("rent")) {
            b.addProperty("status", 25);
            b.addProperty("rent_status", 1);
            b.addProperty("pay_time", st.now());
            if (num(b, "pay_type") == 2) {
                // a month order's payment log (type 2): price#start#end#persons#days#days#amount#
                // checked in (0/1)#days to the system's check-in#the fee a cancellation costs, with its 元
                log(b, "已支付", str(b, "price") + "#" + str(b, "start_date") + "#" + str(b, "end_date") + "#"
                        + str(b, "person_num") + "#" + str(b, "day") + "#" + monthDays(b) + "#" + num(o, "amount")
                        + "#0#7#" + monthFee(b, num(o, "amount")) + "元", 2);
            } else { // a lease's first rent holds its deposit; a month order is charged its days' rent only
                b.addProperty("deposit_status", 1);
                b.addProperty("deposit_id", st.newId());
                // the check-in log (type 1): "0#" and the day the system would confirm it, until the tenant does
                log(b, "已支付", "0#" + java.time.LocalDate.now().plusDays(7), 1);
            }
            if (h != null) {
                h.addProperty("status_new", 7);
                st.refresh(h);
                st.addMessage(str(h, "uid"), "租客已支付", str(h, "title") + "的房租已支付", obj("tid", str(h, "id"),
                        "torch_bespeak_id", num(b, "torch_bespeak_id"), "msg_type", 26));
                st.addMessage(str(b, "tenant_id"), "支付成功", str(h, "title") + "的房租已支付，请确认入住",
                        obj("tid", str(h, "id"), "torch_bespeak_id", num(b, "torch_bespeak_id"),
                                "order_id", orderId, "bespeak_status", 25, "msg_type", 23));
            }
            for (String id : ids(str(o, "coupon_id"))) {
                if (st.coupons.containsKey(id)) {
                    st.coupons.get(id).addProperty("is_use", 1);
                }
            }
        } else if (b != null) {
            endLease(b, h);
        }
        return true;
    }

    private static java.time.LocalDate day(JsonObject b, String k) {
        String d = str(b, k);
        return d.matches("\\d{4}-\\d{2}-\\d{2}.*") ? java.time.LocalDate.parse(d.substring(0, 10)) : java.time.LocalDate.now();
    }

    /** The days a month order runs, from its start to its end date. */
    private static long monthDays(JsonObject b) {
        return java.time.temporal.ChronoUnit.DAYS.between(day(b, "start_date"), day(b, "end_date"));
    }

    /** Cancelling a paid month order: free more than a day before the stay begins, else 7 days' rent (at most the paid). */
    private static int monthFee(JsonObject b, int paid) {
        boolean early = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), day(b, "start_date")) >= 2;
        return early ? 0 : Math.min(paid, Math.round(num(b, "price") * 7 / 30f));
    }

    private void endLease(JsonObject b, JsonObject h) {
        b.addProperty("rent_status", 3);
        if (num(b, "deposit_status") == 1) { // 托管中 becomes 可提现; one under review or paid out stays
            b.addProperty("deposit_status", 2);
        }
        b.addProperty("cancel_time", st.now());
        log(b, "已退租", "0#" + str(b, "cancel_end_date"), 6);
        if (h != null) {
            h.addProperty("status_new", 5);
            st.refresh(h);
        }
    }

    private JsonObject rentView(JsonObject b) {
        JsonObject v = st.bespeakView(b);
        v.addProperty("status", num(b, "rent_status") == 1 ? (num(b, "pay_type") == 2 ? 1 : 2)
                : num(b, "rent_status") == 2 ? 2 : 3);
        v.addProperty("status_type", num(b, "rent_status"));
        v.addProperty("start_date", "租期:" + str(b, "start_date") + "至" + str(b, "end_date"));
        return v;
    }

    private void orders() {
        on("neworder.action addTorchBespeak", "OrderHouseResponseData", r -> {
            JsonObject u = r.user();
            JsonObject h = house(r.need("torch_id"));
            if (str(h, "uid").equals(str(u, "id"))) {
                throw refused("不能预约自己发布的房源");
            }
            for (JsonObject b : bespeaksOf(u)) {
                if (str(b, "torch_id").equals(str(h, "id")) && num(b, "rent_status") == 0 && num(b, "status") != 5) {
                    return obj("is_success", 1, "torch_bespeak_id", num(b, "torch_bespeak_id"), "torch_id", str(h, "id"));
                }
            }
            if (num(h, "status_new") != 2) {
                throw refused("房源已下架");
            }
            String id = st.newId();
            JsonObject b = obj("torch_bespeak_id", Integer.parseInt(id), "torch_id", str(h, "id"), "tenant_id",
                    str(u, "id"), "status", 1, "pay_type", num(h, "pay_type") == 1 ? 2 : 1, "date", st.now(),
                    "pub_date", st.today(), "mobile", str(u, "mobile"), "rent_status", 0);
            // no log until the rent is paid: the app shows a booking from its status and reads
            // log types as the lease's (1 check-in, 2 payment, 3/4 bill due/closed, 5 expired, 6 moved out)
            st.bespeaks.put(id, b);
            st.addMessage(str(h, "uid"), "新的预约", str(u, "nickname") + "预约了" + str(h, "title"),
                    obj("tid", str(h, "id"), "torch_bespeak_id", Integer.parseInt(id), "msg_type", 16,
                            "nick_name", str(u, "nickname"), "img", str(u, "photo")));
            r.msg = "预约成功";
            return obj("is_success", 1, "torch_bespeak_id", Integer.parseInt(id), "torch_id", str(h, "id"));
        });
        on("neworder.action torchBespeakHandle", "ResponseData", r -> {
            JsonObject b = bespeak(r.need("torch_bespeak_id"), r.user());
            int type = r.i("type");
            if (type == 0) {
                b.addProperty("status", 5);
            } else if (type != 1) {
                b.addProperty("status", 2);
            }
            return null;
        });
        on("neworder.action delBespeak", "CommonOperatorResponseData", r -> {
            JsonObject u = r.user();
            for (String id : ids(r.need("torch_bespeak_ids"))) {
                JsonObject b = st.bespeaks.get(id);
                if (b != null && str(b, "tenant_id").equals(str(u, "id"))) {
                    b.addProperty("deleted", 1);
                }
            }
            return obj("is_success", 1);
        });
        on("neworder.action applyPayment", "CommonOperatorResponseData", r -> {
            JsonObject u = r.user();
            // The payment request is only recorded in the "applyPayment" log. Nothing else
            // changes.
            st.log("applyPayment").add(obj("uid", str(u, "id"), "time", st.now()));
            r.msg = "已提交付款申请";
            return obj("is_success", 1);
        });
        on("order240.action bespeakList", "HouseReserveItemResponseData", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : bespeaksOf(r.user())) {
                if (onOrderList(b)) {
                    list.add(st.bespeakView(b));
                }
            }
            return r.page(list, r.i("page_num"), r.i("page_size"), false);
        });
        on("order240.action detailTorchBespeak", "DetailTorchBespeakResponseData",
                r -> st.bespeakView(bespeak(r.need("torch_bespeak_id"), r.user())));
        on("torchPay240.action torchRentDetail", "DetailTorchBespeakResponseData",
                r -> st.bespeakView(bespeak(r.need("torch_bespeak_id"), r.user())));
        on("order240.action chooseSignMode", "ChooseSignModeResponseData", r -> {
            JsonObject b = bespeak(r.need("torch_bespeak_id"), r.user());
            return obj("sign_mode", st.seed.get("signModes"), "torch_bespeak_id", num(b, "torch_bespeak_id"),
                    "torch_id", str(b, "torch_id"));
        });
        on("order240.action commitApply", "ResponseData", r -> {
            JsonObject b = bespeak(r.need("torch_bespeak_id"), r.user());
            if (num(b, "status") != 1 && num(b, "status") != 2) {
                throw refused("订单状态已变更");
            }
            b.addProperty("really_name", r.need("really_name"));
            b.addProperty("identity_card", r.need("identity_card"));
            b.addProperty("sign_mode_id", r.i("sign_mode_id"));
            for (String k : new String[]{"start_date", "cycle", "person_num", "img_id"}) {
                if (r.p.has(k)) {
                    b.add(k, r.p.get(k));
                }
            }
            if (r.i("cycle") > 0 && r.s("start_date").matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                java.time.LocalDate from = java.time.LocalDate.parse(r.s("start_date").substring(0, 10));
                b.addProperty("end_date", from.plusMonths(r.i("cycle")).minusDays(1).toString());
            }
            // The landlord's confirmation has no action in the app: the stand-in confirms at once.
            if (r.i("sign_mode_id") == 1) {
                b.addProperty("status", 7);
            } else {
                newOrder(b, "rent", firstPayment(b));
            }
            JsonObject h = st.houses.get(str(b, "torch_id"));
            if (h != null) {
                st.addMessage(str(h, "uid"), "签约申请", str(b, "really_name") + "申请签约" + str(h, "title"),
                        obj("tid", str(h, "id"), "torch_bespeak_id", num(b, "torch_bespeak_id"), "msg_type", 16));
                st.addMessage(str(b, "tenant_id"), "房东已确认", str(h, "title") + (b.has("order_id")
                        ? "的签约申请已确认，请支付房租" : "的签约申请已确认，请确认合同"), obj("tid", str(h, "id"),
                        "torch_bespeak_id", num(b, "torch_bespeak_id"), "order_id", str(b, "order_id"),
                        "bespeak_status", num(b, "status"), "msg_type", b.has("order_id") ? 21 : 17));
            }
            return null;
        });
        on("torchPay240.action confirm_sign", "ResponseData", r -> {
            JsonObject b = bespeak(r.need("bespeak_id"), r.user());
            if (num(b, "status") != 7) {
                throw refused("合同不在待确认状态");
            }
            b.addProperty("sign_img", r.need("sign_img"));
            newOrder(b, "rent", firstPayment(b));
            return null;
        });
        on("house240.action torchBookingInit", "MonthOrderResponseData", r -> {
            JsonObject u = r.user();
            JsonObject h = house(r.need("torch_id"));
            JsonObject v = st.houseView(h, u);
            JsonObject owner = st.users.get(str(h, "uid"));
            v.addProperty("price", num(h, "money"));
            v.addProperty("day_money", num(h, "money") / 30);
            v.addProperty("day_money_half", num(h, "money") / 60);
            v.addProperty("identity", "特约房东".equals(str(owner, "identity")) ? 1 : 0);
            v.addProperty("sign_mode_id", r.i("sign_mode_id"));
            v.addProperty("mobile", str(u, "mobile"));
            v.addProperty("name", str(u, "real_name"));
            v.addProperty("person_num", 1);
            v.addProperty("start_time", st.today());
            v.addProperty("oid", v.has("torch_bespeak_id") ? str(v, "torch_bespeak_id") : "");
            v.addProperty("hint_info", "入住前请与房东确认入住时间");
            return v;
        });
        on("torchPay240.action torch_booking", "ResponseData", r -> {
            JsonObject u = r.user();
            JsonObject b = st.bespeaks.get(r.s("oid"));
            if (b == null || !str(b, "tenant_id").equals(str(u, "id"))) {
                throw refused("请先预约该房源");
            }
            for (String k : new String[]{"day", "start_time", "end_time", "mobile", "name", "person_num",
                    "price", "total", "identity_card"}) {
                b.add(k, r.p.has(k) ? r.p.get(k) : json(""));
            }
            b.addProperty("really_name", r.need("name"));
            b.addProperty("start_date", r.need("start_time"));
            b.addProperty("end_date", r.need("end_time"));
            newOrder(b, "rent", r.i("total"));
            return null;
        });
        on("torchPay240.action pay_cycle", "PayCycleResponseData", r -> {
            JsonObject b = bespeak(r.need("bespeak_id"), r.user());
            JsonObject v = st.bespeakView(b);
            v.addProperty("bespeak_id", num(b, "torch_bespeak_id"));
            v.addProperty("house_info", str(v, "community_name") + " " + str(v, "bedroom"));
            v.addProperty("is_loan", num(v, "torch_is_loan"));
            return v;
        });
        on("torchPay240.action confirm_info", "ConfirmInfoResponseData", r -> {
            JsonObject b = bespeak(r.need("oid"), r.user());
            JsonObject h = house(str(b, "torch_id"));
            JsonObject tenant = st.users.get(str(b, "tenant_id"));
            return obj("alert", "", "begin_time", str(b, "start_date"), "cash_deposit", num(h, "deposit_money"),
                    "cycle", str(b, "cycle"), "deposit_money", num(h, "deposit_money"), "house_info",
                    str(h, "community_name") + " " + str(h, "bedroom"), "money", num(h, "money"),
                    "nick_name", str(tenant, "nickname"), "note", str(h, "pay_deposit"),
                    "person_num", str(b, "person_num"), "price", num(h, "money"));
        });
        on("torchPay240.action contract_detail", "ContractDetailResponseData", r -> {
            JsonObject b = bespeak(r.need("bespeak_id"), r.user());
            JsonObject h = house(str(b, "torch_id"));
            JsonObject owner = st.users.get(str(h, "uid"));
            JsonObject tenant = st.users.get(str(b, "tenant_id"));
            return obj("type", num(b, "sign_mode_id"), "fd_name", str(owner, "nickname"), "fd_mobile",
                    str(owner, "mobile"), "fd_id_no", str(owner, "id_no"), "server_mobile", str(st.seed, "hotline"),
                    "pay_deposit", str(h, "pay_deposit"), "name", str(b, "really_name"), "id_no",
                    str(b, "identity_card"), "mobile", str(tenant, "mobile"), "address",
                    str(h, "community_address") + " " + str(h, "room_name"), "date",
                    str(b, "start_date") + "至" + str(b, "end_date"), "deposit_money", str(h, "deposit_money"),
                    "money", str(h, "money"));
        });
        on("torchPay240.action send_contract", "ResponseData", r -> {
            JsonObject b = bespeak(r.need("bespeak_id"), r.user());
            String email = r.need("email");
            // This handler sends no mail itself. It only adds the request to the "sentContracts"
            // log, even though its reply says the contract was sent.
            st.log("sentContracts").add(obj("bespeak_id", str(b, "torch_bespeak_id"), "email", email,
                    "type", r.s("type")));
            r.msg = "合同已发送至" + email;
            return null;
        });
        on("torchPay240.action pdf_contract", "ResponseData", r -> {
            JsonObject b = bespeak(r.need("bespeak_id"), r.user());
            // This URL points at contract.action, which contractPage answers with an HTML page and
            // not a PDF file.
            b.addProperty("contract_url", "contract.action?type=10&id=" + str(b, "torch_bespeak_id"));
            return null;
        });
        on("torchPay.action checkin_agree", "ResponseData", r -> {
            JsonObject b = bespeak(r.need("torch_bespeak_id"), r.user());
            if (num(b, "rent_status") != 1) {
                throw refused("订单不在待入住状态");
            }
            b.addProperty("rent_status", 2);
            b.addProperty("checkin_time", st.now());
            boolean logged = false;
            for (JsonElement l : b.getAsJsonArray("log_list")) {
                if (num(l.getAsJsonObject(), "type") == 1) {
                    l.getAsJsonObject().addProperty("status", "已入住");
                    l.getAsJsonObject().addProperty("content", "1#" + st.now());
                    logged = true;
                }
                String[] fields = str(l.getAsJsonObject(), "content").split("#");
                if (num(l.getAsJsonObject(), "type") == 2 && fields.length >= 9) { // a month order's: checked in
                    fields[7] = "1";
                    l.getAsJsonObject().addProperty("content", String.join("#", fields));
                }
            }
            if (!logged) { // a month order: its check-in log now
                log(b, "已入住", "1#" + st.now(), 1);
            }
            JsonObject h = st.houses.get(str(b, "torch_id"));
            if (h != null) {
                h.addProperty("status_new", 4);
                st.refresh(h);
            }
            return null;
        });
        on("torchPay240.action torch_rent_list", "HouseRentResponseData", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : bespeaksOf(r.user())) {
                if (num(b, "rent_status") > 0) {
                    list.add(rentView(b));
                }
            }
            return r.page(list, r.i("page_num"), r.i("page_size"), false);
        });
        on("order.action userTorchList", "MyHouseResponseData", r -> {
            JsonObject u = r.uidUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : bespeaksOf(u)) {
                if (num(b, "rent_status") > 0) {
                    list.add(leaseView(b, u));
                }
            }
            return r.page(list, r.i("page_num"), r.i("page_size"), true);
        });
        on("order.action orderCancel", "HouseDetailResponseData", r -> {
            JsonObject u = r.uidUser();
            String tid = r.need("tid");
            for (JsonObject b : bespeaksOf(u)) {
                if (str(b, "torch_id").equals(tid) && num(b, "rent_status") > 0 && num(b, "rent_status") < 3) {
                    b.addProperty("cancel_status", "1");
                    b.addProperty("cancel_time", st.now());
                    log(b, "申请退租", "已申请退租", 6);
                    return leaseView(b, u);
                }
            }
            throw refused("没有在租的房源");
        });
        on("torchPay.action del_contract", "ResponseData", r -> {
            JsonObject b = bespeak(r.need("oid"), r.user());
            if (num(b, "rent_status") == 0 || num(b, "rent_status") == 3) {
                throw refused("没有可解除的合同");
            }
            b.addProperty("cancel_end_date", r.s("cancel_date"));
            endLease(b, st.houses.get(str(b, "torch_id")));
            return null;
        });
        on("torchPay240.action cancel_rent_balance", "CancelRentBalanceResponseData",
                r -> balance(r, bespeak(r.need("bespeak_id"), r.user()), false));
        on("torchPay240.action cancel_rent_balance_confirm", "CancelRentBalanceConfirmResponseData",
                r -> balance(r, bespeak(r.need("bespeak_id"), r.user()), true));
        on("torchPay.action save_comment", "CommonOperatorResponseData", r -> {
            JsonObject u = r.user();
            JsonObject h = house(r.need("tid"));
            JsonObject c = null;
            for (JsonObject x : st.log("comments")) {
                c = str(x, "id").equals(r.s("cid")) && str(x, "uid").equals(str(u, "id")) ? x : c;
            }
            if (c == null) {
                c = obj("id", Integer.parseInt(st.newId()), "uid", str(u, "id"), "tid", str(h, "id"), "is_update", 0);
                st.log("comments").add(c);
            } else {
                c.addProperty("is_update", 1);
            }
            c.addProperty("user_name", str(u, "nickname"));
            c.addProperty("create_time", st.now());
            String oid = r.s("oid");
            for (JsonObject b : bespeaksOf(u)) { // one naming no lease (oid -1 from 我租的房) is on this user's lease of the house
                oid = !st.bespeaks.containsKey(oid) && str(b, "torch_id").equals(str(h, "id")) && num(b, "rent_status") > 0
                        ? str(b, "torch_bespeak_id") : oid;
            }
            c.addProperty("oid", oid);
            c.addProperty("comment_summary", r.need("comment_summary"));
            for (String k : new String[]{"comment_comfort", "comment_cp_ratio", "comment_service"}) {
                c.addProperty(k, r.i(k));
            }
            return success(str(h, "id"));
        });
        on("torchPay.action comment_list", "HouseCommentResponseData", r -> {
            String tid = r.need("tid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st.log("comments")) {
                if (str(c, "tid").equals(tid)) {
                    list.add(c);
                }
            }
            Collections.reverse(list);
            return r.page(list, r.i("page_num"), r.i("page_size"), false);
        });
        on("torchPay.action phone_400", "PhoneCallResponseData", r -> {
            r.user();
            return json(str(st.seed, "hotline"));
        });
        on("torchPay.action call_record", "ResponseData", r -> {
            JsonObject call = obj("uid", str(r.user(), "id"));
            r.copyInto(call);
            st.log("calls").add(call);
            return null;
        });
    }

    /** A rented house as MyHouseActivity shows it: the house with the lease's dates and contract. */
    private JsonObject leaseView(JsonObject b, JsonObject u) {
        JsonObject v = st.houseView(st.houses.get(str(b, "torch_id")), u);
        v.addProperty("torch_bespeak_id", num(b, "torch_bespeak_id"));
        v.addProperty("begin_time", str(b, "start_date"));
        v.addProperty("end_time", str(b, "end_date"));
        v.addProperty("cancel_status", b.has("cancel_status") ? str(b, "cancel_status") : "0");
        v.addProperty("cancel_time", str(b, "cancel_time"));
        v.addProperty("contract_url", "http://127.0.0.1:" + BackendServer.PORT + "/contract.action?user_id=" + str(u, "id")
                + "&user_token=" + str(u, "token") + "&type=10&id=" + str(b, "torch_bespeak_id"));
        v.addProperty("status", num(b, "rent_status"));
        JsonObject rated = null; // the tenant's comment on this lease, as the rented house shows it
        for (JsonObject c : st.log("comments")) {
            rated = str(c, "uid").equals(str(u, "id")) && str(c, "oid").equals(str(b, "torch_bespeak_id")) ? c : rated;
        }
        v.addProperty("is_comment", rated == null ? "0" : "1");
        for (String k : new String[]{"comment_summary", "comment_comfort", "comment_service", "comment_cp_ratio"}) {
            v.addProperty(k, str(rated, k));
        }
        return v;
    }

    /** Ending a lease early: one month's rent is due when it ends before the agreed end date. */
    private JsonElement balance(Req r, JsonObject b, boolean confirm) {
        String end = r.need("cancel_end_date");
        if (num(b, "rent_status") == 0 || num(b, "rent_status") == 3) {
            throw refused("没有在租的房源");
        }
        JsonObject h = house(str(b, "torch_id"));
        int money = num(h, "money");
        int penalty = str(b, "end_date").isEmpty() || end.compareTo(str(b, "end_date")) >= 0 ? 0 : money;
        if (!end.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw refused("退租日期有误");
        }
        long left = penalty == 0 ? 0 : java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(end),
                java.time.LocalDate.parse(str(b, "end_date").substring(0, 10)));
        // pay_price as the screens read it: "N元" for a 0-interest monthly lease (is_loan 2), else
        // "...=N元" on the settlement page and the plain sum on its confirmation
        String due = num(h, "is_loan") == 2 ? penalty + "元" : confirm ? String.valueOf(penalty) : "违约金=" + penalty + "元";
        JsonObject out = obj("rent_cycle", str(b, "start_date") + "至" + str(b, "end_date"), "end_date", end,
                "date_str", "剩余租期" + left + "天(至" + str(b, "end_date") + ")", "price", money, "default_price", penalty,
                "pay_price", due, "deposit_price", num(h, "deposit_money"), "local_name", str(h, "local_name"),
                "community_name", str(h, "community_name"), "bedroom", str(h, "bedroom"),
                "room_name", str(h, "room_name"), "cancel_end_date", end);
        if (confirm) {
            b.addProperty("cancel_end_date", end);
            if (penalty == 0) {
                endLease(b, h);
            } else {
                JsonObject o = newOrder(b, "balance", penalty);
                out.addProperty("orderId", str(o, "orderId"));
                out.addProperty("orderNo", str(o, "orderNo"));
            }
        }
        return out;
    }

    // ================================================================ payment, coupons, deposits, loans

    /** Whether a coupon is used: marked so, or taken by the charge of another order not cancelled (an earlier bill). */
    private boolean spent(JsonObject c, JsonObject o) {
        for (JsonObject x : st.orders.values()) {
            if (x != o && !x.has("cancelled") && ids(str(x, "coupon_id")).contains(str(c, "id"))) {
                return true;
            }
        }
        return num(c, "is_use") != 0;
    }

    /** A coupon as the bill of order o (or none) offers it: used (is_use 1) once spent. */
    private JsonObject couponView(JsonObject c, JsonObject o) {
        JsonObject v = c.deepCopy();
        int amount = o == null ? 0 : num(o, "amount");
        v.addProperty("is_use", spent(c, o) ? Math.max(num(c, "is_use"), 1) : 0);
        v.addProperty("selected", amount > 0 && !spent(c, o) && amount >= num(c, "use_money") ? 1 : 0);
        return v;
    }

    /** Whether the charge of order o takes coupons: not a move-out settlement, nor a 特约房东's house (bills show none). */
    private boolean takesCoupons(JsonObject o) {
        JsonObject b = st.bespeaks.get(str(o, "oid"));
        JsonObject h = b == null ? null : st.houses.get(str(b, "torch_id"));
        return !str(o, "kind").equals("balance") && !"特约房东".equals(str(h, "user_identity"));
    }

    private List<JsonObject> couponsOf(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.coupons.values()) {
            if (str(c, "uid").equals(str(u, "id"))) {
                out.add(c);
            }
        }
        return out;
    }

    private void payments() {
        on("torchPay.action activate_coupon", "ResponseData", r -> {
            JsonObject u = r.user();
            JsonObject tpl = st.seedItem("coupons", "coupon_num", r.need("coupon_num").toUpperCase());
            if (tpl == null) {
                throw refused("优惠券码无效");
            }
            for (JsonObject c : couponsOf(u)) {
                if (str(c, "coupon_num").equals(str(tpl, "coupon_num"))) {
                    throw refused("该优惠券已激活");
                }
            }
            String id = st.newId();
            JsonObject c = tpl.deepCopy();
            c.addProperty("id", id);
            c.addProperty("uid", str(u, "id"));
            c.addProperty("is_use", 0);
            c.addProperty("is_multi", "0");
            c.addProperty("status", "[满" + num(tpl, "use_money") + "元]可用");
            c.addProperty("valid_date", java.time.LocalDate.now().plusDays(num(tpl, "valid_days")).toString());
            st.coupons.put(id, c);
            r.msg = "激活成功";
            return null;
        });
        on("torchPay.action coupon_list", "CouponListResponseData", r -> {
            JsonObject u = r.user();
            JsonObject o = st.orders.get(r.s("orderId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : couponsOf(u)) {
                list.add(couponView(c, o));
            }
            return r.page(list, r.i("page_num"), r.i("page_size"), false);
        });
        on("torchPay.action torch_bill", "TorchBillResponseData", r -> {
            JsonObject u = r.user();
            JsonObject o = st.orders.get(r.s("orderId"));
            JsonObject b = o != null ? st.bespeaks.get(str(o, "oid")) : st.bespeaks.get(r.need("oid"));
            b = bespeak(str(b, "torch_bespeak_id"), u);
            if (o == null) {
                o = st.orders.get(str(b, "order_id"));
            }
            if (o == null) {
                throw refused("没有待支付的账单");
            }
            JsonObject h = house(str(b, "torch_id"));
            JsonArray coupons = new JsonArray();
            for (JsonObject c : couponsOf(u)) { // those the charge would take, as the bill adds up all it lists
                if (!spent(c, o) && takesCoupons(o) && num(o, "amount") >= num(c, "use_money")) {
                    coupons.add(couponView(c, o));
                }
            }
            JsonObject bill = h.deepCopy();
            for (String k : new String[]{"orderId", "orderNo", "oid", "tid", "uid"}) {
                bill.add(k, o.get(k));
            }
            bill.addProperty("price", num(h, "money"));
            bill.addProperty("deposit_price", num(h, "deposit_money"));
            bill.addProperty("days", num(b, "day"));
            bill.addProperty("day_money", num(h, "money") / 30);
            bill.addProperty("server_fee", 0);
            bill.addProperty("is_half", 0);
            bill.addProperty("room_no", str(h, "room_no"));
            bill.addProperty("bill_name", !str(o, "kind").equals("rent") ? "退租结算款"
                    : num(b, "pay_type") == 2 ? "房租" : "首期房租及押金");
            bill.addProperty("nextBillDate", str(b, "end_date"));
            bill.add("mUserCoupon", coupons);
            return bill;
        });
        on("torchPay240.action torch_pay", "TorchPayResponseData", r -> {
            JsonObject u = r.user();
            JsonObject o = st.orders.get(r.need("orderId"));
            JsonObject apply = st.applies.get(r.s("orderId"));
            if (o == null && apply != null) { // a credit-card rent order (CardPayActivity): its rent and fees
                o = obj("orderId", str(apply, "id"), "orderNo", "XY" + str(apply, "id"), "uid", str(apply, "uid"),
                        "amount", num(apply, "total_price"), "cancelled", num(apply, "status") == 4 ? 1 : null);
            }
            if (o == null || !str(o, "uid").equals(str(u, "id"))) {
                throw refused("订单不存在");
            }
            if (o.has("cancelled")) {
                throw refused("订单已取消");
            }
            int amount = num(o, "amount");
            List<String> used = new ArrayList<>();
            for (String id : ids(r.s("coupon_id"))) { // the coupons chosen, as "a,b"
                JsonObject coupon = st.coupons.get(id);
                if (coupon != null && str(coupon, "uid").equals(str(u, "id")) && !spent(coupon, o) && !used.contains(id)
                        && num(o, "amount") >= num(coupon, "use_money") && takesCoupons(o)) {
                    amount -= num(coupon, "money");
                    used.add(id);
                }
            }
            o.addProperty("coupon_id", String.join(",", used)); // this charge's coupons, none once charged without
            // The charge the payment page takes; paid only once a test's own call marked the order paid.
            return obj("id", "ch_" + str(o, "orderId"), "object", "charge", "order_no", str(o, "orderNo"),
                    "orderId", str(o, "orderId"), "amount", amount * 100, "currency", "cny",
                    "channel", r.s("channel"), "client_ip", r.s("ipAddress"), "subject", r.s("subject"),
                    "body", r.s("body"), "paid", st.paid.contains(str(o, "orderId")));
        });
        on("torchPay240.action cancle_order", "ResponseData", r -> {
            JsonObject u = r.user();
            JsonObject o = st.orders.get(r.s("orderId"));
            JsonObject b = o == null ? null : st.bespeaks.get(str(o, "oid"));
            // a paid month order may be cancelled until moved into (rent_status 1), for its fee
            boolean month = b != null && str(o, "kind").equals("rent") && num(b, "pay_type") == 2 && num(b, "rent_status") == 1;
            if (o == null || !str(o, "uid").equals(str(u, "id")) || st.paid.contains(str(o, "orderId")) && !month) {
                throw refused("订单不存在或已支付");
            }
            o.addProperty("cancelled", 1);
            if (month) {
                int paid = num(o, "amount"), fee = monthFee(b, paid);
                b.addProperty("status", 4);
                b.addProperty("rent_status", 3);
                b.addProperty("cancel_time", st.now());
                log(b, "已退订", paid + "#" + fee + "#" + (paid - fee), 4); // paid#fee#refunded
                JsonObject h = st.houses.get(str(b, "torch_id"));
                if (h != null) {
                    h.addProperty("status_new", 2);
                    st.refresh(h);
                }
            }
            return null;
        });
        on("torchPay240.action deposit_list", "MyDepositResponseData", r -> {
            JsonArray out = new JsonArray();
            String[] names = {"", "托管中", "可提现", "提现信息审核中", "提现审核未通过", "已提现", "抵扣退租结算款"};
            for (JsonObject b : bespeaksOf(r.user())) {
                if (num(b, "deposit_status") > 0) {
                    JsonObject h = st.houses.get(str(b, "torch_id"));
                    // paid back to the debit card of the lease's loan application (bank code, holder, number)
                    JsonObject loan = st.loans.get(str(b, "torch_bespeak_id"));
                    JsonObject card = loan == null ? new JsonObject() : loan.getAsJsonObject("loanApply");
                    String bank = str(card, "card_bank"); // the loan form names the bank; its code goes out
                    for (Map.Entry<String, String> e : com.lorlatra.app.util.RequestCodes.getBankMap().entrySet()) {
                        bank = e.getValue().equals(bank) ? e.getKey() : bank;
                    }
                    out.add(obj("community_name", str(h, "community_name"), "local_name", str(h, "local_name"),
                            "deposit_money", num(h, "deposit_money"), "bespeak_id", num(b, "torch_bespeak_id"),
                            "status", num(b, "deposit_status"), "deposit_id", num(b, "deposit_id"),
                            "status_str", names[num(b, "deposit_status")], "card_bank", bank,
                            "card_name", str(card, "card_name"), "card_no", str(card, "card_no")));
                }
            }
            return out;
        });
        on("torchPay240.action deposit_save", "ResponseData", r -> {
            JsonObject u = r.user();
            String id = r.need("deposit_id");
            for (JsonObject b : bespeaksOf(u)) {
                if (str(b, "deposit_id").equals(id)) {
                    if (num(b, "deposit_status") != 2 && num(b, "deposit_status") != 4) {
                        throw refused("押金暂不可提现");
                    }
                    b.addProperty("deposit_status", 3);
                    return null;
                }
            }
            throw refused("押金不存在");
        });
        on("torchPay240.action applyRefundSecure", "CommonOperatorResponseData", r -> {
            JsonObject b = bespeak(r.need("torch_bespeak_id"), r.user());
            b.addProperty("account_bank", r.need("account_bank"));
            b.addProperty("account_card", r.need("account_card"));
            b.addProperty("material", r.s("material"));
            b.addProperty("refund_type", r.i("refund_type"));
            b.addProperty("deposit_status", 3);
            return success(str(b, "torch_id"));
        });
        on("torchPay240.action check_card_no", "CheckCardNoResponseData",
                r -> json(!r.s("cust_name").isEmpty() && validIdNo(r.need("id_no"))));
        on("torchPay240.action check_bank_card_no", "BindBankResultResponseData", r -> {
            JsonObject u = r.user();
            String card = r.need("card_no").replace(" ", "");
            // The card is checked only against the seed's bank prefixes, the Luhn sum and the ID
            // number's check character. No bank is asked.
            boolean known = false;
            for (JsonElement bank : st.seed.getAsJsonArray("banks")) {
                known |= card.startsWith(str(bank.getAsJsonObject(), "prefix"));
            }
            boolean ok = known && luhn(card) && validIdNo(r.need("id_no")) && !r.need("cust_name").isEmpty();
            if (!ok) {
                u.addProperty("bank_fail", num(u, "bank_fail") + 1);
            }
            // the app allows 3 checks: the refusal tells the checks left (a "2", then a "1")
            return obj("no_pass_time", num(u, "bank_fail"), "no_pass_msg", ok ? ""
                    : "银行卡信息校验未通过，请核对，还可校验" + Math.max(3 - num(u, "bank_fail"), 0) + "次");
        });
        on("torchPay240.action save_apply", "ResponseData", r -> {
            JsonObject u = r.user();
            String id = st.newId();
            JsonObject a = obj("id", Integer.parseInt(id), "uid", str(u, "id"), "status", 1, "create_time", st.now());
            r.copyInto(a);
            a.addProperty("total_price", r.i("price") * Math.max(r.i("pay_cycle"), 1) + r.i("other_price"));
            a.addProperty("pay_count", r.i("pay_cycle"));
            st.applies.put(id, a);
            return null;
        });
        on("torchPay240.action apply_list", "CreditCardApplyListResponseData", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : st.applies.values()) {
                if (str(a, "uid").equals(str(u, "id"))) {
                    list.add(a);
                }
            }
            Collections.reverse(list);
            return r.page(list, r.i("page_num"), r.i("page_size"), false);
        });
        on("torchPay240.action apply_detail", "CreditCardApplyDetailResponseData", r -> ownApply(r));
        on("torchPay240.action cancle_order27", "ResponseData", r -> {
            ownApply(r).addProperty("status", 4);
            return null;
        });
        Handler saveLoan = r -> {
            JsonObject u = r.user();
            JsonObject b = bespeak(r.need("bespeak_id"), u);
            JsonObject detail = new JsonObject();
            r.copyInto(detail);
            JsonObject loan = obj("is_add", 1, "loanApply", detail);
            for (String k : new String[]{"img_id", "img_id2", "img_id3", "img_id4", "apply_no"}) {
                loan.addProperty(k, r.s(k));
            }
            st.loans.put(str(b, "torch_bespeak_id"), loan);
            return null;
        };
        on("torchPay240.action save_info", "ResponseData", saveLoan);
        on("torchPay240.action save_info_400", "ResponseData", saveLoan);
        on("torchPay240.action is_add", "LoanVerifyInfoResponseData", r -> {
            JsonObject b = bespeak(r.need("bespeak_id"), r.user());
            JsonObject loan = st.loans.get(str(b, "torch_bespeak_id"));
            return loan != null ? loan : obj("is_add", 0);
        });
        on("torchPay240.action get_code", "LoanApplyCodeResponseData", r -> {
            JsonObject b = bespeak(r.need("bespeak_id"), r.user());
            if (!b.has("apply_no")) {
                b.addProperty("apply_no", "LA" + st.today().replace("-", "") + st.newId());
            }
            return obj("apply_no", str(b, "apply_no"));
        });
    }

    private JsonObject ownApply(Req r) {
        JsonObject a = st.applies.get(r.need("id"));
        if (a == null || !str(a, "uid").equals(str(r.user(), "id"))) {
            throw refused("申请不存在");
        }
        return a;
    }

    private static boolean luhn(String card) {
        if (!card.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** An 18-digit resident ID number with its check character. */
    static boolean validIdNo(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ================================================================ messages, subscriptions, settings

    private List<JsonObject> messagesOf(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.messages.values()) {
            if (str(m, "uid").equals(str(u, "id"))) {
                list.add(m);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private boolean matches(JsonObject sub, JsonObject h) {
        return (num(sub, "city_id") <= 0 || num(sub, "city_id") == num(h, "city_id"))
                && (num(sub, "region_id") <= 0 || num(sub, "region_id") == num(h, "region_id"))
                && (num(sub, "local_id") <= 0 || num(sub, "local_id") == num(h, "local_id"))
                && (num(sub, "start_price") <= 0 || num(h, "money") >= num(sub, "start_price"))
                && (num(sub, "end_price") <= 0 || num(h, "money") <= num(sub, "end_price"))
                && (num(sub, "rent_type") <= 0 || num(h, "rent_type") == num(sub, "rent_type"))
                && (num(sub, "pay_type") <= 0 || num(h, "pay_type") == num(sub, "pay_type"))
                && (num(sub, "bedroom") <= 0 || (num(sub, "bedroom") > 3 ? num(h, "bedroom_num") > 3
                : num(h, "bedroom_num") == num(sub, "bedroom")));
    }

    /** Type 58, which opens SubscribeAvailabilityActivity: listed houses the user's subscription finds. */
    private void tellSubscriber(String uid, List<JsonObject> houses) {
        int n = 0;
        for (JsonObject h : houses) {
            n += matches(st.subscriptions.get(uid), h) ? 1 : 0;
        }
        if (n > 0) {
            st.addMessage(uid, "订阅房源", n + "套房源符合你的订阅条件", obj("msg_type", 58));
        }
    }

    private void settings() {
        on("index.action indexMsg", "UnReadMsgResponseData", r -> {
            JsonObject u = r.user();
            int unread = 0, pending = 0;
            for (JsonObject m : messagesOf(u)) {
                unread += num(m, "is_read") == 0 ? 1 : 0;
            }
            for (JsonObject b : bespeaksOf(u)) {
                int s = num(b, "status");
                pending += (s == 1 || s == 3 || s == 7 || s == 25) && onOrderList(b) ? 1 : 0;
            }
            return obj("msg_num", unread, "order_num", pending);
        });
        on("setting.action newUserMessageList", "MsgResponseData",
                r -> r.page(messagesOf(r.user()), r.i("page_num"), r.i("page_size"), false));
        on("setting.action msgstatus", "MsgResponseData", r -> {
            JsonObject u = r.user();
            JsonObject m = st.messages.get(r.need("msg_id"));
            if (m == null || !str(m, "uid").equals(str(u, "id"))) {
                throw refused("消息不存在");
            }
            m.addProperty("is_read", 1);
            JsonArray out = new JsonArray();
            out.add(m);
            return out;
        });
        on("setting.action del_msg", "MsgResponseData", r -> {
            JsonObject u = r.user();
            st.messages.values().removeIf(m -> str(m, "uid").equals(str(u, "id")));
            return new JsonArray();
        });
        on("setting.action systemMessageList", "SystemMsgResponseData", r -> {
            r.uidUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : st.seedList("systemMessages", null)) {
                JsonObject v = m.deepCopy();
                v.addProperty("readed", false);
                list.add(v);
            }
            Collections.reverse(list);
            return r.page(list, r.i("page_num"), r.i("page_size"), false);
        });
        on("setting.action suggestionCommit", "HouseReserveResponseData", r -> {
            JsonObject s = obj("uid", str(r.uidUser(), "id"), "time", st.now());
            r.need("summary");
            r.copyInto(s);
            st.log("suggestions").add(s);
            r.msg = "感谢你的反馈";
            return new JsonArray();
        });
        on("setting.action gallaryList", "GallaryListResponseData", r -> st.seed.get("gallery"));
        on("setting.action article", "ArticleDetailResponseData", r -> {
            JsonObject a = st.seedItem("articles", "article_id", r.need("article_id"));
            if (a == null) {
                throw refused("文章不存在");
            }
            JsonObject g = st.seedItem("gallery", "article_id", str(a, "article_id"));
            JsonObject v = a.deepCopy();
            v.addProperty("thumbnail", str(g, "img"));
            return v;
        });
        on("setting240.action loadConfig", "ConfigDataResponseData", r -> {
            JsonObject c = st.seed.getAsJsonObject("config").deepCopy();
            c.addProperty("id", "1");
            return c;
        });
        on("setting240.action passCityList", "CityDataResponseData", r -> st.seed.get("cities"));
        on("setting240.action queryIndexDictionary", "IndexDictResponseData", r -> {
            JsonObject dict = st.seed.getAsJsonObject("dictionary");
            boolean current = !r.s("old_date").isEmpty() && r.s("old_date").compareTo(str(dict, "date")) >= 0;
            return current ? obj("date", str(dict, "date"), "list", new JsonArray()) : dict;
        });
        on("torchPay240.action get_update_info", "AppUpdateResponseData", r -> st.seed.get("appVersion"));
        on("subscribe.action editSubscribe", "EditSubscribeResponseData",
                r -> st.subscriptions.get(str(r.user(), "id")));
        on("subscribe.action saveSubscribe", "SaveSubscribeResponseData", r -> {
            JsonObject u = r.user();
            JsonObject old = st.subscriptions.get(str(u, "id"));
            JsonObject sub = new JsonObject();
            r.copyInto(sub);
            sub.addProperty("subscribe_id", old != null ? num(old, "subscribe_id") : Integer.parseInt(st.newId()));
            sub.addProperty("subscribe_date", st.now());
            st.subscriptions.put(str(u, "id"), sub);
            tellSubscriber(str(u, "id"), listed());
            return obj("is_success", 1, "subscribe_id", str(sub, "subscribe_id"));
        });
        on("subscribe.action cancelSubscribe", "SaveSubscribeResponseData", r -> {
            JsonObject u = r.user();
            JsonObject sub = st.subscriptions.get(str(u, "id"));
            if (sub == null || !str(sub, "subscribe_id").equals(r.s("subscribe_id"))) {
                throw refused("订阅不存在");
            }
            st.subscriptions.remove(str(u, "id"));
            return obj("is_success", 1, "subscribe_id", str(sub, "subscribe_id"));
        });
        on("subscribe.action subscribeTorch", "SubscribeTorchResponseData", r -> {
            JsonObject u = r.user();
            JsonObject m = st.messages.get(r.s("msg_id"));
            if (m != null && str(m, "uid").equals(str(u, "id"))) {
                m.addProperty("is_read", 1);
            }
            JsonObject sub = st.subscriptions.get(str(u, "id"));
            JsonArray list = new JsonArray();
            for (JsonObject h : listed()) {
                if (sub != null && matches(sub, h)) {
                    list.add(recomView(h));
                }
            }
            return obj("subscribe_date", str(sub, "subscribe_date"), "search", sub, "re_list", list);
        });
    }

    // ================================================================ pages

    /** contract.action (the lease as a page) and contractImg.action (the uploaded contract). */
    String contractPage(boolean lease, Map<String, String> q) {
        JsonObject b = st.bespeaks.get(q.getOrDefault("id", ""));
        if (b == null) {
            return html("合同", "<p>合同不存在</p>");
        }
        JsonObject h = st.houses.get(str(b, "torch_id"));
        if (!lease) {
            String img = str(b, "img_id");
            return html("合同信息", img.isEmpty() ? "<p>尚未上传合同</p>" : "<img src=\"/download/" + img + "\" width=\"100%\"/>");
        }
        JsonObject u = st.users.get(q.getOrDefault("user_id", ""));
        if (u == null || !str(u, "token").equals(q.get("user_token"))
                || !(str(u, "id").equals(str(b, "tenant_id")) || str(u, "id").equals(str(h, "uid")))) {
            return html("房屋租赁合同", "<p>请先登录</p>");
        }
        JsonObject owner = st.users.get(str(h, "uid"));
        String sign = str(b, "sign_img");
        return html("房屋租赁合同", "<p>出租方（甲方）：" + esc(str(owner, "nickname")) + "</p>"
                + "<p>承租方（乙方）：" + esc(str(b, "really_name")) + "，身份证号：" + esc(str(b, "identity_card")) + "</p>"
                + "<p>房屋：" + esc(str(h, "community_address")) + " " + esc(str(h, "title")) + "</p>"
                + "<p>租期：" + esc(str(b, "start_date")) + " 至 " + esc(str(b, "end_date")) + "</p>"
                + "<p>月租金：" + num(h, "money") + "元，" + esc(str(h, "pay_deposit")) + "，押金："
                + num(h, "deposit_money") + "元</p>"
                + (sign.isEmpty() ? "<p>乙方未签字</p>" : "<p>乙方签字：<img src=\"/download/" + sign + "\" height=\"60\"/></p>"));
    }

    /** A page under /h5/ (its name up to ".html"): an article the store holds, or a page of the seed's. */
    String webPage(String page, Map<String, String> q) {
        String name = page.replaceAll("\\.html.*", "");
        JsonObject p = name.equals("article") ? st.seedItem("articles", "article_id", q.getOrDefault("id", ""))
                : st.seedItem("pages", "name", name);
        return p == null ? null : html(esc(str(p, "title")), name.equals("article") ? str(p, "summary")
                : "<p>" + esc(str(p, "text")) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
