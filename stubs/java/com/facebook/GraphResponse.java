/*
 * Holds just an error and a JSON body.
 */
package com.facebook;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's GraphResponse. */
public class GraphResponse {
  private final FacebookException error;
  private final JSONObject body;

  GraphResponse(FacebookException error, JSONObject body) {
    this.error = error;
    this.body = body;
  }

  public FacebookException getError() {
    return error;
  }

  public JSONObject getJSONObject() {
    return body;
  }
}
