/*
 * Checks ApiTool.postApi end to end against a JDK HttpServer on a free loopback port, looking at
 * what reaches the listener. Each test sets answer before posting. The server handler records the
 * request path and form body in received, then replies with answer as JSON. post wraps the
 * listener so its callbacks fill a Reply, then idles the Robolectric main looper until onFinish
 * has run. The three tests cover a success code, a business failure code, and an unreachable
 * server.
 */
package com.milatec.frame.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiToolTest {

    private HttpServer server;
    private String answer;
    private String received;

    static class Item {
        String name;
    }

    /** What the listener was told. */
    static class Reply {
        MilaTecResponse<Item> complete;
        String error;
        boolean finished;
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the base URL is set
        // below. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", exchange -> {
            // Joins the path, "?" and the raw form body, so posting m_id=7 to Member/test records
            // "/api/Member/test?m_id=7", which is what the success test compares.
            received = exchange.getRequestURI().getPath() + "?"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // answer is set by each test before it posts. The handler only runs when the request
            // reaches the server.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Every ApiTool request in these tests goes to this server, because the base URL ends in
        // "/api/" and that matches the context path.
        ApiTool.setBaseUrl("http://localhost:" + server.getAddress().getPort() + "/api/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Posts like the app does and runs the main looper until the listener has finished. */
    private Reply post(HttpParams params) throws InterruptedException {
        Reply reply = new Reply();
        new ApiTool<>().postApi("Member/test", params, new ApiListener<MilaTecResponse<Item>>() {
            @Override
            public void onComplete(MilaTecResponse<Item> response, Call call, Response rawResponse) {
                reply.complete = response;
            }

            @Override
            public void onError(String message, Call call, Response rawResponse) {
                // Both overrides call the base handler first, then record what they were told, so
                // any behaviour of the base listener still runs.
                super.onError(message, call, rawResponse);
                reply.error = message;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                reply.finished = true;
            }
        });
        // Sleeps 10 ms and then idles the main looper so that posted callbacks run. This repeats
        // at most 1000 times, about ten seconds, and assertTrue fails if onFinish never came.
        for (int i = 0; i < 1000 && !reply.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reply.finished);
        return reply;
    }

    @Test
    public void successParsesDataIntoTheListenersType() throws Exception {
        // Code 1 with a data object: the test expects data to be parsed into Item through the
        // listener's generic type, with name filled in.
        answer = "{\"code\":1,\"message\":\"成功\",\"data\":{\"name\":\"春天\"}}";
        HttpParams params = new HttpParams();
        params.put("m_id", "7");
        Reply reply = post(params);
        assertEquals("/api/Member/test?m_id=7", received);
        assertEquals("春天", reply.complete.getData().name);
        assertNull(reply.error);
    }

    @Test
    public void businessFailureGivesTheServersMessage() throws Exception {
        answer = "{\"code\":0,\"message\":\"密码错误\",\"data\":null}";
        // Null params still posts; the body is then empty and only the reply matters.
        Reply reply = post(null);
        assertNull(reply.complete);
        assertEquals("密码错误", reply.error);
        // The server's message for a code-0 answer also appears as the latest toast.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureGivesAReadableMessage() throws Exception {
        // Stopping the server before posting makes the connection fail, so the listener gets the
        // fixed readable text instead of any response.
        server.stop(0);
        Reply reply = post(null);
        assertNull(reply.complete);
        assertEquals("网络连接失败，请检查网络", reply.error);
    }
}
