/*
 * Builds the signed-in member's home screen from a locally stored profile record and keeps parts
 * of it refreshed from the portal. onCreate reads biodata.txt, fills the header text and the
 * photo, posts an attendance record with device details, calls watchNetwork and asks Play for app
 * update info. onStart runs after onCreate and relies on the regno and photoFileName fields it
 * set. If the photo file is absent, onStart downloads it through Glide; it also requests the
 * world-day text for today's date and calls watchNetwork again. The network callback is registered
 * at most once per instance and is released in onDestroy.
 */
package cynenor.mywcsc;

import app.navigation.CompatWrapper;

import listeners.UpdateFailureListener;
import listeners.UpdateInfoListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.studentdata.BitmapSaveTarget;
import app.studentdata.HomeClickListener;
import app.studentdata.HomeNetworkCallback;
import app.studentdata.HomeResponseListener;

import callbacks.AttendanceListener;
import handlers.AttendanceErrorListener;

/**
 * Fields filled in onCreate are shared with onStart and with the listener objects that receive
 * this activity, so onCreate must set them before onStart reads them.
 */
public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int LOCATION_PERMISSION = 0;
    public ImageView img_toggle;
    public ImageView img_photo;
    public String photoUrl;
    public String photoFileName;
    public TextView titleText;
    public TextView marqueeText;
    public Home self;
    public String regno;
    public String userName;
    public String sex;
    public String dob;
    public String sregno;
    public String zone;
    public String date;
    public String marksFileName;
    public String statusText;
    public String remarks;
    public LinearLayout loadingLayout;
    /**
     * Starts false, so watchNetwork sends no marquee request until something outside this class
     * sets it to true.
     */
    public boolean networkAvailable = false;
    public final String MARQUEE_URL = "https://portal.example/app/_readmarquee.php";
    public final String RANDOMPHOTOURL = "https://portal.example/app/_random_wallpaper_file.php";
    public String appVersion = "";
    /**
     * Created lazily in watchNetwork, and the same instance is later passed to
     * unregisterNetworkCallback.
     */
    public HomeNetworkCallback networkCallback;

    /**
     * Registers a default network callback on the first call, and onDestroy unregisters it. This
     * runs from both onCreate and onStart. The marquee request is sent only while
     * networkAvailable is true.
     */
    public final void watchNetwork() {
        // The null check keeps the repeated calls from onCreate and onStart from registering a
        // second callback.
        if (networkCallback == null) {
            networkCallback = new HomeNetworkCallback(1, this);
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkCallback);
        }
        // If this is already true on the first launch, the calls from onCreate and onStart each
        // send a marquee request, since both reach this branch.
        if (networkAvailable) {
            loadingLayout.setVisibility(View.VISIBLE);
            HomeResponseListener marqueeListener = new HomeResponseListener(this, 1);
            HomeResponseListener marqueeErrorListener = new HomeResponseListener(this, 2);
            StringRequest MyMarqueeRequest = new StringRequest(Request.Method.POST, MARQUEE_URL, marqueeListener, marqueeErrorListener);
            RequestQueue MarqueeRequestQueue = Volley.newRequestQueue(this);
            MarqueeRequestQueue.getCache().clear();
            MarqueeRequestQueue.add(MyMarqueeRequest);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 150 with any result other than RESULT_OK is only logged. Nothing is retried
        // and nothing is shown to the user.
        if (requestCode == 150 && resultCode != RESULT_OK) {
            Log.d("Update", "Update flow failed. Result code :" + resultCode);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Kept so code that needs the activity, such as the BitmapSaveTarget built in onStart, can
        // reach it through this field.
        self = this;
        this.setTheme(R.style.AppTheme);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        int orientation = getResources().getConfiguration().orientation;
        int currentOrientation = getResources().getConfiguration().orientation;
        WindowMetrics displayInfo = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this);
        int windowHeight = displayInfo.getBounds().height();
        int windowwidth = displayInfo.getBounds().width();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(
                        this,
                        drawer,
                        toolbar, R.string.drawer_open, R.string.drawer_close
                );
        drawer.addDrawerListener(toggle);
        // sync the toggle with the current drawer state
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setBackgroundColor(Color.BLACK);
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        // The cast expects the NavigationView's first child to be its menu list, so the divider
        // can be added as a RecyclerView item decoration.
        NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        navigationMenuView.addItemDecoration(dividerDecoration);
        Resources resources = getResources();
        Drawable divider = ResourcesCompat.getDrawable(resources, R.drawable.divider_line, null);
        // This throws before setDrawable if the divider resource cannot be loaded, rather than
        // passing null on.
        Objects.requireNonNull(divider);
        dividerDecoration.setDrawable(divider);
        loadingLayout =  findViewById(R.id.loadingLayout);
        ProgressBar progressBar = findViewById(R.id.progressbar);
        marqueeText = findViewById(R.id.marqueeText);
        img_toggle =  findViewById(R.id.img_toggle);
        CardView card_bg = findViewById(R.id.profile_image_card);
        img_photo = findViewById(R.id.img_photo);
        TextView regNoTextView = findViewById(R.id.tv_regno);
        TextView userNameTextview = findViewById(R.id.tv_name);
        TextView tv_group = findViewById(R.id.tv_Group);
        TextView zoneTextView = findViewById(R.id.tv_zone);
        titleText = findViewById(R.id.title_txt);

        findViewById(R.id.hiddenImage).setVisibility(View.INVISIBLE);

        // biodata.txt must exist and hold one '|'-separated record of at least 18 fields in the
        // first 9000 bytes. If opening fails, content stays null and the split throws. Unread
        // buffer bytes decode as NUL characters after the last field.
        String file = "biodata.txt";
        byte[] buffer = new byte[9000];
        String content = null;
        try {
            FileInputStream inputStream = openFileInput(file);
            // A single read fills at most the 9000-byte buffer, so any part of the record past
            // that limit is never seen.
            inputStream.read(buffer);
            inputStream.close();
            content = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("ERROR", e.toString());
        }
        // Fields used: 0 regno, 1 name shown in tv_name, 2 userName shown in tv_Group, 3 zone, 4
        // sex, 5 dob, 16 date.
        String[] tokens = content.split("\\|");
        // Each indexed field below throws ArrayIndexOutOfBoundsException if the record has too few
        // '|' separators.
        regno = tokens[0];
        dob = tokens[5];
        // Keeps the last six digits of the number. For example, "12345678" gives 345678,
        // photoFileName "m345678.jpg" and marksFileName "345678.txt". Leading zeros are dropped,
        // so "00012345" gives 12345. Any space or other non-digit throws, because the value is
        // parsed without trimming.
        sregno = String.valueOf(Integer.parseInt(regno) % 1000000);
        marksFileName = sregno + ".txt";
        photoFileName = "m" + sregno + ".jpg";
        date = tokens[16];
        // Field 17 is stored as remarks, so the record must have at least 18 fields even though
        // this field is never displayed here.
        remarks = tokens[17];
        // Field 2 is shown in tv_Group with a colour picked from the sex field, while field 1 goes
        // into tv_name.
        userName = tokens[2].toString();
        zone = tokens[3].toString();
        sex = tokens[4].toString();
        String groupLabel = tokens[1].toString();
        regNoTextView.setText("Regn.No: " + regno.trim());
        userNameTextview.setText(groupLabel.trim());
        // Only the first character of the trimmed sex counts: 'M' is blue and anything else
        // pink. An empty sex field throws here.
        char gt=sex.trim().charAt(0);
        if(gt=='M')
        {
            tv_group.setTextColor(Color.parseColor("#0000FF"));
        }
        else
        {
            //pink
            tv_group.setTextColor(Color.parseColor("#ae388b"));
        }
        tv_group.setText(userName.trim());
        zoneTextView.setText(zone.trim() + " Zone");

        Typeface titlefont = Typeface.createFromAsset(getAssets(), "tamilsara.TTF");
        titleText.setTypeface(titlefont, Typeface.BOLD);

        img_toggle.setOnClickListener(new HomeClickListener(this,0));

        img_photo.setOnClickListener(new HomeClickListener(this,1));

        marqueeText.setOnClickListener(new HomeClickListener(this,2));

        // The saved photo is preferred. Otherwise a male or female placeholder is chosen with the
        // same first-character test on the sex field used above.
        File imgFile = new File(getFilesDir(), photoFileName);
        if (imgFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            img_photo.setImageBitmap(bitmap);
        } else {
            if(sex.trim().charAt(0)=='M')
            {
                img_photo.setImageResource(R.drawable.student);
            }
            else
                img_photo.setImageResource(R.drawable.student_f);
        }

        String productName = Build.PRODUCT;
        String manufacturer=Build.MANUFACTURER;
        String model=Build.MODEL;
        String versionname = "";
        try {
            // If the package lookup fails, versionname stays empty and the attendance record
            // carries an empty version field.
            versionname = this.getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("TAG", e.toString());
        }
        String appver = versionname;

        // Ends with '|', so inputParam ends with a trailing separator after the version field.
        String dv = manufacturer+"|"+model+"|"+productName+"|"+appver+"|";
        // dob is read by position as dd?MM?yyyy. For example, "02/06/1985" gives day "02", month
        // "06" and year "1985". Any single separator is rebuilt as '/', so "02-06-1985" also
        // becomes "02/06/1985". A value shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        String year=dob.substring(6, 10);
        String month=dob.substring(3, 5);
        String day=dob.substring(0, 2);
        String wsc_date=day+"/"+month+"/"+year;
        Date d = Calendar.getInstance().getTime();
        // HH is the 24-hour hour, so 02:05 and 14:05 stay apart.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        String standarddate = df.format(d);
        // Layout: time|regno|dob|userName|manufacturer|model|product|version|. It is appended to
        // the URL encoded.
        String inputParam = standarddate + "|" + regno + "|" + wsc_date + "|" + userName + "|" + dv;
        String SERVERPHPPAGELINK2="https://portal.example/app/_addattendance.php?inputParam=";
        // Uri.encode escapes the '|', '/', ':' and space characters, so the whole record reaches
        // the server as one query value.
        String AttendanceURL = SERVERPHPPAGELINK2 + Uri.encode(inputParam);
        StringRequest TranMyRequest = new StringRequest(Request.Method.POST, AttendanceURL, new AttendanceListener(), new AttendanceErrorListener(15));
        RequestQueue RequestQueue1 = Volley.newRequestQueue(this);
        RequestQueue1.getCache().clear();
        // Volley starts with a 20 s timeout and retries up to 2 times. With the default backoff
        // multiplier of 1, each retry doubles the timeout, so the attempts wait 20 s, 40 s and 80
        // s.
        TranMyRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue1.add(TranMyRequest);

        // Runs after findViewById has set loadingLayout, which watchNetwork shows when it sends
        // the marquee request.
        watchNetwork();

        // For App Update
        UpdateInfoListener successListener = new UpdateInfoListener(this);
        UpdateFailureListener failureListener = new UpdateFailureListener(1);
        // The update check is asynchronous, and its listeners handle success or failure after
        // onCreate returns.
        AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(successListener).addOnFailureListener(failureListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // photoFileName and regno come from onCreate, which always runs before the first onStart.
        File imgFile = new File(getFilesDir(), photoFileName);

        if (!imgFile.exists()) {
            // Recomputes the same six-digit suffix as onCreate, so the URL matches the local file
            // name "m" + sregno + ".jpg".
            sregno = String.valueOf(Integer.parseInt(regno) % 1000000);
            String imageurl = "https://portal.example/app/grpimages/" + sregno + ".jpg";

            imageurl=imageurl.replaceAll(" ","%20");
            loadingLayout.setVisibility(View.VISIBLE);
            RequestManager requestManager = Glide.with(this);
            RequestBuilder requestBuilder = requestManager.load(imageurl);
            // The image loads asynchronously, and BitmapSaveTarget receives the bitmap once it
            // arrives.
            requestBuilder.into(new BitmapSaveTarget(self, 1));
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            img_photo.setImageBitmap(bitmap);
        }

        Calendar c = Calendar.getInstance();
        int date = c.get(Calendar.DATE);
        int month = c.get(Calendar.MONTH)+1;// months start at 0

        String aMonth=c.getDisplayName(Calendar.MONTH,Calendar.SHORT, Locale.getDefault());
        String adate=String.valueOf(date);

        String sdate= String.valueOf(date);
        String smonth= String.valueOf(month);
        // Day and month are not zero-padded and the value is not URL-encoded. For example, 5 March
        // becomes "5|3".
        String Params= sdate+"|"+smonth;
        String SERVERPHPPAGELINK="https://portal.example/app/_getworldday.php?inputParam=";
        String worldday_URL = SERVERPHPPAGELINK + Params;
        loadingLayout.setVisibility(View.VISIBLE);
        HomeResponseListener worlddayListener = new HomeResponseListener(this, 5);
        HomeResponseListener worlddayErrorListener = new HomeResponseListener(this, 6);
        StringRequest GetWorlddayRequest = new StringRequest(Request.Method.POST, worldday_URL, worlddayListener, worlddayErrorListener);
        RequestQueue GetWorlddayRequestQueue = Volley.newRequestQueue(this);
        GetWorlddayRequestQueue.getCache().clear();
        GetWorlddayRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        GetWorlddayRequestQueue.add(GetWorlddayRequest);

        watchNetwork();
    }

    @Override
    public final void onDestroy() {
        // networkCallback is non-null here after a normal onCreate, because onCreate always calls
        // watchNetwork.
        super.onDestroy();
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each menu selection builds a new CompatWrapper and passes its return value back as the
        // handled flag.
        return new CompatWrapper(0, this).onMenuItemSelected(null, item);
    }
}
