/*
 * Binds FreeClassDetailActivity to its views from a root view and wires five debounced click
 * listeners to the activity's single onClick. Feedback, consult and video download get a listener
 * but no field on the activity, so this binder holds the only references to them. unbind clears
 * the seven activity fields, then detaches all five listeners, and throws if it runs a second
 * time.
 */
package com.zalvetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetra.media.view.VideoPlayView;
import com.zalvetra.R;

/**
 * Binds the player, the class name and teacher, the lesson list and the button row; play, feedback,
 * consult and the two downloads go to onClick.
 */
public class FreeClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private FreeClassDetailActivity target;

  /**
   * These five fields hold the clickable views; the last three are the only references to the
   * feedback, consult and video-download views in this binding.
   */
  private View ivPlayView;

  private View btnHandoutsDownloadView;

  private View btnFeedbackView;

  private View btnReferView;

  private View btnVideoDownloadView;

  @UiThread
  public FreeClassDetailActivity_ViewBinding(FreeClassDetailActivity target) {
    // Requires the content view to be set, since lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeClassDetailActivity_ViewBinding(final FreeClassDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The player is found by view_m3u8_player and cast to VideoPlayView; a view of a different
    // type there throws IllegalStateException.
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_handouts_download, "field 'btn_handouts_download' and method 'onClick'");
    // The handouts download control is a TextView, stored under the underscore-named field
    // btn_handouts_download.
    target.btn_handouts_download = Utils.castView(view, R.id.btn_handouts_download, "field 'btn_handouts_download'", TextView.class);
    btnHandoutsDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listViewVedio = Utils.findRequiredViewAsType(source, R.id.list_view_vedio, "field 'listViewVedio'", ListView.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    // The description names only the method because this view gets a listener but no target field;
    // a missing btn_feedback still throws.
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onClick'");
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refer, "method 'onClick'");
    btnReferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video_download, "method 'onClick'");
    btnVideoDownloadView = view;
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
    FreeClassDetailActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlay = null;
    target.videoItemView = null;
    target.tvName = null;
    target.tvTeachers = null;
    target.btn_handouts_download = null;
    target.listViewVedio = null;
    target.layoutButton = null;

    // Listeners are removed through the binder's own references, which are the only way to reach
    // the three views that have no field on target.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    btnHandoutsDownloadView.setOnClickListener(null);
    btnHandoutsDownloadView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    btnReferView.setOnClickListener(null);
    btnReferView = null;
    btnVideoDownloadView.setOnClickListener(null);
    btnVideoDownloadView = null;
  }
}
