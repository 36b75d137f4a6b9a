package com.jalsaren.homelibrary.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.RemindArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.bean.CalendarItemBean;
import com.jalsaren.homelibrary.bean.UserInfo;
import com.jalsaren.homelibrary.familydynamics.CalendarDetailActivity;
import com.jalsaren.homelibrary.receiver.AlarmReceiver;
import com.jalsaren.homelibrary.remind.ui.RemindCreateFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Reminders: the list, making one, and the alarm that a reminder schedules. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    private static final String PHONE = "13800000001";
    private Store.User user;

    @Before
    public void logIn() {
        Backend.start();
        Backend.reset();
        Store store = Backend.store();
        user = store.userForPhone(PHONE);
        user.nickname = "妈妈";
        String token = store.newToken(user);
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("token", token);
        kv.encode("id", user.id);
        UserInfo info = new UserInfo();
        info.setId(user.id);
        info.setPhone_number(PHONE);
        kv.encode("user_info", info);
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what + "; backend calls: " + Backend.calls());
            }
            Thread.sleep(20);
        }
    }

    private static RemindActivity open() {
        return Robolectric.buildActivity(RemindActivity.class).setup().get();
    }

    private static RecyclerView list(RemindActivity a) {
        return a.findViewById(R.id.remind_recyclerView);
    }

    private static List<Map<String, Object>> posts() {
        return RemindArea.posts(Backend.store()).all;
    }

    private static RemindCreateFragment openCreate(RemindActivity a) throws InterruptedException {
        a.findViewById(R.id.remind_create_new).performClick();
        Fragment host = a.getSupportFragmentManager().getFragments().get(0);
        await("the create dialog", () -> find(host, RemindCreateFragment.class) != null);
        RemindCreateFragment f = find(host, RemindCreateFragment.class);
        await("the hot words", () -> ((RecyclerView) f.requireView().findViewById(R.id.remind_create_hot_word_list))
                .getAdapter().getItemCount() > 0);
        return f;
    }

    private static <T> T find(Fragment host, Class<T> c) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return c.cast(f);
            }
        }
        return null;
    }

    /** R2: text with a hot word, the system-calendar type, published; the list refreshes with it. */
    @Test
    public void createReminder() throws Exception {
        RemindActivity a = open();
        RemindCreateFragment create = openCreate(a);
        EditText content = create.requireView().findViewById(R.id.remind_create_content);
        assertFalse("nothing to send yet", create.requireView().findViewById(R.id.remind_create_send).isEnabled());
        content.setText("周末回家");
        RecyclerView words = create.requireView().findViewById(R.id.remind_create_hot_word_list);
        words.measure(0, 0);
        words.layout(0, 0, 1000, 100);
        words.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("周末回家记得按时吃药", content.getText().toString());

        create.requireView().findViewById(R.id.remind_create_send).performClick();
        await("the reminder published", () -> posts().size() == 1);
        Map<String, Object> post = posts().get(0);
        assertEquals("周末回家记得按时吃药", post.get("article_body"));
        assertEquals("1", post.get("article_type"));
        await("the list refreshed", () -> list(a).getAdapter().getItemCount() == 3);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** R1: the reminders listed with the year header; a row opens the swipe-through detail. */
    @Test
    public void reminderList() throws Exception {
        RemindActivity a = open();
        RemindCreateFragment create = openCreate(a);
        ((EditText) create.requireView().findViewById(R.id.remind_create_content)).setText("吃药");
        create.requireView().findViewById(R.id.remind_create_send).performClick();
        await("the list with one reminder", () -> list(a).getAdapter().getItemCount() == 3);

        RecyclerView rv = list(a);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        TextView title = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remind_list_item_title);
        assertEquals("吃药", title.getText().toString());
        TextView days = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remind_remain_day);
        assertTrue(days.getText().toString().matches("\\d+/36[56]"));

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CalendarDetailActivity.class.getName(), detail.getComponent().getClassName());
        ArrayList<CalendarItemBean> rows = detail.getParcelableArrayListExtra("data_list");
        assertEquals("吃药", rows.get(0).getArticle_body());
    }

    /** R3: the alarm the calendar lists schedule (explicit broadcast with article_id) reaches AlarmReceiver. */
    @Test
    public void reminderAlarm() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent alarm = new Intent("com.jalsaren.homelibrary.receiver.action")
                .setComponent(new android.content.ComponentName(app, AlarmReceiver.class)).putExtra("article_id", "7");
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("AlarmReceiver").stream().anyMatch(l -> "7".equals(l.msg)));
    }

    /** An empty reminder can't be sent: the send button stays off until there is text or media. */
    @Test
    public void emptyReminderIsNotSent() throws Exception {
        RemindActivity a = open();
        RemindCreateFragment create = openCreate(a);
        EditText content = create.requireView().findViewById(R.id.remind_create_content);
        content.setText("x");
        content.setText("");
        assertFalse(create.requireView().findViewById(R.id.remind_create_send).isEnabled());
        assertTrue(posts().isEmpty());
    }
}
