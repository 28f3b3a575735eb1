/*
 * On any dialog button, returns from Home to the Login screen and closes Home.
 */
package app.studentdata;

import android.content.DialogInterface;
import android.content.Intent;

import cynenor.mywcsc.Home;
import cynenor.mywcsc.Login;

public final class RelogDialogListener implements android.content.DialogInterface.OnClickListener {
	
	public final Home home;

	public RelogDialogListener(Home home) {
		super();
		this.home = home;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int which) {
		Intent logintent = new Intent(home, Login.class);
		// Login is started with logtype set to "old", and Home is finished so that it leaves the
		// back stack.
		logintent.putExtra("logtype", "old");
		home.startActivity(logintent);
		home.finish();
	}
}
