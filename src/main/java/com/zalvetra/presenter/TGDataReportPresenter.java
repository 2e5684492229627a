/*
 * Drives a data report screen through three requests: the question summary for a key, the report
 * for a user and file, and the detail for a paper in that file. Only getQuestionsData shows the
 * progress indicator; getInfo and getInfoDes hide it without showing it. The indicator opened by
 * the first call stays up until a failure, getInfo's exit branch or getInfoDes closes it. An exit
 * code from either of the first two requests sends the view to logout.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.DataReportBean;
import com.zalvetra.been.DataReportDes;
import com.zalvetra.been.TiKuSelfInfoBean;
import com.zalvetra.contract.TGDataReportContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGDataReportModel;
import com.zalvetra.utils.Constants;

public class TGDataReportPresenter implements TGDataReportContract.IDataReportPresenter {

    private TGDataReportContract.IDataReportView view;
    private TGDataReportContract.IDataReportModel mModel;
    public TGDataReportPresenter(TGDataReportContract.IDataReportView view) {
        this.view = view;
        mModel=new TGDataReportModel();
    }

    @Override
    public void getQuestionsData(String s) {
        view.showProgress();
        mModel.getQuestionsData(s, new TGOnHttpCallBack<TiKuSelfInfoBean>() {
            @Override
            public void onSuccessful(TiKuSelfInfoBean TiKuSelfInfoBean) {
                // The null check comes first so a missing code cannot throw; any non-exit code,
                // including error codes, is passed on as question data.
                if (TiKuSelfInfoBean.getMsgCode() != null && TiKuSelfInfoBean.getMsgCode().equals(Constants.EXIT_CODE)) {
                    view.exitLogin(TiKuSelfInfoBean.getMsgContent());
                } else {
                    view.showQuestionsData(TiKuSelfInfoBean);
                }
            }
            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void getInfo(int userId, int fileID) {

        mModel.getInfo(userId, fileID, new TGOnHttpCallBack<DataReportBean>() {
            @Override
            public void onSuccessful(DataReportBean dataReportBean) {
                if (dataReportBean.getMsgCode() != null && dataReportBean.getMsgCode().equals(Constants.EXIT_CODE)) {
                    // This exit path passes getErrMsg to exitLogin, where getQuestionsData passes
                    // getMsgContent.
                    view.exitLogin(dataReportBean.getErrMsg());
                    view.hideProgress();
                } else {
                    view.showInfo(dataReportBean);
                }
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void getInfoDes(int userId, int fileID, int paperID) {
        mModel.getInfoDes(userId, fileID, paperID, new TGOnHttpCallBack<DataReportDes>() {
            @Override
            public void onSuccessful(DataReportDes dataReportDes) {
                view.hideProgress();

                // Only a success code reaches showInfoDes; other codes leave the view unchanged
                // apart from the hidden progress.
                if (dataReportDes.getMsgCode() != null && dataReportDes.getMsgCode().equals(Constants.MESSAGE_SUCCESS))
                    view.showInfoDes(dataReportDes);
            }

            @Override
            public void onFaild(String errMsg) {
                view.hideProgress();
            }
        });
    }
}
