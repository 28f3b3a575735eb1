/*
 * Handles taps in two modes chosen by the constructor flag: mode 0 re-sends the login request for
 * a DisplayBios screen, and any other mode opens FullImage for a list item. owner and arg1 are
 * cast according to the mode, so a mismatched pair throws ClassCastException on click.
 */
package app.studentdata;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cynenor.mywcsc.DisplayBios;
import cynenor.mywcsc.FullImage;

/**
 * Mode 0 needs a DisplayBios in owner and a String in arg1. Other modes need a StudentAdapter and
 * a StudentItem.
 */
public final class ActionClickListener implements View.OnClickListener {
	
	public final int mode;
	public final Object owner;
	public final Object arg1;

	public ActionClickListener(final Object owner, int flag, Object arg) {
		this.mode = flag;
		this.owner = owner;
		this.arg1 = arg;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
		case 0:
			DisplayBios bios = (DisplayBios)owner;
			// The registration number, date of birth and arg1 are joined with '|' and
			// percent-encoded, and the encoded text forms the whole query string.
			String inputParam = bios.regNo + "|" + bios.dateOfBirth + "|" + arg1;
			String URL = "https://school.example/portal/_login.php?" + Uri.encode(inputParam);
			// The container stays visible until BiodataResponseListener hides it on success, on a
			// blank reply or on error.
			bios.container.setVisibility(View.VISIBLE);
			StringRequest strReq = new StringRequest(Request.Method.POST, URL, new BiodataResponseListener(bios),
					new BiodataResponseListener(bios));
			RequestQueue rq = Volley.newRequestQueue(bios);
			rq.getCache().clear();
			strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			rq.add(strReq);
			break;
		default:
			StudentAdapter adapter = (StudentAdapter)owner;
			String sregno = ((StudentItem)arg1).imageSource.toString();
			Intent intent = new Intent(adapter.context, FullImage.class);
			intent.putExtra("sregno", sregno);
			adapter.context.startActivity(intent);
			break;
		}
	}
}
