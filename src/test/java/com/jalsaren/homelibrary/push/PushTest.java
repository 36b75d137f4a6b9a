/*
 * Tests entry points that come from outside the app. PushActivity reads a JSON body extra and
 * forwards to StartActivity once, with the article_id from body.custom when there is one. The push
 * broadcast receiver must log a line for each of its two actions. PayWebActivity must load its
 * link, and a clause dialog from a login library must load its page. DiscoverTestBase supplies
 * login and findWebView.
 */
package com.jalsaren.homelibrary.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.jalsaren.homelibrary.StartActivity;
import com.jalsaren.homelibrary.discover.DiscoverTestBase;
import com.jalsaren.homelibrary.pay.PayWebActivity;
import com.jalsaren.homelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A notification opened, the MiPush receiver, the pay web page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends DiscoverTestBase {

    @Test
    public void notificationOpened() {
        // The extra is a JSON string whose body object nests custom.article_id; only that id
        // reaches StartActivity, as a string.
        Intent click = new Intent().putExtra("body", "{\"body\":{\"custom\":{\"article_id\":\"42\"}}}");
        PushActivity a = Robolectric.buildActivity(PushActivity.class, click).setup().get();
        Intent start = shadowOf(a).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("42", start.getStringExtra("article_id"));
        // A second recorded start would mean the notification opened the app twice.
        assertNull("forwarded once", shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());

        // Without a body extra the activity still opens the app, just with no article id.
        PushActivity plain = Robolectric.buildActivity(PushActivity.class).setup().get();
        Intent opened = shadowOf(plain).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(opened.getStringExtra("article_id"));
    }

    /** A notification that carries no article (no custom part) opens the app without one. */
    @Test
    public void notificationWithoutArticleOpensTheApp() {
        // A body with a title and text but no custom part.
        Intent click = new Intent().putExtra("body", "{\"body\":{\"title\":\"家时\",\"text\":\"今天也要记得读书哦\"}}");
        PushActivity a = Robolectric.buildActivity(PushActivity.class, click).setup().get();
        Intent start = shadowOf(a).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertNull(start.getStringExtra("article_id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void miPushReceiver() {
        ShadowLog.clear();
        // One broadcast per action, both addressed to the app's package so the manifest receiver
        // gets them; the idle below delivers them.
        ApplicationProvider.getApplicationContext().sendBroadcast(new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED")
                .setPackage("com.jalsaren.homelibrary"));
        ApplicationProvider.getApplicationContext().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .setPackage("com.jalsaren.homelibrary"));
        shadowOf(Looper.getMainLooper()).idle();
        String log = ShadowLog.getLogsForTag("MiPushMesssageReceiver").toString();
        // Both log lines must be present under this tag; the whole log is passed as the failure
        // message.
        assertTrue(log, log.contains("小米通知来了来了") && log.contains("小米透传来了来了"));
    }

    @Test
    public void payWebPage() throws Exception {
        // login comes from DiscoverTestBase.
        login("13800000051");
        String link = "http://pay.example/unicom/order?id=9";
        PayWebActivity a = Robolectric.buildActivity(PayWebActivity.class,
                new Intent().putExtra("link", link)).setup().get();
        // findWebView searches the view tree under the linear layout for the page's WebView.
        android.webkit.WebView web = findWebView(a.findViewById(R.id.linear));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    /** The carrier clause dialog, as README shows it. */
    @Test
    public void carrierClauseDialog() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.obnolio.loginmobileauth.View.WebViewDialog clause = new com.obnolio.loginmobileauth.View.WebViewDialog(
                host, android.R.style.Theme_Light_NoTitleBar, "http://clause.example/terms.html");
        clause.show();
        // show builds the dialog's views first; loadPage then loads the URL given to the
        // constructor.
        clause.loadPage();
        android.webkit.WebView web = findWebView(clause.getWindow().getDecorView());
        assertEquals("http://clause.example/terms.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(clause.isShowing());
    }
}
