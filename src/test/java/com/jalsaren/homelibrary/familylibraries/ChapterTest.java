/*
 * Tests the chapter list screen, the listen screen and PlayerService against the Backend's seeded
 * chapters and audio, mostly on book 3001. setUp logs in and clears AudioPlayer's static instance
 * so that each test builds a fresh player. The audio tests wait for get_chapter_audio before
 * tapping play, because play stays disabled until audio has loaded. Service intents are captured
 * from the activity's shadow and then delivered by hand to a PlayerService that Robolectric
 * builds, so each of those actions takes effect only when startCommand runs.
 */
package com.jalsaren.homelibrary.familylibraries;

import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.await;
import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.awaitCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer;
import com.jalsaren.homelibrary.familylibraries.listenbook.BookMediaPlayer;
import com.jalsaren.homelibrary.familylibraries.listenbook.ListenToBookActivity;
import com.jalsaren.homelibrary.familylibraries.listenbook.PlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chapter list and listening to a book, chapters and audio from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

    @Before
    public void setUp() throws Exception {
        LibraryTestSupport.login();
        // the app's player outlives each test's application; a fresh one reads this test's login
        org.robolectric.util.ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
    }

    @Test
    public void chapterList() throws Exception {
        // chapternum 4 drives both the "共4章" count label and the expected four adapter rows.
        Intent i = new Intent().putExtra("cntindex", "2001").putExtra("chapternum", 4);
        SectionActivity a = Robolectric.buildActivity(SectionActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        await("the chapters", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals("共4章", ((TextView) a.findViewById(R.id.chapsize)).getText().toString());

        // An exact 1080x4000 layout makes view holders exist. Tapping position 2 starts the reader
        // with chapterallindex 3, the position plus one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadingBooksActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(3, read.getIntExtra("chapterallindex", 0));
        assertEquals("2001", read.getStringExtra("cntindex"));
    }

    @Test
    public void listenToBook() throws Exception {
        Intent i = new Intent().putExtra("cntindex", "3001");
        ListenToBookActivity a = Robolectric.buildActivity(ListenToBookActivity.class, i).setup().get();
        TextView section = a.findViewById(R.id.section);
        // The first audio request asks for chapteridx "1", and its reply carries that chapter's
        // mp3 URL.
        Api.Call audio = awaitCalls("user/get_chapter_audio", 1);
        await("the first chapter's audio", () -> "第一集 守塔人".equals(section.getText().toString())
                && a.findViewById(R.id.play).isEnabled());
        assertEquals("1", audio.fields.get("chapteridx"));
        assertTrue(audio.json.contains("http://media.example/audio/3001/1.mp3"));
        assertEquals("海边的灯塔", ((TextView) a.findViewById(R.id.bookname)).getText().toString());

        // Play does not play inside the activity. It starts PlayerService with ACTION_START, and
        // the shared AudioPlayer now holds book 3001.
        a.findViewById(R.id.play).performClick();
        Intent play = shadowOf(a).getNextStartedService();
        assertEquals(PlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals("ACTION_START", play.getAction());
        assertEquals("3001", AudioPlayer.getInstance(a).getBookinfo().getBookId());

        // shelved and then unshelved on this screen: the removal names the row that the add made
        TextView shelf = a.findViewById(R.id.join_book_tv);
        // The same label toggles between adding and removing, and it ends back on the add text.
        shelf.performClick();
        awaitCalls("user/create_book_shelves", 1);
        shelf.performClick();
        awaitCalls("user/delete_book_shelves", 1);
        assertEquals(Api.OK, LibraryTestSupport.last("user/delete_book_shelves").code);
        assertEquals("加入书架", shelf.getText().toString());
    }

    @Test
    public void catalogueBeforeTheBookArrives() throws Exception {
        // tapped as the screen opens, before the stand-in's answer about the book is delivered
        ListenToBookActivity a = Robolectric.buildActivity(ListenToBookActivity.class,
                new Intent().putExtra("cntindex", "3001")).create().get();
        // Before the detail reply nothing starts. Afterwards the catalogue is started for a
        // result, so it is read with getNextStartedActivityForResult.
        a.findViewById(R.id.listen_catalogue).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        awaitCalls("user/get_book_detail", 1);
        a.findViewById(R.id.listen_catalogue).performClick();
        assertEquals(SectionActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void missingChapterIsRefused() throws Exception {
        // Asks book 1001 for chapter 9 through the listen_chapter extra. The audio call must come
        // back NOT_FOUND, and audio.toString() serves as the failure message.
        Intent i = new Intent().putExtra("cntindex", "1001").putExtra("listen_chapter", 9);
        Robolectric.buildActivity(ListenToBookActivity.class, i).setup();
        Api.Call audio = awaitCalls("user/get_chapter_audio", 1);
        assertEquals(audio.toString(), Api.NOT_FOUND, audio.code);
    }

    @Test
    public void playerServiceActions() throws Exception {
        // the stand-in's chapter audio plays (MediaPlayer is the host's: every source lasts 3 minutes)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(180000, 0));
        // The media info provider set just above makes MediaPlayer accept the chapter's URL with a
        // three-minute length, which is what lets the status reach STARTED.
        ListenToBookActivity a = Robolectric.buildActivity(ListenToBookActivity.class,
                new Intent().putExtra("cntindex", "3001")).setup().get();
        awaitCalls("user/get_chapter_audio", 1);
        await("the audio loaded", () -> a.findViewById(R.id.play).isEnabled());
        a.findViewById(R.id.play).performClick();
        AudioPlayer player = AudioPlayer.getInstance(a);
        // The service is built from the intent that the play tap started. create() and then
        // startCommand deliver it, and each later command uses the next startId.
        org.robolectric.android.controller.ServiceController<PlayerService> service =
                Robolectric.buildService(PlayerService.class, shadowOf(a).getNextStartedService()).create();
        service.startCommand(0, 1);
        await("playing", () -> player.getStatus() == BookMediaPlayer.Status.STARTED);

        // pauseService and the other static helpers only send an intent. The player reacts once
        // withIntent(...).startCommand delivers it, and pausing takes effect at once.
        PlayerService.pauseService(a);
        service.withIntent(shadowOf(a).getNextStartedService()).startCommand(0, 2);
        assertEquals(BookMediaPlayer.Status.PAUSED, player.getStatus());

        // Next loads chapter 2's audio as the second get_chapter_audio call, then plays it.
        PlayerService.playerNextService(a);
        service.withIntent(shadowOf(a).getNextStartedService()).startCommand(0, 3);
        Api.Call next = awaitCalls("user/get_chapter_audio", 2);
        assertEquals("2", next.fields.get("chapteridx"));
        await("the next chapter playing", () -> player.getStatus() == BookMediaPlayer.Status.STARTED
                && "2".equals(player.getBookinfo().getProgressChapterId()));

        // Previous goes back from chapter 2 to chapter 1.
        PlayerService.playerPreviousService(a);
        service.withIntent(shadowOf(a).getNextStartedService()).startCommand(0, 4);
        await("the first chapter again", () -> "1".equals(player.getBookinfo().getProgressChapterId()));
    }
}
