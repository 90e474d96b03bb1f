/*
 * Binds seven TextViews whose root is the parent container itself. inflate attaches the layout's
 * views directly to the given parent, and bind then looks up the seven children under that parent
 * by consecutive ids, weekday1 through weekday7. Because rootView is the parent, getRoot returns
 * the container passed in, not a view inflated from the layout. No overload inflates without a
 * parent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeekdayBinding implements ViewBinding {
  /**
   * Typed as plain View so that any container passed to inflate or bind can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView weekday1;

  @NonNull
  public final TextView weekday2;

  @NonNull
  public final TextView weekday3;

  @NonNull
  public final TextView weekday4;

  @NonNull
  public final TextView weekday5;

  @NonNull
  public final TextView weekday6;

  @NonNull
  public final TextView weekday7;

  private WeekdayBinding(@NonNull View rootView, @NonNull TextView weekday1,
      @NonNull TextView weekday2, @NonNull TextView weekday3, @NonNull TextView weekday4,
      @NonNull TextView weekday5, @NonNull TextView weekday6, @NonNull TextView weekday7) {
    this.rootView = rootView;
    this.weekday1 = weekday1;
    this.weekday2 = weekday2;
    this.weekday3 = weekday3;
    this.weekday4 = weekday4;
    this.weekday5 = weekday5;
    this.weekday6 = weekday6;
    this.weekday7 = weekday7;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekdayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached straight to it. A null parent fails here
    // with the message "parent" before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it, so its result is dropped and
    // bind searches parent instead.
    inflater.inflate(2131558660, parent);
    return WeekdayBinding.bind(parent);
  }

  @NonNull
  public static WeekdayBinding bind(@NonNull View rootView) {
    int id;
    // The ids run consecutively from 2131365850 to 2131365856, one per field. Lookup stops at the
    // first absent view; if weekday4 is missing, the error names id 2131365853 and weekdays 5 to 7
    // are not searched.
    missingId: {
      id = 2131365850;
      TextView weekday1 = ViewBindings.findChildViewById(rootView, id);
      if (weekday1 == null) {
        break missingId;
      }

      id = 2131365851;
      TextView weekday2 = ViewBindings.findChildViewById(rootView, id);
      if (weekday2 == null) {
        break missingId;
      }

      id = 2131365852;
      TextView weekday3 = ViewBindings.findChildViewById(rootView, id);
      if (weekday3 == null) {
        break missingId;
      }

      id = 2131365853;
      TextView weekday4 = ViewBindings.findChildViewById(rootView, id);
      if (weekday4 == null) {
        break missingId;
      }

      id = 2131365854;
      TextView weekday5 = ViewBindings.findChildViewById(rootView, id);
      if (weekday5 == null) {
        break missingId;
      }

      id = 2131365855;
      TextView weekday6 = ViewBindings.findChildViewById(rootView, id);
      if (weekday6 == null) {
        break missingId;
      }

      id = 2131365856;
      TextView weekday7 = ViewBindings.findChildViewById(rootView, id);
      if (weekday7 == null) {
        break missingId;
      }

      // rootView is stored uncast, so this binding accepts any View as root, unlike bindings that
      // cast their root to a layout type.
      return new WeekdayBinding(rootView, weekday1, weekday2, weekday3, weekday4, weekday5,
          weekday6, weekday7);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
