package com.lorlatra.app.service;

import android.os.Looper;

import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.display.CryptoUtils;
import com.lorlatra.app.service.model.NewAddHouseNumResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.backend.BackendServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request/reply protocol of ApiClient against a local server on R.string.app_host.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static HttpServer server;
    /**
     * These fields are volatile because the test thread writes them and the server's handler
     * thread reads them.
     */
    private static volatile int replyStatus;
    private static volatile String replyJson;
    private static volatile java.util.List<String> replyActions;
    private static volatile String lastPath;
    private static volatile String lastBody;
    private static volatile JSONObject lastContent;

    @BeforeClass
    public static void startServer() throws Exception {
        // This test answers on app_host in place of the backend stand-in.
        BackendServer.start().stop();
        // Binding is retried every 100 ms, because the port can still be in use right after the
        // stop above. The loop makes at most 51 tries, about 5 s of waiting, and the last failure
        // rethrows the BindException.
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
            } catch (java.net.BindException e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    String body = read(exchange.getRequestBody());
                    JSONObject content = null;
                    // The body is form-encoded. Only the content field is read; substring(8) skips
                    // the 8 characters of "content=", and the rest is URL-decoded, then decrypted
                    // to JSON.
                    for (String field : body.split("&")) {
                        if (field.startsWith("content=")) {
                            content = new JSONObject(CryptoUtils.decrypt(URLDecoder.decode(field.substring(8), "UTF-8")));
                        }
                    }
                    // Requests still in flight from earlier tests get a bare server error.
                    boolean expected = content != null && replyActions.contains(content.optString("m"));
                    // Only requests for the actions given to reply() are recorded, so the last*
                    // fields always describe the request under test.
                    if (expected) {
                        lastPath = exchange.getRequestURI().getPath();
                        lastBody = body;
                        lastContent = content;
                    }
                    // The same encrypted body goes out with either status; only the status tells
                    // an unexpected request apart.
                    byte[] out = CryptoUtils.encrypt(replyJson).getBytes("UTF-8");
                    exchange.sendResponseHeaders(expected ? replyStatus : 500, out.length);
                    OutputStream os = exchange.getResponseBody();
                    os.write(out);
                    os.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void cryptoRoundTripsJson() {
        // The sample holds non-ASCII text, numbers, a null, an escaped quote and a newline, and
        // the round trip must give back every character unchanged.
        String json = "{\"msg\":\"房源 ok\",\"list\":[1,2.5,null,\"a\\\"b\"],\"t\":\"\\n\"}";
        String encoded = CryptoUtils.encrypt(json);
        assertFalse(encoded.contains("房源"));
        assertEquals(json, CryptoUtils.decrypt(encoded));
    }

    @Test
    public void requestCarriesEncodedContentAndSessionFields() throws Exception {
        // Both actions are accepted because the login and the coupon activation run in the same
        // test. The id and user_token in this reply become the session fields checked below.
        reply(200, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"user_token\":\"tok-7\",\"tags\":[]}}",
                "login", "activate_coupon");
        final AtomicBoolean loggedIn = new AtomicBoolean();
        UserManager.getInstance().loginByCode("13800000000", "1234", "", new UserManager.ResultCallback() {
            @Override
            public void onSuccess(int code, String message, String type) {
                loggedIn.set("login".equals(type));
            }

            @Override
            public void onFailure(int code, String message, String type) {
            }
        });
        // Replies are delivered on the main looper, which await pumps; without it the callback
        // never runs.
        await(loggedIn);
        assertTrue(loggedIn.get());
        assertEquals("login", lastContent.getString("m"));
        assertEquals("1234", lastContent.getString("vNumber"));

        Recorder recorder = new Recorder();
        TorchRemoteService.getInstance().activateCoupon("C-1", recorder);
        await(recorder.done);
        assertEquals("/torchPay.action", lastPath);
        assertTrue(lastBody.startsWith("content="));
        assertEquals("activate_coupon", lastContent.getString("m"));
        assertEquals("C-1", lastContent.getString("coupon_num"));
        // user_id and user_token come from the login reply above, not from anything passed to
        // activateCoupon.
        assertEquals("7", lastContent.getString("user_id"));
        assertEquals("tok-7", lastContent.getString("user_token"));
        assertEquals("2", lastContent.getString("t"));
    }

    @Test
    public void successCodeReachesOnResult() {
        reply(200, "{\"code\":1,\"msg\":\"ok\",\"data\":5}", "getNewTorchNum");
        Recorder recorder = new Recorder();
        TorchRemoteService.getInstance().getNewTorchCount(recorder);
        await(recorder.done);
        assertTrue(recorder.success);
        assertEquals(1, recorder.code);
        // For this action, the number in data is parsed into a NewAddHouseNumResponseData.
        assertEquals(Integer.valueOf(5), ((NewAddHouseNumResponseData) recorder.data).getData());
    }

    @Test
    public void errorCodeReachesOnResultWithMessage() {
        reply(200, "{\"code\":1005,\"msg\":\"账号已被冻结\"}", "getNewTorchNum");
        Recorder recorder = new Recorder();
        TorchRemoteService.getInstance().getNewTorchCount(recorder);
        await(recorder.done);
        // A code other than 1 goes to onResultWithMessage with the server's msg, so success stays
        // false.
        assertFalse(recorder.success);
        assertEquals(1005, recorder.code);
        assertEquals("账号已被冻结", recorder.message);
    }

    @Test
    public void http500Gives1002() {
        reply(500, "{}", "getNewTorchNum");
        Recorder recorder = new Recorder();
        TorchRemoteService.getInstance().getNewTorchCount(recorder);
        await(recorder.done);
        assertFalse(recorder.success);
        // An HTTP 500 is reported as code 1002, whatever the body holds.
        assertEquals(1002, recorder.code);
    }

    /**
     * Must be called before the request goes out, since the handler reads these fields as the
     * request arrives.
     */
    private static void reply(int status, String json, String... actions) {
        replyStatus = status;
        replyJson = json;
        replyActions = java.util.Arrays.asList(actions);
    }

    /** Runs the main looper, where replies are delivered, until done or 10 s pass. */
    private static void await(AtomicBoolean done) {
        // On timeout the wait just returns; the assertions that follow then fail instead of the
        // test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * onResult alone sets success and data. Both callbacks set done last, after the other fields.
     */
    private static class Recorder extends ResponseCallback {
        final AtomicBoolean done = new AtomicBoolean();
        boolean success;
        int code;
        String message;
        ResponseData data;

        @Override
        public void onResult(int statusCode, ResponseData data) {
            success = true;
            code = statusCode;
            this.data = data;
            done.set(true);
        }

        @Override
        public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
            code = statusCode;
            message = invokeMsg;
            done.set(true);
        }
    }
}
