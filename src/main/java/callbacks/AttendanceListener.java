/*
 * Volley success listener that only writes the attendance reply to the debug log under tag
 * Attendance.
 */
package callbacks;

import android.util.Log;

import com.android.volley.Response;

/**
 * Logs the attendance reply.
 */
public final class AttendanceListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        Log.d("Attendance", response);
    }
}
