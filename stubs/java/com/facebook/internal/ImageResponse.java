/*
 * Never reports an error or a cached redirect.
 */
package com.facebook.internal;

import android.graphics.Bitmap;

/** Stand-in for the Facebook SDK's ImageResponse. */
public class ImageResponse {
  private final ImageRequest request;
  private final Bitmap bitmap;

  ImageResponse(ImageRequest request, Bitmap bitmap) {
    this.request = request;
    this.bitmap = bitmap;
  }

  public ImageRequest getRequest() {
    return request;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public Exception getError() {
    return null;
  }

  public boolean isCachedRedirect() {
    return false;
  }
}
