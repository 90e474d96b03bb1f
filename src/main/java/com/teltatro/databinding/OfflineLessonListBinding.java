/*
 * View binding for a RelativeLayout-rooted screen with a header bar, a download ImageButton, an
 * offline loading view and a RecyclerView. inflate builds the tree and delegates to bind, which
 * resolves the four children in a fixed order and fails on the first one that is absent. The
 * resulting object keeps final references to the root and all four children.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.profile.view.HeaderBar;

public final class OfflineLessonListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ImageButton lessonListDownload;

  @NonNull
  public final RecyclerView lessonList;

  @NonNull
  public final OfflineLoadingView offlineView;

  /**
   * Parameters arrive in lookup order, not field order: offlineViewInGrammar is stored as
   * offlineView and rv as lessonList.
   */
  private OfflineLessonListBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar headerBar,
      @NonNull ImageButton lessonListDownload, @NonNull OfflineLoadingView offlineViewInGrammar,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.lessonListDownload = lessonListDownload;
    this.offlineView = offlineViewInGrammar;
    this.lessonList = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(2131558490, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineLessonListBinding bind(@NonNull View rootView) {
    // Example: if header_bar, lesson_list_download and offline_view_in_grammar resolve but rv does
    // not, id still holds R.id.rv when the block is left, so the message carries that view's
    // resource name.
    int id;
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.lesson_list_download;
      ImageButton lessonListDownload = ViewBindings.findChildViewById(rootView, id);
      if (lessonListDownload == null) {
        break missingId;
      }

      id = R.id.offline_view_in_grammar;
      OfflineLoadingView offlineViewInGrammar = ViewBindings.findChildViewById(rootView, id);
      if (offlineViewInGrammar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new OfflineLessonListBinding((RelativeLayout) rootView, headerBar,
          lessonListDownload, offlineViewInGrammar, rv);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name, in which case
    // that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
