/*
 * Wraps a layout rooted in a FrameLayout and exposes two TextViews and an XpGridView as fields.
 * inflate builds the view tree and always ends in bind. bind looks up the three children in order
 * and throws a NullPointerException naming the first missing id; otherwise the private constructor
 * stores the views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.XpGridView;

public final class XpRecordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView title;

  @NonNull
  public final XpGridView xpView;

  private XpRecordItemBinding(@NonNull FrameLayout rootView, @NonNull TextView dateRange,
      @NonNull TextView title, @NonNull XpGridView xpView) {
    this.rootView = rootView;
    this.dateRange = dateRange;
    this.title = title;
    this.xpView = xpView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent.
    // The view is added to parent below when that is requested.
    View root = inflater.inflate(2131559692, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpRecordItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // Each failed lookup breaks out with id already set to that view's id. The success path
    // returns from inside the block.
    missingId: {
      id = 2131362704;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131365951;
      XpGridView xpView = ViewBindings.findChildViewById(rootView, id);
      if (xpView == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws a ClassCastException.
      return new XpRecordItemBinding((FrameLayout) rootView, dateRange, title, xpView);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
