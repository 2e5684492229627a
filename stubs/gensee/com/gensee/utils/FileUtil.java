package com.gensee.utils;

import java.io.File;

/**
 * Stand-in for the live-class SDK's FileUtil (a plain stand-in: the live-video service is not
 * rebuilt): deletes a file.
 */
public class FileUtil {
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
