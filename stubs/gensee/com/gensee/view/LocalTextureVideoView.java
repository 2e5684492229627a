package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the live-class SDK's LocalTextureVideoView (a plain stand-in: the live-video service is not
 * rebuilt): the place of the local camera's video, which shows nothing here.
 */
public class LocalTextureVideoView extends View {
    public LocalTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
