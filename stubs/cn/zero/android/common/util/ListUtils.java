// Stand-in for cn.zero.android.common.util.ListUtils (not served here): null-safe list size checks.
package cn.zero.android.common.util;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
