/*
 * Wraps a tab title layout whose FrameLayout root contains a TabView, using view binding rather
 * than data binding. inflate builds the view tree and calls bind, which looks up the TabView and
 * keeps both references.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.TabView;

public final class TabItemTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabView tabItemTitle;

  private TabItemTitleBinding(@NonNull FrameLayout rootView, @NonNull TabView tabItemTitle) {
    this.rootView = rootView;
    this.tabItemTitle = tabItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so the binding's root is the inflated
    // FrameLayout rather than the parent. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.tab_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_item_title;
      TabView tabItemTitle = ViewBindings.findChildViewById(rootView, id);
      // A missing child leaves the block and throws with the id's resource name. A root that is
      // not a FrameLayout fails at the cast.
      if (tabItemTitle == null) {
        break missingId;
      }

      return new TabItemTitleBinding((FrameLayout) rootView, tabItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
