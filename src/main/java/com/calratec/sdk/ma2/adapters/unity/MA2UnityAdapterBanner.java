package com.calratec.sdk.ma2.adapters.unity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter.MA2AdapterInfo;
import com.zalneren.sdk.utils.Logger2;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import ad.banner.AdapterListener;

import adapter.ResultCallback;
import adapter.BaseAdAdapter;

import unity.BannerListener;
import unity.AdInitListener;

import org.json.JSONObject;

public final class MA2UnityAdapterBanner extends BaseAdAdapter {
  public BannerView bannerView;

  public MA2UnityAdapterBanner(@NonNull Activity activity, @NonNull MA2AdapterInfo adapterInfo, @NonNull AdapterListener adapterListener) {
    super(activity, adapterInfo, adapterListener);
  }

  @Override
  public final void loadAd() {
    if (adapterInfo.id != null && !adapterInfo.id.isEmpty() && activityRef.get() != null) {
      // Without an activity, fall back to a fixed 320x50 banner size
      UnityBannerSize mybannerSize = activityRef.get() != null
          ? UnityBannerSize.getDynamicSize(activityRef.get().getApplicationContext())
          : new UnityBannerSize(320, 50);
      bannerView = new BannerView(activityRef.get(), adapterInfo.id, mybannerSize);
      bannerView.setListener(new BannerListener(MA2UnityAdapterBanner.this));
      bannerView.load();
    } else {
      JSONObject errJO = new JSONObject();
      try {
        errJO.put(decodeGrid(4, (byte) 65, ""), -9999);
        errJO.put(xorDecode("", -681210964), xorDecode("", -1493870587));
      } catch (Exception err) {
      }
      adapterListener.onAdLoadFailed(MA2UnityAdapterBanner.this, errJO.toString());
    }
  }

  @Nullable
  @Override
  public View getBannerView() {
    return bannerView;
  }

  @Nullable
  @Override
  public String getCreativeID() {
    return null;
  }

  @Override
  public boolean isNeedMainThreadInit() {
    return false;
  }

  @Override
  public boolean isNeedMainThreadLoad() {
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (bannerView != null) {
      bannerView.setListener(null);
      bannerView.destroy();
    }
    bannerView = null;
  }

  @Override
  public int initTestRetryCount() {
    return 10;
  }

  @Override
  public void initTimeOut() {
    initTimeOut(2);
  }

  @Override
  public final void initAdapter(ResultCallback resultCallback) {
    if (adapterInfo.info != null) {
      try {
        String mediationGameId = adapterInfo.info.get(xorDecode("", -1144152614));
        if (mediationGameId == null || mediationGameId.isEmpty()) {
          resultCallback.onResult(false);
          return;
        }
        if (UnityAds.isInitialized()) {
          resultCallback.onResult(true);
        } else {
          UnityAds.initialize((Context) activityRef.get(), mediationGameId, new AdInitListener(MA2UnityAdapterBanner.this, resultCallback));
        }
      } catch (Exception err) {
        String errMsg = err.getMessage();
        Logger2.logError(Logger2.join(
            decodeGrid(24, (byte) 7, ""), errMsg));
        resultCallback.onResult(false);
      }
    } else {
      resultCallback.onResult(false);
    }
  }
  private static final char charKeyA = '\u79ec';
  private static final char charKeyB = '\u000f';
  private static final long longKey = -2813620111845822599L;
  private static final char[] charGrid = {};

  // Decodes char pairs through a square substitution grid.
  private static String decodeGrid(int length, byte key, String encoded) {
    if (encoded.isEmpty()) return encoded;
    char[] data = encoded.toCharArray();
    int gridLen = charGrid.length;
    char[] grid = new char[gridLen];
    for (int i = 0; i < gridLen; i++) {
      grid[i] = (char) (charGrid[i] ^ charKeyA);
    }

    int size = charKeyB;
    char[] output = new char[length];

    if (length % 2 != 0) {
      length--;
      output[length] = (char) (data[length] - key);
    }

    if (length > 1) {
      for (int i = 0; i < length; i += 2) {
        char c1 = data[i];
        char c2 = data[i + 1];
        if (c1 == c2) {
          output[i] = (char) (c1 - key);
          output[i + 1] = (char) (c2 - key);
        } else {
          int row1 = c1 / size;
          int col1 = c1 % size;
          int row2 = c2 / size;
          int col2 = c2 % size;
          if (col1 == col2) {
            row1 = (row1 + size - 1) % size;
            row2 = (row2 + size - 1) % size;
            output[i] = grid[row1 * size + col1];
            output[i + 1] = grid[row2 * size + col2];
          } else if (row1 == row2) {
            col1 = (col1 + size - 1) % size;
            col2 = (col2 + size - 1) % size;
            output[i] = grid[row1 * size + col1];
            output[i + 1] = grid[row2 * size + col2];
          } else {
            output[i] = grid[row1 * size + col2];
            output[i + 1] = grid[row2 * size + col1];
          }
        }
      }
    }

    return new String(output);
  }

  public static String xorDecode(String encoded, int key) {
    char[] encodedChars = encoded.toCharArray();
    char[] decodedChars = new char[encodedChars.length];
    for (int i = 0; i < encodedChars.length; i++) {
      decodedChars[i] = (char) (encodedChars[i] ^ (i * key) ^ longKey);
    }

    return new String(decodedChars);
  }
  public static final int RESERVED = 0;
}
