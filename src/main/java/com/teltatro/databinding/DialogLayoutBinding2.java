/*
 * View binding for a layout whose root is a LinearLayout holding a single required DialogLayout
 * child. bindView looks the child up by id and throws if it is absent, while inflateView inflates
 * the layout, attaches it when asked, and then calls bindView.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.lesson.view.DialogLayout;

public final class DialogLayoutBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogLayout dialogLayout;

  private DialogLayoutBinding2(@NonNull LinearLayout rootView,
      @NonNull DialogLayout dialoglayout) {
    this.rootView = rootView;
    this.dialogLayout = dialoglayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding2 bindView(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight past the constructor to the error path,
    // with id still holding the id that was not found.
    missingId: {
      id = 2131362771;
      DialogLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      return new DialogLayoutBinding2((LinearLayout) rootView, dialogLayout);
    }
    // getResourceName turns the missing id into its resource name for the message, so the
    // exception states which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogLayoutBinding2 inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false to inflate keeps the returned view the layout root; the manual addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131558973, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogLayoutBinding2.bindView(root);
  }
}
