/*
 * Wraps one inflated layout in typed references to its seven named child views, using plain view
 * binding with no observable state. Both inflate overloads reach bind, which looks up each child
 * by resource id in a fixed order. It either builds the holder in one step or throws an exception
 * naming the first id it could not find. After construction every field refers to a view found
 * under the root, and getRoot returns the root ConstraintLayout itself.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.GoldenFlowTextView;
import com.zalsalix.ui.SkeletonView;

public final class PremiumSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgHeader;

  @NonNull
  public final AppCompatImageView bgHeaderBg;

  @NonNull
  public final TextView cancelOldSubscription;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final GradientLayout successButtonContainer;

  @NonNull
  public final SkeletonView successButtonHighlight;

  @NonNull
  public final GoldenFlowTextView tvPremiumInfo;

  private PremiumSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgHeader, @NonNull AppCompatImageView bgHeaderBg,
      @NonNull TextView cancelOldSubscription, @NonNull Button okBtn,
      @NonNull GradientLayout successButtonContainer,
      @NonNull SkeletonView successButtonHighlight,
      @NonNull GoldenFlowTextView tvPremiumInfo) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.bgHeaderBg = bgHeaderBg;
    this.cancelOldSubscription = cancelOldSubscription;
    this.okBtn = okBtn;
    this.successButtonContainer = successButtonContainer;
    this.successButtonHighlight = successButtonHighlight;
    this.tvPremiumInfo = tvPremiumInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the view still gets layout parameters from parent and is
    // itself returned. It is added afterwards only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131558562, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id still holds the id that
    // failed. For example, if every view up to cancelOldSubscription is found but okBtn is not,
    // the message names okBtn's id.
    missingId: {
      id = 2131362142;
      // findChildViewById searches only the root's descendants, so a matching id on rootView
      // itself would not be found.
      AppCompatImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = 2131362143;
      AppCompatImageView bgHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (bgHeaderBg == null) {
        break missingId;
      }

      id = 2131362295;
      TextView cancelOldSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelOldSubscription == null) {
        break missingId;
      }

      id = 2131364249;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = 2131365276;
      GradientLayout successButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (successButtonContainer == null) {
        break missingId;
      }

      id = 2131365277;
      SkeletonView successButtonHighlight = ViewBindings.findChildViewById(rootView, id);
      if (successButtonHighlight == null) {
        break missingId;
      }

      id = 2131365670;
      GoldenFlowTextView tvPremiumInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumInfo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new PremiumSuccessBinding((ConstraintLayout) rootView, bgHeader, bgHeaderBg,
          cancelOldSubscription, okBtn, successButtonContainer, successButtonHighlight,
          tvPremiumInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
