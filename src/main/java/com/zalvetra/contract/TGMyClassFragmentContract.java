/*
 * Declares the interfaces for a class-list fragment that loads a MyClassResult by userId and
 * state. The presenter signature matches the model's without the callback, so an implementation
 * can forward both ints and pass the result to showMyClassFragmentList.
 */
package com.zalvetra.contract;

import com.zalvetra.been.MyClassResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMyClassFragmentContract {
    public interface IMyClassFragmentView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showInfo(String msg);       //显示错误信息
        void showMyClassFragmentList(MyClassResult myClassResult);     //显示课程数据
    }

    public interface IMyClassFragmentModel {
        void getMyClassFragmentList(int userId, int state,TGOnHttpCallBack<  MyClassResult> callBack);
    }

    public interface IMyClassFragmentPresenter {
        void getMyClassFragmentList(int userId, int state);
    }
}
