/*
 * Assigns the player screen's views to DianBoDetailActivity's fields. The back and play icons both
 * go to the same onClick, so that method must branch on the view it gets. Each required lookup
 * checks both presence and type, and throws naming the field, so layout ids and field types must
 * match. The two clickable views are also held here, so unbind can remove their listeners after
 * nulling the activity's fields. A second unbind throws.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.media.view.VideoPlayView;
import com.zalvetra.R;

/**
 * Binds the player, its cover and buttons, the class name, teacher and lesson list; back and play
 * go to onClick.
 */
public class DianBoDetailActivity_ViewBinding implements Unbinder {
  private DianBoDetailActivity target;

  /**
   * Held only so that unbind can detach the back icon's listener.
   */
  private View ivBackBtnView;

  /**
   * Held only so that unbind can detach the play icon's listener.
   */
  private View ivPlayView;

  @UiThread
  public DianBoDetailActivity_ViewBinding(DianBoDetailActivity target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianBoDetailActivity_ViewBinding(final DianBoDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "field 'iv_back_btn' and method 'onClick'");
    target.iv_back_btn = Utils.castView(view, R.id.iv_back_btn, "field 'iv_back_btn'", ImageView.class);
    ivBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVideoDefault = Utils.findRequiredViewAsType(source, R.id.iv_video_default, "field 'ivVideoDefault'", ImageView.class);
    // The player field is filled from the view_m3u8_player id and must be a VideoPlayView, or
    // binding throws.
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.listViewVedio = Utils.findRequiredViewAsType(source, R.id.list_view_vedio, "field 'listViewVedio'", ListView.class);
    // Play is bound last, so a missing iv_play throws after the earlier fields have already been
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DianBoDetailActivity target = this.target;
    // target was nulled by the first unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are nulled, so the activity holds no views after unbind.
    target.iv_back_btn = null;
    target.ivVideoDefault = null;
    target.videoItemView = null;
    target.tvTeachers = null;
    target.tvName = null;
    target.listViewVedio = null;
    target.ivPlay = null;

    // Removing both listeners stops the icons from calling the released activity.
    ivBackBtnView.setOnClickListener(null);
    ivBackBtnView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
