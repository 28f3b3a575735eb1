package cynenor.mywcsc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    private VideoList list(String names) {
        return Robolectric.buildActivity(VideoList.class, new Intent().putExtra("videoList", names)).setup().get();
    }

    @Test
    public void aTappedVideoPlaysUntilBack() throws Exception {
        VideoList list = list(Stub.fetch("https://portal.example/app/_getvideofiles.php?foldername=ArchiveVideos"));
        shadowOf((ListView) list.findViewById(R.id.vlist)).clickFirstItemContainingText("archive_2020.mp4");
        VideoPlayer p = Robolectric.buildActivity(VideoPlayer.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ShadowVideoView video = shadowOf(p.videoView);
        assertEquals("https://portal.example/videos/archive_2020.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertNotNull(ReflectionHelpers.getField(p.videoView, "mMediaController"));
        assertNotEquals(0, p.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        p.findViewById(R.id.backButton).performClick();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertFalse(lock.isHeld());
        assertTrue(p.isFinishing());
        list.findViewById(R.id.backButton).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void namesAreSortedIgnoringCase() {
        ListAdapter a = ((ListView) list("b.mp4|C.mp4|a.mp4|").findViewById(R.id.vlist)).getAdapter();
        assertEquals(List.of("a.mp4", "b.mp4", "C.mp4"), List.of(a.getItem(0), a.getItem(1), a.getItem(2)));
        assertEquals(3, a.getCount());
    }
}
