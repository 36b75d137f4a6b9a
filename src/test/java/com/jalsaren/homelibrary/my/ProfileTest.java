/*
 * Tests PersonalDataSettingsActivity and NicknameActivity against the Backend. Each test starts
 * with a logged-in user named 旧名 and a settings screen that has already shown that name from the
 * server. Editing goes from settings to NicknameActivity for a result, then back to settings with
 * result code 3. The test relays that result by hand through receiveResult, because Robolectric
 * does not deliver it. Logout is checked in the store, in MMKV and in the user shared preferences,
 * and leaving the screen is checked through the recorded update_profile request.
 */
package com.jalsaren.homelibrary.my;

import static com.jalsaren.homelibrary.my.MyTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.my.personaldata.NicknameActivity;
import com.jalsaren.homelibrary.my.personaldata.PersonalDataSettingsActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The profile settings screen edits the nickname through NicknameActivity, and logs out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The user's record in the store; tests read its nickname and token directly to see what the
     * server saved.
     */
    private Store.User me;
    private PersonalDataSettingsActivity settings;

    @Before
    public void startBackend() throws Exception {
        MyTesting.start();
        me = MyTesting.login("13800000021", "旧名");
        settings = Robolectric.buildActivity(PersonalDataSettingsActivity.class).setup().get();
        TextView name = settings.findViewById(R.id.nickname2);
        // The profile loads asynchronously; waiting for the old name means the first answer has
        // arrived before any test acts, so later checks don't race with it.
        await("the profile", () -> "旧名".equals(name.getText().toString()));
    }

    @Test
    public void editNickname() throws Exception {
        settings.findViewById(R.id.nickname).performClick();
        // The nickname row starts the editor for a result; the recorded request carries the intent
        // that NicknameActivity is built from.
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(NicknameActivity.class.getName(), asked.intent.getComponent().getClassName());

        NicknameActivity editor = Robolectric.buildActivity(NicknameActivity.class, asked.intent).setup().get();
        ((EditText) editor.findViewById(R.id.edit_text)).setText("新名");
        editor.findViewById(R.id.save).performClick();
        // The editor finishes only after the server answers, so waiting on isFinishing also waits
        // for the update to be stored.
        await("the nickname saved", editor::isFinishing);
        assertEquals("新名", me.nickname);
        // 3 is the result code this pair of screens uses; settings is then fed the same code and
        // the editor's result intent so that it shows the new name.
        assertEquals(3, shadowOf(editor).getResultCode());

        shadowOf(settings).receiveResult(asked.intent, 3, shadowOf(editor).getResultIntent());
        assertEquals("新名", ((TextView) settings.findViewById(R.id.nickname2)).getText().toString());
    }

    @Test
    public void emptyNicknameIsRefused() {
        // Built with no intent and the field left empty.
        NicknameActivity editor = Robolectric.buildActivity(NicknameActivity.class).setup().get();
        editor.findViewById(R.id.save).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Nothing was sent: the empty name is refused before any request, and called searches
        // every call the Backend recorded.
        assertFalse(MyTesting.called("user/update_profile"));
    }

    @Test
    public void logOut() throws Exception {
        settings.findViewById(R.id.logout).performClick();
        // Logout asks for confirmation first; only the positive button goes on.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posted before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The server side of logout is asynchronous: the store drops the user's token once the
        // request arrives.
        await("the logout", () -> Backend.store().tokenOf(me) == null);
        // Both local copies of the token are cleared: MMKV holds no value, and the user
        // preferences fall back to the empty default.
        assertNull(MMKV.defaultMMKV().decodeString("token"));
        assertEquals("", settings.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", ""));
    }

    /** A user without a birthday leaves the screen: the update sends no birthday, not the placeholder label. */
    @Test
    public void leavingWithoutABirthday() throws Exception {
        // Back leaves the screen, which must save the profile; the user set up here has no
        // birthday.
        settings.findViewById(R.id.back).performClick();
        await("the profile update", () -> MyTesting.called("user/update_profile"));
        for (com.jalsaren.homelibrary.backend.Api.Call c : Backend.calls()) {
            if (c.path.equals("user/update_profile")) {
                // Each recorded update must carry an empty birthday field.
                assertEquals("", c.fields.get("birthday"));
            }
        }
    }
}
