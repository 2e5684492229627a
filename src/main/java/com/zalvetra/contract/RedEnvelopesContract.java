/*
 * Declares the model, view and presenter interfaces for a paged red envelope list. The presenter
 * call omits the status argument that the model requires, and the view's showdata takes the
 * InfoBean list along with an int code.
 */
package com.zalvetra.contract;

import com.zalvetra.been.RedEnvelopesBean;
import com.zalvetra.http.TGOnHttpCallBack;

import java.util.List;

public class RedEnvelopesContract {

public interface IRedEnvelopesModel{
        //获取红包列表
        void getRedEnvelopesList(int isPage,int type,int pageIndex,int status, TGOnHttpCallBack<RedEnvelopesBean> tGOnHttpCallBack);
    }

    public interface IRedEnvelopesView{
        void showInfo(String msg);
        void showProgress();
        void hideProgress();
        //显示数据
        void showdata(List<RedEnvelopesBean.InfoBean> list, int code);
    }

    public interface IRedEnvelopesPresenter{
        //获取数据
        void getRedEnvelopesList(int isPage,int type,int pageIndex);

    }
}
