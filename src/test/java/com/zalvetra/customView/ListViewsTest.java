/*
 * Pins three list behaviours with controlled inputs instead of real scrolling.
 * EndLessOnScrollListener is fed onScrolled calls over a layout manager whose item count and last
 * visible position are set by hand. ExportButton is clicked through its states while its listener
 * records each call. A SideslipView is scrolled by hand before an ACTION_UP decides whether its
 * menu opens.
 */
package com.zalvetra.customView;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules list screens rest on: load-more asks once per page at the bottom of the list, the
 * export button of a notes or paper row walks through export, pause and open, and a my-class row
 * opens its menu when swiped past half of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListViewsTest {

    /** A list of itemCount rows whose last visible row is lastVisible. */
    static class FakeLayoutManager extends LinearLayoutManager {
        /**
         * The test sets both fields between onScrolled calls, and the listener reads them through
         * the overridden methods instead of from real layout.
         */
        int itemCount;
        int lastVisible;

        FakeLayoutManager(AppCompatActivity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return lastVisible;
        }
    }

    @Test
    public void loadMoreAsksOncePerPageAtTheBottom() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FakeLayoutManager manager = new FakeLayoutManager(activity);
        final List<Integer> pages = new ArrayList<>();
        // onLoadMore receives the number of the page to load, and the first call asks for page 2.
        EndLessOnScrollListener listener = new EndLessOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
                pages.add(currentPage);
            }
        };
        RecyclerView recyclerView = new RecyclerView(activity);
        manager.itemCount = 10;

        // With 10 items, last visible 5 loads nothing; at 9, scrolling up (dy -30) loads nothing;
        // the next downward scroll asks for page 2, and a further one does not ask again while the
        // count is still 10.
        manager.lastVisible = 5;
        listener.onScrolled(recyclerView, 0, 30);
        manager.lastVisible = 9;
        listener.onScrolled(recyclerView, 0, -30);
        listener.onScrolled(recyclerView, 0, 30);
        listener.onScrolled(recyclerView, 0, 30);
        assertEquals("[2]", pages.toString());

        // page 2 arrived
        manager.itemCount = 20;
        // With 20 items and the last visible still 9 nothing loads; reaching 19 on a downward
        // scroll asks for page 3.
        listener.onScrolled(recyclerView, 0, 30);
        manager.lastVisible = 19;
        listener.onScrolled(recyclerView, 0, 30);
        assertEquals("[2, 3]", pages.toString());
    }

    @Test
    public void exportButtonExportsPausesResumesAndOpens() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExportButton button = new ExportButton(activity);
        final StringBuilder calls = new StringBuilder();
        button.setStateChangeListener(new ExportButton.StateChangeListener() {
            @Override
            public void onPauseTask() {
                calls.append("pause,");
            }

            @Override
            public void onFinishTask() {
                calls.append("open,");
            }

            @Override
            public void onLoadingTask() {
                calls.append("export,");
            }
        });
        // Clicks go from 导出 to 导出中 with onLoadingTask, then call onPauseTask, then onLoadingTask
        // again.
        assertEquals("导出", button.getText().toString());
        button.performClick();
        assertEquals("导出中", button.getText().toString());
        button.performClick();
        button.performClick();
        // setCurrentState(3) shows 已导出, and a click in that state calls onFinishTask.
        button.setCurrentState(3);
        assertEquals("已导出", button.getText().toString());
        button.performClick();
        assertEquals("export,pause,export,open,", calls.toString());
    }

    @Test
    public void aSwipedRowOpensPastHalfItsMenuAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SideslipView row = new SideslipView(activity);
        LinearLayout wrapper = new LinearLayout(activity);
        // The content view asks for 10 pixels of width, and a 100-pixel button serves as the menu.
        wrapper.addView(new View(activity), new LinearLayout.LayoutParams(10, 100));
        wrapper.addView(new Button(activity), new LinearLayout.LayoutParams(100, 100));
        row.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 480, 100);
        // The wrapper measures 580, the row's 480 plus the menu's 100, although its children ask
        // for only 110.
        assertEquals(580, wrapper.getWidth());

        // Half of the 100-pixel menu is 50: released at scroll 40 the row closes, and released at
        // 60 it opens.
        row.scrollTo(40, 0);
        // obtain takes downTime, eventTime, action, x, y and metaState; the position is 0,0 both
        // times, so the scroll offset alone decides the state.
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("CLOSE", row.getToggleState());
        row.scrollTo(60, 0);
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("OPEN", row.getToggleState());
        // close() returns the row to CLOSE without any touch event.
        row.close();
        assertEquals("CLOSE", row.getToggleState());
    }
}
