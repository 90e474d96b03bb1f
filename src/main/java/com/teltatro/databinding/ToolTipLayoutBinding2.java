/*
 * Exposes the tooltip layout's views as typed fields, with the root ToolTipRelativeLayout
 * reachable both through getRoot and as mainView. inflate builds the tree and calls bind. bind
 * resolves seven children by id in a fixed order and takes mainView straight from the root. It
 * then either returns the holder or throws, naming the first id not found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class ToolTipLayoutBinding2 implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final LinearLayout leftContainer;

  /**
   * Same object as rootView, because bind assigns it from the root rather than from an id lookup.
   */
  @NonNull
  public final ToolTipRelativeLayout mainView;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View step;

  @NonNull
  public final TextView title;

  private ToolTipLayoutBinding2(@NonNull ToolTipRelativeLayout rootView,
      @NonNull RelativeLayout globalTipView, @NonNull RelativeLayout itemContainer,
      @NonNull LinearLayout leftContainer, @NonNull ToolTipRelativeLayout main,
      @NonNull LinearLayout rightContainer, @NonNull NestedScrollView scrollView,
      @NonNull View step, @NonNull TextView title) {
    this.rootView = rootView;
    this.globalTipView = globalTipView;
    this.itemContainer = itemContainer;
    this.leftContainer = leftContainer;
    this.mainView = main;
    this.rightContainer = rightContainer;
    this.scrollView = scrollView;
    this.step = step;
    this.title = title;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolTipLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolTipLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The parent receives the view through addView afterwards and must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tool_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolTipLayoutBinding2 bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Leaving this block early keeps id at the lookup that failed. With step missing, for
    // instance, the first five ids and the root cast succeed, id is R.id.step, and title is never
    // searched.
    missingId: {
      id = R.id.global_tip_view;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.item_container;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // There is no lookup and no id update: the root is cast in place. A root of another type
      // throws ClassCastException after the first three children were found, and the error path
      // below never sees it.
      ToolTipRelativeLayout mainView = (ToolTipRelativeLayout) rootView;

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.step;
      // Typed as a plain View, so a view of any type with this id is accepted.
      View step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ToolTipLayoutBinding2((ToolTipRelativeLayout) rootView, globalTipView,
          itemContainer, leftContainer, mainView, rightContainer, scrollView, step, title);
    }
    // Turns the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
