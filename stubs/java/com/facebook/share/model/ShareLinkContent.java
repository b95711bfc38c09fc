package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK's ShareLinkContent; b = its Builder (h = setContentUrl, t/s = title/description, r = build). */
public class ShareLinkContent {
  public static class b {
    public b h(Uri contentUrl) {
      return this;
    }

    public b t(String title) {
      return this;
    }

    public b s(String description) {
      return this;
    }

    public ShareLinkContent r() {
      return new ShareLinkContent();
    }
  }
}
