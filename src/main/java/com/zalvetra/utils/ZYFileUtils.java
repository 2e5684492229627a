/*
 * Deletes a file or a directory depth-first; entries go before their directory, because
 * File.delete fails on a non-empty one.
 */
package com.zalvetra.utils;

import java.io.File;

/**
 * 文件操作
 */
public class ZYFileUtils {

    /**
     * 删除文件；是目录时连同其中的文件一起删除
     */
    public static void DeleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                DeleteFile(child);
            }
        }
        file.delete();
    }
}
