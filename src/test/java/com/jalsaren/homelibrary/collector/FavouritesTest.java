/*
 * Checks the favourites tab and the web article screen against the Backend's recorded calls. Tests
 * add favourites through FavoritesArea, open the tab inside MainActivity and wait for the list to
 * match. The tab's cases cover newest-first order, opening and deleting a favourite, paging by 20
 * with one first load and restarting from page 0 after the screen returns, and the empty state's
 * help link. The article cases cover the footprint call, the share targets, and the post that
 * comes before an SMS or Weibo share.
 */
package com.jalsaren.homelibrary.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.FavoritesArea;
import com.jalsaren.homelibrary.discover.DiscoverTestBase;
import com.jalsaren.homelibrary.my.HowCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The favourites tab and a favourite web article. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends DiscoverTestBase {

    /**
     * The activity holding the tab; the tab's clicks start their activities through it, so tests
     * read the started intents here.
     */
    private MainActivity main;

    /**
     * Opens MainActivity, switches to the favourites tab and finds the tab's fragment among the
     * activity's fragments.
     */
    private AllGoodArticleActivity openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.favorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllGoodArticleActivity) return (AllGoodArticleActivity) f;
        }
        throw new AssertionError("no favourites tab");
    }

    /**
     * Scrolls to pos and idles so that the row has a view holder before it is returned.
     */
    private static View row(RecyclerView rl, int pos) {
        rl.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return rl.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void favouritesTab() throws Exception {
        login("13800000021");
        FavoritesArea.Favorites favs = FavoritesArea.favorites(Backend.store());
        // Favourites are added before the tab opens, so the first load already contains both.
        favs.add(Backend.store(), user.id, 0, "好文一", "", "http://article.example/1");
        favs.add(Backend.store(), user.id, 0, "好文二", "", "http://article.example/2");
        AllGoodArticleActivity tab = openTab();
        RecyclerView rl = tab.getView().findViewById(R.id.rl);
        await("the favourites", () -> rl.getAdapter().getItemCount() == 2);
        assertNotNull("newest first", findText(row(rl, 0), "好文二"));

        // Row 1 is the older favourite, so it opens the first article, with its link and title as
        // extras.
        row(rl, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AllGoodArticleWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://article.example/1", open.getStringExtra("link"));
        assertEquals("好文一", open.getStringExtra("title"));

        // The row's details button opens a dialog; its mGift view deletes the favourite.
        row(rl, 0).findViewById(R.id.particulars).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mGift).performClick();
        await("the delete", () -> called("user/delete_favorite"));
        assertEquals(0, last("user/delete_favorite").code);
        // The deletion has to leave both the store and the list with one favourite.
        assertEquals(1, favs.favorites.size());
        assertEquals(1, rl.getAdapter().getItemCount());
    }

    /** Opening the tab lists each favourite once; after leaving and coming back, loading more goes on from page 1. */
    @Test
    public void favouritesListedOnceAndPagedAfterReturn() throws Exception {
        // 50 favourites fill pages of 20: 20, then 40, then 50.
        login("13800000025");
        FavoritesArea.Favorites favs = FavoritesArea.favorites(Backend.store());
        for (int i = 1; i <= 50; i++) {
            favs.add(Backend.store(), user.id, 0, "好文" + i, "", "http://article.example/" + i);
        }
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        main.findViewById(R.id.favorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AllGoodArticleActivity tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllGoodArticleActivity) tab = (AllGoodArticleActivity) f;
        }
        RecyclerView rl = tab.getView().findViewById(R.id.rl);
        com.scwang.smart.refresh.layout.SmartRefreshLayout more = tab.getView().findViewById(R.id.SmartRefreshLayout);
        // After settling, exactly 20 rows and one get_favorites call show that the first page was
        // neither loaded nor added twice.
        settle(() -> rl.getAdapter().getItemCount() >= 20);
        assertEquals("each favourite once", 20, rl.getAdapter().getItemCount());
        assertEquals("one first load", 1, Backend.calls().stream().filter(c -> c.path.equals("user/get_favorites")).count());

        more.autoLoadMore();
        settle(() -> rl.getAdapter().getItemCount() >= 40);
        more.autoLoadMore();
        settle(() -> rl.getAdapter().getItemCount() >= 50);
        assertEquals(50, rl.getAdapter().getItemCount());

        screen.pause().stop().restart().start().resume(); // another screen opened over it, then back
        // After the screen returns, the list is back to the first 20 rows.
        settle(() -> rl.getAdapter().getItemCount() == 20);
        more.autoLoadMore();
        settle(() -> rl.getAdapter().getItemCount() >= 40);
        // The next load after returning asks for page 1, not for the page that followed 50 rows.
        assertEquals("1", last("user/get_favorites").fields.get("page"));
        assertEquals(40, rl.getAdapter().getItemCount());
        // Newest first, page 0 holds favourites 50 down to 31, so row 20, the first row of page 1,
        // is favourite 30.
        assertNotNull("page 1 follows page 0", findText(row(rl, 20), "好文30"));
    }

    /** Runs the looper until {@code done} holds, then a little longer so that every answer on its way arrives. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Waits for done, then idles the looper 20 more times for 50 ms with 25 ms real sleeps, so
        // that a late or duplicate answer would still change the counts checked after settle.
        com.jalsaren.homelibrary.TestSupport.await("the favourites", java.time.Duration.ofMillis(50), done);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void emptyFavouritesShowTheHelpLink() throws Exception {
        login("13800000022");
        AllGoodArticleActivity tab = openTab();
        // The empty state is checked only after the favourites request has been made.
        await("the answer", () -> called("user/get_favorites"));
        View help = tab.getView().findViewById(R.id.chakan);
        await("the empty state", help::isShown);
        help.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncer enable clicks again
        assertEquals(HowCommentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webArticle() throws Exception {
        login("13800000023");
        // Opens the article screen directly with a link, an empty image and a title.
        Intent open = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AllGoodArticleWebActivity.class)
                .putExtra("link", "http://article.example/7").putExtra("linkimage", "").putExtra("title", "好文七");
        AllGoodArticleWebActivity web = Robolectric.buildActivity(AllGoodArticleWebActivity.class, open).setup().get();
        // Opening an article records a footprint with its link.
        await("the footprint", () -> called("user/create_footsteps"));
        assertEquals(0, last("user/create_footsteps").code);
        assertEquals("http://article.example/7", last("user/create_footsteps").fields.get("link"));
        // The article's WebView is found inside the linear container and must have loaded the
        // link.
        WebView page = findWebView(web.findViewById(R.id.linear));
        assertEquals("http://article.example/7", shadowOf(page).getLastLoadedUrl());

        // WeChat is not installed here; by SMS, after the confirmation
        web.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        inWindows("微信").performClick();
        // Each share target without its app installed shows a toast and the share window is opened
        // again for the next one.
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        web.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        inWindows("QQ").performClick();
        assertEquals("您未安装QQ", ShadowToast.getTextOfLatestToast());
        web.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        inWindows("家时").performClick();
        await("the post", () -> called("user/create_jiashi_article"));
        // Sharing within the app posts the article with a fixed text followed by the link.
        assertEquals("一篇值得家人共享的好文~linkhttp://article.example/7", last("user/create_jiashi_article").fields.get("article_body"));
        await("the confirmation", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("分享到家时成功", ShadowToast.getTextOfLatestToast());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").matches(".*share\\.html\\?article_id=\\d+.*"));
    }

    /** The Weibo share posts the article to the server first, then hands Weibo the page's card. */
    @Test
    public void weiboSharePostsTheArticle() throws Exception {
        login("13800000024");
        // Installs a package with Weibo's name so that the share goes on past the installed-app
        // check.
        android.content.pm.PackageInfo weibo = new android.content.pm.PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(weibo);
        Intent open = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AllGoodArticleWebActivity.class)
                .putExtra("link", "http://article.example/8").putExtra("linkimage", "").putExtra("title", "好文八");
        AllGoodArticleWebActivity web = Robolectric.buildActivity(AllGoodArticleWebActivity.class, open).setup().get();
        // Clears the log so that only lines from this share are searched.
        org.robolectric.shadows.ShadowLog.clear();
        web.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        inWindows(web.getString(R.string.share_sina)).performClick();
        await("the post", () -> called("user/create_jiashi_article"));
        assertEquals("好文八", last("user/create_jiashi_article").fields.get("article_title"));
        assertEquals("一篇值得家人共享的好文~linkhttp://article.example/8", last("user/create_jiashi_article").fields.get("article_body"));
        // The Weibo share posts the article as public.
        assertEquals("1", last("user/create_jiashi_article").fields.get("is_public"));
        // Waits for the share action's log line naming the SINA platform together with the
        // article's link and title.
        await("the share to Weibo", () -> org.robolectric.shadows.ShadowLog.getLogsForTag("ShareAction(stand-in)").stream()
                .anyMatch(l -> l.msg.contains("share to SINA") && l.msg.contains("url=http://article.example/8, title=好文八")));
    }
}
