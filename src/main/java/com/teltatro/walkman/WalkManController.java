/*
 * Declares the playback controller contract. Item lifecycle events each receive a WalkMan request.
 * Skip, pause and stop methods act on playback, and getters report state, index and total as ints.
 * Setters register Kotlin function callbacks for completion, index changes and state changes.
 */
package com.teltatro.walkman;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public interface WalkManController {
  void onItemStart(@NotNull WalkMan.Request item);

  void onItemPause(@NotNull WalkMan.Request item);

  void onItemResume(@NotNull WalkMan.Request item);

  void onItemStop(@NotNull WalkMan.Request item);

  void reset();

  void skipToItem(@NotNull WalkMan.Request item);

  void skipNext();

  int getCurrentState();

  int getIndex();

  int getTotal();

  boolean getUserRequestPause();

  void pausePlayback();

  void onItemComplete(@NotNull WalkMan.Request item);

  void stopPlayback();

  void onItemError(@NotNull WalkMan.Request item);

  void onItemPrepared(@NotNull WalkMan.Request item);

  void onItemChanged(@NotNull WalkMan.Request item);

  void setCompeleteCallback(@NotNull Function0<Unit> callback);

  /**
   * The callback receives two Integer arguments and returns Unit.
   */
  void setIndexChangeCallback(@NotNull Function2<? super Integer, ? super Integer, Unit> callback);

  void setPrimaryStateCallback(@NotNull Function1<? super Integer, Unit> callback);

  void setStateChangeCallback(@NotNull Function1<? super Integer, Unit> callback);

  void setUserRequestPause(boolean value);
}
