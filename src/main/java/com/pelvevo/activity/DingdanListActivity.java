/*
 * Lists the user's orders in a single-column list that TGDingDanPresenter loads, with a pay action
 * and a cancel action on each row. refreshData checks connectivity, then either shows the
 * no-network placeholder or asks the presenter for the list. The presenter answers through
 * showDingDanList, showCancelOrder, showInfo, exitLogin and the progress methods. One placeholder
 * view covers three situations, and btnDefaultState records which one is showing so the shared
 * button either retries or opens LoginActivity. Pull-to-refresh and load-more are both off, so the
 * list reloads on each onResume, on retry and after a successful cancel.
 */
package com.pelvevo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelvevo.R;
import com.pelvevo.adapter.DingdanAdapter;
import com.pelvevo.base.BaseActivity;
import com.pelvevo.been.BaseResult;
import com.pelvevo.been.DingDanInfo;
import com.pelvevo.contract.TGDingDanContract;
import com.pelvevo.customView.CustomDialog;
import com.pelvevo.customView.TGCustomProgress;
import com.pelvevo.presenter.TGDingDanPresenter;
import com.pelvevo.utils.StatusBarCompat;
import com.pelvevo.utils.TGCommonUtils;
import com.pelvevo.utils.TGConfig;

import java.util.ArrayList;

public class DingdanListActivity extends BaseActivity implements TGDingDanContract.IDingDanView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context context;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    /**
     * Cleared and refilled in place by showDingDanList. The row callbacks index it by position to
     * find the order id.
     */
    ArrayList<DingDanInfo.OrderList> datas = null;
    DingdanAdapter adapter = null;
    private TGDingDanPresenter presenter;
    private TGCustomProgress progress;
    private View defaultView;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan_list);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.color_f05b48));
        context = this;
        initView();
    }

    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(R.string.title_my_dingdan);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerview.setLayoutManager(layoutManager);

        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(divider));
        recyclerview.setRefreshProgressStyle(4);
        recyclerview.setLoadingMoreProgressStyle(4);

        // Both gestures are off, and showDingDanList replaces the whole list each time. Reloads
        // come only from onResume, the retry button or a confirmed cancel.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(false);

        datas = new ArrayList<>();
        adapter = new DingdanAdapter(context, datas);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new DingdanAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onPayClick(View view, int position) {

                // Pay opens the in-app web page for this order, with the order id appended as the
                // oid query parameter (order id 123 gives "...?oid=123"), tagged with
                // InterfaceType "Purchase".
                Intent intent = new Intent(context, TGHtmlActivity.class);

                intent.putExtra("URL",
                        "http://www.edu-portal.example/tgmobile/package/Android_order.aspx?oid=" +
                                datas.get(position).OrderId);

                intent.putExtra("InterfaceType", "Purchase");
                startActivity(intent);

            }

            @Override
            public void onCancleClick(View view, final int position) {
                // Asks for confirmation first. The order id is read from datas when OK is pressed,
                // not when the dialog opens, and cancelOrder's result comes back through
                // showCancelOrder.
                new CustomDialog.Builder(DingdanListActivity.this.context, 2)
                        .setBody("确定取消订单")
                        .setOKText("确定")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.cancelOrder(datas.get(position).OrderId);
                                dialog.dismiss();
                            }
                        }).setCancleText("取消")
                        .creatDialog().show();
            }
        });


        presenter = new TGDingDanPresenter(this);
        progress = new TGCustomProgress(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, including back from LoginActivity or the payment page, so paid
        // or cancelled orders show their new state.
        refreshData();
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default: {
                // State 1 (empty list) and -1 (placeholder hidden) have no case here. In state 1
                // the button is hidden anyway.
                switch (btnDefaultState) {
                    case 0: {//刷新数据
                        refreshData();
                        break;
                    }
                    case 2: {//登录
                        Intent intent = new Intent(context, LoginActivity.class);
                        // Same extra and value as the login action in exitLogin's dialog.
                        intent.putExtra("goToPageType", 6);
                        startActivity(intent);

                        break;
                    }
                }
                break;
            }

        }


    }

    //==================================客户端接口===========================================
    @Override
    public void showProgress() {
        TGCustomProgress.show(context, this.getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showDingDanList(DingDanInfo dingDanInfo) {
        // OrderList must be non-null, since ArrayList.addAll throws NullPointerException on a null
        // collection.
        datas.clear();
        datas.addAll(dingDanInfo.OrderList);

        // An empty list shows the empty placeholder and hides the list view; the adapter is not
        // notified in this branch.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            adapter.notifyDataSetChanged();
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCancelOrder(BaseResult baseResult) {
        // Only the exact string "true" triggers a reload. The reload calls the presenter directly,
        // so it skips refreshData's network check and placeholder handling.
        if (TextUtils.equals("true", baseResult.getResult())) {
            presenter.getDingDanListeData();
        }
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String mg) {
        // When the stored login flag is set, the server message is shown in a dialog offering
        // cancel (which leaves the screen) or login. Otherwise the login placeholder is shown in
        // place.
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2)
                    .setBody(mg)
                    .setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOKText("立即登录")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("goToPageType", 6);
                            startActivity(intent);

                        }

                    }).creatDialog().show();
        } else {
            showExitLoginDefaultLayout();
        }

        // Runs in both branches, after the UI has been chosen, with the server message and 1.
        TGConfig.exitToLogin(context, mg, 1);
    }
    //==================================客户端接口===========================================

    private void refreshData() {
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getDingDanListeData();
        }
    }

    /**
     * Every placeholder method writes this, and hideDefaultLayout resets it to -1. onClick reads
     * it to pick the shared button's action.
     */
    private int btnDefaultState = -1;//默认页按钮状态    0 刷新  1无数据  2登录

    private void showDefaultLayout() {
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * The empty-order view hides both the message and the button, so nothing on it can be tapped.
     */
    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_dingdan_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * Reuses the empty-order title but shows the button, labelled for login. onClick maps state 2
     * to LoginActivity.
     */
    private void showExitLoginDefaultLayout() {
        btnDefaultState = 2;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_null_dingdan_title);
        btnDefault.setText(R.string.default_exitlogin_btn);

    }

    /**
     * The list view's visibility is not restored here. showDingDanList does that in its non-empty
     * branch.
     */
    private void hideDefaultLayout() {
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }
}
