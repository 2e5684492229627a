/*
 * Binds class entries to rows of item_my_class_detail, showing the class name, hour count, class
 * type name and a label derived from ClassShowType. Each row view is created with the adapter as
 * its click listener and is tagged with its position on bind; onClick reads that tag and passes
 * the position to the registered listener. The private helpers map a show-type code to a label and
 * reset a round image view to a default picture.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.customView.CircleImageView;
import com.zalvetra.utils.StringUtils;

import java.util.ArrayList;

public class MyClassDetailAdapter extends RecyclerView.Adapter<MyClassDetailAdapter.ViewHolder>
        implements View.OnClickListener {
    public ArrayList<MyClassDetailBean.ClassList> datas = null;
    public MyClassDetailBean.ClassList item = null;
    private Context content;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public MyClassDetailAdapter(ArrayList<MyClassDetailBean.ClassList> datas, Context content) {
        this.datas = datas;
        this.content = content;
    }


    @Override
    public MyClassDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_class_detail, parent, false);
        view.setOnClickListener(this);
        return new MyClassDetailAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyClassDetailAdapter.ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        // Set on every bind, even with an empty list, because onClick casts the tag to Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // datas must not be null here, since size() is called without a check.
        return datas.size();

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // No listener means the click is ignored; the position is the tag stored during
            // binding.
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }


    private void businessLogic(final int position, ViewHolder holder,
                               final ArrayList<MyClassDetailBean.ClassList> datas) {

        // Writes the shared public item field on every bind, so afterwards it holds the entry
        // bound last, which is not necessarily the one on screen or the one clicked.
        item = datas.get(position);

        holder.tv_class_name.setText(item.ClassName);

        // The keshi resource string serves as the format pattern, with KeShi trimmed by
        // subZeroAndDot as its single argument.
        String temp = String.format(content.getString(R.string.keshi),
                StringUtils.subZeroAndDot(item.KeShi));
        holder.tv_keshi.setText(temp);

        // The label comes from getClassTyeString, so ClassShowType must not be null.
        holder.tv_show_type.setText(getClassTyeString(item.ClassShowType));

        holder.tv_class_type.setText(item.ClassTypeName);
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_keshi;
        TextView tv_class_name;
        TextView tv_class_type;
        TextView tv_show_type;
        CircleImageView tv_teacher1;
        CircleImageView tv_teacher2;
        CircleImageView tv_teacher3;
        ImageView tv_teacher_more;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            tv_class_type = (TextView) itemView.findViewById(R.id.tv_class_type);
            tv_show_type = (TextView) itemView.findViewById(R.id.tv_show_type);
            tv_keshi = (TextView) itemView.findViewById(R.id.tv_keshi);
            tv_teacher1 = (CircleImageView) itemView.findViewById(R.id.tv_teacher1);
            tv_teacher2 = (CircleImageView) itemView.findViewById(R.id.tv_teacher2);
            tv_teacher3 = (CircleImageView) itemView.findViewById(R.id.tv_teacher3);
            tv_teacher_more = (ImageView) itemView.findViewById(R.id.tv_teacher_more);
        }
    }

    /**
     * Code "1" and "2" each give a fixed label, and any other non-null code gives a third. A null
     * code throws NullPointerException in the String switch.
     */
    private String getClassTyeString(String classType) {
        switch (classType) {
            case "1":
                return "录播";
            case "2":
                return "直播";
            default:
                return "未知";
        }
    }

    private void showTeacher(final String imgUrl, final CircleImageView imageView) {
        // The view is reset to the default image only when its tag differs from imgUrl.
        // TextUtils.equals treats two nulls as equal, so a null URL on an untagged view leaves the
        // image as it is.
        if (!TextUtils.equals(imgUrl, (String) imageView.getTag())) {
            imageView.setImageResource(R.drawable.defaul_teacher);
        }
    }


}
