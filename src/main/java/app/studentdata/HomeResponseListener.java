package app.studentdata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import cynenor.mywcsc.Home;
import cynenor.mywcsc.R;
import cynenor.mywcsc.ShowNewMarks;
import cynenor.mywcsc.VideoList;

/**
 * Handles Home's network replies. Reply modes 1, 3, 5 and 7 each read a different answer, and the
 * default branch loads the wallpaper (HomeClickListener uses 9). Error modes differ only in the
 * message shown.
 */
public final class HomeResponseListener implements r0.k_2, r0.l_2 {
	
	public final int mode;
	public final Home home;
	
	public HomeResponseListener(Home home, int mode) {
		this.mode = mode;
		this.home = home;
	}

	@Override
	public final void j(r0.m_2 error) {
		// Every error mode hides the loading view. Only mode 4 and unlisted modes show a message.
		switch (mode) {
		case 0:
			home.loadingLayout.setVisibility(View.GONE);
			break;
		case 2:
			home.loadingLayout.setVisibility(View.GONE);
			break;
		case 4:
			home.loadingLayout.setVisibility(View.GONE);
			StudentUtils.showMessage(home, "Network failed.");
			break;
		case 6:
			home.loadingLayout.setVisibility(View.GONE);
			break;
		default:
			home.loadingLayout.setVisibility(View.GONE);
			com.bumptech.glide.d.F(home, error.toString());
			break;
		}
	}

	@Override
	public final void l(String response) {
		switch (mode) {
		case 1:
			if (!response.isEmpty()) {
				home.loadingLayout.setVisibility(View.GONE);
				// Kept so that the default mode of HomeClickListener can show it again.
				home.statusText = response;
				home.zoneLabel.setText(response);
				home.zoneLabel.setSelected(true);
			} else {
				home.loadingLayout.setVisibility(View.GONE);
			}
			break;
		case 3:
			if (!response.isEmpty()) {
				home.loadingLayout.setVisibility(View.GONE);
				// The old marks file is removed before the reply is written, then ShowNewMarks
				// opens.
				home.deleteFile(home.marksFileName);
				android.support.v4.media.session.b_2.t(home, home.marksFileName, response);
				Intent marklist = new Intent(home, ShowNewMarks.class);
				home.startActivity(marklist);
			} else {
				home.loadingLayout.setVisibility(View.GONE);
				com.bumptech.glide.d.F(home, "Mark data not found.");
			}
			break;
		case 5:
			if (!response.isEmpty()) {
				home.appVersion = response;
				if (!response.isEmpty()) {
					home.titleText.setText(home.appVersion);
					home.titleText.setTypeface(null, Typeface.BOLD);
					Context context = home.context;
					// A restricted context gets a null typeface, which means the default font.
					// This call replaces the bold face set just above.
					Typeface font = !context.isRestricted()
							? C.q_2.a(context, R.font.calibri, new TypedValue(), 0, null, false, false) : null;
					home.titleText.setTypeface(font);
				} else {
					String app = "tho;f tsKld;";
					home.titleText.setText(app);
					Typeface tf = Typeface.createFromAsset(home.getAssets(), "tamilsara.TTF");
					home.titleText.setTypeface(tf, Typeface.BOLD);
				}
				home.loadingLayout.setVisibility(View.GONE);
			}
			break;
		case 7:
			// Only this exact text counts as "no videos". Any other reply, including an empty one,
			// is handed to VideoList as the list.
			if (response.equals("No data found.")) {
				home.loadingLayout.setVisibility(View.GONE);
				com.bumptech.glide.d.F(home, "No video files found.");
			} else {
				home.loadingLayout.setVisibility(View.GONE);
				Intent videoList = new Intent(home, VideoList.class);
				videoList.putExtra("videoFolderName", "VedatriVideos");
				videoList.putExtra("videoList", response);
				home.startActivity(videoList);
			}
			break;
		default:
			if (!response.isEmpty()) {
				home.loadingLayout.setVisibility(View.GONE);
				// The reply is a file name appended to the wallpaper folder. The image goes into
				// leftIcon with an E0.h_2 option applied.
				String wallpaperPath = "https://school.example/portal/wallpaper_images/".concat(response);
				com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.b(home).c(home);
				Context context = requestManager.b;
				com.bumptech.glide.b_2 glide = requestManager.a;
				M0.a_2 requestOptions = new com.bumptech.glide.j_2(glide, requestManager, Drawable.class, context)
						.B(wallpaperPath);
				((com.bumptech.glide.j_2)requestOptions.r(new E0.h_2())).A(home.leftIcon);
			} else {
				home.loadingLayout.setVisibility(View.GONE);
			}
			break;
		}
	}
}
