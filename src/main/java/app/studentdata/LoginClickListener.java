/*
 * Validates the date of birth typed on the Login screen and, if it passes, sends one login request
 * that carries the registration number, the date, the current time and the device and window
 * details. The reply goes to LoginResponseListener mode 0, and a failure goes to mode 1, which
 * also hides the loading view shown here.
 */
package app.studentdata;

import android.graphics.Rect;

import androidx.window.layout.WindowMetricsCalculator;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cynenor.mywcsc.Login;

public final class LoginClickListener implements View.OnClickListener {
	
	public final Login login;
	public final InputMethodManager imm;
	
	public LoginClickListener(Login login, InputMethodManager imm) {
		super();
		this.login = login;
		this.imm = imm;
	}

	@Override
	public final void onClick(View v) {
		IBinder wToken = v.getWindowToken();
		imm.hideSoftInputFromWindow(wToken, 0);
		String dob = login.dob.getText().toString();
		if (dob != null) {
			DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			// Strict parsing rejects impossible dates such as 31/02/2010. Parse still accepts
			// unpadded fields like 1/2/2010 and ignores trailing text, so the length check below
			// is what demands exactly dd/MM/yyyy.
			df.setLenient(false);
			try {
				df.parse(dob);
			} catch (ParseException pe) {
				StudentUtils.showMessage(login, "Enter valid date of birth.");
				return;
			}
			if (10 == dob.length()) {
				// Device details followed by the current window's height and width
				Rect windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(login).getBounds();
				String height = String.valueOf(windowMetrics.height());
				String width = String.valueOf(windowMetrics.width());
				String deviceDetails = login.manufacturer + "|" + login.model + "|" + login.productName + "|"
						+ login.os + "|" + login.sdk + "|" + login.appVersion + "|" + height + "|" + width;
				login.rawRegno = login.tf_regno.getText().toString();
				login.rawDob = login.dob.getText().toString();
				// The substrings rely on the 10-character length: "05/09/2008" gives day 05, month
				// 09 and year 2008, rejoined as "05/09/2008".
				String year = login.rawDob.substring(6, 10);
				String month = login.rawDob.substring(3, 5);
				String day = login.rawDob.substring(0, 2);
				String formattedDob = day + "/" + month + "/" + year;
				Calendar c = Calendar.getInstance();
				Date date = c.getTime();
				String dateFormat = "dd/MM/yyyy HH:mm:ss";
				DateFormat dftime = new SimpleDateFormat(dateFormat, Locale.getDefault());
				// The request string is regno|dob|local time|manufacturer|model|product|os|sdk|app
				// version|height|width, percent-encoded as the inputParam value.
				String timeuuid = dftime.format(date) + "|" + deviceDetails;
				String inputParam = login.rawRegno + "|" + formattedDob + "|" + timeuuid;
				String URL = "https://school.example/portal/_login.php?inputParam=" + Uri.encode(inputParam);
				login.loadingLayout.setVisibility(View.VISIBLE);
				StringRequest strReq = new StringRequest(Request.Method.POST, URL, new LoginResponseListener(login, 0),
						new LoginResponseListener(login, 1));
				RequestQueue rq = Volley.newRequestQueue(login);
				rq.getCache().clear();
				// Each click builds a new queue with its cache cleared. The policy waits 20000 ms
				// and allows two retries, so there are up to three attempts.
				strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				rq.add(strReq);
			} else {
				StudentUtils.showMessage(login, "Enter valid date of birth.");
			}
		} else {
			StudentUtils.showMessage(login, "Enter valid date of birth.");}
	}
}
