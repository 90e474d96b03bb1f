/*
 * Gives typed access to the favorite list screen's views: header, delete controls, divider,
 * loading indicator and list. The inflate overloads inflate favorite_list and pass the root to
 * bind. bind looks up the six children by id in a fixed order. It builds the binding, whose fields
 * are final, only when every child is found. getRoot returns the RelativeLayout root.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class FavoriteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCRelativeLayout deleteBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final RecyclerView lvFavorite;

  private FavoriteListBinding(@NonNull RelativeLayout rootView, @NonNull RCRelativeLayout deleteBtn,
      @NonNull View divider, @NonNull ImmerseHeaderBar headerBar, @NonNull ImageView ivDelete,
      @NonNull HCProgressBar loadingLayout, @NonNull RecyclerView lvFavorite) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.divider = divider;
    this.headerBar = headerBar;
    this.ivDelete = ivDelete;
    this.loadingLayout = loadingLayout;
    this.lvFavorite = lvFavorite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, because attaching happens by hand afterwards.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id set to that view's id, and the checks run from
    // delete_btn to lv_favorite. If both iv_delete and lv_favorite are missing, the message names
    // iv_delete.
    missingId: {
      id = R.id.delete_btn;
      RCRelativeLayout deleteBtn = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      // There is no cast here, so the divider may be any View subclass.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_bar;
      ImmerseHeaderBar headerBar = (ImmerseHeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      HCProgressBar loadingLayout = (HCProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.lv_favorite;
      RecyclerView lvFavorite = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lvFavorite == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A root of another type throws ClassCastException here,
      // even after all six children were found.
      return new FavoriteListBinding((RelativeLayout) rootView, deleteBtn, divider, headerBar,
          ivDelete, loadingLayout, lvFavorite);
    }
    // id still holds the value from the failing lookup, so the message carries that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
