/*
 * Checks the charging screens through their web views. Each test opens an activity and compares
 * the loaded URL, the title text and the login cookie. The community page also routes a payment
 * link to the system, retitles itself for a known portal page and fails a share when WeChat is
 * missing. A scanned charger link keeps an empty title, while a binding link gets its own.
 */
package com.jalsaren.homelibrary.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsaren.homelibrary.ChargeStationActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.discover.DiscoverTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The charging entry's record and card pages, and the community charging and gate page. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest extends DiscoverTestBase {

    /**
     * Opens a fresh ChargerActivity, clicks the given row and returns the web title and the last
     * loaded URL joined by a space.
     */
    private String openRow(int row) {
        ChargerActivity a = Robolectric.buildActivity(ChargerActivity.class).setup().get();
        a.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = a.findViewById(R.id.webview);
        return ((TextView) a.findViewById(R.id.charger_web_title)).getText() + " " + shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void chargingEntry() throws Exception {
        login("13800000031");
        assertEquals("充电记录 http://charge.example/my_charge_log", openRow(R.id.charger_rly));
        assertEquals("充电卡 http://charge.example/my_charge_cards", openRow(R.id.charger_card_rly));
        // The login token has to be in the cookie for the charging site, so the web pages load as
        // the logged-in user.
        assertTrue(CookieManager.getInstance().getCookie("http://charge.example").contains("token=" + token));
    }

    @Test
    public void communityChargingPage() throws Exception {
        login("13800000032");
        String url = "http://service.example/my_home_mj";
        ChargeStationActivity a = Robolectric.buildActivity(ChargeStationActivity.class,
                new Intent().putExtra("charger_url", url)).setup().get();
        WebView web = a.findViewById(R.id.charge_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("我的小区", ((TextView) a.findViewById(R.id.titles)).getText().toString());
        // This page has a share button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.share).getVisibility());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + token));

        // a pay link goes to the system; a result page of the portal is loaded in place
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=1");
        // The payment scheme is not loaded in the web view; it leaves as an ACTION_VIEW intent
        // carrying the same URI.
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(Uri.parse("alipays://platformapi/startapp?appId=1"), pay.getData());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://service.example/my_charge_log");
        // Loading the charge log page in place changes the title bar to match it.
        assertEquals("充电记录", ((TextView) a.findViewById(R.id.titles)).getText().toString());

        // the gate page's screenshot is shared: no WeChat here, so the share fails
        a.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks WeChat in the share window; without it the screenshot share ends in a failure
        // toast.
        inWindows("微信").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedChargerKeepsItsTitle() {
        ChargeStationActivity a = Robolectric.buildActivity(ChargeStationActivity.class,
                new Intent().putExtra("charger_url", "http://scan.example/qr_charge?device_serial=7")).setup().get();
        // A scanned charger link keeps an empty title.
        assertEquals("", ((TextView) a.findViewById(R.id.titles)).getText().toString());
        // A binding link gets the community-binding title.
        ChargeStationActivity bind = Robolectric.buildActivity(ChargeStationActivity.class,
                new Intent().putExtra("charger_url", "http://scan.example/rj?data=1")).setup().get();
        assertEquals("绑定小区", ((TextView) bind.findViewById(R.id.titles)).getText().toString());
    }
}
