/*
 * Tests the Login screen. submit types a regno and a date of birth digit by digit and taps Login.
 * The tests then wait for Home to start or for a toast, and check the stored files and the loading
 * view. Error paths are driven by calling LoginResponseListener directly with a mode and a
 * VolleyError.
 */
package cynenor.mywcsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.studentdata.LoginResponseListener;
import app.studentdata.StudentUtils;
import com.android.volley.VolleyError;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * logtype "new" is a first login; "old" is a re-login from Home.
     */
    private Login start(String logtype) {
        return Robolectric.buildActivity(Login.class, new Intent().putExtra("logtype", logtype)).setup().get();
    }

    /** Types regno and date as a member would and taps Login. */
    private Login submit(String regno, String digits) {
        Login login = start("new");
        ((EditText) login.findViewById(R.id.editText)).setText(regno);
        EditText date = login.findViewById(R.id.editText2);
        for (char c : digits.toCharArray()) {
            date.getText().append(c);
        }
        login.findViewById(R.id.button6).performClick();
        return login;
    }

    /**
     * peek leaves the intent queued until one appears, and get then removes it for the check.
     */
    private void awaitHome() {
        Stub.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private boolean stored(String name) {
        return new File(app.getFilesDir(), name).exists();
    }

    private void awaitToast(String text) {
        Stub.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void typedLoginStoresProfileMarksAndPhotoAndOpensHome() {
        Login login = submit("1234567", "02061984");
        awaitHome();
        assertTrue(login.isFinishing());
        assertTrue(StudentUtils.readFile(app, "biodata.txt").startsWith("1234567|Professor|Arun Kumar|Chennai|Male|02/06/1984|"));
        // The marks file starts with two year records for this member, each repeating the regno.
        assertTrue(StudentUtils.readFile(app, "234567.txt").startsWith("1234567|2019-2020|78|82|69|91|320|4|2|0|1234567|2020-2021|"));
        // The photo is stored as "m" plus the regno without its first digit.
        Stub.await(() -> stored("m234567.jpg"));
        Stub.await(() -> login.loadingLayout.getVisibility() == View.GONE);
    }

    @Test
    public void badDatesShowAMessageAndSendNothing() {
        // "31022005" names 31 February, and "0206198" has only seven digits. Each must be refused
        // before any request is sent.
        for (String digits : new String[] {"31022005", "0206198"}) {
            Login login = submit("1234567", digits);
            assertEquals("Enter valid date of birth.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, login.loadingLayout.getVisibility());
            // Resets toasts so the next iteration cannot pass on the previous toast.
            ShadowToast.reset();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownMemberAndNetworkFailureHideTheLoadingView() {
        // A known regno with the wrong date of birth.
        Login login = submit("1234567", "01011990");
        // The loading view shows while the request runs and hides once the refusal arrives.
        assertEquals(View.VISIBLE, login.loadingLayout.getVisibility());
        awaitToast("Invalid Regn.No or Date of birth.");
        assertEquals(View.GONE, login.loadingLayout.getVisibility());
        assertTrue(!stored("biodata.txt"));

        for (int mode : new int[] {1, 3}) { // the login or the marks request fails
            login.loadingLayout.setVisibility(View.VISIBLE);
            new LoginResponseListener(login, mode).onErrorResponse(new VolleyError("x"));
            assertEquals("Network failed.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, login.loadingLayout.getVisibility());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void memberWithoutMarksStillOpensHome() {
        // A member with no marks still reaches Home, after a toast, with biodata stored and no
        // marks file.
        submit("4567890", "20111978");
        awaitHome();
        assertEquals("Mark data not found.", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("biodata.txt"));
        assertTrue(!stored("567890.txt"));
    }

    @Test
    public void backButtonShowsOnlyOnReloginAndReturnsHome() {
        // A first login hides the back button, and a re-login shows it and returns to Home.
        assertEquals(View.INVISIBLE, start("new").backButton.getVisibility());
        Login login = start("old");
        assertEquals(View.VISIBLE, login.backButton.getVisibility());
        login.backButton.performClick();
        awaitHome();
        assertTrue(login.isFinishing());
    }
}
