/*
 * Fills explanation rows for a sub-question of a composite analysed question, as created by
 * SubJixiAdapter. It loads the first image before setting title and content.
 */
package com.zalvetra.adapter.expalinadapter;

import android.content.Context;

import com.zalvetra.base.BaseBottomjiXiAdapter;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.http.TGConsts;

import java.util.List;

public class BottomSubJiXiAdapter extends BaseBottomjiXiAdapter {
    /**
     * Argument order differs from the base constructor: list, explain point, then context, and
     * callers must pass them in this order.
     */
    public BottomSubJiXiAdapter(List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> lstExplain1, String explainPoint, Context context) {
        super(context, lstExplain1, explainPoint);
    }

    @Override
    public void businessLogic(int position, ItemViewHolder viewHolder, Object object) {
        TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain lstExplain = (TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain) object;
        String explainTitle = lstExplain.getExplainTitle();
        String explainContent = lstExplain.getExplainContent();
        List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain.ExplainImgBean> explainImg = lstExplain.getExplainImg();
        // A null or empty image list skips the load; only the first src is used, appended to
        // TGConsts.Imgs_URL.
        if (explainImg != null && explainImg.size() > 0) {
            TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain.ExplainImgBean explainImgBean = explainImg.get(0);
            String src = explainImgBean.getSrc();
            addQuestionImages(TGConsts.Imgs_URL + src, viewHolder.iv_jiexi);
        }
        viewHolder.tv_jiexi.setText(explainTitle);
        // Content is not trimmed here; only backslash-n pairs are replaced, so surrounding
        // whitespace in the data stays visible.
        viewHolder.tv_jiexi_content.setText(explainContent.replace("\\n", "\n"));
    }
}
