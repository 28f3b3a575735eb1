package app.studentdata;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.view.View;

import cynenor.mywcsc.Login;

/**
 * Handles a chain of two requests. Mode 0 takes the login reply and then asks for marks. Other
 * modes take the marks reply, and error modes 1 and 3 also hide the loading view.
 */
public final class LoginResponseListener implements Response.Listener<String>, Response.ErrorListener {

	public final int mode;
	public final Login login;

	public LoginResponseListener(final Login login, int flag) {
		this.mode = flag;
		this.login = login;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error) {
        // Modes 1 and 3 hide the loading view. Other modes only show the message.
        switch (mode) {
        case 1:
        case 3:
        	login.loadingLayout.setVisibility(View.GONE);
        	StudentUtils.showMessage(login, "Network failed.");
        	break;
        default:
        	StudentUtils.showMessage(login, "Network failed.");
        	break;
        }
	}

	@Override
	public final void onResponse(String response) {
        switch (mode) {
        case 0:
			if (!response.isEmpty()) {
				String profile = StudentUtils.parseProfile(response);
				login.rawName = profile;
				if (!StudentUtils.fileExists(login, "biodata.txt")) {
					StudentUtils.writeFile(login, "biodata.txt", login.rawName);
				} else {
					StudentUtils.writeFile(login, "biodata.txt", login.rawName);
				}
				// The file is checked again after writing, so a failed write stops the chain with
				// an error.
				boolean exists = StudentUtils.fileExists(login, "biodata.txt");
				if (exists) {
					login.rawRegno = login.tf_regno.getText().toString();
					// rawRegno must parse as an int. Its last six digits name the marks file, so
					// 1234567 gives 234567.txt.
					login.sregno = String.valueOf(Integer.parseInt(login.rawRegno) % 1000000);
					login.marksFileName = login.sregno + ".txt";
					String shortRegno = String.valueOf(Integer.parseInt(login.rawRegno) % 1000000);
					String URL1 = "https://school.example/portal/_getmarks.php?inputParam=" + shortRegno;
					// The marks reply uses mode 2 and its failure mode 3, and both fall into the
					// default branch and case 3.
					StringRequest strReq1 = new StringRequest(Request.Method.POST, URL1, new LoginResponseListener(login, 2),
							new LoginResponseListener(login, 3));
					RequestQueue rq1 = Volley.newRequestQueue(login);
					rq1.getCache().clear();
					strReq1.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
					rq1.add(strReq1);
				} else {
					login.loadingLayout.setVisibility(View.GONE);
					StudentUtils.showMessage(login, "Error reading and saving biodata.");
				}
			} else {
				login.loadingLayout.setVisibility(View.GONE);
				StudentUtils.showMessage(login, "Invalid Regn.No or Date of birth.");
			}
			break;
        default:
			if (!response.isEmpty()) {
				String marks = StudentUtils.parseMarks(response);
				// The marks file is replaced before Home opens. An empty reply still opens Home
				// but shows a message.
				login.deleteFile(login.marksFileName);
				StudentUtils.writeFile(login, login.marksFileName, marks);
				Login.openHomeWithId(login, login.rawRegno);
			} else {
				Login.openHomeWithId(login, login.rawRegno);
				login.loadingLayout.setVisibility(View.GONE);
				StudentUtils.showMessage(login, "Mark data not found.");
			}
			break;
        }
	}
}
