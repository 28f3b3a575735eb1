package android.support.v4.media.session;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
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
        com.bumptech.glide.c_2.C(context, name, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void f(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
