/*
 * Binds a list of MyClassListBean.PackageList entries into rows built from item_my_class. Each row
 * shows a name, a formatted KeShi value, up to two class-type labels, and up to three round
 * teacher avatars plus a more indicator. onCreateViewHolder makes the adapter itself the click
 * listener of every row, onBindViewHolder stores the row position in the row's tag, and onClick
 * reads that tag back to report the position to the registered OnRecyclerViewItemClickListener.
 * Avatars load asynchronously through Glide into plain targets, and pendingTeacherUrls, shared by
 * showTeacher, clearTeacher and each load callback, decides whether a late result may still be
 * drawn into a recycled view.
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
import com.pelvevo.been.MyClassListBean;
import com.pelvevo.customView.CircleImageView;
import com.pelvevo.utils.DensityUtil;
import com.pelvevo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MyClassAdapter extends RecyclerView.Adapter<MyClassAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById calls; the casts require item_my_class to declare these ids with matching view
     * types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class_name;
        TextView tv_class_type1;
        TextView tv_class_type2;
        TextView tv_keshi;
        CircleImageView tv_teacher1;
        CircleImageView tv_teacher2;
        CircleImageView tv_teacher3;
        ImageView tv_teacher_more;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
            tv_class_type1 = (TextView) itemView.findViewById(R.id.tv_class_type1);
            tv_class_type2 = (TextView) itemView.findViewById(R.id.tv_class_type2);
            tv_keshi = (TextView) itemView.findViewById(R.id.tv_keshi);
            tv_teacher1 = (CircleImageView) itemView.findViewById(R.id.tv_teacher1);
            tv_teacher2 = (CircleImageView) itemView.findViewById(R.id.tv_teacher2);
            tv_teacher3 = (CircleImageView) itemView.findViewById(R.id.tv_teacher3);
            tv_teacher_more = (ImageView) itemView.findViewById(R.id.tv_teacher_more);
        }
    }

    /**
     * Assigned by reference in the constructor and read directly by bind and count, so changes the
     * caller makes to this list appear after the usual notify calls.
     */
    public ArrayList<MyClassListBean.PackageList> datas = null;
    /**
     * Overwritten with the entry of whichever row was bound last, so it follows binding order
     * rather than any one row.
     */
    public MyClassListBean.PackageList item = null;

    private Context context;

    // The URL most recently requested for each teacher view, so an older result is not shown.
    private final Map<CircleImageView, String> pendingTeacherUrls = new WeakHashMap<>();

    public MyClassAdapter(ArrayList<MyClassListBean.PackageList> datas, Context context) {

        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_class, parent, false);
        // One listener, the adapter, serves every row; onClick tells rows apart only by the tag
        // written in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // Row content is filled only when there is data, but the position tag is written on every
        // bind, so a recycled row always reports its current position.
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // The count comes straight from datas, so the list must be non-null by the time
        // RecyclerView asks for it.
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
            // The tag holds a boxed Integer written in onBindViewHolder; the cast unboxes it into
            // the position handed to the listener.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Fills one row from datas.get(position) and records that entry in item. The number of teacher
     * slots follows TeacherNum, not the size of the image list. For example, TeacherNum "5" with
     * two images shows both images, a default avatar in the third slot and the more indicator.
     * Integer.parseInt throws NumberFormatException if TeacherNum is not a plain integer.
     */
    private void businessLogic(int position, ViewHolder holder, ArrayList<MyClassListBean.PackageList> datas) {
        item = datas.get(position);
        holder.tv_class_name.setText(item.PackageName);

        // The value returned by StringUtils.subZeroAndDot is passed as the format argument of the
        // keshi string resource.
        String keshi = context.getString(R.string.keshi, StringUtils.subZeroAndDot(item.KeShi));

        holder.tv_keshi.setText(keshi);

        List<MyClassListBean.PackageList.ClassType> classTypes = item.ClassType;
        // Only the first two class types are shown. An empty list hides both labels, one entry
        // hides the second label, and entries past the second are ignored. INVISIBLE keeps the
        // labels' space in the layout.
        if (classTypes.size() == 0) {
            holder.tv_class_type1.setVisibility(View.INVISIBLE);
            holder.tv_class_type2.setVisibility(View.INVISIBLE);

        } else if (classTypes.size() < 2) {
            holder.tv_class_type2.setVisibility(View.INVISIBLE);
            holder.tv_class_type1.setVisibility(View.VISIBLE);
            holder.tv_class_type1.setText(getClassTyeString(classTypes.get(0).TypeId));
        } else {

            holder.tv_class_type1.setVisibility(View.VISIBLE);
            holder.tv_class_type2.setVisibility(View.VISIBLE);

            holder.tv_class_type1.setText(getClassTyeString(classTypes.get(0).TypeId));
            holder.tv_class_type2.setText(getClassTyeString(classTypes.get(1).TypeId));
        }

        List<MyClassListBean.PackageList.TeacherImgs> teacherImgs = item.TeacherImgs;
        int teacherNum = Integer.parseInt(item.TeacherNum);
        // Every branch sets the visibility of all four teacher views because the holder may still
        // carry the state of a previously bound row.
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
     * Maps TypeId "1" and "2" to two fixed labels and any other id to the default label. A null id
     * throws NullPointerException, because a switch on a String calls hashCode on it.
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
     * Used when a slot is visible but has no image. Removing the map entry makes any earlier load
     * for this view discard its result. Clearing the tag makes the next showTeacher reset the
     * image even if the URL repeats.
     */
    private void clearTeacher(CircleImageView imageView) {
        pendingTeacherUrls.remove(imageView);
        imageView.setImageResource(R.drawable.defaul_teacher);
        imageView.setTag(null);
    }

    /**
     * The tag holds the URL that was last drawn successfully. Rebinding with the same URL keeps
     * the current image while the reload runs. A different URL first swaps in the default avatar
     * so the previous teacher is not left on screen during the load.
     */
    private void showTeacher(String imgUrl, final CircleImageView imageView) {
        String tag = (String) imageView.getTag();
        if (!TextUtils.equals(imgUrl, tag)) {

            imageView.setImageResource(R.drawable.defaul_teacher);
        }
        // Recorded before the request starts. The map has weak keys, so a discarded view drops out
        // of it. A callback from an older request for this recycled view then sees a different URL
        // here and returns without drawing.
        pendingTeacherUrls.put(imageView, imgUrl);
        // Loads the fixed host prefix plus imgUrl, sized 30 dp square through DensityUtil.dip2px.
        // A SimpleTarget is not tied to the view, so starting this request does not cancel an
        // older one for the same view; the URL check in the callback covers that.
        Glide.with(context).load("http://www.school.example" + imgUrl)
                .placeholder(R.drawable.defaul_teacher)
                .error(R.drawable.defaul_teacher)
                .into(new SimpleTarget<GlideDrawable>(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30)) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Example: a view bound to URL A and then reused for URL B maps to B, so
                        // A's late callback compares B with A and exits.
                        if (!TextUtils.equals(pendingTeacherUrls.get(imageView), imgUrl)) {
                            return;
                        }
                        /**
                         * 将回调的资源，传递给view
                         */
                        imageView.setImageDrawable(resource);
                        // The tag is set only after a drawable arrives, so a pending or failed
                        // load leaves the previous tag in place.
                        imageView.setTag(imgUrl);
                    }
                });

    }


}
