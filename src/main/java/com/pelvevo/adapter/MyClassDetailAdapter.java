/*
 * Binds MyClassDetailBean.ClassList entries into item_my_class_detail rows. Each row shows a class
 * name, a formatted KeShi value, a show-type label, the class type name and up to three teacher
 * avatars plus a more indicator. The adapter is the click listener of every row and reports the
 * position it wrote into the row's tag on the last bind. Teacher images load through Glide into
 * plain targets. The targets map keeps the one live request per avatar view, so showTeacher and
 * clearTeacher can cancel it before the view shows something else.
 */
package com.pelvevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvevo.R;
import com.pelvevo.been.MyClassDetailBean;
import com.pelvevo.customView.CircleImageView;
import com.pelvevo.utils.DensityUtil;
import com.pelvevo.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClassDetailAdapter extends RecyclerView.Adapter<MyClassDetailAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Looks up the row's child views once per inflated row; the casts require item_my_class_detail
     * to declare these ids with matching view types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class_name;
        TextView tv_class_type;
        TextView tv_show_type;
        TextView tv_keshi;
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
     * Assigned by reference in the constructor and read directly by bind and count, which also
     * requires it to be non-null when RecyclerView asks for the count.
     */
    public ArrayList<MyClassDetailBean.ClassList> datas = null;
    /**
     * Overwritten with the entry of whichever row was bound last.
     */
    public MyClassDetailBean.ClassList item = null;

    private Context context;

    /**
     * Holds one outstanding Glide target per avatar view. Entries are added by showTeacher and
     * removed only by cancelTeacher, and the map holds its view keys strongly.
     */
    private final Map<CircleImageView, SimpleTarget<GlideDrawable>> targets = new HashMap<>();

    public MyClassDetailAdapter(ArrayList<MyClassDetailBean.ClassList> datas, Context context) {

        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_class_detail, parent, false);
        // A single listener serves all rows; the row is identified only by the position tag
        // written during binding.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // The position tag is written on every bind, even when there is no data to fill, so clicks
        // always read the latest position.
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }

    private OnRecyclerViewItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Unboxes the Integer tag written in onBindViewHolder into the reported position.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Fills one row and records its entry in item. The show type goes through getClassTyeString,
     * while the class type name is shown as received. Teacher slots follow TeacherNum. For
     * example, TeacherNum "2" with an empty image list shows two visible default avatars and hides
     * the third slot and the more indicator. A non-numeric TeacherNum makes parseInt throw
     * NumberFormatException.
     */
    private void businessLogic(int position, ViewHolder holder, ArrayList<MyClassDetailBean.ClassList> datas) {
        item = datas.get(position);
        holder.tv_class_name.setText(item.ClassName);
        // Formatting the keshi resource here gives the same text as passing the value to getString
        // as a format argument.
        String keshi = String.format(context.getString(R.string.keshi), StringUtils.subZeroAndDot(item.KeShi));
        holder.tv_keshi.setText(keshi);
        holder.tv_show_type.setText(getClassTyeString(item.ClassShowType));
        holder.tv_class_type.setText(item.ClassTypeName);

        List<MyClassDetailBean.ClassList.TeacherImgs> teacherImgs = item.TeacherImgs;
        int teacherNum = Integer.parseInt(item.TeacherNum);
        if (teacherNum == 1) {
            holder.tv_teacher1.setVisibility(View.VISIBLE);
            if (teacherImgs.size() > 0)
                showTeacher(teacherImgs.get(0).ImgUrl, holder.tv_teacher1);
            else
                clearTeacher(holder.tv_teacher1);
            holder.tv_teacher2.setVisibility(View.INVISIBLE);
            holder.tv_teacher3.setVisibility(View.INVISIBLE);
            holder.tv_teacher_more.setVisibility(View.INVISIBLE);
        } else if (teacherNum == 2) {
            holder.tv_teacher1.setVisibility(View.VISIBLE);
            if (teacherImgs.size() > 0)
                showTeacher(teacherImgs.get(0).ImgUrl, holder.tv_teacher1);
            else
                clearTeacher(holder.tv_teacher1);
            holder.tv_teacher2.setVisibility(View.VISIBLE);
            if (teacherImgs.size() > 1)
                showTeacher(teacherImgs.get(1).ImgUrl, holder.tv_teacher2);
            else
                clearTeacher(holder.tv_teacher2);
            holder.tv_teacher3.setVisibility(View.INVISIBLE);
            holder.tv_teacher_more.setVisibility(View.INVISIBLE);
        } else if (teacherNum == 3) {
            holder.tv_teacher1.setVisibility(View.VISIBLE);
            if (teacherImgs.size() > 0)
                showTeacher(teacherImgs.get(0).ImgUrl, holder.tv_teacher1);
            else
                clearTeacher(holder.tv_teacher1);
            holder.tv_teacher2.setVisibility(View.VISIBLE);
            if (teacherImgs.size() > 1)
                showTeacher(teacherImgs.get(1).ImgUrl, holder.tv_teacher2);
            else
                clearTeacher(holder.tv_teacher2);
            holder.tv_teacher3.setVisibility(View.VISIBLE);
            if (teacherImgs.size() > 2)
                showTeacher(teacherImgs.get(2).ImgUrl, holder.tv_teacher3);
            else
                clearTeacher(holder.tv_teacher3);
            holder.tv_teacher_more.setVisibility(View.INVISIBLE);
        } else if (teacherNum > 3) {
            holder.tv_teacher1.setVisibility(View.VISIBLE);
            if (teacherImgs.size() > 0)
                showTeacher(teacherImgs.get(0).ImgUrl, holder.tv_teacher1);
            else
                clearTeacher(holder.tv_teacher1);
            holder.tv_teacher2.setVisibility(View.VISIBLE);
            if (teacherImgs.size() > 1)
                showTeacher(teacherImgs.get(1).ImgUrl, holder.tv_teacher2);
            else
                clearTeacher(holder.tv_teacher2);
            holder.tv_teacher3.setVisibility(View.VISIBLE);
            if (teacherImgs.size() > 2)
                showTeacher(teacherImgs.get(2).ImgUrl, holder.tv_teacher3);
            else
                clearTeacher(holder.tv_teacher3);
            holder.tv_teacher_more.setVisibility(View.VISIBLE);

        } else if (teacherNum <= 0) {
            holder.tv_teacher1.setVisibility(View.INVISIBLE);
            holder.tv_teacher2.setVisibility(View.INVISIBLE);
            holder.tv_teacher3.setVisibility(View.INVISIBLE);
            holder.tv_teacher_more.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps "1" and "2" to two fixed labels and any other value to the default label. A null value
     * throws NullPointerException from the String switch.
     */
    private String getClassTyeString(String classTypeId) {
        String TypeId = "未知";
        switch (classTypeId) {
            case "1":
                TypeId = "录播";

                break;
            case "2":
                TypeId = "直播";
                break;
        }
        return TypeId;
    }

    /**
     * Removes the view's recorded target and, if there is one, passes it to Glide.clear. That
     * cancels the request, so its result never reaches onResourceReady. When no target is
     * recorded, nothing happens.
     */
    private void cancelTeacher(CircleImageView imageView) {
        SimpleTarget<GlideDrawable> pending = targets.remove(imageView);
        if (pending != null)
            Glide.clear(pending);
    }

    /**
     * Cancels first so a pending load cannot later overwrite the default avatar. The null tag
     * forces the next showTeacher to reset the image even for a repeated URL.
     */
    private void clearTeacher(CircleImageView imageView) {
        cancelTeacher(imageView);
        imageView.setImageResource(R.drawable.defaul_teacher);
        imageView.setTag(null);
    }

    /**
     * The tag is the URL last drawn successfully. A matching URL keeps the current image during
     * the reload, and a different URL shows the default avatar at once.
     */
    private void showTeacher(String imgUrl, final CircleImageView imageView) {
        String tag = (String) imageView.getTag();
        if (!TextUtils.equals(imgUrl, tag)) {

            imageView.setImageResource(R.drawable.defaul_teacher);
        }
        // The old request is cancelled before the new one replaces the map entry. The plain
        // targets are not tied to the view, so this step is what keeps a recycled view from
        // receiving an earlier teacher's image.
        cancelTeacher(imageView);
        // into returns the target it was given, so the map stores the request just started; the
        // image is requested at 30 dp square through DensityUtil.dip2px, from the fixed host
        // prefix plus imgUrl.
        targets.put(imageView, Glide.with(context).load("http://www.school.example" + imgUrl)
                .placeholder(R.drawable.defaul_teacher)
                .error(R.drawable.defaul_teacher)
                .into(new SimpleTarget<GlideDrawable>(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30)) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        /**
                         * 将回调的资源，传递给view
                         */
                        imageView.setImageDrawable(resource);
                        // The tag is written only when a drawable arrives, so a cancelled or
                        // failed load leaves the earlier tag in place.
                        imageView.setTag(imgUrl);
                    }
                }));

    }


}
