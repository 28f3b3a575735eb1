/*
 * Feeds StudentItem rows to a RecyclerView. Each row is inflated from the master item layout and
 * its views are stored in a StudentViewHolder. Binding copies the item's text, loads its photo
 * through Glide and sets a click listener. The public fields have no defaults, so the creator must
 * assign them, as ZoneMembersListener does, before the list asks for rows.
 */
package app.studentdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cynenor.mywcsc.R;

public final class StudentAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * This is a raw list; every element must be a StudentItem or binding fails with a
     * ClassCastException.
     */
    public List items;
    public LayoutInflater inflater;
    /**
     * Holds only the most recently inflated row.
     */
    public View itemView;

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        itemView = inflater.inflate(R.layout.master_item, parent, false);

        StudentViewHolder studentViewHolder = new StudentViewHolder(itemView);

        studentViewHolder.regNoView = itemView.findViewById(R.id.regno_item);

        studentViewHolder.nameView = itemView.findViewById(R.id.name_item);

        studentViewHolder.groupView = itemView.findViewById(R.id.group_item);

        studentViewHolder.dobView = itemView.findViewById(R.id.dob_item);

        studentViewHolder.placeView = itemView.findViewById(R.id.place_item);

        studentViewHolder.photoView = itemView.findViewById(R.id.master_photo);

        RelativeLayout studentLayout = itemView.findViewById(R.id.std_rlayout);

        return studentViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        StudentViewHolder studentViewHolder = (StudentViewHolder) holder;

        StudentItem student = (StudentItem) items.get(position);

        studentViewHolder.regNoView.setText(student.regNo);

        studentViewHolder.nameView.setText(student.name);

        studentViewHolder.groupView.setText(student.group);

        studentViewHolder.dobView.setText(student.dob);

        studentViewHolder.placeView.setText(student.place);

        Glide.with(context).
                load(student.imageSource).
                into(studentViewHolder.photoView);

        StudentItem finalstudent = student;
        // Each bind creates a new listener holding the adapter, mode 1 and this row's item, so a
        // recycled view reports the student it currently shows.
        ActionClickListener onItemClickListener = new ActionClickListener(StudentAdapter.this, 1, finalstudent);
        studentViewHolder.itemView.setOnClickListener(onItemClickListener);
    }

}
