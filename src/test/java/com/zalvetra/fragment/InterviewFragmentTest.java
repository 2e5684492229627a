/*
 * Attaches the interview fragment to a bare FragmentActivity and checks that the first child of
 * its root view is a TextView reading 面试.
 */
package com.zalvetra.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The interview page (nothing in the app hosts it, so a plain activity does) shows its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewFragmentTest {

    @Test
    public void showsTheInterviewPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InterviewFragment page = InterviewFragment.newInstance();
        // commitNow creates the fragment's view synchronously, so getView can be used on the next
        // line without idling the looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("面试", ((TextView) ((ViewGroup) page.getView()).getChildAt(0)).getText().toString());
    }
}
