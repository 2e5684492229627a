/*
 * Lists question search results, each row showing the question's special name and its content,
 * with every occurrence of the current keyword coloured red. setKeyWord only stores the keyword;
 * rows pick it up when they are next bound, so the caller must refresh the adapter after changing
 * it. A click listener is created on each bind, capturing the bound position and forwarding it to
 * the registered listener.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.TiKuKaoShiBean;

import java.util.List;

/**
 * 题库搜索结果：每行一道题，显示所属专项和题干，题干里的关键字标红。
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> datas;
    private Context context;
    /**
     * Null or empty turns highlighting off; any other value is matched exactly and
     * case-sensitively against the content.
     */
    private String keyWord;
    /**
     * Null until setOnItemClickListener; row taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public SearchAdapter(List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * 事件点击接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 当前搜索的关键字，绑定题干时标红
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = datas.get(position);
        holder.tv_type.setText(question.getSpecialName());
        // 题干里的 "\\n" 为换行
        String content = question.getSbjContent() == null ? "" : question.getSbjContent().replace("\\n", "\n");
        // content is never null here, since null content has already become an empty string.
        SpannableString span = new SpannableString(content);
        if (!TextUtils.isEmpty(keyWord)) {
            int color = ContextCompat.getColor(context, R.color.color_f05b48);
            // Finds non-overlapping matches from left to right. For example, content "aaaa" with
            // keyword "aa" gets spans at 0–2 and 2–4; the next search starts at 4 and returns -1,
            // which ends the loop.
            int index = content.indexOf(keyWord);
            while (index >= 0) {
                span.setSpan(new ForegroundColorSpan(color), index, index + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Advancing by the keyword length (at least 1, since empty keywords were excluded)
                // both prevents overlapping spans and guarantees the loop ends.
                index = content.indexOf(keyWord, index + keyWord.length());
            }
        }
        holder.tv_content.setText(span);
        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type;      //所属专项
        TextView tv_content;   //题干

        ViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_search_type);
            tv_content = (TextView) view.findViewById(R.id.tv_search_content);
        }
    }
}
