/*
 * Shows the members of one zone. onCreate reads the zone name from the launching intent's extras
 * and puts it in the header text. It then wires the back button, three radio buttons and the
 * list's item clicks to listener objects, and each of those listeners receives this activity. The
 * public fields are the state those listeners can reach through that reference.
 */
package cynenor.mywcsc;

import navigation.NavigationClickListener;

import ui.SearchZoneItemClickListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.studentdata.SearchZoneCheckListener;

public class SearchZoneMembers extends AppCompatActivity {
    public ListView listView;
    public String zoneName;
    public final ArrayList items = new ArrayList();
    public ProgressDialog progressDialog;

    /**
     * Starts as an empty string rather than null, so code that appends to it or compares it needs
     * no null check.
     */
    public String searchText = "";

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.zoneons);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras is dereferenced directly.
        zoneName = extras.getString("szonename", null);

        listView = findViewById(R.id.matchlist);

        TextView txt = findViewById(R.id.txtzoname);
        txt.setText(zoneName);

        ImageButton btnBack = findViewById(R.id.backButton);
        btnBack.setOnClickListener(new NavigationClickListener(11, this));

        RadioButton groupButton = findViewById(R.id.szspaddress);
        // Each radio button gets its own listener instance with a distinct index (0, 1 or 2), so
        // the shared listener class can tell which option changed.
        groupButton.setOnCheckedChangeListener(new SearchZoneCheckListener(this, 0));
        RadioButton placeButton = findViewById(R.id.sznname);
        placeButton.setOnCheckedChangeListener(new SearchZoneCheckListener(this, 1));
        RadioButton nameButton = findViewById(R.id.szlocation);
        nameButton.setOnCheckedChangeListener(new SearchZoneCheckListener(this, 2));

        listView.setOnItemClickListener(new SearchZoneItemClickListener(3, this));
    }
}
