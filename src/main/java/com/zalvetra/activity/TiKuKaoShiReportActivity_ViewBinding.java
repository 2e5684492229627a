/*
 * Binds the views of a TiKuKaoShiReportActivity layout into that activity's fields, routes clicks
 * on five of them to its single onClick method, and undoes all of it in unbind. The constructor
 * looks up each id inside the given root view, casts it to the field's type and assigns it
 * directly on the target. The clickable views are also kept in this object's own fields so unbind
 * can detach their listeners after the target's fields are nulled. Bind once, then call unbind
 * once; a second unbind throws.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.R;
import com.zalvetra.customView.CircleProgressView;

public class TiKuKaoShiReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private TiKuKaoShiReportActivity target;

  /**
   * The five clickable views are held here, not only on the target, so unbind can still reach them
   * after it nulls the target's fields.
   */
  private View btnDatikaBackView;
  private View tvBaogaoJiexiView;
  private View tvBaogaoAllJiexiView;
  private View btnDefaultView;
  private View ivShoucangView;

  @UiThread
  public TiKuKaoShiReportActivity_ViewBinding(TiKuKaoShiReportActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must exist somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiKuKaoShiReportActivity_ViewBinding(final TiKuKaoShiReportActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an IllegalStateException rather than returning null when the id
    // is absent; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnDatikaBack' and method 'onClick'");
    target.mBtnDatikaBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnDatikaBack'", ImageView.class);
    btnDatikaBackView = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so onClick does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click targets share one handler on the activity, which must tell them apart by
        // the view's id.
        target.onClick(p0);
      }
    });
    target.mTvDatikaTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvDatikaTitle'", TextView.class);
    target.mCirPro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'mCirPro'", CircleProgressView.class);
    target.mRlvResult = Utils.findRequiredViewAsType(source, R.id.rlv_result, "field 'mRlvResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_baogao_jiexi, "field 'mTvBaogaoJiexi' and method 'onClick'");
    target.mTvBaogaoJiexi = Utils.castView(view, R.id.tv_baogao_jiexi, "field 'mTvBaogaoJiexi'", TextView.class);
    tvBaogaoJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baogao_all_jiexi, "field 'mTvBaogaoAllJiexi' and method 'onClick'");
    target.mTvBaogaoAllJiexi = Utils.castView(view, R.id.tv_baogao_all_jiexi, "field 'mTvBaogaoAllJiexi'", TextView.class);
    tvBaogaoAllJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'mTvDefaultTitle'", TextView.class);
    target.mTvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'mTvDefaultMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'mBtnDefault' and method 'onClick'");
    target.mBtnDefault = Utils.castView(view, R.id.btn_default, "field 'mBtnDefault'", Button.class);
    btnDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_baogao = Utils.findRequiredViewAsType(source, R.id.ll_baogao, "field 'll_baogao'", LinearLayout.class);
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mVpJiexiContent = Utils.findRequiredViewAsType(source, R.id.vp_jiexi_content, "field 'mVpJiexiContent'", ViewPager.class);
    // Kept as a plain View, so no cast is applied.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'", ImageView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    ivShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.tv_soucang = Utils.findRequiredViewAsType(source, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiKuKaoShiReportActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled listener
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the bindings count as gone even if a later step
    // fails.
    this.target = null;

    target.mBtnDatikaBack = null;
    target.mTvDatikaTitle = null;
    target.mCirPro = null;
    target.mRlvResult = null;
    target.mTvBaogaoJiexi = null;
    target.mTvBaogaoAllJiexi = null;
    target.mTvDefaultTitle = null;
    target.mTvDefaultMsg = null;
    target.mBtnDefault = null;
    target.ll_baogao = null;
    target.ll_jiexi = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.mVpJiexiContent = null;
    target.mBottomLine = null;
    target.mIvDefault = null;
    target.tv_total_time = null;
    target.iv_shoucang = null;
    target.tv_special_titile = null;
    target.tv_soucang = null;

    // Removing the listeners breaks the path from each view back to the target through the
    // anonymous listener, so the views no longer keep the activity reachable.
    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
    tvBaogaoJiexiView.setOnClickListener(null);
    tvBaogaoJiexiView = null;
    tvBaogaoAllJiexiView.setOnClickListener(null);
    tvBaogaoAllJiexiView = null;
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    ivShoucangView.setOnClickListener(null);
    ivShoucangView = null;
  }
}
