/*
 * Shows the user's account page: a header that switches between a logged-in profile card and a
 * login prompt, plus a list of entries that each open another screen. newInstance hands out one
 * shared instance, and onDestroy releases it under the same class lock. onCreateView inflates the
 * layout once, reuses it, and binds views with ButterKnife. onResume then refreshes the header
 * from TGConfig each time the page returns, and onViewClicked maps each tapped view id to an
 * activity launch or a popup.
 */
package com.zalvetra.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.R;
import com.zalvetra.activity.ApplyRereadListActivity;
import com.zalvetra.activity.ClassCacheActivity;
import com.zalvetra.activity.DingdanListActivity;
import com.zalvetra.activity.FeedbackActivity;
import com.zalvetra.activity.LoginActivity;
import com.zalvetra.activity.MyAgreementActivity;
import com.zalvetra.activity.MyClassListActivity;
import com.zalvetra.activity.MyMockPageActivity;
import com.zalvetra.activity.MyRedPacketActivity;
import com.zalvetra.activity.PersonalCenterActivity;
import com.zalvetra.activity.ProvinceQuestionActivity;
import com.zalvetra.activity.RecommendActivity;
import com.zalvetra.activity.SettingActivity;
import com.zalvetra.activity.StudentServiceActivity;
import com.zalvetra.customView.CircleImageView;
import com.zalvetra.customView.CustomerServicePopupWindow;
import com.zalvetra.utils.StatisticsUtils;
import com.zalvetra.utils.TGConfig;
import com.zalvetra.utils.startusBarUtils.StatusBarCompat;

public class MyPagerFragment extends Fragment {
  private View mView;
  /**
   * Set from getContext in onCreateView. Click handling and avatar loading use it, so they rely on
   * onCreateView having run first.
   */
  private Context context;
  /**
   * Reused by every branch of onViewClicked; each click overwrites it with a new intent.
   */
  private Intent intent;
  private SharedPreferences sp;
  /**
   * Guarded by the MyPagerFragment class lock, which both the static synchronized newInstance and
   * the block in onDestroy take.
   */
  private static MyPagerFragment mMyPagerFragment = null;
  /**
   * Holds the binding made in initView. onDestroy calls unbind on it, so onDestroy relies on
   * onCreateView having run.
   */
  Unbinder unbinder;
  private RequestOptions mRequestOptions;
  @BindView(R.id.iv_my_class) ImageView myCurriculum;
  @BindView(R.id.tv_my_class) TextView itemKecheng;
  @BindView(R.id.iv_my_red_packet) ImageView group;
  @BindView(R.id.tv_my_red_packet) TextView type;
  @BindView(R.id.iv_my_order_form) ImageView myOrderForGoods;
  @BindView(R.id.tv_my_order_from) TextView myOrderFrom;
  @BindView(R.id.tv_cache_download) TextView itemJiangyiHuancun;
  @BindView(R.id.iv_cache_download) ImageView cache;
  @BindView(R.id.my_personal_center) RelativeLayout myPersonalCenter;
  @BindView(R.id.my_personal_center_two) RelativeLayout myPersonalCenterTwo;
  @BindView(R.id.my_personal_center_name_tv) TextView myPersonalCenterNameTv;
  @BindView(R.id.my_personal_center_name_iv) CircleImageView myPersonalCenterNameIv;
  @BindView(R.id.item_my_class) RelativeLayout itemWodekecheng;
  @BindView(R.id.item_my_order_form) RelativeLayout itemDingdan;
  @BindView(R.id.item_cache_download) RelativeLayout itemHuancun;
  @BindView(R.id.fragment_my_paper_vip_iv) ImageView fragmentMyPaperVipIv;

  /**
   * Returns the same instance on every call until that instance is destroyed; the next call then
   * creates a new one. The method is synchronized so two threads cannot each create one.
   */
  public static synchronized MyPagerFragment newInstance() {
    if (mMyPagerFragment == null) {
      mMyPagerFragment = new MyPagerFragment();
    }
    return mMyPagerFragment;
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The view is inflated only on the first call. Later calls, such as when the fragment's view
    // is recreated, hand back the same view object.
    if (mView == null) {
      mView = inflater.inflate(R.layout.fragment_mypager, null);
    }

    //缓存的rootView需要判断是否已经被加过parent，
    //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
    ViewGroup parent = (ViewGroup) mView.getParent();
    if (parent != null) {
      parent.removeView(mView);
    }
    context = getContext();
    // Mode 0 is Context.MODE_PRIVATE, so the preferences file named "success" is private to this
    // app.
    sp = getActivity().getSharedPreferences("success", 0);
    // initView binds the fields and stores the Unbinder that onDestroy releases.
    initView();

    mRequestOptions = new RequestOptions();
    // The head_portrait drawable shows while the avatar loads and stays in place if loading fails.
    mRequestOptions.placeholder(R.drawable.head_portrait).error(R.drawable.head_portrait);

    ButterKnife.bind(this, mView);
    return mView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  private void initView() {
    unbinder = ButterKnife.bind(this, mView);
  }

  @Override
  public void onResume() {
    super.onResume();
    // When logged in, myPersonalCenter is shown with the nickname and avatar; otherwise
    // myPersonalCenterTwo is shown. Exactly one of the two is visible after each resume.
    if (TGConfig.getIsLogin()) {
      if (myPersonalCenterNameIv != null) {
        Glide.with(context).load(TGConfig.getImgUrl()).apply(mRequestOptions).into(myPersonalCenterNameIv);
      }
      // A VIP value of "0" hides the badge, and any other string, for example "1", shows it.
      // getIsVIP must not return null here, because equals is called on its result.
      if (TGConfig.getIsVIP().equals("0")) {
        fragmentMyPaperVipIv.setVisibility(View.GONE);
      } else {
        fragmentMyPaperVipIv.setVisibility(View.VISIBLE);
      }
      myPersonalCenter.setVisibility(View.VISIBLE);
      myPersonalCenter.setVisibility(View.VISIBLE);
      myPersonalCenterNameTv.setText(TGConfig.getNickName());
      myPersonalCenterTwo.setVisibility(View.GONE);
      myPersonalCenterTwo.setVisibility(View.GONE);
    } else {
      myPersonalCenter.setVisibility(View.GONE);
      myPersonalCenter.setVisibility(View.GONE);
      myPersonalCenterTwo.setVisibility(View.VISIBLE);
      myPersonalCenterTwo.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Runs only when the fragment becomes visible again after being hidden, for example by a
    // hide/show transaction. The status bar is then set to white with light mode applied.
    if (!hidden) {
      StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
      StatusBarCompat.StatusBarLightMode(getActivity());
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The page name reported is the simple class name, "MyPagerFragment".
    StatisticsUtils.endStatis4Fragment(this.getClass().getSimpleName());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the bindings made in initView, which nulls the bound fields and removes their click
    // listeners.
    unbinder.unbind();
    synchronized (MyPagerFragment.class) {
      // The reset happens only if this instance is still the shared one, so destroying an older
      // instance cannot drop a newer one created by newInstance.
      if (mMyPagerFragment == this) {
        mMyPagerFragment = null;
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Each listed id gets a debounced listener that calls this method. An id added here needs a
   * matching case below, or a click on it does nothing.
   */
  @OnClick({
          R.id.btn_setting, R.id.item_my_class, R.id.item_feedback, R.id.item_my_order_form,
          R.id.item_customer_service, R.id.item_my_red_packet, R.id.item_cache_download, R.id.item_recommend,
          R.id.my_personal_center, R.id.item_stage_test, R.id.item_my_mock_exam, R.id.item_student_services,
          R.id.my_personal_center_two, R.id.item_my_agreement, R.id.item_apply_reread
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_setting:
        intent = new Intent(context, SettingActivity.class);
        startActivity(intent);
        break;
      case R.id.item_my_class:
        intent = new Intent(getContext(), MyClassListActivity.class);
        startActivity(intent);
        break;
      case R.id.item_feedback:
        intent = new Intent(context, FeedbackActivity.class);
        startActivity(intent);
        break;
      case R.id.item_my_mock_exam:
        intent = new Intent(context, MyMockPageActivity.class);
        startActivity(intent);
        break;
      case R.id.item_my_order_form:
        intent = new Intent(context, DingdanListActivity.class);
        startActivity(intent);
        break;
      case R.id.item_customer_service:
        // Customer service shows a popup over the current screen rather than starting an activity.
        CustomerServicePopupWindow popupWindow = new CustomerServicePopupWindow(context);
        popupWindow.show();
        break;
      case R.id.item_my_red_packet:
        intent = new Intent(context, MyRedPacketActivity.class);
        startActivity(intent);
        break;
      case R.id.item_cache_download:
        intent = new Intent(getContext(), ClassCacheActivity.class);
        startActivity(intent);
        break;
      case R.id.item_recommend:
        intent = new Intent(context, RecommendActivity.class);
        startActivity(intent);
        break;
      case R.id.my_personal_center:
        intent = new Intent(context, PersonalCenterActivity.class);
        startActivity(intent);
        break;
      case R.id.my_personal_center_two:
        // Tapping the logged-out header opens LoginActivity with goToPageType 0 instead of the
        // personal center.
        intent = new Intent(context, LoginActivity.class);
        intent.putExtra("goToPageType", 0);
        getActivity().startActivity(intent);
        break;
      case R.id.item_stage_test:
        intent = new Intent(context, ProvinceQuestionActivity.class);
        // Keys and value types must match what the receiving activity looks up, since extras are
        // matched by exact key and type. PROVINCESORT is sent as an int, while SubjectID and
        // PaperType are sent as strings.
        intent.putExtra("PROVINCESORT", 0);
        intent.putExtra("special_name", "阶段测评");
        intent.putExtra("SubjectID", "-20");
        intent.putExtra("PaperType", "5");
        startActivity(intent);
        break;
      case R.id.item_student_services:
        intent = new Intent(context, StudentServiceActivity.class);
        startActivity(intent);
        break;
      case R.id.item_my_agreement:
        intent = new Intent(context, MyAgreementActivity.class);
        startActivity(intent);
        break;
      case R.id.item_apply_reread:
        // Applying for a reread needs a login. Without one, the user is sent to LoginActivity with
        // the same goToPageType 0 as the logged-out header.
        if (TGConfig.getIsLogin()) {
          intent = new Intent(context, ApplyRereadListActivity.class);
          startActivity(intent);
        } else {
          intent = new Intent(context, LoginActivity.class);
          intent.putExtra("goToPageType", 0);
          getActivity().startActivity(intent);
        }
        break;
    }
  }
}
