/*
 * Robolectric tests for the footprints screen, which lists what the logged-in user has visited.
 * myFootprints records two post visits through MyArea.step, opens the screen from the me tab of
 * MainActivity and checks that the first row opens the later post. goodArticleFootprintsOnReturn
 * records visited links through the backend's create_footsteps call. It checks the good-article
 * tab once, then again after the screen pauses and resumes. Rows can be counted and clicked only
 * once their RecyclerView has been measured and laid out.
 */
package com.jalsaren.homelibrary.my;

import static com.jalsaren.homelibrary.my.MyTesting.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.MyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity;
import com.jalsaren.homelibrary.my.footsteps.GoodaArticleFragment;
import com.jalsaren.homelibrary.my.footsteps.MyFootprintFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My footprints list the posts I opened, newest first, and a row opens its post. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    @Before
    public void startBackend() {
        MyTesting.start();
    }

    @Test
    public void myFootprints() throws Exception {
        Store.User me = MyTesting.login("13800000051", "我");
        // Posts 5 then 6 are visited, so with newest first, row 0 must open post 6.
        MyArea.step(Backend.store(), me.id, 1, "5");
        MyArea.step(Backend.store(), me.id, 1, "6");

        com.jalsaren.homelibrary.MainActivity main = Robolectric.buildActivity(com.jalsaren.homelibrary.MainActivity.class).setup().get();
        main.findViewById(R.id.family_my).performClick();
        // Idling lets the switch to the me tab finish, so the footprint entry is in the layout
        // before it is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.footprint).performClick();
        // The screen is built from the intent the entry started, as the system would launch it.
        MyFootprintFragment page = Robolectric.buildActivity(MyFootprintFragment.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The list is taken from the first fragment of the screen, which is the tab shown by
        // default.
        RecyclerView rows = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rl);
        await("the posts visited", () -> rows.getAdapter().getItemCount() == 2);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ParticularsActivity.class.getName(), open.getComponent().getClassName());
        // Post 6 is the later step, so this confirms the newest-first order.
        assertEquals(6, open.getIntExtra("article_id", 0));
    }

    /** The good-article tab lists each visited link once, and a return to the screen shows a link visited meanwhile. */
    @Test
    public void goodArticleFootprintsOnReturn() throws Exception {
        Store.User me = MyTesting.login("13800000052", "我");
        MyTesting.post(me, "user/create_footsteps", "step_from", "0", "link", "http://article.example/1");
        ActivityController<MyFootprintFragment> screen = Robolectric.buildActivity(MyFootprintFragment.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.vp)).setCurrentItem(2, false);
        RecyclerView rows = MyListsTest.rows(screen.get(), GoodaArticleFragment.class, R.id.rl, 1);
        Thread.sleep(500); // lets any other answer for the first page arrive
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Still one row after the wait: a late answer for the first page must not add the link a
        // second time.
        assertEquals(1, rows.getAdapter().getItemCount());

        MyTesting.post(me, "user/create_footsteps", "step_from", "0", "link", "http://article.example/2");
        // Pausing and then resuming stands for coming back to the screen, and the resume must
        // reload the tab to show the second link.
        screen.pause().resume();
        await("the link visited meanwhile", () -> rows.getAdapter().getItemCount() == 2);
    }
}
