/*
 * Robolectric tests for the tabbed lists on my profile (MyFragment) and on another user's profile
 * (OtherActivity), plus the favourites screen. Each test logs in and writes its data, either
 * straight into the store or through backend calls made with MyTesting.post. It then builds the
 * screen and uses rows to wait until a tab's list holds the expected number of rows and is laid
 * out. Each click must then either change the store (a like, a delete or a new post) or start the
 * right activity with the right id extra. rows is also used by the footprint and message tests in
 * this package.
 */
package com.jalsaren.homelibrary.my;

import static com.jalsaren.homelibrary.my.MyTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.DiscoverArea;
import com.jalsaren.homelibrary.backend.FamilyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity;
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity;
import com.jalsaren.homelibrary.util.NoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The lists on my profile page (MyFragment) and on another user's (OtherActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Before
    public void startBackend() {
        MyTesting.start();
    }

    /** The list {@code listId} of the activity's {@code type} fragment once it holds {@code n} rows, laid out. */
    static RecyclerView rows(FragmentActivity a, Class<? extends Fragment> type, int listId, int n) throws Exception {
        // A one-element array lets the lambda below hand back the list it found, since a lambda
        // can only capture effectively final locals.
        RecyclerView[] rv = new RecyclerView[1];
        // a page's refresh layout starts its first load 400 ms after it is made (the looper's clock)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // The fragments are scanned on every check, and a match returns at once, so rv[0] holds
        // the matching list when the wait ends.
        await(type.getSimpleName() + "'s rows", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // A fragment of another type resets rv[0] to null, so a list from an earlier
                // fragment is never kept by mistake.
                rv[0] = type.isInstance(f) && f.getView() != null ? f.getView().findViewById(listId) : null;
                if (rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() == n) {
                    return true;
                }
            }
            return false;
        });
        // Measure and layout make the adapter bind row views, so callers can use getChildAt; the
        // size is just a screen-sized box.
        rv[0].measure(1080, 1920);
        rv[0].layout(0, 0, 1080, 1920);
        return rv[0];
    }

    /**
     * Adds a post for u straight to the DiscoverArea store while holding the store's monitor, and
     * returns it so tests can read its id and likers.
     */
    private static DiscoverArea.Post yardPost(Store.User u, String body) {
        synchronized (Backend.store()) {
            return DiscoverArea.posts(Backend.store()).add(Backend.store(), u.id, "", body, "", 1, true);
        }
    }

    /**
     * Reads the text of the TextView with this id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myPublicPosts() throws Exception {
        Store.User me = MyTesting.login("13800000071", "我");
        DiscoverArea.Post post = yardPost(me, "院子里的花开了");
        MyFragment page = Robolectric.buildActivity(MyFragment.class).setup().get();
        View row = rows(page, MyJiaShiFragment.class, R.id.rv, 1).getChildAt(0);

        row.findViewById(R.id.like_iv).performClick();
        // The like is checked in the store: the post's likers must gain my id.
        await("the like", () -> post.likers.contains(me.id));
        row.performClick();
        // Clicking the row itself must open the post's details with its id in the article_id
        // extra.
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ParticularsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post.id, open.getIntExtra("article_id", 0));
        row.findViewById(R.id.delete).performClick();
        // Delete asks for confirmation in an AlertDialog, and only its positive button removes the
        // post from the store's map.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the delete", () -> !DiscoverArea.posts(Backend.store()).posts.containsKey(post.id));
    }

    @Test
    public void otherUsersPublicPosts() throws Exception {
        Store.User me = MyTesting.login("13800000072", "我");
        Store.User other = MyTesting.user("13800000073", "邻居");
        DiscoverArea.Post post = yardPost(other, "邻居的院子");
        OtherActivity page = Robolectric.buildActivity(OtherActivity.class,
                new Intent().putExtra("user_id", other.id)).setup().get();
        View row = rows(page, OtherJiashiFragment.class, R.id.rv, 1).getChildAt(0);

        row.findViewById(R.id.like_iv).performClick();
        await("the like", () -> post.likers.contains(me.id));
        row.findViewById(R.id.share).performClick();
        // The share button must load my families for the share dialog; only the backend call is
        // checked, not the dialog.
        await("the share dialog's families", () -> MyTesting.called("user/get_my_families"));
    }

    @Test
    public void readingNotesShareAsPost() throws Exception {
        Store.User me = MyTesting.login("13800000074", "我");
        // Creates a bookmark with cntindex 1001 and chapterallindex 2, holding the note text.
        MyTesting.post(me, "user/create_book_mark", "cntindex", "1001", "chapterallindex", "2", "mark_body", "河边的风很好");
        MyFragment page = Robolectric.buildActivity(MyFragment.class).setup().get();
        View row = rows(page, OtherNotesFragment.class, R.id.recyclerView, 1).getChildAt(0);
        // The row must show the chapter title for chapter index 2 of that book.
        assertEquals("章节：第二章 河边", text(row, R.id.chaptertitle));

        row.findViewById(R.id.share).performClick();
        // The share menu is a PopupWindow, found through the application's shadow, and sharejiashi
        // posts the note to the family feed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.sharejiashi).performClick();
        assertTrue(ShadowToast.showedToast("分享到家时成功"));
        // Only the start of the post body is checked: the note text followed by markid.
        await("the note's post", () -> FamilyArea.data(Backend.store()).posts.stream()
                .anyMatch(p -> p.get("article_body").startsWith("河边的风很好markid")));
    }

    @Test
    public void calendarEntries() throws Exception {
        Store.User me = MyTesting.login("13800000075", "我");
        // article_type 2 is what the test expects to place the entry in the calendar list of
        // OtherMyFragment.
        MyTesting.post(me, "user/create_jiashi_article", "article_body", "周末去公园", "article_type", "2");
        MyFragment page = Robolectric.buildActivity(MyFragment.class).setup().get();
        View row = rows(page, OtherMyFragment.class, R.id.rcvCalendarList, 1).getChildAt(0);
        // The calendar row must show the author's nickname.
        assertEquals("我", text(row, R.id.name));
    }

    @Test
    public void myCommentsLikesAndCollections() throws Exception {
        Store.User me = MyTesting.login("13800000076", "我");
        MyTesting.post(me, "user/create_jiashi_article", "article_body", "今天读完了一本书");
        int post = FamilyArea.data(Backend.store()).posts.get(0).id;
        MyTesting.post(me, "user/create_jiashi_article_comment", "article_id", "" + post, "article_comment_body", "写得好");
        // The like names comment id 1, which relies on the comment above being the first one in
        // the store.
        MyTesting.post(me, "user/zan_jiashi_article_comment", "article_comment_id", "1", "status", "0");
        MyTesting.post(me, "user/create_favorites", "cntindex", "1001", "favorite_from", "2");
        MyFragment page = Robolectric.buildActivity(MyFragment.class).setup().get();
        NoScrollViewPager vp = page.findViewById(R.id.vp);

        // Tabs 3, 4 and 5 hold comments, likes and collections; each tab is switched to before its
        // list is waited for.
        vp.setCurrentItem(3, false);
        assertEquals("写得好", text(rows(page, CommentFragment.class, R.id.rl, 1).getChildAt(0), R.id.article_comment_body));
        vp.setCurrentItem(4, false);
        assertEquals("写得好", text(rows(page, MyLikeFragment.class, R.id.rl, 1).getChildAt(0), R.id.article_comment_body));
        vp.setCurrentItem(5, false);
        rows(page, MyCollectFragment.class, R.id.rv, 1).getChildAt(0).performClick();
        Intent book = shadowOf(page).getNextStartedActivity();
        assertEquals(TheBookDetailsActivity.class.getName(), book.getComponent().getClassName());
        // The favourite created with cntindex 1001 must open that book, with the index passed as a
        // string in the cntindexlist extra.
        assertEquals("1001", book.getStringExtra("cntindexlist"));
    }

    @Test
    public void otherUsersCommentsAndLikes() throws Exception {
        Store.User me = MyTesting.login("13800000077", "我");
        Store.User other = MyTesting.user("13800000078", "家人");
        synchronized (Backend.store()) {
            // other is made my family before other's post and comment are created.
            FamilyArea.data(Backend.store()).addFamily(Backend.store(), me.id, other.phone, "", "2");
        }
        MyTesting.post(other, "user/create_jiashi_article", "article_body", "家人的家时");
        int post = FamilyArea.data(Backend.store()).posts.get(0).id;
        MyTesting.post(other, "user/create_jiashi_article_comment", "article_id", "" + post, "article_comment_body", "自己顶");
        MyTesting.post(other, "user/zan_jiashi_article_comment", "article_comment_id", "1", "status", "0");
        OtherActivity page = Robolectric.buildActivity(OtherActivity.class,
                new Intent().putExtra("user_id", other.id)).setup().get();
        NoScrollViewPager vp = page.findViewById(R.id.vp);
        // This waits for the pager's adapter before any tab switch, because ViewPager ignores
        // setCurrentItem while it has no adapter.
        await("the tabs", () -> vp.getAdapter() != null);

        vp.setCurrentItem(3, false);
        View row = rows(page, OtherCommentFragment.class, R.id.rl, 1).getChildAt(0);
        assertEquals("自己顶", text(row, R.id.article_comment_body));
        vp.setCurrentItem(4, false);
        rows(page, OtherLikeFragment.class, R.id.rl, 1).getChildAt(0).performClick();
        // A row in the likes tab must open the liked post by its article_id.
        assertEquals(post, shadowOf(page).getNextStartedActivity().getIntExtra("article_id", 0));
    }

    @Test
    public void myFavourites() throws Exception {
        Store.User me = MyTesting.login("13800000079", "我");
        MyTesting.post(me, "user/create_jiashi_article", "article_body", "值得收藏");
        int post = FamilyArea.data(Backend.store()).posts.get(0).id;
        MyTesting.post(me, "user/create_favorites", "article_id", "" + post, "fav_comment", "收着");
        com.jalsaren.homelibrary.MainActivity main = Robolectric.buildActivity(com.jalsaren.homelibrary.MainActivity.class).setup().get();
        main.findViewById(R.id.family_my).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The favourites entry on the me tab must start FavoritesActivity, which is then built
        // from that intent.
        main.findViewById(R.id.favorites).performClick();
        Intent in = shadowOf(main).getNextStartedActivity();
        assertEquals(FavoritesActivity.class.getName(), in.getComponent().getClassName());
        FavoritesActivity favs = Robolectric.buildActivity(FavoritesActivity.class, in).setup().get();
        await("the favourite", () -> ((RecyclerView) favs.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void noteShareToWeChatNeedsWeChat() throws Exception {
        Store.User me = MyTesting.login("13800000080", "我");
        MyTesting.post(me, "user/create_book_mark", "cntindex", "1001", "chapterallindex", "1", "mark_body", "醒来了");
        MyFragment page = Robolectric.buildActivity(MyFragment.class).setup().get();
        // The note's share button opens the same popup as in readingNotesShareAsPost.
        rows(page, OtherNotesFragment.class, R.id.recyclerView, 1).getChildAt(0).findViewById(R.id.share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wechat).performClick();
        // With no wechat client the share ends in the toast.
        assertTrue(ShadowToast.showedToast("您未安装微信"));
        // The family feed must stay empty, because the failed share posts nothing.
        assertTrue(FamilyArea.data(Backend.store()).posts.isEmpty());
    }

    @Test
    public void noFavouritesShowsEmpty() throws Exception {
        MyTesting.login("13800000081", "我");
        FavoritesActivity favs = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // With no favourites at all, the first load must show the empty layout.
        await("the empty view", () -> favs.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
    }

    /** A refresh after the last favourite was removed elsewhere empties the list under the empty view. */
    @Test
    public void favouritesRefreshAfterTheLastIsGone() throws Exception {
        Store.User me = MyTesting.login("13800000082", "我");
        MyTesting.post(me, "user/create_jiashi_article", "article_body", "值得收藏");
        int post = FamilyArea.data(Backend.store()).posts.get(0).id;
        // post returns the raw reply text, from which the regex below takes the first article_id
        // number.
        String saved = MyTesting.post(me, "user/create_favorites", "article_id", "" + post, "fav_comment", "收着");
        FavoritesActivity favs = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView list = favs.findViewById(R.id.recyclerView);
        await("the favourite", () -> list.getAdapter().getItemCount() == 1);

        java.util.regex.Matcher fav = java.util.regex.Pattern.compile("\"article_id\"\\s*:\\s*(\\d+)").matcher(saved);
        assertTrue(saved, fav.find());
        // The favourited post is deleted outside the screen, so the list is stale until the
        // refresh below.
        MyTesting.post(me, "user/delete_jiashi_article", "article_id", fav.group(1));
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) favs.findViewById(R.id.refreshLayout)).autoRefresh();
        // After autoRefresh the adapter must drop the removed row and hold none, and the empty
        // layout must then be visible.
        com.jalsaren.homelibrary.TestSupport.await("the emptied list", java.time.Duration.ofMillis(100),
                () -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, favs.findViewById(R.id.emptyLayout).getVisibility());
    }
}
