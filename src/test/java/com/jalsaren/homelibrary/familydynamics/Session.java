package com.jalsaren.homelibrary.familydynamics;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.Store;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Users the stand-in holds, logged in as a user does it; and the await loop. */
final class Session {
    private Session() {
    }

    /** A user of the stand-in, with a nickname. */
    static Store.User user(String phone, String nickname) {
        Store.User u = Backend.store().userForPhone(phone);
        u.nickname = nickname;
        return u;
    }

    /** Logs {@code u} in as a user does (the app stores the token and the profile). */
    static void login(Store.User u) throws InterruptedException {
        com.jalsaren.homelibrary.TestSupport.logIn(u.phone);
    }

    /** Runs the main looper (20 ms of its clock a round, so frames and short delays pass) until {@code done} holds, or fails after 20 s. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        com.jalsaren.homelibrary.TestSupport.await(what, Duration.ofMillis(20), done);
    }

    /** Whether a shown TextView under {@code v} reads {@code text}. */
    static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && v.isShown()
                && text.equals(((android.widget.TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The answer code of the last call of {@code path}. */
    static int lastCode(String path) {
        int code = -1;
        for (com.jalsaren.homelibrary.backend.Api.Call c : Backend.calls()) {
            if (c.path.equals(path)) code = c.code;
        }
        return code;
    }

    /** Whether the stand-in answered {@code path} (with code 0 when {@code ok}). */
    static boolean called(String path) {
        for (com.jalsaren.homelibrary.backend.Api.Call c : Backend.calls()) {
            if (c.path.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
