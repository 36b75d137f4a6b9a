/*
 * Drives the camera screens end to end under Robolectric against the Backend and TuyaMemoryStore:
 * the camera home, binding over Wi-Fi, the live view controls, alarm messages with paging,
 * sharing, and the shortcuts that open the camera home. Every test starts from logIn, which resets
 * both stores, logs in one fixed user and grants the permissions the screens use. Most tests build
 * a home with homeWithCamera and open its live view with openCamera. They then click views found
 * through shown and poll with await until the navigation destination, an adapter count or the
 * store's camera state changes. at records the destination and latest toast in the shared
 * lastPlace so that an await timeout can report where the screens stopped.
 */
package com.jalsaren.homelibrary.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.TestSupport;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.camera.ui.preview.CameraActivity;
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.TuyaMemoryStore;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.sdk.bean.ShareIdBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Cameras on the Tuya stand-in: the home, binding, live view, alarm messages and sharing. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * Phone number of the user every test logs in as; shareCamera and shareScreenAsActivity use a
     * second number so that a share has a different recipient.
     */
    private static final String PHONE = "13800000002";
    /**
     * Backend user for PHONE, fetched fresh in logIn; its nickname is what the on-screen home name
     * is built from in cameraHomeAfterLogin and unbindByLongPress.
     */
    private Store.User user;
    /**
     * Store read after its reset in logIn; tests look into it for homes, devices, per-camera
     * state, alarm messages and shares instead of reading the screens.
     */
    private TuyaMemoryStore tuya;

    /**
     * Runs before each test: the Backend is started and then reset, and TuyaMemoryStore is reset
     * before tuya and user are read, so no home, device or share is carried over from an earlier
     * test.
     */
    @Before
    public void logIn() throws Exception {
        Backend.start();
        Backend.reset();
        TuyaMemoryStore.reset();
        tuya = TuyaMemoryStore.get();
        // Keeps each activation step at 10 ms so that bindCamera completes well inside await's 20
        // s; bindTimesOut raises it to an hour so that activation never completes.
        tuya.activationStepDelayMs = 10;
        user = Backend.store().userForPhone(PHONE);
        // Set before any camera screen opens, because the home name shown on screen is expected to
        // contain this nickname.
        user.nickname = "爸爸";
        TestSupport.logIn(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that no flow stops at a permission request: storage for snapshots
        // and recordings, audio for talking, coarse location for reading the Wi-Fi name.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Static because await and at are static; written on every at call and only read in await's
     * timeout message, and stays empty if no at condition was polled.
     */
    static String lastPlace = "";

    /**
     * Polls done until it holds: each round advances the main looper by 50 ms so that posted and
     * delayed work runs, checks done, then sleeps 10 ms of real time so that background threads
     * can answer. Because done is checked only after idling, even a condition already true costs
     * one 50 ms idle. After 20 s the AssertionError names what was awaited, lastPlace and the
     * Backend calls made so far.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is on the real clock, not the looper's, so a test that idles the looper for
        // hours of virtual time still has the full 20 s.
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what + " at " + lastPlace + "; backend calls: " + Backend.calls());
            }
            // The looper idles on this thread; the sleep lets worker threads run between rounds.
            Thread.sleep(10);
        }
    }

    /**
     * Nav controller of the fragment hosted in camera_nav_host; at reads its current destination.
     */
    private static NavController nav(CameraMainActivity a) {
        return ((NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.camera_nav_host)).getNavController();
    }

    /**
     * The fragment currently shown by the nav host, taken as the primary navigation fragment of
     * the host's child manager; tests read the page's arguments and views through it.
     */
    private static Fragment shown(CameraMainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.camera_nav_host).getChildFragmentManager()
                .getPrimaryNavigationFragment();
    }

    /**
     * Used as an await condition: lastPlace is updated on every poll, before the check, and the
     * result is false while there is no destination yet.
     */
    private static boolean at(CameraMainActivity a, int destination) {
        lastPlace = String.valueOf(nav(a).getCurrentDestination()) + " toast=" + ShadowToast.getTextOfLatestToast();
        return nav(a).getCurrentDestination() != null && nav(a).getCurrentDestination().getId() == destination;
    }

    /** The home the camera screens made on first use, with one bound camera in it. */
    private TuyaMemoryStore.Device homeWithCamera() throws InterruptedException {
        // Opening the camera home once is what creates the home; the activity is then finished, so
        // the device added below is only seen by an activity built later.
        CameraMainActivity first = Robolectric.buildActivity(CameraMainActivity.class).setup().get();
        await("the home made on first use", () -> !tuya.homes.isEmpty());
        first.finish();
        // Takes the first home's id, which is the home created just above.
        long homeId = tuya.homes.keySet().iterator().next();
        // The value 4 is the p2p type that cameraHome expects to find in the live view's
        // arguments.
        return tuya.addOwnedDevice(homeId, "客厅摄像头", 4);
    }

    /**
     * Opens a new camera home and then the live view of d, returning only after the store reports
     * the camera previewing.
     */
    private CameraMainActivity openCamera(TuyaMemoryStore.Device d) throws InterruptedException {
        CameraMainActivity a = Robolectric.buildActivity(CameraMainActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_device_list);
        // The list holds one row more than there are devices (unbindByLongPress counts 2 with one
        // camera and 1 after removal), so a count above 1 means the camera's row has arrived.
        await("the device listed", () -> list.getAdapter().getCount() > 1);
        // The camera is at position 0; the row view is built from the adapter so that the click
        // carries a real view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        await("the live view", () -> at(a, R.id.camera_dashboard_fragment));
        await("the camera connected", () -> tuya.camera(d.devId).previewing);
        return a;
    }

    /** The home is made on first use and named after the user; its camera is listed and opens. */
    @Test
    public void cameraHome() throws Exception {
        TuyaMemoryStore.Device d = homeWithCamera();
        // The home name kept in the store differs from the name the screens display.
        assertEquals("家时客厅", tuya.homes.values().iterator().next().getName());
        CameraMainActivity a = openCamera(d);
        // The live view gets the device id and the p2p type 4 that homeWithCamera gave the device.
        assertEquals(d.devId, shown(a).requireArguments().getString("device_id"));
        assertEquals(4, shown(a).requireArguments().getInt("p2p_type"));
    }

    /** After a fresh SMS login, the home tab's plus → 首页 → 看家 opens the camera home with its device list. */
    @Test
    public void cameraHomeAfterLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the plus menu, then the action that shows the main page.
        main.openPlus();
        main.findViewById(R.id.mainPageAction).performClick();
        // Runs the pending fragment transaction so that the main page and its feed are attached
        // before the feed is looked up.
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView feed = main.findViewById(R.id.main_page_rv);
        await("the main page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        // Measures and lays the feed out at 1080 by 4000 so that its rows are created and the
        // camera_home view inside them can be found.
        feed.measure(0, 0);
        feed.layout(0, 0, 1080, 4000);
        feed.findViewById(R.id.camera_home).performClick();
        // Builds the camera home from the intent the click started, as the system would.
        CameraMainActivity a = Robolectric.buildActivity(CameraMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = a.findViewById(R.id.lv_device_list);
        // A count of exactly 1 is the extra row alone: a new user's home has no camera.
        await("the device list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("爸爸的家", ((TextView) a.findViewById(R.id.camera_home_name)).getText().toString());
    }

    /** A long press and "确定" unbind the camera. */
    @Test
    public void unbindByLongPress() throws Exception {
        TuyaMemoryStore.Device d = homeWithCamera();
        CameraMainActivity a = Robolectric.buildActivity(CameraMainActivity.class).setup().get();
        assertEquals("爸爸的家", ((TextView) a.findViewById(R.id.camera_home_name)).getText().toString());
        ListView list = a.findViewById(R.id.lv_device_list);
        // 2 rows: the camera plus the extra row.
        await("the device listed", () -> list.getAdapter().getCount() == 2);
        // Long-presses position 0, the camera, with a null view; the confirmation dialog follows
        // and its positive button is pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until both the store and the list have lost the device, so the unbind reached the
        // store and the list reloaded.
        await("the device removed", () -> tuya.findDevice(d.devId) == null && list.getAdapter().getCount() == 1);
    }

    /**
     * Sets the connected network's name and frequency before the camera home opens, then goes
     * bind, device status, flashing confirmation, and returns once the Wi-Fi page is shown.
     */
    private CameraMainActivity toSetWifi(String ssid, int frequency) throws InterruptedException {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        org.robolectric.shadows.ShadowWifiInfo si = shadowOf(info);
        si.setSSID(ssid);
        // Frequency in MHz: 2437 lies in the 2.4 GHz band and 5180 in the 5 GHz band, the
        // difference wifi5GHzIsRefused relies on.
        si.setFrequency(frequency);
        CameraMainActivity a = Robolectric.buildActivity(CameraMainActivity.class).setup().get();
        // The bind button is pressed only after the home exists.
        await("the home", () -> !tuya.homes.isEmpty());
        a.findViewById(R.id.camera_home_bind).performClick();
        await("the device status", () -> at(a, R.id.camera_device_status_fragment));
        // Confirms that the camera's light is flashing, which moves the flow on to the Wi-Fi page.
        shown(a).requireView().findViewById(R.id.bind_status_flashing).performClick();
        await("the Wi-Fi page", () -> at(a, R.id.camera_set_wifi_fragment));
        return a;
    }

    /** Binding: the camera blinks, Wi-Fi name and password, bound: the finish page, then the live view. */
    @Test
    public void bindCamera() throws Exception {
        CameraMainActivity a = toSetWifi("HomeWifi", 2437);
        EditText ssid = shown(a).requireView().findViewById(R.id.current_wifi_name);
        // The Wi-Fi page prefills the name from the connection set in toSetWifi.
        assertEquals("HomeWifi", ssid.getText().toString());
        ((EditText) shown(a).requireView().findViewById(R.id.wifi_passwd)).setText("secret123");
        shown(a).requireView().findViewById(R.id.set_wifi_next).performClick();
        await("the finish page", () -> at(a, R.id.camera_bind_finish_fragment));
        // The store starts with no devices, so the single device is the one made by this bind.
        assertEquals(1, tuya.devices.size());
        TuyaMemoryStore.Device d = tuya.devices.values().iterator().next();
        // The finish page is handed the new device's id, which the live view then opens.
        assertEquals(d.devId, shown(a).requireArguments().getString("device_id"));
        shown(a).requireView().findViewById(R.id.connect_finish).performClick();
        await("the live view", () -> at(a, R.id.camera_dashboard_fragment));
    }

    /** A bind that finds no camera in 100 s ends on the failure page; its reset guide leads back to the start. */
    @Test
    public void bindTimesOut() throws Exception {
        // An hour per activation step, so no camera is ever found and only the bind's own time
        // limit can end it.
        tuya.activationStepDelayMs = Duration.ofHours(1).toMillis();
        CameraMainActivity a = toSetWifi("HomeWifi", 2437);
        ((EditText) shown(a).requireView().findViewById(R.id.wifi_passwd)).setText("secret123");
        shown(a).requireView().findViewById(R.id.set_wifi_next).performClick();
        // Advances the looper clock by 101 s in one step, just past the 100 s limit; await's
        // real-time deadline is unaffected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        await("the failure page", () -> at(a, R.id.camera_bind_fail_fragment));
        assertEquals("连接摄像头失败", ShadowToast.getTextOfLatestToast());
        // The failed bind leaves no device in the store.
        assertTrue(tuya.devices.isEmpty());
        shown(a).requireView().findViewById(R.id.how_to_reset_camera).performClick();
        await("the reset guide", () -> at(a, R.id.camera_reset_fragment));
        // Finishing the reset guide returns to the device status page, the start of binding.
        shown(a).requireView().findViewById(R.id.reset_done).performClick();
        await("the device status again", () -> at(a, R.id.camera_device_status_fragment));
    }

    /** A 5 GHz network is named and warned about. */
    @Test
    public void wifi5GHzIsRefused() throws Exception {
        // toSetWifi still reaches the Wi-Fi page; the warning is the latest toast afterwards.
        toSetWifi("Fast5G", 5180);
        assertEquals("不支持5G wifi下摄像头绑定", ShadowToast.getTextOfLatestToast());
    }

    /** Live view: mute, clarity, talk, pan; a snapshot and a recording handed to the post editor; full screen. */
    @Test
    public void liveView() throws Exception {
        TuyaMemoryStore.Device d = homeWithCamera();
        CameraMainActivity a = openCamera(d);
        TuyaMemoryStore.CameraState cam = tuya.camera(d.devId);
        android.view.View v = shown(a).requireView();
        // The starting mute value is captured so that the check holds whichever way the click
        // flips it.
        int mute = cam.mute;
        v.findViewById(R.id.camera_mute).performClick();
        await("muting changed", () -> cam.mute != mute);
        v.findViewById(R.id.camera_quality).performClick();
        // Waits until the camera's clarity leaves 4, the value it holds before the click, and then
        // checks the button's new label.
        await("clarity changed", () -> cam.clarity != 4);
        assertEquals(a.getString(R.string.camera_standard), ((TextView) v.findViewById(R.id.camera_quality)).getText().toString());
        v.findViewById(R.id.speak_Txt).performClick();
        await("talking", () -> cam.talking);

        v.findViewById(R.id.photo_Txt).performClick();
        await("the snapshot", () -> !cam.snapshots.isEmpty());
        // The snapshot is followed by a dialog offering to post it.
        await("the share offer", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(PlusEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("img_path", edit.getStringExtra("data_type"));
        // The post editor gets the snapshot's path as its detail.
        assertEquals(cam.snapshots.get(0), edit.getStringExtra("data_detail"));

        TuyaCameraView video = v.findViewById(R.id.camera_video_view);
        // A drag across the video view from x 100 to x 400, with y moving only from 100 to 110,
        // over 100 ms; the pan counts as sent once the device has data point 119.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 400, 110, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 400, 110, 0));
        await("the pan sent", () -> d.dps.containsKey("119"));

        v.findViewById(R.id.record_Txt).performClick();
        await("recording", () -> cam.recording && v.findViewById(R.id.record_Txt).isSelected());
        // Before recording stops, a 5000 ms duration is registered for the recording's file, so
        // reading that file's length returns 5 seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(cam.recordVideoPath),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        v.findViewById(R.id.record_Txt).performClick();
        // Waits for both the store's saved recording and the record button leaving its selected
        // state.
        await("the recording saved", () -> !cam.recordings.isEmpty() && !v.findViewById(R.id.record_Txt).isSelected());
        // The dialog after saving offers to post the recording; accepting it starts the post
        // editor with the video path.
        AlertDialog recorded = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        recorded.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editVideo = shadowOf(a).getNextStartedActivity();
        assertEquals("video_path", editVideo.getStringExtra("data_type"));
        assertEquals(cam.recordVideoPath, editVideo.getStringExtra("data_detail"));

        // The enlarge button starts CameraActivity, which is built from that intent to check that
        // it shows a video view.
        v.findViewById(R.id.camera_enlarge).performClick();
        Intent full = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), full.getComponent().getClassName());
        CameraActivity fs = Robolectric.buildActivity(CameraActivity.class, full).setup().get();
        assertNotNull(fs.findViewById(R.id.camera_video_view));
    }

    /** The day's alarm messages listed; one opens as a large image. */
    @Test
    public void alarmMessages() throws Exception {
        TuyaMemoryStore.Device d = homeWithCamera();
        CameraMessageBean m = new CameraMessageBean();
        m.setId("m1");
        m.setMsgSrcId(d.devId);
        m.setMsgCode("ipc_motion");
        m.setMsgTitle("移动侦测");
        m.setMsgContent("检测到画面变化");
        // Time in seconds, taken from now, so that the message falls on today, the day the alarm
        // page lists.
        m.setTime((int) (System.currentTimeMillis() / 1000));
        m.setAttachPics("http://img.example/alarm1.jpg");
        tuya.addCameraMessage(m);
        CameraMainActivity a = openCamera(d);
        shown(a).requireView().findViewById(R.id.message_center_Txt).performClick();
        await("the alarm page", () -> at(a, R.id.camera_alarm_fragment));
        RecyclerView rv = shown(a).requireView().findViewById(R.id.query_list);
        await("the alarm listed", () -> rv.getAdapter().getItemCount() == 1);
        // Lays out the list so that position 0 has a view holder to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("the large image", () -> at(a, R.id.camera_alarm_img_fragment));
        // The large image page receives the message's attached picture as its argument.
        assertEquals("http://img.example/alarm1.jpg", shown(a).requireArguments().getString("IMAGE_URL"));
    }

    /** Alarm messages: after a day with few alarms, a day with more than a page of them: scrolling on loads that day's next page; back from a large image, the list loads as before. */
    @Test
    public void alarmDayPagedAfterAShortDay() throws Exception {
        TuyaMemoryStore.Device d = homeWithCamera();
        // Day 2 at 10 o'clock gets 5 alarms and day 1 at the same time gets 150; minutes and
        // seconds stay those of the current time.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.DAY_OF_MONTH, 2);
        day.set(java.util.Calendar.HOUR_OF_DAY, 10);
        addAlarms(d, day, "short", 5);
        day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        addAlarms(d, day, "long", 150);
        CameraMainActivity a = openCamera(d);
        shown(a).requireView().findViewById(R.id.message_center_Txt).performClick();
        await("the alarm page", () -> at(a, R.id.camera_alarm_fragment));
        RecyclerView rv = shown(a).requireView().findViewById(R.id.query_list);
        // 105 rows: all 5 alarms of day 2 plus the first 100 of day 1.
        await("the long day's first page", () -> rv.getAdapter().getItemCount() == 105);
        // Scrolls near the end of what is loaded, lays out and nudges by 10 px so that the list
        // asks for more; 155 rows means the remaining 50 of day 1 arrived.
        rv.scrollToPosition(80);
        layOut(rv);
        rv.smoothScrollBy(0, 10);
        await("the long day's second page", () -> rv.getAdapter().getItemCount() == 155);
        rv.scrollToPosition(105);
        layOut(rv);
        // Position 105 is day 1's alarm with index 100, since the 5 alarms of day 2 come first, so
        // its picture is the one named long100.
        rv.findViewHolderForAdapterPosition(105).itemView.performClick();
        await("the large image", () -> at(a, R.id.camera_alarm_img_fragment));
        assertEquals("http://img.example/long100.jpg", shown(a).requireArguments().getString("IMAGE_URL"));

        // back from the large image: the list is made again from the newest day
        nav(a).popBackStack();
        await("the alarm page again", () -> at(a, R.id.camera_alarm_fragment));
        RecyclerView again = shown(a).requireView().findViewById(R.id.query_list);
        // Again 105 rows: day 2 in full and only day 1's first page, not the 155 loaded before.
        await("the short day and the long day's first page again", () -> again.getAdapter().getItemCount() == 105);
    }

    /**
     * Exact 1080 by 800 specs so that only the rows visible in that height are laid out, unlike
     * measure(0, 0) elsewhere.
     */
    private static void layOut(RecyclerView rv) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 800);
    }

    /** {@code n} alarms of the camera on {@code day}, a minute apart, ids prefix0, prefix1, … newest first. */
    private void addAlarms(TuyaMemoryStore.Device d, java.util.Calendar day, String prefix, int n) {
        for (int i = 0; i < n; i++) {
            CameraMessageBean m = new CameraMessageBean();
            m.setId(prefix + i);
            m.setMsgSrcId(d.devId);
            m.setMsgCode("ipc_motion");
            m.setMsgTitle("移动侦测");
            // Seconds since the epoch, cast to int; alarm i is i minutes older than the day's
            // time, so prefix0 is the newest.
            m.setTime((int) (day.getTimeInMillis() / 1000) - i * 60);
            m.setAttachPics("http://img.example/" + prefix + i + ".jpg");
            tuya.addCameraMessage(m);
        }
    }

    /** The camera's shares listed with the family member's profile; a share removed; the family list's share reloads it. */
    @Test
    public void shareCamera() throws Exception {
        TuyaMemoryStore.Device d = homeWithCamera();
        // A second user with a nickname, so that the share list can show the recipient's profile.
        Store.User son = Backend.store().userForPhone("13800000003");
        son.nickname = "儿子";
        ShareIdBean ids = new ShareIdBean();
        ids.setDevIds(Collections.singletonList(d.devId));
        // Shares the camera with the second user directly through the SDK, with country code "86"
        // and no callback, before any share screen opens.
        TuyaHomeSdk.getDeviceShareInstance().addShare(d.homeId, "86", son.id, ids, true, null);
        CameraMainActivity a = openCamera(d);
        shown(a).requireView().findViewById(R.id.share_camera).performClick();
        await("the share page", () -> at(a, R.id.camera_share_fragment));
        RecyclerView rv = shown(a).requireView().findViewById(R.id.shared_family_list);
        await("the shared member listed", () -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        // Measures and lays out the list on every poll, because the member's profile arrives after
        // the row first binds and the row is redrawn only on layout.
        await("the member's profile", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 2000);
            TextView name = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shared_user_name);
            return name != null && "儿子".contentEquals(name.getText());
        });
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click opens a popup window; the test takes the latest one and presses its remove
        // button.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.remove_user).performClick();
        // The removal has to empty both the store's shares for the device and the list.
        await("the share removed", () -> tuya.sharesByDevice.get(d.devId).isEmpty() && rv.getAdapter().getItemCount() == 0);

        shown(a).requireView().findViewById(R.id.share_camera_plus).performClick();
        // The plus button starts MyFamilyActivity for a result, with the share_camera and
        // device_id extras that tell it which camera to share.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(com.jalsaren.homelibrary.familydynamics.MyFamilyActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("tuya", pick.intent.getStringExtra("share_camera"));
        assertEquals(d.devId, pick.intent.getStringExtra("device_id"));
        // The test makes the share itself, as the family screen would, then delivers result code
        // 334 to the pending request so that the share page reloads.
        TuyaHomeSdk.getDeviceShareInstance().addShare(d.homeId, "86", son.id, ids, true, null);
        shadowOf(a).receiveResult(pick.intent, 334, null);
        await("the list reloaded after sharing", () -> rv.getAdapter().getItemCount() == 1);
    }

    /** The camera home is reached from the plus page's camera shortcut. */
    @Test
    public void plusPageOpensCameraHome() {
        com.jalsaren.homelibrary.MainActivity main =
                Robolectric.buildActivity(com.jalsaren.homelibrary.MainActivity.class).setup().get();
        // initPlusLayout is given a bare view; clicking it opens the plus page, whose camera
        // shortcut is then pressed.
        android.view.View plus = new android.view.View(main);
        main.initPlusLayout(plus);
        plus.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cameraIv).performClick();
        assertEquals(CameraMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The camera's shares from the full-screen view: its share opens CameraShareActivity, which lists the camera's shares; back closes it. */
    @Test
    public void shareScreenAsActivity() throws Exception {
        TuyaMemoryStore.Device d = homeWithCamera();
        Store.User son = Backend.store().userForPhone("13800000003");
        ShareIdBean ids = new ShareIdBean();
        ids.setDevIds(Collections.singletonList(d.devId));
        TuyaHomeSdk.getDeviceShareInstance().addShare(d.homeId, "86", son.id, ids, true, null);
        CameraMainActivity main = openCamera(d);
        shown(main).requireView().findViewById(R.id.camera_enlarge).performClick();
        // The full-screen activity is built from the intent started by the live view's enlarge
        // button.
        CameraActivity fs = Robolectric.buildActivity(CameraActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        fs.findViewById(R.id.share_camera).performClick();
        Intent start = shadowOf(fs).getNextStartedActivity();
        assertEquals(CameraShareActivity.class.getName(), start.getComponent().getClassName());
        CameraShareActivity a = Robolectric.buildActivity(CameraShareActivity.class, start).setup().get();
        RecyclerView rv = a.findViewById(R.id.shared_family_list);
        await("the shared member listed", () -> rv.getAdapter().getItemCount() == 1);
        // The back button finishes the share activity.
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    /** The main feed's header shortcut opens CameraMainActivity (a logged-in user). */
    @Test
    public void feedShortcutOpensCameraHome() {
        com.jalsaren.homelibrary.MainActivity main =
                Robolectric.buildActivity(com.jalsaren.homelibrary.MainActivity.class).setup().get();
        // The adapter's callbacks are Kotlin function types, so each is a no-op lambda returning
        // kotlin.Unit.INSTANCE.
        com.jalsaren.homelibrary.familydynamics.MainPageContentAdapter feed = new com.jalsaren.homelibrary.familydynamics.MainPageContentAdapter(
                main, (b, i) -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE, b -> kotlin.Unit.INSTANCE);
        // Creates the header row by passing the ordinal of the HEAD view type, inside a throwaway
        // FrameLayout, and binds it at position 0 so that its camera_home button is wired.
        androidx.recyclerview.widget.RecyclerView.ViewHolder head = feed.onCreateViewHolder(
                new android.widget.FrameLayout(main), com.jalsaren.homelibrary.familydynamics.MainPageContentAdapter.ViewType.HEAD.ordinal());
        feed.onBindViewHolder(head, 0);
        head.itemView.findViewById(R.id.camera_home).performClick();
        assertEquals(CameraMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
