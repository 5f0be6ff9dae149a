// Backend stand-in for tests and the start (see BackendServer): the in-memory store. Seeded from
// backend-seed.json (what a real backend already holds); everything the app sends is kept here
// and every reply is computed from it.
package com.lorlatra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class Store {
    JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> communities = new LinkedHashMap<>();
    final Map<String, JsonObject> houses = new LinkedHashMap<>();
    final Map<String, JsonObject> bespeaks = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> messages = new LinkedHashMap<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final Map<String, JsonObject> applies = new LinkedHashMap<>();
    final Map<String, JsonObject> subscriptions = new LinkedHashMap<>();
    final Map<String, JsonObject> loans = new HashMap<>();
    final Map<String, Set<String>> favs = new HashMap<>();
    final Map<String, List<String>> proposals = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Set<String> paid = new LinkedHashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, List<JsonObject>> logs = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId;

    synchronized void seed() {
        for (Map<?, ?> m : new Map<?, ?>[]{users, communities, houses, bespeaks, orders, messages, coupons,
                applies, subscriptions, loans, favs, proposals, codes, files, logs}) {
            m.clear();
        }
        paid.clear();
        nextId = 10000;
        seed = readSeed();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("token", newToken());
            users.put(str(u, "id"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("communities")) {
            communities.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("houses")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            String id = str(h, "id");
            if (!h.has("status_new")) { // listed, unless the seed says otherwise (3: refused in review)
                h.addProperty("status_new", 2);
            }
            h.addProperty("info_over", 1);
            h.addProperty("rent_over", 1);
            h.addProperty("certify_over", 1);
            h.addProperty("more_over", 1);
            h.addProperty("two", 0);
            JsonArray imgs = new JsonArray();
            imgs.add(image(id + "01", putFile(picture(Integer.parseInt(id)))));
            h.add("imgList", imgs);
            houses.put(id, h);
            refresh(h);
        }
        for (JsonElement e : seed.getAsJsonArray("gallery")) {
            e.getAsJsonObject().addProperty("img", putFile(picture(100 + num(e.getAsJsonObject(), "id"))));
        }
    }

    private static JsonObject readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/backend-seed.json")) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            return JsonParser.parseString(new String(Files.readAllBytes(
                    Paths.get("stubs/backend/data/backend-seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend-seed.json not found", e);
        }
    }

    // ---------------------------------------------------------------- ids, codes, files

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    String newCode(String key) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        return code;
    }

    List<JsonObject> log(String name) {
        return logs.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Keeps the bytes under their MD5 (the file id the app stores) and returns it. */
    String putFile(byte[] data) {
        String md5 = com.lorlatra.app.display.Md5Utils.md5Hex(data);
        files.put(md5, data);
        return md5;
    }

    /** A small picture for a seeded listing, so that listings show an image. */
    private static byte[] picture(int n) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((n % 7) / 7f, 0.35f, 0.9f));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.fillRect(50, 50, 60, 50);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static JsonObject image(String torchImgId, String img) {
        return obj("torch_img_id", torchImgId, "img", img, "title", "", "summary", "");
    }

    // ---------------------------------------------------------------- lookups

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (mobile.equals(str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject city(String cityId) {
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            if (str(e.getAsJsonObject(), "city_id").equals(cityId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> seedList(String name, String cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject();
            if (cityId == null || !o.has("city_id") || str(o, "city_id").equals(cityId)) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject seedItem(String name, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String today() {
        return now().substring(0, 10);
    }

    // ---------------------------------------------------------------- views

    /** Recomputes the fields a house shows from what was kept (community, owner, rooms, images). */
    void refresh(JsonObject h) {
        String id = str(h, "id");
        for (String k : new String[]{"tid", "torch_id", "product_id", "house_id"}) {
            h.addProperty(k, id);
        }
        JsonObject c = communities.get(str(h, "community_id"));
        if (c != null) {
            h.addProperty("community_name", str(c, "name"));
            h.addProperty("community_address", str(c, "address"));
            h.addProperty("address", str(c, "address"));
            for (String k : new String[]{"city_id", "region_id", "local_id", "lat", "lon"}) {
                h.add(k, c.get(k));
            }
            JsonObject region = seedItem("regions", "id", str(c, "region_id"));
            JsonObject local = seedItem("locals", "id", str(c, "local_id"));
            h.addProperty("region_name", region == null ? "" : str(region, "name"));
            h.addProperty("local_name", local == null ? "" : str(local, "name"));
            StringBuilder traffic = new StringBuilder();
            JsonArray lines = new JsonArray();
            if (c.has("station_ids")) {
                for (JsonElement s : c.getAsJsonArray("station_ids")) {
                    JsonObject st = seedItem("stations", "id", s.getAsString());
                    if (st != null) {
                        traffic.append(traffic.length() > 0 ? "、" : "近地铁").append(str(st, "station_name"));
                        lines.add(st.get("line_id"));
                    }
                }
            }
            h.addProperty("traffic", traffic.toString());
            h.add("line_ids", lines);
        }
        h.addProperty("bedroom", num(h, "bedroom_num") + "室" + num(h, "drawingroom_num") + "厅" + num(h, "washroom_num") + "卫");
        h.addProperty("washroom_str", num(h, "washroom_num") + "卫");
        h.addProperty("floor", str(h, "floor_now") + "/" + str(h, "floor_max") + "层");
        int money = num(h, "money");
        h.addProperty("price", money);
        h.addProperty("pay_deposit", "押" + num(h, "deposit_num") + "付" + num(h, "pay_num"));
        h.addProperty("deposit_money", money * num(h, "deposit_num"));
        h.addProperty("title", str(h, "community_name") + " " + str(h, "room_name") + " " + str(h, "bedroom"));
        // lease: the room-type code getRoomTypeName reads (8 主卧, 4 次卧, 16/32/64/128 一居..四居及以上)
        String room = str(h, "room_name");
        h.addProperty("lease", String.valueOf("主卧".equals(room) ? 8 : "次卧".equals(room) ? 4
                : "整租".equals(room) ? 16 << (Math.min(Math.max(num(h, "bedroom_num"), 1), 4) - 1) : 0));
        // house_config: the things the landlord's configuration counts, named as HouseConfigActivity names them
        String[] config = {"bed_num", "床", "wardrobe_num", "衣柜", "sofa_num", "沙发", "booktable_num", "书桌",
                "diningtable_num", "餐桌", "chair_num", "椅子", "washing_num", "洗衣机", "refrigerator_num", "电冰箱",
                "tv_num", "电视", "airconditioning_num", "空调", "wmater_heater", "热水器", "wifi", "无线网",
                "range_hood", "抽油烟机", "gas_stove", "燃气灶", "cupboard", "橱柜", "microwave", "微波炉"};
        StringBuilder has = new StringBuilder();
        for (int i = 0; i < config.length; i += 2) {
            if (num(h, config[i]) > 0) {
                has.append(has.length() > 0 ? "、" : "").append(config[i + 1]);
            }
        }
        h.addProperty("house_config", has.toString());
        h.addProperty("status", num(h, "status_new"));
        h.addProperty("is_publish", num(h, "status_new") == 2 ? 1 : 0);
        JsonObject owner = users.get(str(h, "uid"));
        if (owner != null) {
            h.addProperty("user_id", str(owner, "id"));
            h.addProperty("user_nick", str(owner, "nickname"));
            h.addProperty("user_nickname", str(owner, "nickname"));
            h.addProperty("user_img", str(owner, "photo"));
            h.addProperty("user_identity", str(owner, "identity").isEmpty() ? "个人房东" : str(owner, "identity"));
            h.addProperty("is_online", "特约房东".equals(str(owner, "identity")) ? 1 : 0);
            if (!h.has("owner_mobile")) {
                h.addProperty("owner_mobile", str(owner, "mobile"));
                h.addProperty("owner_name", str(owner, "nickname"));
            }
        }
        JsonArray imgs = h.has("imgList") ? h.getAsJsonArray("imgList") : new JsonArray();
        h.add("imgList", imgs);
        String main = str(h, "main_img_id");
        String img = imgs.size() > 0 ? str(imgs.get(0).getAsJsonObject(), "img") : "";
        for (JsonElement e : imgs) {
            if (str(e.getAsJsonObject(), "torch_img_id").equals(main)) {
                img = str(e.getAsJsonObject(), "img");
            }
        }
        h.addProperty("img", img);
        h.addProperty("master_img", img);
        h.addProperty("torch_img", img);
        h.addProperty("img_over", imgs.size() > 0 ? 1 : 0);
    }

    /** A house as one viewer sees it: is_fav and is_order are that viewer's. */
    JsonObject houseView(JsonObject h, JsonObject viewer) {
        JsonObject v = h.deepCopy();
        String uid = viewer == null ? "" : str(viewer, "id");
        v.addProperty("is_fav", favs.getOrDefault(uid, new LinkedHashSet<>()).contains(str(h, "id")) ? "1" : "0");
        String order = "0";
        for (JsonObject b : bespeaks.values()) {
            if (str(b, "torch_id").equals(str(h, "id")) && str(b, "tenant_id").equals(uid) && !b.has("deleted")) {
                order = "1";
                v.addProperty("torch_bespeak_id", num(b, "torch_bespeak_id"));
            }
        }
        v.addProperty("is_order", order);
        v.addProperty("is_landlord", uid.equals(str(h, "uid")) ? 1 : 0);
        return v;
    }

    /** A booking joined with its house; user_* name the landlord, as the tenant's screens read them. */
    JsonObject bespeakView(JsonObject b) {
        JsonObject h = houses.get(str(b, "torch_id"));
        JsonObject v = h == null ? new JsonObject() : h.deepCopy();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            v.add(e.getKey(), e.getValue());
        }
        v.addProperty("id", str(b, "torch_bespeak_id"));
        v.addProperty("tid", str(b, "torch_id"));
        v.addProperty("money", h == null ? 0 : num(h, "money"));
        v.addProperty("room_no", h == null ? 0 : num(h, "bedroom_num"));
        v.addProperty("user_mobile", h == null ? "" : str(h, "owner_mobile"));
        v.addProperty("rent_mobile", str(b, "mobile"));
        v.addProperty("bes_really_name", str(b, "really_name"));
        v.addProperty("bes_person_num", str(b, "person_num"));
        v.addProperty("bes_start_date", str(b, "start_date"));
        v.addProperty("bes_active_date", str(b, "start_date"));
        v.addProperty("bes_end_date", str(b, "end_date"));
        v.addProperty("bes_cycle", str(b, "cycle"));
        v.addProperty("bes_day", num(b, "day"));
        v.addProperty("bes_money", h == null ? "0" : str(h, "money"));
        v.addProperty("bes_pay_deposit", h == null ? "" : str(h, "pay_deposit"));
        v.addProperty("bes_total_price", str(b, "total"));
        v.addProperty("bes_order_id", str(b, "order_id"));
        v.addProperty("bes_refuse_info", str(b, "refuse_info"));
        v.addProperty("torch_is_loan", h == null ? 0 : num(h, "is_loan"));
        // a running lease may be ended from 30 days on (or its end date, if sooner) until its end date;
        // rent-break cover (is_apply 1) once lived in for 6 months, 2 once applied for
        boolean running = num(b, "rent_status") == 1 || num(b, "rent_status") == 2;
        String end = str(b, "end_date");
        String from = java.time.LocalDate.now().plusDays(30).toString();
        v.addProperty("cancel_yes", running ? 1 : 0);
        v.addProperty("cancel_start_date", end.isEmpty() || from.compareTo(end) < 0 ? from : end);
        v.addProperty("cancel_end_date", end);
        v.addProperty("is_apply", b.has("refund_type") ? 2 : running && !str(b, "start_date").isEmpty()
                && str(b, "start_date").compareTo(java.time.LocalDate.now().minusMonths(6).toString()) <= 0 ? 1 : 0);
        v.add("log_list", b.has("log_list") ? b.get("log_list") : new JsonArray());
        return v;
    }

    /** The landlord's view of a booking: the tenant in tenant_* fields. */
    JsonObject tenantView(JsonObject b) {
        JsonObject v = bespeakView(b);
        JsonObject t = users.get(str(b, "tenant_id"));
        if (t != null) {
            v.addProperty("uid", str(t, "id"));
            v.addProperty("uname", str(t, "nickname"));
            v.addProperty("uimg", str(t, "photo"));
            v.addProperty("umobile", str(t, "mobile"));
            v.addProperty("tenant_name", str(b, "really_name").isEmpty() ? str(t, "nickname") : str(b, "really_name"));
            v.addProperty("tenant_img", str(t, "photo"));
            v.addProperty("tenant_mobile", str(t, "mobile"));
            v.addProperty("tenant_intro", str(t, "intro"));
            v.addProperty("tenant_tags", join(t.getAsJsonArray("tags")));
            v.addProperty("tenant_industry_name", str(t, "industry_name"));
            v.addProperty("tenant_position_name", str(t, "company_position"));
        }
        v.addProperty("tenant_time_begin", str(b, "start_date"));
        v.addProperty("tenant_time_end", str(b, "end_date"));
        v.addProperty("begin_time", str(b, "start_date"));
        v.addProperty("end_time", str(b, "end_date"));
        v.addProperty("subtitle", str(v, "bedroom"));
        v.addProperty("lease", str(b, "cycle"));
        v.addProperty("house_intro", str(v, "summary"));
        return v;
    }

    /** The signed-in user as UserHttpModel reads it: no password, the token as user_token. */
    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("token");
        v.addProperty("user_token", str(u, "token"));
        if (!v.has("tags")) {
            v.add("tags", new JsonArray());
        }
        return v;
    }

    void addMessage(String uid, String title, String text, JsonObject about) {
        String id = newId();
        JsonObject m = about == null ? new JsonObject() : about.deepCopy();
        m.addProperty("msg_id", id);
        m.addProperty("uid", uid);
        m.addProperty("msg_title", title);
        m.addProperty("msg", text);
        m.addProperty("create_time", now());
        m.addProperty("is_read", 0);
        messages.put(id, m);
    }

    // ---------------------------------------------------------------- json helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String join(JsonArray a) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : a == null ? new JsonArray() : a) {
            sb.append(sb.length() > 0 ? "," : "").append(e.getAsString());
        }
        return sb.toString();
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) {
                a.add(json(o));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** obj("k1", v1, "k2", v2, ...); null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement e = json(kv[i + 1]);
            if (e != null) {
                o.add((String) kv[i], e);
            }
        }
        return o;
    }
}
