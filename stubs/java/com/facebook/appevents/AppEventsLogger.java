/*
 * Sends nothing to Facebook's servers, unlike the SDK.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.GraphRequest;

import java.math.BigDecimal;
import java.util.Currency;

/** Stand-in for the Facebook SDK's AppEventsLogger: writes each event it gets to the log. */
public class AppEventsLogger {
  static final String TAG = "FacebookAppEvents";

  public static void activateApp(Application application) {
    Log.i(TAG, "activateApp");
  }

  public static AppEventsLogger newLogger(Context context) {
    return new AppEventsLogger();
  }

  public void logEvent(String eventName) {
    Log.i(TAG, eventName);
  }

  public void logEvent(String eventName, Bundle parameters) {
    Log.i(TAG, eventName + " " + parameters);
  }

  public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    Log.i(TAG, eventName + " " + valueToSum + " " + parameters);
  }

  public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
    Log.i(TAG, "purchase " + purchaseAmount + " " + currency);
  }

  /**
   * The callback is ignored and never called.
   */
  public static void updateUserProperties(Bundle userProperties, GraphRequest.Callback callback) {
    Log.i(TAG, "user properties " + userProperties);
  }
}
