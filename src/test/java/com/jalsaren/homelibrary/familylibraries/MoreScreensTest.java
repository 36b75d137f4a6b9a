/*
 * Checks two screens under Robolectric: choosing one's relation name for a family member, shown
 * afterwards in the family list, and a video that starts once its player is prepared. setUp logs a
 * user in against a reset store before each test. Each test then waits on the main looper for the
 * app's asynchronous answers before asserting.
 */
package com.jalsaren.homelibrary.familylibraries;

import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.await;
import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.awaitCalls;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.LibraryArea;
import com.jalsaren.homelibrary.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One's relation to a family member and playing a video. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    /**
     * The logged-in user; its phone is needed to link the family member to it.
     */
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        me = LibraryTestSupport.login();
    }

    @Test
    public void relationName() throws Exception {
        // A second user from the same store, for a second phone number; the test makes it family
        // of this user.
        Store.User mum = Backend.store().userForPhone("13800000003");
        // mum asked this user to be family: the relation is named from the other side
        com.jalsaren.homelibrary.backend.FamilyArea.data(Backend.store()).addFamily(Backend.store(), mum.id, me.phone, "儿子", "2");
        // The screen reads the other member's id from the "user_id" extra, so it sets the relation
        // toward mum.
        RelationNameActivity a = Robolectric.buildActivity(RelationNameActivity.class,
                new Intent().putExtra("user_id", mum.id)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Tapping the name in the second row picks that relation and sends it; the test then waits
        // for one answered set_family_relation call.
        FindBooksTest.row(rv, 1).findViewById(R.id.name).performClick();
        Api.Call set = awaitCalls("user/set_family_relation", 1);
        assertEquals(Api.OK, set.code);
        await("the toast", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // and the family list shows it
        RecyclerView members = Robolectric.buildActivity(com.jalsaren.homelibrary.familydynamics.MyFamilyActivity.class)
                .setup().resume().get().findViewById(R.id.rv);
        // The list must hold exactly one member, and its label must read "妈妈" from this user's
        // side, not the "儿子" that was stored when the link was made.
        await("the member's relation", () -> members.getAdapter() != null && members.getAdapter().getItemCount() == 1
                && "妈妈".equals(((android.widget.TextView) FindBooksTest.row(members, 0).findViewById(R.id.relation_name)).getText().toString()));
    }

    @Test
    public void playVideo() throws Exception {
        String url = "http://media.example/video/42.mp4";
        // The shadow media player only prepares data sources registered with it, so the URL is
        // given media info first: a 60000 ms duration and no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(
                        org.robolectric.RuntimeEnvironment.getApplication(), android.net.Uri.parse(url)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        // The "video_path" extra must match the registered data source exactly, or the player
        // never reports prepared.
        VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("video_path", url)).setup().get();
        // prepared: the poster gives way to the picture
        await("the video prepared", () -> a.findViewById(R.id.posterView).getVisibility() == android.view.View.GONE);
    }
}
