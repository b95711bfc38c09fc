package com.facebook;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's GraphResponse under its short name (g = getError, h = getJSONObject). */
public class r {
  private final FacebookException error;
  private final JSONObject body;

  r(FacebookException error, JSONObject body) {
    this.error = error;
    this.body = body;
  }

  public FacebookException g() {
    return error;
  }

  public JSONObject h() {
    return body;
  }
}
