/*
 * View binding for an intro screen with a ScrollView root and three required children: an image
 * and two text views. inflate creates the view tree without attaching it, optionally adds it to
 * the parent, and then runs bind. bind looks up each child by id and throws if any is missing, so
 * every returned instance holds non-null views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class IntroBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvIntroRule;

  private IntroBinding(@NonNull ScrollView rootView, @NonNull ImageView ivIntro,
      @NonNull TextView tvIntro, @NonNull TextView tvIntroRule) {
    this.rootView = rootView;
    this.ivIntro = ivIntro;
    this.tvIntro = tvIntro;
    this.tvIntroRule = tvIntroRule;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than the parent,
    // which is what bind needs; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(2131559690, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id at the
    // first missing view; a layout lacking tv_intro reports that id even if tv_intro_rule is also
    // absent.
    missingId: {
      id = R.id.iv_intro;
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_intro_rule;
      TextView tvIntroRule = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroRule == null) {
        break missingId;
      }

      return new IntroBinding((ScrollView) rootView, ivIntro, tvIntro, tvIntroRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
