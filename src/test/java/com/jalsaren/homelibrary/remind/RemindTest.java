/*
 * Drives RemindActivity and its nested dialog fragments against the Backend, with a fresh store
 * and a logged-in user in each test. Reminders are added to the store directly or made through the
 * create dialog, and the tests check the requests the Backend recorded and the list adapter's
 * rows. The create dialog is a child fragment of the activity's first fragment, and its own
 * dialogs (date, type, user, range, record) are children of it, which is why find searches a
 * host's child fragments. Most steps are asynchronous, so await keeps running the main looper
 * until a condition holds.
 */
package com.jalsaren.homelibrary.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.view.View;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.TestSupport;
import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.FamilyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.bean.CalendarItemBean;
import com.jalsaren.homelibrary.familydynamics.CalendarDetailActivity;
import com.jalsaren.homelibrary.remind.ui.RemindCreateFragment;
import com.jalsaren.homelibrary.remind.ui.RemindDateFragment;
import com.jalsaren.homelibrary.remind.ui.RemindRangeFragment;
import com.jalsaren.homelibrary.remind.ui.RemindTypeFragment;
import com.jalsaren.homelibrary.remind.ui.RemindUserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Reminders: the list (paged), making one. The alarm that a reminder schedules: CalendarTest.calendarLists. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    /**
     * Every test uses the same phone; the reset in logIn empties the store, so userForPhone makes
     * a new user each time.
     */
    private static final String PHONE = "13800000001";
    private Store.User user;

    @Before
    public void logIn() throws Exception {
        // start then reset gives each test an empty store; the user is then made in it and logged
        // in the way the app does it.
        Backend.start();
        Backend.reset();
        user = Backend.store().userForPhone(PHONE);
        user.nickname = "妈妈";
        com.jalsaren.homelibrary.TestSupport.logIn(PHONE);
    }

    /**
     * The same wait as MyTesting.await, kept here for this package: the main looper runs until
     * done holds.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        com.jalsaren.homelibrary.TestSupport.await(what, Duration.ZERO, done);
    }

    /**
     * A new RemindActivity on each call, taken through setup; its list then loads from the server
     * asynchronously.
     */
    private static RemindActivity open() {
        return Robolectric.buildActivity(RemindActivity.class).setup().get();
    }

    private static RecyclerView list(RemindActivity a) {
        return a.findViewById(R.id.remind_recyclerView);
    }

    /** The successful requests to {@code path}. */
    private static List<Api.Call> calls(String path) {
        List<Api.Call> l = new ArrayList<>();
        for (Api.Call c : Backend.calls()) {
            // Only calls answered with Api.OK count, so a refused create, as in
            // emptyReminderIsNotSent, is not taken for a published one.
            if (c.path.equals(path) && c.code == Api.OK) {
                l.add(c);
            }
        }
        return l;
    }

    /**
     * PNG bytes written to the cache as the picked photo's file.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private static RemindCreateFragment openCreate(RemindActivity a) throws InterruptedException {
        // The create button opens RemindCreateFragment as a child of the activity's first
        // fragment; it appears asynchronously.
        a.findViewById(R.id.remind_create_new).performClick();
        Fragment host = a.getSupportFragmentManager().getFragments().get(0);
        await("the create dialog", () -> find(host, RemindCreateFragment.class) != null);
        RemindCreateFragment f = find(host, RemindCreateFragment.class);
        // The hot words load from the server; tests that tap one or send need the list filled
        // first.
        await("the hot words", () -> ((RecyclerView) f.requireView().findViewById(R.id.remind_create_hot_word_list))
                .getAdapter().getItemCount() > 0);
        return f;
    }

    /**
     * Searches only host's direct child fragments and returns the first instance of c, or null; to
     * reach deeper dialogs, pass the fragment that opened them as host.
     */
    static <T> T find(Fragment host, Class<T> c) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return c.cast(f);
            }
        }
        return null;
    }

    /** Creating a reminder: text with a hot word, a photo, the system-calendar type; published, the calendar event written, and the list refreshes with it. */
    @Test
    public void createReminder() throws Exception {
        // Storage permission for the photo and calendar permission for the event, granted up front
        // so no permission prompt interrupts the flow.
        shadowOf((Application) org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registers the test's SystemCalendar provider under the calendar authority, so the event
        // the app inserts can be read back with SystemCalendar.table.
        Robolectric.setupContentProvider(com.jalsaren.homelibrary.familydynamics.SystemCalendar.class, "com.android.calendar");
        RemindActivity a = open();
        RemindCreateFragment create = openCreate(a);
        View v = create.requireView();
        EditText content = v.findViewById(R.id.remind_create_content);
        content.setText("周末回家");
        RecyclerView words = v.findViewById(R.id.remind_create_hot_word_list);
        // The RecyclerView has no window; measuring and laying it out by hand creates the view
        // holders that findViewHolderForAdapterPosition returns.
        words.measure(0, 0);
        words.layout(0, 0, 1000, 100);
        words.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first hot word appends it to the typed text.
        assertEquals("周末回家记得按时吃药", content.getText().toString());

        v.findViewById(R.id.remind_create_photo_layout).performClick();
        // The photo row starts a picker for a result; the test answers as the picker would, with
        // the file path in selectItems.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), PNG);
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        // Picking uploads the photo right away through user/upload_img, before the reminder is
        // sent.
        await("the photo uploaded", () -> !calls("user/upload_img").isEmpty());

        v.findViewById(R.id.remind_create_date_layout).performClick();
        await("the date dialog", () -> find(create, RemindDateFragment.class) != null);
        // Date dialog, then type dialog, then the system calendar type, back, and done; each
        // dialog is a child of create, and the choice shows up below as is_sync_calendar 1.
        find(create, RemindDateFragment.class).requireView().findViewById(R.id.remind_date_type_layout).performClick();
        await("the type dialog", () -> find(create, RemindTypeFragment.class) != null);
        find(create, RemindTypeFragment.class).requireView().findViewById(R.id.remind_type_system_calendar).performClick();
        find(create, RemindTypeFragment.class).requireView().findViewById(R.id.remind_type_back).performClick();
        find(create, RemindDateFragment.class).requireView().findViewById(R.id.remind_user_done).performClick();
        // Idle so the dismissals and the chosen type settle before send is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        v.findViewById(R.id.remind_create_send).performClick();
        await("the reminder published", () -> !calls("user/create_jiashi_article").isEmpty());
        Map<String, String> sent = calls("user/create_jiashi_article").get(0).fields;
        assertEquals("周末回家记得按时吃药", sent.get("article_body"));
        assertEquals("1", sent.get("article_type"));
        assertEquals("1", sent.get("is_sync_calendar"));
        // The photo is sent as the server path the upload returned, under /uploads/.
        assertTrue(sent.get("article_img").startsWith("/uploads/"));
        // Three rows: the two framing rows plus the new reminder (row 0 holds the day count and
        // row 1 the reminder, as reminderList shows).
        await("the list refreshed", () -> list(a).getAdapter().getItemCount() == 3);
        assertTrue(ShadowToast.showedToast("发布成功"));
        android.content.ContentValues event = com.jalsaren.homelibrary.familydynamics.SystemCalendar.table("events").get(0);
        assertEquals("周末回家记得按时吃药", event.getAsString("title"));
        // dtstart in ms must equal remind_time parsed as yyyy-MM-dd HH:mm:ss in the JVM's default
        // zone, so the event is written for the same instant the server was told.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sent.get("remind_time")).getTime(), (long) event.getAsLong("dtstart"));
    }

    /** The who-can-see dialog is made again when the screen is (a rotation), on the reminder's own choices. */
    @Test
    public void rangeDialogAfterRotation() throws Exception {
        // Keeps the controller so recreate can rebuild the activity as a configuration change
        // does.
        ActivityController<RemindActivity> c = Robolectric.buildActivity(RemindActivity.class).setup();
        RemindCreateFragment create = openCreate(c.get());
        create.requireView().findViewById(R.id.remind_create_user_layout).performClick();
        await("the user dialog", () -> find(create, RemindUserFragment.class) != null);
        // Who-can-see in the user dialog opens the range dialog as another child of create.
        find(create, RemindUserFragment.class).requireView().findViewById(R.id.remind_user_who_can).performClick();
        await("the range dialog", () -> find(create, RemindRangeFragment.class) != null);
        c.recreate();
        // After recreate the old fragments are gone; the new create fragment is found under the
        // new activity's first fragment.
        RemindCreateFragment again = find(c.get().getSupportFragmentManager().getFragments().get(0), RemindCreateFragment.class);
        await("the range dialog again", () -> find(again, RemindRangeFragment.class) != null);
        // The restored range dialog must share the new create fragment's view model instance, so
        // it edits this reminder's choices; getViewModel$homelibrary is the JVM name of a Kotlin
        // internal getter.
        assertSame(again.getViewModel$homelibrary(), find(again, RemindRangeFragment.class).getViewModel());
    }

    /** The reminders listed with the year header; a row opens the swipe-through detail. */
    @Test
    public void reminderList() throws Exception {
        RemindActivity a = open();
        RemindCreateFragment create = openCreate(a);
        ((EditText) create.requireView().findViewById(R.id.remind_create_content)).setText("吃药");
        create.requireView().findViewById(R.id.remind_create_send).performClick();
        await("the list with one reminder", () -> list(a).getAdapter().getItemCount() == 3);

        RecyclerView rv = list(a);
        rv.measure(0, 0);
        // A layout tall enough for all three rows to get view holders.
        rv.layout(0, 0, 1080, 4000);
        TextView title = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remind_list_item_title);
        assertEquals("吃药", title.getText().toString());
        TextView days = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remind_remain_day);
        // Row 0 shows a day count over the length of the year, 365 or 366.
        assertTrue(days.getText().toString().matches("\\d+/36[56]"));

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CalendarDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the reminders as parcelable rows; the tapped one is first here
        // because it is the only one.
        ArrayList<CalendarItemBean> rows = detail.getParcelableArrayListExtra("data_list");
        assertEquals("吃药", rows.get(0).getArticle_body());
    }

    /** The reminder list, paged: it shows 20 a page; dragging it up at its end loads the next page, each time. */
    @Test
    public void reminderListLoadsMore() throws Exception {
        // 41 reminders go into the store directly: a page of 20 plus two framing rows gives 22,
        // the second page 42, and the last single reminder 43.
        FamilyArea.Data data = FamilyArea.data(Backend.store());
        for (int i = 0; i < 41; i++) {
            data.addPost(Backend.store(), user.id, Map.of("article_type", "1", "article_body", "提醒" + i,
                    "remind_time", "2030-01-01 08:00:00", "send_interval", "4", "is_public", "0"));
        }
        RemindActivity a = open();
        RecyclerView rv = list(a);
        await("the first page and the two framing rows", () -> rv.getAdapter().getItemCount() == 22);
        for (int shown : new int[]{42, 43}) {
            // Scrolls to the last row so the list is at its end before the drag.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            View refresh = a.findViewById(R.id.refreshLayout);
            long t = android.os.SystemClock.uptimeMillis();
            // A drag upward from y 1500 to 300 in 100-pixel steps, each 20 ms later than the one
            // before, then release: the pull-up gesture that asks for the next page.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1500, 0));
            for (int y = 1400; y >= 300; y -= 100) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + (1500 - y) / 5, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 300, 0));
            // Each pass expects the count to grow by the next page: 42, then 43.
            TestSupport.await("the next page", Duration.ofMillis(50), () -> rv.getAdapter().getItemCount() == shown);
            // A second of looper time lets delayed work from the load finish before the next drag
            // starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The reminder list after the last reminder is deleted (here from its detail screen): pulling the list down empties it and shows the empty screen. */
    @Test
    public void refreshAfterTheLastReminderIsDeleted() throws Exception {
        FamilyArea.Data data = FamilyArea.data(Backend.store());
        FamilyArea.Post post = data.addPost(Backend.store(), user.id, Map.of("article_type", "1", "article_body", "吃药",
                "remind_time", "2030-01-01 08:00:00", "send_interval", "4", "is_public", "0"));
        RemindActivity a = open();
        RecyclerView rv = list(a);
        await("the reminder and the two framing rows", () -> rv.getAdapter().getItemCount() == 3);
        // Removed from the store behind the list's back, as a deletion on the detail screen would;
        // the list still shows it until refreshed.
        data.posts.remove(post);
        View refresh = a.findViewById(R.id.refreshLayout);
        long t = android.os.SystemClock.uptimeMillis();
        // A drag downward from y 300 to 1500, the pull-to-refresh gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 400; y <= 1500; y += 100) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + (y - 300) / 5, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 1500, 0));
        // With no reminders the framing rows go too, leaving 0 rows, and the empty layout shows.
        await("the emptied list", () -> rv.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.remind_empty_layout).getVisibility());
    }

    /** An empty reminder can't be sent: the send button stays off until there is text or media; a blank one is refused with the server's message, and send stays on. */
    @Test
    public void emptyReminderIsNotSent() throws Exception {
        RemindActivity a = open();
        RemindCreateFragment create = openCreate(a);
        EditText content = create.requireView().findViewById(R.id.remind_create_content);
        // Typing then clearing, so the check sees send's state after an edit and not only its
        // initial state.
        content.setText("x");
        content.setText("");
        assertFalse(create.requireView().findViewById(R.id.remind_create_send).isEnabled());
        assertTrue(calls("user/create_jiashi_article").isEmpty());
        View send = create.requireView().findViewById(R.id.remind_create_send);
        // Whitespace only is enough to enable send, but the server refuses it with 内容不能为空.
        content.setText("  ");
        send.performClick();
        await("the refusal", () -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // the refusal leaves send on: the next send goes out
        await("send on again", send::isEnabled);
        content.setText("买菜");
        send.performClick();
        await("the reminder published", () -> !calls("user/create_jiashi_article").isEmpty());
        assertEquals("买菜", calls("user/create_jiashi_article").get(0).fields.get("article_body"));
    }

    /** Creating a reminder with a video: picked, kept, uploaded when sent, and published with the reminder. */
    @Test
    public void createReminderWithVideo() throws Exception {
        shadowOf((Application) org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RemindActivity a = open();
        RemindCreateFragment create = openCreate(a);
        File video = new File(a.getCacheDir(), "clip.mp4");
        // The file's content only has to exist; the duration the app reads comes from the shadow
        // retriever below.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        // 8000 ms, under the sixty-second limit that videoOverAMinuteIsRefused checks.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        create.requireView().findViewById(R.id.remind_create_video_layout).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(video.getPath()))));
        // isSetVideo flips once the picked video is accepted, which happens asynchronously.
        await("the video kept", () -> create.getViewModel$homelibrary().isSetVideo().get());
        assertFalse("photos are off once a video is set", create.requireView().findViewById(R.id.remind_create_photo_layout).isEnabled());
        create.requireView().findViewById(R.id.remind_create_send).performClick();
        await("the reminder published", () -> !calls("user/create_jiashi_article").isEmpty());
        String sentVideo = calls("user/create_jiashi_article").get(0).fields.get("article_video");
        assertTrue(sentVideo.startsWith("/uploads/"));
        // The upload kept its video/mp4 content type in the store.
        assertEquals("video/mp4", Backend.store().file(sentVideo).contentType);
    }

    /** A video over sixty seconds is refused with the create screen's toast. */
    @Test
    public void videoOverAMinuteIsRefused() throws Exception {
        shadowOf((Application) org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RemindActivity a = open();
        RemindCreateFragment create = openCreate(a);
        File video = new File(a.getCacheDir(), "long.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // 75000 ms, over sixty seconds; the refusal toast shows during receiveResult, so no wait
        // is needed before checking it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "75000");
        create.requireView().findViewById(R.id.remind_create_video_layout).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(video.getPath()))));
        assertEquals(a.getString(R.string.remind_compress_video_fail_to_long), ShadowToast.getTextOfLatestToast());
        assertFalse(create.getViewModel$homelibrary().isSetVideo().get());
    }

    /** Creating a reminder with a recorded clip of a second and a half: kept, uploaded and published with the reminder. */
    @Test
    public void createReminderWithAudio() throws Exception {
        // recordDialog leaves the create fragment in created for the cast below.
        View hold = recordDialog();
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Both a wall-clock sleep and a looper advance, so the hold lasts long enough by real time
        // and by looper time.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        RemindCreateFragment create = (RemindCreateFragment) created;
        await("the clip uploaded", () -> create.getViewModel$homelibrary().isSetAudio().get());
        create.requireView().findViewById(R.id.remind_create_send).performClick();
        await("the reminder published", () -> !calls("user/create_jiashi_article").isEmpty());
        String voice = calls("user/create_jiashi_article").get(0).fields.get("article_voice");
        // 13-byte frames of 1024 samples at 44.1 kHz: 64 of them for 1.5 s
        assertTrue(voice, voice.startsWith("/uploads/") && Backend.store().file(voice).bytes.length > 13 * 60);
    }

    /**
     * Set by recordDialog to the create fragment it opened, since that method returns only the
     * hold view.
     */
    private Fragment created;

    /** Opens the create dialog's record dialog and returns its hold-to-record view. */
    private View recordDialog() throws InterruptedException {
        shadowOf((Application) org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        RemindCreateFragment create = openCreate(open());
        created = create;
        // The audio button opens the record dialog as a child of create; it is found as the child
        // whose view holds a view with id bg.
        create.requireView().findViewById(R.id.remind_create_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : create.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.bg) != null) {
                return f.getView().findViewById(R.id.bg);
            }
        }
        throw new AssertionError("the record dialog");
    }

    /** A recording released under a second is not kept: the tip shows and nothing is uploaded. */
    @Test
    public void shortAudioIsNotKept() throws Exception {
        View hold = recordDialog();
        RemindCreateFragment create = (RemindCreateFragment) created;
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Held for 500 ms of looper time only, under the one-second minimum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 0, 0, 0));
        // The tip toast shows at release; after the looper runs, nothing has been uploaded and no
        // audio is set.
        assertEquals(create.getString(R.string.audio_record_time_left_tips), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls("user/upload_img").isEmpty());
        assertFalse(create.getViewModel$homelibrary().isSetAudio().get());
    }

    /** The main feed's header shortcut opens RemindActivity (a logged-in user). */
    @Test
    public void feedShortcutOpensReminders() {
        com.jalsaren.homelibrary.MainActivity main =
                Robolectric.buildActivity(com.jalsaren.homelibrary.MainActivity.class).setup().get();
        // The adapter is built directly with no-op callbacks for the feed's other actions; only
        // the head view holder is created and bound.
        com.jalsaren.homelibrary.familydynamics.MainPageContentAdapter feed = new com.jalsaren.homelibrary.familydynamics.MainPageContentAdapter(
                main, (b, i) -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE, b -> kotlin.Unit.INSTANCE);
        androidx.recyclerview.widget.RecyclerView.ViewHolder head = feed.onCreateViewHolder(
                new android.widget.FrameLayout(main), com.jalsaren.homelibrary.familydynamics.MainPageContentAdapter.ViewType.HEAD.ordinal());
        feed.onBindViewHolder(head, 0);
        head.itemView.findViewById(R.id.remind_home).performClick();
        // The shortcut starts RemindActivity from the activity passed to the adapter.
        assertEquals(RemindActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
