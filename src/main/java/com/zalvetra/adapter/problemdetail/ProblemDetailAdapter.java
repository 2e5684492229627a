/*
 * Multi-type list adapter for the problem detail screen: each item is rendered by either the
 * teacher-reply delegate or the user-question delegate, chosen by the item's isQuestion() flag.
 */
package com.zalvetra.adapter.problemdetail;

import android.content.Context;

import com.zalvetra.been.ProblemDetailBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 描述：疑问详情adapter
 */

public class ProblemDetailAdapter extends MultiItemTypeAdapter<ProblemDetailBean.InfoBean> {
    public ProblemDetailAdapter(Context context, List<ProblemDetailBean.InfoBean> datas) {
        super(context, datas);
        // Registration order does not matter for dispatch here, since the two isForViewType tests
        // are mutually exclusive.
        addItemViewDelegate(new ProblemAnswerItemDelagate(context));
        addItemViewDelegate(new ProblemQuestionItemDelagate(context));
    }
}
