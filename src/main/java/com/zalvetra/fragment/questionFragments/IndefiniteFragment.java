/*
 * Renders a read-only review of a question made of a shared stem plus sub-questions. It shows the
 * stem text and image, then the first sub-question with its options, right answer, time used,
 * correct rate and explanation list, along with a collect toggle and a back button. initView pulls
 * the serialized question out of the fragment arguments and pushes its parts into the bound views,
 * using inherited helpers for the stem, the sub-question and the collection state. setOnTouch lets
 * the user drag a handle to resize the stem's scroll area, and onClick routes the collect and back
 * taps.
 */
package com.zalvetra.fragment.questionFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.R;
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.adapter.expalinadapter.BottomSubCuoTiJiXiAdapter;
import com.zalvetra.base.BaseQuestionFragmnet;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean;
import com.zalvetra.been.TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean;
import com.zalvetra.been.TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean;
import com.zalvetra.been.TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstImgBeanX;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.utils.ChoiceUtils;
import com.zalvetra.utils.DebugUtil;
import com.zalvetra.utils.DensityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndefiniteFragment extends BaseQuestionFragmnet {
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_indefinite_stem_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_stem_image)
    ImageView iv_stem;
    @BindView(R.id.indefinite_move_image)
    ImageView move_image;
    @BindView(R.id.tv_indefinite_sub_content)
    TextView tv_sub;
    @BindView(R.id.iv_indefinite_sub_image)
    ImageView iv_sub;
    @BindView(R.id.rlv_indefinite_sub_option)
    RecyclerView rlv_sub_option;
    @BindView(R.id.tv_indefinite_sub_right_answer)
    TextView tv_sub_right_answer;
    @BindView(R.id.tv_indefinite_sub_use)
    TextView tv_indefinite_sub_use;
    @BindView(R.id.tv_indefinite_sub_rate)
    TextView tv_indefinite_sub_rate;
    @BindView(R.id.rlv_indefinite_sub_jiexi)
    RecyclerView rlv_sub_jiexi;
    /**
     * Scroll area holding the stem; its height is what dragging move_image changes, up to three
     * fifths of the screen.
     */
    @BindView(R.id.indefinite_src_content)
    ScrollView src_content;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    /**
     * Source of the stem's first image, or null when the question lists no stem images; handed to
     * showStem.
     */
    private String mImageSrcStem;
    /**
     * Same for the first sub-question's first image, handed to showStemSub.
     */
    private String mImageSrcSub;

    public static IndefiniteFragment newInstance() {
        return new IndefiniteFragment();
    }

    @Override
    protected void initView() {
        // Arguments must carry the question under the key "question"; with no arguments bundle is
        // null and the getSerializable call below throws.
        Bundle bundle = getArguments();
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        // Collection callbacks stored in the inherited mInitCollection: type 0 switches the icon
        // and label to the collected look, type 1 back to the plain look, and any other value
        // leaves them as they are; the two toast methods confirm a collect or an uncollect.
        mInitCollection = new InitCollection() {
            @Override
            public void initCollection(int type) {
                switch (type) {
                    case 0: // 0是收藏
                        iv_shoucang.setImageResource(R.drawable.pu_soucang_press);
                        tv_soucang.setText("已收藏");
                        break;
                    case 1:
                        // 1是取消
                        iv_shoucang.setImageResource(R.drawable.pu_soucang_normal);
                        tv_soucang.setText("收藏");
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

        // The cast requires a LstTExamSubjectsBeanX; sbjType and sbjId read from it below go into
        // inherited fields.
        question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) bundle.getSerializable("question");
        mCollectState = getCollectState(question.getIsCollect());
        mInitCollection.initCollection(mCollectState);
        String specialTitle = question.getSpecialName();
        tv_special_titile.setText(specialTitle);
        // The content may hold the two-character sequence backslash-n; replacing it with a real
        // newline makes the view break the line there.
        String stemContent = question.getSbjContent().replace("\\n", "\n");
        List<LstImgBean> stemImage = question.getLstImg();
        sbjType = question.getSbjType();
        sbjId = question.getSbjId();

        // Only the first listed image is shown; a null or empty list means no image.
        if (stemImage != null && stemImage.size() > 0) {
            mImageSrcStem = stemImage.get(0).getSrc();
        } else {
            mImageSrcStem = null;
        }
        showStem(tv_stem, iv_stem, sbjType, stemContent, mImageSrcStem);

        // 拖动图片调整题干区域高度
        setOnTouch(move_image, src_content);


        // The options list never scrolls vertically on its own.
        rlv_sub_option.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        if (question != null) {

            // Only the first sub-question is rendered; the list needs at least one entry or get(0)
            // throws IndexOutOfBoundsException.
            LstTExamSubjectsBean subjects = question.getLstTExamSubjects().get(0);
            String sub = subjects.getSbjContent().replace("\\n", "\n");
            List<LstImgBeanX> subImage = subjects.getLstImg();
            if (subImage != null && subImage.size() > 0) {
                mImageSrcSub = subImage.get(0).getSrc();
            } else {
                mImageSrcSub = null;
            }
            showStemSub(tv_sub, iv_sub, sub, mImageSrcSub);
            CommonAdapter adapter = getCommonAdapter(subjects);
            rlv_sub_option.setAdapter(adapter);

            String rightAnswer = subjects.getRightAnswer();
            int timeUse = subjects.getTimeUse();
            String correctRate = subjects.getCorrectRate();

            // A time of 0 is shown as "--"; any other value is printed in seconds, so 35 becomes
            // "35秒".
            if (timeUse == 0) {
                tv_indefinite_sub_use.setText("--");
            } else {
                tv_indefinite_sub_use.setText(timeUse + "秒");
            }
            // A null or empty rate shows "--"; otherwise a percent sign is appended, so "80" shows
            // as "80%".
            if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
                tv_indefinite_sub_rate.setText(correctRate + "%");
            } else {
                tv_indefinite_sub_rate.setText("--");
            }
            tv_sub_right_answer.setText(rightAnswer);
            rlv_sub_jiexi.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            String explainPoint = subjects.getExplainPoint();
            List<LstExplainBean> explainlist = subjects.getLstExplain();
            BottomSubCuoTiJiXiAdapter jiXiAdapter = new BottomSubCuoTiJiXiAdapter(mContext, explainlist, explainPoint);
            rlv_sub_jiexi.setAdapter(jiXiAdapter);
        }


    }

    /**
     * Builds the adapter for one sub-question's options. Each row shows the label for its position
     * and the option text. A row whose label is found inside the right answer gets white text on
     * the right-answer background. Because contains is a substring test, a right answer holding
     * several labels marks each of those rows.
     */
    @NonNull
    protected CommonAdapter getCommonAdapter(LstTExamSubjectsBean subjects) {
        List<String> lstSubjectOptions = subjects.getLstSubjectOptions();
        String rightAnswer = subjects.getRightAnswer();

        return new CommonAdapter<String>(mContext, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                TextView tvChoice = (TextView) holder.getView(R.id.tv_choice);
                TextView tvChoiceContent = (TextView) holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                tvChoice.setText(choice);
                if (rightAnswer != null && rightAnswer.contains(choice)) {
                    tvChoice.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    tvChoice.setBackgroundResource(R.drawable.round_right_shape);
                }
                tvChoiceContent.setText(lstSubjectOptions.get(position));
            }
        };
    }

    /**
     * Makes move_image a drag handle for tv_question_content. Each move shifts the handle
     * vertically by the finger's travel and sets the scroll area's height to the handle's new
     * bottom edge, capped at three fifths of the screen height.
     */
    public void setOnTouch(ImageView move_image, ScrollView tv_question_content) {

        move_image.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;
            //控件的左右上下
            int l;
            int b;
            int r;
            int t;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int ea = event.getAction();
                switch (ea) {

                    // The press records where the finger started, so the first move is measured
                    // from here.
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        DebugUtil.d("d", "按下");

                        break;
                    case MotionEvent.ACTION_MOVE:
                        DebugUtil.d("d", "移动");
                        // Vertical travel since the last event, in raw screen pixels; horizontal
                        // movement plays no part.
                        int dy = (int) event.getRawY() - lastY;
                        //layout(l,t,r,b)
                        //l Left position, relative to parent
                        //t Top position, relative to parent
                        //r Right position, relative to parent
                        //b Bottom position, relative to parent
                        l = v.getLeft();
                        // Top and bottom shift by dy while left and right stay, so the handle
                        // slides straight up or down; a bottom of 900 and a 50 pixel move down
                        // give b = 950.
                        b = v.getBottom() + dy;
                        r = v.getRight();
                        t = v.getTop() + dy;

                        ViewGroup.LayoutParams layoutParams = tv_question_content.getLayoutParams();
                        layoutParams.height = b;

                        // Cap example: on a 2000 pixel tall screen the limit is 2000 * 3 / 5 =
                        // 1200, so b = 1300 yields a height of 1200.
                        if (layoutParams.height >= DensityUtil.getScreenHeight(mContext) * 3 / 5) {
                            layoutParams.height = DensityUtil.getScreenHeight(mContext) * 3 / 5;
                        }

                        tv_question_content.setLayoutParams(layoutParams);


                        v.layout(l, t, r, b);
                        // Resetting the reference point makes the next move count only its own
                        // travel, not the total since the press.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();

                        v.postInvalidate();
                        break;
                }
                // Returning true claims the gesture, so the handle keeps receiving the move events
                // after the press.
                return true;
            }
        });

    }

    /**
     * The collect icon and its label both toggle the collection. The back button posts the string
     * "refresh_search" on the default EventBus when the inherited isCollectionClicked flag is set,
     * so subscribers can refresh, and then closes the host activity.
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
        return R.layout.indefinite_layout;
    }
}
