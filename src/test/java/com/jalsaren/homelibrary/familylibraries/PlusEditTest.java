/*
 * Tests the post editor and the main screen's plus page that opens it. A post with text and a
 * picture must upload the picture and then create the post. An upload refused for an expired
 * login, or a post with nothing in it, must leave the editor open with no post sent. Scanned codes
 * must open a user or a topic. Each test starts from a fresh login and reset store, drives views
 * with clicks, and checks the intents started or the calls Backend recorded. The system picker's
 * result is built by pickPicture, and scan results are built by hand from a Parcel because there
 * is no camera.
 */
package com.jalsaren.homelibrary.familylibraries;

import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.await;
import static com.jalsaren.homelibrary.familylibraries.LibraryTestSupport.awaitCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Api;
import com.jalsaren.homelibrary.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The plus page's quick actions and scan result, and the post editor they open, posting through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlusEditTest {

    @Before
    public void setUp() throws Exception {
        // The store is reset here, so call counts start at zero in each test.
        LibraryTestSupport.login();
    }

    @Test
    public void plusEditPostsACourtyardPost() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openPlus();
        // Idling lets the plus page's views attach before its buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.courtyardIv).performClick();
        // Under Robolectric the click only records the intent, so the editor is then built from
        // that same intent to keep its extras.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PlusEditActivity.class.getName(), open.getComponent().getClassName());
        // show_type picks the editor variant; this courtyard variant is the one that posts with
        // article_type "2" below.
        assertEquals("activity_plus_edit_courtyard", open.getStringExtra("show_type"));

        PlusEditActivity edit = Robolectric.buildActivity(PlusEditActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.contentEt)).setText("院子里的桂花开了");
        // The picture is chosen before release, so sending starts with its upload.
        pickPicture(edit);
        edit.findViewById(R.id.release).performClick();
        // Waits until the post call is answered and its answer delivered; the editor finishes only
        // after handling it.
        awaitCalls("user/create_jiashi_article", 1);
        await("the post sent", edit::isFinishing);

        // The latest post call is the one just awaited.
        Api.Call post = LibraryTestSupport.last("user/create_jiashi_article");
        assertEquals(Api.OK, post.code);
        assertEquals("院子里的桂花开了", post.fields.get("article_body"));
        assertEquals("2", post.fields.get("article_type"));
        // the picture went up first, and the post carries its uploaded path
        assertTrue(post.fields.get("article_img").startsWith("/uploads/"));
        // showedToast looks at every toast shown in this test, not only the latest.
        assertTrue(ShadowToast.showedToast("发布成功"));
    }

    /** Picks a picture from the editor's picture tile, as the system picker hands it back. */
    public static void pickPicture(PlusEditActivity edit) throws java.io.IOException {
        // The tile's click starts the picker for a result, which this helper then answers itself.
        edit.findViewById(R.id.picBg).performClick();
        java.io.File photo = new java.io.File(edit.getCacheDir(), "flower.png");
        // A small file beginning with the PNG signature, so the path handed back points at a real
        // file.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Answers the picker's own started intent with RESULT_OK and a "selectItems" list holding
        // the single file path.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new java.util.ArrayList<>(java.util.List.of(photo.getPath()))));
    }

    /** A refused upload (the login has expired) shows its message; the editor stays open and posts nothing. */
    @Test
    public void refusedUploadShowsItsMessage() throws Exception {
        // The editor is opened here directly with the courtyard show_type, without going through
        // the plus page.
        Intent open = new Intent().putExtra("show_type", "activity_plus_edit_courtyard");
        PlusEditActivity edit = Robolectric.buildActivity(PlusEditActivity.class, open).setup().get();
        pickPicture(edit);
        // The token is revoked after the picture is picked, so the upload sent on release comes
        // back refused.
        Backend.store().revokeToken(Backend.store().tokenOf(Backend.store().userForPhone(LibraryTestSupport.PHONE)));
        edit.findViewById(R.id.release).performClick();
        await("the refusal's message", () -> ShadowToast.showedToast("登录已失效，请重新登录"));
        // Finishing and creating the post both follow a successful upload, so neither happens
        // here.
        assertFalse(edit.isFinishing());
        assertEquals(0, LibraryTestSupport.count("user/create_jiashi_article"));
    }

    @Test
    public void emptyPostIsNotSent() throws Exception {
        // The record editor, released with no text and no picture.
        Intent open = new Intent().putExtra("show_type", "activity_plus_edit_record");
        PlusEditActivity edit = Robolectric.buildActivity(PlusEditActivity.class, open).setup().get();
        edit.findViewById(R.id.release).performClick();
        // Runs whatever the click posted to the main looper before checking that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isFinishing());
        assertTrue(LibraryTestSupport.count("user/create_jiashi_article") == 0);
    }

    @Test
    public void scanResultOpensAUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permissions are granted up front so the scan button can start the scanner rather
        // than ask for them.
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        main.openPlus();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.scanIv).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // The scanner is its own activity, started for a result that the test supplies.
        assertEquals(com.jalsaren.homelibrary.util.DefinedActivity.class.getName(), scan.getComponent().getClassName());

        // the scanner hands back a user's code (the camera is a device: the result is made here)
        android.os.Parcel p = android.os.Parcel.obtain();
        // The parcel carries the raw value, the scan type and a form value, and is rewound to
        // position 0 so CREATOR reads from the start.
        p.writeString("js_10002");
        p.writeInt(com.huawei.hms.ml.scan.HmsScan.QRCODE_SCAN_TYPE);
        p.writeInt(0);
        p.setDataPosition(0);
        com.huawei.hms.ml.scan.HmsScan code = com.huawei.hms.ml.scan.HmsScan.CREATOR.createFromParcel(p);
        // The result goes back under "scanResult" on the scanner's own intent, and the screen it
        // opens can be read straight afterwards.
        shadowOf(main).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("scanResult", code));
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(com.jalsaren.homelibrary.my.OtherActivity.class.getName(), other.getComponent().getClassName());
        // The whole raw value is passed on as the user id.
        assertEquals("js_10002", other.getStringExtra("user_id"));
    }

    @Test
    public void scanResultOpensATopic() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        main.openPlus();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.scanIv).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;

        // a shared home link: the topic id, then a further parameter
        android.os.Parcel p = android.os.Parcel.obtain();
        p.writeString("http://service.example/home?topic_id=7&from=share");
        p.writeInt(com.huawei.hms.ml.scan.HmsScan.QRCODE_SCAN_TYPE);
        // URL_FORM marks this value as a link, where the user code was written with form 0.
        p.writeInt(com.huawei.hms.ml.scan.HmsScan.URL_FORM);
        p.setDataPosition(0);
        com.huawei.hms.ml.scan.HmsScan code = com.huawei.hms.ml.scan.HmsScan.CREATOR.createFromParcel(p);
        shadowOf(main).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("scanResult", code));
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(com.jalsaren.homelibrary.discover.TopicActivity.class.getName(), topic.getComponent().getClassName());
        // Only the topic_id parameter's value is kept, so the trailing parameter stays out of the
        // id, and it arrives as the int 7.
        assertEquals(7, topic.getIntExtra("topic_id", 0));
    }
}
