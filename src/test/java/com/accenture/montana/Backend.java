package com.accenture.montana;

import org.junit.rules.ExternalResource;

import backend.BackendServer;

/** Runs the backend stand-in on the app's port (the api_base_url setting) around each test. */
public final class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() {
        server = BackendServer.start(8088);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
