package app.text;

/**
 * Kotlin's string helpers (StringsKt) as the decompiled callers name them; startsWith and equals
 * carry the default-argument mask that the compiler passes (ignored: the given flag counts).
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean hasText(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask) {
        return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) return a == b;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static String concat(String a, Object b) {
        return a + b;
    }
}
