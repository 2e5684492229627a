/*
 * Requests the notes of a table id and type through ExportNotesModel and passes the NotesBean or
 * the error text to the view. The progress indicator is shown when the request starts and hidden
 * in both callbacks.
 */
package com.zalvetra.presenter;

import com.zalvetra.been.NotesBean;
import com.zalvetra.contract.ExportNotesContract;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.ExportNotesModel;

public class ExportNotesPresenter implements ExportNotesContract.IExportNotesPresenter {
    private ExportNotesContract.IExportNotesModel model;
    private ExportNotesContract.IExportNotesView view;

    public ExportNotesPresenter(ExportNotesContract.IExportNotesView view) {
        this.view = view;
        model = new ExportNotesModel();
    }

    @Override
    public void getNotes(int tableId, int type) {
        view.showProgress();
        model.getNotes(tableId, type, new TGOnHttpCallBack<NotesBean>() {
            @Override
            public void onSuccessful(NotesBean notesBean) {
                view.hideProgress();
                view.showNotes(notesBean);
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                view.onError(s);
            }
        });
    }
}
