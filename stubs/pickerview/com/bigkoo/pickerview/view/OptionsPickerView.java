package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for the picker library's OptionsPickerView (the library is not served by the
 * registry), written from the app's calls: a working option picker in a dialog at the bottom of
 * the screen. It shows the app's layout (its buttons wired by the CustomListener) above one wheel
 * per level given to setPicker (one or two levels); each entry is shown as its toString(). Turning
 * the first wheel offers the second level's options that belong to the entry chosen, from their
 * first. returnData() tells the OnOptionsSelectListener the chosen index of each level (0 for a
 * level not set, and always 0 for the third).
 */
public class OptionsPickerView {
    private final OnOptionsSelectListener selectListener;
    private final Dialog dialog;
    private final LinearLayout content;
    private final NumberPicker[] wheels = new NumberPicker[2];
    private List<?> options1;
    private List<? extends List<?>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, int layoutRes,
                             CustomListener customListener) {
        this.selectListener = selectListener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(context);
        content.addView(row);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(level + 1);
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List<?> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        options1 = options1Items;
        options2 = options2Items;
        fill(0);
    }

    /** Puts the options of this level (and, from their first, of the levels below) on the wheels. */
    private void fill(int level) {
        if (level >= wheels.length) {
            return;
        }
        List<?> items = itemsOf(level);
        NumberPicker wheel = wheels[level];
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        // The shown values go first, so that the new range never outruns them.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
        } else {
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i));
            }
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
        }
        wheel.setValue(0);
        fill(level + 1);
    }

    /** The options of a level that belong to the entries chosen above it; null for a level not set. */
    private List<?> itemsOf(int level) {
        if (level == 0) {
            return options1;
        }
        int one = wheels[0].getValue();
        return options2 == null ? null : options2.size() > one ? options2.get(one) : null;
    }

    /** Tells the listener the chosen index of each level. */
    public void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(index(0), index(1), 0, content);
        }
    }

    private int index(int level) {
        return wheels[level].getVisibility() == View.VISIBLE ? wheels[level].getValue() : 0;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
