/*
 * Replays what the launcher would do. It resolves the app's launcher activity, builds it under
 * Robolectric and prints its title, visible texts and menu titles. It then follows the first
 * activity that screen started, until a screen starts none. Only one intent is taken from each
 * screen, so any further activities a screen starts are never printed.
 */
package garratro.turboeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): does what Android's launcher does, under Robolectric, and prints each screen.
 * Not a test: the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // queryIntentActivities lists every activity answering the launcher intent; the first is
        // taken, and an empty list throws.
        intent.setClassName(intent.getPackage(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name);
        while (intent != null) {
            String name = intent.getComponent().getClassName();
            // The intent is handed to the activity, so it sees the same action, category and
            // extras as when it was started.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + name + "\n   title: " + activity.getTitle());
            print(activity.getWindow().getDecorView());
            Menu menu = shadowOf(activity).getOptionsMenu();
            for (int i = 0; menu != null && i < menu.size(); i++) {
                System.out.println("   menu: " + menu.getItem(i).getTitle());
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children, so only what is on screen is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Button extends TextView, so buttons also reach this line and are told apart by the
            // instanceof test.
            System.out.println("   " + (view instanceof Button ? "button: " : "text: ") + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
