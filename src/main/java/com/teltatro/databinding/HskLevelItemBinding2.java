/*
 * Wraps one inflated item layout with plain view binding: a FrameLayout root and four child views
 * found by id. inflate builds the tree and then calls bind, which looks up each child in turn and
 * either returns a binding that holds them all or throws, naming the first id it could not find.
 * Nothing is observed or rebound; the fields are fixed once bind returns.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class HskLevelItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hskLevel;

  @NonNull
  public final RCRelativeLayout hskPassed;

  @NonNull
  public final LinearLayout shortcutNormal;

  @NonNull
  public final LinearLayout shortcutPassed;

  private HskLevelItemBinding2(@NonNull FrameLayout rootView, @NonNull TextView hskLevel,
      @NonNull RCRelativeLayout hskPassed, @NonNull LinearLayout shortcutNormal,
      @NonNull LinearLayout shortcutPassed) {
    this.rootView = rootView;
    this.hskLevel = hskLevel;
    this.hskPassed = hskPassed;
    this.shortcutNormal = shortcutNormal;
    this.shortcutPassed = shortcutPassed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HskLevelItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HskLevelItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterward; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131559420, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HskLevelItemBinding2 bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left early
    int id;
    missingId: {
      id = R.id.hsk_level;
      TextView hskLevel = ViewBindings.findChildViewById(rootView, id);
      if (hskLevel == null) {
        break missingId;
      }

      id = R.id.hsk_passed;
      RCRelativeLayout hskPassed = ViewBindings.findChildViewById(rootView, id);
      if (hskPassed == null) {
        break missingId;
      }

      id = R.id.shortcut_normal;
      LinearLayout shortcutNormal = ViewBindings.findChildViewById(rootView, id);
      if (shortcutNormal == null) {
        break missingId;
      }

      id = R.id.shortcut_passed;
      LinearLayout shortcutPassed = ViewBindings.findChildViewById(rootView, id);
      if (shortcutPassed == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind also fails with a ClassCastException when given a
      // root of any other type.
      return new HskLevelItemBinding2((FrameLayout) rootView, hskLevel, hskPassed, shortcutNormal,
          shortcutPassed);
    }
    // Reached only through a break, so id holds the first of the four lookups that returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
