/*
 * Handles both buttons of the comments screen and, for mode 0, the reply to the request it sends.
 * On OK it checks that the comment is not blank, builds one URL-encoded inputParam, shows the
 * progress container and posts through a new Volley queue. onResponse or onErrorResponse then
 * hides the container again.
 */
package app.studentdata;

import android.net.Uri;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import cynenor.mywcsc.Comments;

/**
 * Mode 0 (OK) sends the comment and takes the server's reply; mode 1 (cancel) closes the screen.
 */
public final class CommentsButtonListener implements View.OnClickListener, Response.Listener<String>, Response.ErrorListener {

    public final Comments comments;
    public final int mode;

    public CommentsButtonListener(Comments comments, int mode) {
        this.comments = comments;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 1) {
            comments.finish();
            return;
        }
        String text = comments.commentInput.getText().toString();
        // Empty or whitespace-only text stops here with a prompt, and no request is sent.
        if (text.trim().isEmpty()) {
            StudentUtils.showMessage(comments, "Enter your comments.");
            return;
        }
        // Fields go in a fixed order: registration number, comment, manufacturer, model, product,
        // version name. Uri.encode then escapes the '|' separators and any spaces for the query
        // string.
        String inputParam = comments.cregNo + "|" + text + "|" + comments.manufacturer + "|" + comments.model
                + "|" + comments.product + "|" + comments.versionName;
        String url = "https://portal.example/app/_addcomments.php?inputParam=" + Uri.encode(inputParam);
        comments.container.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, url, this, this);
        RequestQueue queue = Volley.newRequestQueue(comments);
        queue.getCache().clear();
        // Sets a 20-second timeout with 2 retries and the default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    @Override
    public void onResponse(String response) {
        StudentUtils.showMessage(comments, response);
        comments.container.setVisibility(View.GONE);
        // The screen closes after any reply, whatever text the server sent.
        comments.finish();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        comments.container.setVisibility(View.GONE);
        // On failure the screen stays open, so the typed comment is kept for another try.
        StudentUtils.showMessage(comments, "Network failed.");
    }
}
