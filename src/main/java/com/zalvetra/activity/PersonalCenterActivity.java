/*
 * Shows and edits the signed-in user's profile. onCreate fills the avatar, nickname, phone and
 * exam name from TGConfig, and each row click either opens an editor screen for a result or starts
 * avatar selection. onActivityResult routes replies by request code: edited text goes straight
 * into its row, and each compressed picked image is sent as a multipart upload through
 * TGUploadPicturePresenter. The TGUploadPictureContract view callbacks below take the upload
 * answers: they update the avatar and TGConfig, show toasts, toggle the progress dialog, or handle
 * a lost login.
 */
package com.zalvetra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvetra.R;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.UploadPictureDataResult;
import com.zalvetra.contract.TGUploadPictureContract;
import com.zalvetra.customView.CircleImageView;
import com.zalvetra.customView.CustomDialog;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.TGUploadPicturePresenter;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.ZYPhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 修改个人中心
 */

public class PersonalCenterActivity extends BaseActivity implements TGUploadPictureContract.IUploadPictureView {

    /**
     * The six view fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.activity_personal_name_tv)
    TextView activityPersonalNameTv;
    @BindView(R.id.activity_personal_address_tv)
    TextView activityPersonalAddressTv;
    @BindView(R.id.activity_personal_phone_tv)
    TextView activityPersonalPhoneTv;
    @BindView(R.id.activity_personal_exam_tv)
    TextView activityPersonalExamTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_personal_head_iv)
    CircleImageView activityPersonalHeadIv;

    /**
     * Holds the images from the latest picker reply; each reply replaces the list instead of
     * adding to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Stays null until the first upload, then is replaced by a new presenter for each uploaded
     * image.
     */
    private TGUploadPicturePresenter mTGUploadPicturePresenter;
    private TGCustomProgress mProgress;

    /**
     * Request codes for the editor screens, counted up from 10001, so the name editor is 10002 and
     * the exam screen is 10003. Java rejects duplicate case labels, so these codes and
     * PictureConfig.CHOOSE_REQUEST are necessarily distinct in the onActivityResult switch.
     */
    public static final int PERSONAL_ADDRESS = 10001;
    public static final int PERSONAL_NAME = PERSONAL_ADDRESS + 1;
    public static final int PERSONAL_EXAM = PERSONAL_ADDRESS + 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);

        mProgress = new TGCustomProgress(this);
        // Placeholder and error share one drawable, so an empty or unreachable stored avatar URL
        // still shows the default portrait.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.head_portrait)//图片加载出来前，显示的图片
                .error(R.drawable.head_portrait);
        Glide.with(this).load(TGConfig.getImgUrl()).apply(options).into(activityPersonalHeadIv);
        activityPersonalNameTv.setText(TGConfig.getNickName());
        activityPersonalPhoneTv.setText(TGConfig.getUserPhone());
        activityPersonalAddressTv.setText("去设置");
        tvTitle.setText(R.string.personal_center);
        // When no exam name is stored, the row keeps whatever text the layout gives it.
        String name = TGConfig.getExamName();
        if (name != null) {
            activityPersonalExamTv.setText(name);
        }
    }


    /**
     * One handler serves the back button and the five profile rows. The Bundle is filled only for
     * rows that open an editor, and the phone row is bound but its case does nothing.
     */
    @OnClick({R.id.btn_back, R.id.activity_personal_head_rl, R.id.activity_personal_name_rl, R.id.activity_personal_adress_rl, R.id.activity_personal_phone_rl, R.id.activity_personal_exam_rl})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.activity_personal_head_rl:
                ZYPhotoUtils.Photo(this);
                break;
            case R.id.activity_personal_name_rl:   //个人中心:编辑姓名
                bundle.putString("name", activityPersonalNameTv.getText().toString().trim());
                readyGoForResult(ModifyNickNameActivity.class, PERSONAL_NAME, bundle);
                break;
            case R.id.activity_personal_adress_rl:
                bundle.putString("type", "PersonalCenter");
                readyGoForResult(ReceivingAddressActivity.class, PERSONAL_ADDRESS, bundle);
                break;
            case R.id.activity_personal_phone_rl:
                break;
            case R.id.activity_personal_exam_rl:
                bundle.putString("type", "PersonalCenter");
                readyGoForResult(ChooseInterestActivity.class, PERSONAL_EXAM, bundle);
                break;
        }
    }

    /**
     * For a picker reply, every compressed entry is wrapped as a form part named "file" with its
     * own file name and uploaded for the user id from TGConfig; uncompressed entries are skipped.
     * For example, two compressed picks make two separate upload calls, each with a new presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker or editor, leave the screen
        // unchanged; ChooseInterestActivity answers its choice with 2.
        if (resultCode == RESULT_OK || resultCode == 2) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            String path = media.getCompressPath();
                            File file = new File(path);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                            mTGUploadPicturePresenter = new TGUploadPicturePresenter(this);
                            // Integer.parseInt throws NumberFormatException if the stored user
                            // table id is empty or not numeric.
                            mTGUploadPicturePresenter.getUploadPicture(Integer.parseInt(TGConfig.getUserTableId()), part);
                        }
                    }
                    break;
                case PERSONAL_NAME:
                    // The keys "name" and "DirName" must match the ones the child screens put
                    // into their result intents.
                    activityPersonalNameTv.setText(data.getStringExtra("name"));
                    break;
                case PERSONAL_EXAM:
                    activityPersonalExamTv.setText(data.getStringExtra("DirName"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传头像地址赋值
     *
     * @param uploadPictureDataResult
     */
    @Override
    public void showUploadPictureData(UploadPictureDataResult uploadPictureDataResult) {
        // On success, the returned info is used as the new avatar URL. It is shown at once and
        // saved to TGConfig so the next onCreate loads it; any other code shows the server's error
        // message instead.
        if (uploadPictureDataResult.getMsgCode().equals(Constants.MESSAGE_SUCCESS)) {
            ToastUtil.showShortToastCenter(this, "修改成功");
            Glide.with(this).load(uploadPictureDataResult.getInfo()).into(activityPersonalHeadIv);
            TGConfig.setImgUrl(uploadPictureDataResult.getInfo());
        } else {
            ToastUtil.showShortToastCenter(this, uploadPictureDataResult.getErrMsg());
        }
    }

    @Override
    public void showInfo(String error) {
        ToastUtil.showShortToastCenter(this, error);
    }

    /**
     * 请求失败的处理
     *
     * @param result
     */
    @Override
    public void exitLogin(String result) {
        // The dialog is offered only while TGConfig still flags the user as logged in. Its cancel
        // button closes this screen, and its confirm button opens LoginActivity with goToPageType
        // 0. TGConfig.exitToLogin runs next in both cases, without waiting for a dialog choice.
        if (TGConfig.getIsLogin()) {
            new CustomDialog.Builder(this, 2)
                    .setBody(result)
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
                            Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }
                    }).creatDialog().show();
        }
        TGConfig.exitToLogin(this, result, 1);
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
