package com.accenture.montana.di.module;

import android.content.Context;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.database.AlertStore;
import com.accenture.montana.database.UserRepository;
import com.accenture.montana.maps.GeocodeClient;
import com.accenture.montana.maps.PlacesAutocompleteClient;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;
import com.accenture.montana.tools.session.UserSessionImpl;
import com.accenture.montana.util.security.KeystoreHelper;
import com.intralot.montana.app.android.R;

/**
 * Dependency Injection module, it is responsible for building various services used by the application
 */
public class ServiceModule {

    /**
     * Passed to ApiClient, AppSettings and KeystoreHelper, and used to read the API key string
     * resource.
     */
    private Context context;

    public ServiceModule(Context context) {
        this.context = context;
    }

    /**
     * The KeystoreHelper built here gets its own new UserSession and AppSettings, not the
     * appSettings and userSession passed in.
     */
    ApiClient createApiClient(AppSettings appSettings, UserSession userSession) {
        return new ApiClient(context, appSettings, userSession, createKeystoreHelper());
    }

    AlertStore createAlertStore() {
        return new AlertStore();
    }

    AppSettings createAppSettings() {
        return new AppSettings(context);
    }

    /**
     * The geocode and places clients both read the same R.string.api_key resource.
     */
    GeocodeClient createGeocodeClient() {
        String apiKey = context.getString(R.string.api_key);
        return new GeocodeClient(apiKey, context.getString(R.string.geocode_base_url));
    }

    PlacesAutocompleteClient createPlacesAutocompleteClient() {
        String apiKey = context.getString(R.string.api_key);
        return new PlacesAutocompleteClient(apiKey, context.getString(R.string.places_base_url));
    }

    /**
     * Each call creates a new UserRepository and UserSessionImpl; this module caches nothing.
     */
    UserSession createUserSession() {
        UserRepository userRepository = new UserRepository(io.realm.Realm.getDefaultInstance());
        return new UserSessionImpl(userRepository);
    }

    /**
     * Also called by createApiClient, so every caller gets a separate helper and separate
     * session.
     */
    KeystoreHelper createKeystoreHelper() {
        return new KeystoreHelper(context, createUserSession(), createAppSettings());
    }
}
