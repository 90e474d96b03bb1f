/*
 * Wraps a layout that consists of a single CheckBox, so getRoot and questCheck are the same view.
 * inflate creates it, and bind only null-checks and casts it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class QuestCheckBoxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox questCheck;

  private QuestCheckBoxBinding(@NonNull CheckBox rootView, @NonNull CheckBox questCheck) {
    this.rootView = rootView;
    this.questCheck = questCheck;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the CheckBox itself rather than the parent. When
    // attachToParent is true the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(2131558980, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestCheckBoxBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null is caught here with a named message before
    // the cast. A root of any other class throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckBox questCheck = (CheckBox) rootView;

    return new QuestCheckBoxBinding((CheckBox) rootView, questCheck);
  }
}
