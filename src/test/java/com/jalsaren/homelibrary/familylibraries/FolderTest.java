/*
 * Tests favourite folders from two directions: making one from the book details screen's
 * favourites dialog, and deleting a user-made folder in FolderActivity's edit fragment. Both tests
 * log in first and wait for each API call before the next tap. The second test creates its folder
 * through one activity's post helper and then opens a fresh FolderActivity, so the new folder is
 * already in the list that screen loads.
 */
package com.jalsaren.homelibrary.familylibraries;

import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.await;
import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.awaitCalls;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.bean.BaseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Favourite folders: one made from a book's details; a folder of one's own deleted in the folder editor. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    @Before
    public void setUp() throws Exception {
        LibraryTestSupport.login();
    }

    @Test
    public void createFolderFromBookDetails() throws Exception {
        // Only cntindex is set here. The favourites dialog's save2 opens a second dialog for the
        // folder name, and that dialog also uses an id of save2.
        TheBookDetailsActivity a = Robolectric.buildActivity(TheBookDetailsActivity.class,
                new Intent().putExtra("cntindex", "1001")).setup().get();
        TextView name = a.findViewById(R.id.bookname);
        await("the book's details", () -> "小熊的夏天".equals(name.getText().toString()));
        a.findViewById(R.id.collect).performClick();
        View collect = BookTest.dialogView(a);
        awaitCalls("user/get_fav_folds", 1);
        collect.findViewById(R.id.save2).performClick();
        // dialogView returns the last TDialog, which is the name dialog now stacked over the
        // folder list.
        View create = BookTest.dialogView(a);
        ((EditText) create.findViewById(R.id.msg1)).setText("睡前读物");
        create.findViewById(R.id.save2).performClick();
        Api.Call made = awaitCalls("user/create_fav_fold", 1);
        assertEquals(Api.OK, made.code);
        assertEquals("睡前读物", made.fields.get("fold_name"));
    }

    @Test
    public void deleteFolder() throws Exception {
        // This activity is used only to post create_fav_fold. The screen under test is built
        // afterwards, so that it loads the new folder.
        FolderActivity first = Robolectric.buildActivity(FolderActivity.class).setup().get();
        HashMap<String, Object> map = new HashMap<>();
        map.put("fold_name", "睡前读物");
        first.doPostDatas("user/create_fav_fold", first.getDataMap(map), BaseData.class);
        awaitCalls("user/create_fav_fold", 1);

        FolderActivity a = Robolectric.buildActivity(FolderActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Five folders in the list, counting the one just made.
        await("the folders", () -> list.getAdapter().getItemCount() == 5);
        a.findViewById(R.id.edit).performClick();
        // A one-element array lets the polling lambda hand the found fragment back to the test.
        FolderEditFragment[] edit = new FolderEditFragment[1];
        await("the folder editor", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof FolderEditFragment && f.getView() != null) edit[0] = (FolderEditFragment) f;
            }
            // Waits both for the editor fragment's view and for its list's adapter, because the
            // list is read right after.
            return edit[0] != null && ((RecyclerView) edit[0].requireView().findViewById(R.id.recyclerView)).getAdapter() != null;
        });
        RecyclerView own = edit[0].requireView().findViewById(R.id.recyclerView);
        // The editor lists only the user's own folders, so the one made above is the single row.
        // Selecting it and then tapping delete sends del_fav_fold.
        await("the own folder", () -> own.getAdapter().getItemCount() == 1);
        FindBooksTest.row(own, 0).performClick();
        edit[0].requireView().findViewById(R.id.delete).performClick();
        Api.Call del = awaitCalls("user/del_fav_fold", 1);
        assertEquals(Api.OK, del.code);
        await("the row gone", () -> own.getAdapter().getItemCount() == 0);
    }
}
