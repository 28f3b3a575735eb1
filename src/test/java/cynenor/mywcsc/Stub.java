package cynenor.mywcsc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.studentdata.StudentUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helpers over the stub server (stubs/serve runs it). */
public final class Stub {

    /** Runs the main looper until the condition holds, as replies arrive there. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Stores a member's biodata.txt as the login job does. */
    public static void storeMember(Context context, String regno, String dob) throws Exception {
        String reply = fetch("https://school.example/portal/_login.php?inputParam=" + regno + "|" + dob);
        StudentUtils.writeFile(context, "biodata.txt", StudentUtils.parseProfile(reply));
    }
}
