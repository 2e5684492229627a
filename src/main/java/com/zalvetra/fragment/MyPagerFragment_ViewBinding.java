/*
 * Connects a MyPagerFragment to the views of its layout and wires its fifteen clickable entries to
 * onViewClicked. The constructor looks up each view in the source root, stores it in the
 * fragment's matching field where one exists, and gives every clickable view a debounced listener
 * that passes the clicked view on. onViewClicked then dispatches on the view's id. Each clickable
 * view is also kept in a field here, because unbind needs it to remove the listener after the
 * fragment's own fields have been cleared. unbind may run only once per binding.
 */
package com.zalvetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;
import com.zalvetra.customView.CircleImageView;

public class MyPagerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private MyPagerFragment target;

  /**
   * This and the following fields hold the clickable views so that unbind can detach their
   * listeners. Only the constructor fills them.
   */
  private View itemMyOrderFormClickView;

  private View itemMyClassClickView;

  private View itemCacheDownloadClickView;

  private View myPersonalCenterClickView;

  private View myPersonalCenterTwoClickView;

  private View itemMyMockExamClickView;

  private View btnSettingClickView;

  private View itemFeedbackClickView;

  private View itemCustomerServiceClickView;

  private View itemMyRedPacketClickView;

  private View itemStudentServicesClickView;

  private View itemRecommendClickView;

  private View itemStageTestClickView;

  private View itemMyAgreementClickView;

  private View itemApplyRereadClickView;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing from source or the
   * view has the wrong type, the lookup throws, and the description string names the field or
   * method involved.
   */
  @UiThread
  public MyPagerFragment_ViewBinding(final MyPagerFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view between its lookup and its listener setup.
    View view;
    // Display-only views are found and cast in one step and get no listener.
    target.group = Utils.findRequiredViewAsType(source, R.id.iv_my_red_packet, "field 'group'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_my_red_packet, "field 'type'", TextView.class);
    target.myOrderForGoods = Utils.findRequiredViewAsType(source, R.id.iv_my_order_form, "field 'myOrderForGoods'", ImageView.class);
    target.myOrderFrom = Utils.findRequiredViewAsType(source, R.id.tv_my_order_from, "field 'myOrderFrom'", TextView.class);
    // For views that are both fields and click targets, the view is looked up once and then cast
    // into the field, so the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.item_my_order_form, "field 'itemDingdan' and method 'onViewClicked'");
    target.itemDingdan = Utils.castView(view, R.id.item_my_order_form, "field 'itemDingdan'", RelativeLayout.class);
    itemMyOrderFormClickView = view;
    // The debounced listener drops a second click that arrives before the first one's re-enable
    // step has run on the main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the clicked view itself and picks its action from view.getId(),
        // so all fifteen listeners share one handler.
        target.onViewClicked(p0);
      }
    });
    target.myCurriculum = Utils.findRequiredViewAsType(source, R.id.iv_my_class, "field 'myCurriculum'", ImageView.class);
    target.itemKecheng = Utils.findRequiredViewAsType(source, R.id.tv_my_class, "field 'itemKecheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_my_class, "field 'itemWodekecheng' and method 'onViewClicked'");
    target.itemWodekecheng = Utils.castView(view, R.id.item_my_class, "field 'itemWodekecheng'", RelativeLayout.class);
    itemMyClassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cache = Utils.findRequiredViewAsType(source, R.id.iv_cache_download, "field 'cache'", ImageView.class);
    target.itemJiangyiHuancun = Utils.findRequiredViewAsType(source, R.id.tv_cache_download, "field 'itemJiangyiHuancun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_cache_download, "field 'itemHuancun' and method 'onViewClicked'");
    target.itemHuancun = Utils.castView(view, R.id.item_cache_download, "field 'itemHuancun'", RelativeLayout.class);
    itemCacheDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both header layouts are click targets, but onResume shows only one at a time. onViewClicked
    // sends myPersonalCenter to the profile and myPersonalCenterTwo to login.
    view = Utils.findRequiredView(source, R.id.my_personal_center, "field 'myPersonalCenter' and method 'onViewClicked'");
    target.myPersonalCenter = Utils.castView(view, R.id.my_personal_center, "field 'myPersonalCenter'", RelativeLayout.class);
    myPersonalCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_personal_center_two, "field 'myPersonalCenterTwo' and method 'onViewClicked'");
    target.myPersonalCenterTwo = Utils.castView(view, R.id.my_personal_center_two, "field 'myPersonalCenterTwo'", RelativeLayout.class);
    myPersonalCenterTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three header views are refreshed in onResume from the login state and get no listener.
    target.myPersonalCenterNameTv = Utils.findRequiredViewAsType(source, R.id.my_personal_center_name_tv, "field 'myPersonalCenterNameTv'", TextView.class);
    target.myPersonalCenterNameIv = Utils.findRequiredViewAsType(source, R.id.my_personal_center_name_iv, "field 'myPersonalCenterNameIv'", CircleImageView.class);
    target.fragmentMyPaperVipIv = Utils.findRequiredViewAsType(source, R.id.fragment_my_paper_vip_iv, "field 'fragmentMyPaperVipIv'", ImageView.class);
    // This and the following lookups bind click targets that have no field in the fragment, so the
    // listener field here is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.item_my_mock_exam, "method 'onViewClicked'");
    itemMyMockExamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
    btnSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onViewClicked'");
    itemFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Customer service is routed the same way, but onViewClicked opens a popup for it instead of
    // an activity.
    view = Utils.findRequiredView(source, R.id.item_customer_service, "method 'onViewClicked'");
    itemCustomerServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_red_packet, "method 'onViewClicked'");
    itemMyRedPacketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_student_services, "method 'onViewClicked'");
    itemStudentServicesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_recommend, "method 'onViewClicked'");
    itemRecommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_stage_test, "method 'onViewClicked'");
    itemStageTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_agreement, "method 'onViewClicked'");
    itemMyAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click target. onViewClicked checks the login state before choosing which activity
    // to open for it.
    view = Utils.findRequiredView(source, R.id.item_apply_reread, "method 'onViewClicked'");
    itemApplyRereadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called from MyPagerFragment.onDestroy through the stored Unbinder. CallSuper requires any
   * override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPagerFragment target = this.target;
    // A second call throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen bound fields of the fragment are nulled, so those fields no longer reference the
    // views after unbind.
    target.group = null;
    target.type = null;
    target.myOrderForGoods = null;
    target.myOrderFrom = null;
    target.itemDingdan = null;
    target.myCurriculum = null;
    target.itemKecheng = null;
    target.itemWodekecheng = null;
    target.cache = null;
    target.itemJiangyiHuancun = null;
    target.itemHuancun = null;
    target.myPersonalCenter = null;
    target.myPersonalCenterTwo = null;
    target.myPersonalCenterNameTv = null;
    target.myPersonalCenterNameIv = null;
    target.fragmentMyPaperVipIv = null;

    // Listeners are removed from all fifteen views kept by the constructor, so a view that
    // outlives the binding can no longer call into the fragment. Each field is then nulled.
    itemMyOrderFormClickView.setOnClickListener(null);
    itemMyOrderFormClickView = null;
    itemMyClassClickView.setOnClickListener(null);
    itemMyClassClickView = null;
    itemCacheDownloadClickView.setOnClickListener(null);
    itemCacheDownloadClickView = null;
    myPersonalCenterClickView.setOnClickListener(null);
    myPersonalCenterClickView = null;
    myPersonalCenterTwoClickView.setOnClickListener(null);
    myPersonalCenterTwoClickView = null;
    itemMyMockExamClickView.setOnClickListener(null);
    itemMyMockExamClickView = null;
    btnSettingClickView.setOnClickListener(null);
    btnSettingClickView = null;
    itemFeedbackClickView.setOnClickListener(null);
    itemFeedbackClickView = null;
    itemCustomerServiceClickView.setOnClickListener(null);
    itemCustomerServiceClickView = null;
    itemMyRedPacketClickView.setOnClickListener(null);
    itemMyRedPacketClickView = null;
    itemStudentServicesClickView.setOnClickListener(null);
    itemStudentServicesClickView = null;
    itemRecommendClickView.setOnClickListener(null);
    itemRecommendClickView = null;
    itemStageTestClickView.setOnClickListener(null);
    itemStageTestClickView = null;
    itemMyAgreementClickView.setOnClickListener(null);
    itemMyAgreementClickView = null;
    // Each view must be detached before its field is cleared, because that field is the only
    // reference this class keeps to it.
    itemApplyRereadClickView.setOnClickListener(null);
    itemApplyRereadClickView = null;
  }
}
