/*
 * Tests OpenVipActivity's buying flow against the Backend. Setup logs a user in, opens the me tab
 * from MainActivity, taps its VIP entry and builds OpenVipActivity from the recorded intent. It
 * keeps the controller so tests can pause and resume the screen, as coming back from a pay page
 * would. pay opens the pay dialog, taps one way to pay and returns the order recorded in the
 * store, which starts unpaid. Only an order marked paid may bring the 支付成功 toast and a new expiry;
 * an unpaid one leaves expireTime null and the label as it was.
 */
package com.jalsaren.homelibrary.my;

import static com.jalsaren.homelibrary.my.MyTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.TestSupport;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.MyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.my.vip.OpenVipActivity;
import com.jalsaren.homelibrary.pay.PayWebActivity;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Buying a membership in OpenVipActivity records an unpaid order; only a paid one moves the expiry on. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private Store.User me;
    /**
     * Kept so tests can drive pause and resume, the lifecycle step after which the screen checks
     * the payment again.
     */
    private ActivityController<OpenVipActivity> controller;
    private OpenVipActivity activity;
    /**
     * The expiry label before any purchase, compared later to show that nothing changed.
     */
    private String expiryBefore;

    @Before
    public void startBackend() throws Exception {
        MyTesting.start();
        me = MyTesting.user("13800000011", "会员");
        // MyTesting.user plus TestSupport.logIn: the same two steps MyTesting.login performs,
        // written out.
        TestSupport.logIn(me.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The me tab loads its profile from the server; waiting for the nickname makes sure the
        // tab is filled before its VIP entry is tapped.
        main.findViewById(R.id.family_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView nickname = main.findViewById(R.id.nickname);
        await("the me tab's profile", () -> "会员".equals(nickname.getText().toString()));
        main.findViewById(R.id.vip_code).performClick();
        controller = Robolectric.buildActivity(OpenVipActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
        expiryBefore = ((TextView) activity.findViewById(R.id.tv_expiration_time)).getText().toString();
        // The product list must have been requested before pay opens the dialog that shows its
        // price.
        await("the products", () -> MyTesting.called("user/get_user_member_product"));
    }

    /**
     * Counts get_personal_info requests; the unpaid test uses the count to wait for the recheck
     * that follows a resume.
     */
    private static long profileCalls() {
        return Backend.calls().stream().filter(c -> c.path.equals("user/get_personal_info")).count();
    }

    /** Opens the pay dialog and taps one way to pay; the order it made. */
    private MyArea.Order pay(int way) throws Exception {
        activity.findViewById(R.id.expect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TDialog dialog = null;
        // The pay dialog is shown as a fragment, so it is looked up among the activity's
        // fragments; the last match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog) dialog = (TDialog) f;
        }
        // The dialog must show the product's price; if no TDialog was found, this line throws.
        assertEquals("¥99.00", ((TextView) dialog.getView().findViewById(R.id.member_price)).getText().toString());
        dialog.getView().findViewById(way).performClick();
        // The order appears in the store asynchronously; the first one is returned, as each test
        // makes only one.
        await("the order", () -> !MyArea.orders(Backend.store()).isEmpty());
        List<MyArea.Order> orders = MyArea.orders(Backend.store());
        return orders.get(0);
    }

    @Test
    public void buyMembership() throws Exception {
        MyArea.Order order = pay(R.id.click_unicom);
        await("the carrier pay page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PayWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(order.paid);

        // Marks the order paid in the store while the carrier page is open, as a payment completed
        // there would.
        MyArea.markPaid(Backend.store(), order.id);
        // Pause then resume imitates coming back from the pay page, which makes the screen check
        // the order.
        controller.pause().resume();
        // Advances the looper clock by 1.6 s so work the screen posts with a delay after resume
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        await("the payment confirmed", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView expiry = activity.findViewById(R.id.tv_expiration_time);
        // The label is the first ten characters of the new expireTime (the date part) followed by
        // 到期.
        assertEquals(me.expireTime.substring(0, 10) + " 到期", expiry.getText().toString());
    }

    @Test
    public void cancelledAlipayStaysUnpaid() throws Exception {
        MyArea.Order order = pay(R.id.tv_alipay);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // A real sleep lets a background request finish, and the idle after it delivers the
        // answer, so a wrong late update would still be caught by the asserts.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(order.paid);
        assertNull(me.expireTime);
        assertEquals(expiryBefore, ((TextView) activity.findViewById(R.id.tv_expiration_time)).getText().toString());
    }

    @Test
    public void unpaidCarrierPageStaysUnpaid() throws Exception {
        MyArea.Order order = pay(R.id.click_unicom);
        await("the carrier pay page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        long asked = profileCalls();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Waits for a new get_personal_info request, proving that the resume did recheck, before
        // asserting that the recheck changed nothing.
        await("the recheck", () -> profileCalls() > asked);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(order.paid);
        assertNull(me.expireTime);
        assertFalse("支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expiryBefore, ((TextView) activity.findViewById(R.id.tv_expiration_time)).getText().toString());
    }
}
