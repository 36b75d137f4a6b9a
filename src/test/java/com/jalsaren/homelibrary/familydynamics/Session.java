package com.jalsaren.homelibrary.familydynamics;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.bean.UserInfo;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The state a phone login leaves (as LoginActivity stores it), for users the stand-in holds; and the await loop. */
final class Session {
    private Session() {
    }

    /** A user of the stand-in, with a nickname. */
    static Store.User user(String phone, String nickname) {
        Store.User u = Backend.store().userForPhone(phone);
        u.nickname = nickname;
        return u;
    }

    /** Logs {@code u} in on the device: a fresh token in prefs "user" and MMKV, and user_info. */
    static String login(Store.User u) {
        // ButterKnife's click debounce is static: a click whose re-enable post an earlier test's
        // looper reset dropped would leave every bound click dead in this sandbox.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        String token = Backend.store().newToken(u);
        Context c = ApplicationProvider.getApplicationContext();
        c.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("id", u.id).putString("login", u.phone).commit();
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("token", token);
        kv.encode("id", u.id);
        kv.encode("login", u.phone);
        kv.encode("phone", u.phone);
        UserInfo info = new UserInfo();
        info.setId(u.id);
        info.setNickname(u.nickname);
        info.setPhone_number(u.phone);
        info.setToken(token);
        info.setAvatar_img(u.avatarImg);
        kv.encode("user_info", info);
        return token;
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
