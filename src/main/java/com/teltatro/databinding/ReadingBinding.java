/*
 * Holds typed references to the views of R.layout.reading and builds them with view binding.
 * inflate creates the layout without attaching it, adds it to the parent only when asked, and then
 * hands the root to bind. bind finds each required descendant by id and fails fast with that id's
 * resource name if one is absent. The outer container is not looked up: it is the root view
 * itself, so outterContainer and getRoot return the same object.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.reading.views.ReadingView;

public final class ReadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final FrameLayout outterContainer;

  @NonNull
  public final ReadingView reading;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed only as View, so any widget that carries the step id satisfies the lookup.
   */
  @NonNull
  public final View step;

  private ReadingBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull LinearLayout mainContainer, @NonNull FrameLayout outterContainer,
      @NonNull ReadingView reading, @NonNull LinearLayout scrollContainer,
      @NonNull NestedScrollView scrollView, @NonNull View step) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.mainContainer = mainContainer;
    this.outterContainer = outterContainer;
    this.reading = reading;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.step = step;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent supply layout params
    // while attaching stays conditional. When attachToParent is true the parent must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // ViewBindings.findChildViewById searches only rootView's descendants, never rootView itself,
    // and returns null when nothing matches. Each null breaks out of this block with id still
    // holding the failing lookup.
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, before the remaining
      // lookups run.
      FrameLayout outterContainer = (FrameLayout) rootView;

      id = R.id.reading;
      ReadingView reading = ViewBindings.findChildViewById(rootView, id);
      if (reading == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.step;
      View step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      return new ReadingBinding((FrameLayout) rootView, closeBtn, mainContainer, outterContainer,
          reading, scrollContainer, scrollView, step);
    }
    // The id named here is the one from the failing lookup, for example
    // "com.teltatro:id/step".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this NullPointerException instead of a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
