/*
 * Renders one explanation of an analysed test question as a row of the bottom explanation list
 * that JieXiAdapter builds. businessLogic takes each element of the constructor's list and fills
 * the title, the content and the first image.
 */
package com.zalvetra.adapter.expalinadapter;

import android.content.Context;

import com.zalvetra.base.BaseBottomjiXiAdapter;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.http.TGConsts;

import java.util.List;

/**
 * Function:试题解析底部
 */


public class BottomJiXiAdapter extends BaseBottomjiXiAdapter {
    public BottomJiXiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean.LstExplainBean> lstExplains, String explainPoint) {
        super(context, lstExplains, explainPoint);
    }

    @Override
    public void businessLogic(int position, ItemViewHolder viewHolder, Object object) {
        // Elements must be TiKuJiXiBean explanation beans; the cast fails for any other type.
        TiKuJiXiBean.ListContainerBean.LstExplainBean explainBean = (TiKuJiXiBean.ListContainerBean.LstExplainBean) object;
        String explainTitle = explainBean.getExplainTitle();
        String explainContent = explainBean.getExplainContent();
        viewHolder.tv_jiexi.setText(explainTitle);
        // Trimmed, with literal backslash-n pairs turned into real newlines.
        viewHolder.tv_jiexi_content.setText(explainContent.trim().replace("\\n","\n"));
        List<TiKuJiXiBean.ListContainerBean.LstExplainBean.ExplainImgBean> explainImg = explainBean.getExplainImg();
        // A null or empty image list skips the load; images after the first are ignored.
        if (explainImg != null && explainImg.size() > 0) {
            TiKuJiXiBean.ListContainerBean.LstExplainBean.ExplainImgBean explainImgBean = explainImg.get(0);
            String src = explainImgBean.getSrc();
            addQuestionImages(TGConsts.Imgs_URL + src, viewHolder.iv_jiexi);
        }

    }
}
