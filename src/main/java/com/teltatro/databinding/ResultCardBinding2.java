/*
 * Binds the result_card2 layout, whose root is a RelativeLayout, to typed view fields. The inflate
 * overloads inflate the layout and hand its root to bind. bind checks three required children by
 * id and reuses the root as resultCardContainer. It then either returns the binding or throws with
 * the name of the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;

public final class ResultCardBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout resultCardContainer;

  @NonNull
  public final ImageView resultImg;

  @NonNull
  public final PowerFlowLayout resultSenLayout;

  @NonNull
  public final TextView resultTrans;

  /**
   * resultResultImg is stored as resultImg; bind passes the root and resultCardContainer as the
   * same view.
   */
  private ResultCardBinding2(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout resultCardContainer, @NonNull ImageView resultResultImg,
      @NonNull PowerFlowLayout resultSenLayout, @NonNull TextView resultTrans) {
    this.rootView = rootView;
    this.resultCardContainer = resultCardContainer;
    this.resultImg = resultResultImg;
    this.resultSenLayout = resultSenLayout;
    this.resultTrans = resultTrans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching afterwards keeps the returned view as the
    // layout root. parent must be non-null if attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.result_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultCardBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as the container, so a root that is not a RelativeLayout fails here with
      // ClassCastException before any child lookup.
      RelativeLayout resultCardContainer = (RelativeLayout) rootView;

      id = R.id.resultImg;
      ImageView resultImg = ViewBindings.findChildViewById(rootView, id);
      if (resultImg == null) {
        break missingId;
      }

      id = R.id.resultSenLayout;
      PowerFlowLayout resultSenLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultSenLayout == null) {
        break missingId;
      }

      id = R.id.resultTrans;
      TextView resultTrans = ViewBindings.findChildViewById(rootView, id);
      if (resultTrans == null) {
        break missingId;
      }

      return new ResultCardBinding2((RelativeLayout) rootView, resultCardContainer, resultImg,
          resultSenLayout, resultTrans);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
