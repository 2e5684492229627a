/*
 * Opens the download-location screen with the external-storage setting turned on first. It checks
 * that only one radio choice is built, already checked and labelled with phone storage totals, and
 * that confirming writes false to that setting and closes the screen.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvetra.R;
import com.zalvetra.utils.TGConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Download location: without a memory card only phone storage is offered, preselected, and
 * confirming stores phone storage.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadLocationActivityTest {

    @Test
    public void withoutACardOnlyPhoneStorageIsOfferedAndConfirmingStoresIt() {
        // The setting starts out true, so reading false later proves that the confirm button wrote
        // it rather than a default.
        TGConfig.setExternalStorage(true);
        DownLoadLocationActivity activity = Robolectric.buildActivity(DownLoadLocationActivity.class).setup().get();
        RadioGroup group = activity.findViewById(R.id.radio_group);
        // A single child means the card choice was not added.
        assertEquals(1, group.getChildCount());
        RadioButton phone = (RadioButton) group.getChildAt(0);
        assertTrue(phone.isChecked());
        assertTrue(phone.getText().toString().startsWith("手机存储：总共"));

        click(activity.findViewById(R.id.btn_submit));
        assertFalse(TGConfig.getExternalStorage());
        assertTrue(activity.isFinishing());
    }
}
