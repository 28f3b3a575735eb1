/*
 * Checks StudentUtils parsing of JSON replies into '|'-joined text. A one-record profile must map
 * group codes to full titles and sex to Male or Female. Marks records must turn each record into
 * ten fields.
 */
package app.studentdata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentUtilsTest {

    private String[] profile(String grp, String sex) {
        // Splitting with limit -1 keeps empty trailing fields, so an unknown group still gives an
        // empty field at index 1.
        return StudentUtils.parseProfile("[{\"regno\":\"1\",\"grp\":\"" + grp + "\",\"name\":\"N\",\"zonename\":\"Z\",\"sex\":\""
                + sex + "\"}]").split("\\|", -1);
    }

    @Test
    public void profileNamesTheGroupAndOnlyMIsMale() {
        String[][] groups = {{"PRO", "Professor"}, {"PRT", "Professor (Trainee)"}, {"SPR", "Senior Professor"},
                {"APR", "Assistant Professor"}, {"APT", "Assistant Professor (Trainee)"}, {"XYZ", ""}};
        for (String[] g : groups) {
            // An unknown code such as "XYZ" maps to an empty title.
            assertEquals(g[1], profile(g[0], "M")[1]);
        }
        assertEquals("Male", profile("PRO", "M")[4]);
        assertEquals("Female", profile("PRO", "F")[4]);
        // Lower-case "m" gives "Female", so only an exact "M" reads as male.
        assertEquals("Female", profile("PRO", "m")[4]);
    }

    @Test
    public void marksGiveTenFieldsARow() {
        String row = "{\"regno\":\"R\",\"examyear\":\"Y\",\"mark1\":\"1\",\"mark2\":\"2\",\"mark3\":\"3\",\"mark4\":\"4\","
                + "\"totmark\":\"T\",\"mrc\":\"M\",\"zrc\":\"Z\",\"incentive\":\"I\"}";
        // Each record gives ten fields, each followed by '|', and records are joined end to end.
        assertEquals("R|Y|1|2|3|4|T|M|Z|I|R|Y|1|2|3|4|T|M|Z|I|", StudentUtils.parseMarks("[" + row + "," + row + "]"));
        // A reply that is not a JSON array gives an empty string rather than an exception.
        assertEquals("", StudentUtils.parseMarks("No data found."));
    }
}
