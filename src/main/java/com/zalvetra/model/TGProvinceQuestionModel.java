/*
 * Fetches paged exam-paper lists and submits a paper for its report, each time starting from a
 * fresh parameter set that holds the current user's auth key and id. Both public methods add their
 * own fields to that set, serialize it with getJson and pass it, together with a server method
 * name and the string "1", to a newly created Retrofit service. The request runs on a new thread
 * and the callback is observed on the Android main thread.
 */
package com.zalvetra.model;

import android.text.TextUtils;

import com.zalvetra.been.QuestionListBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.contract.ProvinceQuestionsContract;
import com.zalvetra.http.TGAPIService;
import com.zalvetra.http.TGConsts;
import com.zalvetra.http.TGHttpParameters;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.http.TGRetrofitUtils;
import com.zalvetra.http.TGSubscriber;
import com.zalvetra.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 试卷列表（阶段测评、省统考等）与交卷
 */
public class TGProvinceQuestionModel implements ProvinceQuestionsContract.IProvinceQuestionsModel {
    /**
     * @param subjectId    科目ID
     * @param paperType    试卷类型
     * @param pageSize     每页条数
     * @param pageIndex    第几页，从 1 开始
     * @param provinceSort 省份（0 为全部）
     */
    @Override
    public void getQuestionsListData(String subjectId, String paperType, int pageSize, int pageIndex, int provinceSort, TGOnHttpCallBack<QuestionListBean> callBack) {
        // user() returns a new object on every call, so fields from one list request never carry
        // over into the next.
        TGHttpParameters parameter = user();
        parameter.add("SubjectID", subjectId);
        parameter.add("PaperType", paperType);
        parameter.add("PageSize", pageSize);
        parameter.add("PageIndex", pageIndex);
        parameter.add("ProvinceSort", provinceSort);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getQuestionLists("Android.SpecialExam.GetExamPaperList", "1", parameter.getJson(parameter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    /**
     * 交卷：已保存做题记录的试卷按保存的答案出报告
     *
     * @param paperId 试卷ID
     */
    @Override
    public void jiaojuan(String paperId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameter = user();
        // paperId must be a decimal integer string: Integer.parseInt throws NumberFormatException
        // for null, empty or non-numeric text, and it does so before any request is built, so in
        // that case the callback is never reached.
        parameter.add("PaperID", Integer.parseInt(paperId));
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .jiaojuan("Android.SpecialExam.SubmitExamPaper", "1", parameter.getJson(parameter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    /**
     * Missing credentials become empty strings instead of being left out, so the UserAuthKey and
     * UserID keys are sent even when nobody is logged in.
     */
    private static TGHttpParameters user() {
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        TGHttpParameters parameter = new TGHttpParameters();
        parameter.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameter.add("UserID", TextUtils.isEmpty(userId) ? "" : userId);
        return parameter;
    }
}
