/*
 * Checks the shelf screen and the user's own books, with shelf entries and paid books put into the
 * store before the screen is built. The shelf test opens each book from its cover and removes one
 * by long press and confirm. It then checks both the store and the list. The second test follows
 * the first row to the own-books list and one book's details. Rows come from the local row helper,
 * which lays the list out at a fixed size so its view holders exist.
 */
package com.jalsaren.homelibrary.familylibraries;

import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.await;
import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.awaitCalls;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.LibraryArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.familylibraries.bookrack.BookRackFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My shelf, its books opened and one taken off by a long press; my own books. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    private Store.User user;

    @Before
    public void setUp() throws Exception {
        user = LibraryTestSupport.login();
    }

    /**
     * A RecyclerView makes view holders only after measure and layout, so the list is laid out at
     * 1080 by 4000 px, tall enough for these rows; a position without a holder gives null.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    @Test
    public void myShelf() throws Exception {
        // Shelved in this order, so with newest first 3001 comes before 2001.
        LibraryArea.shelve(Backend.store(), user.id, "2001");
        LibraryArea.shelve(Backend.store(), user.id, "3001");
        BookRackFragment a = Robolectric.buildActivity(BookRackFragment.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rl);
        // Row 0 is the entry to the own books, as myOwnBooks shows, so the two shelved books take
        // rows 1 and 2.
        await("the shelf's books", () -> rv.getAdapter().getItemCount() == 3);

        // newest first: the audio book opens the player, the other one the reader
        row(rv, 2).findViewById(R.id.bookimage).performClick();
        Intent read = shadowOf(a).getNextStartedActivity();
        // Row 2 is 2001, the first shelved, which opens the reader with its index as cntindex.
        assertEquals(ReadingBooksActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("2001", read.getStringExtra("cntindex"));
        // Row 1 is 3001, the audio book, which opens the player instead.
        row(rv, 1).findViewById(R.id.bookimage).performClick();
        assertEquals(com.jalsaren.homelibrary.familylibraries.listenbook.ListenToBookActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A long press asks for confirmation; its positive button sends the delete.
        row(rv, 1).findViewById(R.id.bookimage).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitCalls("user/delete_book_shelves", 1);
        // Only 2001 stays in the store, and the list loses that row, going from 3 rows to 2.
        assertEquals(List.of("2001"), LibraryArea.shelf(Backend.store(), user.id));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void myOwnBooks() throws Exception {
        // One paid book, so the own-books list should hold exactly one row.
        LibraryArea.markPaid(Backend.store(), user.id, "1002");
        BookRackFragment shelf = Robolectric.buildActivity(BookRackFragment.class).setup().get();
        RecyclerView rv = shelf.findViewById(R.id.rl);
        // Waiting for the own-books call lets row 0 be filled before it is clicked.
        awaitCalls("user/get_user_books", 1);
        row(rv, 0).performClick();
        Intent open = shadowOf(shelf).getNextStartedActivity();
        assertEquals(com.jalsaren.homelibrary.familylibraries.bookrack.UserBooksActivity.class.getName(), open.getComponent().getClassName());

        // Built from the recorded intent, so it keeps the extras the shelf gave it.
        android.app.Activity mine = Robolectric.buildActivity(com.jalsaren.homelibrary.familylibraries.bookrack.UserBooksActivity.class, open).setup().get();
        RecyclerView books = mine.findViewById(R.id.rl);
        await("my own books", () -> books.getAdapter() != null && books.getAdapter().getItemCount() == 1);
        row(books, 0).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(TheBookDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The details screen gets the paid book's index as cntindex.
        assertEquals("1002", detail.getStringExtra("cntindex"));
    }
}
