/*
 * Loads the question list for TableID through ProblemListModel and forwards the
 * AnswerQuestionResult to the view, or the model's error text on failure. The progress indicator
 * is shown before the request and hidden before either reaches the view.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.AnswerQuestionResult;
import com.zalvetra.contract.ProblemListContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.ProblemListModel;

public class ProblemListPresenter implements ProblemListContract.IProblemListPresenter {
    private ProblemListContract.IProblemListView view;
    private ProblemListContract.IProblemListModel model;

    public ProblemListPresenter(ProblemListContract.IProblemListView view) {
        this.view = view;
        model = new ProblemListModel();
    }

    @Override
    public void getProblemList(int TableID) {
        view.showProgress();
        model.getProblemList(TableID, new TGOnHttpCallBack<AnswerQuestionResult>() {
            @Override
            public void onSuccessful(AnswerQuestionResult answerQuestionResult) {
                view.hideProgress();
                view.showProblemList(answerQuestionResult);
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                view.onError(s);
            }
        });
    }
}
