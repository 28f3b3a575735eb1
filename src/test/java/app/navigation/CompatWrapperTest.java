/*
 * Exercises CompatWrapper under Robolectric through its several constructors, each giving it a
 * different role. The roles are a big-endian stream reader over a short-reading InputStream, an
 * encoder that copies a stream to a file through a ByteArrayPool buffer, and a loader factory
 * chosen by kind. The others are a ContentInfo builder, an action that closes a DrawerLayout
 * drawer, an insets listener for a ScrimInsetsLayout, and a status callback for a
 * SignInServiceClient.
 */
package app.navigation;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.widget.FrameLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import app.failure.FailureListener;
import app.header.EndOfStreamException;
import app.loader.TypedLoader;
import app.pool.ByteArrayPool;
import app.status.ConnectionStatus;
import app.stream.StreamLoader;
import app.viewcompat.*;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatWrapperTest {
    /**
     * Wrapping the application in AppTheme lets the material and drawer views below resolve their
     * theme attributes.
     */
    private final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), cynenor.mywcsc.R.style.AppTheme);

    @Test
    public void streamReaderReadsBigEndianFillsAndSkips() throws Exception {
        // at most 2 bytes a read, never skips
        var t = new CompatWrapper(0, new ByteArrayInputStream(new byte[] {0x12, 0x34, (byte) 0xff, 1, 2, 3, 4, 5, 6, 7}) {
            public int read(byte[] b, int off, int len) { return super.read(b, off, Math.min(len, 2)); }
            public long skip(long n) { return 0; }
        });
        // The bytes 0x12 then 0x34 read as 0x1234, high byte first.
        assertEquals(0x1234, t.readUInt16());
        // 0xff is read unsigned as 255, not as -1.
        assertEquals(255, t.readUInt8());
        byte[] buf = new byte[4];
        // A negative skip count skips nothing and returns 0.
        assertEquals(0, t.skip(-1));
        // The stream's own skip returns 0, yet 2 is reported and the bytes 1 and 2 are passed
        // over, so skipping must fall back to reading.
        assertEquals(2, t.skip(2));
        // Four bytes arrive although each underlying read gives at most two, so read keeps reading
        // until the count is met.
        assertEquals(4, t.read(buf, 4));
        assertArrayEquals(new byte[] {3, 4, 5, 6}, buf);
        // Only byte 7 remains, so this short read returns 1 instead of throwing.
        assertEquals(1, t.read(buf, 4));
        // A zero-length request returns 0 without touching the stream.
        assertEquals(0, t.read(buf, 0));
        // With nothing left, read throws EndOfStreamException rather than returning 0.
        assertThrows(EndOfStreamException.class, () -> t.read(buf, 4));
        assertThrows(EndOfStreamException.class, t::readUInt8);
        // Skipping at the end returns 0 and does not throw, unlike read.
        assertEquals(0, t.skip(10));
    }

    @Test
    public void encodeCopiesThroughThePooledBuffer() throws Exception {
        var pool = new ByteArrayPool();
        // 70000 bytes exceed the 65536-byte pooled array, so the copy needs more than one pass
        // through the buffer.
        byte[] pooled = new byte[65536], data = new byte[70000];
        pool.put(pooled);
        var file = new File(ctx.getFilesDir(), "copy.bin");
        var encoder = new CompatWrapper(0, pool);
        assertTrue(encoder.encode(new ByteArrayInputStream(data), file, null));
        assertEquals(70000, file.length());
        // The pool hands back the very same array, so encode returned the buffer to the pool after
        // the copy.
        assertSame(pooled, pool.get(65536, byte[].class));
        // Returns the array to the pool so the failing encode below can take it again.
        pool.put(pooled);
        // The target is a directory, so writing fails and encode returns false instead of
        // throwing.
        assertFalse(encoder.encode(new ByteArrayInputStream(data), ctx.getFilesDir(), null));
        // The buffer is returned to the pool on the failure path too.
        assertSame(pooled, pool.get(65536, byte[].class));
    }

    @Test
    public void createLoaderByKind() {
        // Kind 2 makes a TypedLoader and kind 5 a StreamLoader, each holding the wrapper's own
        // target.
        var typed = new CompatWrapper(2);
        assertSame(typed.target, ((TypedLoader) typed.createLoader(null)).opener);
        var stream = new CompatWrapper(5);
        assertSame(stream.target, ((StreamLoader) stream.createLoader(null)).wrapper);
    }

    @Test
    public void builderBuildsContentInfoThatPrintsByKind() {
        var clip = ClipData.newPlainText("l", "hi");
        var link = Uri.parse("x:y");
        // This constructor makes a builder from a clip and a source; the setters fill the
        // remaining fields before build.
        var builder = new CompatWrapper(clip, ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(link);
        builder.setExtras(Bundle.EMPTY);
        ContentCompat info = builder.build().compat;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals(link, info.getWrapped().getLinkUri());
        assertSame(Bundle.EMPTY, info.getWrapped().getExtras());
        // toString wraps the built ContentInfo's own text as "ContentInfoCompat{...}".
        assertEquals("ContentInfoCompat{" + info.getWrapped() + "}", info.toString());
    }

    @Test
    public void performClosesOnlyAnOpenUnlockedDrawer() {
        var drawers = new DrawerLayout(ctx);
        var drawer = new View(ctx);
        drawers.addView(drawer, new DrawerLayout.LayoutParams(9, 9, Gravity.START));
        var close = new CompatWrapper(0, drawers);
        // A closed drawer is left alone and perform reports false.
        assertFalse(close.perform(drawer));
        drawers.openDrawer(drawer, false);
        // An open drawer is closed and perform reports true.
        assertTrue(close.perform(drawer));
        assertFalse(drawers.isDrawerOpen(drawer));
        drawers.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, drawer);
        // A drawer locked open is not closed, so perform reports false.
        assertFalse(close.perform(drawer));
    }

    private InsetsCompat insets(int top, int bottom) {
        // The system window insets have left 1 and right 3, with the given top and bottom.
        return new InsetsCompat(new InsetsImpl(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, top, 3, bottom)).build()));
    }

    @Test
    public void insetsPadTheMenuTopOnlyWithoutHeader() {
        var nav = new ScrimInsetsLayout(ctx, null);
        var header = nav.presenter.headerLayout = new FrameLayout(ctx);
        var menu = nav.presenter.menuView = new View(ctx);
        var listener = new CompatWrapper(0, nav);
        // With an empty header, the insets listener returns insets whose top is 0.
        assertEquals(0, listener.onApplyInsets(nav, insets(24, 48)).getTop());
        // The full inset rectangle is recorded on the layout as (1, 24, 3, 48).
        assertEquals(new Rect(1, 24, 3, 48), nav.insetsRect);
        // With no header content, the menu takes the 24-pixel top inset as padding.
        assertEquals(24, menu.getPaddingTop());
        // With no scrim set, the layout keeps willNotDraw.
        assertTrue(nav.willNotDraw());
        header.addView(new View(ctx));
        nav.scrim = new ColorDrawable();
        listener.onApplyInsets(nav, insets(30, 10));
        // The header now has a child, so the menu loses its top padding while the bottom inset of
        // 10 still goes to its bottom padding.
        assertEquals(0, menu.getPaddingTop());
        assertEquals(10, menu.getPaddingBottom());
        // With a scrim and insets, drawing is switched on.
        assertFalse(nav.willNotDraw());
    }

    @Test
    public void reportStatusConnectsOnZeroElseTellsListener() {
        var client = new SignInServiceClient();
        var w = new CompatWrapper(0, client);
        // No failure wrapper is set yet, and a non-zero status passes without an exception.
        w.onReportStatus(new ConnectionStatus(4));
        List<ConnectionStatus> told = new ArrayList<>();
        client.failureWrapper = new CompatWrapper(0, (FailureListener) told::add);
        var failed = new ConnectionStatus(8);
        w.onReportStatus(failed);
        // Status 8 reaches the listener exactly once, and no scopes are connected.
        assertEquals(List.of(failed), told);
        assertNull(client.connectedScopes);
        w.onReportStatus(new ConnectionStatus(0));
        // Status 0 connects the client's own scopes object rather than a copy.
        assertSame(client.scopes, client.connectedScopes);
    }
}
