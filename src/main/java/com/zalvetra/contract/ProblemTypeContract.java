/*
 * Declares the model, view and presenter interfaces for loading a ProblemTypeBean with no
 * arguments. The view receives it through showProblemClassify, a name that differs from the
 * getProblemType request.
 */
package com.zalvetra.contract;

import com.zalvetra.been.ProblemTypeBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class ProblemTypeContract {

    public interface IProblemTypeModel {
        void getProblemType( TGOnHttpCallBack<ProblemTypeBean> tGOnHttpCallBack);
    }

    public interface IProblemTypeView {

        void showProblemClassify(ProblemTypeBean result);

        void showProgress();

        void hideProgress();

        void onError(String info);
    }

    public interface IProblemTypePresenter {
          void getProblemType();
    }
}
