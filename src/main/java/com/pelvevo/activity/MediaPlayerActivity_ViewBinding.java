/*
 * Connects MediaPlayerActivity's two bound fields to the views with matching ids, and clears them
 * again on unbind.
 */
package com.pelvevo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.R;
import com.pelvevo.media.view.VideoPlayView;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
    private MediaPlayerActivity target;

    @UiThread
    public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the id is absent or the view has another type.
        target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
        target.muu8PlayLayout = Utils.findRequiredViewAsType(source, R.id.muu8_play_layout, "field 'muu8PlayLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPlayerActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoItemView = null;
        target.muu8PlayLayout = null;
    }
}
