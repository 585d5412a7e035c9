/*
 * Measures and formats storage sizes: one method adds up the bytes of all files under a folder,
 * and the other turns a byte count into text with the largest fitting unit and two decimal places.
 */
package com.milatec.monkanseowon.utils;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {


    // 获取文件大小
    public static long getFolderSize(File file) throws Exception {
        // Adds file lengths recursively, going into each subfolder. Example: a folder holding a
        // 100-byte file and a subfolder with a 50-byte file returns 150.
        long size = 0;
        try {
            // listFiles returns null for a path that is not a readable directory; the loop then
            // throws, the catch logs it, and the size reached so far (0 here) is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // 格式化文件大小
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is at least 1.
        // Example: 1536 gives 1.5 KB, returned as "1.50KB"; 500 returns "500.0Byte" because the
        // raw double is joined as it is.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes the BigDecimal hold the short printed form of
            // the double, not its full binary value, before rounding half up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Values of 1024 GB or more end up here as terabytes.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
