/*
 * Gives typed access to the title_guide layout. Its ToolTipRelativeLayout root doubles as
 * baseContainer, and seven more views are found under it. inflate creates the tree, optionally
 * adds it to parent, then passes it to bind. bind casts the root first, then looks up each child
 * id in order. On the first miss it throws a NullPointerException naming that id, so any binding
 * it returns has every field set.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class TitleGuideBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root in both places.
   */
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final TextView trans;

  /**
   * The parameters main and rv are stored as mainLayout and recyclerView. rootView and
   * baseContainer are taken separately, though bind supplies the same view for both.
   */
  private TitleGuideBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull ToolTipRelativeLayout baseContainer, @NonNull RelativeLayout globalTipView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rv, @NonNull NestedScrollView scrollView,
      @NonNull TextView title, @NonNull Guideline titleGuideline, @NonNull TextView trans) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.mainLayout = main;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.title = title;
    this.titleGuideline = titleGuideline;
    this.trans = trans;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's root rather than
    // parent, which is needed because bind casts that root to ToolTipRelativeLayout.
    View root = inflater.inflate(R.layout.title_guide, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleGuideBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id naming the missing view. Only a full set
    // of found views reaches the return inside.
    missingId: {
      // The root is cast before any lookup, so a root of another type throws a ClassCastException
      // before a missing child could be reported.
      ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

      id = R.id.global_tip_view;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_guideline;
      // A Guideline is a View, so it is found by id like the other children.
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      id = R.id.trans;
      TextView trans = ViewBindings.findChildViewById(rootView, id);
      if (trans == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held as baseContainer.
      return new TitleGuideBinding((ToolTipRelativeLayout) rootView, baseContainer, globalTipView,
          mainLayout, recyclerView, scrollView, title, titleGuideline, trans);
    }
    // Example: with scroll_view missing, the lookups for global_tip_view, main_layout and
    // recycler_view succeed. id then holds R.id.scroll_view, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
