/*
 * Declares the interfaces for a mock-explanation screen backed by TiKuJiXiBean. Both model calls
 * return the whole bean, while showMockExplainData accepts only its ListContainerBean list, so the
 * presenter has to extract that list before passing it on.
 */
package com.zalvetra.contract;

import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.http.TGOnHttpCallBack;

import java.util.List;

public class TGMockExplainContract {
    public interface IMockExplainView {
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showMockExplainData(List<TiKuJiXiBean.ListContainerBean> listContainerBeanList);     //显示试卷讲解数据
        void showAddCollect();     //收藏成功
        void exitLogin(String str);     //用户在其他手机登录了
    }

    public interface IMockExplainModel {
        void getMockExplainData(String id, TGOnHttpCallBack<TiKuJiXiBean> callBack);
        void getMockAllExplainData(String id, TGOnHttpCallBack<TiKuJiXiBean> callBack);
    }

    public interface IMockExplainPresenter {
        void getMockExplainData(String id);
        void getMockAllExplainData(String id);
        /**
         * No method of IMockExplainModel matches this one, so the collection request is not
         * carried by this model interface.
         */
        void addCollect(String id, String type);
    }
}
