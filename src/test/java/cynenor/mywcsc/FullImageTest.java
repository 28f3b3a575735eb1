/*
 * Opens the FullImage screen for member 1234567 under Robolectric and checks which picture it
 * shows. The stored photo m234567.jpg is shown, and a tap closes the screen. A file name passed as
 * the number shows nothing. When only another member's file exists, the bundled student drawable
 * is shown.
 */
package cynenor.mywcsc;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class FullImageTest {

    // Stores a 5x5 photo under the given name, then shows member 1234567's full photo.
    private FullImage open(String stored) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), stored))) {
            // A 5x5 JPEG makes the stored file easy to recognise by its width below.
            Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The member number arrives in the "sregno" extra.
        return Robolectric.buildActivity(FullImage.class, new Intent().putExtra("sregno", "1234567")).setup().get();
    }

    @Test
    public void showsTheStoredPhotoAndATapCloses() throws Exception {
        FullImage f = open("m234567.jpg");
        // Width 5 proves the stored file was loaded, not a fetched or default picture.
        assertEquals(5, ((BitmapDrawable) f.photoView.getDrawable()).getBitmap().getWidth());
        f.photoView.performClick();
        // A tap on the photo closes the screen.
        assertTrue(f.isFinishing());
    }

    @Test
    public void anImageNameInPlaceOfTheNumberShowsNoImage() {
        FullImage f = Robolectric.buildActivity(FullImage.class, new Intent().putExtra("sregno", "m234567.jpg")).setup().get();
        // With a file name as the number, no drawable is set at all.
        assertNull(f.photoView.getDrawable());
    }

    // Native graphics keep real pixels: the blue student picture is told by colour.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withoutItsOwnStoredPhotoShowsTheStudentPicture() throws Exception {
        // Only m345678.jpg is stored, so member 1234567 has no photo of its own.
        FullImage f = open("m345678.jpg");
        // The fallback picture arrives later, so the test waits until a drawable is set.
        Stub.await(() -> f.photoView.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) f.photoView.getDrawable()).getBitmap();
        Bitmap student = BitmapFactory.decodeResource(f.getResources(), R.drawable.student);
        // The centre pixel of the shown picture must match pixel (48, 48) of the student drawable.
        assertEquals(student.getPixel(48, 48), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
