/*
 * Binds a layout whose root is itself a GameArcardView and which tracks no other children, so bind
 * only casts the root and does no ID lookups. rootView and gameArcard therefore end up as the same
 * object, and both inflate overloads finish in bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.newgame.view.detail.GameArcardView;

public final class GameArcardBinding implements ViewBinding {
  @NonNull
  private final GameArcardView rootView;

  @NonNull
  public final GameArcardView gameArcard;

  private GameArcardBinding(@NonNull GameArcardView rootView, @NonNull GameArcardView gameArcard) {
    this.rootView = rootView;
    this.gameArcard = gameArcard;
  }

  @Override
  @NonNull
  public GameArcardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameArcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameArcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching, when requested, needs a
    // non-null parent.
    View root = inflater.inflate(2131559576, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameArcardBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a binding from holding null
    // views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    GameArcardView gameArcard = (GameArcardView) rootView;

    return new GameArcardBinding((GameArcardView) rootView, gameArcard);
  }
}
