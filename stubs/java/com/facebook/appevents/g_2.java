package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.GraphRequest;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger under its short name (a = activateApp, k =
 * newLogger, h/i = logEvent, j = logPurchase, m = updateUserProperties): logs what it gets.
 */
public class g_2 extends AppEventsLogger {
  public static void a(Application application) {
    Log.i(TAG, "activateApp");
  }

  public static g_2 k(Context context) {
    return new g_2();
  }

  public void h(String eventName) {
    logEvent(eventName);
  }

  public void i(String eventName, Bundle parameters) {
    logEvent(eventName, parameters);
  }

  public void j(BigDecimal purchaseAmount, Currency currency) {
    logPurchase(purchaseAmount, currency);
  }

  public static void m(Bundle userProperties, GraphRequest.Callback callback) {
    Log.i(TAG, "user properties " + userProperties);
  }
}
