/*
 * Binds the header bar and recycler view of the header_recycler layout to final fields. inflate
 * forwards to bind. bind requires both children and a RelativeLayout root, and throws on the first
 * missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;

public final class HeaderRecyclerBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RecyclerView idRecyclerview;

  private HeaderRecyclerBinding2(@NonNull RelativeLayout rootView, @NonNull HeaderBar headerBar,
      @NonNull RecyclerView idRecyclerview) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.idRecyclerview = idRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the parent only supplies layout params. If
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.header_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerBinding2 bind(@NonNull View rootView) {
    int id;
    // header_bar is checked before id_recyclerview, so if both are missing the error names
    // header_bar.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.id_recyclerview;
      RecyclerView idRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new HeaderRecyclerBinding2((RelativeLayout) rootView, headerBar, idRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
