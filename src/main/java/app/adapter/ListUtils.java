/*
 * Small static helpers: a size offset, a name for flexibility codes, and a four-string append.
 */
package app.adapter;

import java.util.List;

public final class ListUtils {

    /**
     * Returns size plus offset minus index. For example, size 5, offset 2 and index 3 give 4. The
     * result can be negative.
     */
    public static int adjustedSize(List<?> list, int offset, int index) {
        return list.size() + offset - index;
    }

    public static String flexibilityName(int flexibility) {
        if (flexibility == 1) return "INFLEXIBLE";
        if (flexibility == 2) return "FLEXIBLE_UPPER_BOUND";
        if (flexibility == 3) return "FLEXIBLE_LOWER_BOUND";
        // Any code other than 1, 2 or 3 returns the four-letter text "null", not a null reference.
        return "null";
    }

    public static String concatFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        // Returns the builder's whole content, including any text it held before this call.
        return sb.toString();
    }
}
