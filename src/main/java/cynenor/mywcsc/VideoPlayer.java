/*
 * Streams one video from a fixed web address plus the file name passed in the intent, with
 * standard playback controls. While it plays, the screen stays on and a partial wake lock is held;
 * onDestroy releases the lock if it is still held.
 */
package cynenor.mywcsc;

import navigation.NavigationClickListener;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

public class VideoPlayer extends AppCompatActivity {

    public PowerManager.WakeLock wakeLock;
    public VideoView videoView;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);

        CharSequence text = "Please be patient until video file is loaded...";
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();

        Bundle extras = getIntent().getExtras();

        ImageButton btnClose = findViewById(R.id.backButton);
        btnClose.setOnClickListener(new NavigationClickListener(13, this));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The partial lock keeps the CPU running even if the screen goes off. The ten-minute
        // timeout releases it automatically, even if playback runs longer.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

        String url = extras.getString("videoFileName", null);
        videoView = findViewById(R.id.vid_player);
        Uri videoUri = Uri.parse("https://portal.example/videos/"+url);
        videoView.setVideoURI(videoUri);
        videoView.start();
        MediaController mediaController = new MediaController(this);
        // Playback is started before the controller is attached; the controller only adds
        // on-screen play, pause and seek controls anchored to the video view.
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timed lock may already have expired, so release runs only while the lock is held,
        // because releasing a lock that is not held throws.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
