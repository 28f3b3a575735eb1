/*
 * Robolectric tests that drive the Home screen and check what it shows, what it starts and what it
 * sends. Each test stores a member record with Stub.storeMember and builds Home with logtype "M".
 * It then runs some or all of the lifecycle, picks drawer menu items, clicks views or feeds
 * replies straight to HomeResponseListener. Views, started intents and toasts are checked, along
 * with files in the app's files directory. Occurrence counts in target/stubs/server.log and
 * store/attendance.txt are taken before and after an action, so a request counts only if it
 * happened during that test.
 */
package cynenor.mywcsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.studentdata.HomeResponseListener;
import app.studentdata.StudentUtils;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Base URL for fetching the stub replies of the world-day and news endpoints, so expected
     * texts come from the same data Home receives.
     */
    private static final String APP = "https://portal.example/app/";
    /**
     * The shadow of this application holds the queue of started activities that pick, next and
     * opened read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The member record is stored before the controller is built, so Home finds it when created.
     * The controller is returned unstarted, so each test decides how far the lifecycle runs.
     */
    private ActivityController<Home> open(String regno, String dob) throws Exception {
        Stub.storeMember(app, regno, dob);
        return Robolectric.buildActivity(Home.class, new Intent(app, Home.class).putExtra("logtype", "M"));
    }

    /**
     * Default member 1234567 born 02/06/1984, with setup() running create through visible.
     */
    private Home home() throws Exception {
        return open("1234567", "02/06/1984").setup().get();
    }

    /** Times part occurs in the file (missing file: 0). */
    private static int count(String file, String part) {
        // The limit -1 keeps trailing empty pieces, so pieces minus one is the occurrence count
        // even when part ends the file. For example, "a|b|" split on a quoted "|" gives
        // ["a","b",""], which counts 2. Quoting makes "|" and "?" match literally.
        try {
            return Files.readString(Paths.get("target/stubs/" + file)).split(java.util.regex.Pattern.quote(part), -1).length - 1;
        } catch (Exception e) {
            // Any read failure counts as zero, so a baseline taken before the file exists is 0.
            return 0;
        }
    }

    /**
     * Asserts that Home handled the item, then returns only an activity started synchronously. The
     * result is null when the screen opens after a network reply, and next picks that one up.
     */
    private Intent pick(Home home, int id) {
        assertTrue(home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().findItem(id)));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A one-element array carries the result out of the lambda. getNextStartedActivity removes the
     * intent from the queue, so it is kept the moment the condition sees it.
     */
    private Intent next() {
        Intent[] i = {null};
        Stub.await(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null);
        return i[0];
    }

    private static void opened(Class<?> screen, Intent i, String key, String value) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
    }

    @Test
    public void headerShowsColourAndPhotoAndSendsAttendanceAndDay() throws Exception {
        // rec is this member's attendance line. day is the world-day request for today as "D|M ",
        // with Calendar.MONTH being zero-based, hence +1; the trailing space is part of the
        // searched text.
        String rec = "|2345678|15/08/1990|Priya Raman|", day = "_getworldday.php?inputParam=" + Calendar.getInstance().get(Calendar.DATE)
                + "|" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + " ";
        // Baselines, so the await below needs entries added by this test rather than ones left by
        // earlier tests.
        int records = count("store/attendance.txt", rec), days = count("server.log", day);
        // Only create runs, so the group colour and the placeholder photo are checked before start
        // begins any background work.
        ActivityController<Home> c = open("2345678", "15/08/1990").create();
        Home home = c.get();
        assertEquals(Color.parseColor("#ae388b"), ((TextView) home.findViewById(R.id.tv_Group)).getCurrentTextColor());
        // Until a photo is stored, this member shows the student_f resource.
        assertEquals(R.drawable.student_f, shadowOf(home.img_photo.getDrawable()).getCreatedFromResId());
        // The rest of the lifecycle is what sends the photo download, the attendance record and
        // the world-day request, and writes the Update log.
        c.start().postCreate(null).resume().visible();
        // The photo file name is "m" plus the regno without its first digit: 2345678 gives
        // m345678.jpg.
        File photo = new File(app.getFilesDir(), "m345678.jpg");
        Stub.await(() -> photo.exists() && count("store/attendance.txt", rec) > records && count("server.log", day) > days
                && !ShadowLog.getLogsForTag("Update").isEmpty());
        assertEquals(64, ((BitmapDrawable) home.img_photo.getDrawable()).getBitmap().getWidth());
        assertTrue(ShadowLog.getLogsForTag("Update").get(0).msg.contains("-9"));
        // A mode-5 listener is fed the stub reply for 22|3 directly, so the title check does not
        // depend on today's date.
        new HomeResponseListener(home, 5).onResponse(Stub.fetch(APP + "_getworldday.php?inputParam=22|3"));
        assertEquals("World Water Day", home.titleText.getText().toString());
        home.img_photo.performClick();
        opened(FullImage.class, shadowOf(app).getNextStartedActivity(), "sregno", "2345678");

        // Copies the downloaded photo to member 1234567's file name (m234567.jpg), so the next
        // Home must load it from disk rather than from a resource.
        Files.write(new File(app.getFilesDir(), "m234567.jpg").toPath(), Files.readAllBytes(photo.toPath()));
        Home male = open("1234567", "02/06/1984").create().get();
        // The group text colour differs by member: #ae388b above, Color.BLUE here.
        assertEquals(Color.BLUE, ((TextView) male.findViewById(R.id.tv_Group)).getCurrentTextColor());
        assertTrue(shadowOf(((BitmapDrawable) male.img_photo.getDrawable()).getBitmap()).getCreatedFromPath().endsWith("m234567.jpg"));
    }

    @Test
    public void aDayWithoutAWorldDayShowsTheGivenTitleAndHidesTheLoadingView() throws Exception {
        // The default zone is restored in finally, so later tests in the same JVM see the usual
        // zone.
        TimeZone zone = TimeZone.getDefault();
        try {
            // GMT-12 and GMT+14 are on two days in a row, and the stub data has no two days in a row.
            for (String id : new String[] {"GMT-12", "GMT+14"}) {
                Calendar day = Calendar.getInstance(TimeZone.getTimeZone(id));
                // Uses the first zone whose local date has an empty stub reply. If neither has
                // one, the default zone stays.
                if (Stub.fetch(APP + "_getworldday.php?inputParam=" + day.get(Calendar.DATE) + "|" + (day.get(Calendar.MONTH) + 1)).isEmpty()) {
                    TimeZone.setDefault(TimeZone.getTimeZone(id));
                    break;
                }
            }
            Home home = home();
            // The awaited condition needs both the title filled and the loading view hidden.
            Stub.await(() -> home.titleText.getText().length() > 0 && home.loadingLayout.getVisibility() == View.GONE);
            assertEquals("tho;f tsKld;", home.titleText.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void networkCallbacksGateTheNewsLineAndTheToolbarIconLoadsAWallpaper() throws Exception {
        // Baseline of news POSTs. The check at the end expects exactly one more, though the screen
        // resumes twice.
        int news = count("server.log", "POST /app/_readmarquee.php");
        ActivityController<Home> c = open("1234567", "02/06/1984").setup();
        Home home = c.get();
        // Fires onAvailable, with a null network, on every callback Home registered.
        shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().forEach(cb -> cb.onAvailable(null));
        // After the callback, the test expects the pause–stop–restart–resume cycle to load the
        // news line.
        c.pause().stop().restart().resume();
        String text = Stub.fetch(APP + "_readmarquee.php");
        Stub.await(() -> home.marqueeText.getText().toString().equals(text));
        // A tap on the news line toasts the same text.
        home.marqueeText.performClick();
        assertEquals(text, ShadowToast.getTextOfLatestToast());

        // Network marked lost before the second resume, which sends no further news request.
        shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().forEach(cb -> cb.onLost(null));
        c.pause().stop().restart().resume();
        // The current icon is kept so the await can tell when it is replaced.
        Drawable icon = home.img_toggle.getDrawable();
        int walls = count("server.log", "GET /portal/wallpaper_images/wall");
        home.img_toggle.performClick();
        // The awaited condition needs a new bitmap drawable, not the old icon.
        Stub.await(() -> home.img_toggle.getDrawable() instanceof BitmapDrawable && home.img_toggle.getDrawable() != icon);
        // One tap makes exactly one wallpaper GET.
        assertEquals(walls + 1, count("server.log", "GET /portal/wallpaper_images/wall"));
        assertEquals(news + 1, count("server.log", "POST /app/_readmarquee.php"));
        // Home keeps exactly one network callback while alive and has none left once destroyed.
        assertEquals(1, shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().size());
        c.pause().stop().destroy();
        assertTrue(shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void biodataOpensDisplayBiosAndClosesTheDrawer() throws Exception {
        Home home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Picking the item starts DisplayBios and begins an animated close of the drawer.
        opened(DisplayBios.class, pick(home, R.id.nav_biodata), "cregno", "1234567");
        // Nine 100 ms steps, about 900 ms, each followed by computeScroll, let the close slide
        // finish before the drawer is checked.
        for (int i = 0; i < 9; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            drawer.computeScroll(); // the close slide advances as on each drawn frame
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void storedMarksOpenShowNewMarks() throws Exception {
        Home home = home();
        // Marks for regno 1234567 live in 234567.txt. With the file present, ShowNewMarks starts
        // synchronously.
        Files.writeString(new File(app.getFilesDir(), "234567.txt").toPath(), "1234567|2020-2021|");
        opened(ShowNewMarks.class, pick(home, R.id.nav_marks), "cregno", "1234567");
    }

    @Test
    public void marksNotStoredAreFetchedStoredAsTextAndShown() throws Exception {
        Home home = home();
        // With no marks file, nothing starts at once. Home fetches the marks, and ShowNewMarks
        // starts afterwards.
        assertEquals(null, pick(home, R.id.nav_marks));
        opened(ShowNewMarks.class, next(), "cregno", "1234567");
        // The stored file holds exactly what StudentUtils.parseMarks makes of the server reply for
        // 234567.
        assertEquals(StudentUtils.parseMarks(Stub.fetch("https://members.example/app/_getmarks.php?inputParam=234567")),
                Files.readString(new File(app.getFilesDir(), "234567.txt").toPath()));
    }

    @Test
    public void zoneMembersOpenSearchZoneMembers() throws Exception {
        // The zone extra comes from the stored member record.
        opened(SearchZoneMembers.class, pick(home(), R.id.nav_zone_members), "szonename", "Chennai");
    }

    @Test
    public void commentsOpenCommentsWithTheEmail() throws Exception {
        Intent i = pick(home(), R.id.nav_comments);
        opened(Comments.class, i, "cregno", "1234567");
        assertEquals("arun.kumar@mail.example", i.getStringExtra("cemailid"));
    }

    @Test
    public void reloginOkOpensLoginAndFinishesHome() throws Exception {
        Home home = home();
        pick(home, R.id.nav_relogin);
        // Re-login asks for confirmation; the positive button goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        opened(Login.class, next(), "logtype", "old");
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() throws Exception {
        Home home = home();
        // With activity checking off, the market URI intent is started as it is.
        assertEquals(Uri.parse("market://details?id=cynenor.mywcsc"), pick(home, R.id.nav_rate).getData());
        // checkActivities(true) makes starting an intent that nothing resolves throw. Only the web
        // intent is given a resolver, so the second pick is expected to start the web page
        // instead.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=cynenor.mywcsc"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getData(), pick(home, R.id.nav_rate).getData());
    }

    @Test
    public void videosOpenVideoList() throws Exception {
        // The video list is fetched first, so VideoList starts later, with the names joined by
        // '|'.
        assertEquals(null, pick(home(), R.id.nav_videos));
        opened(VideoList.class, next(), "videoList", "archive_2019.mp4|archive_2020.mp4|archive_2021.mp4");
    }

    @Test
    public void emptyRepliesChangeNothingOrSayNothingWasFound() throws Exception {
        // This member has no marks in the stub data.
        Home home = open("4567890", "20/11/1978").setup().get();
        pick(home, R.id.nav_marks);
        Stub.await(() -> "Mark data not found.".equals(ShadowToast.getTextOfLatestToast()));
        // A marks request that finds nothing writes no 567890.txt file.
        assertFalse(new File(app.getFilesDir(), "567890.txt").exists());
        // Mode 7 turns a "No data found." reply into a toast about video files.
        new HomeResponseListener(home, 7).onResponse("No data found.");
        assertEquals("No video files found.", ShadowToast.getTextOfLatestToast());
        // Sentinel text that shows the empty replies leave the news line alone.
        home.marqueeText.setText("N");
        // Modes 1 and 9 each get an empty reply. The loading view is shown before each one and
        // must end hidden, with no activity started.
        for (int mode : new int[] {1, 9}) {
            home.loadingLayout.setVisibility(View.VISIBLE);
            new HomeResponseListener(home, mode).onResponse("");
        }
        assertEquals(View.GONE, home.loadingLayout.getVisibility());
        assertEquals("N", home.marqueeText.getText().toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
