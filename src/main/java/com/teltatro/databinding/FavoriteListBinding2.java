/*
 * Binds the favorite_word_list layout through the ViewBinding interface. inflate creates the root,
 * bind resolves six required children by id, and the private constructor keeps them in final
 * fields for direct access. A missing child stops binding with a NullPointerException that names
 * its id, so an instance exists only when every view was found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class FavoriteListBinding2 implements ViewBinding {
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
  public final RecyclerView lvFavorite;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FavoriteListBinding2(@NonNull RelativeLayout rootView, @NonNull RCRelativeLayout deleteBtn,
      @NonNull View divider, @NonNull ImmerseHeaderBar headerBar, @NonNull ImageView ivDelete,
      @NonNull RecyclerView lvFavorite, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.divider = divider;
    this.headerBar = headerBar;
    this.ivDelete = ivDelete;
    this.lvFavorite = lvFavorite;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout itself, which bind
    // needs. The parent still supplies layout params, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.favorite_word_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteListBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checks stop at the first absent id in this order. For example, if both divider and
      // lv_favorite are missing, the message names divider only.
      id = R.id.deleteBtn;
      RCRelativeLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as a plain View, so a view of any class with this id passes. The other lookups
      // require their exact class or a subclass of it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The id is head_bar, while the field is named headerBar and typed ImmerseHeaderBar.
      id = R.id.head_bar;
      ImmerseHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.lv_favorite;
      RecyclerView lvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lvFavorite == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast fails after all children were
      // found.
      return new FavoriteListBinding2((RelativeLayout) rootView, deleteBtn, divider, headerBar,
          ivDelete, lvFavorite, refreshLayout);
    }
    // Reports the full resource name, for example "com.teltatro:id/divider", of the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
