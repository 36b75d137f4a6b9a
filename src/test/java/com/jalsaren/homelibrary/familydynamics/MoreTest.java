package com.jalsaren.homelibrary.familydynamics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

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

/** Picking recipients from the family (D7) and the app-activity page (D12). */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    private Store.User me;
    private Store.User mom;
    private FamilyArea.Data data;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        me = Session.user("13800000001", "小明");
        mom = Session.user("13800000002", "妈妈");
        data = FamilyArea.data(Backend.store());
        Session.login(me);
    }

    @Test
    public void pickRecipients() throws Exception {
        data.addFamily(Backend.store(), me.id, mom.phone, "妈妈", "2");
        FamilyActivity a = Robolectric.buildActivity(FamilyActivity.class, new Intent()
                .putStringArrayListExtra("phone", new ArrayList<>())
                .putStringArrayListExtra("phonename", new ArrayList<>())).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        Session.await("the family", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).findViewById(R.id.rl).performClick();
        a.findViewById(R.id.confirm).performClick();
        assertEquals(16, shadowOf(a).getResultCode());
        assertEquals("[妈妈:" + mom.phone + "]", shadowOf(a).getResultIntent().getStringArrayListExtra("phone").toString());
    }

    @Test
    public void appActivityPage() throws Exception {
        AppActivitiesActivity a = Robolectric.buildActivity(AppActivitiesActivity.class,
                new Intent().putExtra("nikename", "小明")).setup().get();
        WebView web = a.findViewById(R.id.webview);
        Session.await("the activity page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://promo.example/activity/reading-month.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mainFeed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(SystemCalendar.class, "com.android.calendar");
        data.addFamily(Backend.store(), me.id, mom.phone, "妈妈", "2");
        data.addPost(Backend.store(), mom.id, java.util.Map.of("article_body", "妈妈包了饺子", "is_public", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment feed = new MainPageFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, feed).commitNow();
        RecyclerView rv = feed.requireView().findViewById(R.id.main_page_rv);
        Session.await("the feed", () -> rv.getAdapter().getItemCount() > 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        assertTrue(Session.shows(rv, "妈妈包了饺子"));

        rv.findViewById(R.id.remind_home).performClick();
        assertEquals(RemindActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        feed.requireView().findViewById(R.id.notification_bell).performClick();
        assertEquals(MyMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
