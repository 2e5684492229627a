/*
 * Binds a list of course packages to RecyclerView rows. Each row shows the package name,
 * description, price and learner count, up to two class-type labels, and up to three teacher
 * avatars plus a "more" marker. onBindViewHolder hands each row to businessLogic, which sets
 * visibility from the package's teacher count and loads avatars through showTeacher. Every avatar
 * load is recorded in teacherTargets, so a recycled view's earlier Glide request is cancelled
 * before a new one starts. Row clicks report the adapter position that was stored as the row
 * view's tag at bind time.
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
import com.pelvevo.been.XuanKetListBean;
import com.pelvevo.customView.CircleImageView;
import com.pelvevo.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ChoseClassAdapter extends RecyclerView.Adapter<ChoseClassAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Package list shared with the caller. The adapter keeps the reference rather than a copy, so
     * it reads whatever the list holds at bind time.
     */
    public ArrayList<XuanKetListBean.PackageListBeen> datas = null;
    /**
     * Overwritten on every bind with that row's package, so it holds whichever package was bound
     * last.
     */
    public XuanKetListBean.PackageListBeen item=null;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private Context	context;
    /**
     * Maps each avatar view to the Glide target now loading into it, so cancelTeacher can clear
     * that request before the view is reused. Weak keys let a discarded view drop out of the map
     * without being held here.
     */
    private final Map<CircleImageView, SimpleTarget<GlideDrawable>> teacherTargets = new WeakHashMap<>();

    public ChoseClassAdapter(ArrayList<XuanKetListBean.PackageListBeen> datas,Context context) {
        this.datas = datas;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_class, parent, false);
        // The adapter itself listens for clicks on every row; onClick tells rows apart by the
        // position tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(datas!=null&&datas.size()>0){
            businessLogic(position,holder,datas);
        }
        // The tag is refreshed on every bind because a recycled row view moves to a new position;
        // onClick casts it back to int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setOnItemClickListener has supplied a listener.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_class_name,tv_class_desc,tv_class_type1,tv_class_type2,tv_price,tv_student;
        CircleImageView tv_teacher1,tv_teacher2,tv_teacher3;
        ImageView tv_teacher_more;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_class_name=(TextView) itemView.findViewById(R.id.tv_class_name);
            tv_class_desc=(TextView) itemView.findViewById(R.id.tv_class_desc);
            tv_class_type1=(TextView) itemView.findViewById(R.id.tv_class_type1);
            tv_class_type2=(TextView) itemView.findViewById(R.id.tv_class_type2);
            tv_price=(TextView) itemView.findViewById(R.id.tv_price);
            tv_student=(TextView) itemView.findViewById(R.id.tv_student);
            tv_teacher1=(CircleImageView) itemView.findViewById(R.id.tv_teacher1);
            tv_teacher2=(CircleImageView) itemView.findViewById(R.id.tv_teacher2);
            tv_teacher3=(CircleImageView) itemView.findViewById(R.id.tv_teacher3);
            tv_teacher_more=(ImageView) itemView.findViewById(R.id.tv_teacher_more);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Visibility follows getTeacherNum, while image loading follows the size of getTeacherImgs,
     * and the two can differ. With a teacher count of 5 and two images, all three avatar slots and
     * the more marker are shown, slots 1 and 2 load their images, and slot 3 keeps the default
     * avatar.
     */
    private void businessLogic(int position,ViewHolder holder,ArrayList<XuanKetListBean.PackageListBeen> datas){
        item=datas.get(position);
        holder.tv_class_name.setText(item.getPackageName());
        holder.tv_class_desc.setText(item.getPackageInfo());
        holder.tv_price.setText(item.getPrice());
        holder.tv_student.setText(item.getLearnCount()+"人在学");
        List<XuanKetListBean.PackageListBeen.TeacherImgsBeen> teacherImgs=  item.getTeacherImgs();
        // Slots beyond the image list are reset first, which cancels any load left over from the
        // row this view showed before. With one image, slots 2 and 3 get the default picture and a
        // cleared URL tag.
        if (teacherImgs.size()<1) resetTeacher(holder.tv_teacher1);
        if (teacherImgs.size()<2) resetTeacher(holder.tv_teacher2);
        if (teacherImgs.size()<3) resetTeacher(holder.tv_teacher3);
        // The teacher count arrives as a string and is parsed as a decimal int. Zero or a negative
        // value takes the last branch and hides every slot.
        int teacherNum= Integer.parseInt(item.getTeacherNum());
        if (teacherNum==1){
            holder.tv_teacher1.setVisibility(View.VISIBLE);
            if (teacherImgs.size()>0){
                showTeacher(teacherImgs.get(0).getImgUrl(),holder.tv_teacher1);
            }
            holder.tv_teacher2.setVisibility(View.INVISIBLE);
            holder.tv_teacher3.setVisibility(View.INVISIBLE);
            holder.tv_teacher_more.setVisibility(View.INVISIBLE);
        }else if (teacherNum==2){
            holder.tv_teacher1.setVisibility(View.VISIBLE);
            if (teacherImgs.size()>0){
                showTeacher(teacherImgs.get(0).getImgUrl(),holder.tv_teacher1);
            }
            holder.tv_teacher2.setVisibility(View.VISIBLE);
            if (teacherImgs.size()>1){
                showTeacher(teacherImgs.get(1).getImgUrl(),holder.tv_teacher2);
            }
            holder.tv_teacher3.setVisibility(View.INVISIBLE);
            holder.tv_teacher_more.setVisibility(View.INVISIBLE);
        }else if (teacherNum==3){
            holder.tv_teacher1.setVisibility(View.VISIBLE);
            if (teacherImgs.size()>0){
                showTeacher(teacherImgs.get(0).getImgUrl(),holder.tv_teacher1);
            }
            holder.tv_teacher2.setVisibility(View.VISIBLE);
            if (teacherImgs.size()>1){
                showTeacher(teacherImgs.get(1).getImgUrl(),holder.tv_teacher2);
            }
            holder.tv_teacher3.setVisibility(View.VISIBLE);
            if (teacherImgs.size()>2){
                showTeacher(teacherImgs.get(2).getImgUrl(),holder.tv_teacher3);
            }
            holder.tv_teacher_more.setVisibility(View.INVISIBLE);
        }else if (teacherNum>3){
            holder.tv_teacher1.setVisibility(View.VISIBLE);
            if (teacherImgs.size()>0){
                showTeacher(teacherImgs.get(0).getImgUrl(),holder.tv_teacher1);
            }
            holder.tv_teacher2.setVisibility(View.VISIBLE);
            if (teacherImgs.size()>1){
                showTeacher(teacherImgs.get(1).getImgUrl(),holder.tv_teacher2);
            }
            holder.tv_teacher3.setVisibility(View.VISIBLE);
            if (teacherImgs.size()>2){
                showTeacher(teacherImgs.get(2).getImgUrl(),holder.tv_teacher3);
            }
            holder.tv_teacher_more.setVisibility(View.VISIBLE);
        }else if (teacherNum<=0){
            holder.tv_teacher1.setVisibility(View.INVISIBLE);
            holder.tv_teacher2.setVisibility(View.INVISIBLE);
            holder.tv_teacher3.setVisibility(View.INVISIBLE);
            holder.tv_teacher_more.setVisibility(View.INVISIBLE);
        }
        // Only the first two class types are displayed, so a third or later entry is ignored. An
        // empty list hides both labels.
        List<XuanKetListBean.PackageListBeen.ClassTypeBeen> classTypes=  item.getClassType();
        if(classTypes.size()==0){
            holder.tv_class_type1.setVisibility(View.INVISIBLE);
            holder.tv_class_type2.setVisibility(View.INVISIBLE);
        }else if (classTypes.size()<2){

            holder.tv_class_type2.setVisibility(View.INVISIBLE);
            holder.tv_class_type1.setVisibility(View.VISIBLE);
            holder.tv_class_type1.setText(getClassTyeString(classTypes.get(0).getTypeId()));
        }else {
            holder.tv_class_type1.setVisibility(View.VISIBLE);
            holder.tv_class_type2.setVisibility(View.VISIBLE);
            holder.tv_class_type1.setText(getClassTyeString(classTypes.get(0).getTypeId()));
            holder.tv_class_type2.setText(getClassTyeString(classTypes.get(1).getTypeId()));
        }


    }
    /**
     * Maps a type id to its label: "1" gives 录播 (recorded), "2" gives 直播 (live), and any other id
     * gives 未知 (unknown).
     */
    private String getClassTyeString(String classTypeId) {
        String classTypeString = null;
        switch (classTypeId) {
            case "1":
                classTypeString = "录播";
                break;

            case "2":
                classTypeString = "直播";
                break;

            default:
                classTypeString = "未知";
                break;


        }
        return classTypeString;
    }

    /**
     * Removing the entry and clearing its target cancels an in-flight request, so its result can
     * no longer land on this view after it shows another teacher.
     */
    private void cancelTeacher(CircleImageView imageView){
        SimpleTarget<GlideDrawable> old = teacherTargets.remove(imageView);
        if (old != null){
            Glide.clear(old);
        }
    }

    private void resetTeacher(CircleImageView imageView){
        cancelTeacher(imageView);
        imageView.setImageResource(R.drawable.defaul_teacher);
        // Clearing the URL tag makes the next showTeacher treat any URL as new and show the
        // default image before loading.
        imageView.setTag(null);
    }

    /**
     * The view's tag holds the URL of the image last delivered to it. If the same URL is requested
     * again, the current picture stays while reloading, avoiding a flash of the default avatar.
     * Otherwise the default is shown until the new image arrives.
     */
    private void showTeacher(final String imgUrl, final CircleImageView imageView){
        cancelTeacher(imageView);
        String tagUrl= (String) imageView.getTag();
        if(!TextUtils.equals(imgUrl,tagUrl)){
            imageView.setImageResource(R.drawable.defaul_teacher);
        }
        // The relative URL is appended to a fixed host, and the target is sized 30 dp per side via
        // DensityUtil.dip2px. The target is stored so a later bind can cancel it.
        teacherTargets.put(imageView, Glide.with(context).load("http://www.edu-school.example"+imgUrl).placeholder(R.drawable.defaul_teacher).error(R.drawable.defaul_teacher).into(new SimpleTarget<GlideDrawable>(DensityUtil.dip2px(context,30),DensityUtil.dip2px(context,30)) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imageView.setImageDrawable(resource);
                // The tag is written only after a successful load, so a failed or cancelled
                // request leaves the previous URL, or null, in place.
                imageView.setTag(imgUrl);
            }
        }));
    }
}
