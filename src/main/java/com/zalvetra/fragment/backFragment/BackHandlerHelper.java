/*
 * Routes a back press through fragments. Each entry point picks a FragmentManager, or a
 * ViewPager's current page, and asks fragments whether they consume the press. If none does, one
 * back-stack entry is popped. A false result means nothing was done, so the caller can run its
 * default back behaviour.
 */
package com.zalvetra.fragment.backFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 把返回键分发给可见的 Fragment（实现 FragmentBackHandler 的），都不处理时弹出回退栈
 */
public class BackHandlerHelper {

    /**
     * 从最上面的 Fragment 开始询问；都不处理且回退栈不空时弹出一层
     *
     * @return true 已处理
     */
    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // The walk starts at the end of the list, and the first fragment that returns true stops
        // it.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isFragmentBackHandled(fragments.get(i))) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    public static boolean handleBackPress(Fragment fragment) {
        // Uses the child manager, so only fragments nested inside this fragment are asked.
        return handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    /**
     * 只询问 ViewPager 当前页的 Fragment
     */
    public static boolean handleBackPress(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return false;
        }
        // instantiateItem is called between startUpdate and finishUpdate, as PagerAdapter
        // requires, and returns the object for the current page.
        adapter.startUpdate(viewPager);
        Object item = adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        adapter.finishUpdate(viewPager);
        return item instanceof Fragment && isFragmentBackHandled((Fragment) item);
    }

    /**
     * 可见、且实现了 FragmentBackHandler 的 Fragment 处理了返回键
     */
    private static boolean isFragmentBackHandled(Fragment fragment) {
        // The instanceof check comes before the cast, and onBackPressed is called only for a
        // non-null fragment that is visible and has its user-visible hint set.
        return fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()
                && fragment instanceof FragmentBackHandler
                && ((FragmentBackHandler) fragment).onBackPressed();
    }
}
