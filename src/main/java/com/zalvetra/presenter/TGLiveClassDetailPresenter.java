/*
 * Loads a live class's detail and its replay list for the live and replay screens. Both methods
 * show progress and call the model. On success they either send the user to exitLogin, when
 * errCode equals Constants.EXIT_CODE, or hand the bean to the view. The presenter stores no
 * parameters, so each call supplies its own class id, exam id and page.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.contract.TGLiveClassDetailContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGLiveClassDetailModel;
import com.zalvetra.utils.Constants;

/**
 * 直播、回放详情Presenter
 */
public class TGLiveClassDetailPresenter implements TGLiveClassDetailContract.ILiveClassDetailPresenter {
    TGLiveClassDetailContract.ILiveClassDetailView view;
    TGLiveClassDetailContract.ILiveClassDetailModel model;
    public TGLiveClassDetailPresenter(TGLiveClassDetailContract.ILiveClassDetailView view) {
        this.view = view;
        this.model = new TGLiveClassDetailModel();
    }

    /**
     * @param ClassesId 课程ClassesId
     * @param composePageIndex 页
     */
    @Override
    public void getLivingData(String ClassesId, String ExamIDStr, String composePageIndex) {
        //显示加载框
        view.showProgress();
        //开始请求数据
        model.getLivingData(ClassesId, ExamIDStr, composePageIndex, new TGOnHttpCallBack<LiveClassDetailBean>() {

            @Override
            public void onSuccessful(LiveClassDetailBean liveClassDetailBean) {
                //隐藏加载框
                view.hideProgress();
                // The null check keeps equals from being called on a missing errCode, so a reply
                // without one is displayed normally.
                if (liveClassDetailBean.geterrCode()!=null && liveClassDetailBean.geterrCode().equals(Constants.EXIT_CODE)) {
                    view.exitLogin(liveClassDetailBean.geterrMsg());
                } else {
                    view.showLivingData(liveClassDetailBean);
                }

            }

            // A failure only hides progress; the view receives no error and keeps its current
            // content.
            @Override
            public void onFaild(String info) {
                //隐藏加载框
                view.hideProgress();
            }
        });
    }

    /**
     * @param ClassesId 课程ClassesId
     * @param PageIndex 页
     */
    @Override
    public void getHuiFangData(String ClassesId, String PageIndex, String ExamID) {
        //显示加载框
        view.showProgress();
        //开始请求数据
        model.getHuiFangData(PageIndex, "20", ClassesId, ExamID, new TGOnHttpCallBack<LuBoAndHuiFangListBean>() {

            @Override
            public void onSuccessful(LuBoAndHuiFangListBean huiFangListBean) {
                //隐藏加载框
                view.hideProgress();
                // The replay list uses the same logout rule as the live detail. The fixed string
                // "20" is sent along with the page index, and that page index is the first
                // argument to the model.
                if (huiFangListBean.geterrCode()!=null && huiFangListBean.geterrCode().equals(Constants.EXIT_CODE)) {
                    view.exitLogin(huiFangListBean.geterrMsg());
                } else {
                    view.showHuiFangData(huiFangListBean);
                }

            }

            @Override
            public void onFaild(String info) {
                //隐藏加载框
                view.hideProgress();
            }
        });
    }

}
