/*
 * Runs a wrong-question practice session: it loads the wrong questions for a knowledge point,
 * collects a question, and submits the answers. The load and submit calls show progress and hide
 * it in both callback branches, while addCollect runs without progress. Results are routed by
 * message code to the view's data, blank, logout or error methods.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.contract.TGTiKuWrongExerciseContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGWrongExerciseModel;
import com.zalvetra.utils.Constants;

import java.util.List;

/**
 * 错题练习Presenter类
 */
public class TGTiKuWrongExerxisePresenter implements TGTiKuWrongExerciseContract.ITiKuWrongExercisePresenter {
    private TGTiKuWrongExerciseContract.ITiWrongExerciseView view;
    private TGTiKuWrongExerciseContract.ITiKuWrongExerciseModel model;

    public TGTiKuWrongExerxisePresenter(TGTiKuWrongExerciseContract.ITiWrongExerciseView view) {
        this.view = view;
        this.model = new TGWrongExerciseModel();
    }

    /**
     * @param specialId    知识点ID
     * @param specialLevel 知识点的级别
     */
    @Override
    public void getWrongExerciseData(String specialId, int specialLevel) {
        view.showProgress();
        // specialId is a String here, unlike the int ids in the answer-sheet presenter, and it is
        // passed to the model unchanged.
        model.getWrongExerciseData(specialId, specialLevel, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                view.hideProgress();
                // "001" 显示错题，"002" 没有错题，"100" 账号在别处登录
                if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
                    view.showWrongExerciseData(bean);
                } else if ("002".equals(bean.getMsgCode())) {
                    view.showBlankView();
                } else if (Constants.EXIT_CODE.equals(bean.getMsgCode())) {
                    // This view's logout method is showExitLogin, and it receives getMsgContent.
                    view.showExitLogin(bean.getMsgContent());
                } else {
                    // Any other code shows getMsgContent, so the server's text is displayed rather
                    // than the code.
                    view.showErrorMessage(bean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String info) {
                view.hideProgress();
                view.showErrorMessage(info);
            }
        });
    }

    @Override
    public void addCollect(String sbjId) {
        // Unlike the answer-sheet version, no paper id is passed. The exit code has no branch of
        // its own and falls into the error branch with ExtData.
        model.addCollect(sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                if (Constants.MESSAGE_SUCCESS.equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else {
                    view.showErrorMessage(result.getExtData());
                }
            }

            @Override
            public void onFaild(String info) {
                view.showErrorMessage(info);
            }
        });
    }

    /**
     * 提交这次错题练习的作答；提交后离开
     */
    @Override
    public void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> answers) {
        view.showProgress();
        // Only the answers list is sent; which practice record it updates is left to the model.
        model.updateSpecialReportWrExc(answers, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if (Constants.MESSAGE_SUCCESS.equals(result.getMsgCode())) {
                    // showCommitSuccess is reached only on the success code; any other code shows
                    // ExtData instead.
                    view.showCommitSuccess();
                } else {
                    view.showErrorMessage(result.getExtData());
                }
            }

            @Override
            public void onFaild(String info) {
                view.hideProgress();
                view.showErrorMessage(info);
            }
        });
    }
}
