/*
 * Wraps a RelativeLayout-rooted layout holding a scroll view, two containers and a header view as
 * a ViewBinding. inflate builds the view using the parent only for layout parameters and adds it
 * to the parent if asked. It then passes the view to bind, which looks up four children by id and
 * throws an exception naming the first one missing. The root itself serves as both the getRoot
 * result and wholeContainer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class ScrollContentBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final View headerTrans;

  @NonNull
  public final RelativeLayout innerContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout wholeContainer;

  private ScrollContentBinding2(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull View headerTrans,
      @NonNull RelativeLayout innerContainer, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout wholeContainer) {
    this.root = rootView;
    this.contentContainer = contentContainer;
    this.headerTrans = headerTrans;
    this.innerContainer = innerContainer;
    this.scrollView = scrollView;
    this.wholeContainer = wholeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScrollContentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollContentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to the parent
    // without attaching; the attach step follows separately.
    View root = inflater.inflate(2131559691, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding2 bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id searched last, so the message names the first missing
    // view; the ids after it are not checked.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headerTrans;
      View headerTrans = ViewBindings.findChildViewById(rootView, id);
      if (headerTrans == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      RelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root view needs no lookup; the cast throws ClassCastException if the view is not a
      // RelativeLayout.
      RelativeLayout wholeContainer = (RelativeLayout) rootView;

      return new ScrollContentBinding2((RelativeLayout) rootView, contentContainer, headerTrans,
          innerContainer, scrollView, wholeContainer);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
