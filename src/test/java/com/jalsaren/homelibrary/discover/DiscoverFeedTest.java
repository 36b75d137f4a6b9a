package com.jalsaren.homelibrary.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.DiscoverArea;
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The discover tab: its three pages, the yard feed with topic rows, the send button. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFeedTest extends DiscoverTestBase {

    private MainActivity main;

    private DiscoverTitleFragment openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.family_discover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverTitleFragment) return (DiscoverTitleFragment) f;
        }
        throw new AssertionError("no discover tab");
    }

    private <T extends Fragment> T page(DiscoverTitleFragment tab, Class<T> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static RecyclerView.Adapter<?> inner(RecyclerView rl) {
        return ((androidx.recyclerview.widget.ConcatAdapter) rl.getAdapter()).getAdapters().get(1);
    }

    @Test
    public void discoverTab() throws Exception {
        login("13800000001");
        DiscoverArea.Posts posts = DiscoverArea.posts(Backend.store());
        for (int i = 1; i <= 4; i++) {
            posts.add(Backend.store(), user.id, "", "院子里的第" + i + "条", "", 1, true);
        }
        DiscoverTitleFragment tab = openTab();
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        await("the pager", () -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // V2: the yard feed, newest first, a topic row after the third post
        DiscoverFragment yard = page(tab, DiscoverFragment.class);
        RecyclerView rl = yard.getView().findViewById(R.id.rl);
        await("the yard feed", () -> inner(rl).getItemCount() >= 5);
        RecyclerView.Adapter<?> feed = inner(rl);
        assertEquals(0, feed.getItemViewType(2));
        assertTrue("a topic row after three posts", feed.getItemViewType(3) != 0);
        assertNotNull(findText(rl, "院子里的第4条"));

        // the send button opens the post editor on the yard
        tab.getView().findViewById(R.id.tvSend).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlusEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("activity_plus_edit_courtyard", next.getStringExtra("show_type"));
    }
}
