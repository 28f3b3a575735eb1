/*
 * Volley error listener that logs the failure's string form under tag Attendance. kind does not
 * change what is logged.
 */
package handlers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed attendance request.
 */
public final class AttendanceErrorListener implements Response.ErrorListener {

    public final int kind;

    public AttendanceErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("Attendance", error.toString());
    }
}
