/*
 * Tests the splash screen: with no stored biodata it opens Login with logtype "new", and with a
 * stored member it opens Home with logtype "M". The second test also builds Home from that intent
 * and checks the header fields taken from the stored record.
 */
package cynenor.mywcsc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Advances the looper 2.5 seconds so the splash's delayed step runs. Returns the one activity
     * it started after checking that the splash finished.
     */
    private Intent splash() {
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(true, splash.get().isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withoutBiodataTheSplashOpensLogin() {
        Intent next = splash();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertEquals("new", next.getStringExtra("logtype"));
    }

    @Test
    public void withStoredBiodataTheSplashOpensHomeWhichShowsTheMember() throws Exception {
        Stub.storeMember(RuntimeEnvironment.getApplication(), "1234567", "02/06/1984");
        Intent next = splash();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals("M", next.getStringExtra("logtype"));

        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        // tv_name shows the group ("Professor") and tv_Group shows the name, and the zone gets "
        // Zone" appended.
        assertEquals("Regn.No: 1234567", ((TextView) home.findViewById(R.id.tv_regno)).getText().toString());
        assertEquals("Professor", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Arun Kumar", ((TextView) home.findViewById(R.id.tv_Group)).getText().toString());
        assertEquals("Chennai Zone", ((TextView) home.findViewById(R.id.tv_zone)).getText().toString());
    }
}
