/*
 * Declares the interfaces for loading a MyGradeBean by userId. The presenter's getMyMyGradeData
 * corresponds to the model's getMyGradeData, whose callback result matches showMyGradeData. The
 * view has no message-bearing error method.
 */
package com.zalvetra.contract;

import com.zalvetra.been.MyGradeBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMyGradeContract {
    public interface IMyGradeView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void exitLogin(String str);     //用户在其他手机登录了
        void showMyGradeData(MyGradeBean bean);     //显示我的成绩数据
    }

    public interface IMyGradeModel {
        void getMyGradeData(String userId, TGOnHttpCallBack<MyGradeBean> callBack);
    }

    public interface IMyGradePresenter {
        void getMyMyGradeData(String userId);
    }
}
