/*
 * Turns ad JSON into Ad records held by AdRegistry. parseAd reads platform, package, type, store
 * URL and two ids from separate keys. It fetches or creates the Ad for the max id, platform value
 * and type, then fills it with merged fields and with links scanned from the whole JSON text.
 * reportAd handles a different shape: it pulls the id, store data and package out of one string
 * field by pattern matches and logs the result. Every key, prefix and pattern passes through
 * decryptString first, so a value that fails to decrypt is used as written.
 */
package ads.parse;

import app.ads.AdRegistry;
import app.ads.AdUrlParser;
import app.ads.AppLogger;
import app.ads.ReflectConstants;

import android.util.Base64;

import com.solbevio.aspect.ads.model.Ad;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import adtypes.AdPlatform;
import adtypes.AdType;

public abstract class AdParser {
    /**
     * Returns the registry's Ad, so the setters below overwrite any earlier values held for the
     * same key, apart from the package and store URL merges.
     */
    public static Ad parseAd(final JSONObject adObject) {
        final String adPlat = adObject.optString(decryptString(""));
        final String adPkg = adObject.optString(decryptString(""));
        final String adType = adObject.optString(decryptString(""));
        final AdType adTypeEnum = AdRegistry.toAdType(adType);
        String storeUrl = adObject.optString(decryptString(""));
        // Swaps one substring for another in matching store URLs before the URL is merged with the
        // stored one.
        if (storeUrl != null && storeUrl.startsWith(decryptString(""))) {
            storeUrl = storeUrl.replace(decryptString(""), decryptString(""));
        }
        final String cid = adObject.optString(decryptString(""));
        final String maxCid = adObject.optString(decryptString(""));
        final AdPlatform adPlatformEnum = AdPlatform.fromName(adPlat);
        // The same maxCid, platform value and type give back the Ad seen before, which is what
        // lets the next two steps keep earlier values.
        Ad ad = AdRegistry.getOrCreateAd(maxCid, adPlatformEnum.value, adType);
        // Keeps the stored package only when one exists and the incoming one is empty; any
        // non-empty incoming package wins.
        String actualAdPkg =
                ad.getAdPkg() != null && !ad.getAdPkg().isEmpty() && adPkg.isEmpty() ? ad.getAdPkg()
                        : adPkg;
        // Keeps the stored store URL when one exists and the incoming URL is empty or starts with
        // the given prefix; otherwise the incoming URL replaces it.
        String actualStoreUrl = ad.getStoreUrl() != null &&
                !ad.getStoreUrl().isEmpty() && (storeUrl.isEmpty() || storeUrl.startsWith(decryptString(""))) ?
                ad.getStoreUrl() : storeUrl;
        final String storeData = adObject.optString(decryptString(""));
        // Scans the serialized text of the whole object, so links inside any nested field are
        // found too.
        final String creatives = adObject.toString();
        final ArrayList<String> imageUrls = AdUrlParser.extractLinks(creatives);
        final ArrayList<String> iconCandidates = AdUrlParser.extractIds(creatives);
        final String iconUrl = AdUrlParser.findFirstMatching(imageUrls);
        final ArrayList<String> matchingVideos = AdUrlParser.extractFilteredLinks(creatives);
        // Prefers the explicit field; when it is empty, falls back to the first of the filtered
        // links.
        final String actualVideoLink = storeData.isEmpty() ? AdUrlParser.firstItem(matchingVideos) : storeData;
        ad.setIconUrl(iconUrl)
                .setAdPkg(actualAdPkg)
                .setStoreUrl(actualStoreUrl)
                .setVidUrl(actualVideoLink)
                .setAdType(adTypeEnum.value)
                .setAdPlatNet(adPlat)
                .setAdPlatVer(ReflectConstants.adPlatVersion)
                .setAdPlat(adPlatformEnum.value)
                .setCid(cid)
                .setMaxCid(maxCid)
                .setImages(imageUrls)
                .setHttpUrls(iconCandidates)
                .setVideos(matchingVideos);
        return ad;
    }

    /** Decrypts a Base64-encoded AES value; returns the input unchanged if that fails. */
    public static String decryptString(final String encoded) {
        // Any exception from decoding, cipher setup or decryption lands in the catch, so input
        // that is not ciphertext comes back unchanged.
        try {
            final byte[] keyBytes = "1234567890123456".getBytes();
            final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            final byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);
            final byte[] decrypted = cipher.doFinal(decoded);
            return new String(decrypted, "");
        } catch (Exception e) {
            return encoded;
        }
    }

    /**
     * The id, store data and package all come from matches on one string field here, rather than
     * from separate keys as in parseAd.
     */
    public static void reportAd(final JSONObject ad) {
        if (ad == null) return;

        final String creativeStr = ad.optString(decryptString(""));
        final String storeData = AdUrlParser.firstGroupMatch(decryptString(""), creativeStr);
        final String cid = AdUrlParser.firstGroupMatch(decryptString(""), creativeStr);
        // Without an id there is no registry key, so nothing is created, changed or logged.
        if (cid.isEmpty()) return;
        // Registers under the default platform with a null type, then records the same id as
        // maxCid.
        final Ad adObj = AdRegistry.getOrCreateAd(cid, AdPlatform.DEFAULT_PLATFORM.value, null);
        adObj.setMaxCid(cid);
        if (!storeData.isEmpty()) {
            adObj.setStoreUrl(storeData);
            // The package is searched for only inside the store data; an empty match leaves any
            // earlier package in place.
            final String appPkg = AdUrlParser.firstGroupMatch(decryptString(""), storeData);
            if (!appPkg.isEmpty()) adObj.setAdPkg(appPkg);
        }
        AppLogger.INSTANCE.logDebug(decryptString("") + adObj.parseJsonString());
    }
}
