/*
 * Stand-in for the app's backend, answering from memory: the TLS side of the proxy. The real hosts'
 * certificates can't be had here, so the stand-in makes its own certificate authority at start, a
 * certificate for each host that a CONNECT names (signed by that authority), and a trust store that
 * holds the authority (plus the JDK's own roots) for the run's clients. JDK only: the certificates
 * are written with a small DER writer below and signed with java.security.
 */
package com.jalsaren.homelibrary.backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** The stand-in's certificate authority, its per-host server certificates and the run's trust store. */
public final class Certificates {

    /**
     * The TLS provider. In the Robolectric sandbox Conscrypt is installed as the first provider (and
     * OkHttp then takes its ConscryptPlatform); SunJSSE can't start there any more (its named groups
     * ask the first "EC" AlgorithmParameters, Conscrypt's, for curves it rejects), so TLS is done by
     * Conscrypt when it is installed, by SunJSSE otherwise.
     */
    private static final String TLS_PROVIDER = Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE";
    private static final char[] PASSWORD = "homelibrary".toCharArray();
    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

    // OIDs
    private static final String SHA256_RSA = "1.2.840.113549.1.1.11";
    private static final String CN = "2.5.4.3";
    private static final String O = "2.5.4.10";
    private static final String BASIC_CONSTRAINTS = "2.5.29.19";
    private static final String KEY_USAGE = "2.5.29.15";
    private static final String EXT_KEY_USAGE = "2.5.29.37";
    private static final String SERVER_AUTH = "1.3.6.1.5.5.7.3.1";
    private static final String SUBJECT_ALT_NAME = "2.5.29.17";
    private static final String SUBJECT_KEY_ID = "2.5.29.14";
    private static final String AUTHORITY_KEY_ID = "2.5.29.35";

    private final SecureRandom random = new SecureRandom();
    private final KeyPair caKeys;
    private final X509Certificate caCert;
    /** One key pair serves every host certificate; only the certificates differ. */
    private final KeyPair hostKeys;
    private final Map<String, SSLContext> serverContexts = new ConcurrentHashMap<>();
    private final File trustStore;
    private final SSLContext clientContext;

    public Certificates() {
        try {
            // One CA per JVM, kept in a file named by the process id: Robolectric may load this class
            // once per sandbox (class loader), and a client built in one sandbox must trust the
            // certificates that another sandbox's stand-in presents.
            File dir = new File(System.getProperty("java.io.tmpdir"));
            long pid = ProcessHandle.current().pid();
            File caFile = new File(dir, "homelibrary-backend-stand-in-ca-" + pid + ".p12");
            KeyStore caStore = KeyStore.getInstance("PKCS12", "SUN");
            if (caFile.isFile()) {
                try (InputStream in = new FileInputStream(caFile)) {
                    caStore.load(in, PASSWORD);
                }
                caCert = (X509Certificate) caStore.getCertificate("ca");
                caKeys = new KeyPair(caCert.getPublicKey(), (PrivateKey) caStore.getKey("ca", PASSWORD));
            } else {
                caKeys = newKeyPair();
                byte[] caName = name("HomeLibrary backend stand-in CA");
                caCert = sign(caName, caName, caKeys.getPublic(), caKeys.getPrivate(), caKeys.getPublic(), true, null);
                caStore.load(null, null);
                caStore.setKeyEntry("ca", caKeys.getPrivate(), PASSWORD, new Certificate[]{caCert});
                writeAtomically(caStore, caFile);
            }
            hostKeys = newKeyPair();
            trustStore = new File(dir, "homelibrary-backend-stand-in-trust-" + pid + ".p12");
            KeyStore trust = KeyStore.getInstance("PKCS12", "SUN");
            if (trustStore.isFile()) {
                try (InputStream in = new FileInputStream(trustStore)) {
                    trust.load(in, PASSWORD);
                }
            } else {
                trust = trustStoreWithRoots();
                trust.setCertificateEntry("homelibrary-backend-stand-in-ca", caCert);
                writeAtomically(trust, trustStore);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
            tmf.init(trust);
            clientContext = SSLContext.getInstance("TLS", TLS_PROVIDER);
            clientContext.init(null, tmf.getTrustManagers(), random);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: can't make its certificates", e);
        }
    }

    public X509Certificate caCertificate() {
        return caCert;
    }

    /** A PKCS12 file holding the stand-in's CA and the JDK's roots (password {@link #trustStorePassword()}). */
    public File trustStoreFile() {
        return trustStore;
    }

    public String trustStorePassword() {
        return new String(PASSWORD);
    }

    /** A client-side context that trusts the stand-in (for SSLContext.setDefault and HttpsURLConnection). */
    public SSLContext clientContext() {
        return clientContext;
    }

    /** The server-side context that presents a certificate for {@code host}, made on first use. */
    public SSLContext serverContextFor(String host) {
        String key = host.toLowerCase(Locale.ROOT);
        return serverContexts.computeIfAbsent(key, h -> {
            try {
                X509Certificate cert = sign(name(h), name("HomeLibrary backend stand-in CA"), hostKeys.getPublic(),
                        caKeys.getPrivate(), caKeys.getPublic(), false, h);
                KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
                ks.load(null, null);
                ks.setKeyEntry("host", hostKeys.getPrivate(), PASSWORD, new Certificate[]{cert, caCert});
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                kmf.init(ks, PASSWORD);
                SSLContext ctx = SSLContext.getInstance("TLS", TLS_PROVIDER);
                ctx.init(kmf.getKeyManagers(), null, random);
                return ctx;
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in: can't make a certificate for " + h, e);
            }
        });
    }

    // ------------------------------------------------------------------------------------------

    private static void writeAtomically(KeyStore ks, File target) throws Exception {
        File tmp = File.createTempFile(target.getName(), ".tmp", target.getParentFile());
        try (OutputStream out = new FileOutputStream(tmp)) {
            ks.store(out, PASSWORD);
        }
        java.nio.file.Files.move(tmp.toPath(), target.toPath(), java.nio.file.StandardCopyOption.ATOMIC_MOVE,
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        target.deleteOnExit();
    }

    private KeyPair newKeyPair() throws Exception {
        // RSA from the JDK's own provider: the sandbox's providers (Conscrypt, BouncyCastle) come
        // first and SunEC then finds no curve parameters.
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        g.initialize(2048, random);
        return g.generateKeyPair();
    }

    private KeyStore trustStoreWithRoots() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        ks.load(null, null);
        // Keep the roots the JVM trusts already, so that adding the stand-in's CA takes nothing away.
        String configured = System.getProperty("javax.net.ssl.trustStore");
        File source = configured != null && !configured.isEmpty() ? new File(configured)
                : new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (source.isFile() && !source.getName().startsWith("homelibrary-backend-stand-in-")) {
            try (InputStream in = new FileInputStream(source)) {
                KeyStore roots = KeyStore.getInstance(KeyStore.getDefaultType(), "SUN");
                String pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
                roots.load(in, pw.toCharArray());
                for (Enumeration<String> e = roots.aliases(); e.hasMoreElements(); ) {
                    String alias = e.nextElement();
                    if (roots.isCertificateEntry(alias)) {
                        ks.setCertificateEntry(alias, roots.getCertificate(alias));
                    }
                }
            } catch (Exception ignored) {
                // no roots to keep: the store holds just the stand-in's CA
            }
        }
        return ks;
    }

    private X509Certificate sign(byte[] subject, byte[] issuer, PublicKey subjectKey, PrivateKey issuerKey,
                                 PublicKey issuerPublic, boolean ca, String host) throws Exception {
        byte[] serialBytes = new byte[16];
        random.nextBytes(serialBytes);
        BigInteger serial = new BigInteger(1, serialBytes).setBit(120);
        byte[] algorithm = Der.seq(Der.oid(SHA256_RSA), Der.nul());
        // A fixed, wide validity: the sandbox's clock may be a fake one, the JDK's checks use the real one.
        byte[] validity = Der.seq(Der.time(2000, 1, 1), Der.time(2099, 12, 31));

        ByteArrayOutputStream ext = new ByteArrayOutputStream();
        if (ca) {
            ext.write(Der.extension(BASIC_CONSTRAINTS, true, Der.seq(Der.bool(true))));
            // keyCertSign (bit 5) and cRLSign (bit 6)
            ext.write(Der.extension(KEY_USAGE, true, Der.bitString(new byte[]{0x06}, 1)));
        } else {
            ext.write(Der.extension(BASIC_CONSTRAINTS, false, Der.seq()));
            // digitalSignature (bit 0) and keyEncipherment (bit 2)
            ext.write(Der.extension(KEY_USAGE, true, Der.bitString(new byte[]{(byte) 0xA0}, 5)));
            ext.write(Der.extension(EXT_KEY_USAGE, false, Der.seq(Der.oid(SERVER_AUTH))));
            byte[] altName = IPV4.matcher(host).matches()
                    ? Der.tagged(0x87, InetAddress.getByName(host).getAddress())
                    : Der.tagged(0x82, host.getBytes(StandardCharsets.US_ASCII));
            ext.write(Der.extension(SUBJECT_ALT_NAME, false, Der.seq(altName)));
            ext.write(Der.extension(AUTHORITY_KEY_ID, false, Der.seq(Der.tagged(0x80, keyId(issuerPublic)))));
        }
        ext.write(Der.extension(SUBJECT_KEY_ID, false, Der.octets(keyId(subjectKey))));

        byte[] tbs = Der.seq(
                Der.tagged(0xA0, Der.integer(BigInteger.valueOf(2))),
                Der.integer(serial),
                algorithm,
                issuer,
                validity,
                subject,
                subjectKey.getEncoded(),
                Der.tagged(0xA3, Der.tagged(0x30, ext.toByteArray())));
        Signature s = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        s.initSign(issuerKey);
        s.update(tbs);
        byte[] cert = Der.seq(tbs, algorithm, Der.bitString(s.sign(), 0));
        return (X509Certificate) CertificateFactory.getInstance("X.509", "SUN")
                .generateCertificate(new java.io.ByteArrayInputStream(cert));
    }

    private static byte[] name(String commonName) {
        return Der.seq(
                Der.set(Der.seq(Der.oid(O), Der.utf8("HomeLibrary backend stand-in"))),
                Der.set(Der.seq(Der.oid(CN), Der.utf8(commonName))));
    }

    private static byte[] keyId(PublicKey key) throws Exception {
        return MessageDigest.getInstance("SHA-1", "SUN").digest(key.getEncoded());
    }

    /** Just enough DER for X.509 certificates. */
    static final class Der {
        static byte[] tagged(int tag, byte[] content) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(tag);
            int n = content.length;
            if (n < 0x80) {
                out.write(n);
            } else if (n < 0x100) {
                out.write(0x81);
                out.write(n);
            } else if (n < 0x10000) {
                out.write(0x82);
                out.write(n >> 8);
                out.write(n);
            } else {
                out.write(0x83);
                out.write(n >> 16);
                out.write(n >> 8);
                out.write(n);
            }
            out.writeBytes(content);
            return out.toByteArray();
        }

        static byte[] seq(byte[]... items) {
            return tagged(0x30, concat(items));
        }

        static byte[] set(byte[]... items) {
            return tagged(0x31, concat(items));
        }

        static byte[] integer(BigInteger v) {
            return tagged(0x02, v.toByteArray());
        }

        static byte[] nul() {
            return new byte[]{0x05, 0x00};
        }

        static byte[] bool(boolean v) {
            return tagged(0x01, new byte[]{(byte) (v ? 0xFF : 0)});
        }

        static byte[] octets(byte[] v) {
            return tagged(0x04, v);
        }

        static byte[] bitString(byte[] bits, int unusedBits) {
            byte[] c = new byte[bits.length + 1];
            c[0] = (byte) unusedBits;
            System.arraycopy(bits, 0, c, 1, bits.length);
            return tagged(0x03, c);
        }

        static byte[] utf8(String s) {
            return tagged(0x0C, s.getBytes(StandardCharsets.UTF_8));
        }

        static byte[] time(int year, int month, int day) {
            if (year < 2050) {
                return tagged(0x17, String.format(Locale.ROOT, "%02d%02d%02d000000Z", year % 100, month, day)
                        .getBytes(StandardCharsets.US_ASCII));
            }
            return tagged(0x18, String.format(Locale.ROOT, "%04d%02d%02d000000Z", year, month, day)
                    .getBytes(StandardCharsets.US_ASCII));
        }

        static byte[] extension(String oid, boolean critical, byte[] value) {
            return critical ? seq(oid(oid), bool(true), octets(value)) : seq(oid(oid), octets(value));
        }

        static byte[] oid(String dotted) {
            String[] parts = dotted.split("\\.");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(Integer.parseInt(parts[0]) * 40 + Integer.parseInt(parts[1]));
            for (int i = 2; i < parts.length; i++) {
                long v = Long.parseLong(parts[i]);
                byte[] tmp = new byte[10];
                int n = 0;
                do {
                    tmp[n++] = (byte) (v & 0x7F);
                    v >>>= 7;
                } while (v != 0);
                for (int j = n - 1; j >= 0; j--) {
                    out.write(tmp[j] | (j == 0 ? 0 : 0x80));
                }
            }
            return tagged(0x06, out.toByteArray());
        }

        private static byte[] concat(byte[]... items) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] b : items) {
                out.writeBytes(b);
            }
            return out.toByteArray();
        }
    }
}
