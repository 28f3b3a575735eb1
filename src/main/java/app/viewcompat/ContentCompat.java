package app.viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** Read access to a content payload and the platform ContentInfo it wraps. */
public interface ContentCompat {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
