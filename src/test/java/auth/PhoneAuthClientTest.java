package auth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.auth.AuthException;
import app.auth.AuthManager;
import app.auth.AuthSdk;
import app.auth.LoginResult;
import app.auth.UserLoginInfo;
import backend.Backend;
import backend.CentralServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneAuthClientTest {

    private static final String PHONE = "13800138000";

    private CentralServer server;
    private AuthApi client;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        client = AuthSdk.createHttpClient();
        ((PhoneAuthClient) client).prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object sendSms(String phone) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        client.sendSms(phone, new AuthApi.SendSmsCallback() {
            public void onSuccess() {
                result.set("sent");
            }

            public void onError(AuthApi.AuthError error) {
                result.set(error);
            }
        });
        // await keeps the main looper running so a callback posted there can fire.
        Backend.await(() -> result.get() != null);
        return result.get();
    }

    private Object login(String phone, String code) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        client.requestAuth(phone, code, new AuthSdk.AuthCallback() {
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
    public void smsCodeLogsInAndKeepsToken() throws Exception {
        assertEquals("sent", sendSms(PHONE));
        // The server hands out the code it sent, so this login uses the right one.
        LoginResult result = (LoginResult) login(PHONE, server.smsCode(PHONE));
        assertTrue(result.isLoggedIn());
        // The token in the login result is the one saved under KEY_TOKEN.
        assertEquals(result.getToken(), AuthManager.getInstance().prefs.getString(AuthManager.KEY_TOKEN, null));
        // the session check now finds the signed-in user
        UserLoginInfo info = (UserLoginInfo) app.auth.AuthSdkTest.check();
        assertTrue(info.isLoggedIn());
        assertNotNull(info.getUserId());

        AtomicReference<Object> deleted = new AtomicReference<>();
        AuthSdk.deprecateAccount(new AuthSdk.DeprecateCallback() {
            public void onSuccess() {
                deleted.set("deleted");
            }

            public void onFailure(AuthException error) {
                deleted.set(error);
            }
        });
        Backend.await(() -> deleted.get() != null);
        assertEquals("deleted", deleted.get());
        // Waits until a token is present again. The session check then reports no signed-in user.
        Backend.await(() -> AuthSdk.getToken() != null);
        assertFalse(((LoginResult) app.auth.AuthSdkTest.check()).isLoggedIn());
    }

    @Test
    public void coolDownWrongCodeAndEmptyPhoneAreRefused() throws Exception {
        // An empty phone number is refused with ERR_EMPTY_PHONE.
        assertEquals(AuthApi.ERR_EMPTY_PHONE, ((AuthException) sendSms("")).code);
        assertEquals("sent", sendSms(PHONE));
        // A second send to the same number right away hits the cooldown, which leaves time to
        // wait.
        assertEquals(AuthApi.ERR_COOLDOWN, ((AuthException) sendSms(PHONE)).code);
        assertTrue(client.getCooldownRemaining() > 0);
        String right = server.smsCode(PHONE);
        // A six-digit code that surely differs from the one sent.
        AuthException wrong = (AuthException) login(PHONE, right.equals("000000") ? "111111" : "000000");
        // The server rejects it with 1001, and no token is stored.
        assertEquals(1001, wrong.serverCode);
        assertEquals(null, AuthSdk.getToken());
    }
}
