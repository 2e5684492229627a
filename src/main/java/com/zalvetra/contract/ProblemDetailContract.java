/*
 * Declares the model, view and presenter interfaces for loading one ProblemDetailBean by int id.
 * The model call adds a TGOnHttpCallBack, and the view shows the result, progress or an error
 * string.
 */
package com.zalvetra.contract;

import com.zalvetra.been.ProblemDetailBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class ProblemDetailContract {


    public interface IProblemDetailModel {
        void getProblemDetail(int id, TGOnHttpCallBack<ProblemDetailBean> tGOnHttpCallBack);
    }

    public interface IProblemDetailView {

        void showProblemDetail(ProblemDetailBean result);

        void showProgress();

        void hideProgress();

        void onError(String info);
    }

    public interface IProblemDetailPresenter {
        void getProblemDetail(int id);
    }
}
