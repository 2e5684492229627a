/*
 * Declares the interfaces for a recommend screen that fetches a RedPack count as a
 * RecommendGiftResult and adds a RedPacket with a BaseResultNew reply. Presenter and model share
 * the redPacket int, so each presenter call can forward it. The two results match the view's
 * showRedPackCount and addRedPacket.
 */
package com.zalvetra.contract;

import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.RecommendGiftResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGRecommendContract {
    public interface IRecommendView {
        void showProgress();//显示进度条
        void hideProgress();//隐藏进度条
        void showInfo(String msg);//显示错误信息
        void showRedPackCount(RecommendGiftResult result);//显示红包领取结果
        void addRedPacket(BaseResultNew result);//显示领取红包结果
    }

    public interface IRecommendModel{
        void getRedPackCount(int redPacket,TGOnHttpCallBack<RecommendGiftResult> callBack);
        void addRedPacket(int redPacket,TGOnHttpCallBack<BaseResultNew> callBack);
    }

    public interface IRecommendPresenter{
        void getRedPackCount(int redPacket);
        void addRedPacket(int redPacket);
    }
}
