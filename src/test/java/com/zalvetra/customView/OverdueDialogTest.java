/*
 * Checks the expired-class dialog's buttons by reading Robolectric's record of started activities
 * from the host's shadow. After each OK click the test takes that launch off the queue before the
 * next dialog is shown. The close-icon case depends on this, because it asserts that nothing new
 * is queued.
 */
package com.zalvetra.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.activity.ApplyRereadActivity;
import com.zalvetra.activity.ApplyRereadResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The expired-class dialog: state 3 leads to a new reread application, any other state to the
 * application's result with its remark and id; close only dismisses.
 */
@RunWith(RobolectricTestRunner.class)
public class OverdueDialogTest {

    @Test
    public void okOpensTheApplicationOrItsResultByStateAndCloseOnlyDismisses() {
        // A bare AppCompatActivity is enough to host the dialog, and its shadow keeps the intents
        // the dialog starts so they can be read back in order.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // State 3 is the value that sends OK to ApplyRereadActivity. The remark and id are left
        // empty and zero because only the target class is checked for this branch.
        OverdueDialog apply = new OverdueDialog(activity, 3, "", 0);
        apply.setTitle("课程已过期");
        apply.show();
        assertEquals("课程已过期", ((TextView) apply.findViewById(R.id.tv_title)).getText().toString());
        apply.findViewById(R.id.btn_ok).performClick();
        assertEquals(ApplyRereadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // OK both starts the screen and dismisses the dialog.
        assertFalse(apply.isShowing());

        // Any state other than 3, here 2, sends OK to the result screen. The state, remark and id
        // are forwarded under the keys checked below.
        OverdueDialog result = new OverdueDialog(activity, 2, "材料不全", 77);
        result.show();
        result.findViewById(R.id.btn_ok).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyRereadResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("restate", 0));
        assertEquals("材料不全", intent.getStringExtra("remark"));
        assertEquals(77, intent.getIntExtra("REAPPLYREADID", 0));

        OverdueDialog closed = new OverdueDialog(activity, 3, "", 0);
        closed.show();
        closed.findViewById(R.id.iv_close).performClick();
        assertFalse(closed.isShowing());
        // Null means the close icon started nothing. The two earlier launches were already taken
        // off the queue, so any new one would show here.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
