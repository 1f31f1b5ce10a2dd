/*
 * Checks that a refreshed push token reaches the backend both signed out and signed in. A token
 * sent before sign-in is only recorded as a device token, signing in does not attach it to the
 * player, and only a token sent while signed in becomes that player's.
 */
package com.accenture.montana.view.service;

import static org.junit.Assert.assertNull;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotifInstanceIdServiceTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void refreshedTokenIsSentBeforeAndAfterSignIn() throws Exception {
        PushNotifInstanceIdService service = Robolectric.setupService(PushNotifInstanceIdService.class);
        service.onNewToken("token-before-sign-in");
        Screens.waitUntil(() -> backend.server.hasDeviceToken("token-before-sign-in"));
        Screens.signIn(RuntimeEnvironment.getApplication(), "player@example.com");
        assertNull(backend.server.pushTokenOf("player@example.com"));

        // Only a new onNewToken call, made while the session exists, ties a token to the player.
        service.onNewToken("token-1");
        Screens.waitUntil(() -> "token-1".equals(backend.server.pushTokenOf("player@example.com")));
    }
}
