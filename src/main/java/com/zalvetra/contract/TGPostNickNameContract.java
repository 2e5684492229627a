/*
 * Declares the interfaces for posting a nickname and receiving a PostNickNameBean. Presenter and
 * model share the Id and nickName parameters, so an implementation can forward them and pass the
 * callback result to showPostNickNameData.
 */
package com.zalvetra.contract;

import com.zalvetra.been.PostNickNameBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGPostNickNameContract {
    public interface IPostNickNameView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void exitLogin(String str);     //用户在其他手机登录了
        void showPostNickNameData(PostNickNameBean postNickNameBean);     //显示上传昵称数据
    }

    public interface IPostNickNameModel {
        void PostNickName(int Id, String nickName, TGOnHttpCallBack<PostNickNameBean> callBack);
    }

    public interface IPostNickNamePresenter {
        void PostNickName(int Id, String nickName);
    }
}
