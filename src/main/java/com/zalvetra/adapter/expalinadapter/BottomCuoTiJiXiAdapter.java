/*
 * Binds one explanation entry of a wrong-answer exam item into a row of the bottom explanation
 * list. businessLogic receives a row's element, casts it to the exam bean's explanation type, and
 * fills the title and content views. It loads at most one image.
 */
package com.zalvetra.adapter.expalinadapter;

import android.content.Context;

import com.zalvetra.base.BaseBottomjiXiAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.http.TGConsts;

import java.util.List;

/**
 * Function:错题解析底下
 */


public class BottomCuoTiJiXiAdapter extends BaseBottomjiXiAdapter {

    public BottomCuoTiJiXiAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> LstExplains, String explainPoint) {
        super(context, LstExplains, explainPoint);
    }

    @Override
    public void businessLogic(int i, ItemViewHolder itemViewHolder, Object o) {
        // The cast requires every element of the list passed to the constructor to be this exact
        // explanation type; any other element type throws ClassCastException here.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean explainBean = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean) o;
        String explainTitle = explainBean.getExplainTitle();
        String explainContent = explainBean.getExplainContent();
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean.ExplainImgBean> explainImg = explainBean.getExplainImg();
        itemViewHolder.tv_jiexi.setText(explainTitle);
        // Content is trimmed, and each literal backslash followed by n becomes a real line break,
        // so text stored as a, backslash, n, b shows on two lines.
        itemViewHolder.tv_jiexi_content.setText(explainContent.trim().replace("\\n","\n"));
        // Only the first image's src is used, appended to TGConsts.Imgs_URL; a null or empty list
        // leaves the image view as it was.
        if (explainImg != null && explainImg.size() > 0) {
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean.ExplainImgBean img = explainImg.get(0);
            String src = img.getSrc();
            addQuestionImages(TGConsts.Imgs_URL + src, itemViewHolder.iv_jiexi);
        }
    }
}
