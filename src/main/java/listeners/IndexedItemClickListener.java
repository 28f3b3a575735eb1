/*
 * Shows the text of a clicked row in DisplayBios' list as a message.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import app.studentdata.StudentUtils;

import cynenor.mywcsc.DisplayBios;

/**
 * Item click on DisplayBios' menu list: shows the clicked row's text.
 */
public final class IndexedItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final DisplayBios activity;

    public IndexedItemClickListener(int kind, DisplayBios activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // String.valueOf turns the adapter's item into text and gives "null" for a null item
        // instead of throwing. kind does not change what is shown.
        StudentUtils.showMessage(activity, String.valueOf(parent.getItemAtPosition(position)));
    }
}
