/*
 * Binds a layout whose RelativeLayout root contains a divider view and a TextView. Both are looked
 * up by id, and the method fails with a NullPointerException that names the first one it cannot
 * find. The root is shared by getRoot() and the main field, and the inflate overloads create the
 * views and hand them to bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class DividerContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView textContent;

  private DividerContentBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout main, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.main = main;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and attachToRoot stays false so the inflated root,
    // not the parent, reaches bind. The root is attached afterwards only when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(2131559510, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerContentBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    // Lookups run in order, divider then text_content, so if both are absent only divider is
    // reported. Reaching the return inside the block means every view was found and the throw
    // below is skipped.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new DividerContentBinding((RelativeLayout) rootView, divider, main, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
