package app.navigation;

import android.content.Context;
import android.view.View;

/** Plain stand-in for the date picker calendar: {@code yearFrame} is its year selection frame. */
public class DatePickerCalendar {
    public final View yearFrame;

    public DatePickerCalendar(View yearFrame) {
        this.yearFrame = yearFrame;
    }

    /** Returns the context the calendar runs in. */
    public Context requireContext() {
        return yearFrame.getContext();
    }
}
