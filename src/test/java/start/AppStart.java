/*
 * Walks the app's own chain of start-up screens. It starts the stub server, resolves the app's
 * MAIN/LAUNCHER activity and builds it, then lets the main looper run. For each screen it prints
 * the visible texts, saves a PNG and follows the next intent that screen started. The walk stops
 * after 12 screens, when nothing is started, when an intent names no component, or when its class
 * cannot be loaded. NATIVE graphics mode is what lets View.draw paint real pixels into the bitmap.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way a launcher does: the server stand-in, then the manifest's MAIN/LAUNCHER
 * activity with the real Application, then every activity the app itself starts, in turn. For each
 * screen it prints the activity class and the texts it shows, and saves a PNG under target/screens.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String base = server.StubServer.start();
        System.out.println("[start] server stand-in at " + base);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setPackage limits the query to this app's activities, and the first match is taken; an
        // empty result would make get(0) throw.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // setClassName turns launch itself into an explicit intent and returns it, so next and
        // launch are the same object.
        Intent next = launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        for (int step = 1; next != null && step <= 12; step++) {
            Class<? extends Activity> cls;
            // An implicit intent has no component to build here.
            if (next.getComponent() == null) {
                // An intent for another app (a permission prompt, a browser, the store): the run ends here.
                System.out.println("[start] screen " + step + ": hands off to " + next.getAction());
                return;
            }
            try {
                // asSubclass throws a ClassCastException if the named class is not an Activity.
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // A class that cannot be loaded ends the walk with a message instead of failing
                // the test.
                System.out.println("[start] screen " + step + ": " + next.getComponent().getClassName()
                        + " is not in the build yet (see README, files left out)");
                return;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            // Twenty steps of 250 ms give the looper 5 s of its own clock, and the 25 ms sleeps
            // give background threads about half a second of wall time to answer.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(25);
            }
            Activity activity = controller.get();
            List<String> texts = new ArrayList<>();
            View root = activity.getWindow().getDecorView();
            collectTexts(root, texts);
            System.out.println("[start] screen " + step + ": " + cls.getName() + (activity.isFinishing() ? " (finished)" : ""));
            System.out.println("[start]   texts: " + texts);
            savePng(root, step + "-" + cls.getSimpleName());
            // getNextStartedActivity takes the intent off the queue; null ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    private static void savePng(View root, String name) {
        try {
            // A view that has not been laid out has no size, and Bitmap.createBitmap rejects a
            // zero width or height.
            if (root.getWidth() <= 0 || root.getHeight() <= 0) return;
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            // mkdirs returns false if the folder already exists; the file is written either way.
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start]   png: " + file);
        } catch (Throwable t) {
            System.out.println("[start]   no png: " + t);
        }
    }
}
