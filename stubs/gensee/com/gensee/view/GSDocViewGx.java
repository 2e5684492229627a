package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the live-class SDK's GSDocViewGx (a plain stand-in: the live-video service is not
 * rebuilt): the place of the shared document, which shows nothing here.
 */
public class GSDocViewGx extends View {
    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
