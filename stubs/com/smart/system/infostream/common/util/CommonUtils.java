// Stand-in for the maker's news SDK (infostream): its small list and text helpers.
package com.smart.system.infostream.common.util;

import java.util.Collection;
import java.util.List;

public class CommonUtils {

    public static <T> T getListIndex(List<T> list, int index) {
        return com.smart.system.commonlib.CommonUtils.getListIndex(list, index);
    }

    public static int getTextLength(String text) {
        return text == null ? 0 : text.length();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
