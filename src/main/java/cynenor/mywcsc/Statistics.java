/*
 * Sets up a statistics screen. onCreate picks header and item text sizes from the screen width and
 * fills an expandable list with three fixed groups of entries through GroupedListAdapter. It then
 * shows the loading view and sends a single GET request through Volley. The expand, collapse,
 * child-click and response listeners all receive this activity, so the public fields set here
 * (text sizes, table, loading layout and group data) are what they can reach.
 */
package cynenor.mywcsc;

import ui.ActivityClickListener;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import studentdata.StatisticsResponseListener;
import studentdata.StatisticsGroupCollapseListener;
import studentdata.StatisticsChildClickListener;
import app.studentdata.GroupedListAdapter;
import app.studentdata.StatisticsGroupListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class Statistics extends AppCompatActivity {
    public final static int DEFAULT_VALUE = 0;
    public int orientation;
    public int itemTextSize;
    public int headerTextSize;
    public String[] categories;
    public TableLayout table;
    public TableLayout.LayoutParams tableParams;
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public LinearLayout progressLayout;
    public ExpandableListView expandableList;
    public HashMap groupItems;
    public ArrayList groupNames;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics);
        orientation = getResources().getConfiguration().orientation;
        // Fills displayMetrics in place with the default display's size in pixels; only the width
        // is used to choose the text sizes below.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        String screenHeight=String.valueOf(displayMetrics.heightPixels);
        String screenWidth=String.valueOf(displayMetrics.widthPixels);
        // Screens up to 720 px wide get the smaller text sizes (12 and 15), wider ones get 15
        // and 20.
        int width = Integer.parseInt(screenWidth);
        if(width <= 720) {
            headerTextSize = 12;
            itemTextSize = 15;
        }
        else {
            headerTextSize = 15;
            itemTextSize = 20;
        }

        ImageButton btnclose = findViewById(R.id.backButton);
        btnclose.setOnClickListener(new ActivityClickListener(4, this));
        table= findViewById(R.id.calcTable);

        tableParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT
        );

        progressLayout = findViewById(R.id.loading_layout_view);
        expandableList = findViewById(R.id.grouped_list);

        // Creating ArrayList of type String to store child data
        ArrayList<String> child = new ArrayList<>();
        child.add("Apple");
        child.add("Orange");
        child.add("Guava");
        child.add("Papaya");
        child.add("Pineapple");
        // Another ArrayList of type String to store child data
        ArrayList<String> child1 = new ArrayList<>();
        child1.add("Tomato");
        child1.add("Potato");
        child1.add("Carrot");
        child1.add("Cabbage");
        child1.add("Cauliflower");
        // Another ArrayList of type String to store child data
        ArrayList<String> child2 = new ArrayList<>();
        child2.add("Cashews");
        child2.add("Badam");
        child2.add("Pista");
        child2.add("Raisin");
        child2.add("Walnut");
        // Creating a hashmap which holds key-value pairs
        groupItems = new HashMap<String, ArrayList<String>>();
        // put each child ArrayList
        // with its group name as key of the HashMap
        groupItems.put("Fruits Items", child);
        groupItems.put("Vegetable Items", child1);
        groupItems.put("Nuts Items", child2);
        //Get an instance of a list the contains the keys of the hashmap
        Set set = groupItems.keySet();
        // Group order comes from the HashMap key set, which does not keep insertion order, so the
        // three groups can appear in any order. groupNames and groupItems are handed to the
        // adapter by reference, not copied here.
        groupNames = new ArrayList(set);
        GroupedListAdapter adapter = new GroupedListAdapter();
        // The adapter's fields are assigned directly, so all three must be set before setAdapter
        // gives it to the list.
        adapter.context = this;
        adapter.groups = groupNames;
        adapter.childrenMap = groupItems;
        expandableList.setAdapter(adapter);
        expandableList.setOnGroupExpandListener(new StatisticsGroupListener(this));
        expandableList.setOnGroupCollapseListener(new StatisticsGroupCollapseListener(this));
        //  Handle the child item click event
        expandableList.setOnChildClickListener(new StatisticsChildClickListener(this));
        // The loading layout becomes visible before the request is queued, so it shows while the
        // response is awaited.
        progressLayout.setVisibility(View.VISIBLE);
        // Two separate instances of the same listener class serve as the success and error
        // callbacks of the request.
        StatisticsResponseListener resListener = new StatisticsResponseListener(this);
        StatisticsResponseListener errListener = new StatisticsResponseListener(this);
        String url = "https://portal.example/_getstatistics.php";
        StringRequest sRequest = new StringRequest(
                Request.Method.GET, url, resListener, errListener
        );
        // A new queue is created on each launch and its cache is cleared, so the statistics come
        // from the server rather than from a stored response.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        // The first attempt times out after 20 seconds, and up to two retries follow it. Between
        // attempts the timeout is scaled by Volley's default backoff multiplier.
        sRequest.setRetryPolicy(new DefaultRetryPolicy(20_000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(sRequest);
    }
}
