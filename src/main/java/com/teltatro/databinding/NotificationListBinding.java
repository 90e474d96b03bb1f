/*
 * Holds typed references to the views of the notification_list layout, whose root is a
 * FrameLayout. Both inflate methods inflate that layout without attaching it and pass its root to
 * bind, adding the root to the parent only when asked. bind checks eleven required children in a
 * fixed order and throws on the first missing one, naming it by resource. It builds the binding
 * only when every child is present, and the instance then keeps only these final view references.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

/**
 * No public field refers to the root itself; use getRoot to get the FrameLayout.
 */
public final class NotificationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final View headerStep;

  @NonNull
  public final ImageButton lessonListBack;

  @NonNull
  public final NotificationLayout notification;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final RelativeLayout realHeaderBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View step;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The RecyclerView arrives as rv and is stored in recyclerView. Keep the parameter order aligned
   * with the single call in bind.
   */
  private NotificationListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull View headerStep,
      @NonNull ImageButton lessonListBack, @NonNull NotificationLayout notification,
      @NonNull HCProgressBar progressBar, @NonNull RelativeLayout realHeaderBar,
      @NonNull RecyclerView rv, @NonNull NestedScrollView scrollView, @NonNull View step,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerStep = headerStep;
    this.lessonListBack = lessonListBack;
    this.notification = notification;
    this.progressBar = progressBar;
    this.realHeaderBar = realHeaderBar;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.step = step;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned unattached and its XML layout
    // params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout root, which bind expects; inflate with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.notification_list, parent, false);
    // If this is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failing lookup breaks to the throw with id still set to the missing view. For example,
    // a layout that lacks only sub_title passes the first nine checks and then reports
    // R.id.sub_title.
    missingId: {
      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_step;
      View headerStep = ViewBindings.findChildViewById(rootView, id);
      if (headerStep == null) {
        break missingId;
      }

      id = R.id.lesson_list_back;
      ImageButton lessonListBack = ViewBindings.findChildViewById(rootView, id);
      if (lessonListBack == null) {
        break missingId;
      }

      id = R.id.notification;
      NotificationLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.realHeaderBar;
      RelativeLayout realHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (realHeaderBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.step;
      View step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eleven lookups succeed, so a missing view is
      // reported before a wrong root type can cause a ClassCastException.
      return new NotificationListBinding((FrameLayout) rootView, headerContainer, headerStep,
          lessonListBack, notification, progressBar, realHeaderBar, recyclerView, scrollView, step,
          subTitle, title);
    }
    // This line is reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
