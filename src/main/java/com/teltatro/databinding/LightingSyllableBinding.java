/*
 * Binds a layout whose root is a LightingLayout holding a DashLineTextView, a WaterDropLayout and
 * a RelativeLayout container. bind looks up each required child by id and fails with the resource
 * name of the first one that is absent. Both inflate overloads end in that same bind, so inflation
 * and binding share one check.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.pinyin.layout.DashLineTextView;
import com.teltatro.pinyin.layout.LightingLayout;
import com.teltatro.ui.layouts.WaterDropLayout;

public final class LightingSyllableBinding implements ViewBinding {
  @NonNull
  private final LightingLayout rootView;

  @NonNull
  public final LightingLayout mainLayout;

  @NonNull
  public final DashLineTextView syllableText;

  @NonNull
  public final WaterDropLayout waterDrop;

  @NonNull
  public final RelativeLayout waterDropContainer;

  private LightingSyllableBinding(@NonNull LightingLayout rootView, @NonNull LightingLayout main,
      @NonNull DashLineTextView syllable, @NonNull WaterDropLayout wdl,
      @NonNull RelativeLayout wdlContainer) {
    this.rootView = rootView;
    this.mainLayout = main;
    this.syllableText = syllable;
    this.waterDrop = wdl;
    this.waterDropContainer = wdlContainer;
  }

  @Override
  @NonNull
  public LightingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightingSyllableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightingSyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; it is added to by hand below, so attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(2131559021, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightingSyllableBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing child break past the return to the throw below, with id
    // still holding the id that failed.
    missingId: {
      // mainLayout is the root itself rather than a child, so it needs no lookup; a root of
      // another type throws ClassCastException.
      LightingLayout main = (LightingLayout) rootView;

      id = 2131365304;
      DashLineTextView syllableText = ViewBindings.findChildViewById(rootView, id);
      if (syllableText == null) {
        break missingId;
      }

      id = 2131365836;
      WaterDropLayout waterDrop = ViewBindings.findChildViewById(rootView, id);
      if (waterDrop == null) {
        break missingId;
      }

      id = 2131365843;
      RelativeLayout waterDropContainer = ViewBindings.findChildViewById(rootView, id);
      if (waterDropContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new LightingSyllableBinding((LightingLayout) rootView, main, syllableText, waterDrop,
          waterDropContainer);
    }
    // The failing id is turned into its resource name so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
