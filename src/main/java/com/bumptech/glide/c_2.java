package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's photo store: writes image bytes to an app-private file.
 */
public final class c_2 {

    public static void C(Context context, String name, byte[] data) {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(data);
        } catch (IOException e) {
            Log.d("TAG", e.toString());
        }
    }
}
