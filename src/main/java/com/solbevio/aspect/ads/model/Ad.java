/*
 * Holds one ad's metadata as a mutable record with chainable setters and turns it into JSON for
 * logging or reporting. The constructor seeds load time, click state, an empty click-timestamp
 * list, a random uuid, expire type 0 and the SDK version, so a fresh instance already carries
 * those values. The icon, store and video URL setters adjust their input before storing it, and
 * setVideos sorts the list it receives. Both parseJsonString variants serialise the non-null,
 * non-transient fields with snake_case names through EncryptedStringAdapter and nest the result
 * under one key; the one-argument variant can also append chunked command parameters.
 */
package com.solbevio.aspect.ads.model;

import sorting.AdLoadState;

import app.ads.EncryptedStringAdapter;
import app.ads.AppLogger;
import app.ads.AdParser;
import app.ads.AdUrlParser;
import app.ads.UrlDecoder;

import android.util.Base64;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbevio.aspect.ads.capture.ExtractAds;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import platform.AdPlatform;

public class Ad {
    private String iconUrl;
    private String adGameName;
    private String adPkg;
    private String storeUrl;
    private String imgUrl;
    private String appDesc;
    private String vidUrl;
    private Integer vidDurationSec;
    private String playableUrl;
    private String adType;
    private String adPlatNet;
    private String adPlat;
    private String adPlatVer;
    private String extractionTime;
    private Long adLoadTs;
    private String cid;
    private String maxCid;
    private Boolean isPlay;
    private String sdkVer;
    private List<String> images;
    private List<String> videos;
    private List<String> texts;
    private Integer clickCount;
    private List<String> dspDomains;
    private String adDomains;
    private String buyerId;
    private String adRevenue;
    private String eventType;
    private Boolean isClick;
    private Long cimpEventTs;
    private Long clickEventTs;
    private String vidResolution;
    private String iconSize;
    /**
     * Being transient keeps Gson from writing this list into JSON, yet equals and hashCode still
     * compare it.
     */
    private transient List<Long> clickEventTsList;
    private String endcardUrl;
    private Integer vidSize;
    private Integer expireType;
    /**
     * A fresh random UUID per instance; it is left out of equals and hashCode, as are dspId,
     * dspName, httpUrls and expireType, so records differing only in these compare equal.
     */
    private String uuid;
    private String dspId;
    private String dspName;
    private List<String> httpUrls;

    /**
     * Calendar.getTimeInMillis returns milliseconds since the epoch, which is the same in every
     * time zone, so the zone set here does not change the result; it is simply the current epoch
     * time in milliseconds.
     */
    public static long getUTCMillsSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(decrypt("")));
        long utc = calendar.getTimeInMillis();
        return utc;
    }

    /**
     * Cuts s into consecutive pieces of at most length characters, the last one shorter when the
     * length does not divide evenly: "abcdefg" with length 3 gives "abc", "def", "g". Null, empty
     * or a non-positive length give an empty list rather than an error.
     */
    private List<String> splitByLength(String s, int length) {
        List<String> result = new ArrayList<>();
        if (s == null || s.isEmpty() || length <= 0) {
            return result;
        }
        int start = 0;
        int len = s.length();
        while (start < len) {
            // Math.min keeps the last slice inside the string: with len 7 and start 6, end is 7,
            // not 9.
            int end = Math.min(start + length, len);
            result.add(s.substring(start, end));
            start = end;
        }
        return result;
    }

    public Ad(){
        // setSdkVer returns void, unlike the other setters, so it has to stay the last call in
        // this chain. Click count starts at 0 and the timestamp list as a new mutable ArrayList.
        setAdLoadTs(getUTCMillsSeconds()).setClick(false).setClickCount(0).setClickEventTsList(new ArrayList<>()).setUuid(
                UUID.randomUUID().toString()).setExpireType(0).setSdkVer(ExtractAds.getVersion());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Ad ad = (Ad) o;
        // Compares exactly the fields that hashCode hashes, which keeps the equals/hashCode
        // contract; a field added to one must be added to the other.
        return Objects.equals(clickCount, ad.clickCount) && Objects.equals(cimpEventTs, ad.cimpEventTs) && Objects.equals(clickEventTs, ad.clickEventTs) && Objects.equals(vidSize, ad.vidSize) && Objects.equals(vidUrl, ad.vidUrl)
                && Objects.equals(vidDurationSec, ad.vidDurationSec) && Objects.equals(iconUrl, ad.iconUrl) && Objects.equals(adGameName, ad.adGameName) && Objects.equals(adPkg, ad.adPkg)
                && Objects.equals(storeUrl, ad.storeUrl) && Objects.equals(imgUrl, ad.imgUrl) && Objects.equals(appDesc, ad.appDesc) && Objects.equals(playableUrl, ad.playableUrl)
                && Objects.equals(adType, ad.adType) && Objects.equals(adPlatNet, ad.adPlatNet) && Objects.equals(adPlat, ad.adPlat) && Objects.equals(adPlatVer, ad.adPlatVer)
                && Objects.equals(adLoadTs, ad.adLoadTs) && Objects.equals(cid, ad.cid) && Objects.equals(maxCid, ad.maxCid) && Objects.equals(isPlay, ad.isPlay)
                && Objects.equals(extractionTime, ad.extractionTime) && Objects.equals(sdkVer, ad.sdkVer) && Objects.equals(images, ad.images) && Objects.equals(videos, ad.videos)
                && Objects.equals(texts, ad.texts) && Objects.equals(dspDomains, ad.dspDomains) && Objects.equals(adDomains, ad.adDomains) && Objects.equals(buyerId, ad.buyerId)
                && Objects.equals(adRevenue, ad.adRevenue) && Objects.equals(eventType, ad.eventType) && Objects.equals(isClick, ad.isClick) && Objects.equals(vidResolution, ad.vidResolution)
                && Objects.equals(iconSize, ad.iconSize) && Objects.equals(clickEventTsList, ad.clickEventTsList) && Objects.equals(endcardUrl, ad.endcardUrl);
    }

    public String getAdDomains() {
        return adDomains;
    }

    public String getAdGameName() {
        return adGameName;
    }

    public Long getAdLoadTs() {
        return adLoadTs;
    }

    public String getAdPkg() {
        return adPkg;
    }

    public String getAdPlat() {
        return adPlat;
    }

    public String getAdPlatNet() {
        return adPlatNet;
    }

    public String getAdPlatVer() {
        return adPlatVer;
    }

    public String getAdRevenue() {
        return adRevenue;
    }

    public String getAdType() {
        return adType;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getCid() {
        return cid;
    }

    public Long getCimpEventTs() {
        return cimpEventTs;
    }

    public Boolean getClick() {
        return isClick;
    }

    public Integer getClickCount() {
        return clickCount;
    }

    public Long getClickEventTs() {
        return clickEventTs;
    }

    public List<Long> getClickEventTsList() {
        return clickEventTsList;
    }

    public List<String> getDspDomains() {
        return dspDomains;
    }

    public String getDspId() {
        return dspId;
    }

    public String getDspName() {
        return dspName;
    }

    public String getEndcardUrl() {
        return endcardUrl;
    }

    public String getEventType() {
        return eventType;
    }

    public Integer getExpireType() {
        return expireType;
    }

    public String getExtractionTime() {
        return extractionTime;
    }

    public List<String> getHttpUrls() {
        return httpUrls;
    }

    public String getIconSize() {
        return iconSize;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImages() {
        return images;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMaxCid() {
        return maxCid;
    }

    public Boolean getPlay() {
        return isPlay;
    }

    public String getPlayableUrl() {
        return playableUrl;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public List<String> getTexts() {
        return texts;
    }

    public String getUuid() {
        return uuid;
    }

    public Integer getVidDurationSec() {
        return vidDurationSec;
    }

    public String getVidResolution() {
        return vidResolution;
    }

    public Integer getVidSize() {
        return vidSize;
    }

    public String getVidUrl() {
        return vidUrl;
    }

    public List<String> getVideos() {
        return videos;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, so partly filled records hash without error.
        return Objects.hash(vidUrl, vidDurationSec, iconUrl, adGameName, adPkg, storeUrl, imgUrl, appDesc, playableUrl, adType, adPlatNet, adPlat, adPlatVer, adLoadTs, cid, maxCid, isPlay, extractionTime
                , sdkVer, images, videos, texts, dspDomains, adDomains, buyerId, adRevenue, eventType, isClick, vidResolution, iconSize, clickCount, cimpEventTs, clickEventTs, clickEventTsList, endcardUrl, vidSize);
    }

    public boolean isValid(){
       // False only when store, icon and video URLs are all null or empty and adPlat is null; any
       // one of them present makes the record valid, and an empty adPlat string counts as present.
       return !((storeUrl == null || storeUrl.isEmpty() ) && (iconUrl == null|| iconUrl.isEmpty()) && (vidUrl == null|| vidUrl.isEmpty()) && adPlat == null);
    }

    /**
     * HTML escaping is off so characters such as < and = in URLs stay literal, every String value
     * passes through EncryptedStringAdapter, and names become snake case (adGameName becomes
     * ad_game_name). The object is serialised, parsed back into a tree and nested as the single
     * property of an outer object whose key comes from decrypt. Null fields are omitted because
     * serializeNulls is not enabled.
     */
    public String parseJsonString() {
        // 创建Gson对象并注册自定义的TypeAdapter
        Gson gs = new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(String.class, new EncryptedStringAdapter())
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        // 创建外层JSON对象
        JsonObject adInfoJsonObject = new JsonObject();
        // 将当前对象序列化为JsonElement
        JsonElement jsonElement = JsonParser.parseString(gs.toJson(this));
        // 将其添加为外层JSON对象的一个属性
        adInfoJsonObject.add(decrypt(""), jsonElement);
        // 将JsonObject转换为字符串
        String jsonString = gs.toJson(adInfoJsonObject);
        return jsonString;
    }

    public void printAdInfo(){
        // The JSON is built only for a valid record with logging enabled, so nothing is serialised
        // when logging is off.
        if (this.isValid()) {
            if (AppLogger.INSTANCE.enabled) {
                AppLogger.INSTANCE.logDebug(this.adPlat);
                AppLogger.INSTANCE.logDebug(this.parseJsonString());
            }
        }
    }
    public Ad setAdDomains(String adDomains) {
        this.adDomains = adDomains;
        return this;
    }

    public Ad setAdGameName(String adGameName) {
        this.adGameName = adGameName;
        return this;
    }

    public Ad setAdLoadTs(Long adLoadTs) {
        this.adLoadTs = adLoadTs;
        return this;
    }

    public Ad setAdPkg(String adPkg) {
        this.adPkg = adPkg;
        return this;
    }

    public Ad setAdPlat(String adPlat) {
        this.adPlat = adPlat;
        return this;
    }

    public Ad setAdPlatNet(String adPlatNet) {
        this.adPlatNet = adPlatNet;
        return this;
    }

    public Ad setAdPlatVer(String adPlatVer) {
        this.adPlatVer = adPlatVer;
        return this;
    }

    public Ad setAdRevenue(String adRevenue) {
        this.adRevenue = adRevenue;
        return this;
    }

    public Ad setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public Ad setAppDesc(String appDesc) {
        this.appDesc = appDesc;
        return this;
    }

    public Ad setBuyerId(String buyerId) {
        this.buyerId = buyerId;
        return this;
    }

    public Ad setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public Ad setCimpEventTs(Long cimpEventTs) {
        this.cimpEventTs = cimpEventTs;
        return this;
    }

    public Ad setClick(Boolean click) {
        isClick = click;
        return this;
    }

    public Ad setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
        return this;
    }

    public Ad setClickEventTs(Long clickEventTs) {
        this.clickEventTs = clickEventTs;
        return this;
    }

    public Ad setClickEventTsList(List<Long> clickEventTsList) {
        this.clickEventTsList = clickEventTsList;
        return this;
    }

    public Ad setDspDomains(List<String> dspDomains) {
        this.dspDomains = dspDomains;
        return this;
    }

    public Ad setDspId(String uuid) {
        this.dspId = uuid;
        return this;
    }

    public Ad setDspName(String dname) {
        this.dspName = dname;
        return this;
    }

    public Ad setEndcardUrl(String endcardUrl) {
        this.endcardUrl = endcardUrl;
        return this;
    }

    public Ad setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public Ad setExpireType(Integer expireType) {
        this.expireType = expireType;
        return this;
    }

    public Ad setExtractionTime(String extractionTime) {
        this.extractionTime = extractionTime;
        return this;
    }

    public Ad setHttpUrls(List<String> httpUrls) {
        this.httpUrls = httpUrls;
        return this;
    }

    public Ad setIconSize(String iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public Ad setIconUrl(String iconUrl) {
        if(iconUrl!= null && !iconUrl.isEmpty()){
            iconUrl = iconUrl.replace("","");
        }
        // 判断iconUrl是否在AdParser.getKeyList()中
        if (AdParser.getKeyList().contains(iconUrl)) {
            // A match is stored as an empty string rather than null, so isValid treats the icon as
            // missing.
            this.iconUrl = "";
        } else {
            this.iconUrl = iconUrl;
        }
        return this;
    }

    public Ad setImages(List<String> images) {
        this.images = images;
        return this;
    }

    public Ad setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public Ad setMaxCid(String maxCid) {
        this.maxCid = maxCid;
        return this;
    }

    public Ad setPlay(Boolean play) {
        isPlay = play;
        return this;
    }

    public Ad setPlayableUrl(String playableUrl) {
        this.playableUrl = playableUrl;
        return this;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    /**
     * Rewrites the store URL in two passes. The first is an else-if chain, so only the first
     * matching prefix applies: four branches swap one prefix for another, and the fifth
     * URL-decodes the value as UTF-8 and keeps only the first capture group of a pattern. The
     * second pass takes URLs with either of two prefixes, extracts a capture group and stores a
     * fixed prefix plus that group.
     */
    public Ad setStoreUrl(String storeUrl) {
        if(storeUrl!= null){
            storeUrl = storeUrl.replace("","");
        }
        if (storeUrl != null && storeUrl.startsWith(decrypt(""))) {
            storeUrl = storeUrl.replace(decrypt(""),
                    decrypt(""));
        } else if (storeUrl != null && storeUrl.startsWith(decrypt(""))) {
            storeUrl = storeUrl.replace(decrypt(""),
                    decrypt(""));
        } else if (storeUrl != null && storeUrl.startsWith(decrypt(""))) {
            storeUrl = storeUrl.replace(decrypt(""),
                    decrypt(""));
        } else if (storeUrl != null && storeUrl.startsWith(decrypt(""))) {
            storeUrl = storeUrl.replace(decrypt(""),
                    decrypt(""));
        } else if (storeUrl != null && storeUrl.startsWith(decrypt(""))) {
            // Decoding first lets the pattern match characters that arrive percent-encoded in the
            // raw URL.
            String urlDecoder = UrlDecoder.urlDecode(storeUrl, StandardCharsets.UTF_8.name());
            storeUrl = AdUrlParser.firstGroupMatch(decrypt(""),
                    urlDecoder);
        }

        // 对特定前缀的链接提取第一个匹配分组并重新拼接
        if (storeUrl != null && (storeUrl.startsWith(decrypt("")) ||
                storeUrl.startsWith(decrypt("")))) {
            String firstGroupMatch = AdUrlParser.firstGroupMatch(decrypt(
                    ""), storeUrl);
            // An empty match falls through, so the first-pass result is stored instead of a bare
            // prefix.
            if (!firstGroupMatch.isEmpty()) {
                this.storeUrl = decrypt("") + firstGroupMatch;
                return this;
            }
        }
        this.storeUrl = storeUrl;
        return this;
    }

    public Ad setTexts(List<String> texts) {
        this.texts = texts;
        return this;
    }

    public Ad setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public Ad setVidDurationSec(Integer vidDurationSec) {
        this.vidDurationSec = vidDurationSec;
        return this;
    }

    public Ad setVidResolution(String vidResolution) {
        this.vidResolution = vidResolution;
        return this;
    }

    public Ad setVidSize(Integer vidSize) {
        this.vidSize = vidSize;
        return this;
    }

    public Ad setVidUrl(String vidUrl) {
        // 检查是否为 null 或空字符串
        if(vidUrl!= null && !vidUrl.isEmpty()){
            vidUrl = vidUrl.replace("","");
        }
        this.vidUrl = vidUrl;
        return this;
    }

    public Ad setVideos(List<String> videos) {
        // Collections.sort reorders the caller's list in place, so the caller sees the new order
        // and the field holds that same list; a null or unmodifiable list makes this throw.
        Collections.sort(videos,new AdLoadState());
        this.videos = videos;
        return this;
    }

    @Override
    public String toString() {
        // Covers only a subset of fields, each preceded by a label from decrypt; uuid, DSP data,
        // texts, videos and click timestamps are not included.
        return decrypt("")+adGameName+""+
                decrypt("")+vidUrl+""+
                decrypt("")+vidDurationSec+
                decrypt("")+iconUrl+""+
                decrypt("")+adPkg+""+
                decrypt("")+storeUrl+""+
                decrypt("")+imgUrl+""+
                decrypt("")+appDesc+""+
                decrypt("")+playableUrl+""+
                decrypt("")+adType+""+
                decrypt("")+adPlat+""+
                decrypt("")+adPlatVer+""+
                decrypt("")+adLoadTs+
                decrypt("")+cid+""+
                decrypt("")+maxCid+""+
                decrypt("")+isPlay+""+
                decrypt("")+iconSize+""+
                decrypt("")+vidResolution+""+
                decrypt("")+images+""+
                decrypt("")+clickCount+""+
                decrypt("")+extractionTime
                +"";
    }

    /**
     * Uses the same Gson setup and nesting as the no-argument parseJsonString, but for the
     * platform named by AdPlatform.Names.CHUNKED_PARAMS_PLATFORM it first adds commandParams to
     * the ad object in 1600-character slices, each under a decrypt label followed by its index. A
     * 3500-character string gives slices of 1600, 1600 and 300 with indexes 0, 1 and 2; a null or
     * empty string adds nothing.
     */
    public String parseJsonString(String commandParams) {
        // 创建Gson对象并注册自定义的TypeAdapter
        Gson gs = new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(String.class, new EncryptedStringAdapter())
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        // 创建外层JSON对象
        JsonObject adInfoJsonObject = new JsonObject();
        // 将当前对象序列化为JsonElement
        JsonElement jsonElement = JsonParser.parseString(gs.toJson(this));
        // 将字符串切割成1600个字符的小节
        List<String> splitStrings = splitByLength(commandParams, 1600);
        // Properties added to this tree land inside the nested ad object, not at the outer level.
        JsonObject paramsObject = jsonElement.getAsJsonObject();
        // Calling equals on the constant keeps a null adPlat from throwing.
        if (AdPlatform.Names.CHUNKED_PARAMS_PLATFORM.equals(this.getAdPlat())) {
            for (int i = 0; i < splitStrings.size(); i++) {
                paramsObject.addProperty(decrypt(
                        "") + i,
                        splitStrings.get(i));
            }
        }
        // 将其添加为外层JSON对象的一个属性
        adInfoJsonObject.add(decrypt(""), paramsObject);
        // 将JsonObject转换为字符串
        String jsonString = gs.toJson(adInfoJsonObject);
        return jsonString;
    }
    /**
     * 使用AES解密字符串
     * @param encrypted Base64编码的加密字符串
     * @return 解密后的字符串
     */
    public static String decrypt(String encrypted) {
        // Any failure, such as invalid Base64, a cipher that cannot be created or a padding error,
        // lands in the catch and returns the argument unchanged, so callers get either the
        // plaintext or their own input and never an exception.
        try {
            // 密钥必须与加密时使用的密钥一致
            String secretKey = "1234567890123456"; // 16字节的AES-128密钥

            // 将密钥转换为字节数组
            byte[] keyBytes = secretKey.getBytes();

            // 构造密钥规范对象
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

            // 获取算法实例
            Cipher cipher = Cipher.getInstance("");

            // 初始化Cipher为解密模式
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            // 解码Base64字符串
            byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);

            // 执行解密操作
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            // 将解密后的字节数组转换为字符串
            return new String(decryptedBytes, "");
        } catch (Exception e) {
            return encrypted;
        }
    }
}
