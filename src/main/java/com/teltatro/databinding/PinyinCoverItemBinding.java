/*
 * View binding for a layout whose RelativeLayout root contains a FixedSizeImageView, two TextViews
 * and an ImageView. Its lookups use R.id constants rather than numeric ids. Both inflate overloads
 * end in bind, which finds the four children in a fixed order and throws NullPointerException
 * naming the first one missing.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.pinyin.layout.FixedSizeImageView;

public final class PinyinCoverItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FixedSizeImageView cover;

  @NonNull
  public final TextView seg;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tone;

  private PinyinCoverItemBinding(@NonNull RelativeLayout rootView, @NonNull FixedSizeImageView cover,
      @NonNull TextView seg, @NonNull TextView title, @NonNull ImageView tone) {
    this.rootView = rootView;
    this.cover = cover;
    this.seg = seg;
    this.title = title;
    this.tone = tone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinyinCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinyinCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root and not parent; it
    // is attached only when asked.
    View root = inflater.inflate(2131558906, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinyinCoverItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The order is cover, seg, title, tone: if both seg and tone are absent, the error names
      // seg, because the block exits at the first view not found.
      id = R.id.cover;
      FixedSizeImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.seg;
      TextView seg = ViewBindings.findChildViewById(rootView, id);
      if (seg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tone;
      ImageView tone = ViewBindings.findChildViewById(rootView, id);
      if (tone == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or the cast throws ClassCastException.
      return new PinyinCoverItemBinding((RelativeLayout) rootView, cover, seg, title, tone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
