package com.luck.picture.lib.config;

/**
 * Stand-in for the picture selector's PictureConfig (the library is not served by the registry),
 * written from the app's calls. CHOOSE_REQUEST is the request code the app's result switches
 * also name as 188.
 */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    /** Selection mode in which more than one image may be chosen. */
    public static final int MULTIPLE = 2;
}
