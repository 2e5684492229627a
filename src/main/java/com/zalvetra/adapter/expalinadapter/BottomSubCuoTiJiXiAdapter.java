/*
 * Fills bottom explanation rows for a sub-question of a wrong-answer exam item, using the nested
 * sub-question explanation type of TiKuKaoShiBean. Each row shows the title, the content with
 * escaped newlines restored, and the first image if any.
 */
package com.zalvetra.adapter.expalinadapter;

import android.content.Context;

import com.zalvetra.base.BaseBottomjiXiAdapter;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.http.TGConsts;

import java.util.List;

public class BottomSubCuoTiJiXiAdapter extends BaseBottomjiXiAdapter{

    public BottomSubCuoTiJiXiAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> LstExplains, String explainPoint) {
        super(context, LstExplains, explainPoint);
    }


    @Override
    public void businessLogic( int i, ItemViewHolder itemViewHolder, Object o) {
        // Every list element must be the sub-question explanation bean; a top-level explanation
        // bean here would throw ClassCastException.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean explainBean
                = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean) o;
        String explainTitle = explainBean.getExplainTitle();
        String explainContent = explainBean.getExplainContent();
        itemViewHolder.tv_jiexi.setText(explainTitle);
        // Leading and trailing whitespace is trimmed, then backslash-n pairs become line breaks.
        itemViewHolder.tv_jiexi_content.setText(explainContent.trim().replace("\\n","\n"));
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean.ExplainImgBean> explainImg = explainBean.getExplainImg();
        // Only the first image is loaded, prefixed with TGConsts.Imgs_URL; without images the view
        // is left untouched.
        if (explainImg != null && explainImg.size() > 0) {
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean.ExplainImgBean img = explainImg.get(0);
            String src = img.getSrc();
            addQuestionImages(TGConsts.Imgs_URL + src, itemViewHolder.iv_jiexi);
        }

    }
}
