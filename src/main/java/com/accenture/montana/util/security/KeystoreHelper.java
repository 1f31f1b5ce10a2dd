/*
 * Manages one RSA key pair in the Android keystore under a fixed alias, and uses it to encrypt and
 * decrypt strings as Base64 text. The constructor stores the keystore in a static field, which the
 * static encrypt and decrypt methods read. A helper must therefore be constructed before either is
 * called. createKey makes the pair with a certificate valid for one year, only if the alias is
 * absent. removeExpiredKey deletes the pair once that certificate has expired and ends the user's
 * session, so a later createKey makes a fresh pair. All failures are logged rather than thrown.
 */
package com.accenture.montana.util.security;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;

import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

public final class KeystoreHelper {

    UserSession expiryListener;
    private static KeyStore keyStore;
    AppSettings sessionHandler;
    Context context;

    /**
     * If the keystore type is unavailable, the error is logged and the listener, handler and
     * context fields stay null.
     */
    public KeystoreHelper(Context ctx, UserSession listener, AppSettings handler)  {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            this.expiryListener = listener;
            this.sessionHandler = handler;
            this.context = ctx;
        } catch (KeyStoreException e) {
            Log.e("KeystoreError", Log.getStackTraceString(e));
        }

    }


    public void removeExpiredKey(){
        try {
            // The Android keystore must be loaded with a null parameter before its entries can be
            // read.
            keyStore.load(null);
            if (keyStore.containsAlias("MontanaUserPassword")) {
                X509Certificate x509Certificate = (X509Certificate)keyStore.getCertificate("MontanaUserPassword");
                // The key expires one year after createKey. Once the current time is past the
                // certificate's end date, the entry is removed and the session listener and cookie
                // handler are told to log out and clear state.
                if(x509Certificate.getNotAfter().before(new Date())){
                    keyStore.deleteEntry("MontanaUserPassword");
                    expiryListener.logout();
                    sessionHandler.deleteCookie();
                }
            }
        } catch (Exception e){
            Log.e("KeystoreError", Log.getStackTraceString(e));
        }

    }

    /**
     * Encrypts with the public key from the alias's certificate, so no private key access is
     * needed. With PKCS#1 padding, the UTF-8 bytes must fit in one RSA block for the key's size.
     * Returns null if the alias is missing or any step fails.
     */
    public static String encrypt(String keyAlias,String text){
        try {
            keyStore.load(null);
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias, null);
            RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
            // Encrypt the text
            Cipher input = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
            input.init(Cipher.ENCRYPT_MODE, publicKey);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    outputStream, input);
            cipherOutputStream.write(text.getBytes("UTF-8"));
            // Closing the cipher stream finishes the encryption and flushes the last block into
            // outputStream before it is read.
            cipherOutputStream.close();

            byte [] vals = outputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks, which decrypt's Base64.decode accepts.
            return Base64.encodeToString(vals, Base64.DEFAULT);
        } catch(Exception e) {
            Log.e("KeystoreError", Log.getStackTraceString(e));
        }
        return null;
    }



    /**
     * Reverses encrypt: it Base64-decodes the text and decrypts it with the private key of the
     * same alias, then reads the plaintext as UTF-8. Returns null if the alias is missing, the
     * text is not valid Base64, or decryption fails.
     */
    public static String decrypt(String keyAlias, String text){
        try {
            keyStore.load(null);
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore
                    .getEntry(keyAlias, null);

            Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

            CipherInputStream cipherInputStream = new CipherInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)), output);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            // The stream is read byte by byte until -1, then the bytes are copied into an array
            // for UTF-8 decoding.
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }
            byte[] bytes = new byte[values.size()];
            for(int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i).byteValue();
            }
            String finalText = new String(bytes, 0, bytes.length, "UTF-8");
            return finalText;
        } catch(Exception e) {
            Log.e("KeystoreError", Log.getStackTraceString(e));
        }
        return null;
    }

    public void createKey(){

        try {
                keyStore.load(null);

                // An existing pair is kept, so repeated calls do not replace a key that earlier
                // ciphertext depends on.
                if (!keyStore.containsAlias("MontanaUserPassword")) {
                    Calendar notBefore = Calendar.getInstance();
                    Calendar notAfter = Calendar.getInstance();
                    notAfter.add(Calendar.YEAR, 1);
                    KeyPairGeneratorSpec spec =
                            new KeyPairGeneratorSpec.Builder(context)
                                    .setAlias("MontanaUserPassword")
                                    .setSubject(new X500Principal("CN=SampleAndroidApp, O=ExampleCorp"))
                                    .setSerialNumber(BigInteger.ONE)
                                    .setStartDate(notBefore.getTime())
                                    .setEndDate(notAfter.getTime())
                                    .build();
                    KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                    kpg.initialize(spec);
                    kpg.generateKeyPair();
                }
        } catch (IOException |CertificateException |KeyStoreException |NoSuchAlgorithmException |InvalidAlgorithmParameterException |NoSuchProviderException e) {
            Log.e("KeystoreError", Log.getStackTraceString(e));
        }
    }
}
