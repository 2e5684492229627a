/*
 * Connects LiveActivity's view fields to views found under a given root and sends clicks on the
 * back and share buttons to the activity's onClick; unbind undoes this. The one-argument
 * constructor uses the window's decor view as that root. Each required lookup fails if the id is
 * missing or the view has the wrong type, and its description string names the field or method in
 * that failure. unbind clears the target first, so a second call throws.
 */
package com.pelvevo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.pelvevo.R;
import com.pelvevo.customView.gsView.GSImplChatView;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view2131624129;

  /**
   * Holds the share button, which is bound only for clicks and has no field on the activity.
   */
  private View view2131624168;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    target.gsDocView = Utils.findRequiredViewAsType(source, R.id.gs_doc_view, "field 'gsDocView'", GSDocViewGx.class);
    target.impchatview = Utils.findRequiredViewAsType(source, R.id.impchatview, "field 'impchatview'", GSImplChatView.class);
    target.gsVideoView = Utils.findRequiredViewAsType(source, R.id.gs_video_view, "field 'gsVideoView'", GSVideoView.class);
    // The back button is looked up once and used both as the btnBack field and as a click source,
    // so its description names both.
    view  = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131624129 = view;
    // Both the back and share buttons call the same target.onClick with the clicked view, through
    // a listener that filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoBottomBox = Utils.findRequiredViewAsType(source, R.id.app_live_bottom_box_layout, "field 'videoBottomBox'", RelativeLayout.class);
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.appVideoCenterBox = Utils.findRequiredViewAsType(source, R.id.app_video_center_box, "field 'appVideoCenterBox'", FrameLayout.class);
    target.viewSuperPlayerCenter = Utils.findRequiredViewAsType(source, R.id.view_super_player_center, "field 'viewSuperPlayerCenter'", RelativeLayout.class);
    view  = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view2131624168 = view;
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
    LiveActivity target = this.target;
    // A null target means unbind already ran; throwing here keeps a second call from reaching the
    // listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsDocView = null;
    target.impchatview = null;
    target.gsVideoView = null;
    target.btnBack = null;
    target.videoBottomBox = null;
    target.videoVolumeIcon = null;
    target.videoVolume = null;
    target.videoVolumeBox = null;
    target.videoBrightness = null;
    target.videoBrightnessBox = null;
    target.appVideoCenterBox = null;
    target.viewSuperPlayerCenter = null;

    // Removing the listeners drops the views' references to the listeners that point back at the
    // activity.
    view2131624129.setOnClickListener(null);
    view2131624129 = null;
    view2131624168.setOnClickListener(null);
    view2131624168 = null;
  }
}
