/*
 * Drives the book details screen and the reader under Robolectric against the in-process Backend,
 * and checks both what the views show and the API calls recorded by LibraryTestSupport. Each test
 * logs in first, opens an activity with the cntindex and chapterallindex extras, and then waits
 * with await or awaitCalls for the asynchronous replies. Only then does it tap views and assert on
 * LibraryTestSupport.last(...) or on the Backend store's state. The assertions depend on the
 * seeded books 2001 and 1001 and their names. dialogView is shared with FolderTest so it can reach
 * the content of whichever TDialog fragment is showing.
 */
package com.jalsaren.homelibrary.familylibraries;

import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.await;
import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.awaitCalls;
import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.LibraryArea;
import com.jalsaren.homelibrary.backend.Store;
import com.timmy.tdialog.TDialog;

import java.util.HashMap;

import com.jalsaren.homelibrary.bean.BaseData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A book's details and reading it, on the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

    /**
     * Kept so readBook can build the expected reader URL from this user's token in the Backend
     * store.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each request made by the screens carries this user's session.
        user = LibraryTestSupport.login();
    }

    /**
     * Both extras are always put on the intent, and setup() takes the activity through create,
     * start and resume before it is returned.
     */
    private static <T extends Activity> T open(Class<T> type, String cntindex, int chapter) {
        Intent i = new Intent().putExtra("cntindex", cntindex).putExtra("chapterallindex", chapter);
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The view of the TDialog the activity shows now. */
    static View dialogView(FragmentActivity a) throws InterruptedException {
        // The dialog's fragment may have no view right after the tap that shows it, so this polls
        // until some TDialog has one.
        await("a dialog", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof TDialog && f.getView() != null) return true;
            }
            return false;
        });
        View v = null;
        // Scans again and keeps the last matching TDialog in the fragment manager's list. When a
        // second dialog opens over the first, as in FolderTest, that later one's view is what
        // comes back.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog && f.getView() != null) v = f.getView();
        }
        return v;
    }

    @Test
    public void bookDetails() throws Exception {
        TheBookDetailsActivity a = open(TheBookDetailsActivity.class, "2001", 0);
        TextView name = a.findViewById(R.id.bookname);
        TextView shelf = a.findViewById(R.id.shelf);
        // The name matching the seeded title shows that the get_book_detail reply has been bound,
        // so the shelf label is also final.
        await("the book's details", () -> "山城旧事".equals(name.getText().toString()));
        assertEquals("加入书架", shelf.getText().toString());

        // The first tap adds the book to the shelf, and awaitCalls blocks until exactly one create
        // call has been recorded before the label is checked.
        shelf.performClick();
        awaitCalls("user/create_book_shelves", 1);
        assertEquals(Api.OK, LibraryTestSupport.last("user/create_book_shelves").code);
        assertEquals("已加入书架", shelf.getText().toString());

        // unshelved straight after: the removal names the row that the add made
        shelf.performClick();
        awaitCalls("user/delete_book_shelves", 1);
        assertEquals(Api.OK, LibraryTestSupport.last("user/delete_book_shelves").code);
        assertEquals("加入书架", shelf.getText().toString());
    }

    @Test
    public void alipayPurchaseStaysUnpaid() throws Exception {
        TheBookDetailsActivity a = open(TheBookDetailsActivity.class, "2001", 0);
        TextView name = a.findViewById(R.id.bookname);
        await("the book's details", () -> "山城旧事".equals(name.getText().toString()));

        // tv_buy opens the payment dialog, and tv_alipay picks the route that the backend records
        // with type "1".
        a.findViewById(R.id.tv_buy).performClick();
        dialogView(a).findViewById(R.id.tv_alipay).performClick();
        // The Alipay purchase ends in a failure toast, which marks the end of the flow before the
        // order and call fields are inspected.
        await("the pay result", () -> "购书失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("1", LibraryTestSupport.last("user/buy_member_product").fields.get("type"));
        // Reads the first order straight from the Backend store's library state, not through the
        // API, to confirm it was never marked paid.
        Map<String, Object> order = LibraryArea.state(Backend.store()).orders.get(0);
        assertEquals(false, order.get("paid"));
        // the book stays locked
        a.onResume();
        // onResume fetches the details again, so the second get_book_detail call carries the state
        // after the failed payment, and is_bought must still be false.
        Api.Call detail = awaitCalls("user/get_book_detail", 2);
        assertTrue(detail.json.contains("\"is_bought\":false"));
    }

    @Test
    public void buyWithATicket() throws Exception {
        // This first activity serves only as a client: its doPostDatas redeems a card code for the
        // user. A second activity, opened afterwards, then sees the ticket.
        TheBookDetailsActivity first = open(TheBookDetailsActivity.class, "2001", 0);
        java.util.HashMap<String, Object> card = new java.util.HashMap<>();
        card.put("card_code", "JT20260101READ01");
        first.doPostDatas("user/user_redeem_card", first.getDataMap(card), com.jalsaren.homelibrary.bean.HttpResult.class);
        awaitCalls("user/user_redeem_card", 1);

        // A fresh activity fetches tickets after the redemption. Its fetch is the second
        // get_my_tickets call, because the first activity made one too.
        TheBookDetailsActivity a = open(TheBookDetailsActivity.class, "2001", 0);
        awaitCalls("user/get_my_tickets", 2);
        TextView buy = a.findViewById(R.id.tv_buy);
        // Waits for four detail calls in total across both activities before tapping buy, so the
        // button acts on loaded data.
        await("the book's details", () -> count("user/get_book_detail") >= 4);
        buy.performClick();
        // click_unicom picks the ticket option and buy_level confirms it. The dialog view is
        // looked up again for each tap.
        dialogView(a).findViewById(R.id.click_unicom).performClick();
        dialogView(a).findViewById(R.id.buy_level).performClick();
        Api.Call bought = awaitCalls("user/buy_member_product", 1);
        assertEquals(Api.OK, bought.code);
        // A ticket purchase is recorded with type "3", unlike the Alipay route's "1", and the buy
        // label then reports the book as bought.
        assertEquals("3", bought.fields.get("type"));
        await("the book bought", () -> "已购此书".equals(buy.getText().toString()));
    }

    @Test
    public void favouriteIntoAFolder() throws Exception {
        TheBookDetailsActivity a = open(TheBookDetailsActivity.class, "1001", 0);
        TextView name = a.findViewById(R.id.bookname);
        await("the book's details", () -> "小熊的夏天".equals(name.getText().toString()));
        HashMap<String, Object> fold = new HashMap<>();
        fold.put("fold_name", "睡前读物");
        // The folder is created through the activity's own post helper before the favourites
        // dialog opens, so the dialog's get_fav_folds reply already contains it.
        a.doPostDatas("user/create_fav_fold", a.getDataMap(fold), BaseData.class);
        awaitCalls("user/create_fav_fold", 1);
        a.findViewById(R.id.collect).performClick();
        View dialog = dialogView(a);
        awaitCalls("user/get_fav_folds", 1);
        RecyclerView folders = dialog.findViewById(R.id.public_recycler);
        // Three rows: the folders the dialog shows for every user, plus the one just made, which
        // sits at position 2.
        await("the folders", () -> folders.getAdapter().getItemCount() == 3);
        // FindBooksTest.row forces a layout pass so that a view holder exists for position 2
        // before it is tapped.
        FindBooksTest.row(folders, 2).performClick();
        dialog.findViewById(R.id.save).performClick();
        Api.Call fav = awaitCalls("user/create_favorites", 1);
        assertEquals(Api.OK, fav.code);
        assertEquals("1001", fav.fields.get("cntindex"));
        // the folder tapped: the one made above, after the built-in ones that the dialog shows
        assertEquals("3", fav.fields.get("fold_id"));
        // The count taken before onResume makes the next wait target exactly the refetch that
        // follows, and that reply's status field must then read "1".
        int asked = count("user/get_book_detail");
        a.onResume();
        assertTrue(awaitCalls("user/get_book_detail", asked + 1).json.contains("\"status\":\"1\""));
    }

    @Test
    public void readBook() throws Exception {
        // as 开始阅读 opens it: no chapter given, the book not read yet
        ReadingBooksActivity a = open(ReadingBooksActivity.class, "2001", 0);
        // Waits for the bookmarks load, then for the WebView to be handed a URL, before that URL
        // is read.
        awaitCalls("user/get_book_marks", 1);
        await("the reader page", () -> shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        // Chapter 0 in the intent becomes chapterallindex=1 in the URL, and the token is the one
        // the store holds for the logged-in user.
        assertEquals("http://reader.example/read_chapter?cntindex=2001&chapterallindex=1&token="
                + Backend.store().tokenOf(user), url);

        // The note button opens a TDialog. Filling addnote and tapping issue posts
        // create_book_mark, then reloads the marks, which is the second get_book_marks call.
        a.findViewById(R.id.note).performClick();
        View popup = dialogView(a);
        ((EditText) popup.findViewById(R.id.addnote)).setText("桥下的水很静");
        popup.findViewById(R.id.issue).performClick();
        awaitCalls("user/get_book_marks", 2);
        assertEquals(Api.OK, LibraryTestSupport.last("user/create_book_mark").code);
        // The mark is saved against chapter "1", the same chapter the reader URL opened.
        assertEquals("1", LibraryTestSupport.last("user/create_book_mark").fields.get("chapterallindex"));
        assertTrue(LibraryTestSupport.last("user/get_book_marks").json.contains("桥下的水很静"));

        // the note's row in the popup: delete it
        RecyclerView rv = popup.findViewById(R.id.rv);
        // The popup's list is measured unconstrained and laid out at a fixed size on every poll,
        // so its row gets bound. The loop stops once there is exactly one child.
        await("the note's row", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 2000);
            return rv.getChildCount() == 1;
        });
        rv.getChildAt(0).findViewById(R.id.delete).performClick();
        // Deleting asks for confirmation in a platform AlertDialog, and only its positive button
        // sends delete_book_mark.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitCalls("user/delete_book_mark", 1);
        assertEquals(Api.OK, LibraryTestSupport.last("user/delete_book_mark").code);

        // shelved and then unshelved from the reader
        a.findViewById(R.id.add_bookcase).performClick();
        // The first tap on add_bookcase shelves the book and the second removes it, each waited
        // for by its own call.
        awaitCalls("user/create_book_shelves", 1);
        a.findViewById(R.id.add_bookcase).performClick();
        awaitCalls("user/delete_book_shelves", 1);
        assertEquals(Api.OK, LibraryTestSupport.last("user/delete_book_shelves").code);
    }

    @Test
    public void emptyNoteIsRefused() throws Exception {
        // Opens chapter 1 directly and issues the note without typing anything into it.
        ReadingBooksActivity a = open(ReadingBooksActivity.class, "2001", 1);
        awaitCalls("user/get_book_marks", 1);
        a.findViewById(R.id.note).performClick();
        dialogView(a).findViewById(R.id.issue).performClick();
        awaitCalls("user/create_book_mark", 1);
        // The empty note is refused with BAD_PARAM, and the bookmark list that is reloaded
        // afterwards stays empty.
        assertEquals(Api.BAD_PARAM, LibraryTestSupport.last("user/create_book_mark").code);
        assertTrue(awaitCalls("user/get_book_marks", 2).json.contains("\"response\":[]"));
    }

    @Test
    public void buttonsBeforeTheBookArrives() throws Exception {
        // tapped as the screens open, before the stand-in's answer about the book is delivered
        Intent i = new Intent().putExtra("cntindex", "2001").putExtra("chapterallindex", 0);
        // Only create() runs, so the activity is neither started nor resumed. The back button must
        // still finish it before any detail reply arrives.
        TheBookDetailsActivity details = Robolectric.buildActivity(TheBookDetailsActivity.class, i).create().get();
        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
        awaitCalls("user/get_book_detail", 1);

        // Before the detail reply, the catalogue tap starts nothing. After it, SectionActivity is
        // started. getNextStartedActivity consumes each intent it returns.
        ReadingBooksActivity reader = Robolectric.buildActivity(ReadingBooksActivity.class, i).create().get();
        reader.findViewById(R.id.catalogue).performClick();
        assertEquals(null, shadowOf(reader).getNextStartedActivity());
        awaitCalls("user/get_book_detail", 2);
        reader.findViewById(R.id.catalogue).performClick();
        assertEquals(SectionActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }
}
