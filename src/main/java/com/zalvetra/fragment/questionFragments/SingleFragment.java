/*
 * Shows one single-choice question, read from the fragment arguments, in a review form. The form
 * holds the stem text and an optional image, the options with every option highlighted whose label
 * occurs in the right answer, the right answer, the time used, the correct rate and a list of
 * explanations. initView does the whole setup in one pass. It relies on state from
 * BaseQuestionFragmnet (question, sbjType, sbjId, mCollectState, mInitCollection) and fills that
 * state before calling showStem and the collect callbacks. Taps on the collect icon or label go to
 * changeCollection, while back may post a refresh event and then closes the activity.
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
import com.zalvetra.activity.ToastUtil;
import com.zalvetra.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.zalvetra.base.BaseQuestionFragmnet;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.customView.AutoSplitTextView;
import com.zalvetra.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SingleFragment extends BaseQuestionFragmnet {


    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_single_question_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_single_stem_image)
    ImageView iv_single_stem_image;

    @BindView(R.id.rlv_single)
    RecyclerView rlv_single;

    @BindView(R.id.tv_single_right_answer)
    TextView tv_single_right_answer;

    @BindView(R.id.tv_single_use)
    TextView tv_single_use;
    @BindView(R.id.tv_single_rate)
    TextView tv_single_rate;

    @BindView(R.id.rlv_single_jiexi) RecyclerView rlv_single_jiexi;

    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;

    @BindView(R.id.btn_datika_back) ImageView btn_datika_back;

    /**
     * Source of the first stem image, or null when the question has none; it is passed to
     * showStem.
     */
    private String mImageSrcStem;

    /**
     * Creates the fragment with no arguments. The caller has to set a Bundle holding a
     * serializable "question" before initView runs, because initView dereferences getArguments()
     * and the question directly.
     */
    public static SingleFragment newInstance() {
        return new SingleFragment();
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();

        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);

        // Callbacks for rendering the collect state. State 0 shows the normal icon and label, and
        // state 1 shows the pressed icon and the collected label. Any other value leaves both
        // unchanged. showCollection and cancleCollection only show a bottom toast.
        mInitCollection = new InitCollection() {
            @Override
            public void initCollection(int collectState) {
                switch (collectState){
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
                ToastUtil.showShortoastBottom(mContext,"已收藏");
            }

            @Override
            public void cancleCollection() {
                ToastUtil.showShortoastBottom(mContext,"取消收藏");
            }
        };


        // The stored value must be of this bean type or the cast throws; a missing key yields
        // null, which fails on the next dereference.
        question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) arguments.getSerializable("question");


        // The collect state is derived from the question's isCollect value and applied at once, so
        // the icon and label are correct before any tap.
        mCollectState = getCollectState(question.getIsCollect());
        mInitCollection.initCollection(mCollectState);

        /*******专业****/
        String specialName = question.getSpecialName();
        tv_special_titile.setText(specialName);

        /*******题干****/
        String sbjContent = question.getSbjContent().replace("\\n","\n");
        // sbjContent has each literal backslash-n pair turned into a real line break, so stored
        // text "A\nB" shows on two lines.
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImgStem = question.getLstImg();

        sbjType = question.getSbjType();

        sbjId = question.getSbjId();

        // Only the first stem image is kept; a null or empty image list gives null, so showStem
        // receives no image source.
        if(lstImgStem!=null&&lstImgStem.size()>0){
            mImageSrcStem = lstImgStem.get(0).getSrc();
        }else {
            mImageSrcStem = null;
        }
        showStem(tv_stem,iv_single_stem_image,sbjType,sbjContent,mImageSrcStem);

        /*******选项****/
        rlv_single.setLayoutManager(new LinearLayoutManager(mContext){
            // Vertical scrolling is turned off on the options list itself, so the list does not
            // scroll on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (question != null) {
            CommonAdapter<String> commonAdapter =  getCommonAdapter(question);
            rlv_single.setAdapter(commonAdapter);
        }


        /*******正确答案****/
        String rightAnswer = question.getRightAnswer();
        tv_single_right_answer.setText(rightAnswer);

        /*******使用时间****/
        int timeUse = question.getTimeUse();
        // A time of 0 is shown as "--"; any other value is shown in seconds, so 12 becomes "12秒".
        if(timeUse==0){
            tv_single_use.setText("--");
        }else {
            tv_single_use.setText(timeUse+"秒");
        }
        /*******正确率****/
        String correctRate = question.getCorrectRate();
        // A rate such as "85" is shown as "85%"; a null or empty rate shows "--".
        if(correctRate!=null&&!TextUtils.isEmpty(correctRate)){
            tv_single_rate.setText(correctRate+"%");
        }else {
            tv_single_rate.setText("--");
        }

        /*******解析****/
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain = question.getLstExplain();
        String explainPoint = question.getExplainPoint();


        // The explanation list also has its own vertical scrolling turned off. Its adapter gets
        // both the explanation list and the explanation point.
        rlv_single_jiexi.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlv_single_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(mContext, lstExplain,explainPoint));

    }

    @NonNull
    protected CommonAdapter<String> getCommonAdapter(final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        final List<String> lstSubjectOptions = question.getLstSubjectOptions();
        return new CommonAdapter<String>(mContext,R.layout.options_item,lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_choice = holder.getView(R.id.tv_choice);//选项序号
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);//选项内容

                //选项
                String choice = ChoiceUtils.getChoice(position);
                tv_choice.setText(choice);

                // Matching is by substring of the right answer. With a right answer of "AC", the
                // rows labelled "A" and "C" both get white text on round_right_shape, and the
                // other rows are not restyled here.
                if(question.getRightAnswer()!=null&&question.getRightAnswer().contains(choice)){
                    tv_choice.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                }
                tv_choice_content.setText(lstSubjectOptions.get(position));

            }
        };
    }


    /**
     * Back and both collect views share this one handler, which SingleFragment_ViewBinding
     * attaches through its debouncing listeners.
     */
    @OnClick({R.id.btn_datika_back,//返回
            R.id.iv_shoucang, R.id.tv_soucang //收藏
    })
    public void onClick(View view){
    switch (view.getId()){
        case R.id.btn_datika_back:
            // The refresh_search event is posted only when isCollectionClicked is set, and it is
            // posted before the activity finishes.
            if(isCollectionClicked){
                //刷新考点搜索页面数据
                EventBus.getDefault().post("refresh_search");
            }
            mActivity.finish();
            break;

        case R.id.iv_shoucang:
        // Icon and label behave the same, so a tap on either one calls changeCollection.
        case R.id.tv_soucang:
            changeCollection();
            break;
    }
    }

    @Override
    protected int getLayoutResource() {
        // Layout whose ids SingleFragment_ViewBinding looks up; every bound id must exist in it.
        return R.layout.single_layout;
    }
}
