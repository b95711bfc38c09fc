package com.facebook;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's GraphResponse; the same class as its short name r. */
public class GraphResponse extends r {
  GraphResponse(FacebookException error, JSONObject body) {
    super(error, body);
  }
}
