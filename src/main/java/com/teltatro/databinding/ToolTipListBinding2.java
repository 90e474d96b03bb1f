/*
 * Binds a ToolTipRelativeLayout root and six required descendants, among them a RecyclerView, a
 * NestedScrollView, a CustomButton and a Guideline. Both inflate overloads inflate the layout and
 * call bind. bind casts the root, then looks up each child by id in a fixed order. It returns a
 * binding holding all of them, or throws on the first one that is absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class ToolTipListBinding2 implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final Guideline titleGuideline;

  private ToolTipListBinding2(@NonNull ToolTipRelativeLayout rootView,
      @NonNull ToolTipRelativeLayout baseContainer, @NonNull RelativeLayout globalTipView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rv,
      @NonNull NestedScrollView scrollView, @NonNull CustomButton speaker,
      @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.main = main;
    this.rv = rv;
    this.scrollView = scrollView;
    this.speaker = speaker;
    this.titleGuideline = titleGuideline;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolTipListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolTipListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params. The manual addView below attaches the root only when requested.
    View root = inflater.inflate(2131558794, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must not be null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolTipListBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root is used directly because ViewBindings.findChildViewById searches only descendants
      // and never returns the view it starts from. A root of any other type throws
      // ClassCastException before any child is looked up.
      ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

      id = R.id.global_tip_view;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This id uses camel case while the other ids here use underscores, so it must stay written
      // exactly as R.id.scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.speaker;
      CustomButton speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.title_guideline;
      // A Guideline is looked up like any other view, and its absence fails the bind just the
      // same.
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // rootView and baseContainer are passed as the same cast root.
      return new ToolTipListBinding2((ToolTipRelativeLayout) rootView, baseContainer,
          globalTipView, main, rv, scrollView, speaker, titleGuideline);
    }
    // For example, if global_tip_view and main are found but rv is not, id still holds R.id.rv.
    // The message names rv's full resource name, and scrollView, speaker and title_guideline are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
