/*
 * Wraps the collect_card layout so callers reach six of its child views through typed fields
 * instead of repeated id lookups. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the given parent, and then hand the root to bind. bind finds each child by
 * id in a fixed order and throws as soon as one is absent. The layout root must be a FrameLayout,
 * because bind casts it to that type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class CollectCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the layout root and never a
   * parent it was added to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final View cardMask;

  @NonNull
  public final ImageButton collectBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView title;

  private CollectCardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull View cardMask,
      @NonNull ImageButton collectBtn, @NonNull TextView des, @NonNull TextView index,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardMask = cardMask;
    this.collectBtn = collectBtn;
    this.description = des;
    this.index = index;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; with true, inflate would return the
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.collect_card, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path below, which
    // runs only on failure.
    missingId: {
      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardMask;
      View cardMask = ViewBindings.findChildViewById(rootView, id);
      if (cardMask == null) {
        break missingId;
      }

      id = R.id.collectBtn;
      ImageButton collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new CollectCardBinding((FrameLayout) rootView, cardContainer, cardMask, collectBtn,
          description, index, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
