/*
 * Runs the app under Robolectric inside one test, with the server from StandInServer.start up for
 * the whole run and stopped in the finally block even when a screen fails. The launcher screen,
 * and the screen its language button opens when pick is set, each go through show, which builds
 * the activity to its resumed state, prints its title, its visible texts and any toast, then draws
 * it at 480 by 800 pixels into a PNG under target/. printTexts walks the view tree depth-first,
 * skipping hidden branches.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would, under Robolectric: the stand-in servers of stubs/ on loopback,
 * the launcher activity that the manifest names, then prints what the screen shows and saves a
 * screenshot (drawn only in Robolectric's native graphics mode, -Drobolectric.graphicsMode=NATIVE).
 * -Dpick=en or -Dpick=fa taps that language button and shows the next screen too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is started before any activity is built, so a screen that loads data while it
        // is created already finds it running.
        StandInServer server = StandInServer.start();
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // The package manager answers with the activity that the manifest marks as launcher;
            // with none, launch is null and the next line fails.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity screen = show(Class.forName(launch.getComponent().getClassName()), launch, "start");

            String pick = System.getProperty("pick", "");
            if (!pick.isEmpty()) {
                // For example pick=en looks up the id first_page_btn_lan_en; getIdentifier answers
                // 0 when no such id exists.
                int button = screen.getResources().getIdentifier("first_page_btn_lan_" + pick, "id", pkg);
                screen.findViewById(button).performClick();
                // Robolectric only records the intent the click started without running it, so the
                // next screen is built here by hand; the result is null if the click started
                // nothing.
                Intent next = shadowOf(screen).getNextStartedActivity();
                show(Class.forName(next.getComponent().getClassName()), next, pick);
            }
        } finally {
            server.stop();
        }
    }

    private static Activity show(Class<?> screenClass, Intent intent, String name) throws Exception {
        // setup drives the activity through create, start, resume and visible, so its views are
        // filled as a user would see them.
        @SuppressWarnings("unchecked")
        Activity screen = Robolectric.buildActivity((Class<Activity>) screenClass, intent).setup().get();
        System.out.println("== " + screenClass.getSimpleName() + " (" + screen.getTitle() + ")");
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The latest toast is the last one shown so far in this test, null when there has been
        // none.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The decor view is measured and laid out at exactly the bitmap size so that drawing fills
        // the whole 480 by 800 screenshot.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, or FileOutputStream throws.
        String file = "target/screen-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
        return screen;
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit texts are TextView subclasses, so they print too, for example "
        // Button: ..."; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
