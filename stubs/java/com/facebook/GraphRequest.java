package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphRequest. The answer comes on the main thread: "/me" gives
 * the stand-in user's id and name, any other path (the friends list) an empty "data" list;
 * without a token, an error.
 */
public class GraphRequest {
  private final AccessToken token;
  private final String path;
  private final Callback callback;

  public interface Callback {
    void onCompleted(GraphResponse response);
  }

  public GraphRequest(AccessToken token, String path, Bundle params, HttpMethod method, Callback callback) {
    this.token = token;
    this.path = path;
    this.callback = callback;
  }

  public void executeAsync() {
    new Handler(Looper.getMainLooper()).post(() -> {
      GraphResponse response;
      try {
        if (token == null) {
          response = new GraphResponse(new FacebookException("no access token"), null);
        } else if ("/me".equals(path)) {
          response = new GraphResponse(null, new JSONObject().put("id", token.getUserId()).put("name", "Stand-in Player"));
        } else {
          response = new GraphResponse(null, new JSONObject().put("data", new JSONArray()));
        }
      } catch (Exception e) {
        response = new GraphResponse(new FacebookException(e.getMessage()), null);
      }
      callback.onCompleted(response);
    });
  }
}
