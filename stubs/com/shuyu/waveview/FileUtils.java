// Stand-in for com.shuyu.waveview.FileUtils: the one file helper the app uses.
package com.shuyu.waveview;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
