/*
 * Checks the StringUtils helpers with worked values: 300 of 1200 as 25%, trailing zeros and dot
 * dropped, 3725 seconds as 01:02:05, the middle four digits of a phone number starred, and speeds
 * shown in KB/s or MB/s by size.
 */
package com.zalvetra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void listTextsReadAsTheScreensShowThem() {
        assertEquals("25%", StringUtils.formattedDecimalToPercentage(300.0 / 1200.0, 0));
        assertEquals("2", StringUtils.subZeroAndDot("2.0"));
        assertEquals("2.5", StringUtils.subZeroAndDot("2.50"));
        assertEquals("10", StringUtils.subZeroAndDot("10"));
        assertEquals("01:02:05", StringUtils.second2HD(3725));
        assertEquals("05", StringUtils.int2strOf2(5));
        assertEquals("138****5678", StringUtils.getStarMobile("13812345678"));
        assertEquals("512.0KB/s", StringUtils.getFormatSpeed(512 * 1024));
        assertEquals("1.5MB/s", StringUtils.getFormatSpeed(1.5 * 1024 * 1024));
    }

    @Test
    public void loginRefusesPasswordsWithSpecialCharacters() {
        // Letters, digits and the underscore pass, while an at sign, a space or a full-width comma
        // count as special.
        assertFalse(StringUtils.isSpecialChar("abc123_"));
        assertTrue(StringUtils.isSpecialChar("abc@123"));
        assertTrue(StringUtils.isSpecialChar("abc 123"));
        assertTrue(StringUtils.isSpecialChar("abc，123"));
    }

    @Test
    public void chatAvatarComesFromTheNamesMd5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.md5("abc"));
    }
}
