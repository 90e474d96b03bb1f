/*
 * View binding for a notification list layout whose root RelativeLayout holds an error view, a
 * progress bar and a RecyclerView. inflate creates the hierarchy and bind looks up each required
 * child by id, failing with a NullPointerException that names the first missing id. The root is
 * exposed both through getRoot and as swipeLayout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

public final class NotificationListBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NotificationLayout errorText;

  @NonNull
  public final HCProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout swipeLayout;

  private NotificationListBinding2(@NonNull RelativeLayout rootView,
      @NonNull NotificationLayout errorTxt, @NonNull HCProgressBar loading,
      @NonNull RecyclerView rv, @NonNull RelativeLayout swipeLayout) {
    this.rootView = rootView;
    this.errorText = errorTxt;
    this.loadingBar = loading;
    this.recyclerView = rv;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent so layout params come from it, but attaches only afterwards; parent
    // must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(2131558768, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves id at the view that failed; for
    // example, if the progress bar is absent, id holds the second id and getResourceName turns it
    // into the name shown in the message.
    missingId: {
      id = 2131362886;
      NotificationLayout errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131363944;
      HCProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131364820;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup here: the root itself is swipeLayout, so a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout swipeLayout = (RelativeLayout) rootView;

      return new NotificationListBinding2((RelativeLayout) rootView, errorText, loadingBar,
          recyclerView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
