/*
 * Stand-in for the app's backend, answering from memory. The real backend can't be had here, so
 * tests and the launcher start this one in their own JVM: Backend.start() listens on 127.0.0.1 as an
 * HTTP proxy for any host and points the JVM's proxy settings at itself, so the app's unchanged URLs
 * (http://books.example/api/..., https://library-api.example/api/..., http://backend.example/api/...,
 * images on http://img.example, http://media.example, http://cdn.example ...) reach it. https comes
 * as CONNECT and is answered with a certificate from the stand-in's own CA, which start() makes the
 * JVM trust. Every answer is computed from the in-memory Store; areas register their paths (AREAS).
 */
package com.jalsaren.homelibrary.backend;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** The API areas; an area added later is one class and one line here. */
    private static List<Area> areas() {
        return List.of(
                new UserArea(),
                new MyArea(),
                new FamilyArea(),
                new RemindArea(),
                new DiscoverArea(),
                new FavoritesArea(),
                new LibraryArea());
    }

    private static Certificates certificates;
    private static Store store;
    private static Api api;
    private static ProxyServer server;

    private Backend() {
    }

    /**
     * Starts the stand-in (once per JVM; later calls return at once) and points the JVM at it:
     * http.proxyHost/Port and https.proxyHost/Port to 127.0.0.1:port, http.nonProxyHosts cleared
     * (so no host bypasses it), and javax.net.ssl.trustStore (plus the default SSLContext and
     * HttpsURLConnection's factory) set to trust its CA.
     * Call it before the app builds its first OkHttp client: a client keeps the trust it was
     * built with (RetrofitOk and RetrofitUtils are singletons).
     */
    public static synchronized void start() {
        if (server != null) {
            if (!String.valueOf(server.port()).equals(System.getProperty("http.proxyPort"))) {
                // Another Robolectric sandbox (its own copy of this class) took the settings: take them back.
                pointJvmAtServer();
            }
            return;
        }
        if (certificates == null) {
            certificates = new Certificates();
        }
        if (store == null) {
            store = new Store();
            api = new Api(store);
            for (Area a : areas()) {
                a.register(api);
            }
        }
        try {
            server = new ProxyServer(certificates, api::answer);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: can't listen on 127.0.0.1", e);
        }
        pointJvmAtServer();
        System.out.println("[backend] stand-in listening on 127.0.0.1:" + server.port() + " (proxy for any host)");
    }

    private static void pointJvmAtServer() {
        String port = String.valueOf(server.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        // Set and empty: the JDK then bypasses nothing (unset, it bypasses localhost and 127.*).
        System.setProperty("http.nonProxyHosts", "");
        System.clearProperty("socksProxyHost");
        System.setProperty("javax.net.ssl.trustStore", certificates.trustStoreFile().getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", certificates.trustStorePassword());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext.setDefault(certificates.clientContext());
        HttpsURLConnection.setDefaultSSLSocketFactory(certificates.clientContext().getSocketFactory());
    }

    /** Empties the store (users, tokens, codes, uploads, later areas' state) and the call log. */
    public static synchronized void reset() {
        requireStarted();
        store.clear();
        api.clearCalls();
    }

    public static synchronized Store store() {
        requireStarted();
        return store;
    }

    public static synchronized Api api() {
        requireStarted();
        return api;
    }

    /** The last SMS code the stand-in sent to {@code phone}, null if none. */
    public static String lastSmsCode(String phone) {
        Store.SmsCode c = store().smsCode(phone);
        return c == null ? null : c.code;
    }

    /** Every SMS the stand-in sent since the last reset. */
    public static List<Store.Sms> smsLog() {
        return store().smsLog();
    }

    /** The API requests answered since the last reset (method, URL, fields, code, JSON). */
    public static List<Api.Call> calls() {
        return api().calls();
    }

    private static void requireStarted() {
        if (server == null && store == null) {
            throw new IllegalStateException("backend stand-in not started: call Backend.start() first");
        }
    }
}
