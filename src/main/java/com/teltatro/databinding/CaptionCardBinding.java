/*
 * View binding for a caption card with caption and pinyin text views plus curve and speaker image
 * views. bind looks up each view under a given root and stops with an exception at the first one
 * missing. inflate adds the layout's views to a parent and then binds that parent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class CaptionCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView curve;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final ImageView speaker;

  private CaptionCardBinding(@NonNull View rootView, @NonNull TextView caption,
      @NonNull ImageView curve, @NonNull TextView pinyin, @NonNull ImageView speaker) {
    this.rootView = rootView;
    this.caption = caption;
    this.curve = curve;
    this.pinyin = pinyin;
    this.speaker = speaker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionCardBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup returns null the exception names
    // exactly that view. The order caption, curve, pinyin, speaker decides which missing view is
    // reported first.
    int id;
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.curve;
      ImageView curve = ViewBindings.findChildViewById(rootView, id);
      if (curve == null) {
        break missingId;
      }

      id = R.id.pinyin;
      TextView pinyin = ViewBindings.findChildViewById(rootView, id);
      if (pinyin == null) {
        break missingId;
      }

      id = R.id.speaker;
      ImageView speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      return new CaptionCardBinding(rootView, caption, curve, pinyin, speaker);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CaptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because inflate attaches the layout to it and bind then searches that
    // parent as the root. getRoot() therefore returns parent itself, not a newly created view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.caption_card, parent);
    return bind(parent);
  }
}
