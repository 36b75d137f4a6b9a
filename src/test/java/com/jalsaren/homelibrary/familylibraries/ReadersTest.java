/*
 * Checks the reader screens against reading records put straight into the store. The screens
 * covered are a book's readers, liking a reader and taking the like back, a reader's notes, and
 * the reading rank with its share button. setUp logs a user in and records reads for that user and
 * a second, non-family reader. Each test waits for answered calls or filled lists before asserting
 * on rows, call fields or the activity started.
 */
package com.jalsaren.homelibrary.familylibraries;

import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.await;
import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.awaitCalls;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.LibraryArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.familylibraries.bookreading.FamilyReadingFragment;
import com.jalsaren.homelibrary.familylibraries.bookreading.ReadTheDetailsActivity;
import com.jalsaren.homelibrary.familylibraries.bookreading.UserReadStatusActivity;
import com.jalsaren.homelibrary.familylibraries.bookreading.YouAreReadingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Who reads a book and liking a reader, a reader's notes, the reading rank. */
@RunWith(RobolectricTestRunner.class)
public class ReadersTest {

    private Store.User me;
    /**
     * A second user, who is not family of this user, so it appears only in the all-readers tab.
     */
    private Store.User reader;

    @Before
    public void setUp() throws Exception {
        me = LibraryTestSupport.login();
        reader = Backend.store().userForPhone("13800000002");
        // The nickname is set directly on the store's user, so the screens get it from the
        // backend.
        reader.nickname = "小林";
        // The reader reads 2001 and 2002, and this user reads only 2002. That gives book 2001 one
        // reader and puts the reader ahead in the rank.
        LibraryArea.read(Backend.store(), reader.id, "2001", 3);
        LibraryArea.read(Backend.store(), me.id, "2002", 1);
        LibraryArea.read(Backend.store(), reader.id, "2002", 2);
    }

    @Test
    public void whoReadsTheBook() throws Exception {
        ReadTheDetailsActivity a = Robolectric.buildActivity(ReadTheDetailsActivity.class,
                new Intent().putExtra("cntindex", "2001")).setup().get();
        // Both tabs are fragments of the one activity and are found by type; if one were absent,
        // its variable would stay null and the requireView call on it would fail.
        YouAreReadingFragment everyone = null;
        FamilyReadingFragment family = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof YouAreReadingFragment) everyone = (YouAreReadingFragment) f;
            if (f instanceof FamilyReadingFragment) family = (FamilyReadingFragment) f;
        }
        RecyclerView rv = everyone.requireView().findViewById(R.id.rl);
        // Only the reader has read 2001, so the all-readers tab fills with one row.
        await("the book's readers", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // the family tab: the reader is no family, so it shows the way to add family
        RecyclerView familyRows = family.requireView().findViewById(R.id.rl);
        // The family tab shows its empty state by hiding its list.
        await("the family tab's empty state", () -> familyRows.getVisibility() == View.GONE);

        View row = FindBooksTest.row(rv, 0);
        row.findViewById(R.id.can_zan).performClick();
        awaitCalls("user/zan_book_user", 1);
        assertEquals(Api.OK, LibraryTestSupport.last("user/zan_book_user").code);
        // The like names the reader of the tapped row in the user_id field.
        assertEquals(reader.id, LibraryTestSupport.last("user/zan_book_user").fields.get("user_id"));
        // the same tap again takes the like back
        FindBooksTest.row(rv, 0).findViewById(R.id.can_zan).performClick();
        // Waiting for a count of 2 picks up the second, unliking call.
        assertEquals(Api.OK, awaitCalls("user/zan_book_user", 2).code);

        // a reader's notes on the book
        Intent notes = new Intent().putExtra("user_id", reader.id).putExtra("cntindex", "2001");
        // Building the screen is enough, since it asks for the reader's notes on the book named in
        // its extras.
        Robolectric.buildActivity(MoreNotesActivity.class, notes).setup();
        assertEquals(reader.id, awaitCalls("user/get_book_marks", 1).fields.get("user_id"));
    }

    @Test
    public void readingRank() throws Exception {
        RankingListActivity a = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Each user with reads gets one row: the reader and this user.
        await("the rank", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // the reader of two books ranks first, this user second
        assertEquals(true, awaitCalls("user/get_user_read_status", 1).json.contains("\"rank\":2"));

        // The share button opens this user's read status screen.
        a.findViewById(R.id.share).performClick();
        assertEquals(UserReadStatusActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
