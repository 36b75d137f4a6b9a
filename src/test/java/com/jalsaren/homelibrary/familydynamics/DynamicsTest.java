/*
 * Robolectric tests for DynamicsFragment, opened from MainActivity's plus overlay: the user's own
 * posts with delete by long press, the family's moments, the daily sign-in dialog, and the forced
 * return to login when the token is replaced. setUp links the second user to the logged-in one, so
 * the other user's posts count as family moments. dialog returns the first TDialog that has a
 * view, or null, so waits can poll for it. Checks go against FamilyArea.Data: posts, signUps keyed
 * by user id, and the saved token.
 */
package com.jalsaren.homelibrary.familydynamics;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.backend.Backend;
import com.jalsaren.homelibrary.backend.FamilyArea;
import com.jalsaren.homelibrary.backend.Store;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import com.jalsaren.homelibrary.login.LoginActivity;

import java.util.Map;

/** The dynamics page: my posts, the family's moments and the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {

    private Store.User me;
    private Store.User mom;
    private FamilyArea.Data data;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.reset();
        me = Session.user("13800000001", "小明");
        mom = Session.user("13800000002", "妈妈");
        data = FamilyArea.data(Backend.store());
        data.addFamily(Backend.store(), mom.id, me.phone, "儿子", "2");
        Session.login(me);
    }

    private static TDialog dialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TDialog && f.getView() != null) return (TDialog) f;
        }
        return null;
    }

    /** The home tab's plus overlay opens the page in the tabs' frame. */
    static DynamicsFragment openDynamics(MainActivity main) {
        main.openPlus();
        main.findViewById(R.id.dynamicsAction).performClick();
        // Running the pending transaction at once lets findFragmentById return the new page in
        // frame_layout.
        main.getSupportFragmentManager().executePendingTransactions();
        return (DynamicsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void dynamicsPage() throws Exception {
        // Neither post sets article_type; the first is the logged-in user's, the second the family
        // member's.
        data.addPost(Backend.store(), me.id, Map.of("article_body", "我的第一条家时", "is_public", "0"));
        data.addPost(Backend.store(), mom.id, Map.of("article_body", "妈妈做了饺子", "is_public", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DynamicsFragment page = openDynamics(main);
        View root = page.requireView();

        Session.await("my post", () -> Session.shows(root, "我的第一条家时"));
        // The sign-in dialog lives in the page's parent fragment manager, not its child manager.
        Session.await("the sign-in dialog", () -> dialog(page.getParentFragmentManager()) != null);
        dialog(page.getParentFragmentManager()).getView().findViewById(R.id.sign).performClick();
        Session.await("the sign-in", () -> data.signUps.containsKey(me.id));
        // One day entry under the user's id after the first sign-in.
        assertEquals(1, data.signUps.get(me.id).size());

        MyHomeFragment mine = null;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof MyHomeFragment) mine = (MyHomeFragment) f;
        }
        androidx.recyclerview.widget.RecyclerView rows = mine.requireView().findViewById(R.id.rl);
        rows.measure(0, 0);
        // A tall layout gives the list room to create its row views so getChildAt can find them.
        rows.layout(0, 0, 1080, 4000);
        // The second row is long-pressed, and the positive button of the alert that follows
        // confirms the delete.
        rows.getChildAt(1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No post by the logged-in user may remain once the delete goes through.
        Session.await("the delete", () -> data.posts.stream().noneMatch(x -> x.userId.equals(me.id)));

        FamilytimeFragment family = null;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof FamilytimeFragment) family = (FamilytimeFragment) f;
        }
        View familyRoot = family.requireView();
        // A family moment is shown as the member's name, a full-width colon, then the body.
        Session.await("the family moment", () -> Session.shows(familyRoot, "妈妈：妈妈做了饺子"));
    }

    @Test
    public void loggedInElsewhereAsksToLogInAgain() throws Exception {
        data.addPost(Backend.store(), me.id, Map.of("article_body", "我的第一条家时", "is_public", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DynamicsFragment page = openDynamics(main);
        Session.await("my post", () -> Session.shows(page.requireView(), "我的第一条家时"));

        Backend.store().newToken(me); // a login on another phone ends this one's session
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) page.requireView().findViewById(R.id.refreshLayout)).autoRefresh();
        Session.await("the logged-in-elsewhere dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.await("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The token saved in the user preferences is cleared and the main screen finishes as the
        // login screen opens.
        assertEquals("", main.getSharedPreferences("user", 0).getString("token", ""));
        assertTrue(main.isFinishing());
    }

    @Test
    public void signInTheDayAfter() throws Exception {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        // A sign-in already stored for yesterday; signing in today must add a second day, not
        // replace it.
        data.signUps.computeIfAbsent(me.id, k -> new java.util.LinkedHashMap<>()).put(yesterday, 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DynamicsFragment page = openDynamics(main);
        Session.await("the sign-in dialog", () -> dialog(page.getParentFragmentManager()) != null);
        dialog(page.getParentFragmentManager()).getView().findViewById(R.id.sign).performClick();
        Session.await("the sign-in", () -> data.signUps.get(me.id).size() == 2);
    }
}
