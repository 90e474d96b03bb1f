/*
 * Wraps a layout whose root is itself a single Button, exposing it both as the root and as
 * debugFinishStageBtn. inflate always inflates detached and adds the view to the parent itself
 * when asked, then passes it to bind, which only casts it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DebugFinishStageBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button debugFinishStageBtn;

  private DebugFinishStageBinding(@NonNull Button rootView, @NonNull Button debugFinishStageBtn) {
    this.rootView = rootView;
    this.debugFinishStageBtn = debugFinishStageBtn;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugFinishStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugFinishStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root rather than the parent. A true
    // flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(2131558930, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugFinishStageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because both fields hold the same Button. A root that is not a
    // Button throws ClassCastException.
    Button debugFinishStageBtn = (Button) rootView;

    return new DebugFinishStageBinding((Button) rootView, debugFinishStageBtn);
  }
}
