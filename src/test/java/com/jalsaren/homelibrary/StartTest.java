/*
 * Checks the app's start path under Robolectric. StartActivity chooses GuideActivity or
 * MainActivity and passes on a push extra, and GuideActivity's enter button leads to MainActivity.
 * MainActivity's bottom tabs each put an expected class in frame_layout, and its plus overlay
 * opens and closes. Each test resets Backend first. One test sets the guide flag in the "book"
 * MMKV directly, and another expects that just building GuideActivity makes the next StartActivity
 * go to MainActivity.
 */
package com.jalsaren.homelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalsaren.homelibrary.backend.Backend;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: guide on a first run, then the main screen with its tabs and plus overlay. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startBackend() {
        Backend.start();
        Backend.reset();
    }

    private Intent nextStarted(android.app.Activity a) {
        // Takes the queued Intent off the queue, so each call returns the next launch.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensGuideThenMain() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), nextStarted(first).getComponent().getClassName());

        // Only setup runs here, with no clicks. That alone must be enough for the second
        // StartActivity to skip the guide.
        Robolectric.buildActivity(GuideActivity.class).setup();
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void pushedArticleIsHandedOn() {
        // The guide flag is turned off first so that StartActivity's launch is the one carrying
        // the push extra.
        MMKV.mmkvWithID("book").encode("is_need_show_guide", false);
        Intent push = new Intent().putExtra("article_id", "42");
        StartActivity a = Robolectric.buildActivity(StartActivity.class, push).setup().get();
        assertEquals("42", nextStarted(a).getStringExtra("article_id"));
    }

    @Test
    public void guideEnterOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // Index 2 is the third page, reached without animation. Idling lets the pager settle
        // before enter is clicked.
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        guide.findViewById(R.id.enter).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tabsShowTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.family_dynamics, R.id.family_libraries, R.id.favorite, R.id.family_discover, R.id.family_my};
        // pages[i] is the class expected in frame_layout after clicking tabs[i].
        Class<?>[] pages = {com.jalsaren.homelibrary.familydynamics.CalendarFragment.class,
                com.jalsaren.homelibrary.familylibraries.randombook.LibraryFragment.class,
                com.jalsaren.homelibrary.collector.AllGoodArticleActivity.class,
                com.jalsaren.homelibrary.discover.DiscoverTitleFragment.class,
                com.jalsaren.homelibrary.my.MyselfFragment1.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            androidx.fragment.app.Fragment shown = null;
            // Only visible fragments hosted in frame_layout count; fragments in other containers
            // are ignored.
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getId() == R.id.frame_layout) shown = f;
            }
            assertEquals(pages[i], shown.getClass());
        }
    }

    @Test
    public void plusOverlayOpensAndCloses() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View plus = new View(main);
        // initPlusLayout attaches the overlay's opening to the given view, so clicking this new
        // View opens it.
        main.initPlusLayout(plus);
        plus.performClick();
        assertEquals(View.VISIBLE, main.plusLayout.getVisibility());
        main.close.performClick();
        assertEquals(View.GONE, main.plusLayout.getVisibility());
        // The overlay is reopened so that the back press is checked as a second way to close it.
        plus.performClick();
        main.onBackPressed();
        assertEquals(View.GONE, main.plusLayout.getVisibility());
    }
}
