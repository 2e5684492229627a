/*
 * Submits a question correction (question id, user id, content, subject) and reports back to the
 * view. A success code shows the confirmation, and a transport failure shows the error state.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.TiKuResult;
import com.zalvetra.contract.TGCorrectContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGCorrectModel;
import com.zalvetra.utils.Constants;

public class TGCorrectPresenter implements TGCorrectContract.IContrectPresenter {

    private TGCorrectContract.IContrectView iContrectView;
    private final TGCorrectContract.IContrectModel mTgCorrectModel;

    public TGCorrectPresenter(TGCorrectContract.IContrectView iContrectView) {
        this.iContrectView = iContrectView;
        mTgCorrectModel = new TGCorrectModel();
    }

    @Override
    public void senCorrectData(String questionId, String userId, String correctionContent, String correctionSubject) {
        iContrectView.showProgress();

        mTgCorrectModel.senCorrectData(questionId, userId, correctionContent, correctionSubject, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult collectionDataResult) {
                iContrectView.hideProgress();
                // A response with any other message code just hides progress, so the view gets
                // neither a confirmation nor an error.
                if (Constants.MESSAGE_SUCCESS.equals(collectionDataResult.getMsgCode()))
                    iContrectView.showInfo();
            }

            @Override
            public void onFaild(String errMsg) {
                iContrectView.hideProgress();
                iContrectView.showError();
            }
        });
    }
}
