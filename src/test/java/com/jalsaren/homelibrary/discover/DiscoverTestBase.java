package com.jalsaren.homelibrary.discover;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.Store;
import com.tencent.mmkv.MMKV;

import org.junit.Before;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared set-up for the discover and collector tests: the stand-in started, a user logged in. */
public abstract class DiscoverTestBase {

    protected Store.User user;
    protected String token;

    @Before
    public void startBackend() {
        Backend.start();
        Backend.reset();
        MMKV.mmkvWithID("book").encode("is_need_show_guide", false);
    }

    /** Logs a user in as a user does (TestSupport.logIn). */
    protected void login(String phone) throws InterruptedException {
        user = Backend.store().userForPhone(phone);
        user.nickname = "读者" + phone.substring(7);
        com.jalsaren.homelibrary.TestSupport.logIn(phone);
        token = Backend.store().tokenOf(user);
    }

    /** Runs the main looper until {@code done} holds, or fails after 20 s. */
    protected static void await(String what, BooleanSupplier done) throws InterruptedException {
        com.jalsaren.homelibrary.TestSupport.await(what, Duration.ZERO, done);
    }

    protected static Api.Call last(String path) {
        List<Api.Call> calls = Backend.calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    protected static boolean called(String path) {
        return last(path) != null;
    }

    /** The first shown TextView under {@code root} whose text is {@code text}, else null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The view showing {@code text} in the newest window that has one (popups are windows of their own). */
    @SuppressWarnings("unchecked")
    protected static View inWindows(String text) {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> roots = new java.util.ArrayList<>((List<View>) f.get(global));
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = findText(roots.get(i), text);
                if (v != null) {
                    return v;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first WebView under {@code v}. */
    protected static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
