/*
 * Each attribution callback joins a fixed label with the data it got and logs it. Successful
 * answers go out at info level and failures at error level; nothing is stored.
 */
package listener;

import com.appsflyer.AppsFlyerConversionListener;
import com.zalneren.sdk.utils.Logger2;

import java.util.Map;

/**
 * The install-attribution listener that WfApp hands to AppsFlyer; it reports each answer to the log.
 */
public class PrefsStore implements AppsFlyerConversionListener {
    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        // The map is appended through its toString, so all its keys and values appear on one log
        // line after the label.
        Logger2.log(Logger2.join("conversion data: ", data));
    }

    @Override
    public void onConversionDataFail(String error) {
        Logger2.logError(Logger2.join("conversion data failed: ", error));
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
        Logger2.log(Logger2.join("app open attribution: ", data));
    }

    @Override
    public void onAttributionFailure(String error) {
        Logger2.logError(Logger2.join("attribution failed: ", error));
    }
}
