/*
 * Collects a registration number and a date of birth for sign-in. The text fields, the loading
 * view and the shared InputMethodManager go to LoginClickListener when the button is pressed. The
 * "logtype" extra decides whether a back button is shown. openHomeWithId is the step that starts
 * Home: it derives the photo file name, starts the photo download and replaces this screen with
 * Home.
 */
package cynenor.mywcsc;

import app.navigation.BackClickListener;

import app.studentdata.DateTextWatcher;
import app.studentdata.BitmapSaveTarget;
import app.studentdata.LoginClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Objects;

public class Login extends AppCompatActivity {

    public static final int LOCATION_PERMISSION = 0;
    public EditText dob;
    public TextView formatHint;
    public String rawName;
    public String sregno;
    public String rawRegno;
    public String rawDob;
    public String photoFileName;
    public String marksFileName;
    public ImageButton backButton;
    public LinearLayout loadingLayout;
    public EditText tf_regno;
    public String appVersion="";
    public final String productName = Build.PRODUCT;
    public final String manufacturer = Build.MANUFACTURER;
    public final String model = Build.MODEL;
    public final String sdk = String.valueOf(Build.VERSION.SDK_INT);
    public final String os = Build.VERSION.RELEASE;

    /**
     * Sets the login instance's sregno and photoFileName before starting Home. It uses the same
     * last-six-digits rule as Home, so a regno that is not numeric throws NumberFormatException.
     */
    public static void openHomeWithId(Login login, String regno) {
        login.sregno = String.valueOf(Integer.parseInt(regno) % 1000000);
        login.photoFileName = "m" + login.sregno + ".jpg";
        // The same URL pattern as Home.onStart, so both download the image that belongs to the
        // same six-digit suffix.
        String imageurl = ("https://portal.example/app/grpimages/" + login.sregno + ".jpg").replaceAll(" ", "%20");
        login.loadingLayout.setVisibility(View.VISIBLE);
        RequestManager requestManager = Glide.with(login);
        RequestBuilder requestBuilder = requestManager.load(imageurl);
        // The download is not awaited. If Home starts before the file is saved, Home shows a
        // placeholder and its onStart starts its own download while the file is still missing.
        requestBuilder.into(new BitmapSaveTarget(login, 2));
        Intent intent = new Intent(login, Home.class);
        intent.putExtra("logtype", "M");
        login.startActivity(intent);
        // Finishing removes Login from the back stack, so Back from Home does not return here.
        login.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        backButton = findViewById(R.id.backButton);
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        // Starting Login with no extras throws NullPointerException here.
        Objects.requireNonNull(mBundle);
        String ltype=mBundle.getString("logtype");
        // A null logtype leaves the back button as the layout defines it. "old" shows it, and any
        // other value hides it.
        if(ltype !=null)
        {
            if(ltype.equals("old"))
            {
                backButton.setVisibility(View.VISIBLE);
            }
            else
            {
                backButton.setVisibility(View.INVISIBLE);
            }

        }
        tf_regno = findViewById(R.id.editText);
        dob = findViewById(R.id.editText2);
        formatHint=findViewById(R.id.textView39);
        loadingLayout =  findViewById(R.id.loadingLayout);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // The hint uses a year 40 years before the current one. For example, in year Y the hint
        // reads "[Format : 02/06/(Y-40)]".
        year-=40;
        formatHint.setText("[Format : 02/06/"+year+"]");
        findViewById(R.id.textView45).setVisibility(View.INVISIBLE);

        Button loginButton=findViewById(R.id.button6);
        dob.addTextChangedListener(new DateTextWatcher());

        try {
            appVersion = this.getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("TAG", e.toString());
        }

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the soft keyboard right away, and requestFocus below puts the cursor
        // in the registration field.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        backButton.setOnClickListener(new BackClickListener(9,this));
        // The same InputMethodManager is passed on, so the click handler can work with the
        // keyboard opened here.
        loginButton.setOnClickListener(new LoginClickListener(this, inputMethodManager));
        tf_regno.requestFocus();
    }
}
