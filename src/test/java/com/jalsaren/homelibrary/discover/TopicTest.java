/*
 * Checks the topic side of the discover area: the tab's topic list page, the topic picker, and a
 * single topic's screen with its posts, follow, like, share, delete, report and posting to it.
 * Posts and follows are seeded into the backend store, and activities are built with Robolectric
 * from the intents the app starts. Results are read back from views, the store, recorded requests,
 * logs, toasts or the event bus. Rows are reached through DiscoverFeedTest's static row and inner
 * helpers, and asynchronous loads are waited on with the base class's await.
 */
package com.jalsaren.homelibrary.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.DiscoverArea;
import com.jalsaren.homelibrary.bean.TopicBean;
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Topics: the topic page of the discover tab, a topic's screen (posts, follow, post to it), picking one. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest extends DiscoverTestBase {

    @Test
    public void topicListAndTopicScreen() throws Exception {
        login("13800000011");
        DiscoverArea.Posts posts = DiscoverArea.posts(Backend.store());
        DiscoverArea.Post post = posts.add(Backend.store(), user.id, "", "读书会的帖子", "", 1, true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.family_discover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DiscoverTitleFragment tab = null;
        // Unlike DiscoverFeedTest.openTab, this loop keeps the last matching fragment rather than
        // the first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverTitleFragment) tab = (DiscoverTitleFragment) f;
        }
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        await("the pager", () -> pager.getAdapter() != null);
        // Page 2 of the tab's pager is the topic list.
        pager.setCurrentItem(2, false);
        TopicListFragment list = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof TopicListFragment) list = (TopicListFragment) f;
        }
        RecyclerView rl = list.getView().findViewById(R.id.recyclerView);
        // Exactly four topics are expected after the base class resets the store, counted without
        // headers through inner.
        await("every topic", () -> rl.getAdapter() != null && DiscoverFeedTest.inner(rl).getItemCount() == 4);
        // Row 0 is the first topic row, and its click must open topic 1.
        DiscoverFeedTest.row(rl, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("topic_id", 0));

        // the topic's screen: its name, its posts; follow, then unfollow after the confirmation
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, open).setup().get();
        RecyclerView posted = topic.findViewById(R.id.recyclerView);
        // The toolbar title and the single seeded post both load asynchronously, so both are
        // awaited together.
        await("the topic and its posts", () -> "家庭读书会".contentEquals(((Toolbar) topic.findViewById(R.id.toolBar)).getTitle())
                && posted.getAdapter().getItemCount() == 1);
        TextView follow = topic.findViewById(R.id.follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        await("the follow", () -> "已关注".contentEquals(follow.getText()));
        // topics.get(1) is the store entry for topic_id 1, the topic this screen was opened with.
        assertTrue(posts.topics.get(1).followers.contains(user.id));
        // Unfollowing is not immediate: the second click opens a confirmation dialog, and only its
        // submit button removes the follow.
        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await("the unfollow", () -> "关注".contentEquals(follow.getText()));
        assertTrue(posts.topics.get(1).followers.isEmpty());

        // like from the topic's row
        DiscoverFeedTest.row(posted, 0).findViewById(R.id.like_iv).performClick();
        // On the topic screen the like button is like_iv, not the feed's like_click.
        await("the like", () -> post.likers.contains(user.id));

        topic.findViewById(R.id.ivSend).performClick();
        Intent edit = shadowOf(topic).getNextStartedActivity();
        assertEquals(PlusEditActivity.class.getName(), edit.getComponent().getClassName());
        // The topic screen hands its topic's name to the editor as a String extra.
        assertEquals("家庭读书会", edit.getStringExtra("topic_name"));
        // the editor's courtyard post goes to the yard under the topic
        PlusEditActivity editor = Robolectric.buildActivity(PlusEditActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the given topic is shown, without "#添加话题" beside it
        assertEquals(android.view.View.GONE, editor.findViewById(R.id.addTopic).getVisibility());
        ((EditText) editor.findViewById(R.id.contentEt)).setText("读完了一本好书");
        // A picture is attached through PlusEditTest's helper so the new row can be checked for it
        // further down.
        com.jalsaren.homelibrary.familylibraries.PlusEditTest.pickPicture(editor);
        editor.findViewById(R.id.release).performClick();
        await("the post sent", editor::isFinishing);
        // A fresh TopicActivity built from the same intent reloads the topic's posts instead of
        // relying on the first screen to refresh.
        TopicActivity again = Robolectric.buildActivity(TopicActivity.class, open).setup().get();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        // Two posts: the seeded one and the new one, which as the newest is row 0.
        await("the new post on the topic", () -> rows.getAdapter().getItemCount() == 2);
        // the editor sends its text as the body, with an empty title: the row shows the body
        assertEquals("读完了一本好书", ((TextView) DiscoverFeedTest.row(rows, 0).findViewById(R.id.dy_content)).getText().toString());
        // and its picture, one in the row's picture box
        PhotoViewBox pictures = DiscoverFeedTest.row(rows, 0).findViewById(R.id.photoView);
        assertEquals(android.view.View.VISIBLE, pictures.getVisibility());
        // The picture box's first child holds one view per picture, so one attached picture gives
        // one child.
        assertEquals(1, ((android.view.ViewGroup) pictures.getChildAt(0)).getChildCount());
    }

    /** Sharing a post on the topic screen: a row's share opens the share sheet; WeChat gets the post's page. */
    @Test
    public void shareAPostFromTheTopicScreen() throws Exception {
        login("13800000016");
        DiscoverArea.Post post = DiscoverArea.posts(Backend.store()).add(Backend.store(), user.id, "", "话题里的帖子", "", 1, true);
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Installs a package under WeChat's package name into the shadow package manager before
        // the sheet is built; the test then expects a WeChat-friends entry in the sheet.
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(wx);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, new Intent().putExtra("topic_id", 1)).setup().get();
        RecyclerView posted = topic.findViewById(R.id.recyclerView);
        await("the posts", () -> posted.getAdapter().getItemCount() == 1);
        // Clearing the log first means only log lines from this share are checked.
        org.robolectric.shadows.ShadowLog.clear();
        DiscoverFeedTest.row(posted, 0).findViewById(R.id.share_click).performClick();
        await("the share sheet", () -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友") != null);
        android.view.View wechat = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");
        while (wechat.getId() != R.id.item) wechat = (android.view.View) wechat.getParent();
        // The label is not the click target; the loop above climbs to its enclosing R.id.item
        // view.
        wechat.performClick();
        // The share is observed through log lines under that tag, which must name the WEIXIN
        // target, the post's article_id and its text.
        String shared = org.robolectric.shadows.ShadowLog.getLogsForTag("ShareAction(stand-in)").toString();
        assertTrue(shared, shared.contains("share to WEIXIN") && shared.contains("article_id=" + post.id) && shared.contains("话题里的帖子"));
    }

    /** A book post whose book details were never looked up binds and shares; a link post shows its source and opens its address. */
    @Test
    public void bookAndLinkPostsOnTheTopicScreen() throws Exception {
        login("13800000017");
        DiscoverArea.Posts posts = DiscoverArea.posts(Backend.store());
        posts.add(Backend.store(), user.id, "", "这本书很好看cntindex9001", "", 1, true);
        // The second post has a title and an HTML anchor as its body, making it a link post.
        posts.add(Backend.store(), user.id, "好文", "<a href=\"https://example.org/read/1\">书香网</a>", "", 1, true);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, new Intent().putExtra("topic_id", 1)).setup().get();
        RecyclerView posted = topic.findViewById(R.id.recyclerView);
        // Two posts: the link post, added last, is row 0, and the book post is row 1.
        await("the posts", () -> posted.getAdapter().getItemCount() == 2);

        android.view.View link = DiscoverFeedTest.row(posted, 0);
        assertEquals(android.view.View.VISIBLE, link.findViewById(R.id.ll_frame1).getVisibility());
        // The source label is the anchor's text after a fixed prefix.
        assertEquals("自:书香网", ((TextView) link.findViewById(R.id.item_invoke_title_tv)).getText().toString());
        link.findViewById(R.id.ll_button_openlind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the link shows a dialog that holds the anchor's href.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "https://example.org/read/1"));
        // Closes the link dialog before the book row's share sheet is awaited.
        ShadowDialog.getLatestDialog().dismiss();

        android.view.View book = DiscoverFeedTest.row(posted, 1);
        // The book frame shows even though the book's details were never looked up.
        assertEquals(android.view.View.VISIBLE, book.findViewById(R.id.ll_frame).getVisibility());
        book.findViewById(R.id.share_click).performClick();
        // For the book post, only that the share sheet opens is checked.
        await("the share sheet", () -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友") != null);
    }

    /** The owner deletes a post from its popup: the server deletes it too, and the next back press leaves the screen. */
    @Test
    public void deleteOwnPostFromTheTopicScreen() throws Exception {
        login("13800000018");
        DiscoverArea.Posts posts = DiscoverArea.posts(Backend.store());
        DiscoverArea.Post post = posts.add(Backend.store(), user.id, "", "要删除的帖子", "", 1, true);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, new Intent().putExtra("topic_id", 1)).setup().get();
        RecyclerView posted = topic.findViewById(R.id.recyclerView);
        await("the posts", () -> posted.getAdapter().getItemCount() == 1);
        DiscoverFeedTest.row(posted, 0).findViewById(R.id.ivDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup opened by ivDetail is a window of its own, outside the activity's decor view,
        // so inWindows searches every window root from the newest back.
        inWindows("删除").performClick();
        await("the delete sent", () -> called("user/delete_jiashi_article"));
        // Both the delete request and its effect in the store are awaited before the list is
        // checked.
        await("the post deleted", () -> !posts.posts.containsKey(post.id));
        assertEquals(0, posted.getAdapter().getItemCount());
        // After the delete, a single back press finishes the screen.
        topic.onBackPressed();
        assertTrue(topic.isFinishing());
    }

    @Test
    public void unknownTopicShowsNoPosts() throws Exception {
        login("13800000012");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                new Intent().putExtra("topic_id", 99)).setup().get();
        // Both the posts request and the detail request must be recorded before the outcome is
        // checked.
        await("the answers", () -> called("user/get_topic_jiashi_articles") && called("user/get_article_topic_detail"));
        // Topic 99 has no entry in the store, so the detail request answers NOT_FOUND.
        assertEquals(com.jalsaren.homelibrary.backend.Api.NOT_FOUND, last("user/get_article_topic_detail").code);
        // The list stays empty for an unknown topic.
        assertEquals(0, ((RecyclerView) topic.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void topicSelect() throws Exception {
        login("13800000013");
        AtomicReference<Object> picked = new AtomicReference<>();
        // observeForever needs no lifecycle owner; the observer stores whatever the picker posts
        // on that key.
        LiveEventBus.get("activity_topic_select_text").observeForever(picked::set);
        TopicSelectActivity select = Robolectric.buildActivity(TopicSelectActivity.class).setup().get();
        // The latest-topic and hot-topic tag lists fill asynchronously, and both are checked.
        await("the latest topics", () -> findText(select.findViewById(R.id.flNewTopic), "#美食分享") != null);
        assertNotNull(findText(select.findViewById(R.id.flHotTopic), "#家庭读书会"));

        ((EditText) select.findViewById(R.id.etSearch)).setText("亲子");
        RecyclerView results = select.findViewById(R.id.recyclerView);
        // Typing into the search box triggers the similar-topic query, and two results are
        // expected for that text.
        await("the similar topics", () -> results.getAdapter().getItemCount() == 2);
        // row also works on a plain adapter, where the header count is 0.
        DiscoverFeedTest.row(results, 1).performClick();
        await("the choice", () -> picked.get() != null);
        // The posted object is a TopicBean carrying the name and id of topic 2.
        assertEquals("亲子时光", ((TopicBean) picked.get()).getTopic_name());
        assertEquals(2, ((TopicBean) picked.get()).getId());
        // Picking a result finishes the picker.
        assertTrue(select.isFinishing());
    }

    @Test
    public void reportAPost() throws Exception {
        login("13800000014");
        com.jalsaren.homelibrary.backend.Store.User other = Backend.store().userForPhone("13800000015");
        // The post belongs to another user and sits on topic 3, the topic the screen opens.
        DiscoverArea.posts(Backend.store()).add(Backend.store(), other.id, "", "别人的帖子", "", 3, true);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                new Intent().putExtra("topic_id", 3)).setup().get();
        RecyclerView posted = topic.findViewById(R.id.recyclerView);
        await("the posts", () -> posted.getAdapter().getItemCount() == 1);
        DiscoverFeedTest.row(posted, 0).findViewById(R.id.ivDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // inWindows returns null when no window shows the text, so this proves the popup offers no
        // delete entry for another user's post.
        org.junit.Assert.assertNull("no delete on another's post", inWindows("删除"));
        inWindows("举报").performClick();
        Intent report = shadowOf(topic).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());

        ReportActivity r = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        ((android.widget.RadioButton) r.findViewById(R.id.rbRumor)).setChecked(true);
        r.findViewById(R.id.tvSubmit).performClick();
        // Submitting with the rumor reason checked shows a toast with that reason's label.
        assertEquals("谣言", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
