package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the live-class SDK's GSVideoView (a plain stand-in: the live-video service is not
 * rebuilt): the place of the teacher's video, which shows nothing here.
 */
public class GSVideoView extends View {
    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
