/*
 * Lets a signed-in user apply to reread a course. Each refresh asks the presenter for the user's
 * reread state, and the presenter answers through the view callbacks at the bottom. State 3 shows
 * the form and loads the eligible courses into rereadClassBeans, which the picker copies each time
 * it opens; state 4 sends the user to sign an agreement, and a successful return from it triggers
 * another refresh. The chosen course's ids and name, and the picture string returned by an upload,
 * are kept in fields that apply() checks and packs into one submit request, whose success replaces
 * the form with a confirmation page.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.ApplyRereadSubmitRequest;
import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.OfferedClassResult;
import com.zalvetra.been.RereadStateResult;
import com.zalvetra.been.UploadPictureDataResult;
import com.zalvetra.contract.TGApplyRereadContract;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.LoadingStatePage;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGApplyRereadPresenter;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.ZYPhotoUtils;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * mPresenter is only assigned inside refreshData, so every presenter call in this class relies on
 * a refresh having passed the login check first.
 */
public class ApplyRereadActivity extends BaseActivity implements TGApplyRereadContract.IApplyRereadView {
    private static final String TAG = "ApplyRereadActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_class_adviser)
    EditText etClassAdviser;
    @BindView(R.id.tv_class_reread)
    TextView tvClassReread;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_upload_examination_results)
    ImageView ivUploadExaminationResults;
    @BindView(R.id.tv_upload_examination_results)
    TextView tvUploadExaminationResults;
    @BindView(R.id.tv_mainly_explain)
    TextView tvMainlyExplain;
    /**
     * Set in onCreate before initView, because the loading page, progress dialog and picker built
     * there all take it.
     */
    private Context mContext;
    private TextView tv_title_pick;
    //自定义弹框
    private OptionsPickerView mPvCustomOptions;
    private TGApplyRereadPresenter mPresenter;
    private String userName, mobile; // 用户信息
    /**
     * Stays 0 until a non-empty user table id is found in TGConfig.
     */
    private int userId; // 用户ID userId
    private String fullName; // 真实姓名
    private String identityId; // 身份证号
    private String remark; // 备注
    private String banZhuRen; // 班主任
    /**
     * 0 means no course has been picked yet, and apply() refuses to submit in that case.
     */
    private int newClassID; // 重读的课程
    private int orderID;//重读的课程的 orderID
    /**
     * Holds the string the server returns after a successful upload, not the local file path; it
     * stays empty until then, and apply() blocks on that.
     */
    private String imageFile; // 截图
    private String packageName; // 科目名称
    /**
     * Replaced as a whole by each picture-picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    // pickerViewBeans 为选择器当前显示的数据, rereadClassBeans 为可申请重读的课程
    private ArrayList<OfferedClassResult.InfoBean> pickerViewBeans = new ArrayList<>();
    private ArrayList<OfferedClassResult.InfoBean> yearBeans = new ArrayList<>();
    private ArrayList<OfferedClassResult.InfoBean> offeredClassBeans = new ArrayList<>();
    private ArrayList<OfferedClassResult.InfoBean> rereadClassBeans = new ArrayList<>();
    //loading弹
    private TGCustomProgress mProgress;
    private LoadingStatePage loadingStatePage;
    private int myClassID;
    private int reCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_reread);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("申请重读");

        // The loading page overlays the content frame; its refresh() re-runs refreshData and
        // toLogin() opens the login screen.
        loadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                readyGoToLogin();
            }
        };
        flContent.addView(loadingStatePage);

        mProgress = new TGCustomProgress(mContext);
        // The picker is built before the first refresh so it exists before any course row can be
        // tapped.
        initCustomOptionPicker();

        refreshData();
    }

    // 创建自定义选择器
    private void initCustomOptionPicker() {
        mPvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker can be confirmed while empty if the course list has not arrived or
                // came back empty, so there is no index to read.
                if (pickerViewBeans.size() == 0) return;
                // options1 为选中的下标
                if (pickerViewBeans.get(options1).getExists() == 0) {
                    ToastUtil.showShortoastBottom(mContext, "该课程已申请重读");
                    return;
                }
                String classText = pickerViewBeans.get(options1).getPickerViewText();
                // All three fields come from the same bean so they stay consistent: confirming
                // index 2 copies bean 2's package id, order id and package name.
                newClassID = pickerViewBeans.get(options1).getPackageID();
                orderID = pickerViewBeans.get(options1).getOrderID();
                packageName = pickerViewBeans.get(options1).getPackageName();
                tvClassReread.setText(classText);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvCancle = (TextView) v.findViewById(R.id.tv_cancle);
                TextView tvConfirme = (TextView) v.findViewById(R.id.tv_confirme);
                //弹框的 標題
                tv_title_pick = (TextView) v.findViewById(R.id.tv_title_pick);
                tvConfirme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current index before the
                        // picker closes; cancel only dismisses, so the previous selection
                        // survives.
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
        }).build();
    }

    @Override
    protected void refreshData() {
        // Proceeds only when showNoLoginLayout returns true; otherwise no request is made and the
        // page stays in its no-login state.
        if (loadingStatePage.showNoLoginLayout()) {
            mPresenter = new TGApplyRereadPresenter(this);
            userName = TGConfig.getNickName();
            mobile = TGConfig.getUserPhone();
            // The stored id is parsed only when non-empty; otherwise userId keeps its earlier
            // value, which is 0 on the first refresh.
            if (!TextUtils.isEmpty(TGConfig.getUserTableId())){
                userId = Integer.valueOf(TGConfig.getUserTableId());
            }
            // The name row shows the phone number, not the nickname held in userName.
            tvUserName.setText(mobile);
            // 获取重读状态
            mPresenter.getRereadState(userId);
        }
    }

    @OnClick({R.id.btn_back, R.id.item_class_reread, R.id.item_upload_examination_results, R.id.btn_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回上一页面
            case R.id.btn_back:
                finish();
                break;
            // 重读课程
            case R.id.item_class_reread:
                // The keyboard is hidden first so it does not cover the picker or the picture
                // chooser.
                hideSoftInput();
                showRereadClassPickView();
                break;
            // 考试结果
            case R.id.item_upload_examination_results:
                hideSoftInput();
                ZYPhotoUtils.PhotoExam(this);
                break;
            // 申请
            case R.id.btn_apply:
                apply();
                break;
            default:
                break;
        }
    }

    // 申请重读
    private void apply() {
        // Checks run in form order and stop at the first failure with a toast: name, ID number,
        // adviser, course, then picture; the remark is optional and may be empty.
        fullName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(fullName)) {
            ToastUtil.showShortToastCenter(mContext, "请输入真实姓名");
            return;
        }

        identityId = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(identityId)) {
            ToastUtil.showShortToastCenter(mContext, "请输入身份证号");
            return;
        }

        banZhuRen = etClassAdviser.getText().toString().trim();
        if (TextUtils.isEmpty(banZhuRen)) {
            ToastUtil.showShortToastCenter(mContext, "请输入班主任姓名");
            return;
        }

        remark = etRemark.getText().toString().trim();

        if (newClassID == 0) {
            ToastUtil.showShortToastCenter(mContext, "请选择重读课程");
            return;
        }

        if (TextUtils.isEmpty(imageFile)) {
            ToastUtil.showShortToastCenter(mContext,"请上传考试结果");
            return;
        }

        // Arguments must follow the order of the ApplyRereadSubmitRequest constructor; the
        // presenter answers through showApplyCSubmit.
        ApplyRereadSubmitRequest request = new ApplyRereadSubmitRequest(userName, fullName
                , identityId, mobile, banZhuRen, userId, orderID, newClassID, packageName, imageFile, remark);
        mPresenter.applyCSubmit(request);
    }

    // 选择课程弹框
    private void showRereadClassPickView() {
        tv_title_pick.setText("选择重读课程");
        // The picker is reloaded from rereadClassBeans on every opening so its indexes match the
        // latest course list; that list stays empty until showRereadClass succeeds.
        pickerViewBeans.clear();
        pickerViewBeans.addAll(rereadClassBeans);
        mPvCustomOptions.setPicker(pickerViewBeans);
        mPvCustomOptions.show();
    }

    // 弹框提示提交协议
    private void showDialogForAgreement() {
        // OK opens the agreement screen for a result; cancel or the back key closes this screen,
        // since the form cannot be used without the agreement.
        new CustomDialog.Builder(mContext, 2)
                .setBody("您需要先签署完成协议再申请重读")
                .setOKText("去签署")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        // The same request code goes into the bundle and into the result request,
                        // so onActivityResult can match the return and refresh.
                        bundle.putInt("REQUESTCODE", Constants.REQUEST_REREAD_TO_MYAGREEMENT);
                        readyGoForResult(MyAgreementActivity.class, Constants.REQUEST_REREAD_TO_MYAGREEMENT, bundle);
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the first back event of a press is acted on; returning false lets
                        // the dialog keep its default key handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            dialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                })
                .creatDialog()
                .show();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Using the decor view's token hides the keyboard whichever field holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    //*******************************接口回调*********************************************************
    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showInfo(String info) {
        // Errors are only logged, with no message shown to the user.
        DebugUtil.e(TAG, info);
    }

    @Override
    public void showRereadState(RereadStateResult rereadStateResult) {
        if (rereadStateResult.getInfo() != null && rereadStateResult.getInfo().size() > 0) {
            // Only the first entry's state is read.
            int type = rereadStateResult.getInfo().get(0).getReState(); // 申请的重读状态
            // States 4, 3 and 5 each have a branch; any other value matches none, so the loading
            // page is left as it is.
            switch (type) {
                // 提交重读协议
                case 4:
                    showDialogForAgreement();
                    break;
                case 3:
                    loadingStatePage.showSuccessLayout();
                    // Courses are requested only in state 3, after the form has been revealed.
                    mPresenter.getRereadClass(userId);
                    break;
                // 没有需要申请重读的课程
                case 5:
                    loadingStatePage.showBlankLayout("未发现需要申请重读的课程，如有问题可联系班主任");
                    break;
            }
        } else {
            // A null or empty info list is treated the same as state 5.
            loadingStatePage.showBlankLayout("未发现需要申请重读的课程，如有问题可联系班主任");
        }
    }

    @Override
    public void showRereadClass(OfferedClassResult offeredClassResult) {
        // On a failed reply the earlier course list is kept.
        if (Constants.MESSAGE_SUCCESS.equals(offeredClassResult.getMsgCode())) {
            rereadClassBeans.clear();
            rereadClassBeans.addAll(offeredClassResult.getInfo());
        }
    }

    @Override
    public void showUploadResult(UploadPictureDataResult uploadPictureDataResult) {
        // getMsgCode is checked for null before equals is called on it.
        if (uploadPictureDataResult.getMsgCode() != null && uploadPictureDataResult.getMsgCode().equals(Constants.MESSAGE_SUCCESS)) {
            // The returned string is used both as the Glide source for the preview and as the
            // value submitted by apply().
            imageFile = uploadPictureDataResult.getInfo();
            RequestOptions options = new RequestOptions();
            // The same icon serves as placeholder and error image, so a failed load looks like the
            // empty upload slot.
            options.placeholder(R.drawable.icon_default_upload)
                    .error(R.drawable.icon_default_upload);
            Glide.with(mContext).load(imageFile).apply(options).into(ivUploadExaminationResults);
            ivUploadExaminationResults.setVisibility(View.VISIBLE);
            tvUploadExaminationResults.setVisibility(View.GONE);
        }
    }

    @Override
    public void showApplyCSubmit(BaseResultNew baseResultNew) {
        // On success the loading page replaces the form, and RESULT_OK tells the calling screen
        // that an application was made.
        if (TextUtils.equals(Constants.MESSAGE_SUCCESS, baseResultNew.MsgCode)) {
            loadingStatePage.showEmptyApplyLayou("您的重读申请已经提交", "工作人员将会尽快处理您的申请\n如有疑问请联系客服或班主任");
            setResult(RESULT_OK);
        }
    }

    // 知道了
    @Override
    public void showIKnow(BaseResultNew baseResultNew) {

    }

    // 选择图片及签署协议后回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, including a return from the agreement screen
        // without signing.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 选择图片回调
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each compressed picture is uploaded in its own request and uncompressed ones
                    // are skipped; with several pictures, imageFile ends up holding whichever
                    // successful reply arrives last.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            String path = media.getCompressPath();
                            File file = new File(path);
                            RequestBody requestFile =
                                    RequestBody.create(
                                            MediaType.parse("multipart/form-data"),
                                            file);
                            MultipartBody.Part body =
                                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                            // The user id is parsed again from TGConfig here instead of reusing
                            // the userId field.
                            mPresenter.uploadExamResult(Integer.parseInt(TGConfig.getUserTableId()), body);
                        }
                    }
                    break;
                case Constants.REQUEST_REREAD_TO_MYAGREEMENT: // 同意协议回调
                    // After the agreement is signed the state is fetched again, so the form
                    // appears if the server now reports state 3.
                    refreshData();
                    break;
            }

    }
}
