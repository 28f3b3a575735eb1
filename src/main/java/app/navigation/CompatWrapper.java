/*
 * One class plays many unrelated roles, and target holds the object each role works on. The roles
 * are a content-info builder and value, an insets listener for a scrim layout, the home screen's
 * navigation menu callback, a drawer close command, a big-endian byte reader over an input stream,
 * a stream-to-file encoder, a loader factory, a sign-in status callback, a fragment cancel hook
 * and a focus helper. Each method casts target to the type its role needs, so calling a method
 * from another role throws ClassCastException. Constructors that take a specific type set kind
 * themselves.
 */
package app.navigation;

import app.accessibility.ViewCommand;
import app.connection.ConnectionCallback;
import app.contentapi.ContentInfoApi;
import app.encoder.EncodeOptions;
import app.encoder.Encoder;
import app.failure.FailureListener;
import app.focus.CancelListener;
import app.graphics.InsetValues;
import app.header.ByteReader;
import app.header.EndOfStreamException;
import app.loader.DataLoader;
import app.loader.DataOpener;
import app.loader.FactoryRegistry;
import app.loader.HeaderSet;
import app.loader.LoaderFactory;
import app.loader.SizedCache;
import app.loader.TypedLoader;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.pool.ByteArrayPool;
import app.status.ConnectionStatus;
import app.stream.StreamLoader;
import app.viewcompat.ContentBuilder;
import app.viewcompat.ContentCompat;
import app.viewcompat.ContentWrapper;
import app.viewcompat.InsetsCompat;
import app.viewcompat.InsetsControllerImpl;
import app.viewcompat.InsetsImpl;
import app.viewcompat.InsetsListener;
import app.viewcompat.ViewCompatHelper;
import app.widget.ViewRunnable;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentController;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import app.studentdata.CancelDialogListener;
import app.studentdata.HomeResponseListener;
import app.studentdata.RelogDialogListener;

import cynenor.mywcsc.Comments;
import cynenor.mywcsc.DisplayBios;
import cynenor.mywcsc.Home;
import cynenor.mywcsc.R;
import cynenor.mywcsc.SearchZoneMembers;
import cynenor.mywcsc.ShowNewMarks;

/** Multi-purpose wrapper; {@code kind} selects which role it plays for {@code target}. */
public class CompatWrapper implements InsetsListener, LoaderFactory, Encoder, MenuCallback, ByteReader, ContentBuilder, ContentCompat, ViewCommand, ConnectionCallback, CancelListener {
    /**
     * Role selector fixed at construction; toString and createLoader branch on it, while other
     * methods rely on target holding the matching type.
     */
    public final int kind;
    /**
     * Object the current role works on; each method casts it to its own type.
     */
    public Object target;

    public CompatWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets only kind; the flag is ignored and target stays null until a caller assigns it.
     */
    public CompatWrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    public CompatWrapper(HeaderSet headerSet) {
        this.kind = 29;
        // Copies the header entries into a new map before making it unmodifiable, so later changes
        // to headerSet do not show through this wrapper.
        this.target = Collections.unmodifiableMap(new HashMap<>(headerSet.entries));
    }

    public CompatWrapper(View view) {
        this.kind = 13;
        // On API 30 and above, insets control goes through an InsetsControllerImpl bound to the
        // view; older versions get a nested kind 12 wrapper around the view.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl controllerImpl = new InsetsControllerImpl(12, view);
            controllerImpl.view = view;
            this.target = controllerImpl;
        } else {
            this.target = new CompatWrapper(12, view);
        }
    }

    public CompatWrapper(WindowInsetsController windowInsetsController) {
        this.kind = 13;
        // No view is available here, so the implementation holds the platform controller directly.
        InsetsControllerImpl controllerImpl = new InsetsControllerImpl(12, null);
        controllerImpl.controller = windowInsetsController;
        this.target = controllerImpl;
    }

    public CompatWrapper(TextView textView) {
        this.kind = 19;
        Objects.requireNonNull(textView, "textView cannot be null");
        this.target = new app.textview.TextViewHelper(textView);
    }

    public CompatWrapper(EditText editText) {
        this.kind = 18;
        Objects.requireNonNull(editText, "editText cannot be null");
        this.target = new app.edittext.EditTextHelper(editText);
    }

    public CompatWrapper(Object inputContentInfo) {
        this.kind = 14;
        // The parameter is typed Object but must be an InputContentInfo, or the cast throws
        // ClassCastException; requestContentPermission relies on this target.
        this.target = (InputContentInfo) inputContentInfo;
    }

    public CompatWrapper(int kind) {
        this.kind = kind;
        // Kind 3 holds a SizedCache built with 500. Kind 5 nests a kind 3 wrapper so that
        // createLoader can hand it to StreamLoader. Every other kind, such as 2, gets a
        // DataOpener, which createLoader passes to TypedLoader.
        switch (kind) {
            case 3:
                this.target = new SizedCache(500L);
                break;
            case 5:
                this.target = new CompatWrapper(3);
                break;
            default:
                this.target = new DataOpener(7);
        }
    }

    public CompatWrapper(ContentInfo contentInfo) {
        this.kind = 11;
        Objects.requireNonNull(contentInfo);
        this.target = contentInfo;
    }

    public CompatWrapper(ClipData clipData, int source) {
        this.kind = 10;
        // Target becomes a content-info builder; setFlags, setExtras, setLinkUri and build all
        // cast to it.
        this.target = ContentInfoApi.createBuilder(clipData, source);
    }

    @Override
    public ClipData getClip() {
        // Valid only when target is a ContentInfo, as set by the ContentInfo constructor or by
        // build.
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public int readUInt16() throws IOException {
        // Reads two bytes big-endian, high byte first: bytes 0x01 then 0x02 give 258. End of
        // stream on either byte surfaces as EndOfStreamException from readUInt8.
        return (readUInt8() << 8) | readUInt8();
    }

    @Override
    public ContentWrapper build() {
        // Builds the platform ContentInfo and rewraps it in a kind 11 wrapper, so the getters can
        // read it.
        return new ContentWrapper(new CompatWrapper(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Target must be the home activity; a null target leaves handled false, so the selection
        // is reported as not handled.
        NavigationView.OnNavigationItemSelectedListener listener = (Home) this.target;
        boolean handled = false;
        if (listener != null) {
            Home home = (Home) listener;
            int itemId = menuItem.getItemId();
            if (itemId == R.id.nav_biodata) {
                Intent intent = new Intent(home, DisplayBios.class);
                Bundle bundle = new Bundle();
                bundle.putString("cregno", home.regno);
                intent.putExtras(bundle);
                home.startActivity(intent);
            } else if (itemId == R.id.nav_marks) {
                // A marks file already saved in app storage is shown directly; otherwise the marks
                // are requested from the server with listener codes 3 and 4.
                if (new File(home.getFilesDir(), home.marksFileName).exists()) {
                    Intent intent = new Intent(home, ShowNewMarks.class);
                    intent.putExtra("cregno", home.regno);
                    home.startActivity(intent);
                } else {
                    // The request parameter is the registration number modulo 1,000,000, so regno
                    // 2023123456 sends 123456; regno must parse as an int or parseInt throws
                    // NumberFormatException.
                    String url = "https://members.example/app/_getmarks.php?inputParam="
                            + String.valueOf(Integer.parseInt(home.regno) % 1000000);
                    home.loadingLayout.setVisibility(View.VISIBLE);
                    StringRequest request = new StringRequest(Request.Method.POST, url, new HomeResponseListener(home, 3), new HomeResponseListener(home, 4));
                    RequestQueue queue = Volley.newRequestQueue(home);
                    // Each request gets a new queue whose cache is cleared first. The retry policy
                    // sets a 20000 ms timeout and 2 retries with the default backoff multiplier.
                    queue.getCache().clear();
                    request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(request);
                }
            } else if (itemId == R.id.nav_zone_members) {
                Intent intent = new Intent(home, SearchZoneMembers.class);
                intent.putExtra("szonename", home.zone);
                home.startActivity(intent);
            } else if (itemId == R.id.nav_comments) {
                Intent intent = new Intent(home, Comments.class);
                intent.putExtra("cregno", home.regno);
                intent.putExtra("cemailid", home.remarks);
                home.startActivity(intent);
            } else if (itemId == R.id.nav_relogin) {
                // Re-login asks for confirmation; only the positive button's listener receives the
                // home activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(home);
                builder.setTitle("Member Re_log");
                builder.setMessage("Do you want to login to new member?");
                builder.setPositiveButton("Ok", new RelogDialogListener(home));
                builder.setNegativeButton("Cancel", new CancelDialogListener());
                builder.create().show();
            } else if (itemId == R.id.nav_rate) {
                // Opens the store listing for this app through the store app's URL handler
                // activity when the store app is installed, and otherwise through a generic view
                // intent on the market URI. If no activity handles either intent, it falls back to
                // the web listing.
                String packageName = home.getPackageName();
                try {
                    Intent launchIntent = home.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                    if (launchIntent != null) {
                        launchIntent.setComponent(new ComponentName("com.android.vending",
                                "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                        launchIntent.setData(Uri.parse("market://details?id=" + packageName));
                    } else {
                        launchIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName));
                    }
                    home.startActivity(launchIntent);
                } catch (ActivityNotFoundException unused) {
                    home.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            } else if (itemId == R.id.nav_videos) {
                // The video list fetch uses the same request setup as the marks fetch, with
                // listener codes 7 and 8.
                home.loadingLayout.setVisibility(View.VISIBLE);
                StringRequest request = new StringRequest(Request.Method.POST, "https://members.example/app/_getvideofiles.php?foldername=ArchiveVideos",
                        new HomeResponseListener(home, 7), new HomeResponseListener(home, 8));
                RequestQueue queue = Volley.newRequestQueue(home);
                queue.getCache().clear();
                request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                queue.add(request);
            }
            ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawers();
            // The saved photo file wins. Otherwise the first non-space character of sex picks the
            // placeholder: 'M' gives the male image and anything else the female one. sex must be
            // non-empty after trimming, or charAt throws.
            File photoFile = new File(home.getFilesDir(), home.photoFileName);
            if (photoFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                home.img_photo.setImageBitmap(bitmap);
            } else if (home.sex.trim().charAt(0) == 'M') {
                home.img_photo.setImageResource(R.drawable.student);
            } else {
                home.img_photo.setImageResource(R.drawable.student_f);
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean perform(View view) {
        // Closes the drawer only when it is open and not locked open, and returns true just in
        // that case; the true passed to closeDrawer animates the close.
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        Objects.requireNonNull(drawerLayout);
        boolean handled = true;
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawerLayout.closeDrawer(view, handled);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public long skip(long count) throws IOException {
        // A negative count skips nothing and returns 0.
        if (count < 0L) {
            return 0L;
        }
        long remaining = count;
        // Example: with count 10, skip moves 4 and then returns 0, so one byte is read and
        // remaining drops to 5. The loop goes on until nothing remains or read hits end of stream,
        // and it returns the number of bytes passed.
        while (remaining > 0L) {
            InputStream inputStream = (InputStream) this.target;
            long skipped = inputStream.skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
                continue;
            }
            // skip() made no progress: fall back to reading a single byte
            if (inputStream.read() == -1) {
                break;
            }
            remaining -= 1L;
        }
        return count - remaining;
    }

    @Override
    public void onReportStatus(ConnectionStatus status) {
        // Status code 0 means success and restarts the client's connect with its stored scopes.
        // Any other code goes to the failure listener held by the client's failure wrapper, if one
        // is set.
        boolean success = status.code == 0;
        SignInServiceClient client = (SignInServiceClient) this.target;
        if (success) {
            client.connect(null, client.scopes);
            return;
        }
        CompatWrapper failureWrapper = client.failureWrapper;
        if (failureWrapper != null) {
            ((FailureListener) failureWrapper.target).onFailure(status);
        }
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    @Override
    public DataLoader createLoader(FactoryRegistry registry) {
        // Kind 2 yields a TypedLoader over the wrapped DataOpener; every other kind expects target
        // to be a CompatWrapper and yields a StreamLoader over it.
        switch (this.kind) {
            case 2:
                return new TypedLoader(1, (DataOpener) this.target);
            default:
                return new StreamLoader((CompatWrapper) this.target);
        }
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        InputStream input = (InputStream) data;
        ByteArrayPool pool = (ByteArrayPool) this.target;
        // Borrows a 65536-byte buffer from the pool; the finally block returns it whether the copy
        // succeeds or fails.
        byte[] buffer = pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            int read;
            // Copies until read returns -1, writing only the bytes actually read on each pass.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.close();
            // Success is set only after every byte is written and the stream closes without error;
            // any IOException leaves it false.
            success = true;
        } catch (IOException e) {
            // The failure is logged only when DEBUG logging is enabled for the StreamEncoder tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(buffer);
        }
        return success;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public int read(byte[] buffer, int length) throws IOException {
        // Fills up to length bytes, looping because one read may return fewer. Example: length 8
        // on a stream with 5 bytes left returns 5, and the next call reads nothing and throws
        // EndOfStreamException. A length of 0 returns 0 without reading.
        int total = 0;
        int read = 0;
        while (total < length) {
            read = ((InputStream) this.target).read(buffer, total, length - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        if (total == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return total;
    }

    @Override
    public short readUInt8() throws IOException {
        InputStream inputStream = (InputStream) this.target;
        // Returns the byte as 0 to 255, and throws EndOfStreamException in place of returning -1
        // at end of stream.
        int read = inputStream.read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    @Override
    public void onCancel() {
        ((FragmentOperation) this.target).cancel();
    }

    @Override
    public InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
        // Target is the scrim layout; its insets rectangle is created on the first call and
        // overwritten on each call.
        ScrimInsetsLayout layout = (ScrimInsetsLayout) this.target;
        if (layout.insetsRect == null) {
            layout.insetsRect = new Rect();
        }
        layout.insetsRect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
        NavMenuPresenter presenter = layout.presenter;
        int top = insets.getTop();
        // Top padding is recomputed only when the top inset changes. For example, an empty header
        // with applyTopInset true and top 48 gives the menu 48 px of top padding, while any header
        // child makes it 0.
        if (presenter.topInset != top) {
            presenter.topInset = top;
            // The top inset only pads the menu when the header is empty and the inset is enabled
            int paddingTop = presenter.headerLayout.getChildCount() > 0 || !presenter.applyTopInset ? 0 : presenter.topInset;
            View menuView = presenter.menuView;
            menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
        }
        View menuView = presenter.menuView;
        // The bottom inset always becomes the menu's bottom padding, and the current top padding
        // is kept.
        menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getBottom());
        ViewCompatHelper.dispatchApplyWindowInsets(presenter.headerLayout, insets);
        InsetsImpl impl = insets.impl;
        // The layout skips drawing when the insets are empty or there is no scrim, and it is
        // invalidated on the next animation frame so the new rectangle gets drawn.
        layout.setWillNotDraw(impl.getInsets().equals(InsetValues.EMPTY) || layout.scrim == null);
        layout.postInvalidateOnAnimation();
        // Returns the result of consumed() on the insets' implementation, not the insets passed
        // in.
        return impl.consumed();
    }

    @Override
    public String toString() {
        int kind = this.kind;
        switch (kind) {
            // Only kind 11 describes its wrapped ContentInfo; other kinds use Object's default
            // text.
            case 11:
                String str = "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
                return str;
            default:
        }
        String object = super.toString();
        return object;
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.target, flags);
    }

    /**
     * Target must be a FragmentController; its pending fragment transactions run immediately.
     */
    public void flushFragments() {
        ((FragmentController) this.target).execPendingActions();
    }

    public void requestContentPermission() {
        ((InputContentInfo) this.target).requestPermission();
    }

    public void requestFocusIfNeeded() {
        // A null target does nothing.
        View targetView = (View) this.target;
        if (targetView == null) {
            return;
        }
        View focused;
        // A text editor, or any view in edit mode, takes focus itself. Other views use whatever
        // already has focus in the window, falling back to the root's content view.
        if (!targetView.isInEditMode() && !targetView.onCheckIsTextEditor()) {
            focused = targetView.getRootView().findFocus();
        } else {
            targetView.requestFocus();
            focused = targetView;
        }
        if (focused == null) {
            focused = targetView.getRootView().findViewById(android.R.id.content);
        }
        // The runnable is posted only when the chosen view's window has focus, and it runs later
        // from that view's message queue.
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(new ViewRunnable(5, focused));
        }
    }
}
