/*
 * Activity for entering a comment, opened with a "cregno" extra. onCreate sets the layout, stores
 * the extra in cregNo, looks up this package's version data, and hands the OK and Cancel buttons
 * to CommentsButtonListener, which receives this activity. The view fields are assigned in
 * onCreate and stay unset until it runs, then focus goes to the comment box.
 */
package cynenor.mywcsc;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.studentdata.CommentsButtonListener;

public class Comments extends AppCompatActivity {
    public static final int defaultMode = 0;
    public final String product = Build.PRODUCT;
    public String cregNo, versionName;
    public EditText commentInput;
    public LinearLayout container;
    public final String manufacturer = Build.MANUFACTURER, model = Build.MODEL;
    public PackageInfo packageInfo;

    public Comments() {
        String osVersion = Build.VERSION.RELEASE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comments);
        Intent intents = getIntent();
        // The launching Intent must carry extras; cregNo is null when the "cregno" key is absent.
        cregNo = intents.getExtras().getString("cregno", null);
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("TAG", e.toString());
        }
        commentInput = findViewById(R.id.commentView); //for comment
        // Relies on the lookup above having succeeded, since packageInfo is assigned only there.
        String revNumber = String.valueOf(packageInfo.versionCode);
        String installedVersion = packageInfo.versionName;
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        container = findViewById(R.id.cmtstable);


        // Both buttons share one listener class and are told apart by the index: 0 for OK and 1
        // for Cancel.
        findViewById(R.id.cmtsok).setOnClickListener(new CommentsButtonListener(this, 0));
        findViewById(R.id.cmtscancel).setOnClickListener(new CommentsButtonListener(this, 1));
        try {
            // Stores the version name in a field, fetched again through the application context
            // with flags 0.
            versionName = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), defaultMode).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("TAG", e.toString());
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Focus is requested last, after the buttons are wired, so the cursor starts in the
        // comment box.
        commentInput.requestFocus();
    }
}
