/*
 * Drives the discover tab of the main screen end to end under Robolectric. Posts and follows are
 * seeded straight into the backend store, then the test checks what the yard feed, the followed
 * feed, banners, likes, shares and the post editor show or start. openTab builds the main activity
 * and returns the tab fragment, and page picks one of the tab's child pages. The static helpers
 * inner and row see past a ConcatAdapter's header part to the feed rows, and TopicTest reuses
 * them. Asynchronous loads are waited on with await rather than assumed done after one looper
 * pass.
 */
package com.jalsaren.homelibrary.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.DiscoverArea;
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The discover tab: its three pages, the yard feed with topic rows, the send button. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFeedTest extends DiscoverTestBase {

    /**
     * Set by openTab and later read for started-activity intents, so openTab must run before any
     * shadowOf(main) call.
     */
    private MainActivity main;

    private DiscoverTitleFragment openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.family_discover).performClick();
        // Idling the main looper lets the click's fragment transaction commit; without it the
        // fragment manager may not yet hold the tab.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first DiscoverTitleFragment found; a test fails with an AssertionError
        // rather than getting a null if the tab never appeared.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverTitleFragment) return (DiscoverTitleFragment) f;
        }
        throw new AssertionError("no discover tab");
    }

    /**
     * Searches only the tab's child fragment manager, where its pager pages live, and returns the
     * first fragment of the given type; a page the pager has not created yet is not found.
     */
    private <T extends Fragment> T page(DiscoverTitleFragment tab, Class<T> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * With a ConcatAdapter, index 0 is taken as the header part and index 1 as the feed, so counts
     * and view types read here exclude headers; a plain adapter is returned as it is.
     */
    static RecyclerView.Adapter<?> inner(RecyclerView rl) {
        return rl.getAdapter() instanceof androidx.recyclerview.widget.ConcatAdapter
                ? ((androidx.recyclerview.widget.ConcatAdapter) rl.getAdapter()).getAdapters().get(1) : rl.getAdapter();
    }

    @Test
    public void discoverTab() throws Exception {
        login("13800000001");
        DiscoverArea.Posts posts = DiscoverArea.posts(Backend.store());
        // Adds four posts to topic 1, so once the topic row is in place the feed holds at least
        // five items.
        for (int i = 1; i <= 4; i++) {
            posts.add(Backend.store(), user.id, "", "院子里的第" + i + "条", "", 1, true);
        }
        DiscoverTitleFragment tab = openTab();
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        await("the pager", () -> pager.getAdapter() != null);
        // Three pages, starting on index 1, the yard; followedFeed uses index 0 for the followed
        // feed and TopicTest uses index 2 for the topic list.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // the yard feed, newest first, a topic row after the third post
        DiscoverFragment yard = page(tab, DiscoverFragment.class);
        RecyclerView rl = yard.getView().findViewById(R.id.rl);
        // Five items: the four seeded posts plus the topic row.
        await("the yard feed", () -> inner(rl).getItemCount() >= 5);
        RecyclerView.Adapter<?> feed = inner(rl);
        // View type 0 marks an ordinary post, so position 2 (the third post) is a post and
        // position 3 must be of some other type.
        assertEquals(0, feed.getItemViewType(2));
        assertTrue("a topic row after three posts", feed.getItemViewType(3) != 0);
        // findText matches only shown views, so the last-added post must actually be laid out in
        // the list.
        assertNotNull(findText(rl, "院子里的第4条"));

        // a courtyard post from the post editor shows once it is sent
        com.jalsaren.homelibrary.familylibraries.PlusEditActivity editor = Robolectric.buildActivity(
                com.jalsaren.homelibrary.familylibraries.PlusEditActivity.class,
                new android.content.Intent().putExtra("show_type", "activity_plus_edit_courtyard")).setup().get();
        ((android.widget.EditText) editor.findViewById(R.id.contentEt)).setText("新来的帖子");
        editor.findViewById(R.id.release).performClick();
        // Six items: the newly sent post joins the five already counted.
        await("the refreshed feed", () -> inner(rl).getItemCount() >= 6);
        // Row 0 is the first feed row after the headers, so the newest post must be there.
        assertNotNull(findText(row(rl, 0), "新来的帖子"));

        // a banner opens its long image, whose topic button opens the topic
        rl.scrollToPosition(0);
        // Banners sit in the header part, so the list is scrolled to the top and the looper run
        // until a banner image is laid out.
        await("the banners", () -> rl.findViewById(R.id.banner_image) != null);
        rl.findViewById(R.id.banner_image).performClick();
        // getNextStartedActivity pops the oldest recorded start, so each call consumes one intent;
        // the send-button check further down relies on this one having been taken.
        Intent longImg = shadowOf(main).getNextStartedActivity();
        assertEquals(LongImgActivity.class.getName(), longImg.getComponent().getClassName());
        String topicId = longImg.getStringExtra("topic_id");
        assertTrue(topicId, topicId.equals("1") || topicId.equals("4"));
        LongImgActivity li = Robolectric.buildActivity(LongImgActivity.class, longImg).setup().get();
        li.findViewById(R.id.topic).performClick();
        // The long image carries topic_id as a String extra, while the topic screen is started
        // with an int extra, so the string is parsed before comparing; 0 is the default when the
        // int extra is missing.
        assertEquals(Integer.parseInt(topicId), shadowOf(li).getNextStartedActivity().getIntExtra("topic_id", 0));

        // the send button opens the post editor on the yard
        tab.getView().findViewById(R.id.tvSend).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlusEditActivity.class.getName(), next.getComponent().getClassName());
        // The editor's mode comes from the show_type extra; it must match the courtyard value used
        // to build the editor directly above.
        assertEquals("activity_plus_edit_courtyard", next.getStringExtra("show_type"));
    }

    /** The discover editor's "#添加话题" opens the topic picker; the picked topic shows and goes with the post. */
    @Test
    public void editorPicksATopic() throws Exception {
        login("13800000005");
        openTab().getView().findViewById(R.id.tvSend).performClick();
        // The editor is built from the exact intent the send button started, so it gets the tab's
        // own extras.
        PlusEditActivity editor = Robolectric.buildActivity(PlusEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.addTopic).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(TopicSelectActivity.class.getName(), pick.getComponent().getClassName());
        TopicSelectActivity select = Robolectric.buildActivity(TopicSelectActivity.class, pick).setup().get();
        // Hot topics load asynchronously, so the test waits until the tag text is shown before
        // clicking it.
        await("the hot topics", () -> findText(select.findViewById(R.id.flHotTopic), "#家庭读书会") != null);
        findText(select.findViewById(R.id.flHotTopic), "#家庭读书会").performClick();
        // The editor shows the picked topic wrapped in # on both sides, while the sent topic_name
        // checked below carries no # marks.
        await("the topic in the editor", () -> findText(editor.findViewById(R.id.flTopic), "#家庭读书会#") != null);
        ((EditText) editor.findViewById(R.id.contentEt)).setText("周末的读书会");
        editor.findViewById(R.id.release).performClick();
        // The editor finishes itself once the post is sent, which signals that the create request
        // has gone out.
        await("the post sent", editor::isFinishing);
        // last scans the recorded calls from the newest back, so this reads the form fields of the
        // most recent create request.
        assertEquals("家庭读书会", last("user/create_jiashi_article").fields.get("topic_name"));
    }

    /** The feed row of the adapter position {@code pos} (after the list's headers). */
    static android.view.View row(RecyclerView rl, int pos) {
        // Header count is the item count of the ConcatAdapter's first adapter, or 0 otherwise; for
        // example, with one header item, pos 0 maps to adapter position 1.
        int headers = rl.getAdapter() instanceof androidx.recyclerview.widget.ConcatAdapter
                ? ((androidx.recyclerview.widget.ConcatAdapter) rl.getAdapter()).getAdapters().get(0).getItemCount() : 0;
        rl.scrollToPosition(headers + pos);
        // Scrolling only requests a layout; idling the looper lets the RecyclerView lay the target
        // out, so its view holder exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = rl.findViewHolderForAdapterPosition(headers + pos);
        assertNotNull("row " + pos + " is laid out", h);
        // The holder may be rebound later, so callers fetch the row again after any change rather
        // than keeping the view.
        return h.itemView;
    }

    @Test
    public void followedFeed() throws Exception {
        login("13800000002");
        DiscoverArea.Posts posts = DiscoverArea.posts(Backend.store());
        // Makes the user a follower of topic 2 only; one post then goes to topic 2 and one to
        // topic 3.
        posts.topics.get(2).followers.add(user.id);
        posts.add(Backend.store(), user.id, "", "亲子时光的帖子", "", 2, true);
        posts.add(Backend.store(), user.id, "", "旅行的帖子", "", 3, true);
        DiscoverTitleFragment tab = openTab();
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        await("the pager", () -> pager.getAdapter() != null);
        // setCurrentItem without a smooth scroll switches to the followed-feed page at once.
        pager.setCurrentItem(0, false);
        DiscoverFollowFragment follow = page(tab, DiscoverFollowFragment.class);
        RecyclerView rl = follow.getView().findViewById(R.id.recyclerView);
        // Exactly one item: the topic-3 post must be left out because the user follows only topic
        // 2.
        await("the followed feed", () -> rl.getAdapter() != null && inner(rl).getItemCount() == 1);
        assertNotNull(findText(row(rl, 0), "亲子时光的帖子"));
        // Searched across the whole list, headers included, since the followed topics' row is not
        // a feed row.
        assertNotNull("the followed topics' row", findText(rl, "#亲子时光"));
    }

    @Test
    public void likeUnlikeAndShareAPost() throws Exception {
        login("13800000003");
        DiscoverArea.Post post = DiscoverArea.posts(Backend.store())
                .add(Backend.store(), user.id, "", "值得一赞", "", 1, true);
        DiscoverTitleFragment tab = openTab();
        DiscoverFragment yard = page(tab, DiscoverFragment.class);
        RecyclerView rl = yard.getView().findViewById(R.id.rl);
        await("the yard feed", () -> inner(rl).getItemCount() >= 1);

        row(rl, 0).findViewById(R.id.like_click).performClick();
        // The like is first confirmed in the store's likers set; the row is then fetched again to
        // read the count text.
        await("the like", () -> post.likers.contains(user.id));
        assertEquals("1", ((android.widget.TextView) row(rl, 0).findViewById(R.id.iv_hodeimge)).getText().toString());
        // A second click on the same button removes the like again.
        row(rl, 0).findViewById(R.id.like_click).performClick();
        await("the unlike", () -> post.likers.isEmpty());

        row(rl, 0).findViewById(R.id.share_click).performClick();
        // Idling lets the share dialog be created, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("the share sheet", d);
        android.view.View root = d.getWindow().getDecorView();
        assertEquals(null, findText(root, "院子"));
        android.view.View sms = findText(root, "短信");
        while (sms.getId() != R.id.item) sms = (android.view.View) sms.getParent();
        // Labels are not the click targets; the loop above climbs from the label to its enclosing
        // R.id.item view, which is clicked.
        sms.performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The SMS body must point to this post by its id.
        assertTrue(sent.getStringExtra("sms_body").contains("article_id=" + post.id));
    }

    @Test
    public void likeWithoutLoginOpensLogin() throws Exception {
        // No login happens here: the author exists only so the post has an owner, and the viewer
        // stays logged out.
        com.jalsaren.homelibrary.backend.Store.User author = Backend.store().userForPhone("13800000004");
        DiscoverArea.Post post = DiscoverArea.posts(Backend.store())
                .add(Backend.store(), author.id, "", "路过的帖子", "", 1, true);
        DiscoverTitleFragment tab = openTab();
        RecyclerView rl = page(tab, DiscoverFragment.class).getView().findViewById(R.id.rl);
        await("the yard feed", () -> inner(rl).getItemCount() >= 1);
        row(rl, 0).findViewById(R.id.like_click).performClick();
        // A like from a logged-out viewer starts the login screen instead of liking.
        assertEquals(com.jalsaren.homelibrary.login.LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(post.likers.isEmpty());
        // last returns null when no like request was ever recorded, so this proves none was sent.
        assertEquals(null, last("user/zan_jiashi_article_comment"));
    }
}
