/*
 * Declares the model, view and presenter interfaces for paged notes. The presenter and model take
 * the same type and page index, and the model adds a TGOnHttpCallBack typed to NotesBean.
 */
package com.zalvetra.contract;

import com.zalvetra.been.NotesBean;
import com.zalvetra.http.TGOnHttpCallBack;

public class ExportNotesContract {

    public interface IExportNotesModel{
        void getNotes(int type,int pageIndex, TGOnHttpCallBack<NotesBean> tGOnHttpCallBack);
    }

    public interface IExportNotesView{
        void onError(String info);
        void showProgress();
        void hideProgress();
        void showNotes(NotesBean markNotesBean);
    }

    public interface IExportNotesPresenter{
        void getNotes(int type,int pageIndex);
    }
}
