/*
 * Builds the live-class feedback pop-up, taps stars in both rating rows, types a comment and
 * commits. It checks that commit only becomes clickable after a rating, and that the listener gets
 * both star counts and the trimmed text.
 */
package com.zalvetra.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.zalvetra.MineClicks;
import com.zalvetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The class feedback pop-up: commit stays off until a star is given, and commit hands the stars
 * of both rows and the text to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackPopupWindowTest {

    @Test
    public void starsEnableCommitAndCommitHandsOverTheRating() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeedBackPopupWindow popup = new FeedBackPopupWindow(activity, FeedBackPopupWindow.FeedBackTapy.LiveClass);
        // Holds the committed values as one comma-joined string, so a single assertion checks all
        // three.
        final String[] committed = new String[1];
        popup.setCommiterListener(new FeedBackPopupWindow.CommiterListener() {
            @Override
            public void onCommit(int grade1, int grade2, String content) {
                committed[0] = grade1 + "," + grade2 + "," + content;
            }

            @Override
            public void onClose() {
            }
        });
        View content = popup.getContentView();
        View commit = content.findViewById(R.id.tv_commit);
        // Commit starts unclickable, before any star has been tapped.
        assertFalse(commit.isClickable());

        // RatingBar here is the class in this package, not android.widget.RatingBar, and each star
        // is one of its children.
        RatingBar grade1 = (RatingBar) content.findViewById(R.id.rating_grade1);
        RatingBar grade2 = (RatingBar) content.findViewById(R.id.rating_grade2);
        // Child index 3 is the fourth star, so grade1 becomes 4, and that one tap is enough to
        // make commit clickable.
        grade1.getChildAt(3).performClick();
        assertTrue(commit.isClickable());
        // Index 1 gives grade2 two stars; the comment's outer spaces are gone by commit time, as
        // the expected 4,2,讲得很清楚 shows.
        grade2.getChildAt(1).performClick();
        ((EditText) content.findViewById(R.id.et_yijian)).setText(" 讲得很清楚 ");

        MineClicks.click(commit);
        assertEquals("4,2,讲得很清楚", committed[0]);
    }
}
