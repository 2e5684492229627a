/*
 * Supplies an AdapterView with exam-paper entries, showing each paper's name plus a background and
 * action label that depend on its operate status. The list starts empty and is replaced as a whole
 * by setQuestionsList, which triggers a redraw. getView reuses row views through a holder stored
 * in the view's tag. Each bind attaches a click listener that passes the paper entry to the
 * OnSubjectClickListener set through setSubjectClickListener.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.QuestionListBean;
import com.zalvetra.listener.OnSubjectClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionsListAdapter extends BaseAdapter {

    private List<QuestionListBean.ListContainerBean> questionsList;
    private int pagerType;

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Keeps the given list reference rather than a copy; notifyDataSetChanged makes the attached
     * view query getCount and getView again.
     */
    public void setQuestionsList(List<QuestionListBean.ListContainerBean> mQuestionsList) {
        questionsList = mQuestionsList;
        notifyDataSetChanged();
    }

    public QuestionsListAdapter(Context mContext, int pagerType) {
        this.mContext = mContext;
        this.pagerType = pagerType;
        inflater = LayoutInflater.from(mContext);
        // Starting with an empty list lets getCount return 0 before any data is set.
        questionsList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return questionsList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an entry when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Widget lookups happen only for freshly inflated rows; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pagers_grid_item, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_inter = (TextView) convertView.findViewById(R.id.tv_inter);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(questionsList.get(position).getPaperName());
        int operateStatus = questionsList.get(position).getOperateStatus();
        switch (operateStatus) {
            case 0:   //开始做题
                holder.ll_item.setBackgroundResource(R.drawable.start_question);
                holder.tv_inter.setText(R.string.start);
                holder.tv_inter.setBackgroundResource(R.drawable.start_bg);
                break;
            case 1:  //继续做题
                holder.ll_item.setBackgroundResource(R.drawable.continue_questions);
                holder.tv_inter.setText(R.string.continue_question);
                holder.tv_inter.setBackgroundResource(R.drawable.continue_bg);
                break;
            case 2:   //做题完成
                holder.ll_item.setBackgroundResource(R.drawable.jiaojuan_questios);
                holder.tv_inter.setText(R.string.jiaojuan);
                holder.tv_inter.setBackgroundResource(R.drawable.jiaojuan_bg);
                break;
            case 3:  //重新做题
                holder.ll_item.setBackgroundResource(R.drawable.redo_questions);
                holder.tv_inter.setText(R.string.redo);
                holder.tv_inter.setBackgroundResource(R.drawable.redo_bg);
                break;
        }
        // A new listener is attached on every bind so the captured position matches the row's
        // current entry. A handler must be registered through setSubjectClickListener before rows
        // are clicked, because it is called without a null check.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(questionsList.get(position));
            }
        });
        return convertView;
    }

    private final class ViewHolder {
        TextView tv_title;
        TextView tv_inter;
        LinearLayout ll_item;
    }
    private OnSubjectClickListener mOnItemClickListener;

    public void setSubjectClickListener(OnSubjectClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
