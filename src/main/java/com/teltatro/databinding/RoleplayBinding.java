/*
 * Binds a layout whose root is a LinearLayout containing one required RoleplayLayout child.
 * inflate creates the tree and hands its root to bind. bind finds roleplay_layout and returns the
 * binding, or throws naming that id when the lookup fails.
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

import com.teltatro.R;
import com.teltatro.immerse.layouts.RoleplayLayout;

public final class RoleplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoleplayLayout roleplayLayout;

  /**
   * The parameter roleplaylayout, differing only in case, is stored in roleplayLayout.
   */
  private RoleplayBinding(@NonNull LinearLayout rootView, @NonNull RoleplayLayout roleplaylayout) {
    this.rootView = rootView;
    this.roleplayLayout = roleplaylayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides LayoutParams; with attachToParent true a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(2131559008, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleplayBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.roleplay_layout;
      RoleplayLayout roleplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleplayLayout == null) {
        break missingId;
      }

      // ClassCastException results if the bound root is not a LinearLayout.
      return new RoleplayBinding((LinearLayout) rootView, roleplayLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
