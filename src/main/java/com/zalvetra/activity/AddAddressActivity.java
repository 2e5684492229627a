/*
 * Screen for entering a new shipping address or editing an existing one: recipient, phone, a
 * province and city picked from a two-level picker, and a detail address. initView reads the
 * optional address to edit and the province/city tree from the launch Intent extras, prefills the
 * form and builds the picker. The picker's selection callback stores the chosen province and city
 * IDs in mCurrentPid/mCurrentCid. Save checks the fields in order, checks the network and passes
 * an AddAddressRequest to the presenter, which reports back through the view methods at the end of
 * the class. When offline, a fallback layout replaces the form, and btnDefaultState decides what
 * its button does.
 */
package com.zalvetra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.AddAddressRequest;
import com.zalvetra.been.AddressBean;
import com.zalvetra.been.CityBean;
import com.zalvetra.been.ProvinceBean;
import com.zalvetra.been.ReceiverAddressBean;
import com.zalvetra.contract.TGAddAddressContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGAddAddressPresenter;
import com.zalvetra.utils.TGCommonUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加地址
 */

public class AddAddressActivity extends BaseActivity implements TGAddAddressContract.IAddAddressView {

    /**
     * Fields below are filled by ButterKnife in onCreate and set back to null by mBind.unbind() in
     * onDestroy.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_name)
    EditText tv_user_name;
    @BindView(R.id.tv_phone_num)
    EditText tv_phone_num;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_detail_address)
    EditText tv_detail_address;
    @BindView(R.id.ll_detail_address)
    LinearLayout ll_detail_address;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /*默认页面*/
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Found with findViewById in initView rather than through ButterKnife.
     */
    View defaultView;

    private AddAddressActivity mContext;
    private String mUserName;//收货人
    private String mPhoneNume;//手机号
    private String mCity;//所在城市
    private String mDetail_address;//详细地址
    private OptionsPickerView mPvCustomOptions;//自定义选择器
    private Unbinder mBind;
    private TGAddAddressPresenter mPresenter;
    private TGCustomProgress mProgress;
    /**
     * Province/city tree from the "DATA" extra; when it is absent no picker is built and tapping
     * the city field does nothing.
     */
    private AddressBean mData;
    /**
     * Set from the address being edited or from the picker selection; narrowed to int when the
     * request is built.
     */
    private long mCurrentPid; // 省ID
    private long mCurrentCid; // 城市ID
    /**
     * 0 for a new address, otherwise the tableId of the address being edited; sent as-is in the
     * save request.
     */
    private int mTableID = 0; //地址ID

    //申明类对象
    private ArrayList<ProvinceBean> provinceItems = new ArrayList<>();
    /**
     * Reassigned to a fresh list for each province in getOptionData.
     */
    private ArrayList<CityBean> cityItems = null;
    private ArrayList<ArrayList<CityBean>> citys = new ArrayList<>();

    /**
     * -1 means the fallback button does nothing, 0 means it rechecks the network, 2 means it opens
     * LoginActivity.
     */
    private int btnDefaultState = -1;//默认页面按钮状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binding must come before initView, which writes to the bound views.
        mBind = ButterKnife.bind(this);
        mContext = this;
        //设置状态栏白色
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    /**
     * 获取省市数据，并初始化选择器
     */
    private void getOptionData() {
        if (mData != null) {
            List<AddressBean.InfoBean> info = mData.getInfo();
            // Example: two provinces with 3 and 5 cities give provinceItems two entries and citys
            // two sublists of sizes 3 and 5, index-aligned.
            for (int i = 0; i < info.size(); i++) {//遍历省份信息
                AddressBean.InfoBean infoBean = info.get(i);
                /*省份ID,省份名称*/
                ProvinceBean provinceBean = new ProvinceBean(infoBean.getShengId(), infoBean.getShengName());
                /*添加省数据*/
                provinceItems.add(provinceBean);

                List<AddressBean.InfoBean.CityRecordListBean> cityRecordList = infoBean.getCityRecordList();
                // A new list per province keeps each province's cities in its own sublist.
                cityItems = new ArrayList<>();
                for (int j = 0; j < cityRecordList.size(); j++) {//遍历省份下面城市集合信息
                    AddressBean.InfoBean.CityRecordListBean cityRecordListBean = cityRecordList.get(j);
                    CityBean cityBean = new CityBean(cityRecordListBean.getShiId(), cityRecordListBean.getShiName());
                    //添加城市数据
                    cityItems.add(cityBean);
                }
                //添加城市集合数据
                citys.add(cityItems);
            }
            // Built only after both lists are complete, since setPicker receives them.
            initCustomOptionPicker();
        }
    }

    private void initView() {
        //引入默认页面
        defaultView = findViewById(R.id.layout_default);
        mProgress = new TGCustomProgress(mContext);
        tvTitle.setText(mContext.getResources().getString(R.string.add_address));
        //获取页面跳转的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A "CURRENT_ADDRESS" extra switches the screen into edit mode and prefills every
            // field.
            ReceiverAddressBean.InfoBean infoBean = (ReceiverAddressBean.InfoBean) bundle.getSerializable("CURRENT_ADDRESS");
            if (infoBean != null) {
                //收货人
                tv_user_name.setText(infoBean.getShouHuoRen());
                //手机号
                tv_phone_num.setText(infoBean.getMobile());
                //所在城市
                tv_city.setText(infoBean.getShengName() + infoBean.getShiName());
                //详细地址
                tv_detail_address.setText(infoBean.getDiZhi());//详细地址
                // This block also seeds the province and city IDs, so saving without reopening the
                // picker keeps the original location.
                mTableID = infoBean.getTableId();//修改地址的ID(新增地址：0)
                mCurrentPid = infoBean.getShengId(); //省ID
                mCurrentCid = infoBean.getShiId(); //市ID
            } else {
                //新增地址ID为0
                mTableID = 0;
            }
            // Read whether or not an address was passed, so the picker is available in both modes.
            mData = (AddressBean) bundle.getSerializable("DATA");
        }
        // Must run after mData is assigned above.
        getOptionData();
        mPresenter = new TGAddAddressPresenter(this);
    }


    /**
     * 显示默认页面
     */
    private void showDefaultLayout() {
        // State 0 makes the fallback button retry the network check.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * 隐藏默认页面
     */
    private void hideDefaultLayout() {
        // State -1 makes the fallback button inert while the form is visible.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);

    }

    /**
     * 创建自定义选项数据
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        // The picker reports wheel indices: options1 indexes provinceItems and citys, option2
        // indexes that province's city sublist; the third index is ignored because only two levels
        // are supplied.
        mPvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceItems.get(options1).getPickerViewText()
                        + citys.get(options1).get(option2).getName();
                //获取省ID
                mCurrentPid = provinceItems.get(options1).getId();
                //获取市ID
                mCurrentCid = citys.get(options1).get(option2).getId();
                // Province and city names are joined without a separator, matching the prefill in
                // initView.
                tv_city.setText(tx);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel buttons in place
                        // of the picker's default ones.
                        final TextView tvCancle = (TextView) v.findViewById(R.id.tv_cancle);
                        TextView tvConfirme = (TextView) v.findViewById(R.id.tv_confirme);
                        tvConfirme.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // positions; cancel only dismisses, so the previous selection and
                                // IDs stay.
                                mPvCustomOptions.returnData();
                                mPvCustomOptions.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .build();

        mPvCustomOptions.setPicker(provinceItems, citys);//添加数据
    }

    /**
     * One handler for all bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_default, R.id.delete_user_name, R.id.delete_phone_num, R.id.delete_detail_address,
            R.id.tv_city, R.id.tv_save})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default://默认页面
                switch (btnDefaultState) {
                    case -1:
                        break;
                    case 0:
                        // Still offline leaves the fallback page showing; online restores the
                        // form.
                        if (!TGCommonUtils.isNetworkConnected(this)) {
                            showDefaultLayout();
                        } else {
                            hideDefaultLayout();
                        }
                        break;
                    case 2:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("goToPageType", "13");
                        startActivity(intent);
                        finish();
                        break;
                }

                break;
            case R.id.delete_user_name://清空收货人
                tv_user_name.setText("");
                break;
            case R.id.delete_phone_num://清空手机号
                tv_phone_num.setText("");
                break;
            case R.id.delete_detail_address://清空详情地址
                tv_detail_address.setText("");
                break;
            case R.id.tv_city://选择城市信息
                // Closes the keyboard first so it does not cover the picker.
                if (TGCommonUtils.isSoftInputShow(mContext)) { //软键盘是否弹起
                    //收起软键盘
                    TGCommonUtils.closeKeybord(tv_phone_num, mContext);
                }
                //省市联动
                if (mPvCustomOptions != null) {
                    mPvCustomOptions.show();
                }
                break;
            case R.id.tv_save: //保存按钮

                // Fields are checked in order (name, phone, city, detail); the first empty one
                // shows a toast and ends the click. Values are trimmed, so whitespace-only input
                // counts as empty.
                mUserName = tv_user_name.getText().toString().trim();
                if (TextUtils.isEmpty(mUserName)) {
                    ToastUtil.showShortToastCenter(mContext, "请填写收货人");
                    return;
                }
                mPhoneNume = tv_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneNume)) {
                    ToastUtil.showShortToastCenter(mContext, "请填写手机号");
                    return;
                }
                mCity = tv_city.getText().toString().trim();
                if (TextUtils.isEmpty(mCity)) {
                    ToastUtil.showShortToastCenter(mContext, "请填写城市");
                    return;
                }
                mDetail_address = tv_detail_address.getText().toString().trim();
                if (TextUtils.isEmpty(mDetail_address)) {
                    ToastUtil.showShortToastCenter(mContext, "填写详细地址");
                    // The detail-address row is shown while that field is empty and hidden again
                    // once every check passes.
                    ll_detail_address.setVisibility(View.VISIBLE);
                    return;
                }
                ll_detail_address.setVisibility(View.GONE);

                // Offline: shows the fallback page instead of sending the request.
                if (!TGCommonUtils.isNetworkConnected(this)) {
                    showDefaultLayout();
                } else {
                    hideDefaultLayout();
                    String userTableId = TGConfig.getUserTableId();
                    // Integer.parseInt throws NumberFormatException if the stored user table id is
                    // not numeric.
                    AddAddressRequest addAddressRequest = new AddAddressRequest(Integer.parseInt(userTableId), mUserName,
                            mTableID, mDetail_address,(int) mCurrentPid, (int) mCurrentCid, mPhoneNume);
                    mPresenter.getAddAddressResult(addAddressRequest);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings, nulling the bound view fields and removing their click
        // listeners.
        mBind.unbind();
    }

    @Override
    public void showProgress() {
        // Skipped while the activity is finishing, so no dialog is shown on a closing window.
        if (!isFinishing()) {
            mProgress.show(mContext, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (!isFinishing()) {
            mProgress.hide();
        }
    }


    @Override
    public void exitLogin(String msg) {

        // The dialog appears only when the login flag is set; TGConfig.exitToLogin on the last
        // line runs in every case.
        if (TGConfig.getIsLogin()) {//是否登录状态
            //自定义弹出框
            new CustomDialog.Builder(mContext, 2).setBody(msg)
                    .setCancleText("取消").setCancleOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            })
                    .setOKText("立即登录").setOkOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                }
            }).creatDialog().show();
        }
        TGConfig.exitToLogin(mContext, msg, 1);
    }

    @Override
    public void showAddAddressResult() {
        // Called by the presenter once the address is saved; finishing returns to the previous
        // screen.
        finish();
    }
}
