/*
 * Handles replies to the Home screen's requests, and the mode chosen by the caller decides what a
 * reply means: 1 is a status line, 3 is marks, 5 is the title text, 7 is a video list and any
 * other mode is a wallpaper file name. Every success and error path hides the loading view. Errors
 * show a message only in mode 4 and in modes other than 0, 2, 4 and 6.
 */
package app.studentdata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import cynenor.mywcsc.Home;
import cynenor.mywcsc.R;
import cynenor.mywcsc.ShowNewMarks;
import cynenor.mywcsc.VideoList;

public final class HomeResponseListener implements Response.ErrorListener, Response.Listener<String> {
	
	public final int mode;
	public final Home home;
	
	public HomeResponseListener(Home home, int mode) {
		this.mode = mode;
		this.home = home;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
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
			StudentUtils.showMessage(home, error.toString());
			break;
		}
	}

	@Override
	public final void onResponse(String response) {
		switch (mode) {
		case 1:
			if (!response.isEmpty()) {
				home.loadingLayout.setVisibility(View.GONE);
				// statusText is what HomeClickListener's default mode shows when tapped; the
				// marquee scrolls only while the view is selected.
				home.statusText = response;
				home.marqueeText.setText(response);
				home.marqueeText.setSelected(true);
			} else {
				home.loadingLayout.setVisibility(View.GONE);
			}
			break;
		case 3:
			if (!response.isEmpty()) {
				home.loadingLayout.setVisibility(View.GONE);
				// The old marks file is removed before the parsed marks are written, and then
				// ShowNewMarks opens with the registration number as cregno.
				home.deleteFile(home.marksFileName);
				StudentUtils.writeFile(home, home.marksFileName, StudentUtils.parseMarks(response));
				Intent marklist = new Intent(home, ShowNewMarks.class);
				marklist.putExtra("cregno", home.regno);
				home.startActivity(marklist);
			} else {
				home.loadingLayout.setVisibility(View.GONE);
				StudentUtils.showMessage(home, "Mark data not found.");
			}
			break;
		case 5:
				// appVersion takes the reply even when it is empty; an empty reply instead shows a
				// fixed title in the bundled tamilsara.TTF asset font.
				home.appVersion = response;
				if (!response.isEmpty()) {
					home.titleText.setText(home.appVersion);
					home.titleText.setTypeface(null, Typeface.BOLD);
					Context context = home.self;
					// When the context is restricted, no font is loaded, and a null typeface falls
					// back to the default.
					Typeface font = !context.isRestricted()
							? ResourcesCompat.getFont(context, R.font.calibri) : null;
					home.titleText.setTypeface(font);
				} else {
					String app = "tho;f tsKld;";
					home.titleText.setText(app);
					Typeface tf = Typeface.createFromAsset(home.getAssets(), "tamilsara.TTF");
					home.titleText.setTypeface(tf, Typeface.BOLD);
				}
				home.loadingLayout.setVisibility(View.GONE);
			break;
		case 7:
			// Only this exact text means there are no videos; any other reply, even an empty one,
			// is passed whole as videoList with the folder name VedatriVideos.
			if (response.equals("No data found.")) {
				home.loadingLayout.setVisibility(View.GONE);
				StudentUtils.showMessage(home, "No video files found.");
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
				// img_toggle, cropped round.
				String wallpaperPath = "https://school.example/portal/wallpaper_images/".concat(response);
				com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(home);
				com.bumptech.glide.RequestBuilder requestOptions = requestManager
						.load(wallpaperPath);
				((com.bumptech.glide.RequestBuilder)requestOptions.transform(new CircleCrop())).into(home.img_toggle);
			} else {
				home.loadingLayout.setVisibility(View.GONE);
			}
			break;
		}
	}
}
