package text;

/** Fills a placeholder ("%d", "%s") of a loaded string. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Every occurrence of placeholder in source is replaced by value. */
    public static String replacePlaceholder(String source, String placeholder, String value) {
        return source.replace(placeholder, value);
    }
}
