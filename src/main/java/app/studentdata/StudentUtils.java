/*
 * Static helpers shared by the screens. Two converters turn JSON arrays from the server into
 * pipe-terminated text records, and three file routines read, test and replace files in the app's
 * private storage. showMessage raises a long toast. Parse and file failures are logged and give
 * partial or empty text rather than exceptions. MarksResponseListener chains parseMarks,
 * fileExists, writeFile and readFile.
 */
package app.studentdata;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class StudentUtils {

    // Builds a pipe-separated profile record from the first entry of the response.
    public static String parseProfile(String str){
        String groupName;
        // output is a static field that is reset here and built up in place, so the result also
        // stays in that field until the next call. A JSONException partway returns the fields
        // gathered so far, and an empty array returns an empty string.
        output = "";
        JSONArray json;
        try {
            json = new JSONArray(str);
            JSONObject jobj = json.getJSONObject(0);
            // Unknown group codes give an empty group field, which keeps the field count
            // unchanged.
            switch (jobj.getString("grp")){
                case "PRO":
                    groupName = "Professor";
                    break;
                case "PRT":
                    groupName = "Professor (Trainee)";
                    break;
                case "SPR":
                    groupName = "Senior Professor";
                    break;
                case "APR":
                    groupName = "Assistant Professor";
                    break;
                case "APT":
                    groupName = "Assistant Professor (Trainee)";
                    break;
                default:
                    groupName = "";
                    break;
            }
            // Each of the 29 fields is followed by a pipe, so a complete record ends with one.
            output = output + jobj.getString("regno") + "|";
            output = output + groupName + "|";
            output = output + jobj.getString("name") + "|";
            output = output + jobj.getString("zonename") + "|";
            // Any value other than M is written as Female.
            output = output + (jobj.getString("sex").equals("M") ? "Male|" : "Female|");
            output = output + jobj.getString("dob") + "|";
            output = output + jobj.getString("doentry") + "|";
            output = output + jobj.getString("add1") + "|";
            output = output + jobj.getString("add2") + "|";
            output = output + jobj.getString("add3") + "|";
            output = output + jobj.getString("add4") + "|";
            output = output + jobj.getString("add5") + "|";
            output = output + jobj.getString("place") + "|";
            output = output + jobj.getString("pincode") + "|";
            output = output + jobj.getString("district") + "|";
            output = output + jobj.getString("state") + "|";
            output = output + jobj.getString("country") + "|";
            output = output + jobj.getString("email") + "|";
            output = output + jobj.getString("tele1") + "|";
            output = output + jobj.getString("tele2") + "|";
            output = output + jobj.getString("tele3") + "|";
            output = output + jobj.getString("tele4") + "|";
            output = output + jobj.getString("mobile") + "|";
            output = output + jobj.getString("language1") + "|";
            output = output + jobj.getString("language2") + "|";
            output = output + jobj.getString("married") + "|";
            output = output + jobj.getString("bldgrp") + "|";
            output = output + jobj.getString("qual") + "|";
            output = output + jobj.getString("subject") + "|";
        } catch (JSONException e) {
            Log.d("TAG", e.toString());
        }
        return output;
    }

    public static String parseMarks(String str){
        final StringBuilder content = new StringBuilder();
        JSONArray marks = null;
        try {
            marks = new JSONArray(str);
        } catch (JSONException e) {
            Log.d("", e.toString());
        }
        // Text that is not a JSON array yields an empty string.
        if (marks == null) {
            return content.toString();
        }
        // Each entry adds ten pipe-terminated fields with no extra separator between entries, so
        // two entries give twenty fields. If a key is missing, the fields already appended for
        // that entry remain and the rest of it is skipped.
        for (int i = 0; i < marks.length(); i++) {
            try {
                JSONObject markItem = marks.getJSONObject(i);
                content.append(markItem.getString("regno"));
                content.append("|");
                content.append(markItem.getString("examyear"));
                content.append("|");
                content.append(markItem.getString("mark1"));
                content.append("|");
                content.append(markItem.getString("mark2"));
                content.append("|");
                content.append(markItem.getString("mark3"));
                content.append("|");
                content.append(markItem.getString("mark4"));
                content.append("|");
                content.append(markItem.getString("totmark"));
                content.append("|");
                content.append(markItem.getString("mrc"));
                content.append("|");
                content.append(markItem.getString("zrc"));
                content.append("|");
                content.append(markItem.getString("incentive"));
                content.append("|");
            } catch (Exception e) {
                Log.d("", e.toString());
            }
        }
        return content.toString();
    }

    public static String readFile(Context context, String filename) {

        String TAG = "TAG";
        final StringBuilder content = new StringBuilder();
        FileInputStream fInStream = null;
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so the method
            // returns an empty string instead of failing.
            fInStream = context.openFileInput(filename);
            InputStreamReader isrInStream = new InputStreamReader(fInStream);
            BufferedReader brReader = new BufferedReader(isrInStream);
            String line;
            while ((line = brReader.readLine()) != null) {
                content.append(line);
                // A newline follows every line, including the last, so the result gains a trailing
                // newline when the stored text had none.
                content.append('\n');
            }
        } catch (IOException e) {
            Log.d(TAG,e.toString());
        } finally {
            if (fInStream != null) {
                try {
                    fInStream.close();
                } catch (IOException e) {
                    Log.d(TAG,e.toString());
                }
            }
        }
        return content.toString();
    }

    /** Whether the app-private file exists. */
    public static boolean fileExists(Context context, String filename) {
        return new File(context.getFilesDir(), filename).exists();
    }

    /** Writes text to the app-private file, replacing what it held. */
    public static void writeFile(Context context, String filename, String text) {
        writeFile(context, filename, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes bytes to the app-private file, replacing what it held. */
    public static void writeFile(Context context, String filename, byte[] data) {
        // MODE_PRIVATE truncates any earlier contents, and try-with-resources closes the stream.
        // An IOException is only logged, so callers cannot tell that a write failed.
        try (FileOutputStream out = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
            out.write(data);
        } catch (IOException e) {
            Log.d("TAG", e.toString());
        }
    }

    /**
     * Shared by every call to parseProfile and left holding the last profile record it built.
     */
    public static String output = "";

    /**
     * Shows msg to the user as a long toast.
     */
    public static void showMessage(Context context,String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    static {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
    }
}
