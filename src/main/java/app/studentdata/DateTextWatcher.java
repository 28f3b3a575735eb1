package app.studentdata;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reformats typed input as a date. onTextChanged works out the new text, and afterTextChanged
 * writes it back.
 */
public final class DateTextWatcher implements TextWatcher {

	public String text;
	public boolean updating;

	@Override
	public final void afterTextChanged(Editable editable) {
		if (updating) {
			return;
		}
		// The flag stops the clear and insert below from re-entering this watcher.
		updating = true;
		editable.clear();
		editable.insert(0, text);
		updating = false;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
		if (sequence.toString().equals(text) || updating) {
			return;
		}
		// Reformat the typed digits with slashes as a date
		String numbers = sequence.toString().replaceAll("\\D", "");
		int length = numbers.length();
		// Three or four digits become "12/3". Five to eight digits keep their order, so
		// "12345678" becomes "12/34/5678". Any other count keeps only the bare digits.
		if (length >= 3 && length <= 8) {
			if (length <= 4) {
				String s1 = numbers.substring(0, 2);
				String s2 = numbers.substring(2);
				text = s1 + "/" + s2;
			} else {
				String s1 = numbers.substring(0, 2);
				String s2 = numbers.substring(2, 4);
				String s3 = numbers.substring(4);
				text = s1 + "/" + s2 + "/" + s3;
			}
		} else {
			text = numbers;
		}
	}
}
