package com.facebook.share.model;

/** Stand-in for the Facebook SDK's AppInviteContent; b = its Builder (g = setApplinkUrl, h = setPreviewImageUrl, f = build). */
public class AppInviteContent {
  public static class b {
    public b g(String applinkUrl) {
      return this;
    }

    public b h(String previewImageUrl) {
      return this;
    }

    public AppInviteContent f() {
      return new AppInviteContent();
    }
  }
}
