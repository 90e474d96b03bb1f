/*
 * Wraps a layout holding a FrameLayout and a RecyclerView as a ViewBinding whose root is the
 * parent it was inflated into. inflate attaches the layout straight into the parent. bind then
 * looks up the two required children by id and fails fast, naming the first id it cannot find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class FrameListBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final RecyclerView listLayout;

  private FrameListBinding(@NonNull View rootView, @NonNull FrameLayout frameContent,
      @NonNull RecyclerView listLayout) {
    this.root = rootView;
    this.frameContent = frameContent;
    this.listLayout = listLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated directly into it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131558655, parent);
    // getRoot will return the parent itself, not a view created by the inflater.
    return bind(parent);
  }

  @NonNull
  public static FrameListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id searched last, so after a break it names the view that was not found.
    // For example, if frame_content is absent, list_layout is never looked up.
    missingId: {
      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.list_layout;
      RecyclerView listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      return new FrameListBinding(rootView, frameContent, listLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
