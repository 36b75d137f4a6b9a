/*
 * Robolectric tests for MainActivity's calendar tab: the CalendarFragment home, its
 * CalendarListFragment children by show type, the CalendarDetailActivity pager, and the
 * system-calendar event, alarm-clock intent and AlarmManager alarm a reminder produces. The home
 * and list helpers find fragments by class and show type and throw AssertionError when none
 * matches. Two tests change the default time zone; restoreZone puts back the zone captured when
 * the test instance was made, so later tests keep the zone they started with. Each test builds its
 * own posts and family link after setUp resets the backend.
 */
package com.jalsaren.homelibrary.familydynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.FamilyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;

/** The calendar home tab and its lists by type (with the reminders' calendar events and alarms), on posts the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private Store.User me;
    private Store.User mom;
    private FamilyArea.Data data;
    /**
     * JUnit makes a fresh instance for each test method, so this holds the default zone as each
     * test starts, before any setDefault below.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.reset();
        me = Session.user("13800000001", "小明");
        mom = Session.user("13800000002", "妈妈");
        data = FamilyArea.data(Backend.store());
        Session.login(me);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Every post made through this helper is marked not public; only the author and type vary.
     */
    private FamilyArea.Post post(Store.User u, String type, String body) {
        return data.addPost(Backend.store(), u.id, Map.of("article_type", type, "article_body", body, "is_public", "0"));
    }

    private CalendarFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) return (CalendarFragment) f;
        }
        throw new AssertionError("no CalendarFragment");
    }

    /**
     * The tests treat show type 0 as the list of all entries and 1 as the reminders list.
     */
    private CalendarListFragment list(CalendarFragment home, int type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof CalendarListFragment && ((CalendarListFragment) f).getShowType() == type) {
                return (CalendarListFragment) f;
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    @Test
    public void calendarHome() throws Exception {
        // a device zone whose date is not Shanghai's now: an entry made today still reads as today
        int hour = java.time.ZonedDateTime.now(java.time.ZoneId.of("Asia/Shanghai")).getHour();
        // Etc names invert the sign, so Etc/GMT+12 is UTC-12. Shanghai is UTC+8: at 10:00 there it
        // is 14:00 the day before in UTC-12, and at 20:00 there it is 02:00 the next day in
        // UTC+14, so the device date always differs from Shanghai's.
        TimeZone.setDefault(TimeZone.getTimeZone(hour < 19 ? "Etc/GMT+12" : "Etc/GMT-14"));
        data.addFamily(Backend.store(), mom.id, me.phone, "儿子", "0");
        post(me, "2", "今天读完了一本书");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CalendarFragment home = home(main);
        View v = home.requireView();

        // The badge, the activity banner and the cached quote under the MMKV key mingyan_content
        // are filled by separate requests, so all three are awaited together.
        Session.await("badge, banner and quote", () -> v.findViewById(R.id.point).getVisibility() == View.VISIBLE
                && v.findViewById(R.id.appActivities).getVisibility() == View.VISIBLE
                && MMKV.defaultMMKV().decodeString("mingyan_content") != null);
        CalendarListFragment all = list(home, 0);
        Session.await("the all list", () -> all.getAdapter().getList().size() == 1);
        assertEquals("今天读完了一本书", all.getAdapter().getList().get(0).getArticle_body());
        RecyclerView rows = all.requireView().findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The row's day suffix must say today even though the device date differs from Shanghai's.
        assertEquals("今天", ((TextView) rows.getChildAt(0).findViewById(R.id.daySuffix)).getText().toString());

        TextView checkout = v.findViewById(R.id.checkout);
        // The click switches the calendar into select mode, and the button then offers to cancel
        // the selection.
        checkout.performClick();
        assertEquals("取消选择", checkout.getText().toString());
        // SimpleDateFormat uses the shifted default zone, so the title must show the device's own
        // date.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) v.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void calendarLists() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Calendar inserts go to the SystemCalendar provider registered under the
        // com.android.calendar authority, so its events table can be read back below.
        Robolectric.setupContentProvider(SystemCalendar.class, "com.android.calendar");
        // a clock app that takes ACTION_SET_ALARM
        android.content.pm.ResolveInfo clock = new android.content.pm.ResolveInfo();
        clock.activityInfo = new android.content.pm.ActivityInfo();
        clock.activityInfo.packageName = "com.android.deskclock";
        clock.activityInfo.name = "com.android.deskclock.HandleApiCalls";
        // Without a resolvable ACTION_SET_ALARM activity the package manager finds no clock app
        // for the alarm intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(AlarmClock.ACTION_SET_ALARM), clock);
        data.addFamily(Backend.store(), mom.id, me.phone, "儿子", "2");
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, 2);
        // The reminder date is two days ahead in the device zone, formatted yyyy-MM-dd.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        FamilyArea.Post pill = data.addPost(Backend.store(), mom.id, Map.of("article_type", "1", "article_body", "记得吃药",
                "remind_time", day + " 08:30:00", "send_interval", "4", "is_public", "0",
                "is_sync_calendar", "1", "is_sync_alarm", "1"));
        // A second entry of type 2, so a count of one in the reminders list shows that it keeps
        // only the type 1 entry.
        post(me, "2", "一条记录");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CalendarFragment home = home(main);
        View v = home.requireView();
        ((ViewPager) v.findViewById(R.id.viewPager)).setCurrentItem(1);
        CalendarListFragment remind = list(home, 1);
        Session.await("the remind list", () -> remind.getAdapter().getList().size() == 1);
        assertEquals("记得吃药", remind.getAdapter().getList().get(0).getArticle_body());

        CalendarView calendar = v.findViewById(R.id.calendarView);
        // CalendarView keeps its marked days in the private map mSchemes keyed by yyyyMMdd, so the
        // date is stripped of dashes and read by reflection.
        Session.await("the calendar dot", () -> ((Map<?, ?>) ReflectionHelpers.getField(calendar, "mSchemes"))
                .containsKey(day.replace("-", "")));
        // peek leaves the intent queued; the getNext call below takes it and checks that the hour
        // 8 from 08:30 was passed.
        Session.await("the alarm", () -> {
            Intent i = shadowOf(main).peekNextStartedActivity();
            return i != null && AlarmClock.ACTION_SET_ALARM.equals(i.getAction());
        });
        assertEquals(8, shadowOf(main).getNextStartedActivity().getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals("记得吃药", SystemCalendar.table("events").get(0).getAsString("title"));

        // the reminder row schedules its own alarm at its time; fired, it reaches AlarmReceiver
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        Session.await("the reminder's alarm", () -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger time must equal the remind time parsed in the default zone, to the
        // millisecond.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(day + " 08:30:00").getTime(), alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        // Firing the alarm must reach AlarmReceiver, which logs the post id under its tag.
        Session.await("the receiver", () -> ShadowLog.getLogsForTag("AlarmReceiver").stream().anyMatch(l -> String.valueOf(pill.id).equals(l.msg)));
    }

    @Test
    public void swipeThroughDetail() throws Exception {
        data.addFamily(Backend.store(), mom.id, me.phone, "儿子", "2");
        FamilyArea.Post p = post(mom, "2", "妈妈种的花开了");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CalendarListFragment all = list(home(main), 0);
        Session.await("the all list", () -> all.getAdapter().getList().size() == 1);
        RecyclerView rv = all.requireView().findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        // The row click only starts an intent; the detail activity is built from that same intent
        // below so it gets the row's extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CalendarDetailActivity.class.getName(), next.getComponent().getClassName());

        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class, next).setup().get();
        View decor = detail.getWindow().getDecorView();
        Session.await("the entry", () -> Session.shows(decor, "妈妈种的花开了"));
        decor.findViewById(R.id.likeClick).performClick();
        // The like counts only once the store has the id and the detail's counter reads 1.
        Session.await("the like", () -> p.zans.contains(me.id)
                && "1".equals(((TextView) decor.findViewById(R.id.likeCount)).getText().toString()));
        ((android.widget.EditText) decor.findViewById(R.id.comment)).setText("真漂亮");
        decor.findViewById(R.id.send).performClick();
        Session.await("the comment", () -> !data.comments.isEmpty());
        assertEquals("真漂亮", data.comments.get(0).body);
    }

    /** A yearly reminder whose first date is past counts to its next anniversary, ten days ahead. */
    @Test
    public void yearlyReminderCountsToItsNextDate() throws Exception {
        // Fixed to Shanghai so the day count does not hang on the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        java.util.Calendar c = java.util.Calendar.getInstance();
        // One year back and ten days forward gives a first date already past whose date this year
        // is ten days from now.
        c.add(java.util.Calendar.YEAR, -1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 10);
        data.addPost(Backend.store(), me.id, Map.of("article_type", "1", "article_body", "结婚纪念日",
                "remind_time", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 08:30:00",
                "send_interval", "3", "is_public", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CalendarListFragment all = list(home(main), 0);
        Session.await("the all list", () -> all.getAdapter().getList().size() == 1);
        RecyclerView rows = all.requireView().findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The row shows a count of days ahead, with 10 as the count.
        assertEquals("天后", ((TextView) rows.getChildAt(0).findViewById(R.id.daySuffix)).getText().toString());
        assertEquals("10", ((TextView) rows.getChildAt(0).findViewById(R.id.day)).getText().toString());
    }

    /** Swiping to the last entry of the detail pager adds the next page once. */
    @Test
    public void detailLoadsTheNextPageOnce() throws Exception {
        data.addFamily(Backend.store(), mom.id, me.phone, "儿子", "2");
        // Eleven posts against a first page of ten leaves exactly one for the next page.
        for (int i = 0; i < 11; i++) {
            post(mom, "2", "第" + i + "条");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CalendarListFragment all = list(home(main), 0);
        Session.await("the first page", () -> all.getAdapter().getList().size() == 10);
        RecyclerView rv = all.requireView().findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Index 9 is the last entry of the first page, which is what triggers the next load.
        pager.setCurrentItem(9);
        Session.await("the next page", () -> pager.getAdapter().getCount() != 10);
        // Waiting for any change and then demanding 11 catches both no load and a page appended
        // twice.
        assertEquals(11, pager.getAdapter().getCount());
    }
}
