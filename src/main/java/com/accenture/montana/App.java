/*
 * Sets up process-wide state when the Android application starts: it builds the shared
 * AppContainer, configures the default Realm database and installs a default font through ViewPump
 * and Calligraphy. onCreate runs the three steps in that order. The container is kept in a static
 * field that other code reads through getAppContainer, so that getter returns null until onCreate
 * has run.
 */
package com.accenture.montana;

import android.app.Application;
import android.util.Log;

import com.accenture.montana.di.AppContainer;
import com.accenture.montana.util.security.EncryptionKeyProvider;
import com.intralot.montana.app.android.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class App extends Application {


    /**
     * Static so code without a Context can reach the injection graphs, and written again each time
     * onCreate runs.
     */
    private static AppContainer appContainer;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("App", "onCreate: ");
        initAppContainer();
        initRealm();
        initFont();
    }

    public static AppContainer getAppContainer() {
        return appContainer;
    }

    private void initAppContainer() {
        appContainer = new AppContainer(getApplicationContext());
    }

    private void initRealm() {
        // Realm.init must run before any RealmConfiguration is built or set as the default.
        Realm.init(this);
        String realmName = getString(R.string.realm_name);
        int realmVersion = getResources().getInteger(R.integer.realm_version);
        // The database name and schema version come from resources, and the file is encrypted with
        // the key from EncryptionKeyProvider. Because of deleteRealmIfMigrationNeeded, raising
        // realm_version so that the schema no longer matches deletes the stored data instead of
        // migrating it.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(realmName)
                .encryptionKey(EncryptionKeyProvider.getKey(this))
                .schemaVersion(realmVersion)
                .deleteRealmIfMigrationNeeded()
                .build();
        // Later calls that open the default Realm use this name, key and version.
        Realm.setDefaultConfiguration(config);
    }

    private void initFont() {
        // Text views get font_path_heavy unless a view sets the fontPath attribute to a font of
        // its own.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(
                                getResources().getString(R.string.font_path_heavy) //font path
                        )
                        .setFontAttrId(
                                R.attr.fontPath
                        )
                        .build()))
                .build());
    }
}
