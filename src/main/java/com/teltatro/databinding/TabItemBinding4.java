/*
 * Wraps a tab-item layout whose root is a FrameLayout containing one title TextView. inflate
 * builds the view and bind finds the title by id, throwing a NullPointerException that names the
 * id if the title is missing.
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

import com.teltatro.R;

public final class TabItemBinding4 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tabItemTitle;

  private TabItemBinding4(@NonNull FrameLayout rootView, @NonNull TextView tabItemTitle) {
    this.rootView = rootView;
    this.tabItemTitle = tabItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself. With attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(2131558636, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_item_title;
      // The search covers the views below rootView, not rootView itself, so a root carrying this
      // id would not count.
      TextView tabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a FrameLayout.
      return new TabItemBinding4((FrameLayout) rootView, tabItemTitle);
    }
    // Reached only through the break, with id still set to the title id, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
