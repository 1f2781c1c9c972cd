/*
 * Walks the app under Robolectric as one JUnit test. It grants every permission the package
 * requests and builds the launch intent's activity through its full lifecycle setup. It then waits
 * for that screen to start another activity and repeats with the new intent. The walk covers at
 * most five screens and ends early when a screen starts nothing within its wait. Each screen's
 * texts come from a depth-first walk of its view tree.
 */
package ems.millionmind.sipl.com.millionmindems;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the manifest's launcher activity in Robolectric, lets the
 * app go on by itself against the stand-in back end and prints each screen that opens, with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Cleared so that the wait below ends only when another activity start has been
            // recorded.
            intent = null;
            // Each pass moves the main looper 200 ms of scheduled time ahead, then sleeps 50 ms so
            // work off the main thread can progress; the wait gives up after 15 s of real time.
            for (long end = System.currentTimeMillis() + 15000; intent == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                Thread.sleep(50);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            System.out.println("Screen: " + activity.getClass().getName() + " " + texts(activity.getWindow().getDecorView()));
        }
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view ends the walk at that view, so none of its children are read either.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            // An empty text falls back to the hint, so an empty field whose hint is "Name" yields
            // "Name".
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
