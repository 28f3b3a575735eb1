/*
 * Shows a splash image and styled text, then hands off to SplashRunnable after 2.5 seconds. When
 * the "Exit me" extra is true, it calls finish, but the rest of onCreate still runs, because
 * finish does not return early.
 */
package cynenor.mywcsc;

import listeners.SplashRunnable;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    public TextView splashText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent mIntent = getIntent();
        // The extra defaults to false, so a normal launch does not finish the activity.
        boolean exitRequested = mIntent.getBooleanExtra("Exit me", false);
        if (exitRequested) {
            // The custom transition is applied to the finish that was just requested.
            finish();
            overridePendingTransition(R.anim.slide_left,R.anim.fade);
        }

        splashText= findViewById(R.id.textView30);
        Typeface tamil = Typeface.createFromAsset(getAssets(), "suntommy.ttf");
        splashText.setTypeface(tamil);
        ImageView imageView=findViewById(R.id.imageView5);
        Glide.with(this)
                .load(R.drawable.splash)
                .into(imageView);

        // The Handler is created on the main thread during onCreate, so SplashRunnable runs there
        // 2500 ms later.
        new Handler().postDelayed(new SplashRunnable(19,this), 2500);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        splashText.startAnimation(animation);

        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.silde_up);
        // A view holds only one animation, so this slide-up replaces the zoom-out started just
        // above it.
        splashText.startAnimation(animation1);
   }
}
