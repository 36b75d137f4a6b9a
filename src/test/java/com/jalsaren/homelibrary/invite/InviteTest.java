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
    public void myQrCode() {
        login("13800000041");
        QRCodeShareActivity a = Robolectric.buildActivity(QRCodeShareActivity.class).setup().get();
        assertEquals(user.id, ((TextView) a.findViewById(R.id.my_id)).getText().toString());
        assertNotNull("the QR of my id", ((ImageView) a.findViewById(R.id.qrcode_iv)).getDrawable());

        a.findViewById(R.id.share_from_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.id, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制邀请码成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.sharejiashi).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").endsWith("我的邀请码：" + user.id));
        a.findViewById(R.id.wechat).performClick();
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteCode() {
        login("13800000042");
        CodeInviteActivity a = Robolectric.buildActivity(CodeInviteActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.invite_code_et)).setText("10001");
        a.findViewById(R.id.check_user_verify).performClick();
        assertEquals("邀请码错误，请输入正确的邀请码", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.invite_code_et)).setText("js_" + user.id);
        a.findViewById(R.id.check_user_verify).performClick();
        Intent other = shadowOf(a).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("js_" + user.id, other.getStringExtra("user_id"));
        ShadowToast.reset();
        shadowOf(a).receiveResult(other, CodeInviteActivity.REQUEST_FAIL, null);
        assertEquals("邀请码错误，请输入正确的邀请码", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.share_from_copy).performClick();
        assertEquals("复制邀请码成功", ShadowToast.getTextOfLatestToast());
    }
}
