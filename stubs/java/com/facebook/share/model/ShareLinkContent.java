/*
 * Setters drop their values; build gives empty content.
 */
package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK's ShareLinkContent and its Builder. */
public class ShareLinkContent {
  public static class Builder {
    public Builder setContentUrl(Uri contentUrl) {
      return this;
    }

    public Builder setContentTitle(String title) {
      return this;
    }

    public Builder setContentDescription(String description) {
      return this;
    }

    public ShareLinkContent build() {
      return new ShareLinkContent();
    }
  }
}
