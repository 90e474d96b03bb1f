/*
 * Wraps an inflated game_word layout whose root is a GameWordLayout and exposes that root with its
 * type. Both inflate overloads funnel into bind, which rejects a null view and casts it, so a root
 * of any other type throws ClassCastException.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.R;
import com.teltatro.game.view.GameWordLayout;

public final class GameWordBinding2 implements ViewBinding {
  @NonNull
  private final GameWordLayout rootView;

  private GameWordBinding2(@NonNull GameWordLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GameWordLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameWordBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWordBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false only so it can supply layout params. Attaching is
    // then done by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.game_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameWordBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GameWordBinding2((GameWordLayout) rootView);
  }
}
