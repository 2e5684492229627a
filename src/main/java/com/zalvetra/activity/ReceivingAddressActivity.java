/*
 * Lists the user's receiving addresses in a ListView; each can be deleted after a confirmation or
 * opened for editing. onCreate starts two presenter requests: the province and city data, which is
 * kept in mAddressBean for AddAddressActivity, and the address list for the stored user id and
 * auth key. Adding and editing both start AddAddressActivity with request code EDIT_ADDRESS, and
 * any return with that code reloads the list. A finished delete reloads it too. When the presenter
 * calls exitLogin, this screen hands over to the login screen and closes.
 */
package com.zalvetra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.AddressBean;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.ReceiverAddressBean;
import com.zalvetra.contract.TGReceivingAddressActivityContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGReceivingAddressPresenter;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;

import java.util.List;

/**
 * 收货地址列表：显示当前学员的收货地址，可删除；没有地址时显示空白提示。
 * 添加地址、点击地址（修改）打开 AddAddressActivity，回来后重新查询列表
 */
public class ReceivingAddressActivity extends BaseActivity implements TGReceivingAddressActivityContract.IReceivingAddressView {
    private TGReceivingAddressPresenter presenter;
    private TGCustomProgress mProgress;
    private ArrayAdapter<ReceiverAddressBean.InfoBean> adapter;
    /**
     * This stays null until showProvinceAndCity arrives; a tap before that puts null under DATA.
     */
    private AddressBean mAddressBean;//省市数据
    private static final int EDIT_ADDRESS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgress = new TGCustomProgress(this);
        // Resource id 0 is never inflated, because getView is overridden and inflates
        // item_receiving_address itself.
        adapter = new ArrayAdapter<ReceiverAddressBean.InfoBean>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, and the delete listener is replaced on every bind, so
                // it always carries the tableId of the row currently shown.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_receiving_address, parent, false);
                }
                final ReceiverAddressBean.InfoBean bean = getItem(position);
                ((TextView) convertView.findViewById(R.id.tv_address_name)).setText(bean.getShouHuoRen() + "  " + bean.getMobile());
                ((TextView) convertView.findViewById(R.id.tv_address_detail)).setText(bean.getShengName() + bean.getShiName() + bean.getDiZhi());
                convertView.findViewById(R.id.tv_address_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(bean.getTableId());
                    }
                });
                return convertView;
            }
        };
        ListView listView = findViewById(R.id.listview);
        // The ListView shows tv_address_empty whenever the adapter has no items, so
        // showReceivingAddress needs no separate empty case.
        listView.setEmptyView(findViewById(R.id.tv_address_empty));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //修改地址
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", mAddressBean);
                // For editing, the tapped row's bean goes under Constants.CURRENT_ADDRESS; adding
                // sends DATA alone.
                bundle.putSerializable(Constants.CURRENT_ADDRESS, adapter.getItem(position));
                readyGoForResult(AddAddressActivity.class, EDIT_ADDRESS, bundle);
            }
        });
        findViewById(R.id.tv_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加地址
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", mAddressBean);
                readyGoForResult(AddAddressActivity.class, EDIT_ADDRESS, bundle);
            }
        });
        presenter = new TGReceivingAddressPresenter(this);
        presenter.getCityData();
        loadAddress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so coming back with the back button also reloads the list.
        if (requestCode == EDIT_ADDRESS) {
            loadAddress();
        }
    }

    private void loadAddress() {
        // The stored user table id must parse as an int; otherwise Integer.parseInt throws
        // NumberFormatException.
        presenter.getReceivingAddressData(Integer.parseInt(TGConfig.getUserTableId()), TGConfig.getUserAuthKey());
    }

    private void confirmDelete(final int tableId) {
        // Only the OK button leads to deletion; it dismisses the dialog before calling the
        // presenter.
        new CustomDialog.Builder(this, 2)
                .setBody("确定删除该地址？")
                .setOKText("删除")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.deleteAddress(tableId);
                    }
                })
                .setCancleText("取消")
                .creatDialog()
                .show();
    }

    @Override
    public void showReceivingAddress(List<ReceiverAddressBean.InfoBean> infoBeanList) {
        // The adapter is cleared first, so a null list leaves the view empty instead of showing
        // stale addresses.
        adapter.clear();
        if (infoBeanList != null) {
            adapter.addAll(infoBeanList);
        }
    }

    @Override
    public void showProvinceAndCity(AddressBean addressBean) {
        mAddressBean = addressBean;
    }

    /**
     * 删除后重新查询列表
     */
    @Override
    public void showResult(BaseResult baseResult) {
        ToastUtil.showShortToastCenter(this, baseResult.getMsgContent());
        // The list is reloaded after the message whatever the message says, since no status is
        // checked.
        loadAddress();
    }

    @Override
    public void exitLogin(String str) {
        TGConfig.exitToLogin(this, str, 1);
        readyGoToLogin();
        finish();
    }

    @Override
    public void showProgress() {
        mProgress.show(this, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
