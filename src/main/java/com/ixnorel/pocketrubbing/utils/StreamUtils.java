/*
 * Closes any number of streams in turn. Close errors are printed and swallowed, so one failing
 * stream does not stop the rest from being closed.
 */
package com.ixnorel.pocketrubbing.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具类
 */
public class StreamUtils {

    /**
     * 关闭流，null 跳过
     */
    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
