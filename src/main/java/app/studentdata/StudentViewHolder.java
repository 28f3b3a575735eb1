package app.studentdata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view fields are not set here; StudentAdapter.onCreateViewHolder assigns them right after construction.
 */
public final class StudentViewHolder extends RecyclerView.ViewHolder {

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
