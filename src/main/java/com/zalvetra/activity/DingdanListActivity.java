/*
 * Shows the user's orders and sends each order to a web page, a logistics view or a cancel
 * confirmation. The activity is the view side of TGDingDanContract. refreshData asks
 * TGDingDanPresenter for orders on every onResume, and the presenter answers through
 * showDingDanList, showCancelOrder, showInfo, showProgress/hideProgress or exitLogin. The adapter
 * and the click handlers read the same ArrayList of order rows. When there is nothing to list, a
 * default layout takes the list's place, and btnDefaultState records which variant is showing so
 * the default button knows whether to retry or open login.
 */
package com.zalvetra.activity;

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

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvetra.R;
import com.zalvetra.adapter.DingdanAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.DingDanInfo;
import com.zalvetra.contract.TGDingDanContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGDingDanPresenter;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

public class DingdanListActivity extends BaseActivity implements TGDingDanContract.IDingDanView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    private Context context;
    /**
     * This one list object is created in initView and handed to the adapter, then refilled in
     * place by showDingDanList; reassigning it would leave the adapter and the click handlers
     * reading different lists.
     */
    ArrayList<DingDanInfo.OrderList> datas = null;
    DingdanAdapter adapter = null;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    private View defaultView;
    /**
     * Each of the four layout methods below sets this before touching views, and only onClick's
     * btn_default branch reads it.
     */
    private int btnDefaultState = -1;//-1默认，0无网，1订单为空，2用户信息过期
    private TGCustomProgress progress;
    private TGDingDanPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan_list);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, -1);
        StatusBarCompat.StatusBarLightMode(this);
        context = this;
        initView();
    }

    /**
     * Pull-to-refresh and load-more are both switched off, so the list changes only when
     * refreshData runs from onResume or after a successful cancel.
     */
    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText(R.string.title_my_dingdan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        Drawable mDivider = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(mDivider));
        recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(false);
        datas = new ArrayList<DingDanInfo.OrderList>();
        adapter = new DingdanAdapter(context, datas);
        recyclerview.setAdapter(adapter);
        // All three callbacks use the adapter position directly as an index into datas, so
        // positions must match that list one-to-one.
        adapter.setOnItemClickListener(new DingdanAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                DingDanInfo.OrderList orderList = datas.get(postion);
                Intent intent = new Intent(context, TGHtmlActivity.class);
                // Only states "1", "4" and "0" open a page. Each passes the user table id, the
                // order id and the same state string as web_status. Any other state makes the tap
                // do nothing.
                switch (orderList.State) {
                    case "1":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderList.OrderId);
                        intent.putExtra("web_status", "1");
                        startActivity(intent);
                        break;
                    case "4":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderList.OrderId);
                        intent.putExtra("web_status", "4");
                        startActivity(intent);
                        break;
                    case "0":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderList.OrderId);
                        intent.putExtra("web_status", "0");
                        startActivity(intent);
                        break;
                    default:
                }
            }

            @Override
            public void onPayClick(View view, int postion) {
                DingDanInfo.OrderList orderList = datas.get(postion);
                Intent intent = new Intent(context, TGHtmlActivity.class);
                switch (orderList.State) {
                    case "1":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderList.OrderId);
                        intent.putExtra("web_status", "1");
                        startActivity(intent);
                        break;
                    case "4":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderList.OrderId);
                        intent.putExtra("web_status", "4");
                        startActivity(intent);
                        break;
                    case "0":
                        intent.putExtra("web_uid", TGConfig.getUserTableId());
                        intent.putExtra("web_orderid", orderList.OrderId);
                        intent.putExtra("web_status", "0");
                        startActivity(intent);
                        break;
                    default:
                }
            }

            @Override
            public void onCancleClick(View view, final int postion) {
                final DingDanInfo.OrderList orderList = datas.get(postion);
                // This button serves two purposes: when KuaiDiStatus parses to 1 it opens the
                // logistics page, and otherwise it offers cancellation. KuaiDiStatus must be an
                // integer string, or parseInt throws NumberFormatException.
                if (1 == Integer.parseInt(orderList.KuaiDiStatus)) {
                    Intent intent = new Intent(context, TGHtmlActivity.class);
                    //H5原生接口(查询物流)
                    intent.putExtra("web_uid", TGConfig.getUserTableId());
                    intent.putExtra("web_orderid", orderList.OrderId);
                    intent.putExtra("web_status", "1");
                    // The extra "logistics" is what sets this page apart from the plain state-1
                    // order page opened by onItemClick.
                    intent.putExtra("logistics", String.valueOf(orderList.KuaiDiStatus));
                    startActivity(intent);
                } else {
                    // The order is cancelled only when OK is pressed. The outcome comes back
                    // asynchronously through showCancelOrder, not here.
                    new CustomDialog.Builder(context, 2)
                            .setBody("确定取消订单")
                            .setOKText("确定").setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            presenter.cancelOrder(orderList.OrderId);
                            dialogInterface.dismiss();
                        }
                    }).setCancleText("取消").creatDialog().show();
                }
            }
        });
        // The presenter is created here because onResume runs after onCreate and calls
        // refreshData, which needs it.
        presenter = new TGDingDanPresenter(this);
        progress = new TGCustomProgress(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on the web page, for example an order
        // paid or cancelled there.
        refreshData();
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // State 0 (no network) retries and state 2 (login expired) opens login. States -1
                // and 1 match no case, so the click does nothing.
                switch (btnDefaultState) {
                    case 0:
                        refreshData();
                        break;
                    case 2:
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("goToPageType", 0);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showDingDanList(DingDanInfo dingDanInfo) {
        // Clearing and refilling the shared list keeps the adapter's reference valid. A result
        // with zero orders shows the empty layout (btnDefaultState 1) and skips
        // notifyDataSetChanged, because the list is hidden anyway.
        datas.clear();
        datas.addAll(dingDanInfo.OrderList);
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            adapter.notifyDataSetChanged();
            // The list is shown again here because hideDefaultLayout only hides the default view;
            // it never restores the recycler view.
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCancelOrder(BaseResult baseResult) {
        // TextUtils.equals tolerates a null result, so only the exact string "true" triggers a
        // reload of the order list.
        if (TextUtils.equals("true", baseResult.getResult())) {
            presenter.getDingDanListeData();//重新获取订单数据
        }
    }

    @Override
    public void showInfo(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String msg) {
        // If TGConfig still reports a login, a dialog offers cancel (close this screen) or log in
        // now. Otherwise the inline expired-login layout is used. TGConfig.exitToLogin runs in
        // both cases after that choice.
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(context, 2)
                    .setBody(msg)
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
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }
                    }).creatDialog().show();
        } else {
            showExitLoginDefaultLayout();
        }
        TGConfig.exitToLogin(context, msg, 1);
    }

    @Override
    protected void refreshData() {
        // The network check happens before any request. With no connection the no-network layout
        // appears and the presenter is never called.
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getDingDanListeData();
        }
    }

    /**
     * 显示公共默认的界面
     */
    private void showDefaultLayout() {
        // The no-network variant is the only one that shows both the message line and the button,
        // which then acts as retry.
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
     * 显示用户订单为空时的界面
     */
    private void showEmptyDefaultLayout() {
        // The empty variant hides the message and the button, so state 1 can never be acted on
        // through onClick.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_dingdan_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * 显示用户登录过期的界面提示
     */
    private void showExitLoginDefaultLayout() {
        // The button stays visible so that onClick's state-2 branch can open LoginActivity with
        // goToPageType 0.
        btnDefaultState = 2;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }

    /**
     * 隐藏默认的界面
     */
    private void hideDefaultLayout() {
        // Resetting the state to -1 makes a later press of the hidden default button do nothing.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

}
