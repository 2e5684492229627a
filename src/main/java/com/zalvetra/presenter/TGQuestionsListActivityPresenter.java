/*
 * Loads the user's study-record list page by page. It forwards page size, page index and record
 * type to the model. The reply's message code picks one of three paths: the list view, forced
 * logout, or a text shown with showInfo. Progress is shown before the request and hidden on every
 * outcome.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.StudyRecordBean;
import com.zalvetra.contract.TGQuestionsListActivityContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGQuestionsListActivityModel;
import com.zalvetra.utils.Constants;

/**
 * 做题记录Presenter类
 */
public class TGQuestionsListActivityPresenter implements TGQuestionsListActivityContract.IQuestionListPresenter {
    private TGQuestionsListActivityContract.IQuestionsListView view;
    private TGQuestionsListActivityContract.IQuestionsListModel model;

    public TGQuestionsListActivityPresenter(TGQuestionsListActivityContract.IQuestionsListView view) {
        this.view = view;
        this.model = new TGQuestionsListActivityModel();
    }

    @Override
    public void getRecordRefreshData(int pageSize, int pageIndex, int type) {
        view.showProgress();
        // pageSize, pageIndex and type are forwarded unchanged; the reply alone decides which view
        // method runs.
        model.getRecordRefreshData(pageSize, pageIndex, type, new TGOnHttpCallBack<StudyRecordBean>() {
            @Override
            public void onSuccessful(StudyRecordBean bean) {
                view.hideProgress();
                // "001" 有数据，"002" 没有（更多）数据；"100" 账号在别处登录
                if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode()) || "002".equals(bean.getMsgCode())) {
                    // Code "002" goes to the same list call as success, so an empty or last page
                    // is drawn as a list instead of an error. For example, "002" calls
                    // showRecordRefreshList and "003" calls showInfo.
                    view.showRecordRefreshList(bean);
                } else if (Constants.EXIT_CODE.equals(bean.getMsgCode())) {
                    // For both exit and other errors the message text is read from getExtData.
                    view.exitLogin(bean.getExtData());
                } else {
                    view.showInfo(bean.getExtData());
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
