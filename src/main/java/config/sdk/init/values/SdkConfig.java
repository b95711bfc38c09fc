package config.sdk.init.values;

/**
 * The keys that UnityPlayerActivity hands to MJSDK.initSDK: the init key, the SDK key and config,
 * and the Yandex key. This copy holds none of the owner's values.
 */
public enum SdkConfig {
    PRIMARY(""),
    SECONDARY(""),
    TERTIARY("");

    private final String value;

    SdkConfig(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
