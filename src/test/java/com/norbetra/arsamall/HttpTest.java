/*
 * Tests the splash's key exchange and a token the server refuses, against the base class's server.
 * The first waits until the app stores the server's key id, then has the server decrypt what the
 * app encrypted. The second logs in, swaps the token for one the server does not accept, and
 * expects opening MainActivity to log out, toast and start LoginActivity.
 */
package com.norbetra.arsamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.SplashActivity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.utils.PublicKeyUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The public key that the splash fetches, and a refused token. */
public class HttpTest extends AppTestBase {

    @Test
    public void passwordEncryptedByTheAppIsReadByTheServer() {
        launch(SplashActivity.class, new Intent());
        // Until the ids match, the app could encrypt with a key the server no longer holds.
        waitFor(() -> server.store.keyUuid.equals(PublicKeyUtil.getKeyUUID()));
        String sent = PublicKeyUtil.publicEncrypt("abc123");
        assertNotEquals("abc123", sent);
        assertEquals("abc123", server.store.decrypt(sent, PublicKeyUtil.getKeyUUID()));
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() {
        SPUtils.getInstance("sp_yang_first").put("first_use", true);
        logIn();
        UserManager.getInstance().saveUserToken("expired-token");
        launch(MainActivity.class, new Intent());
        waitFor(() -> !UserManager.getInstance().isLogin());
        settle();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Please log in", ShadowToast.getTextOfLatestToast());
    }
}
