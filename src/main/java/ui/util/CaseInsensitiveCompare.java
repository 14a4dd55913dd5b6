/*
 * Orders two character sequences ignoring case, lowering a pair of characters only when they
 * differ; the sign of the result follows String.compareTo.
 */
package ui.util;

public class CaseInsensitiveCompare {

    public static int compareIgnoreCase(CharSequence cs1, CharSequence cs2) {
        int l1 = cs1.length();
        int l2 = cs2.length();
        int lim = l1 < l2 ? l1 : l2;
        int k = 0;
        while (k < lim) {
            char c1 = cs1.charAt(k);
            char c2 = cs2.charAt(k);
            if (c1 != c2) {
                c1 = Character.toLowerCase(c1);
                c2 = Character.toLowerCase(c2);
                if (c1 != c2) {
                    return c1 - c2;
                }
            }
            k++;
        }
        // With an equal prefix the shorter sorts first, e.g. "ab" vs "ABC" gives 2 - 3 = -1.
        return l1 - l2;
    }
}
