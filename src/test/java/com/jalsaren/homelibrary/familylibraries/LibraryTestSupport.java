package com.jalsaren.homelibrary.familylibraries;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.Store;


import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The library tests' common steps: a logged-in user, the await loop, the calls. */
final class LibraryTestSupport {

    static final String PHONE = "13800000001";

    private LibraryTestSupport() {
    }

    /** Starts the stand-in with an empty store and logs a user in as a user does; the user. */
    static Store.User login() throws InterruptedException {
        Backend.start();
        Backend.reset();
        Store.User user = Backend.store().userForPhone(PHONE);
        com.jalsaren.homelibrary.TestSupport.logIn(PHONE);
        return user;
    }

    /** Runs the main looper until {@code done} holds (the app delivers answers there), or fails after 20 s. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        com.jalsaren.homelibrary.TestSupport.await(what, Duration.ofMillis(50), done);
    }

    static boolean called(String path) {
        for (Api.Call c : Backend.calls()) {
            if (c.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    static Api.Call last(String path) {
        List<Api.Call> calls = Backend.calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        throw new AssertionError("no call to " + path + " in " + calls);
    }

    /** Waits until {@code path} has been answered {@code n} times, then lets the main looper deliver it. */
    static Api.Call awaitCalls(String path, int n) throws InterruptedException {
        await(path, () -> count(path) >= n);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return last(path);
    }

    static int count(String path) {
        int n = 0;
        for (Api.Call c : Backend.calls()) {
            if (c.path.equals(path)) {
                n++;
            }
        }
        return n;
    }
}
