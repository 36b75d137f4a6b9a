/*
 * Robolectric tests for choosing post recipients, the activity banner, the main feed with its scan
 * routing, the plus overlay and the voice recorder. Results between activities are delivered by
 * hand with receiveResult, because each activity is built separately. friendsWithContacts fills
 * the post and toFriends fields that finishAndPost later reads, so the two must be called in that
 * order. SystemCalendar stands in as the calendar and contacts provider. rowBox, scan and overlay
 * wrap the layout, scanner and tapping steps that several tests share.
 */
package com.jalsaren.homelibrary.familydynamics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.FamilyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.familydynamics.createdynamics.FamilyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.my.MyMessageActivity;
import com.jalsaren.homelibrary.remind.RemindActivity;

import java.util.ArrayList;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Parcel;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.huawei.hms.ml.scan.HmsScan;
import com.jalsaren.homelibrary.ChargeStationActivity;
import com.jalsaren.homelibrary.discover.TopicActivity;
import com.jalsaren.homelibrary.familydynamics.createdynamics.CreatedynamicsActivity;
import com.jalsaren.homelibrary.familydynamics.createdynamics.FriendActivity;
import com.jalsaren.homelibrary.familydynamics.createdynamics.RecordingFragment;
import com.jalsaren.homelibrary.familydynamics.createdynamics.SendToWhoActivity;
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity;
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer;
import com.jalsaren.homelibrary.familylibraries.listenbook.BookMediaPlayer;
import com.jalsaren.homelibrary.my.OtherActivity;
import com.jalsaren.homelibrary.util.DefinedActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Picking recipients from the family and the phone's contacts, the app-activity page, the main feed and its scan,
 *  the plus overlay's actions and the recorder it shows. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Fresh for each test after Backend.reset, as in FamilyTest.
     */
    private Store.User me;
    private Store.User mom;
    private FamilyArea.Data data;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.reset();
        me = Session.user("13800000001", "小明");
        mom = Session.user("13800000002", "妈妈");
        data = FamilyArea.data(Backend.store());
        Session.login(me);
    }

    /** The home tab's plus overlay opens the page in the tabs' frame. */
    static MainPageFragment openMainPage(MainActivity main) {
        // The fragment transaction is committed asynchronously. executePendingTransactions runs it
        // before the lookup; without it findFragmentById could return null or the previous
        // fragment.
        main.openPlus();
        main.findViewById(R.id.mainPageAction).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        return (MainPageFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void pickRecipients() throws Exception {
        // A single family member, so the picker list has exactly one row.
        data.addFamily(Backend.store(), me.id, mom.phone, "妈妈", "2");
        // Empty lists mean no one is preselected.
        FamilyActivity a = Robolectric.buildActivity(FamilyActivity.class, new Intent()
                .putStringArrayListExtra("phone", new ArrayList<>())
                .putStringArrayListExtra("phonename", new ArrayList<>())).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        Session.await("the family", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Ticking mom and confirming returns code 16. Each entry in the phone list is
        // "name:phone"; for mom with 13800000002 the list prints as "[妈妈:13800000002]".
        rv.getChildAt(0).findViewById(R.id.rl).performClick();
        a.findViewById(R.id.confirm).performClick();
        assertEquals(16, shadowOf(a).getResultCode());
        assertEquals("[妈妈:" + mom.phone + "]", shadowOf(a).getResultIntent().getStringArrayListExtra("phone").toString());
    }

    /** After a login, the calendar tab's banner opens the activity page with the user's nickname. */
    @Test
    public void appActivityPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView banner = main.findViewById(R.id.appActivities);
        // Waits until the banner is both visible and clickable, since it is set up only after the
        // logged-in profile loads.
        Session.await("the calendar's banner", () -> banner.getVisibility() == View.VISIBLE && banner.hasOnClickListeners());
        banner.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("小明", open.getStringExtra("nikename"));
        // The page is built from the very intent the banner started, so the nikename extra reaches
        // it.
        AppActivitiesActivity a = Robolectric.buildActivity(AppActivitiesActivity.class, open).setup().get();
        WebView web = a.findViewById(R.id.webview);
        Session.await("the activity page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Checks the exact address the page's WebView loads.
        assertEquals("http://promo.example/activity/reading-month.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mainFeed() throws Exception {
        // Grants calendar permissions and registers SystemCalendar under the calendar authority,
        // so the feed's calendar queries hit the in-memory tables.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(SystemCalendar.class, "com.android.calendar");
        data.addFamily(Backend.store(), me.id, mom.phone, "妈妈", "2");
        // Mom's post is seeded directly; the feed is expected to show it to me as her family
        // member.
        data.addPost(Backend.store(), mom.id, java.util.Map.of("article_body", "妈妈包了饺子", "is_public", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment feed = openMainPage(main);
        RecyclerView rv = feed.requireView().findViewById(R.id.main_page_rv);
        // The list also holds the header with the remind and scan buttons, so more than one item
        // means the post row has arrived.
        Session.await("the feed", () -> rv.getAdapter().getItemCount() > 1);
        rv.measure(0, 0);
        // A 4000-pixel height lays out more rows than a screen-sized layout would, so that the
        // post row gets created.
        rv.layout(0, 0, 1080, 4000);
        assertTrue(Session.shows(rv, "妈妈包了饺子"));

        // remind_home is found inside the list, since it sits in a feed row rather than elsewhere
        // in the fragment.
        rv.findViewById(R.id.remind_home).performClick();
        assertEquals(RemindActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        feed.requireView().findViewById(R.id.notification_bell).performClick();
        assertEquals(MyMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Set by friendsWithContacts and read by finishAndPost.
     */
    private CreatedynamicsActivity post;
    private ShadowActivity.IntentForResult toFriends;

    /** The post editor's friends screen after every one of these contacts (name, number, …) was ticked in the contacts. */
    private FriendActivity friendsWithContacts(String... namesAndNumbers) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Phone.CONTENT_URI's first path segment is "data", so the inserts below and any later
        // phone query go to SystemCalendar's "data" table. That query returns every row, whatever
        // its selection.
        Robolectric.setupContentProvider(SystemCalendar.class, "com.android.contacts");
        // Arguments come in pairs; an odd count would index past the end at i + 1.
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            ContentValues row = new ContentValues();
            row.put(Phone.DISPLAY_NAME, namesAndNumbers[i]);
            row.put(Phone.NUMBER, namesAndNumbers[i + 1]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, row);
        }
        // Clicking address in the post editor starts the friends screen for a result. That intent
        // is reused below both to build the screen and to route its result back.
        post = Robolectric.buildActivity(CreatedynamicsActivity.class).setup().get();
        post.findViewById(R.id.address).performClick();
        toFriends = shadowOf(post).getNextStartedActivityForResult();
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class, toFriends.intent).setup().get();
        friends.findViewById(R.id.address).performClick();
        ShadowActivity.IntentForResult toContacts = shadowOf(friends).getNextStartedActivityForResult();
        SendToWhoActivity contacts = Robolectric.buildActivity(SendToWhoActivity.class, toContacts.intent).setup().get();
        RecyclerView rows = contacts.findViewById(R.id.lv_main_list);
        // Ticks the first n rows, with n the number of pairs; two contacts tick rows 0 and 1 in
        // insertion order.
        for (int i = 0; i < namesAndNumbers.length / 2; i++) rowBox(rows, i).performClick();
        contacts.findViewById(R.id.finish).performClick();
        // Hands the contacts screen's result to the friends screen, as the framework would have
        // done had the contacts screen been started from it.
        shadowOf(friends).receiveResult(toContacts.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        return friends;
    }

    /** Finishes the friends screen; the post editor gets its result and sends a post. */
    private void finishAndPost(FriendActivity friends) {
        // The result goes back to the post editor by the intent it used to start the friends
        // screen.
        friends.findViewById(R.id.finish).performClick();
        shadowOf(post).receiveResult(toFriends.intent, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        // Both callers must end with only 奶奶 picked, or this label check fails.
        assertEquals("发给[奶奶]", ((TextView) post.findViewById(R.id.SendToWho_text)).getText().toString());
        ((EditText) post.findViewById(R.id.create_content)).setText("周末回家吃饭");
        post.findViewById(R.id.finish).performClick();
    }

    @Test
    public void pickContacts() throws Exception {
        // The number has spaces, but both the post and the family request store "13800000009", so
        // the spaces are removed somewhere in the chain.
        FriendActivity friends = friendsWithContacts("奶奶", "138 0000 0009");
        assertEquals(1, ((RecyclerView) friends.findViewById(R.id.rl)).getAdapter().getItemCount());
        finishAndPost(friends);
        // Sending to a contact creates a post and a family request to that number; the test waits
        // for both.
        Session.await("the post and the family request", () -> !data.posts.isEmpty() && !data.families.isEmpty());
        assertEquals("13800000009", data.posts.get(0).get("send_to_who"));
        assertEquals("13800000009", data.families.get(0).toPhone);
    }

    /** Two contacts picked, one unticked again on the friends screen: only the other is sent to. */
    @Test
    public void untickAPickedContact() throws Exception {
        // Two pairs, so both rows end up ticked on the contacts screen.
        FriendActivity friends = friendsWithContacts("奶奶", "13800000009", "爷爷", "13800000008");
        RecyclerView picked = friends.findViewById(R.id.rl);
        for (int i = 0; i < 2; i++) {
            // The check box's text is the contact's name; clicking 爷爷's box unticks him and leaves
            // only 奶奶.
            if (rowBox(picked, i).getText().toString().equals("爷爷")) rowBox(picked, i).performClick();
        }
        finishAndPost(friends);
        Session.await("the post", () -> !data.posts.isEmpty());
        assertEquals("13800000009", data.posts.get(0).get("send_to_who"));
    }

    /** The check box of a list's row at {@code position}, scrolled to and laid out (a row fills the list). */
    private static CheckBox rowBox(RecyclerView rv, int position) {
        // Scrolls first so the position is in range. Since one row fills the list, the layout then
        // binds exactly that row. Without it, findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(position);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.CheckBox);
    }

    @Test
    public void contactsRefused() throws Exception {
        SendToWhoActivity contacts = Robolectric.buildActivity(SendToWhoActivity.class).setup().get();
        // The contacts permission is requested as soon as the screen is set up; the test answers
        // that request with a denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(contacts).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        contacts.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // When denied, the list gets no adapter at all.
        assertEquals(null, ((RecyclerView) contacts.findViewById(R.id.lv_main_list)).getAdapter());
    }

    /** The scanner's answer (the camera is a device: the result is made here) to a scan from the feed's header. */
    private static Intent scan(MainActivity main, RecyclerView rv, String code, int form) {
        // The header's scan button starts DefinedActivity; the scan result is then fed back as
        // that activity's answer.
        rv.findViewById(R.id.scan).performClick();
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(DefinedActivity.class.getName(), scanner.getComponent().getClassName());
        // Writes the code, the scan type and the form in the order HmsScan.CREATOR reads them.
        // setDataPosition(0) rewinds the parcel so reading starts at the code.
        Parcel p = Parcel.obtain();
        p.writeString(code);
        p.writeInt(HmsScan.QRCODE_SCAN_TYPE);
        p.writeInt(form);
        p.setDataPosition(0);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra(DefinedActivity.SCAN_RESULT, HmsScan.CREATOR.createFromParcel(p)));
        // Returns the screen the app opened for the result, or null when it opened none.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mainFeedScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment feed = openMainPage(main);
        RecyclerView rv = feed.requireView().findViewById(R.id.main_page_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);

        // topic_id=7 in a URL-form code opens TopicActivity with the int extra 7.
        Intent topic = scan(main, rv, "http://scan.example/home?topic_id=7", HmsScan.URL_FORM);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(7, topic.getIntExtra("topic_id", 0));
        // A user's id as plain text, with form 0, opens that user's profile.
        Intent user = scan(main, rv, mom.id, 0);
        assertEquals(OtherActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(mom.id, user.getStringExtra("user_id"));
        // Plain text that matches no user starts nothing.
        assertEquals(null, scan(main, rv, "not a user code", 0));
        // A qr_charge URL opens the charging screen with the whole URL as charger_url.
        Intent charger = scan(main, rv, "http://scan.example/qr_charge?device_serial=CS01", HmsScan.URL_FORM);
        assertEquals(ChargeStationActivity.class.getName(), charger.getComponent().getClassName());
        assertEquals("http://scan.example/qr_charge?device_serial=CS01", charger.getStringExtra("charger_url"));
    }

    /** A home link without a numeric topic id opens nothing, and the feed stays. */
    @Test
    public void mainFeedScanOfAHomeLinkWithoutTopic() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment feed = openMainPage(main);
        RecyclerView rv = feed.requireView().findViewById(R.id.main_page_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);

        // Without a topic_id, and with the non-numeric "7a", no screen is started.
        assertEquals(null, scan(main, rv, "http://scan.example/home", HmsScan.URL_FORM));
        assertEquals(null, scan(main, rv, "http://scan.example/home?topic_id=7a", HmsScan.URL_FORM));
        // A scan the app cannot use must not close the main activity.
        assertTrue(!main.isFinishing());
    }

    /** Opens the plus overlay by the home tab's plus button; its action row. */
    private static View overlay(MainActivity main) throws InterruptedException {
        View plusLayout = main.findViewById(R.id.plusLayout);
        // Clicks plus again on every round until the overlay is visible, since a single early
        // click is not relied on to open it.
        Session.await("the plus overlay", () -> {
            main.findViewById(R.id.plus).performClick();
            return plusLayout.getVisibility() == View.VISIBLE;
        });
        return main.findViewById(R.id.plusActions);
    }

    @Test
    public void plusOverlayActions() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View actions = overlay(main);
        // Repeats the click until a start is queued. peekNextStartedActivity leaves it in the
        // queue, so getNextStartedActivity below still returns it.
        Session.await("the plus page", () -> {
            actions.findViewById(R.id.editTv).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(PlusEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit page is opened in its record mode through the show_type extra.
        assertEquals("activity_plus_edit_record", edit.getStringExtra("show_type"));
        actions.findViewById(R.id.scanIv).performClick();
        assertEquals(DefinedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordAndReplay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every media source reports a duration of 2000 ms and prepares with no delay, so replay
        // can reach STARTED in the test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Clears the AudioPlayer singleton so getInstance below builds a player for this test's
        // activity, not one left from an earlier test.
        ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        overlay(main).findViewById(R.id.recordIv).performClick();
        View recorder = null;
        // Picks the RecordingFragment that is visible. If none is found, recorder stays null and
        // the await below fails with a NullPointerException.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordingFragment && f.isVisible()) recorder = f.requireView();
        }
        // Copied into a final local so the lambda can capture it.
        View v = recorder;
        // The play button gets its listener only once the recorder is set up.
        Session.await("the recorder", () -> v.findViewById(R.id.play).hasOnClickListeners());
        v.findViewById(R.id.start).performClick();
        v.findViewById(R.id.stop).performClick();
        v.findViewById(R.id.play).performClick();
        AudioPlayer player = AudioPlayer.getInstance(main);
        Session.await("the replay", () -> player.getStatus() == BookMediaPlayer.Status.STARTED);
        // Reads the data source string through reflection. The recording must be a file under the
        // cache dir's Record folder named with a record_ prefix.
        String played = ReflectionHelpers.getField(shadowOf(player.getMediaPlayer()).getDataSource(), "dataSource");
        assertTrue(played, played.startsWith(main.getCacheDir().getAbsolutePath() + "/Record/record_"));
        player.release(); // the player is the app's one: the next screen starts from none
    }
}
