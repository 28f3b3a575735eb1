/*
 * Activity that shows a person's biodata as a table, next to a photo stored in app storage.
 * onCreate finds the views, takes the registration number from the "cregno" extra to build the
 * photo name, joins device and app details into a '|'-separated signature for the edit button's
 * listener, and wires the comment button, photo and list. populateTable runs last: it reads
 * "biodata.txt", splits it on '|', and pairs each piece by index with the parallel KEYS and VALUES
 * arrays, adding an orange heading row and a yellow value row per non-empty field. Keys of empty
 * fields are collected in hiddenKeys.
 */
package cynenor.mywcsc;

import listeners.IndexedItemClickListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import app.studentdata.BiosClickListener;
import app.studentdata.ActionClickListener;

public class DisplayBios extends AppCompatActivity {
    /**
     * Filled by populateTable and never cleared there, so each call appends the keys of that
     * call's empty fields.
     */
    public final ArrayList hiddenKeys = new ArrayList();
    /**
     * Next view id for table rows; reset to 0 at the start of each populateTable.
     */
    public Integer rowCounter;
    public String appVersion = "", dateOfBirth, regNo, photoFileName, shortRegNo;
    public CardView card;
    public ListView menuList;
    public ImageView photo;
    public LinearLayout container;
    public TableLayout table;

    /**
     * Requires table to be set, which onCreate does before calling this. Existing rows are removed
     * first, so a repeat call rebuilds the table instead of appending to it.
     */
    public void populateTable() {
        table.removeAllViews();
        String result = null;
        try {
            FileInputStream inputStream = this.openFileInput("biodata.txt");
            // One read into a 9000-byte buffer: content beyond that is not loaded, and the String
            // below is built from the whole buffer, so unused zero bytes follow the text inside
            // the last split piece.
            byte[] buffer = new byte[9000];
            int bytesRead = inputStream.read(buffer);
            inputStream.close();
            result = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException exception) {
            Log.e("ERROR", exception.toString());
        }
        // The '|' is escaped because split takes a regular expression. At least six pieces are
        // needed, since indexes 0 and 5 are read below.
        String[] dbKeysData = result.split("\\|");
        // KEYS and VALUES are parallel, 29 entries each; index i of the file maps to KEYS[i] and
        // its heading VALUES[i].
        String[] KEYS = {"regno", "grp", "name", "zonename", "sex", "dob", "dor", "add1", "add2", "add3", "add4", "add5", "place", "pincode", "district", "state", "country", "email", "tele1", "tele2", "tele3", "tele4", "mobile", "language1", "language2", "married", "bldgrp", "qual", "subject"};
        // An empty heading adds no label row, so the value sits under the previous heading; add2
        // to add5 all appear beneath "Address".
        String[] VALUES = {"Regn.No", "Group", "Name", "Zone", "Sex", "Date of Birth", "Date of Regn", "Address", "", "", "", "", "City/Town", "Pincode", "District", "State", "Country", "Email Address", "Telephone", "", "", "", "Mobile", "Languages", "", "Marital Status", "Blood Group", "Qualification", "SKY Qualifiaction"};
        // This replaces the regNo that onCreate took from the Intent with the file's first field.
        regNo = dbKeysData[0];
        dateOfBirth = dbKeysData[5];
        rowCounter = 0;
        // The loop stops before the last split piece, which holds whatever follows the final '|'.
        // It also stops after the last of the KEYS, so extra fields are not shown.
        for (int i = 0; i < Math.min(dbKeysData.length - 1, KEYS.length); i++) {
            // A field that is blank after trimming gets no rows at all.
            if (!dbKeysData[i].trim().isEmpty()) {
                TableRow bigRows = new TableRow(this);
                TableLayout.LayoutParams layoutParams;
                if (!VALUES[i].trim().isEmpty()) {
                    // Only the first heading wraps its content; every other heading row fills the
                    // table width.
                    if (i == 0) {
                        layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    }
                    layoutParams.setMargins(10, 10, 10, 10);
                    bigRows.setLayoutParams(layoutParams);
                    // Heading and value rows draw ids from the same counter: with regno and grp
                    // present, the headings get ids 0 and 2 and the values 1 and 3.
                    bigRows.setId(rowCounter);
                    rowCounter++;
                    TextView lblCell = new TextView(this);
                    lblCell.setTextSize(20);
                    lblCell.setBackgroundColor(getColor(R.color.darkOrange));
                    lblCell.setGravity(Gravity.START);
                    lblCell.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                    lblCell.setTextColor(Color.WHITE);
                    lblCell.setText("  " + VALUES[i]);
                    bigRows.addView(lblCell);
                    table.addView(bigRows, layoutParams);
                }
                TableRow row = new TableRow(this);
                TableLayout.LayoutParams layoutParams2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(10, 10, 10, 10);
                row.setLayoutParams(layoutParams2);
                row.setId(rowCounter);
                // Value rows are marked clickable; heading rows are not.
                row.setClickable(true);
                rowCounter++;
                TextView cellLabel = new TextView(this);
                cellLabel.setTextSize(20);
                cellLabel.setGravity(Gravity.START);
                cellLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if ((i == 0) || (i == 2) || (i == 5) || (i == 13) || (i == 14) || (i == 28) || (i == 29) || (i == 30) || (i == 31) || (i == 32) || (i == 33)) {
                    cellLabel.setTextColor(Color.YELLOW);
                } else {
                    cellLabel.setTextColor(Color.YELLOW);
                }
                cellLabel.setText("  " + dbKeysData[i]);
                row.addView(cellLabel);
                table.addView(row, layoutParams2);
            } else if (!KEYS[i].equals("apton") && !KEYS[i].equals("apron") && !KEYS[i].equals("prton") && !KEYS[i].equals("proon") && !KEYS[i].equals("spron")) {
                // An empty field's key is recorded here, for example "add3" when the third address
                // line is blank.
                hiddenKeys.add(KEYS[i]);
            }
        }
        // After the loop one more row with two empty cells is added, the first aligned to the end
        // and the second to the start.
        TableRow row = new TableRow(this);
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        row.setLayoutParams(layoutParams);
        TextView cellLabel1 = new TextView(this);
        TextView externalCellLabel = new TextView(this);
        cellLabel1.setTextSize(15);
        cellLabel1.setGravity(Gravity.END);
        cellLabel1.setTextColor(Color.YELLOW);
        cellLabel1.setText("");
        externalCellLabel.setTextSize(15);
        externalCellLabel.setGravity(Gravity.START);
        externalCellLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        externalCellLabel.setTextColor(Color.YELLOW);
        externalCellLabel.setText("");
        row.addView(cellLabel1);
        row.addView(externalCellLabel);
        table.addView(row, layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                Log.d("OrientationMyApp", "Current Orientation : Portrait");
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d("OrientationMyApp", "Current Orientation : Landscape");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biosdata);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // The keyboard is hidden only when some view already holds focus.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Toolbar toolbar = findViewById(R.id.vToolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("  BioData");
        int sdkVersion = Build.VERSION.SDK_INT;
        String osVersion = Build.VERSION.RELEASE;
        try {
            appVersion = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("TAG", e.toString());
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        String pheight = String.valueOf(height);
        int width = metrics.widthPixels;
        String pwidth = String.valueOf(width);
        String product = Build.PRODUCT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Eight fields joined by '|', for example "Maker|ModelX|prod|33|13|1.0|2400|1080"; it is
        // passed to the edit button's listener.
        String reportSignature = manufacturer + "|" + model + "|" + product + "|" + sdkVersion + "|" + osVersion + "|" + appVersion + "|" + height + "|" + width;
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        table = findViewById(R.id.dettable);
        card = findViewById(R.id.supercard);
        ImageButton cmts = findViewById(R.id.cmtsok);
        ImageView edit = findViewById(R.id.btnedit);
        photo = findViewById(R.id.cardmate);
        container = findViewById(R.id.cmtstable);
        Intent intents = getIntent();
        // The extra must be a decimal string within int range, or parseInt below throws.
        regNo = intents.getExtras().getString("cregno", null);
        // Keeps the last six digits: "1234567" gives 234567, and "0001234" gives 1234, so the
        // photo is "m1234.jpg".
        shortRegNo = String.valueOf((Integer.parseInt(regNo) % 1000000));
        photoFileName = "m" + shortRegNo + ".jpg";
        String filePath = Objects.toString(getApplicationContext().getFilesDir());
        menuList = findViewById(R.id.chatall);
        // List item clicks go to IndexedItemClickListener with index 2 and this activity.
        menuList.setOnItemClickListener(new IndexedItemClickListener(2, this));
        // The comment button and the photo share BiosClickListener, told apart by index 0 and 1.
        cmts.setOnClickListener(new BiosClickListener(this, 0));
        edit.setOnClickListener(new ActionClickListener(this, 0, reportSignature));
        File imgFile = new File(getFilesDir(), photoFileName);
        // When the photo file is absent, the ImageView keeps whatever the layout gives it.
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            photo.setImageBitmap(myBitmap);
        }
        // Draws the card above its siblings in the parent layout.
        card.bringToFront();
        photo.setOnClickListener(new BiosClickListener(this, 1));
        // Runs last so every view field is set first; it also replaces regNo with the file's
        // value.
        populateTable();
    }
}
