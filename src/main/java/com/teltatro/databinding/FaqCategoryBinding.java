/*
 * Binds the faq_category layout, whose RelativeLayout root carries a category title and a divider
 * view. Both inflate paths end in bind, which finds each required child by id and fails with the
 * name of the first one missing. The root is exposed twice, through getRoot and through
 * mainLayout.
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

import com.teltatro.R;

public final class FaqCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout mainLayout;

  private FaqCategoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView categoryTitle,
      @NonNull View faqDivider, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.divider = faqDivider;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned, then adds it to parent by hand;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.faq_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.faq_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // mainLayout is the root view itself, not a child, so it is never searched for and cannot be
      // missing; it and rootView are the same object.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new FaqCategoryBinding((RelativeLayout) rootView, categoryTitle, divider, mainLayout);
    }
    // Only category_title or faq_divider can reach here, whichever was the last id set before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
