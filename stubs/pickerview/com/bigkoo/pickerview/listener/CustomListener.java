package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the picker library's CustomListener (the library is not served by the registry),
 * written from the app's calls: given the app's own picker layout once it is inflated, to wire
 * its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
