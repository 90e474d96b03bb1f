/*
 * Singleton giving a step count and an interval length, each chosen by whether words are added;
 * interval seconds come from app settings.
 */
package com.teltatro.walkman;

import org.jetbrains.annotations.NotNull;

import app.prefs.AppSettings;

public final class WalkManIntervals {
  @NotNull
  public static final WalkManIntervals INSTANCE = new WalkManIntervals();

  private WalkManIntervals() {
  }

  public final int getStepCount(boolean addWords) {
    return addWords ? 5 : 10;
  }

  public final long getIntervalMillis(boolean addWords) {
    long seconds = addWords
        ? AppSettings.getInstance().getWalkManWordsInterval()
        : AppSettings.getInstance().getWalkManInterval();
    // Settings hold seconds, so 3 becomes 3000 ms, multiplied as a long.
    return seconds * 1000L;
  }
}
