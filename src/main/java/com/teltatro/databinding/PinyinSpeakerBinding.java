/*
 * View-binding holder that inflates its layout directly into a parent supplied by the caller and
 * then resolves a text view and an image view by id from that parent. Because of this, getRoot
 * returns the parent that was passed in, not a view the inflater created. bind throws if either
 * view is absent.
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

public final class PinyinSpeakerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final ImageView speaker;

  private PinyinSpeakerBinding(@NonNull View rootView, @NonNull TextView pinyin,
      @NonNull ImageView speaker) {
    this.rootView = rootView;
    this.pinyin = pinyin;
    this.speaker = speaker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PinyinSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is also rejected at runtime, with the message "parent", because the layout is always
    // inflated into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent.
    // The lookups then search the whole parent, so a view already in it with the same id may be
    // found first.
    inflater.inflate(2131559687, parent);
    return bind(parent);
  }

  @NonNull
  public static PinyinSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the failing id. The error path turns that id
    // into its resource name for the message.
    missingId: {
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

      return new PinyinSpeakerBinding(rootView, pinyin, speaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
