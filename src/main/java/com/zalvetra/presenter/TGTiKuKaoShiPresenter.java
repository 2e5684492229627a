/*
 * Drives the answer-sheet screen: it loads a paper, saves or submits the user's answers, removes a
 * special-practice paper, and collects a question. All five paper loads (brush problems, special,
 * by paper id, and the two continue variants) share paperCallBack, and both report submissions
 * share reportCallBack. Each of these shows progress before calling the model, and the callback
 * hides it. delSpecialPaper and addCollect show no progress and use their own callbacks.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.contract.TGTiKuKaoShiContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGTiKuKaoShiModel;
import com.zalvetra.utils.Constants;

import java.util.List;

/**
 * 做题界面Presenter类
 */
public class TGTiKuKaoShiPresenter implements TGTiKuKaoShiContract.ITiKuKaoShiPresenter {
    private TGTiKuKaoShiContract.ITiKuKaoShiView view;
    /**
     * Created in the constructor as a TGTiKuKaoShiModel; every request in this class goes through
     * it.
     */
    private TGTiKuKaoShiContract.ITiKuKaoShiModel model;

    public TGTiKuKaoShiPresenter(TGTiKuKaoShiContract.ITiKuKaoShiView view) {
        this.view = view;
        this.model = new TGTiKuKaoShiModel();
    }

    @Override
    public void getBrushProblem() {
        view.showProgress();
        model.getBrushProblem(paperCallBack);
    }

    @Override
    public void getSpecialData(int specialId, int specialLevel) {
        view.showProgress();
        model.getSpecialData(specialId, specialLevel, paperCallBack);
    }

    @Override
    public void getTiKuKaoShiData(int paperId) {
        view.showProgress();
        model.getTiKuKaoShiData(paperId, paperCallBack);
    }

    @Override
    public void AddExamPaperReport(String reportId, int paperId, String userId, String totalTime, int status, List<UserAnswer.LstTExamSubjectsBean> answers) {
        view.showProgress();
        // userId is forwarded here but is not a parameter of AddSpecialExamPaperReport; status is
        // passed on unchanged, and the server's answer goes to reportCallBack.
        model.AddExamPaperReport(reportId, paperId, userId, totalTime, status, answers, reportCallBack);
    }

    @Override
    public void AddSpecialExamPaperReport(String reportId, int paperId, String totalTime, int status, List<UserAnswer.LstTExamSubjectsBean> answers, int specialLevel, int specialId) {
        view.showProgress();
        // The argument order changes at the model call: specialLevel comes before specialId, after
        // answers.
        model.AddSpecialExamPaperReport(reportId, paperId, totalTime, status, answers, specialLevel, specialId, reportCallBack);
    }

    @Override
    public void getContinueSpecialData(int specialId, int specialLevel) {
        view.showProgress();
        // Continue loads reuse paperCallBack, so a resumed paper is shown through the same
        // showList path as a fresh one.
        model.getContinueSpecialData(specialId, specialLevel, paperCallBack);
    }

    @Override
    public void getContinueData(int paperId) {
        view.showProgress();
        model.getContinueData(paperId, paperCallBack);
    }

    @Override
    public void delSpecialPaper(int paperId) {
        model.delSpecialPaper(paperId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                // 删除与否都离开做题界面
                view.closePage();
            }

            @Override
            public void onFaild(String info) {
                view.closePage();
            }
        });
    }

    @Override
    public void addCollect(int paperId, String sbjId) {
        model.addCollect(paperId, sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                // Unlike addCollect in the report presenter, here the exit code logs the user out,
                // and ExtData carries the message text.
                if (Constants.MESSAGE_SUCCESS.equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else if (Constants.EXIT_CODE.equals(result.getMsgCode())) {
                    view.exitLogin(result.getExtData());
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
     * 取试卷："001" 显示题目，"002" 没有题目，"100" 账号在别处登录
     */
    private final TGOnHttpCallBack<TiKuKaoShiBean> paperCallBack = new TGOnHttpCallBack<TiKuKaoShiBean>() {
        @Override
        public void onSuccessful(TiKuKaoShiBean bean) {
            // Progress is hidden first, so every code path, including the blank view, clears the
            // indicator.
            view.hideProgress();
            if (Constants.MESSAGE_SUCCESS.equals(bean.getMsgCode())) {
                view.showList(bean);
            } else if ("002".equals(bean.getMsgCode())) {
                view.showBlankView();
            } else if (Constants.EXIT_CODE.equals(bean.getMsgCode())) {
                view.exitLogin(bean.getMsgContent());
            } else {
                view.showErrorMessage(bean.getMsgContent());
            }
        }

        @Override
        public void onFaild(String info) {
            view.hideProgress();
            view.showErrorMessage(info);
        }
    };

    /**
     * 保存或交卷："001" 成功，ExtData 为报告ID
     */
    private final TGOnHttpCallBack<TiKuResult> reportCallBack = new TGOnHttpCallBack<TiKuResult>() {
        @Override
        public void onSuccessful(TiKuResult result) {
            view.hideProgress();
            if (Constants.MESSAGE_SUCCESS.equals(result.getMsgCode())) {
                // The whole TiKuResult is handed to the view, which reads the report id from it.
                view.showRecordInfo(result);
            } else if (Constants.EXIT_CODE.equals(result.getMsgCode())) {
                // On a code other than success, ExtData is read as message text rather than as an
                // id.
                view.exitLogin(result.getExtData());
            } else {
                view.showErrorMessage(result.getExtData());
            }
        }

        @Override
        public void onFaild(String info) {
            view.hideProgress();
            view.showErrorMessage(info);
        }
    };
}
