/*
 * Runs the app's start-up under Robolectric and prints the screen it reaches as text. The test
 * sets up the host, launches the launcher activity, and lets the main looper run until the app
 * starts another activity. It then prints both class names and every visible labelled view of the
 * second screen's window.
 */
package host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app from its launcher activity, lets the splash pass and
 * prints what the screen it lands on shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity splash = Host.launch(Host.start());
        Activity screen = Host.next();
        System.out.println("== " + splash.getClass().getSimpleName() + " -> " + screen.getClass().getSimpleName());
        // Starting at the decor view reaches every view in the window, not just the content
        // layout.
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE returns at once, so its whole
     * subtree is skipped as well.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty text wins. An empty TextView falls through to its content description. A view
        // with neither prints nothing, but its children are still visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
