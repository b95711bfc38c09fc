package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play Core's ReviewManager (a = requestReviewFlow, b = launchReviewFlow): the flow
 * is granted and ends at once, as when the user has already rated.
 */
public class c {
  public Task<ReviewInfo> a() {
    return new Task<>(new ReviewInfo());
  }

  public Task<Void> b(Activity activity, ReviewInfo info) {
    return new Task<>(null);
  }
}
