/*
 * Fills the Statistics activity's table from a plain-text reply. The first line's cells are kept
 * in the activity's categories and drawn at the header text size, and each later line becomes a
 * row at the item text size. The error path shows the Volley error's text as a message.
 */
package studentdata;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.studentdata.StudentUtils;

import cynenor.mywcsc.Statistics;

/**
 * Statistics reply: a first line of '|' categories, then a line of values per row. Both the
 * reply and the error hide the loading view.
 */
public final class StatisticsResponseListener implements Response.Listener<String>, Response.ErrorListener {

    public final Statistics activity;

    public StatisticsResponseListener(Statistics s) {
        activity = s;
    }

    @Override
    public void onResponse(String response) {
        Statistics stats = activity;
        stats.progressLayout.setVisibility(View.GONE);
        // An empty reply still gives one line, "", which becomes a header row with a single empty
        // cell.
        String[] lines = response.split("\n");
        // The pipe is escaped because split takes a regex; trailing empty cells are dropped, so
        // "a|b||" gives two cells.
        stats.categories = lines[0].split("\\|");
        addRow(stats.categories, stats.headerTextSize);
        for (int i = 1; i < lines.length; i++) {
            addRow(lines[i].split("\\|"), stats.itemTextSize);
        }
    }

    /**
     * Builds one TableRow with an 8-pixel-padded TextView per cell, using the activity as the view
     * context, and appends it to the activity's table in call order.
     */
    private void addRow(String[] cells, int textSize) {
        TableRow row = new TableRow(activity);
        row.setLayoutParams(activity.tableParams);
        for (String cell : cells) {
            TextView tv = new TextView(activity);
            tv.setTextSize(textSize);
            tv.setPadding(8, 8, 8, 8);
            tv.setText(cell);
            row.addView(tv);
        }
        activity.table.addView(row);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        StudentUtils.showMessage(activity, error.toString());
    }
}
