/*
 * Covers the login entry points other than the SMS code; each test resets Backend and reads
 * launches through started. OauthActivity with no carrier number hands over to LoginActivity
 * without any Backend call. The three third-party buttons on LoginActivity each end in a failure
 * toast and store no token. The agreement links open their pages, and checkLogin opens
 * LoginActivity or OauthActivity depending on the SIM operator and a remembered phone login.
 */
package com.jalsaren.homelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.login.PrivacyAgreementActivity;
import com.jalsaren.homelibrary.login.UserAgreementActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The other ways in: one-key carrier login, third-party login, the agreement pages, and which login screen a check opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginWaysTest {

    @Before
    public void startBackend() {
        Backend.start();
        Backend.reset();
    }

    /**
     * Takes the next started Intent off the queue, so successive calls see successive launches.
     * Returns null when nothing was started.
     */
    private static String started(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void oneKeyLoginWithoutCarrierNumberFallsBackToPhoneLogin() {
        OauthActivity oauth = Robolectric.buildActivity(OauthActivity.class).setup().get();
        // Running the posted tasks lets OauthActivity finish its setup work and hand over.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), started(oauth));
        assertTrue(oauth.isFinishing());
        assertTrue(Backend.calls().isEmpty());
    }

    @Test
    public void thirdPartyLoginReportsTheFailureAndStaysOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // started is consumed on each pass, so a launch from any one of the three buttons fails
        // that pass.
        for (int id : new int[]{R.id.wechat, R.id.qq, R.id.sina}) {
            login.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败："));
            assertNull(started(login));
        }
        // With a "" default, an absent token and an empty one both compare equal here.
        assertEquals("", MMKV.defaultMMKV().decodeString("token", ""));
    }

    @Test
    public void agreementPagesOpenFromLoginAndGoBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.user_agreement).performClick();
        assertEquals(UserAgreementActivity.class.getName(), started(login));
        login.findViewById(R.id.Privacy_agreement).performClick();
        assertEquals(PrivacyAgreementActivity.class.getName(), started(login));

        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        assertFalse(((TextView) page.findViewById(R.id.text)).getText().toString().isEmpty());
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginCheckOffersOneKeyLoginOnlyAfterAPhoneLoginWithASim() {
        UserAgreementActivity any = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        // A fresh run has no SIM operator and no remembered "login" key, so the check sends the
        // user to LoginActivity.
        assertFalse(any.checkLogin());
        assertEquals(LoginActivity.class.getName(), started(any));

        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A SIM operator together with a remembered phone login makes the same false check open
        // OauthActivity instead.
        shadowOf(tm).setSimOperator("46001");
        MMKV.defaultMMKV().encode("login", "13800000000");
        UserAgreementActivity again = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        assertFalse(again.checkLogin());
        assertEquals(OauthActivity.class.getName(), started(again));
    }
}
