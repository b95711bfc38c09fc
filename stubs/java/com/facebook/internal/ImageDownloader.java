package com.facebook.internal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's ImageDownloader. No network: a download answers on the main
 * thread with a blank 1x1 picture.
 */
public class ImageDownloader {
  private static final Set<ImageRequest> canceled = new HashSet<>();

  public static void cancelRequest(ImageRequest request) {
    canceled.add(request);
  }

  public static void downloadAsync(ImageRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!canceled.remove(request) && request.callback != null) {
        request.callback.onCompleted(new ImageResponse(request, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
      }
    });
  }
}
