/*
 * Drives several screens of the my area in Robolectric against the in-process Backend, which
 * MyTesting.start resets before each test. The screens are the membership growth page, the coupons
 * web page and its in-page link to the VIP screen, the comment help page's bus message, and
 * ReceiveActivity's hand-off of shared text, shared images, or a share made while nobody is logged
 * in. The share tests follow the intent chain ReceiveActivity to MainActivity to PlusEditActivity.
 * editor builds each next activity from the intent the previous one recorded, since Robolectric
 * records started activities rather than launching them.
 */
package com.jalsaren.homelibrary.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.my.personaldata.PersonalDataSettingsActivity;
import com.jalsaren.homelibrary.my.vip.CouponCardsActivity;
import com.jalsaren.homelibrary.my.vip.OpenVipActivity;
import com.jalsaren.homelibrary.my.vip.VipGrowUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The membership growth screen, the coupons page, the comment help page, and content shared from another app (a link, pictures) reaching the post editor. */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {

    @Before
    public void startBackend() {
        // Each test makes its own user through MyTesting.login, so no test sees another's users or
        // tokens.
        MyTesting.start();
    }

    @Test
    public void membershipGrowth() {
        // The score goes in as an int extra while the page must show the text 2600, so the
        // assertion checks the conversion and not just a copied string.
        Intent in = new Intent().putExtra("nickname", "小明").putExtra("avatar_img", "/default_avatar.png")
                .putExtra("sex", "0").putExtra("User_score", 2600);
        VipGrowUpActivity page = Robolectric.buildActivity(VipGrowUpActivity.class, in).setup().get();
        assertEquals("2600", ((TextView) page.findViewById(R.id.tv_value)).getText().toString());
        // getNextStartedActivity pops the recorded intent, so a second call would return the next
        // start or null.
        page.findViewById(R.id.tv_nickname).performClick();
        assertEquals(PersonalDataSettingsActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponsPage() throws Exception {
        // The coupons page needs a logged-in user: that user's token is read back below and must
        // appear as the page's cookie.
        MyTesting.login("13800000062", "我");
        CouponCardsActivity page = Robolectric.buildActivity(CouponCardsActivity.class,
                new Intent().putExtra("expirationTime", "2030-01-01")).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // Under Robolectric the WebView loads nothing; its shadow only records the last URL asked
        // for.
        assertEquals("http://portal.example/my_card_ticket.html", shadowOf(web).getLastLoadedUrl());
        String token = Backend.store().tokenOf(Backend.store().userByPhone("13800000062"));
        // The exact match means the token cookie is the only cookie set for the portal host, which
        // the web content would send with its requests.
        assertEquals("token=" + token, CookieManager.getInstance().getCookie("http://portal.example"));

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jalsaren://library/vip"));
        Intent vip = shadowOf(page).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), vip.getComponent().getClassName());
        // The expiration time given to the coupons page must reach OpenVipActivity unchanged.
        assertEquals("2030-01-01", vip.getStringExtra("expirationTime"));
    }

    @Test
    public void howToCommentHelp() {
        // Collects every value posted on the bus key; observeForever needs no lifecycle owner, so
        // the list fills as soon as the main looper delivers.
        java.util.List<Object> posted = new java.util.ArrayList<>();
        com.jeremyliao.liveeventbus.LiveEventBus.get("how_comment_show_collect").observeForever(posted::add);
        HowCommentActivity help = Robolectric.buildActivity(HowCommentActivity.class).setup().get();
        help.findViewById(R.id.collect).performClick();
        // The bus delivers on the main looper, so it must be idled before counting; exactly one
        // entry shows the tap sent a single message.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, posted.size());
        assertTrue(help.isFinishing());
    }

    @Test
    public void receiveSharedLink() throws Exception {
        MyTesting.login("13800000061", "我");
        // The shared text has words around the link; the assertions expect only the URL to be
        // passed on.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "看看这个 https://news.example/a/1 好文");
        ReceiveActivity r = Robolectric.buildActivity(ReceiveActivity.class, send).setup().get();
        // ReceiveActivity must forward to MainActivity with data_type text_url and the bare URL as
        // data_detail, then finish.
        Intent main = shadowOf(r).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("text_url", main.getStringExtra("data_type"));
        assertEquals("https://news.example/a/1", main.getStringExtra("data_detail"));
        assertTrue(r.isFinishing());
        // The last hop: the editor's content field is filled with the URL alone.
        assertEquals("https://news.example/a/1", ((EditText) editor(main).findViewById(R.id.contentEt)).getText().toString());
    }

    @Test
    public void receiveSharedImages() throws Exception {
        MyTesting.login("13800000063", "我");
        Uri one = Uri.parse("content://media/external/images/media/7");
        Uri two = Uri.parse("content://media/external/images/media/8");
        // Two items are shared so that their order can be checked in the editor.
        ClipData clip = ClipData.newRawUri("", one);
        clip.addItem(new ClipData.Item(two));
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg");
        send.setClipData(clip);
        Intent main = shadowOf(Robolectric.buildActivity(ReceiveActivity.class, send).setup().get()).getNextStartedActivity();
        // The editor's image list holds the shared URIs in the order they were shared, followed by
        // the trailing add entry.
        assertEquals(java.util.List.of(one.toString(), two.toString(), "add"), editor(main).getCreateImageAdapter().getList());
    }

    /** The post editor that MainActivity opens on what ReceiveActivity handed it. */
    private static PlusEditActivity editor(Intent main) {
        // MainActivity, built on ReceiveActivity's forward intent, must start PlusEditActivity
        // during setup; the intent it recorded is then used to build the editor.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(PlusEditActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(PlusEditActivity.class, edit).setup().get();
    }

    @Test
    public void receiveWithoutLoginAsksToLogIn() {
        // No login here, so ReceiveActivity must send the user to LoginActivity and finish instead
        // of forwarding the share.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "你好");
        ReceiveActivity r = Robolectric.buildActivity(ReceiveActivity.class, send).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        assertTrue(r.isFinishing());
    }
}
