package com.accenture.montana.util.security;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import com.accenture.montana.preferences.PreferenceStore;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * The 64-byte key of the encrypted Realm. The first launch draws it from SecureRandom, wraps it
 * with an RSA key pair kept in the AndroidKeyStore under "MontanaRealmKey" (the way KeystoreHelper
 * keeps the password key) and stores the wrapped bytes as Base64 in the default preferences; every
 * later launch unwraps the same key.
 */
public final class EncryptionKeyProvider {

    private static final String ALIAS = "MontanaRealmKey";
    private static final String PREFERENCE = "realmKey";

    public static byte[] getKey(Context context) {
        PreferenceStore store = new PreferenceStore(context);
        KeyStore keyStore = loadKeyStore();
        try {
            String stored = store.getString(PREFERENCE);
            if (!TextUtils.isEmpty(stored)) {
                byte[] data = Base64.decode(stored, Base64.DEFAULT);
                return unwrap(keyStore, data);
            }
            byte[] key = new byte[64];
            new SecureRandom().nextBytes(key);
            byte[] data = wrap(context, keyStore, key);
            store.putString(PREFERENCE, Base64.encodeToString(data, Base64.DEFAULT));
            return key;
        } catch (GeneralSecurityException e) {
            // Without the key the encrypted Realm cannot be opened, so there is nothing to go on.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The AndroidKeyStore, loaded; without it the key cannot be had either.
     */
    private static KeyStore loadKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] wrap(Context context, KeyStore keyStore, byte[] key)
            throws GeneralSecurityException {
        if (!keyStore.containsAlias(ALIAS)) {
            Calendar notBefore = Calendar.getInstance();
            Calendar notAfter = Calendar.getInstance();
            notAfter.add(Calendar.YEAR, 30);
            KeyPairGeneratorSpec spec =
                    new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(ALIAS)
                            .setSubject(new X500Principal("CN=" + ALIAS))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(notBefore.getTime())
                            .setEndDate(notAfter.getTime())
                            .build();
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpg.initialize(spec);
            kpg.generateKeyPair();
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(ALIAS).getPublicKey());
        return cipher.doFinal(key);
    }

    private static byte[] unwrap(KeyStore keyStore, byte[] data) throws GeneralSecurityException {
        KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(ALIAS, null);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, entry.getPrivateKey());
        return cipher.doFinal(data);
    }
}
