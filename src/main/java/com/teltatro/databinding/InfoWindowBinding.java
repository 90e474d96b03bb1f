/*
 * Gives typed access to the views of a layout with a FrameLayout root: title and content
 * TextViews, a NestedScrollView, a RelativeLayout container, an ImageView and two FrameLayout
 * containers. Both inflate overloads end in bind. bind resolves seven ids against the root's
 * descendants one at a time and stops at the first one that is absent, so a layout that only
 * partly matches never yields a binding. The finished object only stores references and sets no
 * text or listeners, leaving all view state to the caller.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commonContent;

  @NonNull
  public final NestedScrollView commonScrollView;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final RelativeLayout infoWindowContainer;

  @NonNull
  public final ImageView navigator;

  @NonNull
  public final FrameLayout navigatorContainer;

  @NonNull
  public final FrameLayout scrollableContentContainer;

  private InfoWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView commonContent,
      @NonNull NestedScrollView commonScrollView, @NonNull TextView commonTitle,
      @NonNull RelativeLayout infoWindowContainer, @NonNull ImageView navigator,
      @NonNull FrameLayout navigatorContainer, @NonNull FrameLayout scrollableContentContainer) {
    // Arguments arrive in the order bind finds them. All of them are non-null, because bind throws
    // before construction if any lookup fails.
    this.rootView = rootView;
    this.commonContent = commonContent;
    this.commonScrollView = commonScrollView;
    this.commonTitle = commonTitle;
    this.infoWindowContainer = infoWindowContainer;
    this.navigator = navigator;
    this.navigatorContainer = navigatorContainer;
    this.scrollableContentContainer = scrollableContentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a parent until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching afterwards keeps
    // bind working on that root instead of on the parent.
    View root = inflater.inflate(2131558695, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The ids are tried in ascending order. If both the content and title views were absent, the
      // exception would name the content id, since it is tried first.
      id = 2131362528;
      TextView commonContent = ViewBindings.findChildViewById(rootView, id);
      if (commonContent == null) {
        break missingId;
      }

      id = 2131362531;
      NestedScrollView commonScrollView = ViewBindings.findChildViewById(rootView, id);
      if (commonScrollView == null) {
        break missingId;
      }

      id = 2131362532;
      TextView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = 2131363498;
      RelativeLayout infoWindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowContainer == null) {
        break missingId;
      }

      id = 2131364165;
      ImageView navigator = ViewBindings.findChildViewById(rootView, id);
      if (navigator == null) {
        break missingId;
      }

      id = 2131364166;
      FrameLayout navigatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigatorContainer == null) {
        break missingId;
      }

      id = 2131364898;
      FrameLayout scrollableContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContentContainer == null) {
        break missingId;
      }

      return new InfoWindowBinding((FrameLayout) rootView, commonContent, commonScrollView,
          commonTitle, infoWindowContainer, navigator, navigatorContainer,
          scrollableContentContainer);
    }
    // Throws a NullPointerException rather than returning null, so callers never receive a
    // half-built binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
