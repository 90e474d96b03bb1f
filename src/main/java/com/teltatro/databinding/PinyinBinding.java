/*
 * Wraps the pinyin layout, a PercentRelativeLayout root with two text views, in a view binding.
 * inflate hands the inflated root to bind, which looks up hanyu and then pinyin by id and builds
 * the binding only when both are found, otherwise throwing with the missing id's name.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class PinyinBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final PercentRelativeLayout background;

  @NonNull
  public final TextView hanyu;

  @NonNull
  public final TextView pinyin;

  private PinyinBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout background, @NonNull TextView hanyu, @NonNull TextView pinyin) {
    this.rootView = rootView;
    this.background = background;
    this.hanyu = hanyu;
    this.pinyin = pinyin;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinyinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects; when
    // attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pinyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinyinBinding bind(@NonNull View rootView) {
    // The first required child that is not found is reported by its id.
    int id;
    missingId: {
      // background is the root itself, so getRoot and background return the same view; the cast
      // throws ClassCastException if the root is not a PercentRelativeLayout.
      PercentRelativeLayout background = (PercentRelativeLayout) rootView;

      id = R.id.hanyu;
      TextView hanyu = ViewBindings.findChildViewById(rootView, id);
      if (hanyu == null) {
        break missingId;
      }

      // Checked after hanyu, so when both children are missing the message names hanyu.
      id = R.id.pinyin;
      TextView pinyin = ViewBindings.findChildViewById(rootView, id);
      if (pinyin == null) {
        break missingId;
      }

      return new PinyinBinding((PercentRelativeLayout) rootView, background, hanyu, pinyin);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
