/*
 * Maps positions 0 to 7 to option letters from A upward and back again, and maps an empty reply to
 * -1.
 */
package com.zalvetra.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChoiceUtilsTest {

    @Test
    public void optionLettersAndPositionsMatchBothWays() {
        assertEquals("A", ChoiceUtils.getChoice(0));
        assertEquals("D", ChoiceUtils.getChoice(3));
        for (int i = 0; i < 8; i++) {
            assertEquals(i, ChoiceUtils.getChoicePosition(ChoiceUtils.getChoice(i)));
        }
        // an empty stored reply maps to no option
        assertEquals(-1, ChoiceUtils.getChoicePosition(""));
    }
}
