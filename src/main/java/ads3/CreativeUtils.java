package ads3;

/** Joins an ad/unit id and a separator; callers append the creative id after it (MAX custom data). */
public final class CreativeUtils {
    public static String concat(String id, String separator) {
        return id + separator;
    }
}
