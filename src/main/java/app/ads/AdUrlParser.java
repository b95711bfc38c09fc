package app.ads;

import android.util.Base64;

import com.solbevio.aspect.ads.model.Ad;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Regex-based helpers for extracting links and package names for ads.
 */
public abstract class AdUrlParser {

    public static String decrypt(String encoded) {
        try {
            byte[] bytes = "1234567890123456".getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKey);
            byte[] decodedBytes = Base64.decode(encoded, Base64.NO_WRAP);
            return new String(cipher.doFinal(decodedBytes), "");
        } catch (Exception e) {
            return encoded;
        }
    }

    public static String findFirstMatching(ArrayList<String> strings) {
        if (strings.isEmpty()) {
            return "";
        }
        Iterator<String> it = strings.iterator();
        while (it.hasNext()) {
            String candidate = it.next();
            if (Pattern.compile("").matcher(candidate).find()) {
                return candidate;
            }
        }
        Iterator<String> it2 = strings.iterator();
        while (it2.hasNext()) {
            String candidate = it2.next();
            if (Pattern.compile("").matcher(candidate).find()) {
                return candidate;
            }
        }
        return strings.get(0);
    }

    public static String firstItem(ArrayList<String> strings) {
        if (strings.isEmpty()) {
            return "";
        }
        return strings.get(0);
    }

    public static ArrayList<String> extractLinks(String html) {
        ArrayList<String> urls = new ArrayList<>();
        if (html == null) {
            return urls;
        }
        return extractMatches("", html);
    }

    public static String firstGroupMatch(String pattern, String text) {
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        String result = "";
        if (matcher.find()) {
            String group = matcher.group(1);
            result = group != null ? group : "";
        }
        return result.trim();
    }

    public static ArrayList<String> extractMatches(String pattern, String text) {
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> blacklist = AdParser.getKeyList();
        while (matcher.find()) {
            String url = matcher.group(1);
            if (url == null) {
                continue;
            }
            String cleaned = url.replace("", "");
            if (!blacklist.contains(cleaned) && !urls.contains(cleaned) && !cleaned.contains(decrypt("")) && !cleaned.contains(decrypt(""))) {
                boolean hasFirstMarker = cleaned.contains(decrypt(""));
                boolean hasSecondMarker = cleaned.contains(decrypt(""));
                if (!hasFirstMarker || !hasSecondMarker) {
                    urls.add(cleaned);
                }
            }
        }
        return urls;
    }

    public static void normalizeAd(Ad ad) {
        String storeUrlRaw = ad.getStoreUrl();
        String adPkg = ad.getAdPkg();
        if (storeUrlRaw == null || storeUrlRaw.isEmpty()) {
            return;
        }

        String urlPkg = firstGroupMatch(decrypt(""), storeUrlRaw);
        if (isPackageMissing(adPkg) && (storeUrlRaw.startsWith(decrypt("")) || storeUrlRaw.startsWith(decrypt(""))) && !urlPkg.isEmpty()) {
            ad.setAdPkg(urlPkg);
        } else if (isPackageMissing(adPkg) && (storeUrlRaw.contains(decrypt("")) || storeUrlRaw.contains(decrypt("")))) {
            String encoded = firstGroupMatch(decrypt(""), storeUrlRaw);
            String decoded = UrlDecoder.urlDecode(encoded, StandardCharsets.UTF_8.name());
            ad.setStoreUrl(decoded);
            String pkg = firstGroupMatch(decrypt(""), decoded);
            if (!pkg.isEmpty()) {
                ad.setAdPkg(pkg);
            }
        } else if (isPackageMissing(adPkg) && storeUrlRaw.contains(decrypt(""))) {
            String value = firstGroupMatch(decrypt(""), storeUrlRaw)
                    .replace(decrypt(""), "")
                    .replace(decrypt(""), "")
                    .replace(decrypt(""), "")
                    .replace(decrypt(""), "");
            String pkg = firstGroupMatch(decrypt(""), value);
            if (!pkg.isEmpty()) {
                ad.setAdPkg(pkg);
                ad.setStoreUrl(decrypt("") + pkg);
            }
        }
    }

    public static boolean isPackageMissing(String pkg) {
        return pkg == null || pkg.isEmpty() || firstGroupMatch(decrypt(""), pkg).isEmpty();
    }

    public static ArrayList<String> extractFilteredLinks(String text) {
        ArrayList<String> urls = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return urls;
        }
        String pattern = decrypt("");
        ArrayList<String> strings = extractMatches(pattern, text);
        return strings;
    }

    public static ArrayList<String> extractIds(String html) {
        if (html == null || html.isEmpty()) {
            return new ArrayList<>();
        }
        String pattern = decrypt("");
        Matcher matcher = Pattern.compile(pattern).matcher(html);
        ArrayList<String> blacklist = AdParser.getKeyList();
        ArrayList<String> results = new ArrayList<>();
        while (matcher.find()) {
            String id = matcher.group(1);
            if (id == null) {
                continue;
            }
            String cleaned = id.replace("", "");
            if (!blacklist.contains(cleaned) && !results.contains(cleaned)) {
                results.add(cleaned);
            }
        }
        Iterator<String> it = results.iterator();
        while (it.hasNext()) {
            String entry = it.next();
        }
        return results;
    }
}
