package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the picker library's OnOptionsSelectListener (the library is not served by the
 * registry), written from the app's calls: told the chosen index of each level (0 for a level
 * that was not set).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
