/*
 * Binds exam papers to rows that show a title, a start button whose text and background follow the
 * paper's operate status, and an export button that downloads the paper as a PDF. businessLogic
 * uses the path from TGConfig.getPdf to choose the export button's initial state and hides export
 * when the paper has no download URL. It then attaches fresh listeners to both buttons that
 * forward the bound position to the listener set through setOnItemClickListener. The export button
 * reports pause, finish and loading through its StateChangeListener, and these map to onPause,
 * onFinish and onExportClick.
 */
package com.zalvetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.been.QuestionListBean;
import com.zalvetra.customView.ExportButton;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.util.List;

public class ProvinceQuestionAdapter extends RecyclerView.Adapter<ProvinceQuestionAdapter.ViewHolder> {

    /**
     * Public and held by reference, so callers can change the list directly; getItemCount requires
     * it to be non-null.
     */
    public List<QuestionListBean.ListContainerBean> datas = null;
    public ElectiveListResult.InfoBean              item  = null;

    private ProvinceQuestionAdapter.OnRecyclerViewItemClickListener itemClickListener = null;
    private                          Context                        context;
    public ProvinceQuestionAdapter(List<QuestionListBean.ListContainerBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ProvinceQuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context rather than the one passed to the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.province_set_item, parent, false);
        return new ProvinceQuestionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProvinceQuestionAdapter.ViewHolder holder, int position) {
        // Rows are only filled when there are papers; the root always receives its position tag.
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * 事件点击接口
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * 开始,做题点击方法
         */
        void onStartClick(View view, int position);

        //[用户点击导出按钮时的回调]
        void onExportClick(View view, int position);

        //[导出任务完成的回调]
        void onFinish(View view, int position);

        //[导出任务暂停的回调]
        void onPause(View view, int position);

    }

    /**
     * 设置监听
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(ProvinceQuestionAdapter.OnRecyclerViewItemClickListener itemClickListener) {
        // Read when a button event happens rather than at bind time, so the listener can be set
        // after binding.
        this.itemClickListener = itemClickListener;
    }

    /**
     * [业务逻辑]
     */
    private void businessLogic(int position, ProvinceQuestionAdapter.ViewHolder holder, List<QuestionListBean.ListContainerBean> questionListBeans) {
        QuestionListBean.ListContainerBean paper = questionListBeans.get(position);
        //[根据paperID来匹配相应的pdf文件,如果本地已经有该文件在文件夹里面,则显示为完成状态]
        String localPdf = TGConfig.getPdf(String.valueOf(paper.getPaperID()));
        // The path is checked for emptiness and existence below before it decides the export
        // state.
        File pdfFile = new File(localPdf);
        // The export button is set to state 3 only when the path is non-empty and the file exists.
        // Otherwise a reused row goes back to state 0.
        if (!TextUtils.isEmpty(localPdf) && pdfFile.exists()) {
            holder.tv_export.setCurrentState(3);
        } else {
            holder.tv_export.setCurrentState(0);
        }

        //[获取到当前试卷的做题状态]
        int operateStatus = paper.getOperateStatus();

        //返回的试卷名称 去掉首位的空格
        holder.title_name.setText(paper.getPaperName().trim());
        // Operate statuses 0 to 3 each choose a label and a background; only status 0 uses the
        // start background, and the other three share the continue background. Any other value
        // keeps the reused holder's previous text and background.
        switch (operateStatus) {
            case 0:
                holder.tv_start.setText(R.string.start);
                holder.tv_start.setBackgroundResource(R.drawable.item_start);
                break;
            case 1:
                holder.tv_start.setText(R.string.continue_question);
                holder.tv_start.setBackgroundResource(R.drawable.item_continue);
                break;
            case 2:
                holder.tv_start.setText(R.string.jiaojuan);
                holder.tv_start.setBackgroundResource(R.drawable.item_continue);
                break;
            case 3:
                holder.tv_start.setText(R.string.redo);
                holder.tv_start.setBackgroundResource(R.drawable.item_continue);
                break;
        }
        //[开始做题回调监听]
        holder.tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind creates a new listener that replaces the one from the holder's
                // previous bind and passes the start button plus the position captured for this
                // row.
                itemClickListener.onStartClick(holder.tv_start, position);
            }
        });

        //[是否开始导出的逻辑判断]
        if (TextUtils.isEmpty(paper.getDownUrl())) {
            // With no download URL there is nothing to export, so the button is removed from the
            // layout (GONE) rather than just hidden.
            holder.tv_export.setVisibility(View.GONE);
        } else {
            holder.tv_export.setVisibility(View.VISIBLE);
        }

        //[导出的视图]
        holder.tv_export.setStateChangeListener(new ExportButton.StateChangeListener() {
            @Override
            public void onPauseTask() {
                itemClickListener.onPause(holder.tv_export, position);
            }

            @Override
            public void onFinishTask() {
                itemClickListener.onFinish(holder.tv_export, position);
            }

            @Override
            public void onLoadingTask() {
                // Reaching the loading state is what reports an export start, so onExportClick
                // fires when the button begins loading rather than on a plain tap.
                itemClickListener.onExportClick(holder.tv_export, position);
            }
        });
    }

    /**
     * Declared static so holders keep no reference to the adapter; each view is looked up once per
     * inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView     title_name;     //试卷名称
        ExportButton tv_export;      //导出按钮(下载PDF)
        TextView     tv_start;         //进入答题按钮(开始答题)

        public ViewHolder(View view) {
            super(view);
            title_name = (TextView) view.findViewById(R.id.title_name);
            tv_export = (ExportButton) view.findViewById(R.id.tv_export);
            tv_start = (TextView) view.findViewById(R.id.tv_start);
        }
    }
}
