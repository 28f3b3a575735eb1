package android.support.v4.media.session;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The app's shared helpers: the request queue, app-private text files and a null check.
 */
public final class b_2 {

    public static RequestQueue k(Context context) {
        return Volley.newRequestQueue(context);
    }

    /** Whether the app-private file exists. */
    public static boolean i(Context context, String name) {
        return new File(context.getFilesDir(), name).exists();
    }

    /** Writes text to the app-private file, replacing what it held. */
    public static void t(Context context, String name, String text) {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.d("TAG", e.toString());
        }
    }

    public static void f(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
