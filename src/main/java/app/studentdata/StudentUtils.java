package app.studentdata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers that flatten server responses into pipe-separated text and read app-private
 * files. Every field is followed by "|", so each record ends with a trailing separator.
 */
public abstract class StudentUtils {

    // Builds a pipe-separated profile record from the first entry of the response.
    public static String parseProfile(String str){
        String crep;
        output = "";
        k2.a_2 json;
        try {
            json = new k2.a_2(str);
            k2.c_2 jobj = json.b(0);
            // Group codes other than these five map to an empty label. The empty field still sits
            // between its pipes, so later field positions stay fixed.
            switch (jobj.b("grp")){
                case "PRO":
                    crep = "Professor";
                    break;
                case "PRT":
                    crep = "Professor (Trainee)";
                    break;
                case "SPR":
                    crep = "Senior Professor";
                    break;
                case "APR":
                    crep = "Assistant Professor";
                    break;
                case "APT":
                    crep = "Assistant Professor (Trainee)";
                    break;
                default:
                    crep = "";
                    break;
            }
            output = output + jobj.b("regno") + "|";
            output = output + crep + "|";
            output = output + jobj.b("name") + "|";
            output = output + jobj.b("zonename") + "|";
            // Any value other than exactly "M" yields "Female".
            output = output + (jobj.b("sex").equals("M") ? "Male|" : "Female|");
            output = output + jobj.b("dob") + "|";
            output = output + jobj.b("doentry") + "|";
            output = output + jobj.b("add1") + "|";
            output = output + jobj.b("add2") + "|";
            output = output + jobj.b("add3") + "|";
            output = output + jobj.b("add4") + "|";
            output = output + jobj.b("add5") + "|";
            output = output + jobj.b("place") + "|";
            output = output + jobj.b("pincode") + "|";
            output = output + jobj.b("district") + "|";
            output = output + jobj.b("state") + "|";
            output = output + jobj.b("country") + "|";
            output = output + jobj.b("email") + "|";
            output = output + jobj.b("tele1") + "|";
            output = output + jobj.b("tele2") + "|";
            output = output + jobj.b("tele3") + "|";
            output = output + jobj.b("tele4") + "|";
            output = output + jobj.b("mobile") + "|";
            output = output + jobj.b("language1") + "|";
            output = output + jobj.b("language2") + "|";
            output = output + jobj.b("married") + "|";
            output = output + jobj.b("bldgrp") + "|";
            output = output + jobj.b("qual") + "|";
            output = output + jobj.b("subject") + "|";
        } catch (k2.b_2 e) {
            Log.d("TAG", e.toString());
        }
        return output;
    }

    /**
     * Emits ten fields per array entry, each followed by "|". An entry that throws is logged, and
     * any of its fields appended before the failure stay in the output.
     */
    public static String parseMarks(String str){
        final StringBuilder content = new StringBuilder();
        k2.a_2 marks = null;
        try {
            marks = new k2.a_2(str);
        } catch (k2.b_2 e) {
            Log.d("", e.toString());
        }
        // Unparseable input returns an empty string, not null.
        if (marks == null) {
            return content.toString();
        }
        for (int i = 0; i < marks.a.size(); i++) {
            try {
                k2.c_2 markItem = marks.b(i);
                content.append(markItem.b("regno"));
                content.append("|");
                content.append(markItem.b("examyear"));
                content.append("|");
                content.append(markItem.b("mark1"));
                content.append("|");
                content.append(markItem.b("mark2"));
                content.append("|");
                content.append(markItem.b("mark3"));
                content.append("|");
                content.append(markItem.b("mark4"));
                content.append("|");
                content.append(markItem.b("totmark"));
                content.append("|");
                content.append(markItem.b("mrc"));
                content.append("|");
                content.append(markItem.b("zrc"));
                content.append("|");
                content.append(markItem.b("incentive"));
                content.append("|");
            } catch (Exception e) {
                Log.d("", e.toString());
            }
        }
        return content.toString();
    }

    /**
     * Appends '\n' after every line, even if the file had no final newline. On a read error,
     * whatever was read so far is returned, possibly empty. Only the underlying FileInputStream is
     * closed.
     */
    public static String readFile(Context context, String filename) {

        String TAG = "TAG";
        final StringBuilder content = new StringBuilder();
        FileInputStream fInStream = null;
        try {
            fInStream = context.openFileInput(filename);
            InputStreamReader isrInStream = new InputStreamReader(fInStream);
            BufferedReader brReader = new BufferedReader(isrInStream);
            String line;
            while ((line = brReader.readLine()) != null) {
                content.append(line);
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

    /**
     * Shared across calls; each parseProfile call overwrites it.
     */
    public static String output = "";

    /**
     * context must be an Activity; any other Context throws ClassCastException at the cast.
     */
    public static void showMessage(Context context,String msg){
        com.bumptech.glide.d.F((Activity) context,msg);
    }

    static {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
    }
}
