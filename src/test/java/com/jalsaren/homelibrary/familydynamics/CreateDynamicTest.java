/*
 * Robolectric tests for CreatedynamicsActivity, the screen that composes and sends a post: text, a
 * picture from the album picker, recipients picked in FamilyActivity, and refusal of an empty
 * post. Started activities never run here, so each test takes the started intent from the shadow
 * and feeds a result back with receiveResult; pickFamily does the same with a FamilyActivity it
 * builds from that intent. picture writes a real PNG temp file so the upload has bytes to send,
 * and dialog returns the first TDialog or fails. Assertions read the posts and uploaded files in
 * the backend's store.
 */
package com.jalsaren.homelibrary.familydynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.FamilyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.familydynamics.createdynamics.CreatedynamicsActivity;
import com.jalsaren.homelibrary.familydynamics.createdynamics.FamilyActivity;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Post a dynamic: text and a picked picture, uploaded and posted to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreateDynamicTest {

    private Store.User me;
    private FamilyArea.Data data;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.reset();
        me = Session.user("13800000001", "小明");
        data = FamilyArea.data(Backend.store());
        Session.login(me);
    }

    private static File picture() throws Exception {
        File f = File.createTempFile("pick", ".png");
        // A 40 by 30 bitmap filled with one colour is enough for a valid PNG; PNG is lossless, so
        // the quality argument of 100 makes no difference.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static TDialog dialog(CreatedynamicsActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog) return (TDialog) f;
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void postDynamic() throws Exception {
        CreatedynamicsActivity a = Robolectric.buildActivity(CreatedynamicsActivity.class).setup().get();
        // Storage and camera permissions are granted before the tile is tapped, since the picture
        // dialog follows that tap.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ((EditText) a.findViewById(R.id.create_content)).setText("周末一起去公园");

        RecyclerView grid = a.findViewById(R.id.rv);
        // An empty grid shows one tile, the add tile, so it is child 0.
        Session.await("the add tile", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        Session.await("the picture dialog", () -> true);
        dialog(a).getView().findViewById(R.id.photo_album).performClick();
        // The album click starts an activity for result; its intent is needed to hand back the
        // answer.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture().getPath());
        // The picked paths go back under the extra selectItems, as a string list.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        // Two items means the uploaded picture plus the add tile.
        Session.await("the upload", () -> grid.getAdapter().getItemCount() == 2);

        a.findViewById(R.id.finish).performClick();
        // The post must be stored and the screen closing before the result is read.
        Session.await("the post", () -> !data.posts.isEmpty() && a.isFinishing());
        FamilyArea.Post p = data.posts.get(0);
        assertEquals("周末一起去公园", p.get("article_body"));
        // The stored image path must lie under /uploads/, and the store must hold a file at that
        // path.
        assertTrue(p.get("article_img").startsWith("/uploads/"));
        assertTrue(Backend.store().file(p.get("article_img")) != null);
        assertEquals(10, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("a", 0));
        assertEquals("5", shadowOf(a).getResultIntent().getStringExtra("num"));
    }

    /** Opens the family picker from the post, taps its one member when {@code tap}, and confirms. */
    private static void pickFamily(CreatedynamicsActivity a, boolean tap) throws Exception {
        Session.await("the send-to row", () -> true);
        a.findViewById(R.id.SendToWho).performClick();
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        // Building FamilyActivity from the captured intent gives it the same extras, including any
        // earlier pick the post screen passes along.
        FamilyActivity f = Robolectric.buildActivity(FamilyActivity.class, open.intent).setup().get();
        RecyclerView rv = f.findViewById(R.id.rv);
        // The single linked family member must be listed before a row can be tapped.
        Session.await("the family", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        if (tap) {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            rv.getChildAt(0).findViewById(R.id.rl).performClick();
        }
        f.findViewById(R.id.confirm).performClick();
        // FamilyActivity's result code and intent are passed straight back to the post screen, as
        // if the picker had returned.
        shadowOf(a).receiveResult(open.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
    }

    /** Opening the picker again hands the earlier pick back; the post goes to each number once. */
    @Test
    public void pickRecipientsTwice() throws Exception {
        Store.User mom = Session.user("13800000002", "妈妈");
        // Links the logged-in user to the other user by phone, so that user is the one member in
        // the picker.
        data.addFamily(Backend.store(), me.id, mom.phone, "妈妈", "2");
        CreatedynamicsActivity a = Robolectric.buildActivity(CreatedynamicsActivity.class).setup().get();
        pickFamily(a, true);
        // The second pass confirms without tapping, so any recipient in the post must come from
        // the pick handed back.
        pickFamily(a, false);
        ((EditText) a.findViewById(R.id.create_content)).setText("今晚回家吃饭");
        Session.await("the send button", () -> true);
        a.findViewById(R.id.finish).performClick();
        Session.await("the post", () -> !data.posts.isEmpty());
        // send_to_who must equal the one phone exactly, not a list with it repeated.
        assertEquals(mom.phone, data.posts.get(0).get("send_to_who"));
    }

    /** An empty post is refused; the screen stays, and the next send goes out. */
    @Test
    public void emptyPostIsRefused() throws Exception {
        CreatedynamicsActivity a = Robolectric.buildActivity(CreatedynamicsActivity.class).setup().get();
        a.findViewById(R.id.finish).performClick();
        // The empty send still reaches the server, which answers user/create_jiashi_article with
        // Api.BAD_PARAM.
        Session.await("the answer", () -> Session.called("user/create_jiashi_article"));
        assertEquals(Api.BAD_PARAM, Session.lastCode("user/create_jiashi_article"));
        assertTrue(data.posts.isEmpty());
        assertTrue(!a.isFinishing());

        ((EditText) a.findViewById(R.id.create_content)).setText("补上一句话");
        // tapped until the refusal has reached the screen and the tap sends
        Session.await("the second send", () -> {
            // Clicks only while nothing is stored; once a post exists the condition stops clicking
            // and waits for the screen to close.
            if (data.posts.isEmpty()) a.findViewById(R.id.finish).performClick();
            return !data.posts.isEmpty() && a.isFinishing();
        });
        assertEquals("补上一句话", data.posts.get(0).get("article_body"));
    }
}
