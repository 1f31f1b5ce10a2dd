// Stand-in for the device's AndroidKeyStore and AndroidOpenSSL JCA providers: KeyStore "AndroidKeyStore" keeps
// private-key entries with their certificate chain in memory; KeyPairGenerator "RSA" (provider AndroidKeyStore) takes an
// android.security.KeyPairGeneratorSpec (read through its public getters, so no android.* class is linked), makes a
// 2048-bit RSA key pair with the JDK and stores it under the spec's alias with a self-signed X.509 certificate valid
// from the spec's start to its end date; Cipher "RSA/ECB/PKCS1Padding" (provider AndroidOpenSSL) is the JDK's.
// The test host calls install() before the application is created; the store starts empty each time.
package keystore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.security.auth.x500.X500Principal;

/**
 * Keys here are ordinary JDK RSA keys in one static map shared by every KeyStore instance of the
 * process, so a stored private key gives its encoded bytes, whereas a device keystore key never
 * yields them and its getEncoded gives null.
 */
public final class AndroidKeyStoreProvider extends Provider {

    private static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new ConcurrentHashMap<>();

    private AndroidKeyStoreProvider(String name) {
        super(name, "1.0", "Stand-in for the device's " + name + " provider");
    }

    /** (Re)registers both providers in front of the JDK's and empties the store. */
    public static synchronized void install() {
        ENTRIES.clear();
        AndroidKeyStoreProvider keyStore = new AndroidKeyStoreProvider("AndroidKeyStore");
        keyStore.put("KeyStore.AndroidKeyStore", Store.class.getName());
        keyStore.put("KeyPairGenerator.RSA", Generator.class.getName());
        AndroidKeyStoreProvider openSsl = new AndroidKeyStoreProvider("AndroidOpenSSL");
        openSsl.put("Cipher.RSA/ECB/PKCS1Padding", RsaCipher.class.getName());
        for (Provider provider : new Provider[] {keyStore, openSsl}) {
            Security.removeProvider(provider.getName());
            Security.insertProviderAt(provider, 1);
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.getPrivateKey();
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.getCertificateChain();
        }
        @Override public Certificate engineGetCertificate(String alias) {
            KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.getCertificate();
        }
        /**
         * Gives the certificate's start date, which is the spec's start date, where the device
         * keystore gives the time the key was made.
         */
        @Override public Date engineGetCreationDate(String alias) {
            KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
            return entry == null ? null : ((X509Certificate) entry.getCertificate()).getNotBefore();
        }
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return ENTRIES.get(alias);
        }
        /**
         * Importing always fails here, while the device AndroidKeyStore accepts an imported
         * private key with its chain and also trusted certificate entries.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            throw new KeyStoreException("Keys are made by KeyPairGenerator \"RSA\" of AndroidKeyStore");
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Keys are made by KeyPairGenerator \"RSA\" of AndroidKeyStore");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Keys are made by KeyPairGenerator \"RSA\" of AndroidKeyStore");
        }
        @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
        @Override public int engineSize() { return ENTRIES.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, KeyStore.PrivateKeyEntry> e : ENTRIES.entrySet()) {
                if (e.getValue().getCertificate().equals(cert)) return e.getKey();
            }
            return null;
        }
        @Override public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The AndroidKeyStore cannot be written to a stream");
        }
        /**
         * Ignores its stream, while the device keystore throws IllegalArgumentException when given
         * a non-null stream.
         */
        @Override public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private Object spec;

        @Override public void initialize(int keysize, SecureRandom random) {
            throw new InvalidParameterException("AndroidKeyStore needs a KeyPairGeneratorSpec");
        }
        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            // Keeps any parameter object without a type check, so a wrong one fails only later in
            // generateKeyPair with IllegalStateException, while the device rejects an unsupported
            // spec here with InvalidAlgorithmParameterException.
            spec = params;
        }
        @Override public KeyPair generateKeyPair() {
            try {
                String alias = (String) get("getKeystoreAlias");
                X500Principal subject = (X500Principal) get("getSubjectDN");
                KeyPairGenerator jdk = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                // The size is always 2048 bits and the spec's key size, key type and flags such as
                // encryption-required are not read, while the device honours the key size the spec
                // gives.
                jdk.initialize(2048);
                KeyPair pair = jdk.generateKeyPair();
                byte[] algorithm = der(0x30, der(0x06, new byte[] {0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7,
                        0x0D, 0x01, 0x01, 0x0B}), new byte[] {0x05, 0x00});
                byte[] tbs = der(0x30, der(0xA0, der(0x02, new byte[] {2})),
                        der(0x02, ((BigInteger) get("getSerialNumber")).toByteArray()), algorithm, subject.getEncoded(),
                        der(0x30, time((Date) get("getStartDate")), time((Date) get("getEndDate"))),
                        subject.getEncoded(), pair.getPublic().getEncoded());
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(pair.getPrivate());
                signature.update(tbs);
                byte[] signed = signature.sign();
                byte[] bits = new byte[signed.length + 1];
                System.arraycopy(signed, 0, bits, 1, signed.length);
                Certificate cert = CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(der(0x30, tbs, algorithm, der(0x03, bits))));
                ENTRIES.put(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {cert}));
                return pair;
            } catch (ReflectiveOperationException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        private Object get(String getter) throws ReflectiveOperationException {
            return spec.getClass().getMethod(getter).invoke(spec);
        }

        /** UTCTime for the years 1950 to 2049, GeneralizedTime otherwise (RFC 5280). */
        private static byte[] time(Date date) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String text = format.format(date);
            int year = Integer.parseInt(text.substring(0, 4));
            boolean utc = year >= 1950 && year < 2050;
            return der(utc ? 0x17 : 0x18, (utc ? text.substring(2) : text).getBytes());
        }

        private static byte[] der(int tag, byte[]... parts) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (byte[] part : parts) body.writeBytes(part);
            int length = body.size();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(tag);
            if (length < 0x80) {
                out.write(length);
            } else {
                int bytes = length < 0x100 ? 1 : length < 0x10000 ? 2 : 3;
                out.write(0x80 | bytes);
                for (int i = bytes - 1; i >= 0; i--) out.write(length >> (8 * i));
            }
            out.writeBytes(body.toByteArray());
            return out.toByteArray();
        }
    }

    public static final class RsaCipher extends CipherSpi {
        private final Cipher jdk;

        public RsaCipher() throws GeneralSecurityException {
            jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
        }

        @Override protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            throw new NoSuchAlgorithmException("Only RSA/ECB/PKCS1Padding");
        }
        @Override protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            throw new NoSuchPaddingException("Only RSA/ECB/PKCS1Padding");
        }
        @Override protected int engineGetBlockSize() { return jdk.getBlockSize(); }
        @Override protected int engineGetOutputSize(int inputLen) { return jdk.getOutputSize(inputLen); }
        @Override protected byte[] engineGetIV() { return jdk.getIV(); }
        @Override protected AlgorithmParameters engineGetParameters() { return jdk.getParameters(); }
        @Override protected void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException {
            jdk.init(mode, key, random);
        }
        @Override protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            jdk.init(mode, key, params, random);
        }
        @Override protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            jdk.init(mode, key, params, random);
        }
        @Override protected byte[] engineUpdate(byte[] in, int offset, int length) {
            return jdk.update(in, offset, length);
        }
        @Override protected int engineUpdate(byte[] in, int offset, int length, byte[] out, int outOffset)
                throws ShortBufferException {
            return jdk.update(in, offset, length, out, outOffset);
        }
        @Override protected byte[] engineDoFinal(byte[] in, int offset, int length)
                throws IllegalBlockSizeException, BadPaddingException {
            return in == null ? jdk.doFinal() : jdk.doFinal(in, offset, length);
        }
        @Override protected int engineDoFinal(byte[] in, int offset, int length, byte[] out, int outOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return in == null ? jdk.doFinal(out, outOffset) : jdk.doFinal(in, offset, length, out, outOffset);
        }
    }
}
