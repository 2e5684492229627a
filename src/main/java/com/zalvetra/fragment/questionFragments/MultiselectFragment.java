/*
 * Renders a read-only review of a multiple-choice question. It shows the stem text and image,
 * every option with the right ones marked, the right answer, time used, correct rate and
 * explanation list, plus a collect toggle and a back button. initView reads the serialized
 * question from the fragment arguments and fills the views in that order, using inherited helpers
 * for the stem and the collection state. onClick routes the collect and back taps.
 */
package com.zalvetra.fragment.questionFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.activity.SearchDetailActivity;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.zalvetra.base.BaseQuestionFragmnet;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX;
import com.zalvetra.been.TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean;
import com.zalvetra.been.TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultiselectFragment extends BaseQuestionFragmnet {

    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_multiselect_question_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_multiselect_stem_image)
    ImageView iv_multiselect_stem_image;
    @BindView(R.id.rlv_multiselect)
    RecyclerView rlv_multiselect;
    @BindView(R.id.tv_multiselect_right_answer)
    TextView tv_multiselect_right_answer;
    @BindView(R.id.tv_multiselect_rate)
    TextView tv_multiselect_rate;
    @BindView(R.id.tv_multiselect_use)
    TextView tv_multiselect_use;
    @BindView(R.id.rlv_multiselect_jiexi)
    RecyclerView rlv_multiselect_jiexi;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    /**
     * Source of the stem's first image, or null when the question has none; handed to showStem.
     */
    private String mImageSrcStem;


    public static MultiselectFragment newInstance() {
        return new MultiselectFragment();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);

        // Collection callbacks kept in the inherited mInitCollection: type 0 gives the plain icon
        // and label, type 1 the collected ones, and other values change nothing; the toast methods
        // confirm a collect or an uncollect.
        mInitCollection = new InitCollection() {
            @Override
            public void initCollection(int type) {
                switch (type) {
                    case 0:
                        iv_shoucang.setImageResource(R.drawable.pu_soucang_normal);
                        tv_soucang.setText("收藏");
                        break;
                    case 1:
                        iv_shoucang.setImageResource(R.drawable.pu_soucang_press);
                        tv_soucang.setText("已收藏");
                        break;
                }
            }

            @Override
            public void showCollection() {
                ToastUtil.showShortoastBottom(mContext, "已收藏");
            }

            @Override
            public void cancleCollection() {
                ToastUtil.showShortoastBottom(mContext, "取消收藏");
            }

        };

        // Arguments must hold the question under "question"; sbjType and sbjId read from it go
        // into inherited fields.
        question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) bundle.getSerializable("question");
        mCollectState = getCollectState(question.getIsCollect());
        mInitCollection.initCollection(mCollectState);
        String specialTitle = question.getSpecialName();
        tv_special_titile.setText(specialTitle);
        // Literal backslash-n sequences in the content become real line breaks.
        String s = question.getSbjContent().replace("\\n", "\n");
        List<LstImgBean> stemImage = question.getLstImg();
        sbjType = question.getSbjType();
        sbjId = question.getSbjId();
        SearchDetailActivity searchDetailActivity = (SearchDetailActivity) getActivity();
        // Only the first stem image is shown; a null or empty list means no image.
        if (stemImage != null && stemImage.size() > 0) {
            mImageSrcStem = stemImage.get(0).getSrc();
        } else {
            mImageSrcStem = null;
        }
        showStem(tv_stem, iv_multiselect_stem_image, sbjType, s, mImageSrcStem);

        // The options list never scrolls vertically on its own.
        rlv_multiselect.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (question != null) {
            CommonAdapter adapter = getCommonAdapter(question);
            rlv_multiselect.setAdapter(adapter);
        }

        String rightAnswer = question.getRightAnswer();
        tv_multiselect_right_answer.setText(rightAnswer);

        int timeUse = question.getTimeUse();

        // A time of 0 shows "--"; any other value is printed in seconds, so 42 shows "42秒".
        if (timeUse == 0) {
            tv_multiselect_use.setText("--");
        } else {
            tv_multiselect_use.setText(timeUse + "秒");
        }
        String correctRate = question.getCorrectRate();
        // A null or empty rate shows "--"; otherwise a percent sign is appended, so "65" shows
        // "65%".
        if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
            tv_multiselect_rate.setText(correctRate + "%");
        } else {
            tv_multiselect_rate.setText("--");
        }


        List<LstExplainBean> lstExplain = question.getLstExplain();
        String explainPoint = question.getExplainPoint();
        rlv_multiselect_jiexi.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The explanation entries and the explanation point fill the second non-scrolling list.
        BottomCuoTiJiXiAdapter cuoTiJiXiAdapter = new BottomCuoTiJiXiAdapter(mContext, lstExplain, explainPoint);
        rlv_multiselect_jiexi.setAdapter(cuoTiJiXiAdapter);
    }

    /**
     * Builds the options adapter on the multiselect row layout. Each row shows its position's
     * label and the option text. Every row whose label occurs in the right answer string gets
     * white text and the multiselect right-answer background, so an answer naming several labels
     * marks several rows. The right answer is read from question again on each bind, not captured
     * once.
     */
    @NonNull
    protected CommonAdapter getCommonAdapter(final LstTExamSubjectsBeanX question) {
        final List<String> lstSubjectOptions = question.getLstSubjectOptions();


        return new CommonAdapter<String>(mContext, R.layout.multiselect_options_item, lstSubjectOptions) {

            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                TextView tvChoice = (TextView) holder.getView(R.id.tv_choice);
                TextView tvChoiceContent = (TextView) holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                tvChoice.setText(choice);
                if (question.getRightAnswer() != null && question.getRightAnswer().contains(choice)) {
                    tvChoice.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    tvChoice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                }
                tvChoiceContent.setText(lstSubjectOptions.get(position));
            }
        };
    }


    /**
     * Both collect views toggle the collection. The back button posts "refresh_search" on the
     * default EventBus when the inherited isCollectionClicked flag is set, then finishes the host
     * activity.
     */
    @OnClick({R.id.iv_shoucang, R.id.tv_soucang, R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                changeCollection();
                break;
            case R.id.btn_datika_back:
                if (isCollectionClicked) {
                    EventBus.getDefault().post("refresh_search");
                }
                mActivity.finish();
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        // Layout that must contain every id bound above.
        return R.layout.multiselect_layout;
    }
}
