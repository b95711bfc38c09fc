package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play Core's ReviewManager (requestReviewFlow, launchReviewFlow): the flow
 * is granted and ends at once, as when the user has already rated.
 */
public class ReviewManager {
  public Task<ReviewInfo> requestReviewFlow() {
    return new Task<>(new ReviewInfo());
  }

  public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
    return new Task<>(null);
  }
}
