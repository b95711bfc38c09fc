/*
 * Holds one Ktor AttributeKey, created once at class load, so every caller shares that instance.
 */
package http.request;

public abstract class BodyTypeKeys {
    private static final io.ktor.util.AttributeKey bodyTypeAttributeKey = new io.ktor.util.AttributeKey("BodyTypeAttributeKey");

    public static final io.ktor.util.AttributeKey getBodyTypeAttributeKey() {
        return bodyTypeAttributeKey;
    }
}
