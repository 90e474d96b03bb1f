package com.teltatro.walkman;

import H3.l_2;

import kotlin.Unit;

import app.function.p_2;

import app.function.a_2;

/**
 * Playback callbacks are supplied through the setters below rather than passed to each call.
 */
public interface WalkManController {
  void onItemStart(@l_2 WalkMan.Request item);

  void onItemPause(@l_2 WalkMan.Request item);

  void onItemResume(@l_2 WalkMan.Request item);

  void onItemStop(@l_2 WalkMan.Request item);

  void reset();

  void skipToItem(@l_2 WalkMan.Request item);

  void skipNext();

  int getCurrentState();

  int getIndex();

  int getTotal();

  /**
   * Read back through getUserRequestPause; set it with setUserRequestPause.
   */
  boolean getUserRequestPause();

  void pausePlayback();

  void onItemComplete(@l_2 WalkMan.Request item);

  void stopPlayback();

  void onItemError(@l_2 WalkMan.Request item);

  void onItemPrepared(@l_2 WalkMan.Request item);

  void onItemChanged(@l_2 WalkMan.Request item);

  /**
   * The completion callback takes no arguments.
   */
  void setCompeleteCallback(@l_2 a_2<Unit> callback);

  /**
   * The index callback receives two Integer values per change.
   */
  void setIndexChangeCallback(@l_2 p_2<? super Integer, ? super Integer, Unit> callback);

  /**
   * The primary-state and state-change callbacks each receive a single Integer.
   */
  void setPrimaryStateCallback(@l_2 q2.l_2<? super Integer, Unit> callback);

  void setStateChangeCallback(@l_2 q2.l_2<? super Integer, Unit> callback);

  void setUserRequestPause(boolean value);
}
