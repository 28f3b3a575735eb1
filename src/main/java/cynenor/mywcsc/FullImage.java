/*
 * Activity that shows one person's photo full screen. The file name comes from the "sregno" extra,
 * and when that file is missing a bundled drawable is loaded with Glide. Clicks on the image go to
 * IndexedClickListener with index 7 and this activity.
 */
package cynenor.mywcsc;

import navigation.IndexedClickListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

public class FullImage extends AppCompatActivity {
    public ImageView photoView;
    public String photoFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullimage);
        photoView = findViewById(R.id.fullphotoview);
        photoView.setOnClickListener(new IndexedClickListener(7, this));
        Intent intents = getIntent();
        // The extra must be present, since matches below is called on it directly.
        String regNo = intents.getExtras().getString("sregno", null);
        // Same naming as DisplayBios: the last six digits of "sregno", so "1234567" becomes
        // "m234567.jpg".
        // Anything but a number of at most 7 digits leaves photoView without an image.
        if (regNo.matches("\\d{1,7}")) {
            // At most seven digits always fits in an int, so parseInt cannot fail here.
            photoFileName = "m" + String.valueOf((Integer.parseInt(regNo) % 1000000)) + ".jpg";
            File imgFile1 = new File(getFilesDir(), photoFileName);
            if (imgFile1.exists()) {
                Bitmap myBitmap1 = BitmapFactory.decodeFile(imgFile1.getAbsolutePath());
                photoView.setImageBitmap(myBitmap1);
            } else {
                // Fallback when no stored photo exists: the bundled student drawable is loaded
                // asynchronously by Glide.
                Glide.with(FullImage.this).load(R.drawable.student).into(photoView);
            }
        }
    }
}
