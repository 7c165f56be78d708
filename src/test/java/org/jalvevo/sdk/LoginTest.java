package org.jalvevo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.sun.net.httpserver.HttpServer;

import gameserver.LoginServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String LOGIN = "Main Camera.OnLoginSuc(";

    /**
     * Stopped after each test, so no server thread or port carries over into the next test.
     */
    private final List<HttpServer> servers = new ArrayList<>();

    @After
    public void stopServers() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    private SDKUnityContext startGameAgainst(String serverGameId) throws Exception {
        // Port 0 lets the system pick a free port. A server id other than "1001" refuses the app's
        // game id, as refusedLoginShowsServerMessage shows.
        HttpServer server = LoginServer.start(0, serverGameId);
        servers.add(server);
        SDKUnityContext game = GameHarness.startGame().get();
        // The encrypted payload is appended after "data=", which is why DataTranslator's output
        // must be URL-safe.
        game.serviceUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api?data=");
        return game;
    }

    private static long count(String message) {
        return GameHarness.startingWith(GameHarness.unityMessages(), message).size();
    }

    private static long logins() {
        return GameHarness.quickSdkCalls("login ").size();
    }

    @Test
    public void initSdkReportsInitAgain() throws Exception {
        GameHarness.startGame().get().initSDK();
        assertEquals(2, count("Main Camera.OnInitSuc()"));
    }

    @Test
    public void loginThroughServerReportsUserOnce() throws Exception {
        SDKUnityContext game = startGameAgainst("1001");
        // The login below still reaches the server, so passing null here must not lose the URL set
        // by startGameAgainst.
        game.serviceUrl(null);
        game.login();
        String message = GameHarness.awaitUnityMessages(LOGIN, 1);
        // The JSON argument is cut out from the first '{' to the last ')' of the message.
        JSONObject user = new JSONObject(message.substring(message.indexOf('{'), message.lastIndexOf(')')));
        assertTrue(user.getBoolean("isSuc"));
        assertFalse(user.getBoolean("isSwitchAccount"));
        assertTrue(user.getString("userID").matches("\\d+"));
        assertEquals("player" + user.getString("userID"), user.getString("username"));
        assertTrue(user.getString("sdkUserID").startsWith("guest-"));
        assertEquals("游客", user.getString("sdkUsername"));
        assertFalse(user.getString("token").isEmpty());

        // A second login while already logged in doesn't call QuickSDK again, so the count stays
        // at 1.
        game.login();
        assertEquals(1, logins());
    }

    @Test
    public void refusedLoginShowsServerMessage() throws Exception {
        SDKUnityContext game = startGameAgainst("another-game");
        game.login();
        String message = GameHarness.awaitUnityMessages(LOGIN, 1);
        // A refusal still answers Unity, with isSuc false, and shows the server's reason in a
        // toast.
        assertEquals("Main Camera.OnLoginSuc({\"isSuc\":false,\"isSwitchAccount\":false})", message);
        assertEquals("gameId 1001 is not served here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchLoginAndLogoutReportLogoutAndAllowLoginAgain() throws Exception {
        SDKUnityContext game = startGameAgainst("1001");
        game.login();
        GameHarness.awaitUnityMessages(LOGIN, 1);
        // switchLogin and logout each report OnLogout, giving 2. Each clears the login, so each
        // login after them reaches QuickSDK, for 3 in all.
        game.switchLogin();
        game.login();
        game.logout("0", "role", "server", "url");
        game.login();
        GameHarness.awaitUnityMessages(LOGIN, 3);
        assertEquals(2, count("Main Camera.OnLogout()"));
        assertEquals(3, logins());
    }

    @Test
    public void channelAccountSwitchReportsSwitchLogin() throws Exception {
        SDKUnityContext game = startGameAgainst("1001");
        game.login();
        GameHarness.awaitUnityMessages(LOGIN, 1);
        // An account switch made on the channel side reports OnSwitchLogin and allows a fresh
        // login, so QuickSDK is called twice.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("guest-2", "游客", "t2"));
        assertEquals(1, count("Main Camera.OnSwitchLogin()"));
        game.login();
        GameHarness.awaitUnityMessages(LOGIN, 2);
        assertEquals(2, logins());
    }

    @Test
    public void unreachableServerStillAnswersLogin() throws Exception {
        SDKUnityContext game = startGameAgainst("1001");
        // The server is stopped before login, and the game then answers with an empty JSON object.
        servers.remove(0).stop(0);
        game.login();
        assertEquals(LOGIN + "{})", GameHarness.awaitUnityMessages(LOGIN, 1));
    }
}
