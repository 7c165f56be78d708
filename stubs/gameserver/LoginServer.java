/*
 * Stand-in for the game's login server, which is not rebuilt here. It serves GET /api?data=...
 * on the loopback address: data is the request that DataTranslator encrypted, and the answer is
 * encrypted the same way. Protocol 60016 (channel login) gets
 * {"result":1,"userId","sdkUserId","userName","sdkUserName","token","extension"}, with this
 * server's own user id for the channel account (kept while it runs) and a new token each time;
 * a request it can't accept gets {"result":0,"msg":...}. Usage: LoginServer PORT [GAME_ID].
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jalvevo.sdk.util.DataTranslator;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class LoginServer {

    private final String gameId;
    private final Map<String, String> userIds = new HashMap<>();
    private int nextUserId = 100001;

    private LoginServer(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Starts a server for gameId on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port, String gameId) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LoginServer loginServer = new LoginServer(gameId);
        server.createContext("/api", loginServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        String gameId = args.length > 1 ? args[1] : "1001";
        HttpServer server = start(Integer.parseInt(args[0]), gameId);
        System.out.println("login server for gameId " + gameId + " at http://"
                + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort()
                + "/api?data=");
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            reply = answer(new JSONObject(DataTranslator.decrypt(queryParameter(exchange, "data"))));
        } catch (RuntimeException | JSONException e) {
            reply = refuse("bad request: " + e);
        }
        System.out.println("login server: " + reply);
        byte[] body = DataTranslator.encrypt(reply.toString()).getBytes(StandardCharsets.US_ASCII);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryParameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        throw new IllegalArgumentException("no " + name + " in the query");
    }

    private synchronized JSONObject answer(JSONObject request) throws JSONException {
        if (!"60016".equals(request.optString("protocol"))) {
            return refuse("unknown protocol " + request.optString("protocol"));
        }
        if (!gameId.equals(request.optString("gameId"))) {
            return refuse("gameId " + request.optString("gameId") + " is not served here");
        }
        if (request.optString("sessionId").isEmpty()) {
            return refuse("no sessionId");
        }
        String sdkUserId = request.getString("sdkUserId");
        String account = request.optString("channelId") + "/" + sdkUserId;
        String userId = userIds.get(account);
        if (userId == null) {
            userId = String.valueOf(nextUserId++);
            userIds.put(account, userId);
        }
        JSONObject reply = new JSONObject();
        reply.put("result", 1);
        reply.put("userId", userId);
        reply.put("sdkUserId", sdkUserId);
        reply.put("userName", "player" + userId);
        reply.put("sdkUserName", request.optString("sdkUserName"));
        reply.put("token", UUID.randomUUID().toString());
        reply.put("extension", request.optString("product_code"));
        return reply;
    }

    private static JSONObject refuse(String msg) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("result", 0);
            reply.put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }
}
