/*
 * Tests the search screen, the recommended book list screens and a catalogue's all-books screen
 * against the Backend's seeded books. Each test logs in, opens a screen, waits for its
 * RecyclerView to fill, taps a row through row(), and checks either the next started intent or the
 * fields of the last search or list call. row is also used by the other test classes to reach list
 * rows that have not been laid out yet.
 */
package com.jalsaren.homelibrary.familylibraries;

import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.familylibraries.randombook.BookListActivity;
import com.jalsaren.homelibrary.familylibraries.randombook.SearchBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All books of a catalogue, searching books, the recommended book lists. */
@RunWith(RobolectricTestRunner.class)
public class FindBooksTest {

    @Before
    public void setUp() throws Exception {
        LibraryTestSupport.login();
    }

    /**
     * Measures and lays out the list at an exact 1080x4000, because the adapter has no view
     * holders without a layout pass. Returns null when the position has no holder after that pass.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    @Test
    public void searchBooks() throws Exception {
        // search_text is only the initial text. Replacing etSearch's text with "山城" sends a
        // suggestion search under book_name.
        SearchBookActivity a = Robolectric.buildActivity(SearchBookActivity.class,
                new Intent().putExtra("search_text", "月亮船")).setup().get();
        ((EditText) a.findViewById(R.id.etSearch)).setText("山城");
        RecyclerView suggestions = a.findViewById(R.id.simpleRecycler);
        await("the suggestions", () -> suggestions.getVisibility() == View.VISIBLE
                && suggestions.getAdapter().getItemCount() == 1);
        assertEquals("山城", LibraryTestSupport.last("user/search_book").fields.get("book_name"));

        // the suggestion runs the full search
        row(suggestions, 0).performClick();
        // Tapping the suggestion searches again with the book's full name, and that reply holds
        // cntindex 2001.
        RecyclerView results = a.findViewById(R.id.recyclerView);
        await("the results", () -> results.getVisibility() == View.VISIBLE);
        assertEquals("山城旧事", LibraryTestSupport.last("user/search_book").fields.get("book_name"));
        assertEquals(true, LibraryTestSupport.last("user/search_book").json.contains("\"cntindex\":\"2001\""));
    }

    @Test
    public void bookLists() throws Exception {
        // With is_detail false, the screen lists book lists for id 1. Tapping a row opens the same
        // activity class with is_detail true.
        BookListActivity lists = Robolectric.buildActivity(BookListActivity.class,
                new Intent().putExtra("is_detail", false).putExtra("id", 1)).setup().get();
        RecyclerView rv = lists.findViewById(R.id.recyclerView);
        await("the book lists", () -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        Intent detail = shadowOf(lists).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(true, detail.getBooleanExtra("is_detail", false));

        // Built from that detail intent, the screen shows the list's title and its two books.
        // Position 1 leads to book 1002.
        BookListActivity one = Robolectric.buildActivity(BookListActivity.class, detail).setup().get();
        RecyclerView books = one.findViewById(R.id.recyclerView);
        await("the list's books", () -> books.getAdapter().getItemCount() == 2);
        assertEquals("夏日共读", ((TextView) one.findViewById(R.id.titleText)).getText().toString());
        row(books, 1).performClick();
        Intent book = shadowOf(one).getNextStartedActivity();
        assertEquals(TheBookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1002", book.getStringExtra("cntindex"));
    }

    @Test
    public void allBooks() throws Exception {
        // The catalogue id goes in as the int 21 and is sent as the string field catalogindex
        // "21".
        AllBooksActivity a = Robolectric.buildActivity(AllBooksActivity.class,
                new Intent().putExtra("id", 21).putExtra("title", "小说")).setup().get();
        await("the catalogue's books", () -> LibraryTestSupport.called("user/get_books"));
        assertEquals("21", LibraryTestSupport.last("user/get_books").fields.get("catalogindex"));
        assertEquals(true, LibraryTestSupport.last("user/get_books").json.contains("山城旧事"));
    }
}
