package com.pelvevo.contract;

import android.content.Context;

import com.pelvevo.been.TGLogin;
import com.pelvevo.http.TGOnHttpCallBack;

/**
 *登录界面Contract
 */

public class TGLoginContract {
    /**Model类*/
    public interface ILoginModel{
        /**获取数据*/
        void getLoginData(Context context,String userName,String password,TGOnHttpCallBack<TGLogin> iResultCallBack);
    }

    /**View类*/
    public interface ILoginView{
        /**获取Context*/
        Context getCurContext();
        /**展示跳转页面*/
        void showBottom(int position);
        /**展示登录信息*/
        void showData(TGLogin data);
        /**显示信息*/
        void showInfo(String info);
        /**显示进度*/
        void showProgress();
        /**隐藏进度*/
        void hideProgress();
    }

    /**presenter类*/
    public interface ILoginPresenter{
        /**获取数据*/
        void getLoginData();
    }
}
