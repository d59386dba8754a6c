/*
 * Starts a loopback HttpServer for each test, with the reply status and body set through the
 * volatile fields. It posts through HttpUtils in every Mode and records in a Call which
 * HttpHandler callback fired and what finalMessage received. send stores the reply, posts, then
 * pumps the Robolectric main looper until a callback name is set, so results are read only after
 * the handler ran. The server also keeps the last request body and token header, so a test can
 * check what HttpUtils sent. setUp writes a logged-in UserInfo and a firstopen key to Paper, and
 * the logout test checks which of the two survives.
 */
package com.pelnemex.manage.org.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.v2.V2TIMManager;

import io.paperdb.Paper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * HttpUtils against a local server: each reply kind must reach the HttpHandler as the right call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CirCleApplication.class)
public class HttpUtilsTest {
    /**
     * Expected Message.what values seen in finalMessage: one per Mode on success. -1 goes with
     * replies whose resCode is no data or an error. -2 goes with the logout code, a 500 status and
     * a missing result class, as the tests assert.
     */
    private static final int RESULT_LIST = 0, RESULT_OBJ = 1, RESULT_FLAG = 2, RESULT_BY_CODE = 3, RESULT_JSON = 4,
            RESULT_ERROR = -1, RESULT_ERROR_LOCAL = -2;
    /**
     * Every Mode, so the loops that check a rule for all modes also cover any mode added to the
     * enum.
     */
    private static final HttpUtils.Mode[] MODES = HttpUtils.Mode.values();

    private HttpServer server;
    private String url;
    /**
     * Set by the test thread and read on the server's handler thread, hence volatile; setUp resets
     * status to 200 for every test.
     */
    private volatile int status;
    private volatile String reply;
    /**
     * Written by the server thread on each request, so they hold only the most recent request.
     */
    private volatile String lastBody, lastToken;

    /** What reached the handler: the callback name, the message and the handler's error code. */
    static class Call extends HttpHandler {
        /**
         * Stays null until dealMessage, hasNoData or hasError(Message) runs; await polls it as the
         * sign that the handler has finished.
         */
        String callback;
        int what, arg1;
        Object obj;
        ErrorCode code;

        @Override
        public void dealMessage(Message msg) {
            callback = "deal";
        }

        @Override
        public void hasNoData() {
            callback = "noData";
        }

        @Override
        public void hasError() {
        }

        @Override
        public void hasError(Message msg) {
            callback = "error";
        }

        /**
         * Copies the message fields and the handler's current error code, so a test can assert
         * them next to the callback name.
         */
        @Override
        public void finalMessage(Message msg) {
            what = msg.what;
            arg1 = msg.arg1;
            obj = msg.obj;
            code = getErrorCode();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                // The whole request body is read before answering, so lastBody is complete by the
                // time the client sees any reply.
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                lastBody = body.toString("UTF-8");
            }
            lastToken = exchange.getRequestHeaders().getFirst("token");
            // reply must already be set when the request arrives, which send does first. For the
            // empty reply the length is 0, which makes HttpServer send a chunked body that ends
            // with no data.
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app/test";
        status = 200;
        // Each test starts logged in with token "tok", which the success test expects back in the
        // token header.
        login();
        // A second Paper key that the logout test expects to survive the user being cleared.
        Paper.book().write("firstopen", "1");
    }

    private static void login() {
        UserInfo user = new UserInfo();
        user.setId("7");
        user.setToken("tok");
        Paper.book().write("userInfos", user);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Posts with page=1 and waits up to about five seconds; on timeout the Call's callback is
     * still null, so the assertions fail rather than hang.
     */
    private Call send(HttpUtils.Mode mode, String json) {
        reply = json;
        Call call = new Call();
        post(new HttpUtils().setUrl(url).setParams("page", 1), mode, call);
        await(call);
        return call;
    }

    private static void post(HttpUtils http, HttpUtils.Mode mode, Call call) {
        http.setMode(mode).setClass(UserInfo.class);
        // SingleParams takes one named field out of data; with {"code":"abc"} the result is the
        // string "abc".
        if (mode == HttpUtils.Mode.SingleParams) {
            http.setResultCode("code");
        }
        http.post(call);
    }

    private static void await(Call call) {
        // At most 500 rounds of draining the main looper and sleeping 10 ms, about 5 s in all; the
        // idle is needed because Robolectric runs main-looper messages only when the test idles
        // it.
        for (int i = 0; i < 500 && call.callback == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (call.callback == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * For example reply(300001, "null") gives {"resCode":300001,"resMsg":"msg300001","data":null},
     * so a test can check that resMsg reaches msg.obj.
     */
    private static String reply(int resCode, String data) {
        return "{\"resCode\":" + resCode + ",\"resMsg\":\"msg" + resCode + "\",\"data\":" + data + "}";
    }

    @Test
    public void successReachesDealMessageWithTheModesResult() throws Exception {
        // 100000 is the success resCode in every reply of this test; the list has two rows and
        // only the first has a userName.
        Call list = send(HttpUtils.Mode.List, reply(100000, "[{\"id\":\"1\",\"userName\":\"a\"},{\"id\":\"2\"}]"));
        assertEquals("deal", list.callback);
        assertEquals(RESULT_LIST, list.what);
        assertEquals(ErrorCode.Error_Success, list.code);
        assertEquals("a", ((List<UserInfo>) list.obj).get(0).getUserName());
        assertEquals(2, ((List<?>) list.obj).size());
        // page comes from setParams, while appType is added by HttpUtils itself.
        JSONObject sent = new JSONObject(lastBody);
        assertEquals(1, sent.getInt("page"));
        assertTrue(sent.getString("appType").startsWith("Android,"));
        assertEquals("tok", lastToken);

        Call obj = send(HttpUtils.Mode.Object, reply(100000, "{\"id\":\"9\",\"token\":\"t9\"}"));
        assertEquals(RESULT_OBJ, obj.what);
        assertEquals("9", ((UserInfo) obj.obj).getId());
        assertEquals("t9", ((UserInfo) obj.obj).getToken());

        Call flag = send(HttpUtils.Mode.Flag, reply(100000, "\"done\""));
        assertEquals(RESULT_FLAG, flag.what);
        assertEquals("done", flag.obj);

        Call byCode = send(HttpUtils.Mode.SingleParams, reply(100000, "{\"code\":\"abc\"}"));
        assertEquals(RESULT_BY_CODE, byCode.what);
        assertEquals("abc", byCode.obj);

        Call json = send(HttpUtils.Mode.JsonObject, reply(100000, "{\"a\":1}"));
        assertEquals("deal", json.callback);
        assertEquals(RESULT_JSON, json.what);
        // JsonObject mode hands data over as a string, so it is parsed again here.
        assertEquals(1, new JSONObject((String) json.obj).getInt("a"));
    }

    @Test
    public void noDataReachesHasNoData() {
        for (HttpUtils.Mode mode : MODES) {
            // resCode 200000 with null data must end in hasNoData in every mode, with the code in
            // arg1.
            Call call = send(mode, reply(200000, "null"));
            assertEquals(mode.toString(), "noData", call.callback);
            assertEquals(RESULT_ERROR, call.what);
            assertEquals(200000, call.arg1);
            assertEquals(ErrorCode.Error_Result_none, call.code);
        }
        // A success code with an empty list also counts as no data.
        Call empty = send(HttpUtils.Mode.List, reply(100000, "[]"));
        assertEquals("noData", empty.callback);
    }

    @Test
    public void loggedOutClearsTheUserAndOnlyObjectModeAnswers() throws Exception {
        for (HttpUtils.Mode mode : MODES) {
            // Logs in again each round, because the previous round's 21014 reply cleared the user.
            login();
            // Logs the IM manager in as well, so the test can see that the logout also ends that
            // session.
            V2TIMManager.getInstance().login("7", "", null);
            reply = reply(21014, "null");
            Call call = new Call();
            post(new HttpUtils().setUrl(url), mode, call);
            // The user is cleared off the test thread, so the test polls Paper for the key for up
            // to about 5 s.
            for (int i = 0; i < 500 && Paper.book().contains("userInfos"); i++) Thread.sleep(10);
            // Only Object mode is expected to call back; the other modes get a fixed 100 ms and
            // one looper drain, because await would run its full timeout.
            if (mode == HttpUtils.Mode.Object) {
                await(call);
            } else {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(mode.toString(), Paper.book().contains("userInfos"));
            assertTrue(Paper.book().contains("firstopen"));
            assertNull(V2TIMManager.getInstance().getLoginUser());
            if (mode == HttpUtils.Mode.Object) {
                assertEquals("error", call.callback);
                assertEquals(RESULT_ERROR_LOCAL, call.what);
                assertEquals(ErrorCode.Error_Result_out_login, call.code);
            } else {
                assertNull(mode.toString(), call.callback);
            }
        }
    }

    @Test
    public void failuresReachHasErrorWithTheirCode() {
        for (HttpUtils.Mode mode : MODES) {
            Call call = send(mode, reply(300001, "null"));
            assertEquals(mode.toString(), "error", call.callback);
            assertEquals(RESULT_ERROR, call.what);
            assertEquals(300001, call.arg1);
            assertEquals("msg300001", call.obj);
            assertEquals(ErrorCode.Error_Result_error, call.code);
        }
        // A body that is not JSON gives the parse error code, and an empty body gives the read
        // error.
        assertEquals(ErrorCode.Error_Result_Parsr_error, send(HttpUtils.Mode.Object, "not json").code);
        assertEquals(ErrorCode.Error_Read, send(HttpUtils.Mode.Object, "").code);
        // Status stays 500 for the rest of this test, so the no-class post below also meets it,
        // yet it expects Error_Params.
        status = 500;
        Call down = send(HttpUtils.Mode.Flag, reply(100000, "1"));
        assertEquals(RESULT_ERROR_LOCAL, down.what);
        assertEquals(ErrorCode.Error_TimeOut, down.code);

        Call noClass = new Call();
        // No setClass here, so Object mode has no result class to build.
        new HttpUtils().setUrl(url).setMode(HttpUtils.Mode.Object).post(noClass);
        await(noClass);
        assertEquals("error", noClass.callback);
        assertEquals(ErrorCode.Error_Params, noClass.code);
    }
}
