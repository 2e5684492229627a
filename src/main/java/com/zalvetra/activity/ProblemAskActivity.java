/*
 * Lets a user write a question of 5 to 500 characters, attach up to three images and submit it. In
 * normal mode, the course (three directory ids) and the question type must first be picked on
 * child screens whose results onActivityResult stores. When the screen is started with
 * is_ask_again set, those rows are hidden and their checks skipped, and the passed problemId (0
 * when absent) goes into the request. With images, submitting takes two stages: uploadFilesup
 * sends the compressed files, then showUploadFiles builds the request with the returned info;
 * without images the request is sent at once with no file info. A successful submit returns
 * RESULT_OK and closes the screen.
 */
package com.zalvetra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvetra.R;
import com.zalvetra.adapter.FullyGridLayoutManager;
import com.zalvetra.adapter.GridImageAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.SumbmitProblemRequest;
import com.zalvetra.been.SumbmitProblemResult;
import com.zalvetra.been.UploadFilesBean;
import com.zalvetra.contract.ProblemAskContract;
import com.zalvetra.customView.TGCustomProgress;
import com.zalvetra.presenter.ProblemAskPresenter;
import com.zalvetra.utils.Constants;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.DensityUtil;
import com.zalvetra.utils.TGConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProblemAskActivity extends BaseActivity implements ProblemAskContract.IProblemAskView {

    /**
     * Request codes for the course and question-type pickers, routed in onActivityResult.
     */
    private static final int REQUEST_BELONG_CLASS = 10001;
    private static final int REQUEST_PROBLEM_TYPE = 10002;
    @BindView(R.id.tv_belong_class)
    TextView tvDirectory;
    @BindView(R.id.tv_question_type)
    TextView tvProblemType;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_belong_class)
    LinearLayout ll_belong_class;
    @BindView(R.id.ll_question_type)
    LinearLayout ll_question_type;
    @BindView(R.id.view_line)
    View view_line;
    private Context mContext;
    private TGCustomProgress mProgress;
    /**
     * The three directory ids and problemTypeId stay 0 until a picker returns; sumbmit treats 0 as
     * not chosen.
     */
    private int oneDirectoryId;
    private int twoDirectoryId;
    private int threeDirectoryId;
    private int problemTypeId;
    private GridImageAdapter adapter;
    /**
     * The same list object is handed to the adapter in initView; picker results are appended to
     * it, and the upload reads from it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ProblemAskPresenter presenter;
    /**
     * Both are read from the launching intent in initData and default to false and 0.
     */
    private boolean isAskAgain;
    private int problemId;//问题id，用于重新提问时


    /**
     * initData must run before initView, which reads isAskAgain. mProgress and presenter are
     * created after it because they are used only from clicks and presenter callbacks.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_ask);
        ButterKnife.bind(this);
        mContext = this;
        initData();
        initView();
        mProgress = new TGCustomProgress(mContext);
        presenter = new ProblemAskPresenter(this);

    }

    private void initData() {
        isAskAgain = getIntent().getBooleanExtra("is_ask_again", false);
        problemId = getIntent().getIntExtra("problemId", 0);
    }

    private void initView() {
        // In re-ask mode the course and type rows are hidden, and the text box gets 15dp margins
        // (converted to pixels) on the left, top and right, with 0 at the bottom; the existing
        // params object is changed in place.
        if (isAskAgain) {
            ll_belong_class.setVisibility(View.GONE);
            ll_question_type.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) etContent.getLayoutParams();
            params.setMargins(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15), 0);
        } else {
            ll_belong_class.setVisibility(View.VISIBLE);
            ll_question_type.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }
        // Three-column grid for the attached images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        recycler.setAdapter(adapter);
        // Tapping an image opens the library preview of the whole list at that position, but only
        // for media type code 1; other codes do nothing.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ProblemAskActivity.this)
                                    .externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
        etContent.addTextChangedListener(watcher);
    }

    /**
     * Gallery picks are limited to the images still allowed out of three, and compression is on.
     * This matters because uploadFilesup sends only entries flagged as compressed.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // For example, with one image already attached, num is 3 - 1 = 2, so at most two more
            // can be picked.
            int num = 3 - selectList.size();
            PictureSelector.create(ProblemAskActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(num)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .compress(true)
                    .cropCompressQuality(80)
                    .minimumCompressSize(400)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
    /**
     * Caps the text at 500 characters. Pasting up to 520 deletes characters 500 to 519 and shows a
     * toast. The deletion fires afterTextChanged again, but the length is then 500, so the watcher
     * stops.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            int len = editable.length();
            if (len > 500) {
                ToastUtil.showShortoastBottom(mContext, "最多输入500字");
                editable.delete(500, len);
            }
        }
    };

    @Override
    public void showProgress() {
        mProgress.show(mContext, "上传中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void onError(String str) {
        ToastUtil.showShortoastBottom(mContext, str);
    }

    @Override
    public void showSumbmitProblem(SumbmitProblemResult submitProblemResult) {
        if (Constants.MESSAGE_SUCCESS.equals(submitProblemResult.getMsgCode())) {
            Toast.makeText(mContext, "问题提交成功", Toast.LENGTH_LONG).show();
            setResult(RESULT_OK);
            onBackPressed();
        } else {
            ToastUtil.showShortoastBottom(mContext, "问题提交失败," + submitProblemResult.getErrMsg());
        }
    }

    @Override
    public void showUploadFiles(UploadFilesBean uploadFilesBean) {
        int userId = 0;
        if (Constants.MESSAGE_SUCCESS.equals(uploadFilesBean.getMsgCode())) {
            String userid = TGConfig.getUserTableId();
            if (!TextUtils.isEmpty(userid)) {
                userId = Integer.parseInt(TGConfig.getUserTableId());
            }
            String mProblemContentEt = etContent.getText().toString().trim();
            SumbmitProblemRequest sm = new SumbmitProblemRequest(userId, oneDirectoryId,
                    twoDirectoryId, threeDirectoryId, mProblemContentEt, uploadFilesBean.getInfo(), problemTypeId, problemId);
            presenter.sumbmitProblem(sm);
        } else {
            ToastUtil.showShortoastBottom(mContext, "图片上传失败," + uploadFilesBean.getErrMsg());
        }
    }


    /**
     * Handles the back and submit buttons plus the two picker rows; the rows can be tapped only in
     * normal mode, where they are visible.
     */
    @OnClick({R.id.btn_back, R.id.btn_right,R.id.ll_belong_class, R.id.ll_question_type})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_right: //问题提交
                sumbmit();
                break;
            case R.id.ll_belong_class: //所属课程
                readyGoForResult(BelongClassFirstActivity.class, REQUEST_BELONG_CLASS);
                break;
            case R.id.ll_question_type: //问题类型
                readyGoForResult(ProblemTypeActivity.class, REQUEST_PROBLEM_TYPE);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: course, then type (both skipped in re-ask
     * mode), then at least 5 characters after trimming. For example, "  abcd " trims to 4
     * characters and is rejected. The 500-character upper bound is kept by the watcher, not here.
     */
    private void sumbmit() {
        if (!isAskAgain){
            if (oneDirectoryId == 0 || twoDirectoryId == 0 || threeDirectoryId == 0) {
                ToastUtil.showShortoastBottom(mContext, "请选择所属课程");
                return;
            }
            if (problemTypeId == 0) {
                ToastUtil.showShortoastBottom(mContext, "请选择问题分类");
                return;
            }
        }
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) || etContent.getText().toString().trim().length() < 5) {
            ToastUtil.showShortoastBottom(mContext, "请输入5-500字以内的问题");
            return;
        }
        // With no attachments the question is submitted at once with null file info; otherwise the
        // upload runs first and showUploadFiles submits.
        if (selectList.size() <= 0) {
            int userId = 0;
            String userid = TGConfig.getUserTableId();
            if (!TextUtils.isEmpty(userid)) {
                userId = Integer.parseInt(TGConfig.getUserTableId());
            }
            String mProblemContentEt = etContent.getText().toString().trim();
            SumbmitProblemRequest sm = new SumbmitProblemRequest(userId, oneDirectoryId,
                    twoDirectoryId, threeDirectoryId, mProblemContentEt, null, problemTypeId, problemId);
            presenter.sumbmitProblem(sm);
        } else {
            uploadFilesup();
        }
    }

    /**
     * Builds one part per compressed image, each under the form field "file" with the file's own
     * name, and sends them all in a single uploadFiles call; entries not flagged as compressed are
     * left out.
     */
    private void uploadFilesup() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (LocalMedia media : selectList) {
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                parts.add(part);
            }
        }
        presenter.uploadFiles(parts);
    }

    /**
     * Only RESULT_OK replies are acted on. Picked images are appended to the current selection and
     * the grid is refreshed; the limit of three is kept only by maxSelectNum when picking.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> zSelectList = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(zSelectList);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case REQUEST_BELONG_CLASS:
                    // Missing extras default to 0, which sumbmit then rejects as not chosen; the
                    // ids are also written to the debug log.
                    oneDirectoryId = data.getIntExtra("ONE_DIRECTORY_ID", 0);
                    twoDirectoryId = data.getIntExtra("TWO_DIRECTORY_ID", 0);
                    threeDirectoryId = data.getIntExtra("THREE_DIRECTORY_ID", 0);
                    String directoryName = data.getStringExtra("DIRECTORY_NAME");
                    tvDirectory.setText(directoryName);
                    DebugUtil.i("MDirectoryId", "DirectoryId = " + oneDirectoryId + " & " + twoDirectoryId + " & " + threeDirectoryId);
                    break;
                case REQUEST_PROBLEM_TYPE:
                    // A missing PROBLEMTYPE_ID leaves problemTypeId at 0, so the type check in
                    // sumbmit fails.
                    problemTypeId = data.getIntExtra("PROBLEMTYPE_ID", 0);
                    String problemTypeName = data.getStringExtra("PROBLEMTYPE_NAME");
                    tvProblemType.setText(problemTypeName);
                    break;
            }
        }
    }
}
