/*
 * Shows a list of subject strings in a RecyclerView, one TextView row per string, and passes a
 * tapped row's string to the OnSubjectClickListener given through setSubjectClickListener. The
 * list starts empty, and setSubjects swaps in a new one and redraws every row.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.listener.OnSubjectClickListener;

import java.util.ArrayList;
import java.util.List;

public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.BottomHolder> {
    private OnSubjectClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * setSubjects stores the caller's list without copying it, so later changes to that list only
     * show after a notify call.
     */
    private List<String> subjects;

    public List<String> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
        notifyDataSetChanged();
    }

    public BottomAdapter(Context context) {
        mContext = context;
        subjects = new ArrayList<>();
    }

    public void setSubjectClickListener(OnSubjectClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BottomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes the row's layout params from the RecyclerView without
        // attaching the row, because the RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_item, parent, false);
        return new BottomHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomHolder holder, int position) {
        final String subject = subjects.get(position);
        holder.mTv_subject.setText(subject);
        // The listener field is read when the click happens, so a listener set after binding still
        // gets clicks. The subject is captured when the row is bound, so a recycled row reports
        // its latest binding.
        holder.mTv_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(subject);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class BottomHolder extends RecyclerView.ViewHolder {
        private TextView mTv_subject;

        public BottomHolder(View itemView) {
            super(itemView);
            mTv_subject = itemView.findViewById(R.id.tv_subject_item);
        }
    }
}
