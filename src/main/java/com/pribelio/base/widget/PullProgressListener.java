package com.pribelio.base.widget;

/**
 * Receives the pull amount as a float progress value.
 */
public interface PullProgressListener {
  void onPull(float progress);
}
