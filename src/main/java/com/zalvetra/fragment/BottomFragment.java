/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists subject strings;
 * choosing one passes it to LineTestFragment's shared instance and closes the dialog, while the
 * cancel text only closes it. One instance is kept in a static field and reused, so callers must
 * call setList before the view is created, because initRecyclerView hands mList to the adapter at
 * that point. Window placement is set in onCreateView, and the width is set again from the screen
 * metrics in onStart.
 */
package com.zalvetra.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetra.R;
import com.zalvetra.adapter.BottomAdapter;
import com.zalvetra.listener.OnSubjectClickListener;

import java.util.List;

public class BottomFragment extends DialogFragment {
    public static final String TAG = BottomFragment.class.getSimpleName();

    /**
     * Shared by every call of newInstance, so state such as mList and mContext carries over
     * between shows of the dialog.
     */
    private static BottomFragment mBottomFragment;

    /**
     * Synchronized so that two first calls at the same time cannot create two instances; every
     * later call returns the same object.
     */
    public synchronized static BottomFragment newInstance() {
        if (mBottomFragment == null) {
            mBottomFragment = new BottomFragment();
        }
        return mBottomFragment;
    }

    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.bottom_list)
    RecyclerView mBottomList;
    private Context mContext;
    private BottomAdapter mBottomAdapter;
    private List<String> mList;

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses no frame and the BottomFragmentDialog style; mContext is captured here, so it is
        // only set between onCreate and onDestroy.
        setStyle(STYLE_NO_FRAME, R.style.BottomFragmentDialog);

        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {

        // Removes the title bar and pins the window to the bottom edge at full parent width before
        // the content view is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams
                params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(params);

        // Views bound by ButterKnife here are released in onDestroyView through unbinder.
        View view = inflater.inflate(R.layout.fragment_bottom, container);
        unbinder = ButterKnife.bind(this, view);

        initRecyclerView();

        return view;
    }

    private void initRecyclerView() {
        mBottomAdapter = new BottomAdapter(mContext);
        mBottomList.setLayoutManager(new LinearLayoutManager(mContext));
        mBottomList.setHasFixedSize(true);
        mBottomList.setAdapter(mBottomAdapter);
        // Uses whatever list was last given to setList, or null if setList was never called.
        mBottomAdapter.setSubjects(mList);
        // Item 科目点击事件
        mBottomAdapter.setSubjectClickListener(new OnSubjectClickListener() {
            @Override
            public void onItemClick(Object item) {
                // The listener is used as a raw type, so the item arrives as Object and is cast;
                // the adapter must deliver String subjects, or this throws ClassCastException.
                String subject = (String) item;
                // The chosen subject reaches the LineTestFragment instance before the dialog
                // closes.
                LineTestFragment.newInsteance().chengeSubject(subject);
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropped along with the view; initRecyclerView builds a new adapter when the view is
        // created again.
        mBottomAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance must not keep the hosting screen's context; onCreate sets it again.
        mContext = null;
    }

    @OnClick(R.id.tv_cancle)
    public void onClick() {
        dismiss();
    }

    /**
     * Only the reference is stored, and it is read when the view is next created, so calling this
     * while the dialog is already showing does not refresh the list.
     */
    public void setList(List<String> list) {
        this.mList = list;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();

        // 对话框宽度设为屏幕宽度
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width becomes the display width in pixels while the height keeps the current window
        // attribute, e.g. 1080 wide on a 1080×1920 screen.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

        // Touching outside the dialog cancels it.
        getDialog().setCanceledOnTouchOutside(true);

    }
}
