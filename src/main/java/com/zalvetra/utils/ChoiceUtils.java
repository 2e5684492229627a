/*
 * Converts between an option's zero-based position and its capital letter.
 */
package com.zalvetra.utils;

/**
 * 选项位置和选项字母的对应：0 为 "A"，1 为 "B"……
 */
public class ChoiceUtils {

    public static String getChoice(int position) {
        // Adds position to 'A': 2 gives "C".
        return String.valueOf((char) ('A' + position));
    }

    /**
     * 选项字母的位置，不是单个大写字母时为 -1
     */
    public static int getChoicePosition(String choice) {
        if (choice == null || choice.length() != 1 || choice.charAt(0) < 'A' || choice.charAt(0) > 'Z') {
            return -1;
        }
        // "C" gives 2.
        return choice.charAt(0) - 'A';
    }
}
