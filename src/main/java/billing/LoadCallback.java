package billing;

/** Hears that the ad config asset was copied and handed to the native side (ad.banner.AdAssetLoader). */
public interface LoadCallback {
    void onLoaded();
}
