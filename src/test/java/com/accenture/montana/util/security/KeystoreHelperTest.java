/*
 * Checks the sign-out that follows an aged password key: after sign-in, opening HomeActivity keeps
 * the stored user, password and session cookie while the RSA key under the alias is fresh, but
 * once that key is replaced by one created a year and a day ago, opening Home removes the user
 * from Realm, empties the cookie and deletes the key.
 */
package com.accenture.montana.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.security.KeyPairGeneratorSpec;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.model.user.User;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.view.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class KeystoreHelperTest {

    /**
     * Must match the alias under which the app stores the password key, or ageTheKey would replace
     * a different entry.
     */
    private static final String ALIAS = "MontanaUserPassword";
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    private static User storedUser() {
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    /** Puts the password key back as createKey would have made it a year and a day ago. */
    private void ageTheKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore instance must be loaded, here with no parameters, before entries can
        // be read or deleted.
        keyStore.load(null);
        keyStore.deleteEntry(ALIAS);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -1);
        start.add(Calendar.DAY_OF_MONTH, -1);
        // The end date is start plus one year, which lands a day before now, so the key's validity
        // has already run out.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.YEAR, 1);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        generator.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias(ALIAS)
                .setSubject(new X500Principal("CN=" + ALIAS)).setSerialNumber(BigInteger.ONE)
                .setStartDate(start.getTime()).setEndDate(end.getTime()).build());
        generator.generateKeyPair();
    }

    @Test
    public void homeKeepsThePlayerWhileTheKeyIsFreshAndSignsOutOnceItIsOverAYearOld() throws Exception {
        Screens.signIn(context, "player@example.com");

        Screens.start(new Intent(context, HomeActivity.class));
        assertEquals("Secret123", storedUser().getPassword());
        assertTrue(new AppSettings(context).getCookie().startsWith("SESSIONID="));

        // Home is started a second time so its check runs against the aged key.
        ageTheKey();
        Screens.start(new Intent(context, HomeActivity.class));
        assertNull(storedUser());
        assertEquals("", new AppSettings(context).getCookie());
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        assertFalse(keyStore.containsAlias(ALIAS));
    }
}
