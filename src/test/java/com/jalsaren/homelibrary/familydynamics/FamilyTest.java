/*
 * Robolectric tests that drive the family screens through their views against an in-process
 * backend, then check the backend's family records, started intents, toasts and result codes. Each
 * test seeds records through the shared data object before building an activity. It then polls
 * with Session.await until asynchronous loads have settled, and measures and lays out lists so
 * their rows exist. The same store and data object are both written by the seeding calls and read
 * by the asserts after the app has acted.
 */
package com.jalsaren.homelibrary.familydynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.FamilyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.jalsaren.homelibrary.my.OtherActivity;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.tuya.smart.home.sdk.TuyaMemoryStore;

/** The family: manage it, a member's remark, invite by number and the requests screen. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    /**
     * Remade in every setUp after the backend reset, so ids and phones belong to that test's
     * store.
     */
    private Store.User me;
    private Store.User mom;
    private Store.User dad;
    private FamilyArea.Data data;

    @Before
    public void setUp() throws Exception {
        // Started before the reset in each test; inviteByNumber depends on data.families being
        // empty until the app adds to it.
        Backend.start();
        Backend.reset();
        me = Session.user("13800000001", "小明");
        mom = Session.user("13800000002", "妈妈");
        dad = Session.user("13800000003", "爸爸");
        // The asserts read data.families, data.tuyaUsers and a Family's fromRemark after the app
        // acts, so changes made through backend calls must show up in this object.
        data = FamilyArea.data(Backend.store());
        // Logged in last, after the three users exist in the store.
        Session.login(me);
    }

    /**
     * Returns the first TDialog among the activity's support fragments, so a missing popup fails
     * with "no dialog" rather than a NullPointerException further on.
     */
    private static TDialog dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog) return (TDialog) f;
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void manageFamily() throws Exception {
        // Two records: one from me to mom and one from dad to me. The await below expects one list
        // row and a request count of "1".
        data.addFamily(Backend.store(), me.id, mom.phone, "妈妈", "2");
        data.addFamily(Backend.store(), dad.id, me.phone, "儿子", "0");
        MyFamilyActivity a = Robolectric.buildActivity(MyFamilyActivity.class).setup().resume().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Waits for the adapter, its single row and the request badge together, because the list
        // and the count can load at different times.
        Session.await("the family list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1
                && "1".equals(((TextView) a.findViewById(R.id.family_request_number)).getText().toString()));
        // Without measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("妈妈", ((TextView) rv.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // The row's particulars button opens a TDialog popup. Its nikename entry starts
        // ChangeRemarkActivity with the row member's id as user_id.
        rv.getChildAt(0).findViewById(R.id.particulars).performClick();
        Session.await("the row popup", () -> true);
        dialog(a).getView().findViewById(R.id.nikename).performClick();
        Intent remark = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangeRemarkActivity.class.getName(), remark.getComponent().getClassName());
        assertEquals(mom.id, remark.getStringExtra("user_id"));

        a.findViewById(R.id.add_family).performClick();
        assertEquals(FamilyRequestActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeRemark() throws Exception {
        // The returned Family is kept so the test can poll its fromRemark field, which the remark
        // screen's save must update.
        FamilyArea.Family f = data.addFamily(Backend.store(), me.id, mom.phone, "妈妈", "2");
        // Built with the user_id extra that the popup's intent carries, plus user_name.
        ChangeRemarkActivity a = Robolectric.buildActivity(ChangeRemarkActivity.class,
                new Intent().putExtra("user_id", mom.id).putExtra("user_name", "妈妈")).setup().get();
        ((EditText) a.findViewById(R.id.nickname)).setText("老妈");
        a.findViewById(R.id.finish).performClick();
        Session.await("the remark", () -> "老妈".equals(f.fromRemark));
    }

    @Test
    public void inviteByNumber() throws Exception {
        // The relation_name given here is expected to end up as the stored request's relationName.
        PhoneBookActivity a = Robolectric.buildActivity(PhoneBookActivity.class,
                new Intent().putExtra("relation_name", "爸爸")).setup().get();
        a.findViewById(R.id.create_family).performClick();
        Session.await("the number dialog", () -> true);
        ((EditText) dialog(a).getView().findViewById(R.id.phone)).setText(dad.phone);
        dialog(a).getView().findViewById(R.id.confirm).performClick();
        // The request is only written after the backend call returns, so the test waits for the
        // first family entry before asserting.
        Session.await("the request", () -> !data.families.isEmpty());
        assertEquals(dad.phone, data.families.get(0).toPhone);
        assertEquals("爸爸", data.families.get(0).relationName);
        // After the request, an SMS intent with the scheme smsto and dad's number is started.
        assertEquals("smsto:" + dad.phone, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void inviteRefusesAWrongNumber() throws Exception {
        PhoneBookActivity a = Robolectric.buildActivity(PhoneBookActivity.class).setup().get();
        a.findViewById(R.id.create_family).performClick();
        Session.await("the number dialog", () -> true);
        ((EditText) dialog(a).getView().findViewById(R.id.phone)).setText("12345");
        dialog(a).getView().findViewById(R.id.confirm).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The backend's call log shows that no request was sent.
        assertFalse(Session.called("user/add_family_request"));
        // Drains every started intent, ending when getNextStartedActivity returns null, so that no
        // SMS invite appears anywhere in the queue.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            assertFalse("no SMS invite", "smsto".equals(i.getScheme()));
        }
    }

    @Test
    public void familyRequests() throws Exception {
        // dad asks from this user's profile page, with a message
        Session.login(dad);
        // Dad is logged in and opens my profile page through the user_id extra.
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class, new Intent().putExtra("user_id", me.id)).setup().get();
        TextView ask = other.findViewById(R.id.relation_status);
        // The button reads this prompt only once the profile has loaded and the two users are not
        // yet family.
        Session.await("the profile", () -> "想和TA成为家人".equals(ask.getText().toString()));
        ask.performClick();
        Session.await("the request dialog", () -> true);
        ((EditText) dialog(other).getView().findViewById(R.id.edit_text)).setText("我是爸爸");
        dialog(other).getView().findViewById(R.id.confirm).performClick();
        Session.await("the request", () -> !data.families.isEmpty());

        // Switches back to me; the requests screen must list dad's request with his message as its
        // desc.
        Session.login(me);
        FamilyRequestActivity a = Robolectric.buildActivity(FamilyRequestActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.request_list);
        Session.await("the request row", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("我是爸爸", ((TextView) list.getChildAt(0).findViewById(R.id.desc)).getText().toString());
    }

    @Test
    public void shareCameraWithMember() throws Exception {
        data.addFamily(Backend.store(), me.id, mom.phone, "妈妈", "2");
        // Resets the in-memory Tuya data, adds home 1000 with one owned camera, and stores 1000
        // under tuya_current_home_id so the app resolves that home.
        TuyaMemoryStore.reset();
        com.tuya.smart.home.sdk.bean.HomeBean home = new com.tuya.smart.home.sdk.bean.HomeBean();
        home.setHomeId(1000L);
        TuyaMemoryStore.get().homes.put(1000L, home);
        TuyaMemoryStore.Device camera = TuyaMemoryStore.get().addOwnedDevice(1000L, "客厅摄像头", 4);
        com.tencent.mmkv.MMKV.defaultMMKV().encode("tuya_current_home_id", 1000L);

        // The share_camera and device_id extras make clicking a member row open a share popup
        // instead of the usual actions.
        MyFamilyActivity a = Robolectric.buildActivity(MyFamilyActivity.class, new Intent()
                .putExtra("share_camera", "tuya").putExtra("device_id", camera.devId)).setup().resume().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        Session.await("the family list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        // The popup is a PopupWindow, not a dialog fragment, so it is found through the
        // application's shadow.
        Session.await("the share popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_check).performClick();
        Session.await("the share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checks the exact result code the screen sets after a successful share.
        assertEquals(334, shadowOf(a).getResultCode());
        // Sharing must also register mom's id in data.tuyaUsers.
        Session.await("the member's camera account", () -> data.tuyaUsers.contains(mom.id));
    }
}
