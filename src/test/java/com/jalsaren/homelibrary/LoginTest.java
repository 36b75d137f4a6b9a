/*
 * Drives SMS-code login end to end under Robolectric. Each test builds LoginActivity after
 * resetting Backend, types into its fields, clicks its buttons and runs the main looper until the
 * expected toast or started activity appears. requestCode is the shared first step and returns the
 * code that Backend recorded for PHONE. The tests then type that code, a copy off by one digit, or
 * the code after Backend's clock has moved past its lifetime. Assertions read the activity's
 * "user" SharedPreferences, default MMKV, Backend's Store, and the newest call to a path.
 */
package com.jalsaren.homelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Login with an SMS code, through LoginActivity and the backend stand-in (over https, as RetrofitOk
 * posts to https://library-api.example/api/): the code the stand-in "sends" logs the user in; a
 * wrong or expired code and a malformed phone number are refused as LoginActivity shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000000";

    private LoginActivity activity;

    @Before
    public void startBackend() {
        Backend.start();
        Backend.reset();
        // The activity is built only after the reset, so whatever it does during setup lands in
        // this test's Backend records.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Runs the main looper until {@code done} holds (the app delivers answers there), or fails after 20 s. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Duration.ZERO makes TestSupport.await run only tasks already due on each turn instead of
        // moving the looper clock forward.
        com.jalsaren.homelibrary.TestSupport.await(what, Duration.ZERO, done);
    }

    private static boolean toastIs(String text) {
        // Calling equals on the expected literal makes a missing latest toast simply false rather
        // than an exception.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Types the phone, taps "send code" and waits for the stand-in's answer; the code it sent. */
    private String requestCode() throws InterruptedException {
        field(R.id.phone_number).setText(PHONE);
        click(R.id.send_auth_code);
        await("the getcode answer", () -> toastIs("验证码发送成功"));
        String code = Backend.lastSmsCode(PHONE);
        assertNotNull("the stand-in sent an SMS", code);
        assertTrue(code.matches("\\d{6}"));
        // The newest SMS log entry is the message sent for this request. Its text must contain the
        // same code that lastSmsCode returned.
        assertTrue("the SMS text names the code", Backend.smsLog().get(Backend.smsLog().size() - 1).text.contains(code));
        return code;
    }

    private String storedToken() {
        // The "" default stands for no stored token, which the refusal tests compare against.
        return activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
    }

    @Test
    public void smsCodeLogsInAndOpensMain() throws Exception {
        String code = requestCode();

        field(R.id.auth_code).setText(code);
        click(R.id.login);
        // peek leaves the Intent queued, so getNextStartedActivity below can still take it.
        await("MainActivity to start", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // wrongCodeIsRefused expects no user for PHONE after a failed login, so this user must
        // come from the successful one.
        Store.User user = Backend.store().userByPhone(PHONE);
        assertNotNull("the stand-in created the user on first login", user);
        String token = storedToken();
        assertEquals(Backend.store().tokenOf(user), token);
        assertEquals(token, MMKV.defaultMMKV().decodeString("token"));
        assertEquals(user.id, MMKV.defaultMMKV().decodeString("id"));
        assertEquals(PHONE, MMKV.defaultMMKV().decodeString("phone"));
        // a relative avatar path gets LoginActivity's image host
        assertEquals("http://cdn.example" + Store.DEFAULT_AVATAR,
                activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("avatar_img", ""));
        // After a successful login, Backend marks the SMS code as used.
        assertTrue("the code is used up", Backend.store().smsCode(PHONE).used);
        // the phone login is remembered for the login checks, in both stores
        assertEquals(PHONE, MMKV.defaultMMKV().decodeString("login"));
        assertEquals(PHONE, activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("login", ""));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String code = requestCode();
        // Only the last digit is changed, wrapping 9 to 0. For "123459", (9 + 1) % 10 = 0 gives
        // "123450": still six digits, and never equal to the real code.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);

        field(R.id.auth_code).setText(wrong);
        click(R.id.login);
        await("the wrong-code answer", () -> toastIs("验证码错误"));

        assertEquals(Api.CODE_WRONG, last("user/login").code);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("", storedToken());
        assertNull(MMKV.defaultMMKV().decodeString("token"));
        assertNull(Backend.store().userByPhone(PHONE));
    }

    @Test
    public void expiredCodeIsRefused() throws Exception {
        String code = requestCode();
        // One second past the lifetime puts the code just beyond expiry, whatever the exact
        // lifetime is.
        Backend.store().advanceClock(Store.SMS_CODE_LIFETIME.plusSeconds(1));

        field(R.id.auth_code).setText(code);
        click(R.id.login);
        await("the expired-code answer", () -> toastIs("验证码已失效，请重新获取！"));

        assertEquals(Api.CODE_EXPIRED, last("user/login").code);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals("", storedToken());
    }

    @Test
    public void emptyOrMalformedPhoneSendsNoCode() throws Exception {
        // Typed and cleared: LoginActivity checks the number itself and sends nothing.
        field(R.id.phone_number).setText(PHONE);
        // The field held text once and is then emptied, so the click sees an empty number.
        field(R.id.phone_number).setText("");
        click(R.id.send_auth_code);
        // A plain idle is enough here: no Backend answer is expected, only the activity's own
        // check and toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.calls().isEmpty());
        assertTrue(Backend.smsLog().isEmpty());
    }

    private static Api.Call last(String path) {
        List<Api.Call> calls = Backend.calls();
        // Scanning from the end returns the newest call to path. If there is none, the
        // AssertionError lists every recorded call.
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        throw new AssertionError("no call to " + path + " in " + calls);
    }
}
