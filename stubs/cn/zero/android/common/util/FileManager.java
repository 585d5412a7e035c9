// Stand-in for cn.zero.android.common.util.FileManager (not served here): empties the app's cache,
// Glide's photo cache included. Reaches the application through xUtils' x.app(); run it off the main
// thread (Glide clears its disk cache only there).
package cn.zero.android.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import org.xutils.x;

import java.io.File;

public class FileManager {

    public static void clearCacheFiles() {
        Context context = x.app();
        File photoCache = Glide.getPhotoCacheDir(context);
        Glide.get(context).clearDiskCache();
        deleteContents(context.getCacheDir(), photoCache);
        deleteContents(context.getExternalCacheDir(), photoCache);
    }

    /** Deletes everything inside dir except keep (which Glide has already emptied itself). */
    private static void deleteContents(File dir, File keep) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.equals(keep)) continue;
            if (file.isDirectory()) deleteContents(file, keep);
            file.delete();
        }
    }
}
