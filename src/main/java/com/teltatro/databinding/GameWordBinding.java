/*
 * Wraps a view whose root is a GameWordLayout and has no child references, so binding is only a
 * null check and a cast. The inflate overloads inflate a fixed layout constant and pass the result
 * to bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.game.view.GameWordLayout;

public final class GameWordBinding implements ViewBinding {
  @NonNull
  private final GameWordLayout rootView;

  private GameWordBinding(@NonNull GameWordLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GameWordLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params. The
    // view is attached afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(2131559224, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameWordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GameWordBinding((GameWordLayout) rootView);
  }
}
