/*
 * Runs the splash activity through setup, advances the main looper 2.5 seconds so its delayed
 * start fires, and prints the short class name and logtype of the activity it opened. It asserts
 * nothing and fails only if no activity was started, since next would then be null.
 */
package cynenor.mywcsc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app (MainActivity) in Robolectric and prints the screen its splash opens. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("The splash opened " + next.getComponent().getShortClassName()
                + " (logtype " + next.getStringExtra("logtype") + ")");
    }
}
