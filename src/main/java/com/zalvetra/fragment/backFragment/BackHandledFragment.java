/*
 * Routes a back press first to the subclass hook onPressBack, and only when it returns false hands
 * the press to BackHandlerHelper, passing the ViewPager if getBackHandleViewPager supplies one,
 * otherwise this fragment.
 */
package com.zalvetra.fragment.backFragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

/**
 * @Description: 将后退键处理写到Fragment中，
 *               调用方只需要重写onPressBack()方法，就可以处理back事件；
 *               未处理时交给BackHandlerHelper继续分发。
 */

public abstract class BackHandledFragment extends Fragment implements FragmentBackHandler {

    @Override
    public final boolean onBackPressed() {
        return onPressBack() || (getBackHandleViewPager() == null ? BackHandlerHelper.handleBackPress(this) : BackHandlerHelper.handleBackPress(getBackHandleViewPager()));
    }
    /**
     * The default returns false, so the press falls through to BackHandlerHelper; override and
     * return true to consume it here.
     */
    public boolean onPressBack(){
        return false;
    }
    @Deprecated
    public ViewPager getBackHandleViewPager(){
        return null;
    }

}
