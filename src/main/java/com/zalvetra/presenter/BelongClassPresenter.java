/*
 * Asks BelongClassModel for the common exam directory of a RegId and type, and hands the result to
 * the view. The progress indicator is shown before the request and hidden on both success and
 * failure, before the directory or error text reaches the view.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.CommonExamDirectory;
import com.zalvetra.contract.BelongClassContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.BelongClassModel;

public class BelongClassPresenter implements BelongClassContract.IBelongClassPresenter {
    /**
     * Created in the constructor, so each presenter owns one model.
     */
    private BelongClassContract.IBelongClassModel model;
    private BelongClassContract.IBelongClassView view;

    public BelongClassPresenter(BelongClassContract.IBelongClassView view) {
        this.view = view;
        model = new BelongClassModel();
    }

    @Override
    public void getCommonExamDirectory(int RegId, int type) {
        view.showProgress();
        model.getCommonExamDirectory(RegId, type, new TGOnHttpCallBack<CommonExamDirectory>() {
            @Override
            public void onSuccessful(CommonExamDirectory commonExamDirectory) {
                view.hideProgress();
                view.showCommonExamDirectory(commonExamDirectory);
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                view.onError(error);
            }
        });
    }
}
