/*
 * Shows the subject bottom sheet in a bare FragmentActivity and lays out its list by hand. It then
 * checks that tapping a subject and tapping the cancel text each remove the sheet. The same sheet
 * instance is shown twice, so the first dismissal has to fully detach it before it can be shown
 * again.
 */
package com.zalvetra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The subject sheet (nothing in the app shows it, so a plain activity does): it lists the subjects
 * it was given; tapping a subject closes it, and so does 取消.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomFragmentTest {

    @Test
    public void listsTheSubjectsAndClosesOnATapOrCancel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BottomFragment sheet = BottomFragment.newInstance();
        sheet.setList(Arrays.asList("行测", "申论"));
        show(activity, sheet);
        RecyclerView list = sheet.getView().findViewById(R.id.bottom_list);
        // The list is measured and laid out explicitly because a RecyclerView has no view holders
        // until layout. Without this, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_subject_item);
        assertEquals("申论", second.getText().toString());
        MineClicks.click(second);
        // Removing a DialogFragment goes through a fragment transaction run on the main looper.
        // The looper is idled so that isAdded reflects the dismissal.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());

        show(activity, sheet);
        MineClicks.click(sheet.getView().findViewById(R.id.tv_cancle));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }

    /**
     * Shows the sheet under its TAG, runs the pending transaction and checks that the dialog is
     * up, so each step starts from a visible sheet.
     */
    private static void show(FragmentActivity activity, BottomFragment sheet) {
        sheet.show(activity.getSupportFragmentManager(), BottomFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getDialog().isShowing());
    }
}
