/*
 * Wraps a card layout with a ConstraintLayout root in a ViewBinding that exposes nine child views
 * as final fields. inflate builds the view tree from the layout resource, optionally adds it to a
 * parent, and always finishes in bind. bind looks up each child by id under the root and then
 * calls the private constructor. Only the view references are kept, so a binding stays usable as
 * long as its views do.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.TagView3;

public final class CourseCardBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardOutboarder;

  @NonNull
  public final ImageView courseBgIcon;

  @NonNull
  public final CardView courseCard;

  @NonNull
  public final TextView courseDescription;

  @NonNull
  public final AppCompatTextView courseTitle;

  @NonNull
  public final PowerFlowLayout infoLayout;

  @NonNull
  public final ImageView newReleaseTag;

  @NonNull
  public final ImageView selectBoarder;

  @NonNull
  public final TagView3 versionLabel;

  private CourseCardBinding3(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardOutboarder, @NonNull ImageView courseBgIcon,
      @NonNull CardView courseCard, @NonNull TextView courseDescription,
      @NonNull AppCompatTextView courseTitle, @NonNull PowerFlowLayout infoLayout,
      @NonNull ImageView newReleaseTag, @NonNull ImageView selectBoarder,
      @NonNull TagView3 versionLabel) {
    this.rootView = rootView;
    this.cardOutboarder = cardOutboarder;
    this.courseBgIcon = courseBgIcon;
    this.courseCard = courseCard;
    this.courseDescription = courseDescription;
    this.courseTitle = courseTitle;
    this.infoLayout = infoLayout;
    this.newReleaseTag = newReleaseTag;
    this.selectBoarder = selectBoarder;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCardBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; attaching is done on
    // the next line. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(2131559150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached paths go through bind, so a missing child fails the same
    // way either way.
    return bind(root);
  }

  @NonNull
  public static CourseCardBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A break leaves the block with id still holding the lookup that failed. For example, if
    // courseCard is missing, the first two lookups succeed, id is last set to courseCard's id, and
    // the error names that resource.
    missingId: {
      id = 2131362317;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // a view of the wrong type fails with a ClassCastException.
      FrameLayout cardOutboarder = ViewBindings.findChildViewById(rootView, id);
      if (cardOutboarder == null) {
        break missingId;
      }

      id = 2131362634;
      ImageView courseBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseBgIcon == null) {
        break missingId;
      }

      id = 2131362635;
      CardView courseCard = ViewBindings.findChildViewById(rootView, id);
      if (courseCard == null) {
        break missingId;
      }

      id = 2131362638;
      TextView courseDescription = ViewBindings.findChildViewById(rootView, id);
      if (courseDescription == null) {
        break missingId;
      }

      id = 2131362647;
      AppCompatTextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = 2131363492;
      PowerFlowLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131364174;
      ImageView newReleaseTag = ViewBindings.findChildViewById(rootView, id);
      if (newReleaseTag == null) {
        break missingId;
      }

      id = 2131364951;
      ImageView selectBoarder = ViewBindings.findChildViewById(rootView, id);
      if (selectBoarder == null) {
        break missingId;
      }

      id = 2131365761;
      TagView3 versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws a ClassCastException after
      // all nine lookups have succeeded.
      return new CourseCardBinding3((ConstraintLayout) rootView, cardOutboarder, courseBgIcon,
          courseCard, courseDescription, courseTitle, infoLayout, newReleaseTag, selectBoarder,
          versionLabel);
    }
    // Turns the numeric id into its full resource name for the message; an id unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
