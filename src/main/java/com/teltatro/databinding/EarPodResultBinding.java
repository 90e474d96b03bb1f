/*
 * Wraps a result layout whose root is a ConstraintLayout, exposing two image views and a result
 * text view. inflate creates the view tree and passes its root to bind. bind finds the three
 * children by id in order and builds the holder only if every one is present. Otherwise it throws
 * an exception naming the first missing view's resource.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EarPodResultBinding implements ViewBinding {
  @NonNull
  
  private final ConstraintLayout rootView;
  
  @NonNull
  public final ImageView ivBlank;
  
  @NonNull
  public final ImageView ivEarPod;
  
  @NonNull
  public final TextView tvResult;
  
  private EarPodResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBlank, @NonNull ImageView ivEarPod, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivBlank = ivBlank;
    this.ivEarPod = ivEarPod;
    this.tvResult = tvResult;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static EarPodResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static EarPodResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use it for layout params while
    // still returning the inflated root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(2131559060, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static EarPodResultBinding bind(@NonNull View rootView) {
    String missingId;
    // Tracks the id of the lookup in progress, so the thrown message names the missing view. For
    // example, it holds the second image's id if only the first is found.
    int id = 2131363583;
    // leaving this block means the view with the current id is missing
    missingView: {
      ImageView ivBlank = (ImageView)ViewBindings.findChildViewById(rootView, 2131363583);
      if (ivBlank == null)
        break missingView; 
      id = 2131363595;
      ImageView ivEarPod = (ImageView)ViewBindings.findChildViewById(rootView, 2131363595);
      if (ivEarPod == null)
        break missingView; 
      id = 2131365675;
      TextView tvResult = (TextView)ViewBindings.findChildViewById(rootView, 2131365675);
      if (tvResult == null)
        break missingView; 
      // Casting the root throws ClassCastException if the view passed in is not a
      // ConstraintLayout.
      return new EarPodResultBinding((ConstraintLayout)rootView, ivBlank, ivEarPod, tvResult);
    }
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
