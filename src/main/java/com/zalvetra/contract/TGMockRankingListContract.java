/*
 * Declares the interfaces for a paged mock ranking list that returns a MockRankingListResult. The
 * presenter takes only page, so its implementation must supply on each call the mockId the model
 * requires.
 */
package com.zalvetra.contract;

import com.zalvetra.been.MockRankingListResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGMockRankingListContract {
    public interface IMockRankingListView{
        void showProgress();       //显示进度条
        void hideProgress();       //隐藏进度条
        void showErroMsg(String msg);   //显示错误信息
        void showMockRankingList(MockRankingListResult result);//显示排行榜
    }
    public interface IMockRankingListModle{
        void getMockRankingList(int mockId, int page , TGOnHttpCallBack<MockRankingListResult> callBack);
    }
    public interface IMockRankingListPresenter{
        void getMockRankingList(int page);
    }
}
