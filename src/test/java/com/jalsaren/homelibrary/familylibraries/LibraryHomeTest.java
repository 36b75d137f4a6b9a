/*
 * Tests the library tab of MainActivity and the screens it opens: recommended sections, the
 * catalogue browser, family reading, card redemption, drawing and claiming books, and the
 * catalogue screen. openLibrary taps the tab, idles the main looper, finds LibraryFragment and
 * stores the activity in main, so later intents are read from main's shadow. page picks a child
 * page fragment that has a view, and withText and texts search a view tree for a label or gather
 * all labels. Several tests also read or seed the Backend store directly for the logged-in user.
 */
package com.jalsaren.homelibrary.familylibraries;

import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.content.Intent;
import android.widget.TextView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.familylibraries.randombook.BookClassificationActivity;
import com.jalsaren.homelibrary.familylibraries.randombook.BookListActivity;
import com.jalsaren.homelibrary.familylibraries.randombook.FamilyReadingActivity;
import com.jalsaren.homelibrary.familylibraries.randombook.GetBookActivity;
import com.jalsaren.homelibrary.familylibraries.randombook.RandomBookActivity;
import com.jalsaren.homelibrary.familylibraries.randombook.LibraryChildRecommendFragment;
import com.jalsaren.homelibrary.familylibraries.bookrack.BookRackFragment;
import com.jalsaren.homelibrary.familylibraries.randombook.LibraryFragment;
import com.jalsaren.homelibrary.familylibraries.randombook.SearchBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The library tab of the main screen, on the stand-in's catalogue; the catalogue screen; drawing and claiming free books from it. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHomeTest {

    @Before
    public void setUp() throws Exception {
        LibraryTestSupport.login();
    }

    /**
     * Set by openLibrary, and read by the tests that check the intents started from the library
     * tab.
     */
    private MainActivity main;

    /** The library tab, its catalogue tabs loaded. */
    private LibraryFragment openLibrary() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.family_libraries).performClick();
        // Idling runs the fragment transaction queued by the tab tap, so LibraryFragment is in the
        // manager before the scan.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LibraryFragment library = null;
        // Keeps the last LibraryFragment found, and its pager must then get an adapter before the
        // method returns.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibraryFragment) library = (LibraryFragment) f;
        }
        ViewPager pager = library.requireView().findViewById(R.id.viewPager);
        await("catalogue tabs", () -> pager.getAdapter() != null);
        return library;
    }

    /**
     * Returns the first child of the pager of the given type that has a view, or null if none is
     * created yet.
     */
    private static <T extends Fragment> T page(LibraryFragment lib, Class<T> type) {
        for (Fragment f : lib.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    @Test
    public void recommendedPage() throws Exception {
        LibraryFragment lib = openLibrary();
        LibraryChildRecommendFragment rec = page(lib, LibraryChildRecommendFragment.class);
        LinearLayout sections = rec.requireView().findViewById(R.id.llLinear);
        // Sections are added once the recommend list has arrived, so a non-empty layout implies
        // that call was made.
        await("the recommended sections", () -> sections.getChildCount() > 0);
        assertTrue(LibraryTestSupport.called("user/get_recommend_list"));
        // every book of the seed's sections is shown by name
        assertTrue(texts(sections).contains("小熊的夏天"));
        assertTrue(texts(sections).contains("夏日共读"));

        // another batch of a catalogue's books
        withText(sections, "换一批").performClick();
        await("another batch", () -> LibraryTestSupport.called("user/get_random_recommend_book"));
        // withText takes the first "换一批" in tree order, which belongs to catalogue "2".
        assertEquals("2", LibraryTestSupport.last("user/get_random_recommend_book").fields.get("catalogid"));
        // the audio book's row (听书): onto the shelf and back off, then open it
        TextView join = withText(sections, "加入书架");
        join.performClick();
        // The first add-to-shelf label found is the audio book's row, which is why cntindex is
        // 3001 and the label gains a "√" once it is shelved.
        await("on the shelf", () -> "√已加入书架".equals(join.getText().toString()));
        assertEquals("3001", LibraryTestSupport.last("user/create_book_shelves").fields.get("cntindex"));
        join.performClick();
        await("off the shelf", () -> "加入书架".equals(join.getText().toString()));
        assertEquals(com.jalsaren.homelibrary.backend.Api.OK, LibraryTestSupport.last("user/delete_book_shelves").code);
        // Start reading on the audio book opens ListenToBookActivity, not the reader.
        withText(sections, "开始阅读").performClick();
        assertEquals(com.jalsaren.homelibrary.familylibraries.listenbook.ListenToBookActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookListFromRecommendedPage() throws Exception {
        LibraryChildRecommendFragment rec = page(openLibrary(), LibraryChildRecommendFragment.class);
        LinearLayout sections = rec.requireView().findViewById(R.id.llLinear);
        await("the book list's row", () -> withText(sections, "夏日共读") != null);
        // the row, where a user taps: the title's container
        ((View) withText(sections, "夏日共读").getParent()).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("is_detail", false));
        assertEquals(1, open.getIntExtra("id", 0));
    }

    /**
     * Depth-first, pre-order search for a TextView whose text equals the given text exactly.
     * Returns the first match, or null.
     */
    private static TextView withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void categoryBrowser() throws Exception {
        LibraryFragment lib = openLibrary();
        LibraryChildRecommendFragment rec = page(lib, LibraryChildRecommendFragment.class);
        await("the recommend page's buttons", () -> LibraryTestSupport.called("user/get_recommend_list"));
        // imgSort1 opens the classification screen, which is then built from that very intent.
        rec.requireView().findViewById(R.id.imgSort1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BookClassificationActivity.class.getName(), open.getComponent().getClassName());

        BookClassificationActivity a = Robolectric.buildActivity(BookClassificationActivity.class, open).setup().get();
        // the seed's five books, and a tab per catalogue, the first one's sub-catalogues shown
        assertEquals("共5本", ((TextView) a.findViewById(R.id.tvCount)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The first catalogue tab loads two sub-catalogues with parentid "1", while the count
        // label covers all five seeded books.
        await("the first catalogue's sub-catalogues", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("1", LibraryTestSupport.last("user/get_catalogs").fields.get("parentid"));
    }

    @Test
    public void familyReading() throws Exception {
        // Records a reading of book 2001 for the logged-in user straight in the store, before any
        // screen opens, so the family reading list has an entry.
        com.jalsaren.homelibrary.backend.LibraryArea.read(com.jalsaren.homelibrary.backend.Backend.store(),
                com.jalsaren.homelibrary.backend.Backend.store().userByPhone(LibraryTestSupport.PHONE).id, "2001", 2);
        LibraryFragment lib = openLibrary();
        LibraryChildRecommendFragment rec = page(lib, LibraryChildRecommendFragment.class);
        await("the recommend page's buttons", () -> LibraryTestSupport.called("user/get_recommend_list"));
        rec.requireView().findViewById(R.id.imgSort2).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FamilyReadingActivity.class.getName(), open.getComponent().getClassName());

        FamilyReadingActivity a = Robolectric.buildActivity(FamilyReadingActivity.class, open).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        await("the books read", () -> rv.getAdapter().getItemCount() >= 1);
        assertTrue(LibraryTestSupport.last("user/get_family_read_book").json.contains("山城旧事"));
    }

    @Test
    public void catalogPageAndWrongCardCode() throws Exception {
        LibraryFragment lib = openLibrary();
        ((ViewPager) lib.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // After the pager moves to index 1, idling lets that page's fragment be created.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LibraricsVPFragment cat = null;
        // The page chosen is the LibraricsVPFragment whose arguments carry id 1.
        for (Fragment f : lib.getChildFragmentManager().getFragments()) {
            if (f instanceof LibraricsVPFragment && f.requireArguments().getInt("id") == 1) cat = (LibraricsVPFragment) f;
        }
        RecyclerView rv = cat.requireView().findViewById(R.id.rv);
        // An effectively final copy, so the lambdas can use it.
        LibraricsVPFragment page1 = cat;
        await("the sub-catalogues", () -> rv.getAdapter().getItemCount() >= 2);

        page1.requireView().findViewById(R.id.month).performClick();
        // The month button shows a PopupWindow, reached through the application shadow's latest
        // popup.
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.Text)).setText("JT20260101READ00");
        // The backend does not know this code, so the redeem call returns NOT_FOUND and a toast
        // reports the refusal.
        pop.findViewById(R.id.get).performClick();
        await("the refusal", () -> "券码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Api.NOT_FOUND, LibraryTestSupport.last("user/user_redeem_card").code);
    }

    /**
     * Joins the text of every TextView in the tree depth-first, with a newline after each. Other
     * leaves add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void libraryHome() throws Exception {
        // Repeats openLibrary's steps with a local main, and also waits for the hot search word to
        // fill the search box.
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

        // slBookshelf starts BookRackFragment as an activity.
        lib.requireView().findViewById(R.id.slBookshelf).performClick();
        assertEquals(BookRackFragment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawAndClaimFreeBooks() throws Exception {
        LibraryFragment lib = openLibrary();
        LibraryChildRecommendFragment rec = page(lib, LibraryChildRecommendFragment.class);
        await("the recommend page's buttons", () -> LibraryTestSupport.called("user/get_recommend_list"));
        // imgSort3 opens RandomBookActivity, which is built from the captured intent.
        rec.requireView().findViewById(R.id.imgSort3).performClick();
        RandomBookActivity draw = Robolectric.buildActivity(RandomBookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager vp = draw.findViewById(R.id.vp);
        // Two get_random_book calls arrive with the first pages. Moving to page 3 makes the third
        // call.
        await("a page per library style, then the way into the library", () -> vp.getAdapter() != null && LibraryTestSupport.count("user/get_random_book") == 2);
        androidx.fragment.app.FragmentPagerAdapter pages = (androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter();
        assertEquals(4, pages.getCount());
        vp.setCurrentItem(3, false);
        await("the single book", () -> LibraryTestSupport.count("user/get_random_book") == 3);
        // 换一批 on the second page: another batch, with another book first
        RecyclerView grid = pages.getItem(1).requireView().findViewById(R.id.rl);
        // Notes the first book's cntindex. In_a_batch then makes the fourth call, and the first
        // row must lead elsewhere.
        FindBooksTest.row(grid, 0).performClick();
        String first = shadowOf(draw).getNextStartedActivity().getStringExtra("cntindex");
        pages.getItem(1).requireView().findViewById(R.id.In_a_batch).performClick();
        LibraryTestSupport.awaitCalls("user/get_random_book", 4);
        FindBooksTest.row(grid, 0).performClick();
        assertNotEquals(first, shadowOf(draw).getNextStartedActivity().getStringExtra("cntindex"));
        // Access_to_the_library starts LibrariesFragment, which is started as an activity.
        pages.getItem(3).requireView().findViewById(R.id.Access_to_the_library).performClick();
        assertEquals(LibrariesFragment.class.getName(), shadowOf(draw).getNextStartedActivity().getComponent().getClassName());

        // ll on page 0 opens GetBookActivity, with five books listed and a claim count of "2 本 ".
        pages.getItem(0).requireView().findViewById(R.id.ll).performClick();
        GetBookActivity a = Robolectric.buildActivity(GetBookActivity.class, shadowOf(draw).getNextStartedActivity()).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TextView count = a.findViewById(R.id.count);
        await("the books to claim", () -> rv.getAdapter().getItemCount() == 5 && "2 本 ".equals(count.getText().toString()));
        FindBooksTest.row(rv, 0).findViewById(R.id.getbook).performClick();
        // the redrawn batch starts further on: the claimed book's row is wherever it shows as claimed
        java.util.function.IntPredicate claimed = i -> shadowOf(((ImageView) FindBooksTest.row(rv, i)
                .findViewById(R.id.getbook)).getDrawable()).getCreatedFromResId() == R.mipmap.ji_reading;
        // The claim drops the count to "1 本 ", and at least one of the five rows shows the
        // ji_reading icon.
        await("one claim fewer", () -> "1 本 ".equals(count.getText().toString()) && java.util.stream.IntStream.range(0, 5).anyMatch(claimed));
        // The store's shelf for the user holds exactly the one claimed book, and tapping its icon
        // opens that book's details.
        java.util.List<String> shelf = com.jalsaren.homelibrary.backend.LibraryArea.shelf(
                com.jalsaren.homelibrary.backend.Backend.store(), com.jalsaren.homelibrary.backend.Backend.store().userByPhone(LibraryTestSupport.PHONE).id);
        assertEquals(1, shelf.size());
        // the claimed book opens
        FindBooksTest.row(rv, java.util.stream.IntStream.range(0, 5).filter(claimed).findFirst().getAsInt()).findViewById(R.id.getbook).performClick();
        Intent book = shadowOf(a).getNextStartedActivity();
        assertEquals(TheBookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(shelf.get(0), book.getStringExtra("cntindex"));
    }

    @Test
    public void claimLimitReached() throws Exception {
        // Group id 2 offers three books and one claim. Once that claim is used, the other rows
        // switch to the no_getbook icon.
        GetBookActivity a = Robolectric.buildActivity(GetBookActivity.class, new Intent().putExtra("id", 2)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TextView count = a.findViewById(R.id.count);
        await("the books to claim", () -> rv.getAdapter().getItemCount() == 3 && "1 本 ".equals(count.getText().toString()));
        FindBooksTest.row(rv, 0).findViewById(R.id.getbook).performClick();
        await("no claims left", () -> "0 本 ".equals(count.getText().toString()) && shadowOf(((ImageView) FindBooksTest.row(rv, 1)
                .findViewById(R.id.getbook)).getDrawable()).getCreatedFromResId() == R.mipmap.no_getbook);
        // Tapping an unclaimed row with no claims left only shows the limit toast, so choose_book
        // stays at one call.
        FindBooksTest.row(rv, 1).findViewById(R.id.getbook).performClick();
        assertTrue(ShadowToast.showedToast("领取已达上限"));
        assertEquals(1, LibraryTestSupport.count("user/choose_book"));
    }

    @Test
    public void catalogueScreenFavourite() throws Exception {
        // LibrariesFragment is built as an activity and has one pager page for each of the three
        // catalogues.
        LibrariesFragment a = Robolectric.buildActivity(LibrariesFragment.class).setup().get();
        ViewPager vp = a.findViewById(R.id.vp);
        await("a page per catalogue", () -> vp.getAdapter() != null);
        assertEquals(3, vp.getAdapter().getCount());
        Fragment first = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(0);
        RecyclerView subs = first.requireView().findViewById(R.id.rv);
        await("the sub-catalogues", () -> subs.getAdapter() != null && subs.getAdapter().getItemCount() >= 2);
        // Each sub-catalogue row holds its own RecyclerView of books. no_collect on the first book
        // sends create_favorites.
        RecyclerView books = FindBooksTest.row(subs, 0).findViewById(R.id.rl);
        await("a sub-catalogue's books", () -> books.getAdapter() != null && books.getAdapter().getItemCount() > 0);
        FindBooksTest.row(books, 0).findViewById(R.id.no_collect).performClick();
        await("the favourite", () -> ShadowToast.showedToast("收藏成功"));
        assertEquals(Api.OK, LibraryTestSupport.last("user/create_favorites").code);
    }
}
