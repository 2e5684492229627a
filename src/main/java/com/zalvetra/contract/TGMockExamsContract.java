/*
 * Declares the interfaces for a mock-exam screen that loads a MockBean and submits a sign-up that
 * returns a MockSingUpResult. The presenter passes only userId, so its implementation must provide
 * the classesId that the model's signatures require, plus name and cardNum for toSingUp. Errors go
 * to showErrorInfo, which carries no message.
 */
package com.zalvetra.contract;

import com.zalvetra.been.MockBean;
import com.zalvetra.been.MockSingUpResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMockExamsContract {
    public interface IMockExamsView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showErrorInfo();       //显示错误信息
        void showExit(String msg);       //用户在其他手机登录了
        void showMockData(MockBean mockBean); //显示模考大赛信息
        void showSignUp(MockSingUpResult result); //获取报名链接成功
    }

    public interface IMockModel {
        void getMockData(int userId,int classesId,TGOnHttpCallBack<MockBean> callBack);
        void toSingUp(int userId,int classesId,String name,String cardNum,TGOnHttpCallBack<MockSingUpResult> callBack);
    }

    public interface IMockPresenter {
        void getMockData(int userId);
        void toSingUp(int userId);
    }
}
