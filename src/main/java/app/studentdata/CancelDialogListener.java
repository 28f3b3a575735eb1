package app.studentdata;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
