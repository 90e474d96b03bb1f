/*
 * View-binding holder for a section layout whose root is a LinearLayout. Inside are two image
 * views, a side-text button, a RecyclerView, a header frame with a title widget, and a plain title
 * text. inflate builds the tree under an optional parent and hands the root to bind. bind finds
 * the seven required children in a fixed order and either returns the holder or throws for the
 * first one missing. Only the final view references are kept, so each bind call repeats every
 * lookup.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.SideTextButton;

public final class SectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView bgImage;

  @NonNull
  public final RCImageView backgroundView;

  @NonNull
  public final SideTextButton moreButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout sectionHeader;

  @NonNull
  public final FlowerTitle sectionTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters are renamed on assignment: bgImg becomes bgImage, bgc becomes backgroundView,
   * moreBtn becomes moreButton and rv becomes recyclerView. The two RCImageView arguments share a
   * type, so swapping them would compile but bind the wrong views.
   */
  private SectionListBinding(@NonNull LinearLayout rootView, @NonNull RCImageView bgImg,
      @NonNull RCImageView bgc, @NonNull SideTextButton moreBtn,
      @NonNull RecyclerView rv, @NonNull FrameLayout sectionHeader,
      @NonNull FlowerTitle sectionTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bgImage = bgImg;
    this.backgroundView = bgc;
    this.moreButton = moreBtn;
    this.recyclerView = rv;
    this.sectionHeader = sectionHeader;
    this.sectionTitle = sectionTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView below. parent
    // must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131559516, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static SectionListBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name
    int id;
    missingId: {
      // The first lookup that returns null breaks out with id still set to it. For example, if
      // more_btn is absent, id equals R.id.more_btn and the two image views already found are
      // discarded.
      id = R.id.bg_img;
      RCImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bgc;
      RCImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.more_btn;
      SideTextButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.section_header;
      FrameLayout sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.section_title;
      FlowerTitle sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Only after this seventh lookup succeeds can the constructor below be reached.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new SectionListBinding((LinearLayout) rootView, bgImage, backgroundView, moreButton,
          recyclerView, sectionHeader, sectionTitle, title);
    }
    // getResourceName turns the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
