/*
 * Keeps only the callback; other builder settings are dropped.
 */
package com.facebook.internal;

import android.content.Context;
import android.net.Uri;

/** Stand-in for the Facebook SDK's ImageRequest. */
public class ImageRequest {
  final Callback callback;

  private ImageRequest(Callback callback) {
    this.callback = callback;
  }

  /**
   * Ignores size and token, unlike the SDK's Graph URL.
   */
  public static Uri getProfilePictureUri(String userId, int width, int height, String accessToken) {
    return new Uri.Builder().scheme("picture").path(userId).build();
  }

  public interface Callback {
    void onCompleted(ImageResponse response);
  }

  public static class Builder {
    private Callback callback;

    public Builder(Context context, Uri imageUri) {
    }

    public Builder setAllowCachedRedirects(boolean allowCachedRedirects) {
      return this;
    }

    public Builder setCallerTag(Object callerTag) {
      return this;
    }

    public Builder setCallback(Callback callback) {
      this.callback = callback;
      return this;
    }

    public ImageRequest build() {
      return new ImageRequest(callback);
    }
  }
}
