package app.studentdata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import h0.b0_2;

/**
 * The view fields are not set here; StudentAdapter.e assigns them right after construction.
 */
public final class StudentViewHolder extends b0_2 {

    public ImageView photoView;
    public TextView regNoView;
    public TextView nameView;
    public TextView groupView;
    public TextView placeView;
    public TextView dobView;
    public StudentViewHolder(View itemView){
        super(itemView);
    }
}
