package com.jalsaren.homelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.bean.UserInfo;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.remind.repository.RemindRepository;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The wait that every area's tests share: the main looper runs until {@code done} holds, at most 20 s. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main looper (moving its clock on by {@code step} each turn, or only what is due when
     * the step is zero) until {@code done}; answers arrive from the backend stand-in's threads meanwhile.
     */
    public static void await(String what, Duration step, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (true) {
            if (step.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what + "; backend calls: " + Backend.calls());
            }
            Thread.sleep(20);
        }
    }

    /**
     * Logs {@code phone} in as a user does: the SMS code that the stand-in sends, typed into
     * LoginActivity, and the main screen that the login opens, which stores the profile (it is closed
     * again; a test opens the screens it needs).
     */
    public static void logIn(String phone) throws InterruptedException {
        // ButterKnife's click debounce is static: a click whose re-enable post an earlier test's
        // looper reset dropped would leave every bound click dead in this sandbox.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        int sent = Backend.smsLog().size();
        login.findViewById(R.id.send_auth_code).performClick();
        await("the SMS code", Duration.ZERO, () -> Backend.smsLog().size() > sent);
        ((EditText) login.findViewById(R.id.auth_code)).setText(Backend.lastSmsCode(phone));
        login.findViewById(R.id.login).performClick();
        await("the main screen", Duration.ZERO, () -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        await("the profile", Duration.ZERO, () -> {
            UserInfo stored = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
            return stored != null && stored.getId().equals(MMKV.defaultMMKV().decodeString("id"));
        });
        // RemindRepository is a process-wide singleton that keeps the MMKV of the first test's application
        RemindRepository.Companion.getInstance().getDefaultKV().encode("token", MMKV.defaultMMKV().decodeString("token"));
        // closed again: its pages' LiveEventBus observers would outlive the test and answer later tests' events
        main.pause().stop().destroy();
    }
}
