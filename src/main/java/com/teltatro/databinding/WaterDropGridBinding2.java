/*
 * Binds a RelativeLayout-rooted layout holding a grid, two text views and a water-drop view.
 * inflate always inflates detached, adds the tree to parent when asked, and passes it to bind.
 * bind finds the four required children in a fixed order inside a labeled block. If one is
 * missing, a NullPointerException is thrown carrying that view's resource name. Otherwise the
 * binding is built around the root.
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

import com.teltatro.pinyin.layout.ExpandableHeightGridView;
import com.teltatro.ui.layouts.WaterDropLayout;

public final class WaterDropGridBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableHeightGridView contentGrid;

  @NonNull
  public final TextView description;

  @NonNull
  public final WaterDropLayout waterDrop;

  @NonNull
  public final TextView title;

  private WaterDropGridBinding2(@NonNull RelativeLayout rootView,
      @NonNull ExpandableHeightGridView contentGrid, @NonNull TextView description,
      @NonNull WaterDropLayout waterDrop, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentGrid = contentGrid;
    this.description = description;
    this.waterDrop = waterDrop;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterDropGridBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterDropGridBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and attached afterwards so that parent supplies layout
    // params either way. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131558785, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterDropGridBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found. When
    // all four lookups succeed, the return inside the block skips the throw below.
    missingId: {
      id = 2131362578;
      // findChildViewById searches the root's descendants and yields null when no view has the id.
      ExpandableHeightGridView contentGrid = ViewBindings.findChildViewById(rootView, id);
      if (contentGrid == null) {
        break missingId;
      }

      id = 2131362737;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131362829;
      WaterDropLayout waterDrop = ViewBindings.findChildViewById(rootView, id);
      if (waterDrop == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new WaterDropGridBinding2((RelativeLayout) rootView, contentGrid, description,
          waterDrop, title);
    }
    // getResourceName converts the numeric id into a readable resource name. For example, if
    // description and every later view are absent, the loop stops at description, because its id
    // was the last one set, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
