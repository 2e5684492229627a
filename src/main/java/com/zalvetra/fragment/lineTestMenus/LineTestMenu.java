/*
 * Shows one of two menu screens, chosen by the "position" argument, and opens a different activity
 * for each tapped entry. onCreateView picks the layout. initView then binds click listeners only
 * for the views that layout contains, and onClick routes each tap by view id. Position 0 gives the
 * four question-practice entries; any other value gives the single job-search entry. The shared
 * position field keeps initView in step with the layout that was inflated.
 */
package com.zalvetra.fragment.lineTestMenus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.http.TGConsts;
import com.zalvetra.activity.ActivePageActivity;
import com.zalvetra.activity.ErrorProneActivity;
import com.zalvetra.activity.MockExamsActivity;
import com.zalvetra.activity.OverYearsQuestionsActivity;
import com.zalvetra.activity.TiKuKaoShiActivity;
import com.umeng.analytics.MobclickAgent;

public class LineTestMenu extends Fragment implements View.OnClickListener {
    private View mView;
    private TextView tv_model_test;
    private TextView tv_linian;
    private TextView tv_brush_problem;
    private TextView error_prone;
    private TextView job_search;
    private Context context;
    /**
     * Read from the fragment arguments; it is 0 when the key is absent, which selects the first
     * layout.
     */
    private int position;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        position = getArguments().getInt("position",0);
        if (position == 0) {
            mView = inflater.inflate(R.layout.layout_line_test_menu0,null);
        }else {
            mView = inflater.inflate(R.layout.layout_line_test_menu1,null);
        }
        ViewGroup vp = (ViewGroup)mView.getParent();
        if (vp != null){
            vp.removeView(mView);
        }
        context = getContext();
        initView();
        return mView;
    }

    /**
     * Must run after mView is inflated and must test the same position as onCreateView, because
     * findViewById returns null for ids that belong to the other layout.
     */
    private void initView() {
        if (position == 0) {
            tv_model_test = (TextView) mView.findViewById(R.id.tv_model_test);
            tv_linian = mView.findViewById(R.id.tv_linian);
            tv_brush_problem = mView.findViewById(R.id.tv_brush_problem);
            error_prone = mView.findViewById(R.id.error_prone);
            tv_model_test.setOnClickListener(this);
            tv_linian.setOnClickListener(this);
            tv_brush_problem.setOnClickListener(this);
            error_prone.setOnClickListener(this);
        }else {
            job_search = mView.findViewById(R.id.job_search);
            job_search.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        // Each case starts a new activity, and ids not listed do nothing. Only two of the five
        // cases log an analytics event before starting.
        switch (view.getId()) {
            case R.id.tv_model_test://模拟试卷
                startActivity(new Intent(context, MockExamsActivity.class));
                break;
            case R.id.tv_linian://历年真题
                MobclickAgent.onEvent(context, "TIKU_ZHENTI");
                // The subject and paper-type values are put as strings, not ints, so the receiving
                // side has to read them as string extras.
                Intent intent = new Intent(context, OverYearsQuestionsActivity.class);
                intent.putExtra("SubjectID", "-20");
                intent.putExtra("PaperType", "2");
                startActivity(intent);
                break;
            case R.id.tv_brush_problem://智能刷题
                Intent intent1 = new Intent(context, TiKuKaoShiActivity.class);
                intent1.putExtra("tag", "intelligenBrush");
                intent1.putExtra("PaperType", "9");
                startActivity(intent1);
                break;
            case R.id.job_search:
                // The target address goes through TGConsts.server before it is sent under the key
                // "3". The flag all_url is set to true alongside it.
                Intent intent2 = new Intent(getContext(), ActivePageActivity.class);
                intent2.putExtra("3", TGConsts.server("https://m.learnhub.example/jobsearch/search.html"));
                intent2.putExtra("all_url", true);
                startActivity(intent2);
                break;
            case R.id.error_prone:
                MobclickAgent.onEvent(context, "TIKU_MONI");
                Intent intent3 = new Intent(context, ErrorProneActivity.class);
                intent3.putExtra("SubjectID", "-20");
                startActivity(intent3);
                break;
        }
    }
}
