package app.auth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.CentralServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AuthSdkTest {

    private CentralServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static Object check() throws InterruptedException {
        // Holds either a LoginResult or an AuthException, and the caller casts it to the one it
        // expects.
        AtomicReference<Object> result = new AtomicReference<>();
        AuthSdk.checkToken(new AuthSdk.AuthCallback() {
            public void onSuccess(LoginResult loginResult) {
                result.set(loginResult);
            }

            public void onFailure(AuthException error) {
                result.set(error);
            }
        });
        Backend.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void sessionCheckedKeptAndEnded() throws Exception {
        List<String> heard = new ArrayList<>();
        AuthSdk.TokenListener listener = heard::add;
        // Added before the first check, so the first token issued is heard at index 0.
        AuthSdk.addTokenListener(listener);
        LoginResult first = (LoginResult) check();
        // A session without login still gets a token, which is kept in memory, in prefs and sent
        // to listeners.
        assertFalse(first.isLoggedIn());
        assertEquals(first.getToken(), AuthSdk.getToken());
        assertEquals(first.getToken(), AuthManager.getInstance().prefs.getString(AuthManager.KEY_TOKEN, null));
        assertEquals(first.getToken(), heard.get(0));
        // the token is sent back, so the server answers the same session
        assertEquals(first.getToken(), ((LoginResult) check()).getToken());

        AtomicReference<Object> out = new AtomicReference<>();
        AuthSdk.logout(new AuthSdk.LogoutCallback() {
            public void onSuccess() {
                // The token is read inside onSuccess: logout must clear it before the callback
                // runs.
                out.set(AuthSdk.getToken() == null ? "cleared" : "kept");
            }

            public void onFailure(AuthException error) {
                out.set(error);
            }
        });
        Backend.await(() -> out.get() != null);
        assertEquals("cleared", out.get());
        // the status check after logout gets a new session
        Backend.await(() -> AuthSdk.getToken() != null);
        assertNotEquals(first.getToken(), AuthSdk.getToken());
        // Listeners are held statically, so this one is removed before the next test.
        AuthSdk.removeTokenListener(listener);
    }

    @Test
    public void failedRequestsReportAndBackOff() throws Exception {
        AtomicReference<AuthException> refused = new AtomicReference<>();
        AuthSdk.deprecateAccount(new AuthSdk.DeprecateCallback() {
            public void onSuccess() {
            }

            public void onFailure(AuthException error) {
                refused.set(error);
            }
        });
        Backend.await(() -> refused.get() != null);
        // The server refuses this request with 401, which arrives as ERROR_SERVER with that
        // serverCode.
        assertEquals(AuthSdk.ERROR_SERVER, refused.get().code);
        assertEquals(401, refused.get().serverCode);

        server.stop();
        // With the server gone, the check fails as ERROR_NETWORK and not ERROR_SERVER.
        assertEquals(AuthSdk.ERROR_NETWORK, ((AuthException) check()).code);
        AuthSdk.checkAuthStatus();
        Backend.await(() -> AuthSdk.getRetryCount() == 1);
        // the retry is posted just after the count goes up
        Backend.await(() -> !ShadowLooper.shadowMainLooper().getNextScheduledTaskTime().isZero());
        // the next check waits 1 s, the one after it 2 s
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        assertEquals(1, AuthSdk.getRetryCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Backend.await(() -> AuthSdk.getRetryCount() == 2);
        // No retry can reach the stopped server, so the token stays null.
        assertNull(AuthSdk.getToken());
    }
}
