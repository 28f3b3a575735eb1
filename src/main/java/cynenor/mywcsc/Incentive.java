/*
 * Shows one year's incentive marks as a table and prints their total. The "cincent" extra is a
 * '|'-separated list that is read in groups of ten fields, one group per row, under a fixed
 * ten-column header and a separator row. In each row, the first field is a quarter number shown as
 * a Roman numeral when it is 1 to 4, and the tenth field is added to the total.
 */
package cynenor.mywcsc;

import app.navigation.BackClickListener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Incentive extends AppCompatActivity {
    public TableLayout incTable;
    /**
     * Fields are laid out row after row in the column order of cheader. Because the value is split
     * below, a missing extra throws NullPointerException.
     */
    public String cincent;
    public String cyear;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incentive);

        TextView incText = findViewById(R.id.txt_inc);

        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        // mBundle is null when the activity is started without extras, and this call then throws.
        cincent=mBundle.getString("cincent",null);
        cyear=mBundle.getString("cyear",null);
        // A missing "cyear" extra is printed as the text "null".
        incText.setText("Incentive Marks for the year "+cyear);

        incTable = findViewById(R.id.inc_table);

        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new BackClickListener(8,this));
        // initialize array and total
        String[] cincentstr = cincent.split("\\|");
        String[] cheader={"Qtr","MA","MSc","BA","BSc","Dip","Vis","FC","YHE","Inc"};
        // Whole rows only. With fewer than 10 fields, rw is 0, no data row is built and the total
        // is 0. With 25 fields, rw is 2 and the last 5 fields are not shown.
        int rw=cincentstr.length/10;
        // The table is looked up again, and any rows already in it are emptied and removed before
        // new rows are built.
        incTable = findViewById(R.id.inc_table);

        ViewGroup.MarginLayoutParams lp = new TableLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,20, 0, 20);

        int childCount = incTable.getChildCount();

        for (int i=0; i < childCount; i++) {
            View v = incTable.getChildAt(i);
            if (v instanceof TableRow) ((ViewGroup) v).removeAllViews();
        }
        incTable.removeAllViewsInLayout();
        TableRow tr=new TableRow(this);

        // The header gets its own copy of lp with 20 px top and bottom margins. That copy is made
        // before lp is reset, so the reset does not affect the header.
        tr.setLayoutParams(new TableLayout.LayoutParams(lp));
        for (int i = 0; i <= 9; i++)// cols
        {
            TextView cell = new TextView(this);
            cell.setHeight(150);
            cell.setTextSize(18);
            cell.setWidth(100);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
            cell.setBackgroundResource(R.drawable.table_border);
            cell.setTypeface(Typeface.DEFAULT_BOLD);
            cell.setText(cheader[i].toString());
            tr.addView(cell);
        }
        incTable.addView(tr);
        tr=new TableRow(this);

        tr.setLayoutParams(new TableLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // The separator is a plain view with no size of its own, added as the only child of its
        // row.
        View v = new View(this);

        v.setBackgroundColor(Color.WHITE);
        // separator line under the header
        tr.addView(v);
        incTable.addView(tr);
        // end of title
        lp.setMargins(0,0,0, 0);
        // tmarks and ind carry over across rows; ind walks through cincentstr in steps of ten per
        // row.
        int tmarks=0;
        int ind=0;
        for(int cy=1;cy<=rw;cy++)// rows
        {
            tr=new TableRow(this);
            tr.setLayoutParams(lp);
            for (int i = 0; i <= 9; i++)// cols
            {
                TextView cell = new TextView(this);
                cell.setHeight(100);
                cell.setTextSize(18);
                cell.setGravity(Gravity.CENTER);
                cell.setBackgroundResource(R.drawable.table_border);
                cell.setTextColor(Color.WHITE);
                cell.setTypeface(Typeface.DEFAULT_BOLD);
                if(i==0)
                {
                    // A non-numeric quarter field throws NumberFormatException. Numbers outside 1
                    // to 4 are shown unchanged, so "5" stays "5".
                    int x=Integer.parseInt(cincentstr[ind]);
                    switch (x)// convert to roman
                    {
                        case 4:
                            cincentstr[ind]="IV";
                            break;
                        case 3:
                            cincentstr[ind]="III";
                            break;
                        case 2:
                            cincentstr[ind]="II";
                            break;
                        case 1:
                            cincentstr[ind]="I";
                            break;
                    }
                }
                cell.setText(cincentstr[ind]);
                ind++;
                tr.addView(cell);
            }
            // ind-1 is the row's tenth field, the "Inc" column. For example, a row
            // "2|1|0|0|0|0|0|0|0|7" shows "II" and adds 7. That field must parse as an int, or
            // this line throws.
            tmarks+=Integer.parseInt(cincentstr[ind-1]);// from marks list
            incTable.addView(tr);

        }
        incTable.refreshDrawableState();

        TextView total=findViewById(R.id.textView170);
        // With no complete row, the total shown is 0.
        total.setText("Total incentive marks : "+String.valueOf(tmarks));


        incTable.refreshDrawableState();
    }
}
