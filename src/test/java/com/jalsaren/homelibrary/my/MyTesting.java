package com.jalsaren.homelibrary.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.Store;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The area's tests' helpers: a logged-in user, and the await loop. */
final class MyTesting {
    private MyTesting() {
    }

    /**
     * Starts the stand-in with an empty store, and re-arms ButterKnife's click debounce: it is a
     * static flag that a posted message sets back, and a test that ends before its looper runs
     * that message leaves it off for every later test in the JVM's sandbox.
     */
    static void start() {
        Backend.start();
        Backend.reset();
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user of the stand-in, logged in as a user does (TestSupport.logIn). */
    static Store.User login(String phone, String nickname) throws InterruptedException {
        Store.User u = user(phone, nickname);
        com.jalsaren.homelibrary.TestSupport.logIn(phone);
        return u;
    }

    /** Another user of the stand-in (not logged in here). */
    static Store.User user(String phone, String nickname) {
        Store.User u = Backend.store().userForPhone(phone);
        u.nickname = nickname;
        return u;
    }

    /** Runs the main looper until {@code done} holds (answers arrive there), or fails after 20 s. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        com.jalsaren.homelibrary.TestSupport.await(what, Duration.ZERO, done);
    }

    /**
     * Posts a signed form to the stand-in as the app's other screens would (the token's user's
     * note, comment, like or favourite), for data that this area only reads; the answer's JSON.
     */
    static String post(Store.User u, String path, String... pairs) throws java.io.IOException {
        java.util.Map<String, String> f = new java.util.TreeMap<>();
        String token = Backend.store().tokenOf(u);
        f.put("token", token != null ? token : Backend.store().newToken(u));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        for (int i = 0; i < pairs.length; i += 2) {
            f.put(pairs[i], pairs[i + 1]);
        }
        f.put("sign", com.jalsaren.homelibrary.backend.Api.sign(f));
        StringBuilder form = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : f.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL("http://library-api.example/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    static boolean called(String path) {
        for (com.jalsaren.homelibrary.backend.Api.Call c : Backend.calls()) {
            if (c.path.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
