/*
 * Runs the manifest's launcher activity under Robolectric on a 360x640dp mdpi screen with native
 * graphics. It then follows each finishing activity through the Intent it started, ending on the
 * screen a user would land on. It prints that screen's view tree with ids, texts and bounds, and
 * draws its decor view into a PNG. main runs the class through JUnitCore, so it can be started
 * outside a normal test run, and turns the JUnit result into the exit status.
 */
package com.jalsaren.homelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test of its own (no *Test suffix, so surefire skips it): a main() that runs the app's
 * launcher activity inside Robolectric with the app's own Application class, follows the screens it
 * hands on to (StartActivity finishes at once), prints the last one's view tree and writes a PNG of it.
 *   mvn test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class RunLauncher {

    public static void main(String[] args) {
        // Failures print their stack traces to stderr. The process exits with 0 only when every
        // test passed, so a script can check the outcome.
        Result r = JUnitCore.runClasses(RunLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        com.jalsaren.homelibrary.backend.Backend.start();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        if (main == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(main.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, main).setup().get();
        // The walk takes at most five hops and continues only while the current activity is
        // finishing. A finishing activity that started nothing ends the walk on itself.
        for (int hop = 0; hop < 5 && a.isFinishing(); hop++) {
            Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            if (next == null) break;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            a = Robolectric.buildActivity(nextCls, next).setup().get();
            cls = nextCls;
        }
        // Posted layout and startup work must run before the decor view's width and height are
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        System.out.println("Launched " + cls.getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root, "  ");
        // Bitmap.createBitmap throws on a zero width or height, so a decor view that was never
        // laid out fails here.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The output path can be changed with -Dlauncher.png.
        String out = System.getProperty("launcher.png", "target/launcher.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out);
    }

    private static void dump(View v, String indent) {
        // Views without an id print no id part. Others print their resource entry name, for
        // example TextView #topic "abc" [16,8 200x40].
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
