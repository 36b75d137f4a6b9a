/*
 * Robolectric tests that drive the post detail screen, ParticularsActivity, against the in-process
 * Backend and check both the views and the FamilyArea.Data lists behind them. setUp rebuilds two
 * users, links the second to the first by phone and logs in the first, so every post here is
 * written by the other user and acted on by the logged-in one. The open helper launches the screen
 * with a post id and returns only once the body text is drawn, so later clicks land on a loaded
 * page. Results are read through Session.await conditions, not right after a click.
 */
package com.jalsaren.homelibrary.familydynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.FamilyArea;
import com.jalsaren.homelibrary.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The article detail on a family member's post the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private Store.User me;
    private Store.User mom;
    private FamilyArea.Data data;

    @Before
    public void setUp() throws Exception {
        // Start comes before reset, and both come before any user is made, so the users, family
        // link and posts below are the data each test runs against.
        Backend.start();
        Backend.reset();
        me = Session.user("13800000001", "小明");
        mom = Session.user("13800000002", "妈妈");
        data = FamilyArea.data(Backend.store());
        // The family link is stored before login, so it is already there when the screen first
        // asks the backend for data.
        data.addFamily(Backend.store(), mom.id, me.phone, "儿子", "2");
        Session.login(me);
    }

    /**
     * Puts the post id under the extra key article_id, which is how ParticularsActivity is told
     * what to load.
     */
    private ParticularsActivity open(FamilyArea.Post p) throws Exception {
        ParticularsActivity a = Robolectric.buildActivity(ParticularsActivity.class,
                new Intent().putExtra("article_id", p.id)).setup().get();
        // Waiting for the body text means the page has its data; clicking comment, like or collect
        // before that would act on an empty screen.
        Session.await("the article", () -> Session.shows(a.getWindow().getDecorView(), p.get("article_body")));
        return a;
    }

    @Test
    public void articleDetail() throws Exception {
        FamilyArea.Post p = data.addPost(Backend.store(), mom.id, Map.of("article_type", "2", "article_body", "妈妈的家时", "is_public", "0"));
        ParticularsActivity a = open(p);

        ((EditText) a.findViewById(R.id.comment_ed)).setText("真好看");
        a.findViewById(R.id.send_comment).performClick();
        // Store-side checks come first: the comment must carry the typed body and the logged-in
        // user's id, so the author is taken from the session.
        Session.await("the comment", () -> !data.comments.isEmpty());
        assertEquals("真好看", data.comments.get(0).body);
        assertEquals(me.id, data.comments.get(0).userId);
        RecyclerView comments = a.findViewById(R.id.comment);
        // One row in the adapter means the list was refreshed with exactly the new comment.
        Session.await("the comment row", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);

        a.findViewById(R.id.like).performClick();
        // The post starts with no likes, so after one click the zans set must hold the logged-in
        // id and the counter must read 1.
        Session.await("the like", () -> p.zans.contains(me.id));
        assertEquals("1", ((android.widget.TextView) a.findViewById(R.id.zan_count)).getText().toString());

        // The folder is created after the screen has opened; it can only show up because the
        // collect click asks the backend for folders (user/get_fav_folds), which the next wait
        // checks.
        FamilyArea.Folder trip = data.addFolder(Backend.store(), me.id, "旅行");
        a.findViewById(R.id.collect).performClick();
        Session.await("the folders", () -> Session.called("user/get_fav_folds"));
        // Only TDialog fragments are handled; any other fragment in the manager is skipped.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof com.timmy.tdialog.TDialog)) continue;
            RecyclerView folders = f.requireView().findViewById(R.id.collect_recycler);
            Session.await("the folder rows", () -> folders.getAdapter().getItemCount() > 0);
            // Under Robolectric a RecyclerView has no child views until it is measured and laid
            // out, so getChildAt would return null without these two calls.
            folders.measure(0, 0);
            folders.layout(0, 0, 1080, 1920);
            // Taps the last folder row, where the folder made above is expected, then confirms
            // with save.
            folders.getChildAt(folders.getChildCount() - 1).performClick();
            f.requireView().findViewById(R.id.save).performClick();
        }
        // A favourite is stored as a post of its own whose favOf is the original post id and whose
        // foldId is the picked folder.
        Session.await("the favourite", () -> data.posts.stream().anyMatch(x -> x.favOf == p.id && x.foldId == trip.id));
    }

    /** The delete dialog on the screen; null while none is shown. */
    private static android.view.View deleteDialog(ParticularsActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Requiring isAdded, a view and a delete button inside it skips dialogs being
            // dismissed and other TDialogs, so null really means no delete dialog is up.
            if (f instanceof com.timmy.tdialog.TDialog && f.isAdded() && f.getView() != null
                    && f.getView().findViewById(R.id.delete) != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Deleting one comment and then the other removes both, each by its own id. */
    @Test
    public void deleteTwoComments() throws Exception {
        FamilyArea.Post p = data.addPost(Backend.store(), mom.id, Map.of("article_type", "2", "article_body", "妈妈的家时", "is_public", "0"));
        ParticularsActivity a = open(p);
        RecyclerView comments = a.findViewById(R.id.comment);
        for (String body : new String[]{"第一条", "第二条"}) {
            // The count before each send lets the wait below check for exactly one more comment,
            // both stored and listed.
            int before = data.comments.size();
            ((EditText) a.findViewById(R.id.comment_ed)).setText(body);
            a.findViewById(R.id.send_comment).performClick();
            // Waiting on the adapter as well as the store keeps the next send from racing a list
            // that is still refreshing.
            Session.await("the comment " + body + " listed", () -> data.comments.size() == before + 1
                    && comments.getAdapter() != null && comments.getAdapter().getItemCount() == before + 1);
        }

        // left is how many comments should remain after each delete: 1 after the first pass, 0
        // after the second.
        for (int left = 1; left >= 0; left--) {
            comments.measure(0, 0);
            comments.layout(0, 0, 1080, 1920);
            // Always the first row; the list is laid out again each pass because deleting changes
            // its children.
            comments.getChildAt(0).findViewById(R.id.delete).performClick();
            Session.await("the delete dialog", () -> deleteDialog(a) != null);
            deleteDialog(a).findViewById(R.id.delete).performClick();
            // Copied into a final local so the lambda can read it.
            int remaining = left;
            // Also waiting for the dialog to close, so the next pass does not find the old dialog
            // and click its button a second time.
            Session.await("the deletion", () -> data.comments.size() == remaining && deleteDialog(a) == null
                    && comments.getAdapter().getItemCount() == remaining);
        }
        assertEquals(0, comments.getAdapter().getItemCount());
    }

    /** Sharing a post that forwards nothing opens an empty box; what the user types is the post. */
    @Test
    public void shareToFamily() throws Exception {
        FamilyArea.Post p = data.addPost(Backend.store(), mom.id, Map.of("article_type", "2", "article_body", "妈妈的家时", "is_public", "0"));
        ParticularsActivity a = open(p);
        a.findViewById(R.id.share).performClick();
        // A one-slot array, because the lambda cannot assign a local variable.
        android.view.View[] dialog = new android.view.View[1];
        Session.await("the families", () -> {
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                // The share dialog counts as ready only once its remindRecycler has an adapter,
                // that is, once the family list has loaded.
                if (f instanceof com.timmy.tdialog.TDialog && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.remindRecycler)).getAdapter() != null) {
                    dialog[0] = f.getView();
                }
            }
            return dialog[0] != null;
        });
        RecyclerView families = dialog[0].findViewById(R.id.remindRecycler);
        families.measure(0, 0);
        // A 300-pixel height is enough to lay out the first family row.
        families.layout(0, 0, 1080, 300);
        families.getChildAt(0).findViewById(R.id.item).performClick();
        EditText edit = dialog[0].findViewById(R.id.edit);
        assertEquals("", edit.getText().toString());
        // Inserted at the cursor, as typing would be, not set over the text.
        edit.getText().insert(edit.getSelectionStart(), "一起看看");
        int before = data.posts.size();
        dialog[0].findViewById(R.id.button).performClick();
        Session.await("the shared post", () -> data.posts.size() == before + 1);
        // The shared post is appended, so it sits at index before; it holds the typed text as body
        // and the original id, as a string, under article_id.
        assertEquals("一起看看", data.posts.get(before).get("article_body"));
        assertEquals(String.valueOf(p.id), data.posts.get(before).get("article_id"));
    }
}
