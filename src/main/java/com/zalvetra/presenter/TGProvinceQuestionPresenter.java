/*
 * Handles the paper list screen with two requests. getQuestionsListData forwards subject, paper
 * type, page size, page index and province sort order, and shows the reply unchecked. jiaojuan
 * submits one paper by id and sorts its reply by message code into three outcomes: success, forced
 * logout or a shown message. Each path hides the progress indicator it showed. A failed request on
 * either call shows its text through showInfo.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.QuestionListBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.contract.ProvinceQuestionsContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGProvinceQuestionModel;
import com.zalvetra.utils.Constants;

/**
 * 试卷列表Presenter类
 */
public class TGProvinceQuestionPresenter implements ProvinceQuestionsContract.IProvinceQuestionsPresenter {
    private ProvinceQuestionsContract.IProvinceQuestionsView view;
    private ProvinceQuestionsContract.IProvinceQuestionsModel model;

    public TGProvinceQuestionPresenter(ProvinceQuestionsContract.IProvinceQuestionsView view) {
        this.view = view;
        this.model = new TGProvinceQuestionModel();
    }

    @Override
    public void getQuestionsListData(String subjectId, String paperType, int pageSize, int pageIndex, int provinceSort) {
        view.showProgress();
        // All five paging and filter values pass through unchanged; paging, such as moving from
        // page 1 to page 2, is left to the caller's pageIndex.
        model.getQuestionsListData(subjectId, paperType, pageSize, pageIndex, provinceSort, new TGOnHttpCallBack<QuestionListBean>() {
            @Override
            public void onSuccessful(QuestionListBean bean) {
                view.hideProgress();
                view.showQuestionsList(bean);
            }

            @Override
            public void onFaild(String info) {
                view.hideProgress();
                view.showInfo(info);
            }
        });
    }

    @Override
    public void jiaojuan(String paperId) {
        view.showProgress();
        // Submission needs only the paper id; no user data is added here.
        model.jiaojuan(paperId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                // "001" 交卷成功，ExtData 为报告ID；"100" 账号在别处登录
                if (Constants.MESSAGE_SUCCESS.equals(result.getMsgCode())) {
                    view.showJiaoJuan(result);
                } else if (Constants.EXIT_CODE.equals(result.getMsgCode())) {
                    // On this reply the exit branch and the general error branch both take their
                    // text from getExtData, not from a separate error field.
                    view.exitLogin(result.getExtData());
                } else {
                    // Any code that is neither success nor exit lands here, so ExtData is shown as
                    // a message.
                    view.showInfo(result.getExtData());
                }
            }

            @Override
            public void onFaild(String info) {
                view.hideProgress();
                view.showInfo(info);
            }
        });
    }
}
