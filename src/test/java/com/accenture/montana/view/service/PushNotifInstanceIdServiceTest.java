package com.accenture.montana.view.service;

import static org.junit.Assert.assertNull;

import com.accenture.montana.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotifInstanceIdServiceTest {

    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(8088);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void refreshedTokenIsKeptForTheSignedInSession() throws Exception {
        PushNotifInstanceIdService service = Robolectric.setupService(PushNotifInstanceIdService.class);
        service.onNewToken("token-before-sign-in");
        Screens.signIn(RuntimeEnvironment.getApplication(), "player@example.com");
        assertNull(server.pushTokenOf("player@example.com"));

        service.onNewToken("token-1");
        Screens.waitUntil(() -> "token-1".equals(server.pushTokenOf("player@example.com")));
    }
}
