package com.jalsaren.homelibrary.familylibraries;

import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.familylibraries.bookrack.BookRackFragment;
import com.jalsaren.homelibrary.familylibraries.randombook.LibraryFragment;
import com.jalsaren.homelibrary.familylibraries.randombook.SearchBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B1: the library tab of the main screen, on the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHomeTest {

    @Before
    public void setUp() {
        LibraryTestSupport.login();
    }

    @Test
    public void libraryHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.family_libraries).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LibraryFragment library = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibraryFragment) library = (LibraryFragment) f;
        }
        LibraryFragment lib = library;
        ViewPager pager = lib.requireView().findViewById(R.id.viewPager);
        TextView search = lib.requireView().findViewById(R.id.tvSearch);
        await("catalogue tabs and hot search", () -> pager.getAdapter() != null && "月亮船".equals(search.getText().toString()));

        // the recommend page, then one page per catalogue of the seed (少儿, 文学, 听书)
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("推荐", lib.titleList.get(0).getCatalogname());
        assertEquals("听书", lib.titleList.get(3).getCatalogname());

        search.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchBookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("月亮船", next.getStringExtra("search_text"));

        lib.requireView().findViewById(R.id.slBookshelf).performClick();
        assertEquals(BookRackFragment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
