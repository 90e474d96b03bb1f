/*
 * Holds typed references for a layout whose FrameLayout root contains an OfflineLoadingView. bind
 * finds the loading view by id and reuses the root itself as mainContent, so rootView and
 * mainContent are the same object. If the loading view is missing, bind throws a
 * NullPointerException carrying that id's resource name.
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

import com.teltatro.lesson.view.OfflineLoadingView;

public final class OfflineLoadingBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OfflineLoadingView loadingView;

  @NonNull
  public final FrameLayout mainContent;

  private OfflineLoadingBinding2(@NonNull FrameLayout rootView,
      @NonNull OfflineLoadingView loadingView, @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.mainContent = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineLoadingBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineLoadingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root comes back for bind. Attaching to parent happens
    // only afterwards.
    View root = inflater.inflate(2131559269, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineLoadingBinding2 bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131363954;
      OfflineLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // mainContent is not looked up by id; it is the root cast to FrameLayout, so getRoot() and
      // mainContent return the same view.
      FrameLayout main = (FrameLayout) rootView;

      return new OfflineLoadingBinding2((FrameLayout) rootView, loadingView, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
