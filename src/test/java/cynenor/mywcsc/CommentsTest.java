/*
 * Drives the Comments screen under Robolectric against the stub server. The tests check that OK
 * sends the comment and stores one '|'-joined line, and that blank text is refused. They also
 * check that a network error hides the container without closing, and that Cancel closes the
 * screen.
 */
package cynenor.mywcsc;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.studentdata.CommentsButtonListener;
import com.android.volley.VolleyError;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private Comments open(String text) {
        // The member number arrives in the "cregno" extra and is the first stored field.
        Comments c = Robolectric.buildActivity(Comments.class, new Intent().putExtra("cregno", "1234567")).setup().get();
        c.commentInput.setText(text);
        return c;
    }

    @Test
    public void okSendsTheCommentAndSaysTheReply() throws Exception {
        Comments c = open("Nice app");
        c.findViewById(R.id.cmtsok).performClick();
        // The container is visible while the request is in flight.
        assertEquals(View.VISIBLE, c.container.getVisibility());
        // Waits for the reply, after which the screen closes.
        Stub.await(c::isFinishing);
        assertEquals("Thank you for your comments.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, c.container.getVisibility());
        // The stub server appends each received comment as a line, so the newest one is last.
        List<String> stored = Files.readAllLines(Paths.get("target/stubs/store/comments.txt"));
        // The stored line carries the member number, the text, the device's manufacturer, model
        // and product, then "1.0".
        assertEquals(String.join("|", "1234567", "Nice app", Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, "1.0"),
                stored.get(stored.size() - 1));
    }

    @Test
    public void emptyTextFailureAndCancel() {
        // Whitespace-only text is refused with a toast, sends nothing, and leaves the container
        // hidden.
        Comments c = open("  ");
        c.findViewById(R.id.cmtsok).performClick();
        assertEquals("Enter your comments.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, c.container.getVisibility());
        assertFalse(c.isFinishing());

        c.container.setVisibility(View.VISIBLE);
        // The button listener's error path toasts a fixed "Network failed." and leaves the screen
        // open.
        new CommentsButtonListener(c, 0).onErrorResponse(new VolleyError("x"));
        assertEquals("Network failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, c.container.getVisibility());
        assertFalse(c.isFinishing());

        c.findViewById(R.id.cmtscancel).performClick();
        // Cancel closes the screen without sending.
        assertTrue(c.isFinishing());
    }
}
