package com.ixririo.outsource.shopping.entity;

import java.io.IOException;

/**
 * 文件权限
 */
public class PathUtil {

    /**
     * Runs chmod on the path, e.g. chmod("644", file) so the installer may read a downloaded apk
     * that no other app may write.
     * A failure is only printed.
     */
    public static void chmod(String permission, String path) {
        try {
            Runtime.getRuntime().exec(new String[]{"chmod", permission, path}).waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
