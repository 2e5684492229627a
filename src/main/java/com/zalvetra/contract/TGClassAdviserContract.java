/*
 * Declares the model, view and presenter interfaces for fetching a ClassAdviserResult. The
 * presenter's parameter is named classId while the model's is named userId, and both are plain
 * ints.
 */
package com.zalvetra.contract;

import com.zalvetra.been.ClassAdviserResult;
import com.zalvetra.http.TGOnHttpCallBack;

public class TGClassAdviserContract {
    public interface IClassAdviserModel{
        void getClassAdviser(int userId, TGOnHttpCallBack<ClassAdviserResult> classAdviserResultTGOnHttpCallBack);
    }

    public interface IClassAdviserView{
        void showInfo(String msg);
        void showProgress();
        void hideProgress();

        void showClassAdviser(ClassAdviserResult classAdviserResult);
    }

    public interface IClassAdviserPresenter{
        void getClassAdviser(int classId);
    }
}
