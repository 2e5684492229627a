/*
 * Binds a list of MyClassDetailBean.ClassList entries to rows of R.layout.item_detail_record,
 * showing class name, class type name and a lesson-hour text. The adapter itself is the click
 * listener for every row and is attached once, when the row view is created. Each bind stores the
 * row's position as the view tag, and onClick reads that tag back to tell the registered listener
 * which row was tapped. The list is kept by reference, so whoever changes it must also notify the
 * adapter.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.utils.StringUtils;

import java.util.ArrayList;

/**
 * 录播班列表：班级名、类型、课时，点击条目
 */
public class RecordRvAdapter extends RecyclerView.Adapter<RecordRvAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Kept by reference, not copied; getItemCount and onBindViewHolder read it directly, so a null
     * list throws NullPointerException on first use.
     */
    private ArrayList<MyClassDetailBean.ClassList> datas;
    private Context context;
    /**
     * Null until setOnItemClickListener is called; taps before then are ignored in onClick.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public RecordRvAdapter(ArrayList<MyClassDetailBean.ClassList> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_record, parent, false);
        // Attached per created view rather than per bind, because the position comes from the tag,
        // which is rewritten on every bind, so recycled views still report their current row.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyClassDetailBean.ClassList item = datas.get(position);
        holder.tv_class_name.setText(item.ClassName);
        holder.tv_live_class_type.setText(item.ClassTypeName);
        // KeShi is passed through StringUtils.subZeroAndDot and then formatted into the
        // R.string.keshi template.
        holder.tv_keshi.setText(context.getString(R.string.keshi, StringUtils.subZeroAndDot(item.KeShi)));
        // Stored as a boxed Integer; onClick casts it back, so the tag must be set here before the
        // row can be tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Forwards the position saved by the most recent onBindViewHolder for this view.
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Implemented by the screen that owns the list; position indexes into the same list passed to
     * the constructor.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class_name;
        TextView tv_live_class_type;
        TextView tv_keshi;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            tv_live_class_type = itemView.findViewById(R.id.tv_live_class_type);
            tv_keshi = itemView.findViewById(R.id.tv_keshi);
        }
    }
}
