package android.support.v4.media.session;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's shared helpers: the request queue, app-private text files and a null check.
 */
public final class b_2 {

    public static RequestQueue k(Context context) {
        return Volley.newRequestQueue(context);
    }

    public static void f(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
