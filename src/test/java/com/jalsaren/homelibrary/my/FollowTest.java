/*
 * Robolectric tests for following: the follow button on another user's profile, the fans count on
 * my own profile, the page for an id with no account, and the follow toggle inside the fans list.
 * Each test first starts the backend through MyTesting, logs in one account and creates a second
 * one. A prior follow is written straight into the store before the screen is built, so the first
 * load already sees it. Checks read both the visible text and the store through MyArea, so the
 * screen and the data must agree. dialogOf finds the confirm dialog that unfollowing shows.
 */
package com.jalsaren.homelibrary.my;

import static com.jalsaren.homelibrary.my.MyTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.MyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My own profile page, following from another user's profile, and the follows and fans lists with their toggle. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * me is the logged-in account; other exists in the store but is never logged in.
     */
    private Store.User me;
    private Store.User other;

    @Before
    public void startBackend() throws Exception {
        // The backend is started before the two accounts are made, so the accounts are created in
        // the backend these tests run against.
        MyTesting.start();
        me = MyTesting.login("13800000031", "我");
        other = MyTesting.user("13800000032", "邻居");
    }

    /**
     * Searches only the activity's top-level fragments and returns the first TDialog; when there
     * is none, the test fails with an AssertionError.
     */
    private static TDialog dialogOf(androidx.fragment.app.FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog) return (TDialog) f;
        }
        throw new AssertionError("no dialog shown");
    }

    @Test
    public void otherUsersProfile() throws Exception {
        OtherActivity page = Robolectric.buildActivity(OtherActivity.class,
                new Intent().putExtra("user_id", other.id)).setup().get();
        TextView follow = page.findViewById(R.id.tv_follow);
        // The button's follow text is taken as the sign that the profile load has finished.
        await("the profile", () -> "+ 关注".equals(follow.getText().toString()));

        follow.performClick();
        await("followed", () -> "已关注".equals(follow.getText().toString()));
        assertTrue(MyArea.follows(Backend.store(), me.id, other.id));

        // A second click on a followed user asks for confirmation instead of unfollowing at once.
        follow.performClick();
        // Idling the main looper lets the dialog fragment attach before its submit button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        dialogOf(page).getView().findViewById(R.id.submit).performClick();
        await("unfollowed", () -> "+ 关注".equals(follow.getText().toString()));
        assertTrue(!MyArea.follows(Backend.store(), me.id, other.id));
    }

    /** My own profile page counts my fans and opens their list. */
    @Test
    public void myProfilePage() throws Exception {
        // other follows me before the page is built, so the fans count loads as 1.
        MyArea.follow(Backend.store(), other.id, me.id);
        MyFragment page = Robolectric.buildActivity(MyFragment.class).setup().get();
        TextView fans = page.findViewById(R.id.fans_count);
        await("the profile", () -> "1".equals(fans.getText().toString()));
        fans.performClick();
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(FollowAndFansActivity.class.getName(), list.getComponent().getClassName());
        // The fans count passes show_type 2 and my own id; followsAndFans builds the list screen
        // with this same pair.
        assertEquals(2, list.getIntExtra("show_type", 0));
        assertEquals(me.id, list.getStringExtra("user_id"));
    }

    @Test
    public void unknownUserClosesProfile() throws Exception {
        OtherActivity page = Robolectric.buildActivity(OtherActivity.class,
                new Intent().putExtra("user_id", "999")).setup().get();
        await("the page to close", page::isFinishing);
        // A profile for an id with no account finishes itself with result code 30001.
        assertEquals(30001, shadowOf(page).getResultCode());
    }

    @Test
    public void followsAndFans() throws Exception {
        MyArea.follow(Backend.store(), other.id, me.id);
        FollowAndFansActivity lists = Robolectric.buildActivity(FollowAndFansActivity.class,
                new Intent().putExtra("show_type", 2).putExtra("user_id", me.id)).setup().get();
        View fansPage = null;
        // The last FansFragment found supplies the view; if none is attached, fansPage stays null
        // and the next line fails.
        for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
            if (f instanceof FansFragment) fansPage = f.getView();
        }
        RecyclerView rows = fansPage.findViewById(R.id.recyclerView);
        await("the fans list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // RecyclerView creates row views only after measure and layout, so getChildAt(0) needs
        // both calls; 1080 by 1920 is just a screen-sized box.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("邻居", ((TextView) row.findViewById(R.id.username)).getText().toString());
        TextView follow = row.findViewById(R.id.follow);
        await("the row's state", () -> "+ 关注".equals(follow.getText().toString()));

        follow.performClick();
        // The click must write a follow from me to other in the store, and the row's label must
        // then flip to followed.
        await("followed back", () -> MyArea.follows(Backend.store(), me.id, other.id));
        await("the row's new state", () -> "已关注".equals(follow.getText().toString()));
    }
}
