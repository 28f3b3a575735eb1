/*
 * Receives the reply to the biodata request for a DisplayBios screen and serves as both success
 * and error listener. It hides the loading container in every outcome, and on a non-blank reply it
 * parses the reply, saves it as biodata.txt and rebuilds the screen's table.
 */
package app.studentdata;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import cynenor.mywcsc.DisplayBios;

public final class BiodataResponseListener implements Response.Listener<String>, Response.ErrorListener {

	public final DisplayBios bios;

	public BiodataResponseListener(DisplayBios displayBios) {
		bios = displayBios;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		bios.container.setVisibility(View.GONE);
		StudentUtils.showMessage(bios, error.toString());
	}

	@Override
	public void onResponse(String response) {
		// A blank or whitespace-only reply skips saving and repopulating the table. The refresh
		// message is shown only after saving.
		if (!response.trim().isEmpty()) {
			bios.container.setVisibility(View.GONE);
			String rawName = StudentUtils.parseProfile(response);
			// Both branches write the parsed profile, so biodata.txt is created or overwritten
			// alike.
			if (!StudentUtils.fileExists(bios, "biodata.txt")) {
				StudentUtils.writeFile(bios, "biodata.txt", rawName);
			} else {
				StudentUtils.writeFile(bios, "biodata.txt", rawName);
			}
			// The table is rebuilt only after the write has run.
			bios.populateTable();
			StudentUtils.showMessage(bios, "Biodata details refreshed from server.");
		} else {
			bios.container.setVisibility(View.GONE);
		}
	}
}
