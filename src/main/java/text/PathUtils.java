package text;

/** Joins database path parts with one "/" between them. */
public final class PathUtils {
    private PathUtils() {
    }

    public static String combine(String first, String second) {
        if (first.isEmpty()) {
            return second;
        }
        if (second.isEmpty()) {
            return first;
        }
        return first.replaceAll("/+$", "") + "/" + second.replaceAll("^/+", "");
    }
}
