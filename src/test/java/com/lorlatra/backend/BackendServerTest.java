package com.lorlatra.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlatra.app.display.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

/** The backend stand-in over HTTP, through the app's protocol (CryptoUtils, form field "content"). */
public class BackendServerTest {
    private static final String HOST = "http://127.0.0.1:18765/";
    private String userId = "";
    private String token = "";

    @Before
    public void setUp() {
        BackendServer.start().reset();
    }

    @Test
    public void publishedHouseIsFoundBySearchAndListedForItsOwner() throws Exception {
        signIn("13912345678");
        String tid = call("house240.action", "addHouseBrief", "community_id", "1003", "bedroom_num", 2,
                "drawingroom_num", 1, "washroom_num", 1, "identity", 1, "rent_type", 1)
                .getAsJsonObject("data").get("torch_id").getAsString();
        call("house240.action", "saveHouseInfo", "torch_id", tid, "save_step", 1, "floor_max", "20",
                "floor_now", "9", "person_num", "2", "room_name", "整租", "square_now", "66", "wash_use", "1");
        call("pubhouse.action", "savePrice", "torch_id", tid, "save_step", 1, "rent_type", 1,
                "active_time", "2016-07-01", "deposit_num", 1, "money", 4321, "pay_num", 3);
        String img = upload(new byte[]{1, 2, 3, 4});
        call("house240.action", "saveImg", "torch_id", tid, "img", img, "order_num", 1);
        assertEquals(1, call("house240.action", "starPublish", "torch_id", tid)
                .getAsJsonObject("data").get("is_success").getAsInt());

        JsonObject found = call("newhouse.action", "houseList", "search_text", "望京花园", "city_id", "1",
                "region_type", "1", "start_price", "4000", "end_price", "5000", "bedroom", "2",
                "page_num", "1", "page_size", "20");
        JsonElement first = found.getAsJsonObject("data").getAsJsonArray("data_main").get(0);
        assertEquals(tid, first.getAsJsonObject().get("tid").getAsString());
        assertEquals("4321", first.getAsJsonObject().get("money").getAsString());
        assertEquals(img, first.getAsJsonObject().get("img").getAsString());
        assertEquals(1, call("index.action", "getUserProducts", "page_num", "1", "page_size", "20")
                .getAsJsonArray("data").size());
        assertEquals(0, call("newhouse.action", "houseList", "search_text", "望京花园", "city_id", "1",
                "start_price", "5000", "end_price", "0", "page_num", "1", "page_size", "20")
                .getAsJsonObject("data").getAsJsonArray("data_main").size());
    }

    @Test
    public void missingParameterIs1001AndAWrongTokenIsNotSignedIn() throws Exception {
        JsonObject missing = call("house240.action", "houseDetail", "uid", "1");
        assertEquals(1001, missing.get("code").getAsInt());
        assertTrue(missing.get("msg").getAsString().contains("tid"));

        signIn("13900000000");
        token = "wrong";
        JsonObject refused = call("neworder.action", "addTorchBespeak", "torch_id", "5001");
        assertEquals(Actions.NOT_SIGNED_IN, refused.get("code").getAsInt());
        assertTrue(refused.get("msg").getAsString().startsWith("用户不存在"));
    }

    private void signIn(String mobile) throws Exception {
        call("newuser.action", "sendVcode", "mobile", mobile, "vType", "1");
        String code = BackendServer.lastCode(mobile);
        assertNotNull(code);
        JsonObject user = call("newuser.action", "login", "mobile", mobile, "vNumber", code, "nickname", "租客")
                .getAsJsonObject("data");
        userId = user.get("id").getAsString();
        token = user.get("user_token").getAsString();
    }

    private JsonObject call(String controller, String m, Object... kv) throws Exception {
        JsonObject p = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            p.add((String) kv[i], kv[i + 1] instanceof Number ? new com.google.gson.JsonPrimitive((Number) kv[i + 1])
                    : new com.google.gson.JsonPrimitive(String.valueOf(kv[i + 1])));
        }
        p.addProperty("m", m);
        p.addProperty("user_id", userId);
        p.addProperty("user_token", token);
        String body = "content=" + URLEncoder.encode(CryptoUtils.encrypt(p.toString()), "UTF-8");
        return JsonParser.parseString(CryptoUtils.decrypt(post(HOST + controller,
                "application/x-www-form-urlencoded", body.getBytes(StandardCharsets.UTF_8)))).getAsJsonObject();
    }

    private String upload(byte[] file) throws Exception {
        String head = "--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\n\r\n";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(head.getBytes(StandardCharsets.UTF_8));
        body.write(file);
        body.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        JsonObject reply = JsonParser.parseString(CryptoUtils.decrypt(post(HOST + "upload/file",
                "multipart/form-data; boundary=b0", body.toByteArray()))).getAsJsonObject();
        String id = reply.getAsJsonObject("data").keySet().iterator().next();
        HttpURLConnection download = (HttpURLConnection) new URL(HOST + "download/" + id).openConnection();
        assertEquals(file.length, download.getInputStream().readAllBytes().length);
        return reply.getAsJsonObject("data").get(id).getAsString();
    }

    private static String post(String url, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
