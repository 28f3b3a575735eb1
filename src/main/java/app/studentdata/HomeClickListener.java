/*
 * Handles Home screen taps by mode: mode 0 asks the server for a random picture name, mode 1 opens
 * FullImage for the logged-in registration number, and any other mode shows the current status
 * text as a message.
 */
package app.studentdata;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.content.Intent;
import android.view.View;

import cynenor.mywcsc.FullImage;
import cynenor.mywcsc.Home;

public final class HomeClickListener implements View.OnClickListener {
	
	public final int mode;
	public final Home home;

	public HomeClickListener(Home home, int flag) {
		this.mode = flag;
		this.home = home;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
		case 0:
			home.loadingLayout.setVisibility(View.VISIBLE);
			// The success listener uses mode 9, which falls to HomeResponseListener's default
			// branch and loads the named wallpaper into img_toggle; the error listener's mode 0
			// only hides the loading view.
			HomeResponseListener response = new HomeResponseListener(home, 9);
			HomeResponseListener errorresponse = new HomeResponseListener(home, 0);
			StringRequest strReq = new StringRequest(Request.Method.POST, home.RANDOMPHOTOURL, response, errorresponse);
			RequestQueue rq = Volley.newRequestQueue(home);
			rq.getCache().clear();
			strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			rq.add(strReq);
			break;
		case 1:
			Intent studentPhoto = new Intent(home, FullImage.class);
			studentPhoto.putExtra("sregno", home.regno);
			home.startActivity(studentPhoto);
			break;
		default:
			StudentUtils.showMessage(home, home.statusText);
			break;
		}
	}
}
