/*
 * Types digits one at a time into an EditText that carries a DateTextWatcher, and checks the
 * slashes that appear as the date grows.
 */
package app.studentdata;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTextWatcherTest {

    private EditText typed(String keys) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new DateTextWatcher());
        // Appending one char at a time makes the watcher run after each key, as when typing.
        for (char key : keys.toCharArray()) {
            field.getText().append(key);
        }
        return field;
    }

    @Test
    public void digitsTypedOneAtATimeBecomeTheDateForm() {
        assertEquals("02/06/1984", typed("02061984").getText().toString());
        // Slashes come in after the day and month, even when the year is unfinished.
        assertEquals("02/06/1", typed("02061").getText().toString());
    }

    @Test
    public void oneOrTwoDigitsStayBareAndThreeGetASlash() {
        assertEquals("0", typed("0").getText().toString());
        assertEquals("02", typed("02").getText().toString());
        // The slash is added only when a third digit arrives, so "020" becomes "02/0".
        assertEquals("02/0", typed("020").getText().toString());
    }
}
