/*
 * Radio button that applies a fixed look in each constructor: a selector drawable as the button,
 * side padding, dark text at size 15, and full width by 55dp height.
 */
package com.zalvetra.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.zalvetra.R;
import com.zalvetra.utils.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class TgRadioButton extends RadioButton{

    private Context context;
    public TgRadioButton(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public TgRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public TgRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    /**
     * Runs after super, so these values override the matching XML attributes; layout params from
     * an XML parent still replace the ones set here when the view is added.
     */
    private void initView(){
        this.setButtonDrawable(R.drawable.selector_radio_button);
        this.setPadding(DensityUtil.dip2px(context,10),0,DensityUtil.dip2px(context,15),0);
        this.setTextColor(getResources().getColor(R.color.color_222222));
        this.setTextSize(15);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(context,55)));
    }
}
