/*
 * Robolectric tests for the me tab of MainActivity. meTab writes a like notification and a ticket
 * into the store before the tab opens. The first load must then show the nickname, one ticket
 * labelled expired, the invite code and the unread dot. Taps on VIP, fans and messages are then
 * checked through the intents they start. openMeTab builds MainActivity, taps the me tab and idles
 * the looper, which both tests need before touching tab views. savePoster digs the share dialog
 * out of child fragments and checks that the poster was inserted into the system's pictures.
 */
package com.jalsaren.homelibrary.my;

import static com.jalsaren.homelibrary.my.MyTesting.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.MyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.my.vip.OpenVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The me tab of the main screen shows the stand-in's profile, tickets and unread dot; its taps open screens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private Store.User me;

    @Before
    public void startBackend() throws Exception {
        MyTesting.start();
        me = MyTesting.login("13800000001", "小明");
    }

    /**
     * Builds the main screen, taps the me tab and idles, so the tab's fragment is attached when
     * this returns.
     */
    private MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.family_my).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void meTab() throws Exception {
        Store.User fan = MyTesting.user("13800000002", "小红");
        // Both direct writes are made while holding the store's monitor, as the other direct store
        // writes in these tests are.
        synchronized (Backend.store()) {
            MyArea.notify(Backend.store(), me.id, fan.id, MyArea.LIKE, 1, 0, "");
            // This is the one ticket the list must show, and the tab labels it expired.
            MyArea.giveTicket(Backend.store(), me.id, "借书券", 30);
        }
        MainActivity main = openMeTab();
        TextView nickname = main.findViewById(R.id.nickname);
        await("the profile", () -> "小明".equals(nickname.getText().toString()));
        RecyclerView tickets = main.findViewById(R.id.couponRecycler);
        await("the tickets", () -> tickets.getAdapter() != null && tickets.getAdapter().getItemCount() == 1);

        // The invite code line is the label followed by the bare user id.
        assertEquals("邀请码：" + me.id, ((TextView) main.findViewById(R.id.number)).getText().toString());
        assertEquals("已过期", ((TextView) main.findViewById(R.id.expiration_time)).getText().toString());
        // The unread dot is visible because of the like notification written above.
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_msg_new).getVisibility());

        main.findViewById(R.id.vip_code).performClick();
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), vip.getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        main.findViewById(R.id.ll_fans_count).performClick();
        Intent fans = shadowOf(main).getNextStartedActivity();
        assertEquals(FollowAndFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(me.id, fans.getStringExtra("user_id"));
        // Idled again for the same one-click-per-frame reason before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_my_msg).performClick();
        assertEquals(MyMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The share entry saves the app's poster among the system's pictures. */
    @Test
    public void savePoster() {
        MainActivity main = openMeTab();
        main.findViewById(R.id.Share_a_home).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.timmy.tdialog.TDialog dialog = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The share dialog sits in a child fragment manager of a tab fragment, so both levels
            // are searched, and the last TDialog found is kept.
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof com.timmy.tdialog.TDialog) dialog = (com.timmy.tdialog.TDialog) c;
            }
        }
        // click1 in the dialog saves the poster.
        dialog.getView().findViewById(R.id.click1).performClick();
        assertEquals("保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The saved toast must show, and the first insert recorded by the shadow content resolver
        // must target the external images table.
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(main.getContentResolver()).getInsertStatements().get(0).getUri());
    }
}
