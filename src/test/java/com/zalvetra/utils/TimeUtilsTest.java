/*
 * Checks the exam clock's HH:MM:SS text, and that the ten-minute warning fires on exactly one
 * countdown tick.
 */
package com.zalvetra.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void examClockShowsHoursMinutesSeconds() {
        assertEquals("02:00:00", TimeUtils.formatChange(7200000));
        assertEquals("00:01:30", TimeUtils.formatChange(TimeUtils.getMillons("90")));
        // Part seconds are dropped: 999 ms shows as zero.
        assertEquals("00:00:00", TimeUtils.formatChange(999));
        assertEquals("10:00:01", TimeUtils.formatChange(36001000));
    }

    @Test
    public void tenMinuteWarningComesOnceInACountdown() {
        int warnings = 0;
        // one tick a second, each arriving a few ms late, as a CountDownTimer delivers them
        for (long left = 900000 - 7; left > 0; left -= 1000) {
            if (TimeUtils.isAtRemindTime(left, 10 * 60 * 1000)) {
                warnings++;
                // Ticks run 899993, 898993, and so on; 599993 is the first under 600000, so it
                // alone warns.
                assertEquals(599993, left);
            }
        }
        assertEquals(1, warnings);
    }
}
