/*
 * Checks the code and message that CMSService.login hands to onFailed. It logs in against a
 * one-route HttpServer on a loopback port, and the test changes that server's status and body
 * between logins.
 */
package garbedor.golfapp.api;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.api.beans.UserResponse;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

public class CMSServiceTest extends AppTest {

    /** Logs in and returns what the callbacks got, "code message" for each failure. */
    private static String logIn(CMSService service) {
        // Appended to rather than set, so a second callback for one login would show up in the
        // result.
        String[] result = {""};
        service.login("kim@club.test", "golf", new CMSService.APIResponse<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                result[0] += "success";
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                result[0] += errorCode + " " + errorMessage + ";";
            }
        });
        TestSupport.waitFor("the reply", () -> !result[0].isEmpty());
        return result[0];
    }

    /**
     * A refusal gives the server's message once, or "ERROR" without one, as does a success without
     * a body; no answer gives -1.
     */
    @Test
    public void failuresGiveTheServersMessageOrERROROrMinusOne() throws Exception {
        // One-element arrays, so the handler lambda reads the value current at each request.
        String[] body = {"{\"message\": \"Wrong password\"}"};
        int[] status = {401};
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        CMSService service = new CMSService();
        Field api = CMSService.class.getDeclaredField("mService");
        api.setAccessible(true);
        // Points the service's private API at this server; the key and club id play no part here.
        api.set(service, RetroFitHelper.buildLifenService("http://localhost:" + server.getAddress().getPort() + "/", "key", "1"));

        assertEquals("401 Wrong password;", logIn(service));
        body[0] = "{\"error\": \"Wrong password\"}";
        // A JSON body without a message field falls back to ERROR, as does the non-JSON body after
        // it.
        assertEquals("401 ERROR;", logIn(service));
        body[0] = "Unauthorized";
        assertEquals("401 ERROR;", logIn(service));
        status[0] = 204;
        body[0] = "";
        // A 204 status with an empty body is still reported as a failure, with the code kept.
        assertEquals("204 ERROR;", logIn(service));
        server.stop(0);
        // With the server stopped the connection fails, so there is no status to report.
        assertEquals("-1 Error on network;", logIn(service));
    }
}
