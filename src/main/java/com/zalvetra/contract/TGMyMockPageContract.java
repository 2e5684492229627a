/*
 * Declares the interfaces for a mock-page screen that loads a MockPageResult and signs up for a
 * mock. The presenter's toSignUp takes only mockId and userId, so an implementation supplies the
 * userName and userPhone the model needs. showSignUp receives the mockId back together with the
 * MockSingUpResult.
 */
package com.zalvetra.contract;

import com.zalvetra.been.MockPageResult;
import com.zalvetra.been.MockSingUpResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMyMockPageContract {
    public interface IMyMockPageView{
        void showProgress();//显示进度条
        void hideProgress();//隐藏进度条
        void showErroMsg();//显示错误信息
        void showExit(String msg);//用户在其他手机登录
        void showMockPage(MockPageResult result);//显示我的申请页面
        void showSignUp(MockSingUpResult result,int mockId);//显示模考大赛报名结果
    }
    public interface IMyMockPageModle{
        void getMockPage(TGOnHttpCallBack<MockPageResult> callBack);
        void toSignUp(int mockId, int userId ,String userName,String userPhone,TGOnHttpCallBack<MockSingUpResult> callBack);
    }
    public interface IMyMockPagePresenter{
        void getMockPage();
        void toSignUp(int mockId,int userId);
    }
}
