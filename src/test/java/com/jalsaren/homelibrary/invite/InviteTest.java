/*
 * Robolectric tests for the two invite screens. The QR-code share screen shows the logged-in
 * user's id and its QR image, and offers copy, SMS and wechat buttons. The code-entry screen is
 * reached from the family-request screen; it checks a typed code before it opens a profile. Each
 * test logs in first, builds real activities and drives them by clicks. Results are read from
 * Robolectric shadows: started intents, the latest toast and the clipboard.
 */
package com.jalsaren.homelibrary.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.discover.DiscoverTestBase;
import com.jalsaren.homelibrary.my.OtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My QR code and an invite code. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends DiscoverTestBase {

    @Test
    public void myQrCode() throws Exception {
        login("13800000041");
        // setup() runs the activity through create, start and resume, so its views are bound
        // before they are queried.
        QRCodeShareActivity a = Robolectric.buildActivity(QRCodeShareActivity.class).setup().get();
        assertEquals(user.id, ((TextView) a.findViewById(R.id.my_id)).getText().toString());
        assertNotNull("the QR of my id", ((ImageView) a.findViewById(R.id.qrcode_iv)).getDrawable());

        // The copy button puts the bare user id on the clipboard, so the shared code is the id
        // itself.
        a.findViewById(R.id.share_from_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.id, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制邀请码成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.sharejiashi).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so each call
        // consumes one start.
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Only the end of the SMS body is checked, so text in front of the code may change freely.
        assertTrue(sms.getStringExtra("sms_body").endsWith("我的邀请码：" + user.id));
        a.findViewById(R.id.wechat).performClick();
        // The wechat button ends in the not-installed toast here instead of sharing.
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** An invite code from the add-family screen: a js_ code opens that user's profile; a bad code, or a js_ code of no user, says so. */
    @Test
    public void inviteCode() throws Exception {
        login("13800000042");
        // other is a real account looked up straight in the backend store, so its id is a code
        // that matches a user.
        String other = com.jalsaren.homelibrary.backend.Backend.store().userForPhone("13800000043").id;
        com.jalsaren.homelibrary.familydynamics.FamilyRequestActivity family =
                Robolectric.buildActivity(com.jalsaren.homelibrary.familydynamics.FamilyRequestActivity.class).setup().get();
        family.findViewById(R.id.code_invite).performClick();
        Intent start = shadowOf(family).getNextStartedActivity();
        // The add-family screen must start CodeInviteActivity itself, and the next line builds
        // that activity from the very same intent.
        assertEquals(CodeInviteActivity.class.getName(), start.getComponent().getClassName());
        CodeInviteActivity a = Robolectric.buildActivity(CodeInviteActivity.class, start).setup().get();
        ((EditText) a.findViewById(R.id.invite_code_et)).setText("10001");
        a.findViewById(R.id.check_user_verify).performClick();
        // The bad code only raises the error toast; profileFor next reads the next started intent,
        // so nothing may be queued here.
        assertEquals("邀请码错误，请输入正确的邀请码", ShadowToast.getTextOfLatestToast());

        assertEquals(OtherActivity.class, profileFor(a, other).getClass());
        // The profile opened for the real user must reach the other-personal-info call and get
        // code 0.
        await("the profile", () -> last("user/get_other_personal_info") != null && last("user/get_other_personal_info").code == 0);

        // The toast is cleared so that the error toast checked below can only come from the
        // unknown-user path and not from the earlier bad code.
        ShadowToast.reset();
        OtherActivity nobody = profileFor(a, "js_99999");
        await("the profile closed", nobody::isFinishing);
        // The profile finishes itself, and receiveResult hands its result code back to the code
        // screen, whose result handling raises the error toast.
        shadowOf(a).receiveResult(nobody.getIntent(), shadowOf(nobody).getResultCode(), null);
        assertEquals("邀请码错误，请输入正确的邀请码", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.share_from_copy).performClick();
        assertEquals("复制邀请码成功", ShadowToast.getTextOfLatestToast());
    }

    /** Enters {@code code} and opens the profile that CodeInviteActivity starts for it. */
    private static OtherActivity profileFor(CodeInviteActivity a, String code) {
        ((EditText) a.findViewById(R.id.invite_code_et)).setText(code);
        // The verify click must start the profile with the typed text passed unchanged as the
        // user_id extra.
        a.findViewById(R.id.check_user_verify).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(code, open.getStringExtra("user_id"));
        return Robolectric.buildActivity(OtherActivity.class, open).setup().get();
    }
}
