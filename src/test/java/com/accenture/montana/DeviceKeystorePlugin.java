package com.accenture.montana;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import keystore.AndroidKeyStoreProvider;

/**
 * Gives every Robolectric environment the device's AndroidKeyStore and AndroidOpenSSL providers
 * (the stand-in in stubs/keystore) before the application is created. Robolectric finds it through
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class DeviceKeystorePlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
    }
}
