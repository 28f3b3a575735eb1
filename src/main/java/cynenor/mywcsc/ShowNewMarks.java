/*
 * Displays a student's marks as a table built from a local text file. onCreate derives the file
 * name from the registration number passed in the intent. If that file exists, it builds the fixed
 * eight-column header and then fills the body with populateMarks; otherwise it shows a message and
 * closes. populateMarks splits the pipe-delimited content into group labels and mark cells by
 * token length and keeps both in public arrays, which the cell click listeners can reach because
 * they receive this activity and each cell's indices.
 */
package cynenor.mywcsc;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.studentdata.StudentUtils;
import app.studentdata.ShowMarksClickListener;
import app.studentdata.IncentiveClickListener;

public class ShowNewMarks extends AppCompatActivity {
    public String regNumber;
    public String cregNo;
    public String markFileName;
    public String[] headerLabels;
    public String[] markValues;
    public final static int DEFAULT_VALUE = 0;
    public TableLayout marksTable;
    public TableLayout headerTable;
    public View divider;
    public TableLayout.LayoutParams tparams;
    public ImageButton actionButton;
    public ImageButton backButton;
    public LinearLayout container;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_mark_layout);

        // Hides the soft keyboard only when some view already has focus, since the window token
        // comes from that view.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitle("Marks");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        backButton = findViewById(R.id.backButton);
        actionButton = findViewById(R.id.action_button);

        Bundle extras = getIntent().getExtras();
        cregNo = extras.getString("cregno", null);

        // Keeps the last six digits of the number. For example, "12345678" gives 345678 and the
        // file "345678.txt". Leading zeros are dropped, so "10012345" gives "12345.txt". A value
        // that is not a valid int throws NumberFormatException.
        regNumber = String.valueOf(Integer.parseInt(cregNo) % 1_000_000);
        markFileName = regNumber + ".txt";
        container = findViewById(R.id.loading_layout_view);
        headerTable = findViewById(R.id.calcHeader);
        marksTable = findViewById(R.id.calcTable);
        divider = new View(this);
        TableRow.LayoutParams tableRow = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 2
        );
        divider.setLayoutParams(tableRow);
        divider.setBackgroundColor(Color.parseColor("#00ffff"));
        // These shared row parameters are reused for the header row in buildHeader, which resets
        // their margins to zero.
        tparams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT
        );

        backButton.setOnClickListener(new ShowMarksClickListener(this, 0));
        actionButton.setOnClickListener(new ShowMarksClickListener(this, 1));

        // start building....
        if (StudentUtils.fileExists(this, markFileName)) {
            // The header is built before the body so the column labels sit above the mark rows.
            String mFContent = StudentUtils.readFile(getApplicationContext(), markFileName);
            buildHeader();
            populateMarks(mFContent);
            marksTable.refreshDrawableState();
        }
        else {
            StudentUtils.showMessage(this, "Mark data not found.");
            finish();
            supportFinishAfterTransition();
        }
    }

    /**
     * Rebuilds the header from scratch by first emptying each existing row and then removing all
     * rows, so a repeated call never stacks a second header. Column 4 (TOTAL) gets width 100,
     * columns 5 and 6 get width 50, and the others get no fixed width.
     */
    public final void buildHeader() {
        String[] hLabel = {"Q 1", "Q 2", "Q 3", "Q 4", "TOTAL", "MRC", "ZRC", "INC"};
        tparams.setMargins(0, 0, 0, 0);
        int childCount = headerTable.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = headerTable.getChildAt(i);
            if (view instanceof TableRow) {
                ((ViewGroup) view).removeAllViews();
            }
        }
        headerTable.removeAllViewsInLayout();
        TableRow th = new TableRow(this);
        th.setLayoutParams(tparams);
        for (int i = 0; i < 8; i++) {
            TextView tv = new TextView(this);
            tv.setHeight(100);
            if (i == 5 || i == 6) {
                tv.setWidth(50);
            }
            if (i == 4) {
                tv.setWidth(100);
            }
            tv.setTextSize(18);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setPadding(0, 10, 0, 0);
            tv.setBackgroundColor(Color.parseColor("#FF8DC5"));
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setText(hLabel[i]);
            th.addView(tv);
        }
        headerTable.addView(th);
    }

    public final void populateMarks(final String markedData) {
        // Tokens are sorted by trimmed length: exactly 9 characters is a group label, exactly 7 is
        // dropped, and anything else becomes a mark cell, including an empty token between
        // adjacent pipes. For example, "ABCDEFGHI|1|2|3|4|10|5|6|7" yields one label and eight
        // cells.
        String[] tempData = markedData.split("\\|");
        String headerData = "";
        String bodyData = "";
        for (String s : tempData) {
            if (s.trim().length() == 9) {
                headerData = headerData + s + "|";
            } else if (s.trim().length() != 7) {
                bodyData = bodyData + s + "|";
            }
        }
        // Splitting the rebuilt strings drops trailing empty strings, so the final pipe appended
        // after each token adds no extra element.
        headerLabels = headerData.split("\\|");
        markValues = bodyData.split("\\|");

        marksTable.removeAllViewsInLayout();
        int listIndex = 0;
        // Each group takes eight cells, so the group count is the cell count divided by 8 with the
        // remainder discarded; 17 cells give two groups, and the seventeenth is never shown. Group
        // mCount reads headerLabels[mCount], so there must be at least as many labels as complete
        // groups.
        for (int mCount = 0; mCount < markValues.length / 8; mCount++) {
            TableRow tr = new TableRow(this);
            TextView sTV = new TextView(this);
            sTV.setText(headerLabels[mCount]);
            sTV.setTextSize(20);
            sTV.setTypeface(Typeface.DEFAULT_BOLD);
            sTV.setPadding(16, 16, 16, 16);
            sTV.setBackgroundColor(Color.parseColor("#000000"));
            sTV.setTextColor(Color.parseColor("#ca5cdd"));
            sTV.setGravity(Gravity.START);
            TableRow.LayoutParams param = new TableRow.LayoutParams();
            // A span of 8 stretches the group label across all eight mark columns.
            param.span = 8;
            sTV.setLayoutParams(param);
            tr.addView(sTV);
            marksTable.addView(tr);

            TableRow tbdy = new TableRow(this);
            for (int bdyCount = 0; bdyCount < 8; bdyCount++) {
                TextView sTV1 = new TextView(this);
                sTV1.setText(markValues[listIndex]);
                sTV1.setTextSize(20);
                sTV1.setPadding(16, 16, 16, 16);
                sTV1.setBackgroundColor(Color.parseColor("#000000"));
                sTV1.setTextColor(Color.parseColor("#FFFFFF"));
                sTV1.setGravity(Gravity.CENTER_HORIZONTAL);
                tbdy.addView(sTV1);
                // Each cell's listener gets its column (0 to 7), its flat position in markValues
                // and its group number. listIndex keeps counting across groups, so group 1, column
                // 0 is index 8.
                sTV1.setOnClickListener(new IncentiveClickListener(this, bdyCount, listIndex, mCount));
                listIndex++;
            }
            marksTable.addView(tbdy);
            // A new divider is created for every group, because a view can have only one parent.
            View divP = new View(this);
            TableRow.LayoutParams tp = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 2
            );
            divP.setLayoutParams(tp);
            divP.setBackgroundColor(Color.parseColor("#FFFFFF"));
            marksTable.addView(divP);
        }
    }
}
