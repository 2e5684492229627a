/*
 * Declares the model, view and presenter interfaces for listing problems filtered by an int state.
 * The model call carries a TGOnHttpCallBack typed to AnswerQuestionResult, the type that
 * showProblemList takes.
 */
package com.zalvetra.contract;

import com.zalvetra.been.AnswerQuestionResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class ProblemListContract {

    public interface IProblemListModel {
        void getProblemList(int state, TGOnHttpCallBack<AnswerQuestionResult> tGOnHttpCallBack);
    }

    public interface IProblemListView {

        void showProblemList(AnswerQuestionResult result);

        void showProgress();

        void hideProgress();

        void onError(String info);
    }

    public interface IProblemListPresenter {
        void getProblemList(int state);
    }
}
