/*
 * Wraps a category layout whose root is a RelativeLayout and exposes its two grid views and three
 * text views as final fields. inflate builds the view tree and hands its root to bind. bind looks
 * up each child by id in a fixed order and builds the holder only when all five are found. The
 * first missing child stops the lookups, and an exception names that view's resource.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.ui.game.layouts.AllGridView;

public final class BelongCategoryBinding implements ViewBinding {
  @NonNull
  
  private final RelativeLayout rootView;
  
  @NonNull
  public final AllGridView gvBelong;
  
  @NonNull
  public final AllGridView gvNotBelong;
  
  @NonNull
  public final TextView tvBelongCategory;
  
  @NonNull
  public final TextView tvCategory;
  
  @NonNull
  public final TextView tvNotBelongCategory;
  
  private BelongCategoryBinding(@NonNull RelativeLayout rootView, @NonNull AllGridView gvBelong, @NonNull AllGridView gvNotBelong, @NonNull TextView tvBelongCategory, @NonNull TextView tvCategory, @NonNull TextView tvNotBelongCategory) {
    this.rootView = rootView;
    this.gvBelong = gvBelong;
    this.gvNotBelong = gvNotBelong;
    this.tvBelongCategory = tvBelongCategory;
    this.tvCategory = tvCategory;
    this.tvNotBelongCategory = tvNotBelongCategory;
  }
  
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static BelongCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static BelongCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself while a non-null
    // parent still supplies layout params. Attaching is then done by hand, and attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(2131558978, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static BelongCategoryBinding bind(@NonNull View rootView) {
    String missingId;
    // id always holds the id being looked up, so after a break it names the view that was not
    // found. For example, if the first grid is found but the second is not, id holds the second
    // grid's id when the block is left.
    int id = 2131363254;
    // leaving this block means the view with the current id is missing
    missingView: {
      AllGridView gvBelong = (AllGridView)ViewBindings.findChildViewById(rootView, 2131363254);
      if (gvBelong == null)
        break missingView; 
      id = 2131363255;
      AllGridView gvNotBelong = (AllGridView)ViewBindings.findChildViewById(rootView, 2131363255);
      if (gvNotBelong == null)
        break missingView; 
      id = 2131365629;
      TextView tvBelongCategory = (TextView)ViewBindings.findChildViewById(rootView, 2131365629);
      if (tvBelongCategory == null)
        break missingView; 
      id = 2131365631;
      TextView tvCategory = (TextView)ViewBindings.findChildViewById(rootView, 2131365631);
      if (tvCategory == null)
        break missingView; 
      id = 2131365663;
      TextView tvNotBelongCategory = (TextView)ViewBindings.findChildViewById(rootView, 2131365663);
      if (tvNotBelongCategory == null)
        break missingView; 
      // Casting the root throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new BelongCategoryBinding((RelativeLayout)rootView, gvBelong, gvNotBelong, tvBelongCategory, tvCategory, tvNotBelongCategory);
    }
    // getResourceName turns the recorded id into its package:type/name form for the message.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
