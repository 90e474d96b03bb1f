/*
 * Holds typed references to six required views of an inflated layout whose root is a FrameLayout:
 * two HCButtons, a RateStarView, two FrameLayouts and a TextView. inflate builds the tree from a
 * fixed layout resource and hands it to bind. bind finds each view by id under the root and stops
 * at the first missing one with an exception that names it. An instance therefore exists only with
 * all six views present.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RateStarView;
import com.zalsalix.ui.common.HCButton;

public final class RateDialogBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HCButton doneButton;

  @NonNull
  public final HCButton nextButton;

  @NonNull
  public final FrameLayout rateLayout;

  @NonNull
  public final RateStarView rateStar;

  @NonNull
  public final FrameLayout retryButton;

  @NonNull
  public final TextView sectionTitle;

  /**
   * The parameters doneBtn, nextBtn and reBtn are stored in doneButton, nextButton and
   * retryButton.
   */
  private RateDialogBinding3(@NonNull FrameLayout rootView, @NonNull HCButton doneBtn,
      @NonNull HCButton nextBtn, @NonNull FrameLayout rateLayout,
      @NonNull RateStarView rateStar, @NonNull FrameLayout reBtn,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.doneButton = doneBtn;
    this.nextButton = nextBtn;
    this.rateLayout = rateLayout;
    this.rateStar = rateStar;
    this.retryButton = reBtn;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done
    // separately so that the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(2131558726, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding3 bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still set to that lookup's id,
    // skipping the return.
    missingId: {
      id = 2131362804;
      HCButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = 2131364178;
      HCButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131364599;
      FrameLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = 2131364600;
      RateStarView rateStar = ViewBindings.findChildViewById(rootView, id);
      if (rateStar == null) {
        break missingId;
      }

      id = 2131364618;
      // retryButton is looked up as a FrameLayout, not an HCButton; a view of another type at this
      // id throws ClassCastException.
      FrameLayout retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = 2131364933;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; casting rootView to FrameLayout throws
      // ClassCastException for a root of another type.
      return new RateDialogBinding3((FrameLayout) rootView, doneButton, nextButton, rateLayout,
          rateStar, retryButton, sectionTitle);
    }
    // For example, if the rate star view is absent, id still holds the id assigned for rateStar,
    // and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
