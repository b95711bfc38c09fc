/*
 * Turns captured ad-network traffic into Ad records and hands them to ExtractAds. handleAdEvent
 * picks one of two paths by the URL's prefix. The body path walks a JSON array of ad entries and
 * sends each one to a platform-specific parser chosen by AdPlatform ordinal. The URL path reads
 * the network and format from the dest map and pulls key/value pairs out of the decoded URL. Every
 * prefix, JSON key and match pattern comes from decryptValue or a parser class's decrypt method,
 * and an ad that fails isValid is recorded through AdParser.recordAdEvent instead of being sent.
 */
package ads.extract;

import adcore.AdParser;
import app.ads.AdUrlParser;
import app.ads.AppLogger;
import app.ads.UrlDecoder;

import android.util.Base64;
import android.util.Log;

import cimp.CimpAdParser;
import click.ClickAdParser;

import com.solbevio.aspect.ads.capture.ExtractAds;
import com.solbevio.aspect.ads.model.Ad;

import exposure.ExposureAdParser;
import fields.FieldKeys;
import impression.ImpressionAdParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import messages.LogMessages;

import org.json.JSONArray;
import org.json.JSONObject;

import platform.PlatformAdParser;

import adtypes.AdPlatform;
import adtypes.EventType;
import adtypes.ExtractionStage;

import video.VideoAdParser;

public abstract class AdEventExtractor {

    /**
     * Base64-decodes the input with default flags, then runs it through an AES cipher built from a
     * fixed 16-byte key. Any exception along the way, such as bad Base64, bad padding, an
     * unresolvable transformation or charset, is caught and the input itself is returned
     * unchanged, so a null input comes back as null.
     */
    public static String decryptValue(String str) {
        try {
            byte[] bytes = "1234567890123456".getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec);
            byte[] doFinal = cipher.doFinal(Base64.decode(str, 0));
            return new String(doFinal, "");
        } catch (Exception unused) {
            return str;
        }
    }

    /**
     * Dispatches on the URL's prefix. The body path reads only body and the URL path reads only
     * dest, and dest must be non-null there because dest.get is called on it unchecked. A URL
     * matching the first prefix always returns after the body path, even with a null body, so it
     * never reaches the URL path.
     */
    public static void handleAdEvent(String url, Map dest, JSONObject body) {
        if (url == null) {
            return;
        }
        if (url.startsWith(decryptValue(""))) {
            if (body == null) {
                return;
            }
            JSONObject dataObject = body.optJSONObject(decryptValue(""));
            JSONArray adDataList;
            // A missing data object, a missing array and an empty array all end up as null, so the
            // loop below is skipped and the method returns.
            if (dataObject == null || (adDataList = dataObject.optJSONArray(decryptValue(""))) == null || adDataList.length() == 0) {
                adDataList = null;
            }
            if (adDataList != null) {
                for (int i = 0; i < adDataList.length(); i++) {
                    JSONObject adData = adDataList.optJSONObject(i);
                    String adPlatStr = adData.optString(decryptValue(""));
                    // The full body is serialized again for every entry and matched against the
                    // same pattern. Because body never changes, the result is the same on every
                    // pass. An empty match returns from the whole method rather than skipping one
                    // entry, so if the first entry fails the check, no entry is handled.
                    String bodyText = body.toString();
                    if (AdUrlParser.firstGroupMatch(decryptValue(""), bodyText).isEmpty()) {
                        return;
                    }
                    AdPlatform platform = AdPlatform.fromValue(adPlatStr);
                    // Each platform is handled by the parser that matches its position in AdPlatform.
                    switch (platform.ordinal()) {
                        case 0:
                        // Ordinals 0 and 1 share the same parser and are both recorded under
                        // CIMP_NETWORK when invalid. The parser gets a fresh JSONObject rebuilt
                        // from the entry's text, while applyJsonFields is given the original
                        // adData.
                        case 1: {
                            String adJson = adData.toString();
                            try {
                                JSONObject adObject = new JSONObject(adJson);
                                String event = AdUrlParser.firstGroupMatch(CimpAdParser.decrypt(""), adJson);
                                Ad ad = CimpAdParser.parse(adObject);
                                AdParser.applyJsonFields(ad, adData);
                                ad.setPlay(Boolean.TRUE).setExtractionTime(ExtractionStage.PLAY.value);
                                if (!ad.isValid()) {
                                    // Invalid ads are recorded with their raw JSON rather than
                                    // sent, and the parse path is the same for both ordinals.
                                    AdParser.recordAdEvent(adJson, AdPlatform.CIMP_NETWORK.value);
                                } else {
                                    ExtractAds.sendTGACimpOrClickEvent(ad, event, adJson);
                                }
                                break;
                            } catch (Exception e) {
                                Log.e(AppLogger.decrypt(""), CimpAdParser.decrypt("") + e);
                                break;
                            }
                        }
                        // Ordinals 5, 9, 10 and 12 run no parser and only record the raw entry
                        // under their fixed platform value. Case 12 logs failures through
                        // AppLogger.logException instead of Log.e.
                        case 5: {
                            try {
                                AdParser.recordAdEvent(adData.toString(), AdPlatform.DIRECT_NETWORK.value);
                                break;
                            } catch (Exception e) {
                                Log.e(
                                        AppLogger.decrypt(""),
                                        decryptValue("") + e.getMessage());
                                break;
                            }
                        }
                        case 6:
                        case 7: {
                            String adJson = adData.toString();
                            try {
                                JSONObject adObject = new JSONObject(adJson);
                                // The platform value comes from a pattern match on the entry's own
                                // text, not from the switch's platform. An entry routed here as
                                // ordinal 6 can therefore be parsed and recorded under a different
                                // platform value.
                                String platformValue = AdPlatform.fromValue(AdUrlParser.firstGroupMatch(PlatformAdParser.decrypt(""), adJson)).value;
                                String event = AdUrlParser.firstGroupMatch(PlatformAdParser.decrypt(""), adJson);
                                Ad ad = PlatformAdParser.parse(adObject, platformValue);
                                ad.setPlay(Boolean.TRUE).setExtractionTime(ExtractionStage.PLAY.value);
                                if (!ad.isValid()) {
                                    AdParser.recordAdEvent(adJson, platformValue);
                                } else {
                                    ExtractAds.sendTGACimpOrClickEvent(ad, event, adJson);
                                }
                                break;
                            } catch (Exception e) {
                                Log.e(AppLogger.decrypt(""), PlatformAdParser.decrypt("") + e.getMessage());
                                break;
                            }
                        }
                        case 8: {
                            String adJson = adData.toString();
                            try {
                                JSONObject adObject = new JSONObject(adJson);
                                String event = AdUrlParser.firstGroupMatch(VideoAdParser.decrypt(""), adJson);
                                Ad ad = VideoAdParser.parse(adObject);
                                ad.setPlay(Boolean.TRUE).setExtractionTime(ExtractionStage.PLAY.value);
                                if (!ad.isValid()) {
                                    AdParser.recordAdEvent(adJson, AdPlatform.VIDEO_NETWORK.value);
                                } else {
                                    ExtractAds.sendTGACimpOrClickEvent(ad, event, adJson);
                                }
                                break;
                            } catch (Exception e) {
                                Log.e(AppLogger.decrypt(""), VideoAdParser.decrypt("") + e.getMessage());
                                break;
                            }
                        }
                        // Same record-only handling as case 5, under FORWARDED_NETWORK.
                        case 9: {
                            String adJson = adData.toString();
                            try {
                                AdParser.recordAdEvent(adJson, AdPlatform.FORWARDED_NETWORK.value);
                                break;
                            } catch (Exception e) {
                                Log.e(
                                        AppLogger.decrypt(""),
                                        decryptValue("") + e.getMessage());
                                break;
                            }
                        }
                        case 10: {
                            try {
                                AdParser.recordAdEvent(adData.toString(), AdPlatform.RELAYED_NETWORK.value);
                                break;
                            } catch (Exception e) {
                                Log.e(AppLogger.decrypt(""),
                                        LogMessages.decrypt("") + e.getMessage());
                                break;
                            }
                        }
                        // No parser here: the id, format, cid and event are each taken from the
                        // entry text by a separate pattern. Only formats whose AdType ordinal is
                        // 0, 2 or 4 go on. Any other format, for example one mapping to ordinal 3,
                        // breaks out without recording anything.
                        case 11: {
                            String adJson = adData.toString();
                            try {
                                String adId = AdUrlParser.firstGroupMatch(FieldKeys.decrypt(""), adJson);
                                String adFormat = AdUrlParser.firstGroupMatch(FieldKeys.decrypt(""), adJson);
                                String cid = AdUrlParser.firstGroupMatch(FieldKeys.decrypt(""), adJson);
                                String event = AdUrlParser.firstGroupMatch(FieldKeys.decrypt(""), adJson);
                                int adTypeOrdinal = AdParser.toAdType(adFormat).ordinal();
                                if (adTypeOrdinal != 0 && adTypeOrdinal != 2 && adTypeOrdinal != 4) {
                                    break;
                                }
                                // The ad is looked up or created by adId with a null platform. It
                                // skips the setPlay and isValid steps the other cases use and is
                                // sent as is.
                                Ad ad = AdParser.getOrCreateAd(adId, null, adFormat);
                                // An empty cid match leaves any cid already on the ad untouched.
                                if (!cid.isEmpty()) {
                                    ad.setCid(cid);
                                }
                                ExtractAds.sendTGACimpOrClickEvent(ad, event, adJson);
                                break;
                            } catch (Exception e) {
                                Log.e(AppLogger.decrypt(""), FieldKeys.decrypt("") + e.getMessage());
                                break;
                            }
                        }
                        case 12: {
                            String adJson = adData.toString();
                            try {
                                AdParser.recordAdEvent(adJson, AdPlatform.LOGGED_NETWORK.value);
                                break;
                            } catch (Exception e) {
                                AppLogger.logException(e);
                                break;
                            }
                        }
                        case 15: {
                            String adJson = adData.toString();
                            try {
                                JSONObject adObject = new JSONObject(adJson);
                                String event = AdUrlParser.firstGroupMatch(ImpressionAdParser.decrypt(""), adJson);
                                Ad ad = ImpressionAdParser.parse(adObject);
                                ad.setPlay(Boolean.TRUE).setExtractionTime(ExtractionStage.PLAY.value);
                                if (!ad.isValid()) {
                                    AdParser.recordAdEvent(adJson, AdPlatform.IMPRESSION_NETWORK.value);
                                } else {
                                    ExtractAds.sendTGACimpOrClickEvent(ad, event, adJson);
                                }
                                break;
                            } catch (Exception e) {
                                Log.e(
                                    AppLogger.decrypt(""),
                                    ImpressionAdParser.decrypt("") + e.getMessage());
                                break;
                            }
                        }
                        // Unlike the other parser cases, the event match runs before the try, so
                        // an exception from it is not caught by this case's handler.
                        case 16: {
                            String adJson = adData.toString();
                            String event = AdUrlParser.firstGroupMatch(ClickAdParser.decrypt(""), adJson);
                            try {
                                Ad ad = ClickAdParser.parse(new JSONObject(adJson));
                                ad.setPlay(Boolean.TRUE).setExtractionTime(ExtractionStage.PLAY.value);
                                if (!ad.isValid()) {
                                    AdParser.recordAdEvent(adJson, AdPlatform.CLICK_NETWORK.value);
                                } else {
                                    ExtractAds.sendTGACimpOrClickEvent(ad, event, adJson);
                                }
                                break;
                            } catch (Exception e) {
                                Log.e(AppLogger.decrypt(""), ClickAdParser.decrypt("") + e);
                                break;
                            }
                        }
                        // Like ordinals 0 and 1, the raw adData is passed to applyJsonFields after
                        // the parser runs on a rebuilt copy.
                        case 17: {
                            String adJson = adData.toString();
                            try {
                                JSONObject adObject = new JSONObject(adJson);
                                String event = AdUrlParser.firstGroupMatch(ExposureAdParser.decrypt(""), adJson);
                                Ad ad = ExposureAdParser.parse(adObject);
                                AdParser.applyJsonFields(ad, adData);
                                ad.setPlay(Boolean.TRUE).setExtractionTime(ExtractionStage.PLAY.value);
                                if (!ad.isValid()) {
                                    AdParser.recordAdEvent(adJson, AdPlatform.EXPOSURE_NETWORK.value);
                                } else {
                                    ExtractAds.sendTGACimpOrClickEvent(ad, event, adJson);
                                }
                                break;
                            } catch (Exception e) {
                                Log.e(
                                    AppLogger.decrypt(""),
                                        ExposureAdParser.decrypt("") + e);
                                break;
                            }
                        }
                        // Ordinals with no case of their own (2, 3, 4, 13, 14 and anything past
                        // 17) are recorded under the platform's own value.
                        default: {
                            try {
                                AdParser.recordAdEvent(adData.toString(), platform.value);
                                break;
                            } catch (Exception e) {
                                Log.e(AppLogger.decrypt(""),
                                        decryptValue("") + e.getMessage());
                                break;
                            }
                        }
                    }
                }
                return;
            }
            return;
        }
        // Second path: two other URL prefixes whose details come from dest and the URL itself. A
        // missing network entry in dest ends the method, and the four excluded platforms are
        // skipped entirely.
        if (url.startsWith(decryptValue("")) || url.startsWith(decryptValue(""))) {
            Object networkValue = dest.get(decryptValue(""));
            String network = networkValue != null ? String.valueOf(networkValue) : null;
            if (network != null) {
                AdPlatform networkPlatform = AdPlatform.fromValue(network);
                if (networkPlatform != AdPlatform.HOUSE_NETWORK && networkPlatform != AdPlatform.PARTNER_NETWORK && networkPlatform != AdPlatform.EXCHANGE_NETWORK && networkPlatform != AdPlatform.SERVER_NETWORK) {
                    Object adFormatValue = dest.get(decryptValue(""));
                    String adFormat = adFormatValue != null ? String.valueOf(adFormatValue) : null;
                    // With no format in dest, adType is the empty string, while adFormat stays
                    // null for getOrCreateAd.
                    String adType = adFormat != null ? AdParser.toAdType(adFormat).value : "";
                    String decodedUrl = UrlDecoder.urlDecode(url, decryptValue(""));
                    HashMap params = new HashMap();
                    // Collects key/value pairs from the decoded URL.
                    Matcher matcher = Pattern.compile(UrlDecoder.decrypt("")).matcher(decodedUrl);
                    while (matcher.find()) {
                        // Group 1 is the key and group 2 the value. A key that appears twice keeps
                        // its last value, because put overwrites.
                        String key = matcher.group(1);
                        String value = matcher.group(2);
                        params.put(key, value);
                    }
                    // A missing or empty id value means nothing is created or sent for this URL.
                    String maxCid = (String) params.get(decryptValue(""));
                    if (maxCid != null && !maxCid.isEmpty()) {
                        Ad ad = AdParser.getOrCreateAd(maxCid, networkPlatform.value, adFormat);
                        Boolean bool = Boolean.TRUE;
                        ad.setPlay(bool);
                        ad.setMaxCid(maxCid);
                        ad.setAdPlatNet(network);
                        // One timestamp is taken and reused, so the impression or click time
                        // matches the moment this URL was handled.
                        long nowMillis = Ad.getUTCMillsSeconds();
                        ad.setAdType(adType);
                        // The decoded URL's prefix picks the event kind. A URL matching neither
                        // prefix still updates the ad's play flag, ids, network and type, but gets
                        // no event type or timestamp.
                        if (decodedUrl.startsWith(decryptValue(""))) {
                            ad.setCimpEventTs(nowMillis);
                            ad.setEventType(EventType.ImpressionEvent.value);
                        } else if (decodedUrl.startsWith(decryptValue(""))) {
                            ad.setEventType(EventType.ClickEvent.value);
                            ad.setClick(bool);
                            // Each click adds one to the stored count, for example 2 becomes 3,
                            // and appends the same timestamp to the ad's click history.
                            ad.setClickCount(ad.getClickCount() + 1);
                            ad.setClickEventTs(nowMillis);
                            ad.getClickEventTsList().add(Long.valueOf(nowMillis));
                        }
                        // The send check uses the ad's adPlat, not the network just stored with
                        // setAdPlatNet. An ad reached through this path is sent only if its adPlat
                        // is one of these three platforms.
                        String adPlat = ad.getAdPlat();
                        if (new ArrayList<>(Arrays.asList(AdPlatform.TRACKED_NETWORK.value, AdPlatform.REPORTED_NETWORK.value, AdPlatform.ANALYTICS_NETWORK.value)).contains(adPlat)) {
                            ExtractAds.sendTGAEvent(ad, "");
                        }
                    }
                }
            }
        }
    }
}
