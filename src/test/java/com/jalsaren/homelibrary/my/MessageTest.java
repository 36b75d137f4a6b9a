/*
 * Robolectric tests for the messages screen. myMessages writes a like notification straight into
 * the store, switches the pager to tab 1, and checks the liker's nickname and that only tab 1's
 * unread dot is visible. markMessageRead builds the like through backend calls instead: a post, a
 * family link and then the like. It clicks the row and checks that the message's status turns 1
 * and that the post opens. likesList returns the list of the resumed MyMessageFragment, which is
 * the tab on screen.
 */
package com.jalsaren.homelibrary.my;

import static com.jalsaren.homelibrary.my.MyTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.MyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.util.NoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My messages list the stand-in's likes and show each tab's unread dot; opening one marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void startBackend() {
        MyTesting.start();
    }

    @Test
    public void myMessages() throws Exception {
        Store.User me = MyTesting.login("13800000041", "我");
        Store.User fan = MyTesting.user("13800000042", "点赞的人");
        // A LIKE notification from fan to me, which the test expects under tab 1.
        MyArea.notify(Backend.store(), me.id, fan.id, MyArea.LIKE, 7, 0, "");

        MyMessageActivity page = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ((NoScrollViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // likesList is called again on every check, because the fragment may attach or resume only
        // after the switch.
        await("the likes tab", () -> likesList(page) != null && likesList(page).getAdapter() != null
                && likesList(page).getAdapter().getItemCount() == 1);
        RecyclerView rows = likesList(page);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("点赞的人", ((TextView) rows.getChildAt(0).findViewById(R.id.nickname)).getText().toString());
        await("the likes dot", () -> page.getPointViewList().get(1).getVisibility() == View.VISIBLE);
        // Tab 0 holds no unread message, so its dot must not be visible.
        assertNotEquals(View.VISIBLE, page.getPointViewList().get(0).getVisibility());
    }

    @Test
    public void markMessageRead() throws Exception {
        Store.User me = MyTesting.login("13800000043", "我");
        Store.User fan = MyTesting.user("13800000044", "点赞的人");
        MyTesting.post(me, "user/create_jiashi_article", "article_body", "我的家时");
        // posts.get(0) is taken to be the post just created, which assumes the family posts list
        // was empty before it.
        int post = com.jalsaren.homelibrary.backend.FamilyArea.data(Backend.store()).posts.get(0).id;
        synchronized (Backend.store()) {
            // fan joins my family before the like, the setup under which the like must reach my
            // messages.
            com.jalsaren.homelibrary.backend.FamilyArea.data(Backend.store()).addFamily(Backend.store(), me.id, fan.phone, "", "2");
        }
        MyTesting.post(fan, "user/zan_jiashi_article_comment", "article_id", "" + post, "status", "0");
        // The message with id 1 is kept by reference, so the await below reads its live status
        // field after the click.
        MyArea.Message msg = MyArea.message(Backend.store(), 1);

        MyMessageActivity page = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ((NoScrollViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        View row = MyListsTest.rows(page, MyMessageFragment.class, R.id.recyclerView, 1).getChildAt(0);
        await("the post's text", () -> "我的家时".equals(((TextView) row.findViewById(R.id.content_title)).getText().toString()));
        row.findViewById(R.id.content).performClick();
        // Clicking the content must mark the message read, shown as status 1, and open the post by
        // its article_id.
        await("the message read", () -> msg.status == 1);
        assertEquals(post, shadowOf(page).getNextStartedActivity().getIntExtra("article_id", 0));
    }

    private static RecyclerView likesList(MyMessageActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment with a view counts; the method returns null until one is
            // ready.
            if (f instanceof MyMessageFragment && f.isResumed() && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }
}
