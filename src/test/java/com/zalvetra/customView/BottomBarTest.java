/*
 * Builds a four-tab BottomBar on a bare activity and records every listener call as a string, so
 * one assertion checks both which callbacks ran and their order. The listener's return value,
 * taken from accept, decides whether a tap switches tabs; the second test sets it to false before
 * tapping. Selection is read from each tab view's isSelected().
 */
package com.zalvetra.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import com.zalvetra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity's tab bar: the first tab starts selected, a tap on another tab asks the listener
 * and switches only when it agrees, setCurrentItem switches like a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {

    private BottomBar bar;
    /**
     * Each callback appends one entry here, and the tests compare the whole list at once.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Returned from onTabSelected; false makes the bar keep its current tab.
     */
    private boolean accept = true;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        bar = new BottomBar(activity);
        // Tabs are added in this order, so child index 2 is 选课 and 3 is 我的.
        for (String title : new String[]{"题库", "直播", "选课", "我的"}) {
            bar.addItem(new BottomBarTab(activity, R.drawable.defaultpage, title, false));
        }
        // The listener is set after the tabs are added, and the first test finds the list empty,
        // so the initial selection of tab 0 reports nothing.
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, int prePosition) {
                calls.add("selected " + position + " from " + prePosition);
                return accept;
            }

            @Override
            public void onTabUnselected(int position) {
                calls.add("unselected " + position);
            }

            @Override
            public void onTabReselected(int position) {
                calls.add("reselected " + position);
            }
        });
    }

    @Test
    public void tappingTabsSwitchesTheSelectionAndTellsTheListener() {
        assertTrue(bar.getChildAt(0).isSelected());
        assertTrue(calls.isEmpty());

        // A tap on another tab calls onTabSelected first, and onTabUnselected for the old tab only
        // follows when that returns true.
        bar.getChildAt(2).performClick();
        assertTrue(bar.getChildAt(2).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());

        // Tapping the current tab only calls onTabReselected; setCurrentItem(3) then gives the
        // same selected and unselected pair as a tap would.
        bar.getChildAt(2).performClick();
        bar.setCurrentItem(3);
        assertTrue(bar.getChildAt(3).isSelected());
        assertFalse(bar.getChildAt(2).isSelected());

        assertEquals("[selected 2 from 0, unselected 0, reselected 2, selected 3 from 2, unselected 2]",
                calls.toString());
    }

    @Test
    public void aRefusedSwitchKeepsTheCurrentTab() {
        accept = false;
        // With the switch refused, onTabSelected is the only call and tab 0 stays selected.
        bar.getChildAt(1).performClick();
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(bar.getChildAt(1).isSelected());
        assertEquals("[selected 1 from 0]", calls.toString());
    }
}
